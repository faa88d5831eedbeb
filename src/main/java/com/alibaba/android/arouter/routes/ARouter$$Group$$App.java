/*
 * Registers the router table for the "app" group. loadInto fills the caller's atlas, keyed by
 * route strings such as "/App/Logs", with one RouteMeta per route. Each RouteMeta holds the route
 * type, the target class, the key lowercased as its path, the group name "app", an optional map
 * from extra names to integer type codes, and the fixed pair -1 and Integer.MIN_VALUE. The class
 * keeps no state: each call only adds or replaces entries in the map it is given. Callers reach a
 * target by key, so keys and extra names must match both the code that navigates and the screens
 * that read those extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bravedex.management.shop.view.Internal.AddDepartmentActivity;
import com.bravedex.management.shop.view.Internal.AddVendorMemberActivity;
import com.bravedex.management.shop.view.Internal.DepartmentActivity;
import com.bravedex.management.shop.view.Internal.DepartmentMembersActivity;
import com.bravedex.management.shop.view.Internal.EditDepartmentActivity;
import com.bravedex.management.shop.view.Internal.H_InternalActivity;
import com.bravedex.management.shop.view.Internal.InternalOrganizationActivity;
import com.bravedex.management.shop.view.Internal.MembersDetailsActivity;
import com.bravedex.management.shop.view.Internal.NewInternalMemberActivity;
import com.bravedex.management.shop.view.Internal.regional_manager.EditRegionalManagerActivity;
import com.bravedex.management.shop.view.Internal.regional_manager.RegionalManagerActivity;
import com.bravedex.management.shop.view.acceptance.AcceptanceReportDetailsActivity;
import com.bravedex.management.shop.view.acceptance.AcceptanceReportsActivity;
import com.bravedex.management.shop.view.acceptance.AcceptanceReportsFilterActivity;
import com.bravedex.management.shop.view.acceptance.InspectionProjectListActivity;
import com.bravedex.management.shop.view.acceptance.NewTaskAcceptanceReportActivity;
import com.bravedex.management.shop.view.apply.ApplyCommonActivity;
import com.bravedex.management.shop.view.apply.ApplyDecorationPaymentActivity;
import com.bravedex.management.shop.view.apply.ApplyExpensesActivity;
import com.bravedex.management.shop.view.apply.ApplyListActivity;
import com.bravedex.management.shop.view.apply.ApplyMenuActivity;
import com.bravedex.management.shop.view.apply.ApplyNoticeActivity;
import com.bravedex.management.shop.view.apply.ApplyPaymentActivity;
import com.bravedex.management.shop.view.apply.ApplySalesSkillsActivity;
import com.bravedex.management.shop.view.apply.ApprovalActivity;
import com.bravedex.management.shop.view.apply.RoutineAppCommonActivity;
import com.bravedex.management.shop.view.apply.details.ApplyCommonDetailsActivity;
import com.bravedex.management.shop.view.apply.details.ApplyExpenseDetailsActivity;
import com.bravedex.management.shop.view.apply.details.ApplyPaymentDetailsActivity;
import com.bravedex.management.shop.view.apply.details.ApplyRepairsDetailsActivity;
import com.bravedex.management.shop.view.apply.details.ApplySalesDetailActivity;
import com.bravedex.management.shop.view.apply.details.CompanyMessageDetailsActivity;
import com.bravedex.management.shop.view.apply.details.QuoteApplyDetailsActivity;
import com.bravedex.management.shop.view.apply.details.RoutineAppDetailsActivity;
import com.bravedex.management.shop.view.apply.setting.ApprovalProcessActivity;
import com.bravedex.management.shop.view.apply.setting.ApprovalStepActivity;
import com.bravedex.management.shop.view.apply.setting.CreateOrEditWorkFlowActivity;
import com.bravedex.management.shop.view.apply.setting.WorkFlowListActivity;
import com.bravedex.management.shop.view.article.ArticleReceiptsActivity;
import com.bravedex.management.shop.view.article.ArticlesActivity;
import com.bravedex.management.shop.view.article.ArticlesFilterActivity;
import com.bravedex.management.shop.view.article.DisplayManagementActivity;
import com.bravedex.management.shop.view.article.DisplayShopListActivity;
import com.bravedex.management.shop.view.article.DisplayShopListFilterActivity;
import com.bravedex.management.shop.view.article.SalesOrCaseArticleDetailActivity;
import com.bravedex.management.shop.view.article.ShopArticlesActivity;
import com.bravedex.management.shop.view.channel.AddSaleAgentMemberActivity;
import com.bravedex.management.shop.view.channel.ChannelTypeActivity;
import com.bravedex.management.shop.view.channel.SaleAgentDetailsActivity;
import com.bravedex.management.shop.view.channel.SaleAgentEditActivity;
import com.bravedex.management.shop.view.channel.SaleAgentMembersActivity;
import com.bravedex.management.shop.view.channel.SaleAgentsActivity;
import com.bravedex.management.shop.view.completed.CompletionReviewActivity;
import com.bravedex.management.shop.view.completed.CompletionReviewDetailsActivity;
import com.bravedex.management.shop.view.completed.ProjectCompletedApplyActivity;
import com.bravedex.management.shop.view.completed.ProjectCompletedApplyDetailActivity;
import com.bravedex.management.shop.view.cpe.CpeDetailsActivity;
import com.bravedex.management.shop.view.cpe.SetUpTrafficAlertsActivity;
import com.bravedex.management.shop.view.cpe.SetUpWifiPassWordActivity;
import com.bravedex.management.shop.view.decorate.ConstructionOrderActivity;
import com.bravedex.management.shop.view.decorate.DecorateManagementActivity;
import com.bravedex.management.shop.view.decorate.DecorationContentActivity;
import com.bravedex.management.shop.view.decorate.DecorationProjectDetailsActivity;
import com.bravedex.management.shop.view.decorate.ProjectCameraListActivity;
import com.bravedex.management.shop.view.decorate.ProjectProcessActivity;
import com.bravedex.management.shop.view.decorate.ProjectProcessDetailsActivity;
import com.bravedex.management.shop.view.decorate.ShopDecorateManagementActivity;
import com.bravedex.management.shop.view.device.BillManagementActivity;
import com.bravedex.management.shop.view.device.CameraBillActivity;
import com.bravedex.management.shop.view.device.CameraBillDetailsActivity;
import com.bravedex.management.shop.view.device.CameraBindShopActivity;
import com.bravedex.management.shop.view.device.CameraListActivity;
import com.bravedex.management.shop.view.device.CameraUnboundDetailsActivity;
import com.bravedex.management.shop.view.device.CamerasFilterActivity;
import com.bravedex.management.shop.view.device.CamerasManageActivity;
import com.bravedex.management.shop.view.device.CpeBillActivity;
import com.bravedex.management.shop.view.device.CpeBillDetailsActivity;
import com.bravedex.management.shop.view.device.CpeBindShopActivity;
import com.bravedex.management.shop.view.device.CpeListActivity;
import com.bravedex.management.shop.view.device.CpeUnboundDetailsActivity;
import com.bravedex.management.shop.view.device.DeviceManageActivity;
import com.bravedex.management.shop.view.device.DeviceSeqOperateActivity;
import com.bravedex.management.shop.view.device.FlowPoolActivity;
import com.bravedex.management.shop.view.device.FlowPoolWarningActivity;
import com.bravedex.management.shop.view.device.ShopDeviceManageActivity;
import com.bravedex.management.shop.view.device.SimListActivity;
import com.bravedex.management.shop.view.document.BigPictureActivity;
import com.bravedex.management.shop.view.document.DocNewFolderActivity;
import com.bravedex.management.shop.view.document.DocumentationRootActivity;
import com.bravedex.management.shop.view.document.ImagesActivity;
import com.bravedex.management.shop.helper.JsonServiceImpl;
import com.bravedex.management.shop.view.document.LocalFileSortActivity;
import com.bravedex.management.shop.view.document.LocalFilesActivity;
import com.bravedex.management.shop.view.document.ShareFileActivity;
import com.bravedex.management.shop.view.document.ShareSelectActivity;
import com.bravedex.management.shop.view.external.BrandOwnerListActivity;
import com.bravedex.management.shop.view.external.ExternalOrganizationActivity;
import com.bravedex.management.shop.view.external.H_VendorsActivity;
import com.bravedex.management.shop.view.external.NewAgentActivity;
import com.bravedex.management.shop.view.external.NewVendorActivity;
import com.bravedex.management.shop.view.external.OrganizationCommonSelectActivity;
import com.bravedex.management.shop.view.external.UpdateDepartmentActivity;
import com.bravedex.management.shop.view.external.VendorDetailsActivity;
import com.bravedex.management.shop.view.external.VendorManageActivity;
import com.bravedex.management.shop.view.external.VendorMembersActivity;
import com.bravedex.management.shop.view.home.ExpressListActivity;
import com.bravedex.management.shop.view.home.SalesManagementActivity;
import com.bravedex.management.shop.view.home.logistics.AddWarehouseMemberActivity;
import com.bravedex.management.shop.view.home.logistics.AddressManagementActivity;
import com.bravedex.management.shop.view.home.logistics.EditLogisticsCustomerActivity;
import com.bravedex.management.shop.view.home.logistics.ExpressAddressDetailActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsComplaintsDetailsActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsComplaintsListActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsComplaintsListFilterActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsInquiryActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsInquiryFilterActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsInquiryHomeActivity;
import com.bravedex.management.shop.view.home.logistics.LogisticsManageHomeActivity;
import com.bravedex.management.shop.view.home.logistics.NewExpressAddressActivity;
import com.bravedex.management.shop.view.home.logistics.NewExpressAppealActivity;
import com.bravedex.management.shop.view.home.logistics.NewExpressDeliveryActivity;
import com.bravedex.management.shop.view.home.logistics.NewLogisticsComplaintsActivity;
import com.bravedex.management.shop.view.home.logistics.NewWarehouseActivity;
import com.bravedex.management.shop.view.home.logistics.SelectExpressAddressActivity;
import com.bravedex.management.shop.view.home.logistics.SelectLogisticsInformationActivity;
import com.bravedex.management.shop.view.home.logistics.SelectShopLogisticsActivity;
import com.bravedex.management.shop.view.home.logistics.SelectWarehouseActivity;
import com.bravedex.management.shop.view.home.logistics.WarehouseAddressBookActivity;
import com.bravedex.management.shop.view.home.logistics.WarehouseDetailsActivity;
import com.bravedex.management.shop.view.home.logistics.WarehouseManagementActivity;
import com.bravedex.management.shop.view.home.logistics.WaybillInsuredActivity;
import com.bravedex.management.shop.view.home.logistics.shop.ShopLogisticsBillActivity;
import com.bravedex.management.shop.view.home.regional.JurisdictionShopActivity;
import com.bravedex.management.shop.view.home.regional.NewAndEditRegionalActivity;
import com.bravedex.management.shop.view.home.regional.RegionalOrganizationActivity;
import com.bravedex.management.shop.view.home.regional.RegionalPersonnelActivity;
import com.bravedex.management.shop.view.home.regional.RegionalPersonnelDetailsActivity;
import com.bravedex.management.shop.view.home.sales.PerformanceGoalActivity;
import com.bravedex.management.shop.view.home.sales.PerformanceManagementActivity;
import com.bravedex.management.shop.view.home.sales.PerformanceReportActivity;
import com.bravedex.management.shop.view.home.sales.PerformanceReportFilterActivity;
import com.bravedex.management.shop.view.home.sales.SalesManagementHomeActivity;
import com.bravedex.management.shop.view.home.sales.SalesRankingActivity;
import com.bravedex.management.shop.view.home.sales.SalesRankingFilterActivity;
import com.bravedex.management.shop.view.home.sales.ShopPerformanceActivity;
import com.bravedex.management.shop.view.hotwork.CommonHotWordsActivity;
import com.bravedex.management.shop.view.hotwork.CrucialTaskHotWordsActivity;
import com.bravedex.management.shop.view.hotwork.CrucialTaskHotWordsSettingActivity;
import com.bravedex.management.shop.view.hotwork.HotWordsSettingActivity;
import com.bravedex.management.shop.view.hotwork.NewCrucialTaskHotWordActivity;
import com.bravedex.management.shop.view.log.LogDetailsActivity;
import com.bravedex.management.shop.view.log.LogsActivity;
import com.bravedex.management.shop.view.log.NewLogActivity;
import com.bravedex.management.shop.view.main.AppAgreementActivity;
import com.bravedex.management.shop.view.main.FindPasswordActivity;
import com.bravedex.management.shop.view.main.LeadFirstActivity;
import com.bravedex.management.shop.view.main.LoginActivity;
import com.bravedex.management.shop.view.main.MainActivity;
import com.bravedex.management.shop.view.main.ResetPasswordActivity;
import com.bravedex.management.shop.view.main.WelcomeActivity;
import com.bravedex.management.shop.view.map.ShopLocationActivity;
import com.bravedex.management.shop.view.map.ViewMapActivity;
import com.bravedex.management.shop.view.notification.NotificationActivity;
import com.bravedex.management.shop.view.order.ConstructionOrderDetailsActivity;
import com.bravedex.management.shop.view.order.ConstructionOrderFilterActivity;
import com.bravedex.management.shop.view.order.ConstructionOrderSendRecordActivity;
import com.bravedex.management.shop.view.order.NewConstructionOrderActivity;
import com.bravedex.management.shop.view.order.NewConstructionOrderStep2Activity;
import com.bravedex.management.shop.view.order.OrderDetailsActivity;
import com.bravedex.management.shop.view.order.OrderManageActivity;
import com.bravedex.management.shop.view.order.ProjectOrdersActivity;
import com.bravedex.management.shop.view.order.SetSubContractTimeActivity;
import com.bravedex.management.shop.view.order.ShopOrderListActivity;
import com.bravedex.management.shop.view.payment.ExpenseApplyListActivity;
import com.bravedex.management.shop.view.payment.ExpenseApplyListFilterActivity;
import com.bravedex.management.shop.view.payment.MarkPaymentActivity;
import com.bravedex.management.shop.view.payment.PaymentApplyListActivity;
import com.bravedex.management.shop.view.payment.PaymentApplyListFilterActivity;
import com.bravedex.management.shop.view.payment.PaymentManageActivity;
import com.bravedex.management.shop.view.project.CoverPictureActivity;
import com.bravedex.management.shop.view.project.ProjectDetailActivity;
import com.bravedex.management.shop.view.project.ProjectDynamicActivity;
import com.bravedex.management.shop.view.project.ProjectListActivity;
import com.bravedex.management.shop.view.project.ProjectListFilterActivity;
import com.bravedex.management.shop.view.project.ProjectLocationActivity;
import com.bravedex.management.shop.view.project.ProjectOverviewActivity;
import com.bravedex.management.shop.view.project.ProjectOverviewFilterActivity;
import com.bravedex.management.shop.view.project.ProjectQuoteFilterActivity;
import com.bravedex.management.shop.view.project.ProjectQuoteListActivity;
import com.bravedex.management.shop.view.project.SearchObjectActivity;
import com.bravedex.management.shop.view.project.SimpleContractsActivity;
import com.bravedex.management.shop.view.qrcode.QrCodeActivity;
import com.bravedex.management.shop.view.quote.ApprovedQuoteActivity;
import com.bravedex.management.shop.view.quote.EnterHistoricalQuoteActivity;
import com.bravedex.management.shop.view.quote.ExpenditureStatisticsActivity;
import com.bravedex.management.shop.view.quote.ExpenditureStatisticsFilterActivity;
import com.bravedex.management.shop.view.quote.ExpenditureStatisticsHomeActivity;
import com.bravedex.management.shop.view.quote.HomeQuoteFilterActivity;
import com.bravedex.management.shop.view.quote.HomeQuoteManageActivity;
import com.bravedex.management.shop.view.quote.OrderQuoteActivity;
import com.bravedex.management.shop.view.quote.OrderQuoteListActivity;
import com.bravedex.management.shop.view.quote.OrderQuoteListFilterActivity;
import com.bravedex.management.shop.view.quote.QuoteAddCommentActivity;
import com.bravedex.management.shop.view.quote.QuoteCommentListActivity;
import com.bravedex.management.shop.view.quote.QuoteDetailActivity;
import com.bravedex.management.shop.view.quote.QuoteDetailChartActivity;
import com.bravedex.management.shop.view.quote.QuoteFilesActivity;
import com.bravedex.management.shop.view.quote.QuoteOrderDetailsActivity;
import com.bravedex.management.shop.view.quote.QuotePaymentApplyListActivity;
import com.bravedex.management.shop.view.quote.QuotePaymentApplyListFilterActivity;
import com.bravedex.management.shop.view.quote.QuoteShopDetailActivity;
import com.bravedex.management.shop.view.quote.QuoteTableDetailsActivity;
import com.bravedex.management.shop.view.quote.QuoteTotalChartActivity;
import com.bravedex.management.shop.view.quote.ResponsibleQuotesActivity;
import com.bravedex.management.shop.view.quote.ShopQuoteChartActivity;
import com.bravedex.management.shop.view.quote.ShopQuoteListActivity;
import com.bravedex.management.shop.view.quote.ShopQuoteTypeChartActivity;
import com.bravedex.management.shop.view.quote.ShopQuoteTypeListActivity;
import com.bravedex.management.shop.view.quote.SpendingHereActivity;
import com.bravedex.management.shop.view.quote.SubmitQuoteApprovalActivity;
import com.bravedex.management.shop.view.register.ApplyForTrialActivity;
import com.bravedex.management.shop.view.register.RegisterEnterpriseActivity;
import com.bravedex.management.shop.view.register.RegisterPersonalActivity;
import com.bravedex.management.shop.view.register.RegisterTypeMenuActivity;
import com.bravedex.management.shop.view.repair.ShopRepairDetailsActivity;
import com.bravedex.management.shop.view.repair.ShopRepairFilterActivity;
import com.bravedex.management.shop.view.repair.ShopRepairsActivity;
import com.bravedex.management.shop.view.select.ProjectSupplierActivity;
import com.bravedex.management.shop.view.select.SelectAllTeamActivity;
import com.bravedex.management.shop.view.select.SelectApplyTypeActivity;
import com.bravedex.management.shop.view.select.SelectBrandVersionActivity;
import com.bravedex.management.shop.view.select.SelectDepartmentActivity2;
import com.bravedex.management.shop.view.select.SelectDepartmentUsersActivity;
import com.bravedex.management.shop.view.select.SelectProcessTaskActivity;
import com.bravedex.management.shop.view.select.SelectRegionActivity;
import com.bravedex.management.shop.view.select.SelectShopActivity;
import com.bravedex.management.shop.view.select.SelectUser2Activity;
import com.bravedex.management.shop.view.select.SelectUsersActivity;
import com.bravedex.management.shop.view.select.SelectVendorsActivity;
import com.bravedex.management.shop.view.select.SelectWorkFlowCatalogActivity;
import com.bravedex.management.shop.view.select.ShopCommonSelectActivity;
import com.bravedex.management.shop.view.setting.ChangeMobileActivity;
import com.bravedex.management.shop.view.setting.ChangePassWordActivity;
import com.bravedex.management.shop.view.setting.CompanyInfoActivity;
import com.bravedex.management.shop.view.setting.InputMobileVerificationCodeActivity;
import com.bravedex.management.shop.view.setting.InputNewMobileActivity;
import com.bravedex.management.shop.view.setting.MineSettingActivity;
import com.bravedex.management.shop.view.setting.UpdateCompanyInfoActivity;
import com.bravedex.management.shop.view.setting.UpdatePassWordActivity;
import com.bravedex.management.shop.view.setting.UpdatePersonalDetailsActivity;
import com.bravedex.management.shop.view.shop.AgentShopFilterActivity;
import com.bravedex.management.shop.view.shop.AgentShopsActivity;
import com.bravedex.management.shop.view.shop.DisplayInspectionActivity;
import com.bravedex.management.shop.view.shop.DisplayInspectionDetailsActivity;
import com.bravedex.management.shop.view.shop.NewDisplayInspectionActivity;
import com.bravedex.management.shop.view.shop.NewShopActivity;
import com.bravedex.management.shop.view.shop.NewShopSalesmentActivity;
import com.bravedex.management.shop.view.shop.PerformanceTrendChartActivity;
import com.bravedex.management.shop.view.shop.ReturnReceiptDetailsActivity;
import com.bravedex.management.shop.view.shop.ShopDetailsActivity;
import com.bravedex.management.shop.view.shop.ShopDisplayManagementActivity;
import com.bravedex.management.shop.view.shop.ShopListActivity;
import com.bravedex.management.shop.view.shop.ShopManageActivity;
import com.bravedex.management.shop.view.shop.ShopSalesmenActivity;
import com.bravedex.management.shop.view.shop.ShopSalesmenDetailsActivity;
import com.bravedex.management.shop.view.shop.ShopsActivity;
import com.bravedex.management.shop.view.shop.ShopsFilterActivity;
import com.bravedex.management.shop.view.shop.apply.ApplyCloseShopActivity;
import com.bravedex.management.shop.view.shop.apply.ApplyCloseShopListActivity;
import com.bravedex.management.shop.view.shop.apply.CloseShopApplyDetailsActivity;
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity;
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyDetailsActivity;
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyListActivity;
import com.bravedex.management.shop.view.shop.apply.ShopApplyFilterActivity;
import com.bravedex.management.shop.view.shop.apply.ShopApplyHomeActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsBillActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsBillDetailsActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsBillListActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsFilterActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsManageActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsProgressActivity;
import com.bravedex.management.shop.view.shop.logistics.LogisticsStatisticActivity;
import com.bravedex.management.shop.view.shop.logistics.MailOrderDetailsActivity;
import com.bravedex.management.shop.view.shop.logistics.MailRecordActivity;
import com.bravedex.management.shop.view.shop.perf.PerformanceActivity;
import com.bravedex.management.shop.view.shop.perf.ShopEmployeePerformanceActivity;
import com.bravedex.management.shop.view.shop.sales.SalesDailyActivity;
import com.bravedex.management.shop.view.shop.sales.ShopSalesManagementActivity;
import com.bravedex.management.shop.view.shop.task.ShopTaskManageActivity;
import com.bravedex.management.shop.view.task.CommonProjectTasksActivity;
import com.bravedex.management.shop.view.task.CriticalTaskAcceptanceActivity;
import com.bravedex.management.shop.view.task.MyTaskListActivity;
import com.bravedex.management.shop.view.task.NotificationTaskOperationActivity;
import com.bravedex.management.shop.view.task.OrderTaskListActivity;
import com.bravedex.management.shop.view.task.TaskAcceptActivity;
import com.bravedex.management.shop.view.task.TaskDemandActivity;
import com.bravedex.management.shop.view.task.TaskDetailActivity;
import com.bravedex.management.shop.view.task.TaskHomeActivity;
import com.bravedex.management.shop.view.task.TaskPostponeActivity;
import com.bravedex.management.shop.view.task.TaskRootActivity;
import com.bravedex.management.shop.view.task.TaskTransferActivity;
import com.bravedex.management.shop.view.task.create.NewCriticalTaskActivity;
import com.bravedex.management.shop.view.task.create.NewRectificationTaskActivity;
import com.bravedex.management.shop.view.task.create.NewTaskActivity;
import com.bravedex.management.shop.view.task.create.NewTaskRootActivity;
import com.bravedex.management.shop.view.task.create.NewTemporaryTaskActivity;
import com.bravedex.management.shop.view.user.CreateCompanyActivity;
import com.bravedex.management.shop.view.user.JoinOrCreateTeamActivity;
import com.bravedex.management.shop.view.user.JoinTheCompanyActivity;
import com.bravedex.management.shop.view.user.UserAgreementActivity;
import com.bravedex.management.shop.view.webview.WebViewActivity;
import com.bravedex.management.shop.view.work_report.WorkReportActivity;
import com.bravedex.management.shop.view.work_report.WorkReportDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup, whose single job is to load one group's routes into a shared map.
 * Because the class has no fields, any instance gives the same result, and calling loadInto twice
 * just puts equal RouteMeta values under the same keys again.
 */
public class ARouter$$Group$$App implements IRouteGroup {
  /**
   * atlas must be non-null and must accept put: a null map fails on the first put, and a read-only
   * map rejects it. Entries under keys not listed here are left untouched, while a key that is
   * already present gets its value replaced by the RouteMeta built below.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key has a space after "/App/", and lowercasing keeps that space, so the path becomes
    // "/app/ shopsalesmendetails". A map lookup reaches this entry only with the spaced string.
    // The null parameter map means no extra names or type codes are recorded for this target.
    atlas.put("/App/ ShopSalesmenDetails", RouteMeta.build(RouteType.ACTIVITY, ShopSalesmenDetailsActivity.class, "/app/ shopsalesmendetails", "app", null, -1, -2147483648));
    // The path is the key lowercased character by character, so "/App/AcceptanceReport" becomes
    // "/app/acceptancereport", and the group "app" equals its first segment. The trailing -1 and
    // -2147483648 (Integer.MIN_VALUE, only the top bit set) fill the priority and extra slots of
    // RouteMeta.build. Every entry in this method passes the same pair. Here "Project" and "bean"
    // share code 9 while "type" has 3.
    atlas.put("/App/AcceptanceReport", RouteMeta.build(RouteType.ACTIVITY, AcceptanceReportsActivity.class, "/app/acceptancereport", "app", new HashMap<String, Integer>() {{put("Project", 9); put("type", 3); put("bean", 9); }}, -1, -2147483648));
    // Each route that declares a "filter" extra gives it code 9. Besides this one, that covers
    // AgentShopFilter, ArticlesFilter, LogisticsInquiryFilter, ShopRepairFilter, QuoteTotalChart,
    // SpendingHere and SalesPerformanceTrendChart. Changing the code here without the others would
    // make this screen the only one that differs.
    atlas.put("/App/AcceptanceReportsFilter", RouteMeta.build(RouteType.ACTIVITY, AcceptanceReportsFilterActivity.class, "/app/acceptancereportsfilter", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    // "department" has code 9 here, as it does for EditRegionalManager, JurisdictionShop,
    // NewAndEditRegional and RegionalPersonnel. AddWarehouseMember, SelectDepartmentUsers and
    // WarehouseAddressBook give the same name code 3. A caller that reuses one value for every
    // "department" route would therefore meet two different type codes.
    atlas.put("/App/AddDepartment", RouteMeta.build(RouteType.ACTIVITY, AddDepartmentActivity.class, "/app/adddepartment", "app", new HashMap<String, Integer>() {{put("department", 9); put("type", 3); }}, -1, -2147483648));
    // "id" is declared with code 3 on every route in this map that has it, so a single rule covers
    // all of the id-only screens.
    atlas.put("/App/AddSaleAgentMember", RouteMeta.build(RouteType.ACTIVITY, AddSaleAgentMemberActivity.class, "/app/addsaleagentmember", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // Takes the same single "id" extra as the sale-agent member screen above. Both member-adding
    // screens therefore navigate with the same extras shape.
    atlas.put("/App/AddVendorMember", RouteMeta.build(RouteType.ACTIVITY, AddVendorMemberActivity.class, "/app/addvendormember", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // "department" has code 3 here, unlike AddDepartment's 9. Any code change for this route must
    // match how the warehouse screen reads the extra.
    atlas.put("/App/AddWarehouseMember", RouteMeta.build(RouteType.ACTIVITY, AddWarehouseMemberActivity.class, "/app/addwarehousemember", "app", new HashMap<String, Integer>() {{put("department", 3); }}, -1, -2147483648));
    // A null fifth argument records no parameter types for the route, as opposed to an empty map.
    // Navigation by key still resolves the target.
    atlas.put("/App/AddressManagement", RouteMeta.build(RouteType.ACTIVITY, AddressManagementActivity.class, "/app/addressmanagement", "app", null, -1, -2147483648));
    // This is the filter half of the AgentShops pair that follows. Only the filter side declares
    // an extra ("filter", code 9); the list route passes null.
    atlas.put("/App/AgentShopFilter", RouteMeta.build(RouteType.ACTIVITY, AgentShopFilterActivity.class, "/app/agentshopfilter", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    atlas.put("/App/AgentShops", RouteMeta.build(RouteType.ACTIVITY, AgentShopsActivity.class, "/app/agentshops", "app", null, -1, -2147483648));
    // The key says "AnnouncementApply" but the target is ApplyNoticeActivity. Callers use only the
    // key, so the activity can be renamed by editing this line alone, but changing the key means
    // changing every caller.
    atlas.put("/App/AnnouncementApply", RouteMeta.build(RouteType.ACTIVITY, ApplyNoticeActivity.class, "/app/announcementapply", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/AppAgreement", RouteMeta.build(RouteType.ACTIVITY, AppAgreementActivity.class, "/app/appagreement", "app", null, -1, -2147483648));
    // Camera bill routes carry an "App" prefix in the key that the class name lacks. The stored
    // path follows the key, giving "/app/appcamerabill", not the class name.
    atlas.put("/App/AppCameraBill", RouteMeta.build(RouteType.ACTIVITY, CameraBillActivity.class, "/app/appcamerabill", "app", null, -1, -2147483648));
    // Takes one "bean" extra. "bean" has code 9 on every route in this map that declares it, so
    // the same rule applies from here to newTask.
    atlas.put("/App/AppCameraBillDetails", RouteMeta.build(RouteType.ACTIVITY, CameraBillDetailsActivity.class, "/app/appcamerabilldetails", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    // Mirrors the camera bill list for CPE bills. Neither list route declares extras.
    atlas.put("/App/AppCpeBill", RouteMeta.build(RouteType.ACTIVITY, CpeBillActivity.class, "/app/appcpebill", "app", null, -1, -2147483648));
    // Mirrors AppCameraBillDetails with a single "bean" of code 9. The two detail screens
    // therefore take the same extras shape.
    atlas.put("/App/AppCpeBillDetails", RouteMeta.build(RouteType.ACTIVITY, CpeBillDetailsActivity.class, "/app/appcpebilldetails", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    // "/App/AppMain" resolves to MainActivity. The word "Main" appears in the key only after the
    // "App" prefix, so a search for "/App/Main" finds nothing.
    atlas.put("/App/AppMain", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/appmain", "app", null, -1, -2147483648));
    // "Shop" has code 3 here, but code 9 on routes such as DeviceSeqOperate, DisplayInspection and
    // LogisticsManage, so the two kinds cannot be swapped between targets. "Entity" is code 9 on
    // every route that declares it.
    atlas.put("/App/ApplyCloseShop", RouteMeta.build(RouteType.ACTIVITY, ApplyCloseShopActivity.class, "/app/applycloseshop", "app", new HashMap<String, Integer>() {{put("Shop", 3); put("Entity", 9); put("id", 3); }}, -1, -2147483648));
    // Uses the trio "id" 3, "PageType" 3 and "Notification" 9. The same trio is shared by the
    // ApplyCommon, ApplyExpense, ApplyPayment, ApplyRepairs, CompanyMessage, QuoteApply and
    // openShopApply detail routes. ArticleDetails adds "FormType", and ProcessDetails uses
    // "ProcessId" instead of "id".
    atlas.put("/App/ApplyCloseShopDetails", RouteMeta.build(RouteType.ACTIVITY, CloseShopApplyDetailsActivity.class, "/app/applycloseshopdetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // The list route needs no extras, while its detail route above takes three. Only the detail
    // side depends on caller-supplied values.
    atlas.put("/App/ApplyCloseShopList", RouteMeta.build(RouteType.ACTIVITY, ApplyCloseShopListActivity.class, "/app/applycloseshoplist", "app", null, -1, -2147483648));
    // Detail route with the shared id/PageType/Notification trio. Its codes stay in line with the
    // other detail screens.
    atlas.put("/App/ApplyCommonDetails", RouteMeta.build(RouteType.ACTIVITY, ApplyCommonDetailsActivity.class, "/app/applycommondetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // Both extras have code 9. "quote" is also code 9 for QuoteCommentList and QuoteTableDetails,
    // so one quote value fits all three targets' declared types.
    atlas.put("/App/ApplyDecorationPayment", RouteMeta.build(RouteType.ACTIVITY, ApplyDecorationPaymentActivity.class, "/app/applydecorationpayment", "app", new HashMap<String, Integer>() {{put("decorationPayment", 9); put("quote", 9); }}, -1, -2147483648));
    // Same trio as the other apply detail screens. This keeps navigation from notifications
    // uniform across them.
    atlas.put("/App/ApplyExpenseDetails", RouteMeta.build(RouteType.ACTIVITY, ApplyExpenseDetailsActivity.class, "/app/applyexpensedetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    atlas.put("/App/ApplyForTrial", RouteMeta.build(RouteType.ACTIVITY, ApplyForTrialActivity.class, "/app/applyfortrial", "app", null, -1, -2147483648));
    // "type" has code 3 on every route that declares it, including this menu. Any caller can pass
    // it the same way everywhere.
    atlas.put("/App/ApplyMenu", RouteMeta.build(RouteType.ACTIVITY, ApplyMenuActivity.class, "/app/applymenu", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // The payment form takes only "id" (code 3). Its detail counterpart ApplyPaymentDetails adds
    // "PageType" and "Notification".
    atlas.put("/App/ApplyPayment", RouteMeta.build(RouteType.ACTIVITY, ApplyPaymentActivity.class, "/app/applypayment", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // Detail route with the shared trio. It is the counterpart of ApplyPayment above.
    atlas.put("/App/ApplyPaymentDetails", RouteMeta.build(RouteType.ACTIVITY, ApplyPaymentDetailsActivity.class, "/app/applypaymentdetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // Another user of the shared detail trio, here for repairs.
    atlas.put("/App/ApplyRepairsDetails", RouteMeta.build(RouteType.ACTIVITY, ApplyRepairsDetailsActivity.class, "/app/applyrepairsdetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // "FormType" has code 3 on each route that declares it: this one, ArticleDetails,
    // RoutineAppDetails and openShopApply.
    atlas.put("/App/ApplySalesSkills", RouteMeta.build(RouteType.ACTIVITY, ApplySalesSkillsActivity.class, "/app/applysalesskills", "app", new HashMap<String, Integer>() {{put("FormType", 3); put("id", 3); }}, -1, -2147483648));
    // The key mentions travel expenses, but the target is ApplyExpensesActivity. The mapping lives
    // only here.
    atlas.put("/App/ApplyTravelExpenses", RouteMeta.build(RouteType.ACTIVITY, ApplyExpensesActivity.class, "/app/applytravelexpenses", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // The plural key "/App/Applys" resolves to ApplyListActivity and takes "type" as its only
    // extra.
    atlas.put("/App/Applys", RouteMeta.build(RouteType.ACTIVITY, ApplyListActivity.class, "/app/applys", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // The key "ApprovalHome" maps to ApprovalActivity, whose name has no "Home". Callers must use
    // the key.
    atlas.put("/App/ApprovalHome", RouteMeta.build(RouteType.ACTIVITY, ApprovalActivity.class, "/app/approvalhome", "app", null, -1, -2147483648));
    atlas.put("/App/ApprovalProcess", RouteMeta.build(RouteType.ACTIVITY, ApprovalProcessActivity.class, "/app/approvalprocess", "app", null, -1, -2147483648));
    // "name" has code 8 everywhere it appears: here, BigPicture, LocalFiles and
    // SubmitQuoteApproval. "bean" keeps its usual 9.
    atlas.put("/App/ApprovalStep", RouteMeta.build(RouteType.ACTIVITY, ApprovalStepActivity.class, "/app/approvalstep", "app", new HashMap<String, Integer>() {{put("name", 8); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/ApprovedQuote", RouteMeta.build(RouteType.ACTIVITY, ApprovedQuoteActivity.class, "/app/approvedquote", "app", null, -1, -2147483648));
    // The key says ArticleDetails but the target is ApplySalesDetailActivity. It takes the detail
    // trio plus "FormType" (code 3), four extras in all.
    atlas.put("/App/ArticleDetails", RouteMeta.build(RouteType.ACTIVITY, ApplySalesDetailActivity.class, "/app/articledetails", "app", new HashMap<String, Integer>() {{put("FormType", 3); put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // "article" has code 3 here, the same as in ReturnReceiptDetails. The two screens can
    // therefore share one article value.
    atlas.put("/App/ArticleReceipts", RouteMeta.build(RouteType.ACTIVITY, ArticleReceiptsActivity.class, "/app/articlereceipts", "app", new HashMap<String, Integer>() {{put("article", 3); }}, -1, -2147483648));
    // The article list takes "type", and its filter on the next line takes "filter". The pair
    // follows the same list/filter pattern as AcceptanceReport.
    atlas.put("/App/Articles", RouteMeta.build(RouteType.ACTIVITY, ArticlesActivity.class, "/app/articles", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/ArticlesFilter", RouteMeta.build(RouteType.ACTIVITY, ArticlesFilterActivity.class, "/app/articlesfilter", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    // Both extras, "imgurl" and "name", have code 8. "imgurl" has the same code in CoverPicture.
    atlas.put("/App/BigPicture", RouteMeta.build(RouteType.ACTIVITY, BigPictureActivity.class, "/app/bigpicture", "app", new HashMap<String, Integer>() {{put("imgurl", 8); put("name", 8); }}, -1, -2147483648));
    atlas.put("/App/BrandOwnerList", RouteMeta.build(RouteType.ACTIVITY, BrandOwnerListActivity.class, "/app/brandownerlist", "app", null, -1, -2147483648));
    // The camera list has no extras. Routes that act on one camera, such as the bind-shop and
    // unbound-details routes, take an identifier or object instead.
    atlas.put("/App/CameraList", RouteMeta.build(RouteType.ACTIVITY, CameraListActivity.class, "/app/cameralist", "app", null, -1, -2147483648));
    // "CameraId" has code 3, while the parallel CPE route declares "RouterId" with code 8.
    // Matching camera and router screens therefore expect identifiers of different kinds.
    atlas.put("/App/CameraUnboundDetails", RouteMeta.build(RouteType.ACTIVITY, CameraUnboundDetailsActivity.class, "/app/cameraunbounddetails", "app", new HashMap<String, Integer>() {{put("CameraId", 3); }}, -1, -2147483648));
    // Takes the camera as "Camera" with code 9. The CPE counterpart uses "Router" with the same
    // code.
    atlas.put("/App/CamerasBindShop", RouteMeta.build(RouteType.ACTIVITY, CameraBindShopActivity.class, "/app/camerasbindshop", "app", new HashMap<String, Integer>() {{put("Camera", 9); }}, -1, -2147483648));
    // Unlike most filter routes here, this one declares no "filter" extra, so nothing is typed for
    // it.
    atlas.put("/App/CamerasFilter", RouteMeta.build(RouteType.ACTIVITY, CamerasFilterActivity.class, "/app/camerasfilter", "app", null, -1, -2147483648));
    // "ProjectBean" is code 9 wherever it appears: here, NewTaskAcceptanceReport and
    // projectDetails.
    atlas.put("/App/CamerasManage", RouteMeta.build(RouteType.ACTIVITY, CamerasManageActivity.class, "/app/camerasmanage", "app", new HashMap<String, Integer>() {{put("ProjectBean", 9); put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/ChangeMobile", RouteMeta.build(RouteType.ACTIVITY, ChangeMobileActivity.class, "/app/changemobile", "app", null, -1, -2147483648));
    atlas.put("/App/ChangePassWord", RouteMeta.build(RouteType.ACTIVITY, ChangePassWordActivity.class, "/app/changepassword", "app", null, -1, -2147483648));
    atlas.put("/App/ChannelType", RouteMeta.build(RouteType.ACTIVITY, ChannelTypeActivity.class, "/app/channeltype", "app", null, -1, -2147483648));
    // "critical" and "catalog" both have code 3, the same pair that HotWordsSetting declares.
    // "catalog" is code 3 for WorkFlowList too, but code 9 for newVendor.
    atlas.put("/App/CommonHotWords", RouteMeta.build(RouteType.ACTIVITY, CommonHotWordsActivity.class, "/app/commonhotwords", "app", new HashMap<String, Integer>() {{put("critical", 3); put("catalog", 3); }}, -1, -2147483648));
    // The underscore in the key survives lowercasing, so the path is "/app/common_apply".
    atlas.put("/App/Common_Apply", RouteMeta.build(RouteType.ACTIVITY, ApplyCommonActivity.class, "/app/common_apply", "app", null, -1, -2147483648));
    atlas.put("/App/CompanyInfo", RouteMeta.build(RouteType.ACTIVITY, CompanyInfoActivity.class, "/app/companyinfo", "app", null, -1, -2147483648));
    // Company message details reuse the id/PageType/Notification trio. This matches the apply
    // detail screens.
    atlas.put("/App/CompanyMessageDetails", RouteMeta.build(RouteType.ACTIVITY, CompanyMessageDetailsActivity.class, "/app/companymessagedetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // Takes an "id". The details route that follows takes a "bean" object instead.
    atlas.put("/App/CompletionReview", RouteMeta.build(RouteType.ACTIVITY, CompletionReviewActivity.class, "/app/completionreview", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // Receives a whole object under "bean" (code 9) rather than an identifier.
    atlas.put("/App/CompletionReviewDetails", RouteMeta.build(RouteType.ACTIVITY, CompletionReviewDetailsActivity.class, "/app/completionreviewdetails", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/ConstructionOrder", RouteMeta.build(RouteType.ACTIVITY, ConstructionOrderActivity.class, "/app/constructionorder", "app", null, -1, -2147483648));
    // Four extras: "source" 3, "id" 3, "ContractId" 3 and "Notification" 9. "ContractId" is a
    // separate name from "contract", which other routes use with either code 3 or 9.
    atlas.put("/App/ConstructionOrderDetails", RouteMeta.build(RouteType.ACTIVITY, ConstructionOrderDetailsActivity.class, "/app/constructionorderdetails", "app", new HashMap<String, Integer>() {{put("source", 3); put("id", 3); put("ContractId", 3); put("Notification", 9); }}, -1, -2147483648));
    // The construction order filter takes no extras, unlike filters that receive a "filter"
    // object.
    atlas.put("/App/ConstructionOrderFilter", RouteMeta.build(RouteType.ACTIVITY, ConstructionOrderFilterActivity.class, "/app/constructionorderfilter", "app", null, -1, -2147483648));
    atlas.put("/App/ConstructionOrderSendRecord", RouteMeta.build(RouteType.ACTIVITY, ConstructionOrderSendRecordActivity.class, "/app/constructionordersendrecord", "app", null, -1, -2147483648));
    // Three extras: "imgurl" 8, "type" 3 and "target" 8.
    atlas.put("/App/CoverPicture", RouteMeta.build(RouteType.ACTIVITY, CoverPictureActivity.class, "/app/coverpicture", "app", new HashMap<String, Integer>() {{put("imgurl", 8); put("type", 3); put("target", 8); }}, -1, -2147483648));
    // The CPE binding route names its object "Router" with code 9, in parallel with
    // CamerasBindShop's "Camera".
    atlas.put("/App/CpeBindShop", RouteMeta.build(RouteType.ACTIVITY, CpeBindShopActivity.class, "/app/cpebindshop", "app", new HashMap<String, Integer>() {{put("Router", 9); }}, -1, -2147483648));
    // "device_cpe" has code 8, and SetUpTrafficAlerts declares "device_sim" with the same code.
    atlas.put("/App/CpeDetails", RouteMeta.build(RouteType.ACTIVITY, CpeDetailsActivity.class, "/app/cpedetails", "app", new HashMap<String, Integer>() {{put("device_cpe", 8); }}, -1, -2147483648));
    atlas.put("/App/CpeList", RouteMeta.build(RouteType.ACTIVITY, CpeListActivity.class, "/app/cpelist", "app", null, -1, -2147483648));
    // "RouterId" uses code 8, unlike CameraUnboundDetails' "CameraId" with code 3.
    atlas.put("/App/CpeUnboundDetails", RouteMeta.build(RouteType.ACTIVITY, CpeUnboundDetailsActivity.class, "/app/cpeunbounddetails", "app", new HashMap<String, Integer>() {{put("RouterId", 8); }}, -1, -2147483648));
    atlas.put("/App/CreateCompany", RouteMeta.build(RouteType.ACTIVITY, CreateCompanyActivity.class, "/app/createcompany", "app", null, -1, -2147483648));
    // "WorkFlow" (code 3) sits beside "PageType". The key combines create and edit, so "PageType"
    // is what the two modes can differ on.
    atlas.put("/App/CreateOrEditWorkFlow", RouteMeta.build(RouteType.ACTIVITY, CreateOrEditWorkFlowActivity.class, "/app/createoreditworkflow", "app", new HashMap<String, Integer>() {{put("WorkFlow", 3); put("PageType", 3); }}, -1, -2147483648));
    // "Task" has code 9 wherever it appears: here, NewRectificationTask, TaskTransfer and
    // newTemporaryTask. "eventId" uses 3.
    atlas.put("/App/CriticalTaskAcceptance", RouteMeta.build(RouteType.ACTIVITY, CriticalTaskAcceptanceActivity.class, "/app/criticaltaskacceptance", "app", new HashMap<String, Integer>() {{put("eventId", 3); put("Task", 9); }}, -1, -2147483648));
    atlas.put("/App/CrucialTaskHotWords", RouteMeta.build(RouteType.ACTIVITY, CrucialTaskHotWordsActivity.class, "/app/crucialtaskhotwords", "app", null, -1, -2147483648));
    atlas.put("/App/CrucialTaskHotWordsSetting", RouteMeta.build(RouteType.ACTIVITY, CrucialTaskHotWordsSettingActivity.class, "/app/crucialtaskhotwordssetting", "app", null, -1, -2147483648));
    atlas.put("/App/DecorateManagement", RouteMeta.build(RouteType.ACTIVITY, DecorateManagementActivity.class, "/app/decoratemanagement", "app", null, -1, -2147483648));
    // The key "DecorationAcceptance" resolves to DecorationContentActivity. The key and class name
    // share only "Decoration".
    atlas.put("/App/DecorationAcceptance", RouteMeta.build(RouteType.ACTIVITY, DecorationContentActivity.class, "/app/decorationacceptance", "app", null, -1, -2147483648));
    // "order" has code 3 here but code 9 in setSubContractTime, so an order value cannot be handed
    // unchanged to both.
    atlas.put("/App/DecorationProjectDetails", RouteMeta.build(RouteType.ACTIVITY, DecorationProjectDetailsActivity.class, "/app/decorationprojectdetails", "app", new HashMap<String, Integer>() {{put("order", 3); }}, -1, -2147483648));
    // The key "DepartmentList" maps to DepartmentActivity with four extras. "ids" is code 8, while
    // "what", "source" and "type" are code 3.
    atlas.put("/App/DepartmentList", RouteMeta.build(RouteType.ACTIVITY, DepartmentActivity.class, "/app/departmentlist", "app", new HashMap<String, Integer>() {{put("what", 3); put("ids", 8); put("source", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/DepartmentMembers", RouteMeta.build(RouteType.ACTIVITY, DepartmentMembersActivity.class, "/app/departmentmembers", "app", null, -1, -2147483648));
    // The key "DeviceBillManagement" maps to BillManagementActivity, whose name has no "Device".
    // Callers must use the key.
    atlas.put("/App/DeviceBillManagement", RouteMeta.build(RouteType.ACTIVITY, BillManagementActivity.class, "/app/devicebillmanagement", "app", null, -1, -2147483648));
    atlas.put("/App/DeviceManage", RouteMeta.build(RouteType.ACTIVITY, DeviceManageActivity.class, "/app/devicemanage", "app", null, -1, -2147483648));
    // Here "Shop" is code 9. Pages that pass "Shop" with code 3 elsewhere cannot reuse that value
    // unchanged for this route.
    atlas.put("/App/DeviceSeqOperate", RouteMeta.build(RouteType.ACTIVITY, DeviceSeqOperateActivity.class, "/app/deviceseqoperate", "app", new HashMap<String, Integer>() {{put("Shop", 9); put("PageType", 3); }}, -1, -2147483648));
    // Takes both "Shop" (9) and "ShopId" (3). "ShopId" is code 3 in every route that declares it:
    // here, NewConstructionOrder and ShopCameraManage.
    atlas.put("/App/DisplayInspection", RouteMeta.build(RouteType.ACTIVITY, DisplayInspectionActivity.class, "/app/displayinspection", "app", new HashMap<String, Integer>() {{put("Shop", 9); put("ShopId", 3); }}, -1, -2147483648));
    // A single "Entity" with code 9, the same code it has everywhere.
    atlas.put("/App/DisplayInspectionDetails", RouteMeta.build(RouteType.ACTIVITY, DisplayInspectionDetailsActivity.class, "/app/displayinspectiondetails", "app", new HashMap<String, Integer>() {{put("Entity", 9); }}, -1, -2147483648));
    // This target is the DisplayManagementActivity imported from the article package. ShopHelper
    // further down names a class with the same simple name from the shop package by its full name,
    // because two imports of one simple name cannot coexist.
    atlas.put("/App/DisplayManagement", RouteMeta.build(RouteType.ACTIVITY, DisplayManagementActivity.class, "/app/displaymanagement", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    atlas.put("/App/DisplayShopList", RouteMeta.build(RouteType.ACTIVITY, DisplayShopListActivity.class, "/app/displayshoplist", "app", null, -1, -2147483648));
    // Filter route with no extras, paired with DisplayShopList above.
    atlas.put("/App/DisplayShopListFilter", RouteMeta.build(RouteType.ACTIVITY, DisplayShopListFilterActivity.class, "/app/displayshoplistfilter", "app", null, -1, -2147483648));
    // Four extras. "owner" is code 3, and "Project", "Shop" and "ShopProject" are code 9.
    // "ShopProject" keeps the same code in newTask.
    atlas.put("/App/DocumentationRoot", RouteMeta.build(RouteType.ACTIVITY, DocumentationRootActivity.class, "/app/documentationroot", "app", new HashMap<String, Integer>() {{put("owner", 3); put("Project", 9); put("Shop", 9); put("ShopProject", 9); }}, -1, -2147483648));
    // Edit screen that receives the department as "bean" rather than as "department".
    atlas.put("/App/EditDepartment", RouteMeta.build(RouteType.ACTIVITY, EditDepartmentActivity.class, "/app/editdepartment", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/EditLogisticsCustomer", RouteMeta.build(RouteType.ACTIVITY, EditLogisticsCustomerActivity.class, "/app/editlogisticscustomer", "app", null, -1, -2147483648));
    // "department" code 9, as in the regional screens JurisdictionShop and RegionalPersonnel.
    atlas.put("/App/EditRegionalManager", RouteMeta.build(RouteType.ACTIVITY, EditRegionalManagerActivity.class, "/app/editregionalmanager", "app", new HashMap<String, Integer>() {{put("department", 9); }}, -1, -2147483648));
    // "Shop" code 3. This is one of the routes that take the shop in that form rather than as a
    // code-9 object.
    atlas.put("/App/EnterHistoricalQuote", RouteMeta.build(RouteType.ACTIVITY, EnterHistoricalQuoteActivity.class, "/app/enterhistoricalquote", "app", new HashMap<String, Integer>() {{put("Shop", 3); }}, -1, -2147483648));
    // The statistics view takes "type". Its filter on the next line takes "PageType", and the home
    // route after it takes nothing.
    atlas.put("/App/ExpenditureStatistics", RouteMeta.build(RouteType.ACTIVITY, ExpenditureStatisticsActivity.class, "/app/expenditurestatistics", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Takes "PageType", code 3 as everywhere in this map, rather than a "filter" object.
    atlas.put("/App/ExpenditureStatisticsFilter", RouteMeta.build(RouteType.ACTIVITY, ExpenditureStatisticsFilterActivity.class, "/app/expenditurestatisticsfilter", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    atlas.put("/App/ExpenditureStatisticsHome", RouteMeta.build(RouteType.ACTIVITY, ExpenditureStatisticsHomeActivity.class, "/app/expenditurestatisticshome", "app", null, -1, -2147483648));
    // The expense apply list and its filter both declare no extras.
    atlas.put("/App/ExpenseApplyList", RouteMeta.build(RouteType.ACTIVITY, ExpenseApplyListActivity.class, "/app/expenseapplylist", "app", null, -1, -2147483648));
    atlas.put("/App/ExpenseApplyListFilter", RouteMeta.build(RouteType.ACTIVITY, ExpenseApplyListFilterActivity.class, "/app/expenseapplylistfilter", "app", null, -1, -2147483648));
    // Address detail receives the address object as "bean".
    atlas.put("/App/ExpressAddressDetail", RouteMeta.build(RouteType.ACTIVITY, ExpressAddressDetailActivity.class, "/app/expressaddressdetail", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/ExpressList", RouteMeta.build(RouteType.ACTIVITY, ExpressListActivity.class, "/app/expresslist", "app", null, -1, -2147483648));
    atlas.put("/App/FindPassword", RouteMeta.build(RouteType.ACTIVITY, FindPasswordActivity.class, "/app/findpassword", "app", null, -1, -2147483648));
    atlas.put("/App/FlowPool", RouteMeta.build(RouteType.ACTIVITY, FlowPoolActivity.class, "/app/flowpool", "app", null, -1, -2147483648));
    // The flow pool warning setup receives its object as "bean".
    atlas.put("/App/FlowPoolWarning", RouteMeta.build(RouteType.ACTIVITY, FlowPoolWarningActivity.class, "/app/flowpoolwarning", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/HomeQuoteFilter", RouteMeta.build(RouteType.ACTIVITY, HomeQuoteFilterActivity.class, "/app/homequotefilter", "app", null, -1, -2147483648));
    atlas.put("/App/HomeQuoteManage", RouteMeta.build(RouteType.ACTIVITY, HomeQuoteManageActivity.class, "/app/homequotemanage", "app", null, -1, -2147483648));
    // Declares the same "critical"/"catalog" pair with code 3 as CommonHotWords. The two screens
    // take interchangeable extras.
    atlas.put("/App/HotWordsSetting", RouteMeta.build(RouteType.ACTIVITY, HotWordsSettingActivity.class, "/app/hotwordssetting", "app", new HashMap<String, Integer>() {{put("critical", 3); put("catalog", 3); }}, -1, -2147483648));
    // The only RouteType.PROVIDER entry in this map. Every other route is an ACTIVITY, so this key
    // resolves to a service object rather than a screen, with no parameter map.
    atlas.put("/App/JsonService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/app/jsonservice", "app", null, -1, -2147483648));
    // "list" is the only name given code 11, here and in ProjectLocation.
    atlas.put("/App/Images", RouteMeta.build(RouteType.ACTIVITY, ImagesActivity.class, "/app/images", "app", new HashMap<String, Integer>() {{put("list", 11); }}, -1, -2147483648));
    // The short key "InputCodeAct" maps to InputMobileVerificationCodeActivity. The path keeps the
    // short form, "/app/inputcodeact".
    atlas.put("/App/InputCodeAct", RouteMeta.build(RouteType.ACTIVITY, InputMobileVerificationCodeActivity.class, "/app/inputcodeact", "app", null, -1, -2147483648));
    atlas.put("/App/InputNewMobile", RouteMeta.build(RouteType.ACTIVITY, InputNewMobileActivity.class, "/app/inputnewmobile", "app", null, -1, -2147483648));
    atlas.put("/App/InspectionProjectList", RouteMeta.build(RouteType.ACTIVITY, InspectionProjectListActivity.class, "/app/inspectionprojectlist", "app", null, -1, -2147483648));
    // The key "Internal_And_Work" maps to H_InternalActivity. The underscores stay in the
    // lowercased path.
    atlas.put("/App/Internal_And_Work", RouteMeta.build(RouteType.ACTIVITY, H_InternalActivity.class, "/app/internal_and_work", "app", null, -1, -2147483648));
    atlas.put("/App/JoinOrCreateTeam", RouteMeta.build(RouteType.ACTIVITY, JoinOrCreateTeamActivity.class, "/app/joinorcreateteam", "app", null, -1, -2147483648));
    atlas.put("/App/JoinTheCompany", RouteMeta.build(RouteType.ACTIVITY, JoinTheCompanyActivity.class, "/app/jointhecompany", "app", null, -1, -2147483648));
    // Receives "department" with code 9, as the other regional screens do.
    atlas.put("/App/JurisdictionShop", RouteMeta.build(RouteType.ACTIVITY, JurisdictionShopActivity.class, "/app/jurisdictionshop", "app", new HashMap<String, Integer>() {{put("department", 9); }}, -1, -2147483648));
    atlas.put("/App/LeadFirst", RouteMeta.build(RouteType.ACTIVITY, LeadFirstActivity.class, "/app/leadfirst", "app", null, -1, -2147483648));
    atlas.put("/App/LocalFileSort", RouteMeta.build(RouteType.ACTIVITY, LocalFileSortActivity.class, "/app/localfilesort", "app", null, -1, -2147483648));
    // "name" is code 8 and "type" is code 3, the codes those names have throughout the map.
    atlas.put("/App/LocalFiles", RouteMeta.build(RouteType.ACTIVITY, LocalFilesActivity.class, "/app/localfiles", "app", new HashMap<String, Integer>() {{put("name", 8); put("type", 3); }}, -1, -2147483648));
    // The key ends in "LoginAct" and the class in "LoginActivity". Only the key is used to
    // navigate.
    atlas.put("/App/LoginAct", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginact", "app", null, -1, -2147483648));
    atlas.put("/App/Logistics", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/app/logistics", "app", null, -1, -2147483648));
    atlas.put("/App/LogisticsBill", RouteMeta.build(RouteType.ACTIVITY, LogisticsBillActivity.class, "/app/logisticsbill", "app", null, -1, -2147483648));
    atlas.put("/App/LogisticsBillDetails", RouteMeta.build(RouteType.ACTIVITY, LogisticsBillDetailsActivity.class, "/app/logisticsbilldetails", "app", null, -1, -2147483648));
    atlas.put("/App/LogisticsBillList", RouteMeta.build(RouteType.ACTIVITY, LogisticsBillListActivity.class, "/app/logisticsbilllist", "app", null, -1, -2147483648));
    // The key "LogisticsComplaints" drops the "List" that the class
    // LogisticsComplaintsListActivity carries.
    atlas.put("/App/LogisticsComplaints", RouteMeta.build(RouteType.ACTIVITY, LogisticsComplaintsListActivity.class, "/app/logisticscomplaints", "app", null, -1, -2147483648));
    // The complaint detail takes only "id", code 3.
    atlas.put("/App/LogisticsComplaintsDetails", RouteMeta.build(RouteType.ACTIVITY, LogisticsComplaintsDetailsActivity.class, "/app/logisticscomplaintsdetails", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    // The key "LogisticsComplaintsFilter" maps to LogisticsComplaintsListFilterActivity and
    // declares no "filter" extra.
    atlas.put("/App/LogisticsComplaintsFilter", RouteMeta.build(RouteType.ACTIVITY, LogisticsComplaintsListFilterActivity.class, "/app/logisticscomplaintsfilter", "app", null, -1, -2147483648));
    atlas.put("/App/LogisticsFilter", RouteMeta.build(RouteType.ACTIVITY, LogisticsFilterActivity.class, "/app/logisticsfilter", "app", null, -1, -2147483648));
    // "isMy" is code 0. The other names with code 0 are "Radio", "lowestLevel", "single",
    // "showCamera", "isNew" and "isOneCheck".
    atlas.put("/App/LogisticsInquiry", RouteMeta.build(RouteType.ACTIVITY, LogisticsInquiryActivity.class, "/app/logisticsinquiry", "app", new HashMap<String, Integer>() {{put("isMy", 0); }}, -1, -2147483648));
    // Filter for LogisticsInquiry, with the usual "filter" code 9.
    atlas.put("/App/LogisticsInquiryFilter", RouteMeta.build(RouteType.ACTIVITY, LogisticsInquiryFilterActivity.class, "/app/logisticsinquiryfilter", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    atlas.put("/App/LogisticsInquiryHome", RouteMeta.build(RouteType.ACTIVITY, LogisticsInquiryHomeActivity.class, "/app/logisticsinquiryhome", "app", null, -1, -2147483648));
    // "Shop" code 9 for logistics management.
    atlas.put("/App/LogisticsManage", RouteMeta.build(RouteType.ACTIVITY, LogisticsManageActivity.class, "/app/logisticsmanage", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    atlas.put("/App/LogisticsManageHome", RouteMeta.build(RouteType.ACTIVITY, LogisticsManageHomeActivity.class, "/app/logisticsmanagehome", "app", null, -1, -2147483648));
    // "JDOrderId" is code 8, so the progress screen expects the same kind as other code-8
    // identifiers such as "RouterId".
    atlas.put("/App/LogisticsProgress", RouteMeta.build(RouteType.ACTIVITY, LogisticsProgressActivity.class, "/app/logisticsprogress", "app", new HashMap<String, Integer>() {{put("JDOrderId", 8); }}, -1, -2147483648));
    atlas.put("/App/LogisticsStatistic", RouteMeta.build(RouteType.ACTIVITY, LogisticsStatisticActivity.class, "/app/logisticsstatistic", "app", null, -1, -2147483648));
    // "Project" is code 9 here, as on every route that declares it except QuoteOrderDetails.
    atlas.put("/App/Logs", RouteMeta.build(RouteType.ACTIVITY, LogsActivity.class, "/app/logs", "app", new HashMap<String, Integer>() {{put("Project", 9); put("type", 3); }}, -1, -2147483648));
    // The mail order detail takes only "id".
    atlas.put("/App/MailOrderDetails", RouteMeta.build(RouteType.ACTIVITY, MailOrderDetailsActivity.class, "/app/mailorderdetails", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/MailRecord", RouteMeta.build(RouteType.ACTIVITY, MailRecordActivity.class, "/app/mailrecord", "app", null, -1, -2147483648));
    // The key "MapSelectAddress" maps to ViewMapActivity, whose name has no "Select". Callers must
    // use the key.
    atlas.put("/App/MapSelectAddress", RouteMeta.build(RouteType.ACTIVITY, ViewMapActivity.class, "/app/mapselectaddress", "app", null, -1, -2147483648));
    // Takes "id" and "PageType", both code 3.
    atlas.put("/App/MarkPayment", RouteMeta.build(RouteType.ACTIVITY, MarkPaymentActivity.class, "/app/markpayment", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); }}, -1, -2147483648));
    // The key is singular ("MemberDetails") while the class is plural ("MembersDetailsActivity").
    // The path follows the key.
    atlas.put("/App/MemberDetails", RouteMeta.build(RouteType.ACTIVITY, MembersDetailsActivity.class, "/app/memberdetails", "app", null, -1, -2147483648));
    atlas.put("/App/MineSetting", RouteMeta.build(RouteType.ACTIVITY, MineSettingActivity.class, "/app/minesetting", "app", null, -1, -2147483648));
    atlas.put("/App/MyTaskList", RouteMeta.build(RouteType.ACTIVITY, MyTaskListActivity.class, "/app/mytasklist", "app", null, -1, -2147483648));
    atlas.put("/App/NewAgent", RouteMeta.build(RouteType.ACTIVITY, NewAgentActivity.class, "/app/newagent", "app", null, -1, -2147483648));
    // Combines new and edit screens under one key. "department" code 9 is paired with "PageType".
    atlas.put("/App/NewAndEditRegional", RouteMeta.build(RouteType.ACTIVITY, NewAndEditRegionalActivity.class, "/app/newandeditregional", "app", new HashMap<String, Integer>() {{put("department", 9); put("PageType", 3); }}, -1, -2147483648));
    // Three extras: "Shop" 9, "bean" 9 and "ShopId" 3. The shop can thus arrive either as an
    // object or as an identifier.
    atlas.put("/App/NewConstructionOrder", RouteMeta.build(RouteType.ACTIVITY, NewConstructionOrderActivity.class, "/app/newconstructionorder", "app", new HashMap<String, Integer>() {{put("Shop", 9); put("bean", 9); put("ShopId", 3); }}, -1, -2147483648));
    // The second step takes no extras.
    atlas.put("/App/NewConstructionOrderStep2", RouteMeta.build(RouteType.ACTIVITY, NewConstructionOrderStep2Activity.class, "/app/newconstructionorderstep2", "app", null, -1, -2147483648));
    // "projectId" has code 3 in each route that declares it: here, NewTaskRoot and projectDetails.
    atlas.put("/App/NewCriticalTask", RouteMeta.build(RouteType.ACTIVITY, NewCriticalTaskActivity.class, "/app/newcriticaltask", "app", new HashMap<String, Integer>() {{put("projectId", 3); }}, -1, -2147483648));
    // "type" and "bean" together, the same pair as in several other create-or-edit routes.
    atlas.put("/App/NewCrucialTaskHotWord", RouteMeta.build(RouteType.ACTIVITY, NewCrucialTaskHotWordActivity.class, "/app/newcrucialtaskhotword", "app", new HashMap<String, Integer>() {{put("type", 3); put("bean", 9); }}, -1, -2147483648));
    // "Report" is code 9 wherever it appears: here, NewTaskAcceptanceReport and newTemporaryTask.
    atlas.put("/App/NewDisplayInspection", RouteMeta.build(RouteType.ACTIVITY, NewDisplayInspectionActivity.class, "/app/newdisplayinspection", "app", new HashMap<String, Integer>() {{put("Shop", 9); put("Report", 9); put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/NewExpressAddress", RouteMeta.build(RouteType.ACTIVITY, NewExpressAddressActivity.class, "/app/newexpressaddress", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    // The appeal screen takes one "Entity", code 9.
    atlas.put("/App/NewExpressAppeal", RouteMeta.build(RouteType.ACTIVITY, NewExpressAppealActivity.class, "/app/newexpressappeal", "app", new HashMap<String, Integer>() {{put("Entity", 9); }}, -1, -2147483648));
    atlas.put("/App/NewExpressDelivery", RouteMeta.build(RouteType.ACTIVITY, NewExpressDeliveryActivity.class, "/app/newexpressdelivery", "app", null, -1, -2147483648));
    // The key "NewFolder" maps to DocNewFolderActivity. "ownership" and "id" are both code 3.
    atlas.put("/App/NewFolder", RouteMeta.build(RouteType.ACTIVITY, DocNewFolderActivity.class, "/app/newfolder", "app", new HashMap<String, Integer>() {{put("ownership", 3); put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/NewInternalMember", RouteMeta.build(RouteType.ACTIVITY, NewInternalMemberActivity.class, "/app/newinternalmember", "app", null, -1, -2147483648));
    atlas.put("/App/NewLogisticsComplaints", RouteMeta.build(RouteType.ACTIVITY, NewLogisticsComplaintsActivity.class, "/app/newlogisticscomplaints", "app", null, -1, -2147483648));
    // A rectification task is created from an existing "Task", code 9.
    atlas.put("/App/NewRectificationTask", RouteMeta.build(RouteType.ACTIVITY, NewRectificationTaskActivity.class, "/app/newrectificationtask", "app", new HashMap<String, Integer>() {{put("Task", 9); }}, -1, -2147483648));
    // Three extras: "ProjectBean" 9, "Report" 9 and "type" 3.
    atlas.put("/App/NewTaskAcceptanceReport", RouteMeta.build(RouteType.ACTIVITY, NewTaskAcceptanceReportActivity.class, "/app/newtaskacceptancereport", "app", new HashMap<String, Integer>() {{put("ProjectBean", 9); put("Report", 9); put("type", 3); }}, -1, -2147483648));
    // "PageType" and "projectId", both code 3.
    atlas.put("/App/NewTaskRoot", RouteMeta.build(RouteType.ACTIVITY, NewTaskRootActivity.class, "/app/newtaskroot", "app", new HashMap<String, Integer>() {{put("PageType", 3); put("projectId", 3); }}, -1, -2147483648));
    // The warehouse editor receives "bean".
    atlas.put("/App/NewWarehouse", RouteMeta.build(RouteType.ACTIVITY, NewWarehouseActivity.class, "/app/newwarehouse", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/Notification", RouteMeta.build(RouteType.ACTIVITY, NotificationActivity.class, "/app/notification", "app", null, -1, -2147483648));
    // No extras are declared for the notification task operation screen.
    atlas.put("/App/NotificationTaskOperation", RouteMeta.build(RouteType.ACTIVITY, NotificationTaskOperationActivity.class, "/app/notificationtaskoperation", "app", null, -1, -2147483648));
    atlas.put("/App/OrderDetails", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/app/orderdetails", "app", null, -1, -2147483648));
    atlas.put("/App/OrderManage", RouteMeta.build(RouteType.ACTIVITY, OrderManageActivity.class, "/app/ordermanage", "app", null, -1, -2147483648));
    atlas.put("/App/OrderQuote", RouteMeta.build(RouteType.ACTIVITY, OrderQuoteActivity.class, "/app/orderquote", "app", null, -1, -2147483648));
    atlas.put("/App/OrderQuoteList", RouteMeta.build(RouteType.ACTIVITY, OrderQuoteListActivity.class, "/app/orderquotelist", "app", null, -1, -2147483648));
    atlas.put("/App/OrderQuoteListFilter", RouteMeta.build(RouteType.ACTIVITY, OrderQuoteListFilterActivity.class, "/app/orderquotelistfilter", "app", null, -1, -2147483648));
    // The key "OrderTask" maps to OrderTaskListActivity. "Project" and "contract" are both code 9,
    // which matches ProjectCameraList.
    atlas.put("/App/OrderTask", RouteMeta.build(RouteType.ACTIVITY, OrderTaskListActivity.class, "/app/ordertask", "app", new HashMap<String, Integer>() {{put("Project", 9); put("contract", 9); }}, -1, -2147483648));
    // Takes only "type".
    atlas.put("/App/OrganizationCommonSelect", RouteMeta.build(RouteType.ACTIVITY, OrganizationCommonSelectActivity.class, "/app/organizationcommonselect", "app", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/PaymentApplyList", RouteMeta.build(RouteType.ACTIVITY, PaymentApplyListActivity.class, "/app/paymentapplylist", "app", null, -1, -2147483648));
    atlas.put("/App/PaymentApplyListFilter", RouteMeta.build(RouteType.ACTIVITY, PaymentApplyListFilterActivity.class, "/app/paymentapplylistfilter", "app", null, -1, -2147483648));
    // "Shop" code 3, unlike the code-9 "Shop" in ShopPerformance.
    atlas.put("/App/Performance", RouteMeta.build(RouteType.ACTIVITY, PerformanceActivity.class, "/app/performance", "app", new HashMap<String, Integer>() {{put("Shop", 3); }}, -1, -2147483648));
    atlas.put("/App/PerformanceGoal", RouteMeta.build(RouteType.ACTIVITY, PerformanceGoalActivity.class, "/app/performancegoal", "app", null, -1, -2147483648));
    atlas.put("/App/PerformanceManagement", RouteMeta.build(RouteType.ACTIVITY, PerformanceManagementActivity.class, "/app/performancemanagement", "app", null, -1, -2147483648));
    atlas.put("/App/PerformanceReport", RouteMeta.build(RouteType.ACTIVITY, PerformanceReportActivity.class, "/app/performancereport", "app", null, -1, -2147483648));
    atlas.put("/App/PerformanceReportFilter", RouteMeta.build(RouteType.ACTIVITY, PerformanceReportFilterActivity.class, "/app/performancereportfilter", "app", null, -1, -2147483648));
    // The simple name PerformanceTrendChartActivity refers to the import from the shop package.
    // SalesPerformanceTrendChart names the class with that simple name from the home.sales package
    // by its full name.
    atlas.put("/App/PerformanceTrendChart", RouteMeta.build(RouteType.ACTIVITY, PerformanceTrendChartActivity.class, "/app/performancetrendchart", "app", null, -1, -2147483648));
    // The key "PersonalDetails" maps to UpdatePersonalDetailsActivity.
    atlas.put("/App/PersonalDetails", RouteMeta.build(RouteType.ACTIVITY, UpdatePersonalDetailsActivity.class, "/app/personaldetails", "app", null, -1, -2147483648));
    // The key "ProcessDetails" maps to ProjectProcessDetailsActivity. It uses "ProcessId" (code 3)
    // where the other detail routes use "id", alongside "PageType" and "Notification".
    atlas.put("/App/ProcessDetails", RouteMeta.build(RouteType.ACTIVITY, ProjectProcessDetailsActivity.class, "/app/processdetails", "app", new HashMap<String, Integer>() {{put("ProcessId", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // "Project" and "contract" both code 9, like OrderTask.
    atlas.put("/App/ProjectCameraList", RouteMeta.build(RouteType.ACTIVITY, ProjectCameraListActivity.class, "/app/projectcameralist", "app", new HashMap<String, Integer>() {{put("Project", 9); put("contract", 9); }}, -1, -2147483648));
    atlas.put("/App/ProjectCompletedApply", RouteMeta.build(RouteType.ACTIVITY, ProjectCompletedApplyActivity.class, "/app/projectcompletedapply", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    // Takes "bean" and "Notification" but no "id", so the detail object arrives whole.
    atlas.put("/App/ProjectCompletedApplyDetail", RouteMeta.build(RouteType.ACTIVITY, ProjectCompletedApplyDetailActivity.class, "/app/projectcompletedapplydetail", "app", new HashMap<String, Integer>() {{put("bean", 9); put("Notification", 9); }}, -1, -2147483648));
    // "contract" is code 3 here, but code 9 in OrderTask, ProjectCameraList and ProjectProcess.
    atlas.put("/App/ProjectDynamic", RouteMeta.build(RouteType.ACTIVITY, ProjectDynamicActivity.class, "/app/projectdynamic", "app", new HashMap<String, Integer>() {{put("contract", 3); }}, -1, -2147483648));
    atlas.put("/App/ProjectListFilter", RouteMeta.build(RouteType.ACTIVITY, ProjectListFilterActivity.class, "/app/projectlistfilter", "app", null, -1, -2147483648));
    // "list" code 11, the same as in Images.
    atlas.put("/App/ProjectLocation", RouteMeta.build(RouteType.ACTIVITY, ProjectLocationActivity.class, "/app/projectlocation", "app", new HashMap<String, Integer>() {{put("list", 11); }}, -1, -2147483648));
    // Takes one "Project", code 9.
    atlas.put("/App/ProjectOrders", RouteMeta.build(RouteType.ACTIVITY, ProjectOrdersActivity.class, "/app/projectorders", "app", new HashMap<String, Integer>() {{put("Project", 9); }}, -1, -2147483648));
    // The key spells "OverView" with a capital V, and the class spells "Overview". Lowercasing
    // hides the difference in the path, but key lookup is case-sensitive, so
    // "/App/ProjectOverviewFilter" does not reach this entry.
    atlas.put("/App/ProjectOverViewFilter", RouteMeta.build(RouteType.ACTIVITY, ProjectOverviewFilterActivity.class, "/app/projectoverviewfilter", "app", null, -1, -2147483648));
    atlas.put("/App/ProjectOverview", RouteMeta.build(RouteType.ACTIVITY, ProjectOverviewActivity.class, "/app/projectoverview", "app", null, -1, -2147483648));
    // "contract" code 9 for the project process screen.
    atlas.put("/App/ProjectProcess", RouteMeta.build(RouteType.ACTIVITY, ProjectProcessActivity.class, "/app/projectprocess", "app", new HashMap<String, Integer>() {{put("contract", 9); }}, -1, -2147483648));
    atlas.put("/App/ProjectQuoteFilter", RouteMeta.build(RouteType.ACTIVITY, ProjectQuoteFilterActivity.class, "/app/projectquotefilter", "app", null, -1, -2147483648));
    // Quote list for a single "Project", code 9.
    atlas.put("/App/ProjectQuoteList", RouteMeta.build(RouteType.ACTIVITY, ProjectQuoteListActivity.class, "/app/projectquotelist", "app", new HashMap<String, Integer>() {{put("Project", 9); }}, -1, -2147483648));
    atlas.put("/App/ProjectSupplier", RouteMeta.build(RouteType.ACTIVITY, ProjectSupplierActivity.class, "/app/projectsupplier", "app", null, -1, -2147483648));
    // The QR code screen takes only "PageType".
    atlas.put("/App/QrCode", RouteMeta.build(RouteType.ACTIVITY, QrCodeActivity.class, "/app/qrcode", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    // "agreement" and "quotation" are both code 3. QuoteCommentList declares the same two plus
    // "quote".
    atlas.put("/App/QuoteAddComment", RouteMeta.build(RouteType.ACTIVITY, QuoteAddCommentActivity.class, "/app/quoteaddcomment", "app", new HashMap<String, Integer>() {{put("agreement", 3); put("quotation", 3); }}, -1, -2147483648));
    // Quote apply detail reuses the shared detail trio.
    atlas.put("/App/QuoteApplyDetails", RouteMeta.build(RouteType.ACTIVITY, QuoteApplyDetailsActivity.class, "/app/quoteapplydetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    // Three extras: "agreement" 3, "quote" 9 and "quotation" 3.
    atlas.put("/App/QuoteCommentList", RouteMeta.build(RouteType.ACTIVITY, QuoteCommentListActivity.class, "/app/quotecommentlist", "app", new HashMap<String, Integer>() {{put("agreement", 3); put("quote", 9); put("quotation", 3); }}, -1, -2147483648));
    atlas.put("/App/QuoteDetail", RouteMeta.build(RouteType.ACTIVITY, QuoteDetailActivity.class, "/app/quotedetail", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/QuoteDetailChart", RouteMeta.build(RouteType.ACTIVITY, QuoteDetailChartActivity.class, "/app/quotedetailchart", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    // "QuoteId" is code 3, the same kind as "id".
    atlas.put("/App/QuoteFiles", RouteMeta.build(RouteType.ACTIVITY, QuoteFilesActivity.class, "/app/quotefiles", "app", new HashMap<String, Integer>() {{put("QuoteId", 3); }}, -1, -2147483648));
    // "Project" is code 3 only here. Every other route that declares "Project" gives it code 9.
    atlas.put("/App/QuoteOrderDetails", RouteMeta.build(RouteType.ACTIVITY, QuoteOrderDetailsActivity.class, "/app/quoteorderdetails", "app", new HashMap<String, Integer>() {{put("Project", 3); }}, -1, -2147483648));
    atlas.put("/App/QuotePaymentApplyList", RouteMeta.build(RouteType.ACTIVITY, QuotePaymentApplyListActivity.class, "/app/quotepaymentapplylist", "app", null, -1, -2147483648));
    atlas.put("/App/QuotePaymentApplyListFilter", RouteMeta.build(RouteType.ACTIVITY, QuotePaymentApplyListFilterActivity.class, "/app/quotepaymentapplylistfilter", "app", null, -1, -2147483648));
    // "Shop" code 3 for the quote shop detail.
    atlas.put("/App/QuoteShopDetail", RouteMeta.build(RouteType.ACTIVITY, QuoteShopDetailActivity.class, "/app/quoteshopdetail", "app", new HashMap<String, Integer>() {{put("Shop", 3); }}, -1, -2147483648));
    // "quote" and "bean" are both code 9.
    atlas.put("/App/QuoteTableDetails", RouteMeta.build(RouteType.ACTIVITY, QuoteTableDetailsActivity.class, "/app/quotetabledetails", "app", new HashMap<String, Integer>() {{put("quote", 9); put("bean", 9); }}, -1, -2147483648));
    // A chart route that takes a "filter" object, code 9.
    atlas.put("/App/QuoteTotalChart", RouteMeta.build(RouteType.ACTIVITY, QuoteTotalChartActivity.class, "/app/quotetotalchart", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    atlas.put("/App/RegionalManager", RouteMeta.build(RouteType.ACTIVITY, RegionalManagerActivity.class, "/app/regionalmanager", "app", null, -1, -2147483648));
    atlas.put("/App/RegionalOrganization", RouteMeta.build(RouteType.ACTIVITY, RegionalOrganizationActivity.class, "/app/regionalorganization", "app", null, -1, -2147483648));
    // "department" code 9.
    atlas.put("/App/RegionalPersonnel", RouteMeta.build(RouteType.ACTIVITY, RegionalPersonnelActivity.class, "/app/regionalpersonnel", "app", new HashMap<String, Integer>() {{put("department", 9); }}, -1, -2147483648));
    // The personnel detail takes "Entity", code 9.
    atlas.put("/App/RegionalPersonnelDetails", RouteMeta.build(RouteType.ACTIVITY, RegionalPersonnelDetailsActivity.class, "/app/regionalpersonneldetails", "app", new HashMap<String, Integer>() {{put("Entity", 9); }}, -1, -2147483648));
    atlas.put("/App/RegisterEnterprise", RouteMeta.build(RouteType.ACTIVITY, RegisterEnterpriseActivity.class, "/app/registerenterprise", "app", null, -1, -2147483648));
    atlas.put("/App/RegisterPersonal", RouteMeta.build(RouteType.ACTIVITY, RegisterPersonalActivity.class, "/app/registerpersonal", "app", null, -1, -2147483648));
    atlas.put("/App/RegisterType", RouteMeta.build(RouteType.ACTIVITY, RegisterTypeMenuActivity.class, "/app/registertype", "app", null, -1, -2147483648));
    // All three extras, "code", "phone" and "img_code", are code 8.
    atlas.put("/App/ResetPassword", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/app/resetpassword", "app", new HashMap<String, Integer>() {{put("code", 8); put("phone", 8); put("img_code", 8); }}, -1, -2147483648));
    atlas.put("/App/ResponsibleQuotes", RouteMeta.build(RouteType.ACTIVITY, ResponsibleQuotesActivity.class, "/app/responsiblequotes", "app", null, -1, -2147483648));
    // Three extras: "Shop" 3, "Receipt" 9 and "article" 3.
    atlas.put("/App/ReturnReceiptDetails", RouteMeta.build(RouteType.ACTIVITY, ReturnReceiptDetailsActivity.class, "/app/returnreceiptdetails", "app", new HashMap<String, Integer>() {{put("Shop", 3); put("Receipt", 9); put("article", 3); }}, -1, -2147483648));
    // Takes "id" and "type", both code 3.
    atlas.put("/App/RoutineAppCommon", RouteMeta.build(RouteType.ACTIVITY, RoutineAppCommonActivity.class, "/app/routineappcommon", "app", new HashMap<String, Integer>() {{put("id", 3); put("type", 3); }}, -1, -2147483648));
    // Five extras. "type2", "FormType", "id" and "type" are code 3, and "bean" is code 9.
    atlas.put("/App/RoutineAppDetails", RouteMeta.build(RouteType.ACTIVITY, RoutineAppDetailsActivity.class, "/app/routineappdetails", "app", new HashMap<String, Integer>() {{put("type2", 3); put("FormType", 3); put("id", 3); put("type", 3); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/SaleAgentDetails", RouteMeta.build(RouteType.ACTIVITY, SaleAgentDetailsActivity.class, "/app/saleagentdetails", "app", null, -1, -2147483648));
    // Edit screen that takes both "id" and "bean".
    atlas.put("/App/SaleAgentEdit", RouteMeta.build(RouteType.ACTIVITY, SaleAgentEditActivity.class, "/app/saleagentedit", "app", new HashMap<String, Integer>() {{put("id", 3); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/SaleAgentMembers", RouteMeta.build(RouteType.ACTIVITY, SaleAgentMembersActivity.class, "/app/saleagentmembers", "app", null, -1, -2147483648));
    atlas.put("/App/SaleAgents", RouteMeta.build(RouteType.ACTIVITY, SaleAgentsActivity.class, "/app/saleagents", "app", null, -1, -2147483648));
    atlas.put("/App/SalesDaily", RouteMeta.build(RouteType.ACTIVITY, SalesDailyActivity.class, "/app/salesdaily", "app", null, -1, -2147483648));
    atlas.put("/App/SalesManagement", RouteMeta.build(RouteType.ACTIVITY, SalesManagementActivity.class, "/app/salesmanagement", "app", null, -1, -2147483648));
    atlas.put("/App/SalesManagementHome", RouteMeta.build(RouteType.ACTIVITY, SalesManagementHomeActivity.class, "/app/salesmanagementhome", "app", null, -1, -2147483648));
    // "Shop" code 3 and "id" code 3.
    atlas.put("/App/SalesOrCaseArticleDetail", RouteMeta.build(RouteType.ACTIVITY, SalesOrCaseArticleDetailActivity.class, "/app/salesorcasearticledetail", "app", new HashMap<String, Integer>() {{put("Shop", 3); put("id", 3); }}, -1, -2147483648));
    // Names home.sales.PerformanceTrendChartActivity in full because the imported simple name
    // already refers to the shop-package class. Its extras are "filter" 9 and "Shop" 3.
    atlas.put("/App/SalesPerformanceTrendChart", RouteMeta.build(RouteType.ACTIVITY, com.bravedex.management.shop.view.home.sales.PerformanceTrendChartActivity.class, "/app/salesperformancetrendchart", "app", new HashMap<String, Integer>() {{put("filter", 9); put("Shop", 3); }}, -1, -2147483648));
    atlas.put("/App/SalesRanking", RouteMeta.build(RouteType.ACTIVITY, SalesRankingActivity.class, "/app/salesranking", "app", null, -1, -2147483648));
    atlas.put("/App/SalesRankingFilter", RouteMeta.build(RouteType.ACTIVITY, SalesRankingFilterActivity.class, "/app/salesrankingfilter", "app", null, -1, -2147483648));
    atlas.put("/App/SelectAllTeam", RouteMeta.build(RouteType.ACTIVITY, SelectAllTeamActivity.class, "/app/selectallteam", "app", null, -1, -2147483648));
    atlas.put("/App/SelectApplyType", RouteMeta.build(RouteType.ACTIVITY, SelectApplyTypeActivity.class, "/app/selectapplytype", "app", null, -1, -2147483648));
    // "Brand" is code 3.
    atlas.put("/App/SelectBrandVersion", RouteMeta.build(RouteType.ACTIVITY, SelectBrandVersionActivity.class, "/app/selectbrandversion", "app", new HashMap<String, Integer>() {{put("Brand", 3); }}, -1, -2147483648));
    // The key "SelectDepartment" maps to SelectDepartmentActivity2.
    atlas.put("/App/SelectDepartment", RouteMeta.build(RouteType.ACTIVITY, SelectDepartmentActivity2.class, "/app/selectdepartment", "app", null, -1, -2147483648));
    // "Radio" is code 0 and "department" is code 3 here.
    atlas.put("/App/SelectDepartmentUsers", RouteMeta.build(RouteType.ACTIVITY, SelectDepartmentUsersActivity.class, "/app/selectdepartmentusers", "app", new HashMap<String, Integer>() {{put("Radio", 0); put("department", 3); }}, -1, -2147483648));
    atlas.put("/App/SelectExpressAddress", RouteMeta.build(RouteType.ACTIVITY, SelectExpressAddressActivity.class, "/app/selectexpressaddress", "app", null, -1, -2147483648));
    // Takes only "PageType".
    atlas.put("/App/SelectLogisticsInformation", RouteMeta.build(RouteType.ACTIVITY, SelectLogisticsInformationActivity.class, "/app/selectlogisticsinformation", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    // "lowestLevel" is code 0.
    atlas.put("/App/SelectRegion", RouteMeta.build(RouteType.ACTIVITY, SelectRegionActivity.class, "/app/selectregion", "app", new HashMap<String, Integer>() {{put("lowestLevel", 0); }}, -1, -2147483648));
    // "Shop_status" is code 3, as in ShopCommonSelect.
    atlas.put("/App/SelectShop", RouteMeta.build(RouteType.ACTIVITY, SelectShopActivity.class, "/app/selectshop", "app", new HashMap<String, Integer>() {{put("Shop_status", 3); }}, -1, -2147483648));
    atlas.put("/App/SelectShopLogistics", RouteMeta.build(RouteType.ACTIVITY, SelectShopLogisticsActivity.class, "/app/selectshoplogistics", "app", null, -1, -2147483648));
    // "single" is code 0 in all three routes that declare it: here, ShopCommonSelect and
    // selectUsers2.
    atlas.put("/App/SelectVendors", RouteMeta.build(RouteType.ACTIVITY, SelectVendorsActivity.class, "/app/selectvendors", "app", new HashMap<String, Integer>() {{put("single", 0); }}, -1, -2147483648));
    // The simple name refers to the imported SelectWarehouseActivity from the logistics package.
    atlas.put("/App/SelectWarehouse", RouteMeta.build(RouteType.ACTIVITY, SelectWarehouseActivity.class, "/app/selectwarehouse", "app", null, -1, -2147483648));
    // Names select.SelectWarehouseActivity in full, a different class from the imported one above
    // that shares its simple name. This is why the key carries a "2".
    atlas.put("/App/SelectWarehouse2", RouteMeta.build(RouteType.ACTIVITY, com.bravedex.management.shop.view.select.SelectWarehouseActivity.class, "/app/selectwarehouse2", "app", null, -1, -2147483648));
    // The key spells "Workflow" with a lower-case f while the class spells "WorkFlow". Lookup must
    // use the key's spelling.
    atlas.put("/App/SelectWorkflowCatalog", RouteMeta.build(RouteType.ACTIVITY, SelectWorkFlowCatalogActivity.class, "/app/selectworkflowcatalog", "app", null, -1, -2147483648));
    // "Entity" is code 9 and "device_sim" is code 8.
    atlas.put("/App/SetUpTrafficAlerts", RouteMeta.build(RouteType.ACTIVITY, SetUpTrafficAlertsActivity.class, "/app/setuptrafficalerts", "app", new HashMap<String, Integer>() {{put("Entity", 9); put("device_sim", 8); }}, -1, -2147483648));
    // The key is plural ("ShareFiles") and the class singular ("ShareFileActivity"). "Files" is
    // code 8.
    atlas.put("/App/ShareFiles", RouteMeta.build(RouteType.ACTIVITY, ShareFileActivity.class, "/app/sharefiles", "app", new HashMap<String, Integer>() {{put("Files", 8); }}, -1, -2147483648));
    // "type" 3 and "Files" 8. "Files" has code 8 in both sharing routes.
    atlas.put("/App/ShareSelect", RouteMeta.build(RouteType.ACTIVITY, ShareSelectActivity.class, "/app/shareselect", "app", new HashMap<String, Integer>() {{put("type", 3); put("Files", 8); }}, -1, -2147483648));
    atlas.put("/App/ShopApplyFilter", RouteMeta.build(RouteType.ACTIVITY, ShopApplyFilterActivity.class, "/app/shopapplyfilter", "app", null, -1, -2147483648));
    atlas.put("/App/ShopApplyHome", RouteMeta.build(RouteType.ACTIVITY, ShopApplyHomeActivity.class, "/app/shopapplyhome", "app", null, -1, -2147483648));
    // "Shop" code 3 and "type" code 3.
    atlas.put("/App/ShopArticles", RouteMeta.build(RouteType.ACTIVITY, ShopArticlesActivity.class, "/app/shoparticles", "app", new HashMap<String, Integer>() {{put("Shop", 3); put("type", 3); }}, -1, -2147483648));
    // The key "ShopCameraManage" maps to ShopDeviceManageActivity. Its extras are "showCamera" 0,
    // "bean" 9 and "ShopId" 3.
    atlas.put("/App/ShopCameraManage", RouteMeta.build(RouteType.ACTIVITY, ShopDeviceManageActivity.class, "/app/shopcameramanage", "app", new HashMap<String, Integer>() {{put("showCamera", 0); put("bean", 9); put("ShopId", 3); }}, -1, -2147483648));
    // Four extras: "vendorType" 3, "single" 0, "Shop_status" 3 and "status" 3.
    atlas.put("/App/ShopCommonSelect", RouteMeta.build(RouteType.ACTIVITY, ShopCommonSelectActivity.class, "/app/shopcommonselect", "app", new HashMap<String, Integer>() {{put("vendorType", 3); put("single", 0); put("Shop_status", 3); put("status", 3); }}, -1, -2147483648));
    // "Shop" code 9.
    atlas.put("/App/ShopDecorateManagement", RouteMeta.build(RouteType.ACTIVITY, ShopDecorateManagementActivity.class, "/app/shopdecoratemanagement", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    // Declares no extras, unlike most of the shop-scoped routes around it.
    atlas.put("/App/ShopDetails", RouteMeta.build(RouteType.ACTIVITY, ShopDetailsActivity.class, "/app/shopdetails", "app", null, -1, -2147483648));
    // "Shop" code 9.
    atlas.put("/App/ShopDisplayManagement", RouteMeta.build(RouteType.ACTIVITY, ShopDisplayManagementActivity.class, "/app/shopdisplaymanagement", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    // "Shop" code 3.
    atlas.put("/App/ShopEmployeePerformance", RouteMeta.build(RouteType.ACTIVITY, ShopEmployeePerformanceActivity.class, "/app/shopemployeeperformance", "app", new HashMap<String, Integer>() {{put("Shop", 3); }}, -1, -2147483648));
    // The key "ShopHelper" resolves to shop.DisplayManagementActivity, named in full because the
    // simple name DisplayManagementActivity is imported from the article package. Its extra is
    // "Shop" with code 9.
    atlas.put("/App/ShopHelper", RouteMeta.build(RouteType.ACTIVITY, com.bravedex.management.shop.view.shop.DisplayManagementActivity.class, "/app/shophelper", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    atlas.put("/App/ShopLocation", RouteMeta.build(RouteType.ACTIVITY, ShopLocationActivity.class, "/app/shoplocation", "app", null, -1, -2147483648));
    // Takes "id", code 3.
    atlas.put("/App/ShopLogisticsBill", RouteMeta.build(RouteType.ACTIVITY, ShopLogisticsBillActivity.class, "/app/shoplogisticsbill", "app", new HashMap<String, Integer>() {{put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/ShopManage", RouteMeta.build(RouteType.ACTIVITY, ShopManageActivity.class, "/app/shopmanage", "app", null, -1, -2147483648));
    // "Shop" code 9.
    atlas.put("/App/ShopOrderList", RouteMeta.build(RouteType.ACTIVITY, ShopOrderListActivity.class, "/app/shoporderlist", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    // "Shop" 9 and "year" 8.
    atlas.put("/App/ShopPerformance", RouteMeta.build(RouteType.ACTIVITY, ShopPerformanceActivity.class, "/app/shopperformance", "app", new HashMap<String, Integer>() {{put("Shop", 9); put("year", 8); }}, -1, -2147483648));
    // "Shop" code 9.
    atlas.put("/App/ShopQuoteChart", RouteMeta.build(RouteType.ACTIVITY, ShopQuoteChartActivity.class, "/app/shopquotechart", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    atlas.put("/App/ShopQuoteList", RouteMeta.build(RouteType.ACTIVITY, ShopQuoteListActivity.class, "/app/shopquotelist", "app", null, -1, -2147483648));
    atlas.put("/App/ShopQuoteTypeChart", RouteMeta.build(RouteType.ACTIVITY, ShopQuoteTypeChartActivity.class, "/app/shopquotetypechart", "app", null, -1, -2147483648));
    // "Shop" code 3 and "type" code 3.
    atlas.put("/App/ShopQuoteTypeList", RouteMeta.build(RouteType.ACTIVITY, ShopQuoteTypeListActivity.class, "/app/shopquotetypelist", "app", new HashMap<String, Integer>() {{put("Shop", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/ShopRepairDetails", RouteMeta.build(RouteType.ACTIVITY, ShopRepairDetailsActivity.class, "/app/shoprepairdetails", "app", null, -1, -2147483648));
    // "filter" code 9.
    atlas.put("/App/ShopRepairFilter", RouteMeta.build(RouteType.ACTIVITY, ShopRepairFilterActivity.class, "/app/shoprepairfilter", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    atlas.put("/App/ShopRepairs", RouteMeta.build(RouteType.ACTIVITY, ShopRepairsActivity.class, "/app/shoprepairs", "app", null, -1, -2147483648));
    // "Shop" code 9.
    atlas.put("/App/ShopSalesManagement", RouteMeta.build(RouteType.ACTIVITY, ShopSalesManagementActivity.class, "/app/shopsalesmanagement", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    // The key "ShopSalesmenList" maps to ShopSalesmenActivity. Its detail counterpart is
    // registered under the spaced key at the top of this method.
    atlas.put("/App/ShopSalesmenList", RouteMeta.build(RouteType.ACTIVITY, ShopSalesmenActivity.class, "/app/shopsalesmenlist", "app", null, -1, -2147483648));
    // "/App/Shops" and "/App/Shops2" resolve to two different classes, ShopsActivity and
    // ShopListActivity.
    atlas.put("/App/Shops", RouteMeta.build(RouteType.ACTIVITY, ShopsActivity.class, "/app/shops", "app", null, -1, -2147483648));
    atlas.put("/App/Shops2", RouteMeta.build(RouteType.ACTIVITY, ShopListActivity.class, "/app/shops2", "app", null, -1, -2147483648));
    // Takes "PageType" rather than "filter".
    atlas.put("/App/ShopsFilter", RouteMeta.build(RouteType.ACTIVITY, ShopsFilterActivity.class, "/app/shopsfilter", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    atlas.put("/App/SimList", RouteMeta.build(RouteType.ACTIVITY, SimListActivity.class, "/app/simlist", "app", null, -1, -2147483648));
    // "filter" code 9.
    atlas.put("/App/SpendingHere", RouteMeta.build(RouteType.ACTIVITY, SpendingHereActivity.class, "/app/spendinghere", "app", new HashMap<String, Integer>() {{put("filter", 9); }}, -1, -2147483648));
    // "name" 8 and "id" 3.
    atlas.put("/App/SubmitQuoteApproval", RouteMeta.build(RouteType.ACTIVITY, SubmitQuoteApprovalActivity.class, "/app/submitquoteapproval", "app", new HashMap<String, Integer>() {{put("name", 8); put("id", 3); }}, -1, -2147483648));
    atlas.put("/App/TaskAccept", RouteMeta.build(RouteType.ACTIVITY, TaskAcceptActivity.class, "/app/taskaccept", "app", null, -1, -2147483648));
    // "critical" is code 3 and "fails" is code 8.
    atlas.put("/App/TaskDemand", RouteMeta.build(RouteType.ACTIVITY, TaskDemandActivity.class, "/app/taskdemand", "app", new HashMap<String, Integer>() {{put("critical", 3); put("fails", 8); }}, -1, -2147483648));
    // The plural key "TaskDetails" maps to TaskDetailActivity. "owner" is code 3.
    atlas.put("/App/TaskDetails", RouteMeta.build(RouteType.ACTIVITY, TaskDetailActivity.class, "/app/taskdetails", "app", new HashMap<String, Integer>() {{put("owner", 3); }}, -1, -2147483648));
    atlas.put("/App/TaskHome", RouteMeta.build(RouteType.ACTIVITY, TaskHomeActivity.class, "/app/taskhome", "app", null, -1, -2147483648));
    atlas.put("/App/TaskPostpone", RouteMeta.build(RouteType.ACTIVITY, TaskPostponeActivity.class, "/app/taskpostpone", "app", null, -1, -2147483648));
    // "Task" code 9.
    atlas.put("/App/TaskTransfer", RouteMeta.build(RouteType.ACTIVITY, TaskTransferActivity.class, "/app/tasktransfer", "app", new HashMap<String, Integer>() {{put("Task", 9); }}, -1, -2147483648));
    // The key "Tasks" maps to TaskRootActivity and takes "PageType".
    atlas.put("/App/Tasks", RouteMeta.build(RouteType.ACTIVITY, TaskRootActivity.class, "/app/tasks", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    atlas.put("/App/UpdateCompanyInfo", RouteMeta.build(RouteType.ACTIVITY, UpdateCompanyInfoActivity.class, "/app/updatecompanyinfo", "app", null, -1, -2147483648));
    // Four extras: "Title" 8, "isNew" 0, "type" 3 and "bean" 9.
    atlas.put("/App/UpdateDepartment", RouteMeta.build(RouteType.ACTIVITY, UpdateDepartmentActivity.class, "/app/updatedepartment", "app", new HashMap<String, Integer>() {{put("Title", 8); put("isNew", 0); put("type", 3); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/UpdatePassWord", RouteMeta.build(RouteType.ACTIVITY, UpdatePassWordActivity.class, "/app/updatepassword", "app", null, -1, -2147483648));
    atlas.put("/App/UserAgreement", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/app/useragreement", "app", null, -1, -2147483648));
    // Takes "PageType" and "bean".
    atlas.put("/App/VendorDetails", RouteMeta.build(RouteType.ACTIVITY, VendorDetailsActivity.class, "/app/vendordetails", "app", new HashMap<String, Integer>() {{put("PageType", 3); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/VendorManage", RouteMeta.build(RouteType.ACTIVITY, VendorManageActivity.class, "/app/vendormanage", "app", null, -1, -2147483648));
    // "id" and "type", both code 3.
    atlas.put("/App/VendorMembers", RouteMeta.build(RouteType.ACTIVITY, VendorMembersActivity.class, "/app/vendormembers", "app", new HashMap<String, Integer>() {{put("id", 3); put("type", 3); }}, -1, -2147483648));
    // "department" is code 3, the same as AddWarehouseMember.
    atlas.put("/App/WarehouseAddressBook", RouteMeta.build(RouteType.ACTIVITY, WarehouseAddressBookActivity.class, "/app/warehouseaddressbook", "app", new HashMap<String, Integer>() {{put("department", 3); }}, -1, -2147483648));
    // The warehouse detail takes "bean", code 9.
    atlas.put("/App/WarehouseDetails", RouteMeta.build(RouteType.ACTIVITY, WarehouseDetailsActivity.class, "/app/warehousedetails", "app", new HashMap<String, Integer>() {{put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/WarehouseManagement", RouteMeta.build(RouteType.ACTIVITY, WarehouseManagementActivity.class, "/app/warehousemanagement", "app", null, -1, -2147483648));
    // "Amount" is code 8.
    atlas.put("/App/WaybillInsured", RouteMeta.build(RouteType.ACTIVITY, WaybillInsuredActivity.class, "/app/waybillinsured", "app", new HashMap<String, Integer>() {{put("Amount", 8); }}, -1, -2147483648));
    // "Title" and "url" are both code 8. "Title" has code 8 in UpdateDepartment too.
    atlas.put("/App/WebView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", new HashMap<String, Integer>() {{put("Title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/App/Welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/app/welcome", "app", null, -1, -2147483648));
    // "catalog" is code 3 and "type" is code 3.
    atlas.put("/App/WorkFlowList", RouteMeta.build(RouteType.ACTIVITY, WorkFlowListActivity.class, "/app/workflowlist", "app", new HashMap<String, Integer>() {{put("catalog", 3); put("type", 3); }}, -1, -2147483648));
    atlas.put("/App/WorkReport", RouteMeta.build(RouteType.ACTIVITY, WorkReportActivity.class, "/app/workreport", "app", null, -1, -2147483648));
    atlas.put("/App/WorkReportDetails", RouteMeta.build(RouteType.ACTIVITY, WorkReportDetailsActivity.class, "/app/workreportdetails", "app", null, -1, -2147483648));
    // Keys whose segment after "/App/" starts with a lower-case letter, like this one, are listed
    // after all upper-case keys. The order of puts has no effect on lookups by distinct keys.
    // Extras: "owner" 3 and "id" 3.
    atlas.put("/App/acceptanceReportDetails", RouteMeta.build(RouteType.ACTIVITY, AcceptanceReportDetailsActivity.class, "/app/acceptancereportdetails", "app", new HashMap<String, Integer>() {{put("owner", 3); put("id", 3); }}, -1, -2147483648));
    // The key "addShopSalesment" maps to NewShopSalesmentActivity and takes "PageType".
    atlas.put("/App/addShopSalesment", RouteMeta.build(RouteType.ACTIVITY, NewShopSalesmentActivity.class, "/app/addshopsalesment", "app", new HashMap<String, Integer>() {{put("PageType", 3); }}, -1, -2147483648));
    // The key "dynamic_details" maps to LogDetailsActivity.
    atlas.put("/App/dynamic_details", RouteMeta.build(RouteType.ACTIVITY, LogDetailsActivity.class, "/app/dynamic_details", "app", null, -1, -2147483648));
    // The underscored key stays underscored in the path.
    atlas.put("/App/external_organization", RouteMeta.build(RouteType.ACTIVITY, ExternalOrganizationActivity.class, "/app/external_organization", "app", null, -1, -2147483648));
    atlas.put("/App/internal_organization", RouteMeta.build(RouteType.ACTIVITY, InternalOrganizationActivity.class, "/app/internal_organization", "app", null, -1, -2147483648));
    // The key "newLog" maps to NewLogActivity. Its extras are "Entity" 9, "source" 3, "type" 3 and
    // "bean" 9.
    atlas.put("/App/newLog", RouteMeta.build(RouteType.ACTIVITY, NewLogActivity.class, "/app/newlog", "app", new HashMap<String, Integer>() {{put("Entity", 9); put("source", 3); put("type", 3); put("bean", 9); }}, -1, -2147483648));
    atlas.put("/App/newShop", RouteMeta.build(RouteType.ACTIVITY, NewShopActivity.class, "/app/newshop", "app", null, -1, -2147483648));
    // "ShopProject" 9, "type" 3 and "bean" 9.
    atlas.put("/App/newTask", RouteMeta.build(RouteType.ACTIVITY, NewTaskActivity.class, "/app/newtask", "app", new HashMap<String, Integer>() {{put("ShopProject", 9); put("type", 3); put("bean", 9); }}, -1, -2147483648));
    // Five extras: "Task" 9, "Report" 9, "Parent" 3, "contract" 3 and "type" 3.
    atlas.put("/App/newTemporaryTask", RouteMeta.build(RouteType.ACTIVITY, NewTemporaryTaskActivity.class, "/app/newtemporarytask", "app", new HashMap<String, Integer>() {{put("Task", 9); put("Report", 9); put("Parent", 3); put("contract", 3); put("type", 3); }}, -1, -2147483648));
    // Five extras. "ClientBean" is the only name with code 10, and "catalog" is code 9 here though
    // code 3 elsewhere. "Entity" 9, "id" 3 and "type" 3 keep their usual codes.
    atlas.put("/App/newVendor", RouteMeta.build(RouteType.ACTIVITY, NewVendorActivity.class, "/app/newvendor", "app", new HashMap<String, Integer>() {{put("Entity", 9); put("ClientBean", 10); put("catalog", 9); put("id", 3); put("type", 3); }}, -1, -2147483648));
    // "Entity" 9 and "FormType" 3.
    atlas.put("/App/openShopApply", RouteMeta.build(RouteType.ACTIVITY, OpenShopApplyActivity.class, "/app/openshopapply", "app", new HashMap<String, Integer>() {{put("Entity", 9); put("FormType", 3); }}, -1, -2147483648));
    // Open-shop detail uses the shared id/PageType/Notification trio.
    atlas.put("/App/openShopApplyDetails", RouteMeta.build(RouteType.ACTIVITY, OpenShopApplyDetailsActivity.class, "/app/openshopapplydetails", "app", new HashMap<String, Integer>() {{put("id", 3); put("PageType", 3); put("Notification", 9); }}, -1, -2147483648));
    atlas.put("/App/openShopApplyList", RouteMeta.build(RouteType.ACTIVITY, OpenShopApplyListActivity.class, "/app/openshopapplylist", "app", null, -1, -2147483648));
    // The key "paymentManagement" maps to PaymentManageActivity.
    atlas.put("/App/paymentManagement", RouteMeta.build(RouteType.ACTIVITY, PaymentManageActivity.class, "/app/paymentmanagement", "app", null, -1, -2147483648));
    // Three extras: "ProjectBean" 9, "source" 3 and "projectId" 3.
    atlas.put("/App/projectDetails", RouteMeta.build(RouteType.ACTIVITY, ProjectDetailActivity.class, "/app/projectdetails", "app", new HashMap<String, Integer>() {{put("ProjectBean", 9); put("source", 3); put("projectId", 3); }}, -1, -2147483648));
    atlas.put("/App/projectList", RouteMeta.build(RouteType.ACTIVITY, ProjectListActivity.class, "/app/projectlist", "app", null, -1, -2147483648));
    // The key "selectObject" maps to SearchObjectActivity, whose name says search, not select.
    // Callers must use the key.
    atlas.put("/App/selectObject", RouteMeta.build(RouteType.ACTIVITY, SearchObjectActivity.class, "/app/selectobject", "app", null, -1, -2147483648));
    // The key "selectProjectTask" maps to SelectProcessTaskActivity. "contract" is code 3.
    atlas.put("/App/selectProjectTask", RouteMeta.build(RouteType.ACTIVITY, SelectProcessTaskActivity.class, "/app/selectprojecttask", "app", new HashMap<String, Integer>() {{put("contract", 3); }}, -1, -2147483648));
    // The key "selectSimpleObject" maps to SimpleContractsActivity.
    atlas.put("/App/selectSimpleObject", RouteMeta.build(RouteType.ACTIVITY, SimpleContractsActivity.class, "/app/selectsimpleobject", "app", null, -1, -2147483648));
    // The key "selectTask" maps to CommonProjectTasksActivity.
    atlas.put("/App/selectTask", RouteMeta.build(RouteType.ACTIVITY, CommonProjectTasksActivity.class, "/app/selecttask", "app", null, -1, -2147483648));
    // "Type" with a capital T is a different extra name from "type", since keys are
    // case-sensitive. Here it is code 3, and "isOneCheck" is code 0.
    atlas.put("/App/selectUsers", RouteMeta.build(RouteType.ACTIVITY, SelectUsersActivity.class, "/app/selectusers", "app", new HashMap<String, Integer>() {{put("Type", 3); put("isOneCheck", 0); }}, -1, -2147483648));
    // The key "selectUsers2" maps to SelectUser2Activity. "single" is code 0.
    atlas.put("/App/selectUsers2", RouteMeta.build(RouteType.ACTIVITY, SelectUser2Activity.class, "/app/selectusers2", "app", new HashMap<String, Integer>() {{put("single", 0); }}, -1, -2147483648));
    // "order" is code 9 here, unlike DecorationProjectDetails' code 3.
    atlas.put("/App/setSubContractTime", RouteMeta.build(RouteType.ACTIVITY, SetSubContractTimeActivity.class, "/app/setsubcontracttime", "app", new HashMap<String, Integer>() {{put("order", 9); }}, -1, -2147483648));
    // The key "setWifiPsw" maps to SetUpWifiPassWordActivity. "Seq" is code 8.
    atlas.put("/App/setWifiPsw", RouteMeta.build(RouteType.ACTIVITY, SetUpWifiPassWordActivity.class, "/app/setwifipsw", "app", new HashMap<String, Integer>() {{put("Seq", 8); }}, -1, -2147483648));
    // "Shop" code 9 for the shop task screen.
    atlas.put("/App/shopTaskManage", RouteMeta.build(RouteType.ACTIVITY, ShopTaskManageActivity.class, "/app/shoptaskmanage", "app", new HashMap<String, Integer>() {{put("Shop", 9); }}, -1, -2147483648));
    // The key "/App/vendors" maps to H_VendorsActivity, which declares no extras.
    atlas.put("/App/vendors", RouteMeta.build(RouteType.ACTIVITY, H_VendorsActivity.class, "/app/vendors", "app", null, -1, -2147483648));
  }
}

/*
 * Collects, in one singleton, the route path strings that the ARouter library uses to find
 * screens. A page is registered under one of these strings, and callers navigate by the same
 * string, so both sides must use the identical constant. Every value is a compile-time constant:
 * it can appear as an annotation argument, and Kotlin inlines the text at each use site. Almost
 * all paths start with the segment "/App" and four start with "/IM". ARouter by default takes that
 * first segment as the route group, so the two sets load as separate groups.
 */
package com.norbemex.baselibrary.arouter

/**
 * The object holds only const members, so it has no state and no initialization order. Reading a
 * constant never touches the object instance at run time, because each use site already carries
 * the literal text.
 */
object ARouterUrl {

    /**
     * ARouter takes the group from the text between the first two slashes, so every path here
     * needs the leading slash and a second segment. Matching is by exact, case-sensitive string:
     * "/App/external_organization" and "/App/External_Organization" would be two unrelated routes.
     */
    const val EXTERNAL_ORGANIZATION = "/App/external_organization"
    const val INTERNAL_ORGANIZATION = "/App/internal_organization"

    /**
     * The explicit String type changes nothing. A const val set from a string literal is a String
     * either way, so typed and untyped constants in this object behave the same.
     */
    const val WEBVIEW: String = "/App/WebView"

    /**
     * Paths mix snake case, lower camel case and upper camel case in their second segment. The
     * style carries no meaning for ARouter; only the exact characters must match those the target
     * page is registered with.
     */
    const val DYNAMIC_DETAILS = "/App/dynamic_details"
    const val ADD_SHOP_SALESMENT = "/App/addShopSalesment"

    const val ORGANIZATION_COMMON_SELECT = "/App/OrganizationCommonSelect"

    const val WORK_TYPE_LIST: String = "/App/WorkTypes"

    const val EXPRESS_ADDRESS_DETAIL = "/App/ExpressAddressDetail"

    const val HOT_WORDS_SETTING = "/App/HotWordsSetting"

    const val COMPANY_INFO: String = "/App/CompanyInfo"

    const val PAYMENT_MANAGEMENT = "/App/paymentManagement"

    const val ALTERATIONS = "/App/alterations"

    const val SET_WIFI_PSW = "/App/setWifiPsw"

    const val QUOTE_TABLE_DETAILS = "/App/QuoteTableDetails"

    /**
     * The constant's name and its path text differ. Only the value "/App/QrCode" takes part in
     * routing, so renaming the constant changes source code only, while editing the string moves
     * the route.
     */
    const val SCAN_IT = "/App/QrCode"

    const val PROJECT_LIST: String = "/App/projectList"

    const val CREATE_OR_EDIT_WORK_FLOW = "/App/CreateOrEditWorkFlow"

    const val CRITICAL_TASK_ACCEPTANCE = "/App/CriticalTaskAcceptance"

    const val ORDER_TASK = "/App/OrderTask"

    const val ARTICLE_DETAILS = "/App/ArticleDetails"

    const val TASK_DEMAND = "/App/TaskDemand"

    const val SALES_OR_CASE_ARTICLE_DETAIL = "/App/SalesOrCaseArticleDetail"

    const val SUBMIT_QUOTE_APPROVAL = "/App/SubmitQuoteApproval"

    const val EDIT_APPROVAL_FLOW = "/App/EditApprovalFlow"
    //工地日志
    const val LOGS = "/App/Logs"

    /**
     * The lower-case "n" is part of the route. A lookup for "/App/NewLog" would not reach a page
     * registered as "/App/newLog", so copy the value exactly when registering or calling.
     */
    const val NEW_LOG = "/App/newLog"

    const val FIND_PASSWORD = "/App/FindPassword"

    /**
     * Because const values are inlined, a changed path reaches only code that is rebuilt against
     * the new value. Any module built with the old text keeps asking for the old route.
     */
    const val PROJECT_DETAILS = "/App/projectDetails"
    /**
     * Names here mix upper snake case and camel case. Both are ordinary const vals, and the naming
     * style has no effect on how the path is resolved.
     */
    const val CheckinManagement: String = "/App/CheckinManagement"

    const val WORK_REPORT_DETAILS = "/App/WorkReportDetails"

    const val DECORATION_PROJECT_DETAILS = "/App/DecorationProjectDetails"

    const val ROUTINE_APPLY_DETAILS = "/App/RoutineAppDetails"

    const val QUOTE_DETAIL = "/App/QuoteDetail"

    const val LOGISTICS_MANAGE_HOME = "/App/LogisticsManageHome"

    const val EXPRESS_LIST = "/App/ExpressList"

    const val ACCEPTANCE_REPORT_DETAILS = "/App/acceptanceReportDetails"

    const val TASK_HOME = "/App/TaskHome"

    const val SCHEDULING_LIST = "/App/SchedulingList"

    const val NEW_EXPRESS_ADDRESS = "/App/NewExpressAddress"

    const val REGISTER_TYPE: String = "/App/RegisterType"

    const val APPROVED_QUOTES = "/App/ApprovedQuote"

    const val SHOP_ARTICLES = "/App/ShopArticles"

    const val PROJECT_QUOTE_LIST = "/App/ProjectQuoteList"

    const val EXPENSE_APPLY_LIST = "/App/ExpenseApplyList"

    const val CAMERAS_BIND_SHOP = "/App/CamerasBindShop"

    const val AGENT_SHOP_FILTER: String = "/App/AgentShopFilter"

    /**
     * The first segment "IM" instead of "App" puts this route in its own default group. A page
     * annotated with this path is filed under "IM" and found by that group, not by the "App"
     * routes.
     */
    const val GROUP_ACTVITY = "/IM/group"

    const val MY_TASK_LIST = "/App/MyTaskList"

    const val CHANGE_MOBILE = "/App/ChangeMobile"

    const val LOGISTICS = "/App/Logistics"

    const val IMAGES = "/App/Images"

    const val DEPARTMENT_MEMBERS = "/App/DepartmentMembers"

    const val HOME_QUOTE_MANAGE = "/App/HomeQuoteManage"

    const val NEW_TEMPORARY_TASK = "/App/newTemporaryTask"

    const val CHANGE_PASSWORD = "/App/ChangePassWord"

    const val CAMERA_UNBOUND_DETAILS = "/App/CameraUnboundDetails"

    const val MINE_SETTING = "/App/MineSetting"

    const val ADD_VENDOR_MEMBER = "/App/AddVendorMember"

    /**
     * 公共多选界面
     */
    const val COMMON_SELECT = "/App/CommonSelect"

    const val DISPLAY_MANAGEMENT = "/App/DisplayManagement"

    const val ARTICLES_FILTER = "/App/ArticlesFilter"

    const val FLOW_POOL_WARNING = "/App/FlowPoolWarning"

    const val REGIONAL_ORGANIZATION = "/App/RegionalOrganization"

    const val SALE_AGENTS = "/App/SaleAgents"

    /**
     * The "App" inside the second segment is plain text. It does not affect the group, which comes
     * only from the text before the second slash, so this route still belongs to the "App" group.
     */
    const val CAMERA_BILL_DETAILS = "/App/AppCameraBillDetails"

    const val CAMERA_LIST: String = "/App/CameraList"

    const val ACCEPTANCE_REPORTS_FILTER = "/App/AcceptanceReportsFilter"

    const val FLOW_POOL = "/App/FlowPool"

    const val ARTICLE_RECEIPTS = "/App/ArticleReceipts"

    /**
     * The value says "NewInternalMember" while the name says ADD_INTERNAL_MEMBER. When tracing
     * which page opens, search for the path text. Searching for the constant name only finds the
     * places that navigate.
     */
    const val ADD_INTERNAL_MEMBER = "/App/NewInternalMember"

    const val PROJECT_TEAM = "/App/ProjectTeam"

    const val SHOP_TASK_MANAGE = "/App/shopTaskManage"

    const val DISPLAY_INSPECTION_DETAILS = "/App/DisplayInspectionDetails"

    const val NEW_AGENT: String = "/App/NewAgent"

    //工地快递
    const val NEW_EXPRESS_DELIVERY = "/App/NewExpressDelivery"

    const val ADD_DEPARTMENT = "/App/AddDepartment"

    const val NEW_RECTIFICATION_TASK = "/App/NewRectificationTask"

    const val NEW_TASK = "/App/newTask"

    const val Edit_Common = "/App/Edit_Edit_Common"

    const val AGENT_SHOP_LIST = "/App/AgentShops"

    const val PROCESS_DETAILS = "/App/ProcessDetails"

    /**
     * 注册企业
     */
    const val REGISTER_ENTERPRISE = "/App/RegisterEnterprise"

    const val CRUCIAL_TASK_HOTWORDS_SETTING = "/App/CrucialTaskHotWordsSetting"

    const val DISPLAY_INSPECTION = "/App/DisplayInspection"

    const val ACCEPTANCE_REPORTS = "/App/AcceptanceReport"

    const val NEW_LOGISTICS_COMPLAINTS = "/App/NewLogisticsComplaints"

    const val MAIL_RECORD = "/App/MailRecord"

    const val PAYMENT_APPLY_LIST = "/App/PaymentApplyList"

    const val MARK_PAYMENT: String = "/App/MarkPayment"

    /**
     * 更新授权公司信息
     */
    const val UPDATE_COMPANY_INFO = "/App/UpdateCompanyInfo"

    const val NOTIFICATION_TASK_OPERATION = "/App/NotificationTaskOperation"

    const val ORDER_QUOTE = "/App/OrderQuote"

    const val NEW_CONSTRUCTION_ORDER = "/App/NewConstructionOrder"

    const val VENDOR_DETAILS = "/App/VendorDetails"

    const val HOME_QUOTE_FILTER = "/App/HomeQuoteFilter"

    const val COVER_PICTURE = "/App/CoverPicture"

    const val EDIT_REGIONAL_MANAGER = "/App/EditRegionalManager"

    // 销售管理
    const val SALES_MANAGEMENT_HOME = "/App/SalesManagementHome"

    const val SHOP_EMPLOYEE_PERFORMANCE = "/App/ShopEmployeePerformance"

    const val CPE_BIND_SHOP: String = "/App/CpeBindShop"

    const val CRUCIAL_TASK_HOTWORDS = "/App/CrucialTaskHotWords"

    /**
     * 选择执行人
     */
    const val SELECT_USERS2: String = "/App/selectUsers2"

    const val QUOTE_PAYMENT_APPLY_LIST = "/App/QuotePaymentApplyList"

    const val NEW_DISPLAY_INSPECTION = "/App/NewDisplayInspection"

    const val MemberMoreEdit = "/App/MemberMoreEdit"

    const val SALES_DAILY = "/App/SalesDaily"

    const val NEW_VENDOR = "/App/newVendor"

    const val DEVICE_SEQ_OPERATE = "/App/DeviceSeqOperate"

    const val SALES_MANAGEMENT = "/App/SalesManagement"

    const val LEAD_FIRST: String = "/App/LeadFirst"

    const val REGISTER_PERSONAL: String = "/App/RegisterPersonal"

    const val SETUP_TRAFFIC_ALERTS = "/App/SetUpTrafficAlerts"

    const val COMPLETION_REVIEW_DETAILS = "/App/CompletionReviewDetails"

    // 客户管理
    const val ClientsManagement = "/App/ClientsManagement"

    /**
     * This is also under "/IM". If the first segment were changed here but not at the page's
     * registration, the lookup would search the wrong group and miss the page.
     */
    const val IM_CONTACTS: String = "/IM/Contacts"

    const val DISPLAY_SHOPLIST_FILTER: String = "/App/DisplayShopListFilter"

    // 合同金额和签约开工时间
    const val SET_SUBCONTRACT_TIME = "/App/setSubContractTime"

    const val MEMBER_DETAILS = "/App/MemberDetails"

    const val SHOP_QUOTE_LIST = "/App/ShopQuoteList"

    const val COMPLETION_REVIEW = "/App/CompletionReview"

    const val SHOP_QUOTE_TYPE_LIST = "/App/ShopQuoteTypeList"

    const val PROJECT_PROCESS = "/App/ProjectProcess"

    const val EXPENDITURE_STATISTICS = "/App/ExpenditureStatistics"

    const val PROJECT_COMPLETED_APPLY_DETAIL = "/App/ProjectCompletedApplyDetail"

    const val ORDER_MANAGE = "/App/OrderManage"

    const val NEW_FOLDER = "/App/NewFolder"

    const val DECORATION_ACCEPTANCE = "/App/DecorationAcceptance"

    // 申请公共
    const val ROUTINE_APP_COMMON = "/App/RoutineAppCommon"

    const val PROJECT_DYNAMIC = "/App/ProjectDynamic"

    const val SHOP_MANAGE = "/App/ShopManage"

    const val PROJECT_LIST_FILTER = "/App/ProjectListFilter"

    const val ENTER_HISTORICAL_QUOTE = "/App/EnterHistoricalQuote"

    const val REGIONAL_PERSONNEL_DETAILS = "/App/RegionalPersonnelDetails"

    const val CONSTRUCTION_ORDER_DETAILS = "/App/ConstructionOrderDetails"

    const val CPE_UNBOUND_DETAILS = "/App/CpeUnboundDetails"

    const val DECORATE_MANAGEMENT = "/App/DecorateManagement"

    const val WORK_REPORT = "/App/WorkReport"

    const val CONSTRUCTION_ORDER = "/App/ConstructionOrder"

    /**
     * Lower snake case in the path must be repeated exactly. ALTERATION_DETAILS further down uses
     * "/App/alteration_details" in the same style, so the two pages share that convention.
     */
    const val ALTERATION_MANAGE = "/App/alteration_manage"

    //结件申请
    const val PROJECT_COMPLETED_APPLY = "/App/ProjectCompletedApply"

    const val CPE_LIST = "/App/CpeList"

    const val PROJECT_LOCATION = "/App/ProjectLocation"

    const val SHOPS = "/App/Shops"

    /**
     * SHOPS and SHOPS2 hold different strings, so ARouter treats them as two unrelated routes. If
     * two constants held the same text, both would open whatever single page is registered under
     * it.
     */
    const val SHOPS2 = "/App/Shops2"

    const val DISPLAY_SHOP_LIST = "/App/DisplayShopList"

    const val PERFORMANCE_MANAGEMENT = "/App/PerformanceManagement"

    const val LOGISTICS_BILL_DETAILS = "/App/LogisticsBillDetails"

    const val QUOTE_DETAIL_CHART = "/App/QuoteDetailChart"

    const val CREATE_COMPANY = "/App/CreateCompany"

    const val NEW_CRITICAL_TASK = "/App/NewCriticalTask"

    const val SHOP_QUOTE_CHART = "/App/ShopQuoteChart"

    const val SIM_LIST = "/App/SimList"

    /**
     * Upper case and an underscore in the second segment are kept as written. "/App/PAY_TYPE" only
     * matches a registration with exactly those capitals and that underscore.
     */
    const val PAY_TYPE = "/App/PAY_TYPE"

    const val WORK_FLOW_LIST = "/App/WorkFlowList"

    const val DEPARTMENT_LIST: String = "/App/DepartmentList"

    const val SPENDING_HERE = "/App/SpendingHere"

    const val ORDER_QUOTE_LIST = "/App/OrderQuoteList"

    const val REGIONAL_MANAGER = "/App/RegionalManager"

    const val EXPENDITURE_STATISTICS_FILTER = "/App/ExpenditureStatisticsFilter"

    const val CheckinDetails = "/App/CheckinDetails"

    const val LOGISTICS_BILL = "/App/LogisticsBill"

    const val ExternalContact = "/App/ExternalContact"

    const val NEW_SHOP = "/App/newShop"

    const val MemberEdit = "/App/MemberEdit"

    const val CONSTRUCTION_ORDER_MENU = "/App/ConstructionOrderMenu"

    const val SHARE_FILES = "/App/ShareFiles"

    const val CAMERAS_FILTER = "/App/CamerasFilter"

    const val QUOTE_COMMENT_LIST = "/App/QuoteCommentList"

    const val APP_MAIN = "/App/AppMain"

    const val SELECT_DEPARTMENT = "/App/SelectDepartment"

    const val EDIT_DEPARTMENT = "/App/EditDepartment"

    /**
     * The value "/App/Common_Apply" mixes capitals with an underscore. Spelling it
     * "/App/CommonApply" at a registration site would create a separate route that this constant
     * never reaches.
     */
    const val COMMON_APPLY = "/App/Common_Apply"

    const val CHANNEL_TYPE: String = "/App/ChannelType"

    const val QUOTE_TOTAL_CHART = "/App/QuoteTotalChart"

    const val APPROVAL_FLOW_DETAILS = "/App/ApprovalFlowDetails"

    const val SHOP_REPAIRS = "/App/ShopRepairs"

    const val QUOTE_ADD_COMMENT = "/App/QuoteAddComment"

    const val LOCAL_FILES = "/App/LocalFiles"

    const val NOTIFICATION_ACT = "/App/Notification"

    const val ARTICLES = "/App/Articles"

    const val TASK_POSTPONE = "/App/TaskPostpone"

    const val SELECT_APPLY_TYPE = "/App/SelectApplyType"

    const val LOGISTICS_STATISTIC = "/App/LogisticsStatistic"

    const val NEW_WAREHOUSE = "/App/NewWarehouse"

    const val WAREHOUSE_DETAILS = "/App/WarehouseDetails"

    const val SHOP_PERFORMANCE = "/App/ShopPerformance"

    const val ADD_SALE_AGENT_MEMBER = "/App/AddSaleAgentMember"

    const val MemberMoreDetails = "/App/MemberMoreDetails"
    /**
     * Underscores between capitalised words are ordinary characters in the path. Nothing in the
     * route lookup splits or normalises them.
     */
    const val INTERNAL_AND_WORK = "/App/Internal_And_Work"

    const val DOCUMENTATION_ROOT = "/App/DocumentationRoot"

    const val SHOP_LOCATION = "/App/ShopLocation"

    const val SALES_PERFORMANCE_TREND_CHART = "/App/SalesPerformanceTrendChart"

    const val WELCOME = "/App/Welcome"

    const val APPLY_PAYMENT_DETAILS = "/App/ApplyPaymentDetails"

    const val EDIT_LOGISTICS_CUSTOMER = "/App/EditLogisticsCustomer"

    const val ADDRESS_MANAGEMENT: String = "/App/AddressManagement"

    const val QUOTE_SHOP_DETAIL = "/App/QuoteShopDetail"

    const val SHOP_SALESMEN_LIST = "/App/ShopSalesmenList"

    const val PERFORMANCE_TREND_CHART = "/App/PerformanceTrendChart"

    //我的外勤更改范围
    const val AddCheckinAddress: String = "/App/AddCheckinAddress"

    const val LOGISTICS_BILL_LIST: String = "/App/LogisticsBillList"

    const val SALE_AGENT_DETAILS: String = "/App/SaleAgentDetails"

    //申请订单详情
    const val APPLY_COMMON_DETAILS = "/App/ApplyCommonDetails"

    const val RESPONSIBLE_QUOTES = "/App/ResponsibleQuotes"

    const val MAP_SELECT_ADDRESS = "/App/MapSelectAddress"

    const val SelectCheckinWifi: String = "/App/SelectCheckinWifi"

    const val SELECT_LOGISTICS_INFORMATION: String = "/App/SelectLogisticsInformation"

    const val CPE_BILL_DETAILS = "/App/AppCpeBillDetails"

    const val SELECT_OBJECT = "/App/selectObject"

    const val PAYMENT_APPLY_LIST_FILTER = "/App/PaymentApplyListFilter"

    const val PROJECT_CAMERA_LIST = "/App/ProjectCameraList"

    const val LOGISTICS_COMPLAINTS_DETAILS = "/App/LogisticsComplaintsDetails"

    const val INPUT_NEW_MOBILE = "/App/InputNewMobile"

    const val JOIN_OR_CREATE_TEAM = "/App/JoinOrCreateTeam"

    const val PERSONAL_DETAILS = "/App/PersonalDetails"

    const val WAYBILL_INSURED = "/App/WaybillInsured"

    const val ALTERATION_DETAILS = "/App/alteration_details"

    const val EditionList = "/App/EditionList"

    const val INPUT_CODE_ACT: String = "/App/InputCodeAct"

    const val SHOP_LOGISTICS_MANAGE = "/App/LogisticsManage"

    const val EXPENDITURE_STATISTICS_HOME = "/App/ExpenditureStatisticsHome"

    const val CAMERAS_MANAGE = "/App/CamerasManage"

    const val INSPECTION_PROJECT_LIST = "/App/InspectionProjectList"

    const val NEW_PROJECT = "/App/newProject"

    const val PERFORMANCE_REPORT_FILTER = "/App/PerformanceReportFilter"

    const val APPLY_REPAIRS_DETAILS = "/App/ApplyRepairsDetails"

    const val COMMON_HOT_WORDS = "/App/CommonHotWords"

    const val ADD_WAREHOUSE_MEMBER = "/App/AddWarehouseMember"

    /**
     * This is one of four "/IM" paths, with GROUP_ACTVITY, IM_CONTACTS and IM_GROUP_NAME_EDITING.
     * "/IM/Groups" and GROUP_ACTVITY's "/IM/group" differ in case and by the final "s", so they
     * are distinct routes.
     */
    const val IM_GROUPS: String = "/IM/Groups"

    const val IM_GROUP_NAME_EDITING: String = "/IM/GroupNameEditing"

    const val APP_AGREEMENT = "/App/AppAgreement"

    // 我的审批
    const val APPROVAL_HOME = "/App/ApprovalHome"

    // 审批流程
    const val APPROVAL_PROCESS = "/App/ApprovalProcess"

    // 选择审批 类型
    const val SELECT_WORKFLOW_CATALOG = "/App/SelectWorkflowCatalog"

    // 常规申请列表
    const val APPLYS = "/App/Applys"

    // 发起审批 申请落款
    const val APPLY_MENU = "/App/ApplyMenu"

    const val APPLY_SALES_SKILLS = "/App/ApplySalesSkills"

    // 旅费申请
    const val APPLY_TRAVEL_EXPENSES = "/App/ApplyTravelExpenses"

    // 费用报销
    const val APPLY_EXPENSE_DETAILS = "/App/ApplyExpenseDetails"

    // 选择门店
    const val SELECT_SHOP = "/App/SelectShop"

    // 选择范围
    const val SELECT_REGION = "/App/SelectRegion"

    // 费用申请
    const val APPLY_PAYMENT = "/App/ApplyPayment"

    // 管理（人员，部门）
    const val organization: String = "/App/organization"
    /**
     * The lower-case start of the name is only Kotlin naming. The path "/App/departmentManagement"
     * keeps the same lower-case "d", and that casing has to match the registration.
     */
    const val departmentManagement: String = "/App/departmentManagement"
    //  添加 人员 第1步骤 页面
    const val addWorker_setp1: String = "/App/addWorker_setp1"
    //  添加 人员 第2步骤 页面
    const val addWorker_setp2: String = "/App/addWorker_setp2"
    //  添加 人员 第3步骤 页面 完成 页面
    const val addWorker_setp3: String = "/App/addWorker_setp3"
    //  全部 内部员工
    const val WorkerMembers: String = "/App/WorkerMembers"

    //  添加 外部员工 申请账号
    const val addExternalStaff: String = "/App/ExternalStaff_step1"

    //  添加 外部员工  填写信息
    const val addEmployee_setp1: String = "/App/addEmployee_setp1"

    //  添加 外部员工  选择企业
    const val addEmployee_setp2: String = "/App/addEmployee_setp2"

    //  添加 外部员工  完成 页面
    const val addEmployee_setp3: String = "/App/addEmployee_setp3"

    /**
     * 仓库地址管理
     */
    const val WAREHOUSE_ADDRESS_BOOK: String = "/App/WarehouseAddressBook"

    /**
     * From here to the end, the constants are sorted by name in character-code order, so
     * upper-case names come before mixed-case ones with the same start. For example, CPE_DETAILS
     * precedes CheckinAddressSetting, and SALES_RANKING precedes SALE_AGENT_EDIT because "S" sorts
     * before "_". The order has no run-time effect.
     */
    const val ANNOUNCEMENT_APPLY = "/App/AnnouncementApply"
    const val APPLY_CLOSE_SHOP = "/App/ApplyCloseShop"
    const val APPLY_CLOSE_SHOP_DETAILS = "/App/ApplyCloseShopDetails"
    const val APPLY_CLOSE_SHOP_LIST = "/App/ApplyCloseShopList"
    const val APPLY_DECORATION_PAYMENT = "/App/ApplyDecorationPayment"
    const val APPLY_FOR_TRIAL = "/App/ApplyForTrial"
    const val APPROVAL_STEP = "/App/ApprovalStep"
    const val BIG_PICTURE = "/App/BigPicture"
    const val BRAND_OWNER_LIST = "/App/BrandOwnerList"
    /**
     * This pairs with CAMERA_BILL_DETAILS above. Both values carry "App" inside the second
     * segment, so a new related route would have to repeat it to stay parallel.
     */
    const val CAMERA_BILL = "/App/AppCameraBill"
    const val COMPANY_MESSAGE_DETAILS = "/App/CompanyMessageDetails"
    const val CONSTRUCTION_ORDER_FILTER = "/App/ConstructionOrderFilter"
    const val CONSTRUCTION_ORDER_SENDRECORD = "/App/ConstructionOrderSendRecord"
    /**
     * Like CAMERA_BILL, the value embeds "App" in its second segment. CPE_BILL_DETAILS above uses
     * "/App/AppCpeBillDetails" with the same prefix.
     */
    const val CPE_BILL = "/App/AppCpeBill"
    const val CPE_DETAILS = "/App/CpeDetails"
    const val CheckinAddressSetting = "/App/CheckinAddressSetting"
    const val CheckinNewScheduling = "/App/CheckinNewScheduling"
    const val CheckinSelectDate = "/App/CheckinSelectDate"
    const val CheckinStatusDetails = "/App/CheckinStatusDetails"
    const val DECORATION_LOG_LIST = "/App/DecorationLogs"
    const val DEVICE_BILL_MANAGEMENT = "/App/DeviceBillManagement"
    const val DEVICE_MANAGE = "/App/DeviceManage"
    const val EXPENSE_APPLY_LIST_FILTER = "/App/ExpenseApplyListFilter"
    const val ExternalManagement = "/App/ExternalManagement"
    const val JOIN_COMPANY = "/App/JoinTheCompany"
    const val JURISDICTION_SHOP = "/App/JurisdictionShop"
    const val LOCAL_FILE_SORT = "/App/LocalFileSort"
    /**
     * The name says ACTIVITY while the path ends in "LoginAct". Only the path string links a
     * caller to the registered page.
     */
    const val LOGIN_ACTIVITY = "/App/LoginAct"
    const val LOGISTICS_COMPLAINTS = "/App/LogisticsComplaints"
    const val LOGISTICS_COMPLAINTS_FILTER = "/App/LogisticsComplaintsFilter"
    const val LOGISTICS_FILTER = "/App/LogisticsFilter"
    const val LOGISTICS_INQUIRY = "/App/LogisticsInquiry"
    const val LOGISTICS_INQUIRY_FILTER = "/App/LogisticsInquiryFilter"
    const val LOGISTICS_INQUIRY_HOME = "/App/LogisticsInquiryHome"
    const val LOGISTICS_PROGRESS = "/App/LogisticsProgress"
    const val MAIL_ORDER_DETAILS = "/App/MailOrderDetails"
    const val NEW_AND_EDIT_REGIONAL = "/App/NewAndEditRegional"
    const val NEW_CONSTRUCTION_ORDER_STEP2 = "/App/NewConstructionOrderStep2"
    const val NEW_CRUCIAL_TASK_HOTWORD = "/App/NewCrucialTaskHotWord"
    const val NEW_EXPRESS_APPEAL = "/App/NewExpressAppeal"
    const val NEW_TASK_ACCEPTANCE_REPORT = "/App/NewTaskAcceptanceReport"
    /**
     * A sorted position means NEW_TASK_ROOT sits after NEW_TASK_ACCEPTANCE_REPORT and before
     * NewCheckinRule. A new constant added here should keep that character-code order, so the
     * block stays searchable by name.
     */
    const val NEW_TASK_ROOT = "/App/NewTaskRoot"
    const val NewCheckinRule = "/App/NewCheckinRule"
    const val OPEN_SHOP_APPLY = "/App/openShopApply"
    const val OPEN_SHOP_APPLY_DETAILS = "/App/openShopApplyDetails"
    const val OPEN_SHOP_APPLY_LIST = "/App/openShopApplyList"
    const val ORDER_DETAILS = "/App/OrderDetails"
    const val ORDER_QUOTE_LIST_FILTER = "/App/OrderQuoteListFilter"
    const val PERFORMANCE = "/App/Performance"
    const val PERFORMANCE_GOAL = "/App/PerformanceGoal"
    const val PERFORMANCE_REPORT = "/App/PerformanceReport"
    const val PROJECT_ORDERS = "/App/ProjectOrders"
    const val PROJECT_OVERVIEW = "/App/ProjectOverview"
    const val PROJECT_OVERVIEW_FILTER = "/App/ProjectOverViewFilter"
    const val PROJECT_QUOTE_FILTER = "/App/ProjectQuoteFilter"
    const val QUOTE_APPLY_DETAILS = "/App/QuoteApplyDetails"
    const val QUOTE_FILES = "/App/QuoteFiles"
    const val QUOTE_ORDER_DETAILS = "/App/QuoteOrderDetails"
    const val QUOTE_PAYMENT_APPLY_LIST_FILTER = "/App/QuotePaymentApplyListFilter"
    const val REGIONAL_PERSONNEL = "/App/RegionalPersonnel"
    const val RESET_PASSWORD = "/App/ResetPassword"
    const val RETURN_RECEIPT_DETAILS = "/App/ReturnReceiptDetails"
    const val SALES_RANKING = "/App/SalesRanking"
    const val SALES_RANKING_FILTER = "/App/SalesRankingFilter"
    const val SALE_AGENT_EDIT = "/App/SaleAgentEdit"
    const val SALE_AGENT_MEMBERS = "/App/SaleAgentMembers"
    const val SELECT_ALL_TEAM = "/App/SelectAllTeam"
    const val SELECT_BRAND_VERSION = "/App/SelectBrandVersion"
    const val SELECT_COMPANY_ADDRESS = "/App/SelectCompanyAddress"
    const val SELECT_DEPARTMENT_USERS = "/App/SelectDepartmentUsers"
    const val SELECT_EXPRESS_ADDRESS = "/App/SelectExpressAddress"
    const val SELECT_PROJECT_TASK = "/App/selectProjectTask"
    /**
     * The name reads SELECT_SHOP_COMMON but the path reads "ShopCommonSelect", with the words in
     * another order. Search for the path text to find the page registered for it.
     */
    const val SELECT_SHOP_COMMON = "/App/ShopCommonSelect"
    const val SELECT_SHOP_LOGISTICS = "/App/SelectShopLogistics"
    const val SELECT_SIMPLE_OBJECT = "/App/selectSimpleObject"
    /**
     * The value "/App/ProjectSupplier" shares no wording with the name SELECT_SUPPLIER's prefix.
     * Only the value is matched, so editing the name alone leaves navigation unchanged.
     */
    const val SELECT_SUPPLIER = "/App/ProjectSupplier"
    const val SELECT_TASK = "/App/selectTask"
    /**
     * "/App/selectUsers" and SELECT_USERS2's "/App/selectUsers2" are separate routes. The
     * lower-case "s" start has to match on both the calling and the registering side.
     */
    const val SELECT_USERS = "/App/selectUsers"
    const val SELECT_VENDORS = "/App/SelectVendors"
    const val SELECT_WAREHOUSE = "/App/SelectWarehouse"
    /**
     * SELECT_WAREHOUSE and SELECT_WAREHOUSE2 differ only by the trailing digit. ARouter compares
     * the whole string, so they resolve to different registrations.
     */
    const val SELECT_WAREHOUSE2 = "/App/SelectWarehouse2"
    const val SHARE_SELECT = "/App/ShareSelect"
    const val SHOPS_FILTER = "/App/ShopsFilter"
    const val SHOP_APPLY_FILTER = "/App/ShopApplyFilter"
    const val SHOP_APPLY_HOME = "/App/ShopApplyHome"
    const val SHOP_CAMERA_MANAGE = "/App/ShopCameraManage"
    const val SHOP_DECORATE_MANAGEMENT = "/App/ShopDecorateManagement"
    const val SHOP_DETAILS = "/App/ShopDetails"
    const val SHOP_DISPLAY_MANAGEMENT = "/App/ShopDisplayManagement"
    const val SHOP_HELPER = "/App/ShopHelper"
    const val SHOP_LOGISTICS_BILL = "/App/ShopLogisticsBill"
    const val SHOP_ORDER_DETAILS = "/App/ShopOrderDetails"
    const val SHOP_ORDER_LIST = "/App/ShopOrderList"
    const val SHOP_QUOTE_TYPE_CHART = "/App/ShopQuoteTypeChart"
    const val SHOP_REPAIR_DETAILS = "/App/ShopRepairDetails"
    const val SHOP_REPAIR_FILTER = "/App/ShopRepairFilter"
    const val SHOP_SALESMEN_DETAILS = "/App/ ShopSalesmenDetails"
    const val SHOP_SALES_MANAGEMENT = "/App/ShopSalesManagement"
    const val SetSchedule = "/App/SetSchedule"
    const val TASKS = "/App/Tasks"
    const val TASK_ACCEPT = "/App/TaskAccept"
    const val TASK_DETAILS = "/App/TaskDetails"
    const val TASK_TRANSFER = "/App/TaskTransfer"
    const val UPDATE_DEPARTMENT = "/App/UpdateDepartment"
    const val UPDATE_PASSWORD = "/App/UpdatePassWord"
    const val USER_AGREEMENT = "/App/UserAgreement"
    /**
     * The path "/App/vendors" is lower case and plural, unlike the name VENDOR_LIST. Copy it as
     * written, since "/App/Vendors" would be a different route.
     */
    const val VENDOR_LIST = "/App/vendors"
    const val VENDOR_MANAGE = "/App/VendorManage"
    const val VENDOR_MEMBERS = "/App/VendorMembers"
    const val WAREHOUSE_MANAGEMENT = "/App/WarehouseManagement"
    /**
     * This is the last entry of the sorted block: "W" followed by a lower-case letter sorts after
     * "WAREHOUSE_MANAGEMENT". A constant added after it keeps the order only if its name also
     * sorts last.
     */
    const val WorkersManagement = "/App/WorkersManagement"
}

package com.bravedex.management.shop.view.apply

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkFlowAdapter
import com.bravedex.management.shop.adapter.ApprovalsAdapter
import com.bravedex.management.shop.entity.ApprovalEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.entity.base.CcApplyBean
import com.bravedex.management.shop.mvp.contract.MyApplyContract
import com.bravedex.management.shop.mvp.presenter.MyApplyPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_apply_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyListActivity : BaseActivity<MyApplyContract.View, MyApplyPresenter>(), MyApplyContract.View, View.OnClickListener {
    /**
     * List type codes that arrive through the "type" extra. Any other value matches no branch in
     * initView or getMyApplys, so no adapter is attached and nothing is requested.
     */
    companion object{
        const val APPLY = 1
        const val APPROVAL = 2
        const val CC = 3
    }
    /**
     * Counts loaded pages, not items: getMyApplys multiplies it by Constants.PAGE_SIZE. For
     * example, after two loads offset is 2, so the next request starts at 2 * PAGE_SIZE.
     */
    private var offset = 0
    private var applyAdapter = WorkFlowAdapter(ArrayList()) //我的申请
    private var approvalAdapter = ApprovalsAdapter(ArrayList()) //我的审批
    /**
     * Sent as "PageType" by most navToDetail routes. Only the APPLY branch of initView assigns it
     * (PageConstant.APPLY_DETAILS), so in APPROVAL and CC lists it stays -1.
     */
    var mDetailsType=-1
    // 由 ARouter 通过 "type" 参数注入
    @JvmField
    var currentType = APPLY
    /**
     * Row adapter for copied items. It relabels the shared item layout with sender and copy-time
     * captions and hides the date view. It picks the icon by the item's catalog.
     */
    private val ccApplyAdapter = object : BaseQuickAdapter<CcApplyBean, BaseViewHolder>(R.layout.item_approve_msg2_layout) {
        override fun convert(helper: BaseViewHolder, item: CcApplyBean) {
            helper.setText(R.id.applicantTitle, "发送抄送人员：")
            helper.setText(R.id.applicant, item.senderName)
            helper.setText(R.id.applyTime_Title, "抄送时间：")
            helper.setText(R.id.applyTime, DateUtil.formatToYMD(item.ccdate))
            helper.setText(R.id.apply_title,item.targetName)
            helper.getView<View>(R.id.date).visibility=View.GONE
            val ivIcon=helper.getView<ImageView>(R.id.statusIcon)
            // indexOfKey >= 0 means the catalog has an entry in the icon map. When the entry is
            // null or not positive, no image is set on this row. An unknown catalog falls back to
            // the generic icon.
            if (XConstant.APPROVAL_FORMTYPE_ICON.indexOfKey(item.catalog)>=0){
                val resId=XConstant.APPROVAL_FORMTYPE_ICON[item.catalog]
                if (resId!=null&&resId>0)
                    ivIcon.setImageResource(resId)
            }else{
                ivIcon.setImageResource(R.drawable.icon_apply_tongyong)
            }
        }
    }

    /**
     * The title set here is replaced inside initView for the APPROVAL and CC lists.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.my_application))
        initView()
        refreshView.setOnLoadMoreListener {
            getMyApplys()
        }
        // Resetting offset to 0 makes the next onShow* callback replace the list instead of
        // appending to it.
        refreshView.setOnRefreshListener {
            offset = 0
            getMyApplys()
        }
    }

    override fun initPresenter(): MyApplyPresenter {
        return MyApplyPresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        when (currentType) {
            APPLY -> {   //我的申请
                setToolbarTitle(getString(R.string.my_application))
                rv_apply.layoutManager = LinearLayoutManager(this)
                rv_apply.adapter = applyAdapter
                applyAdapter.setOnItemClickListener { _, _, position ->
                    applyAdapter.getItem(position)?.let { item ->
                        navToDetail(item.formType,currentType,item.form)
                    }
                }
                mDetailsType=PageConstant.APPLY_DETAILS
            }
            APPROVAL -> {  //我的审批
                setToolbarTitle(getString(R.string.my_approval))
                rv_apply.layoutManager = LinearLayoutManager(this)
                rv_apply.adapter = approvalAdapter
                approvalAdapter.setOnItemClickListener { _, _, position ->
                    approvalAdapter.getItem(position)?.let { item ->
                        navToDetail(item.formType,currentType,item.form)
                    }
                }
            }
            CC -> {  //抄送我的
                setToolbarTitle(getString(R.string.cc_mine))
                rv_apply.layoutManager = LinearLayoutManager(this)
                rv_apply.adapter = ccApplyAdapter
                ccApplyAdapter.setOnItemClickListener { _, _, position ->
                    ccApplyAdapter.getItem(position)?.let {
                       // Copied items carry their form type in catalog and the form id in target,
                       // so these are what navToDetail receives.
                       navToDetail(it.catalog,currentType,it.target)
                    }
                }
            }
        }
        // First load; offset is still 0 at this point, so the callback fills the list fresh.
        getMyApplys()
    }


    override fun setLayID(): Int = R.layout.activity_apply_list

    /**
     * 获取我的相关申请数据
     */
    private fun getMyApplys() {
        // The start index passed to the presenter is offset * PAGE_SIZE. The answer comes back
        // through the matching onShow* callback for this type.
        when (currentType) {
            APPLY -> {
                presenter.getMyApplys(offset * Constants.PAGE_SIZE)
            }
            APPROVAL -> {
                presenter.getApproveds(offset * Constants.PAGE_SIZE)
            }
            CC -> {
                presenter.getApprovalCopies(offset * Constants.PAGE_SIZE)
            }
        }
    }

    /**
     * On the first page (offset 0) the data replaces the adapter contents; otherwise it is
     * appended. offset is incremented even when data is empty. For example, a refresh gives offset
     * 0, the list is replaced, offset becomes 1, and the next load-more starts at PAGE_SIZE.
     */
    override fun onShowMyApply(data: List<WorkFlowEntity>) {
        if (offset == 0)
            applyAdapter.setNewInstance(data.toMutableList())
        else
            applyAdapter.addData(data)
        // The empty view is set again on every load. It only shows while the adapter has no rows.
        applyAdapter.setEmptyView(getEmptyView())
        hideRefresh()
        offset++
    }

    override fun onShowApproval(data: List<ApprovalEntity>) {
        if (offset == 0)
            approvalAdapter.setNewInstance(data.toMutableList())
        else
            approvalAdapter.addData(data)
        approvalAdapter.setEmptyView(getEmptyView())
        hideRefresh()
        offset++
    }


    /**
     * Same replace-or-append and offset rule as onShowMyApply. The only difference is a custom
     * empty-view text.
     */
    override fun onShowCCApply(data: List<CcApplyBean>) {
        if (offset == 0)
            ccApplyAdapter.setNewInstance(data.toMutableList())
        else
            ccApplyAdapter.addData(data)
        ccApplyAdapter.setEmptyView(getEmptyView(text = "暂无相关数据哦～"))
        hideRefresh()
        offset++
    }


    private fun hideRefresh() {
        // Ends whichever header (refresh) or footer (load-more) animation triggered the request.
        refreshView.closeHeaderOrFooter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.emptyReload -> {

            }
        }
    }

    /**
     * Maps a form type code to a detail route. Most routes pass the form id as "id" and
     * mDetailsType as "PageType". For example, formType 29 or 30 opens ApplyPaymentDetails. Types
     * without a branch show a toast instead of navigating.
     */
    private fun navToDetail(formType:Int,mainType:Int,formId:Int){
        when(formType){
            21, 23 -> {   //销售资料、店铺公告
                ARouter.getInstance().build("/App/ArticleDetails")
                        .withInt("id", formId)
                        .withInt("FormType", formType)
                        .withInt("PageType",mDetailsType)
                        .navigation()
            }
            29, 30 -> {  //付款
                ARouter.getInstance().build("/App/ApplyPaymentDetails")
                        .withInt("FormType", formType)
                        .withInt("PageType",mDetailsType)
                        .withInt("id", formId)
                        .navigation()
            }
            22->{ //公司公告
                ARouter.getInstance().build("/App/CompanyMessageDetails")
                        .withInt("id", formId)
                        .withInt("PageType",mDetailsType)
                        .navigation()
            }
            1->{    //通用申请
                ARouter.getInstance().build("/App/ApplyCommonDetails")
                        .withInt("FormType",formType)//表单分类
                        .withInt("PageType",mDetailsType)//页面状态，申请页面和详情页面
                        .withInt("id",formId)//表单id
                        .navigation()
            }
            24, 25, 26 -> {   //开店申请
                ARouter.getInstance().build("/App/openShopApplyDetails")
                        .withInt("id", formId)
                        .withInt("PageType",mDetailsType)
                        .navigation()
            }
            // Unlike most branches, this one passes the id through withSerializable. It also sends
            // the fixed PageConstant.APPROVAL_DETAILS whatever list the row came from.
            28->{   //维修申请
                ARouter.getInstance().build("/App/ApplyRepairsDetails")
                        .withSerializable("id",formId)
                        .withInt("PageType",PageConstant.APPROVAL_DETAILS)
                        .navigation()
            }
            3->{ //报销申请
                ARouter.getInstance().build("/App/ApplyExpenseDetails")
                        .withInt("FormType",formType)//表单分类
                        .withInt("PageType",mDetailsType)//页面状态，申请页面和详情页面
                        .withInt("id",formId)//表单id
                        .navigation()
            }
            20 ->{  //报价申请
                ARouter.getInstance().build("/App/QuoteApplyDetails")
                        .withSerializable("id",formId)
                        .withInt("PageType",PageConstant.APPROVAL_DETAILS)
                        .navigation()
            }
            // This group passes the list type as "type2" and sends no "PageType". For example,
            // formType 9 from the approval list sends type2 = 2.
            9, 10, 12, 13, 14, 15, 17, 18, 6 ->{  //请假申请
                ARouter.getInstance().build("/App/RoutineAppDetails")
                        .withInt("FormType",formType)//表单分类
                        .withInt("type2",mainType)//列表类型
                        .withInt("id",formId)//表单id
                        .navigation()
            }
            27->{//申请关店
                ARouter.getInstance().build("/App/ApplyCloseShopDetails")
                        .withInt("PageType", mDetailsType)
                        .withInt("id", formId)//表单id
                        .navigation()
            }
            else->{
                this.showToast("未找到对应类型申请")
            }
        }
    }
    /**
     * Membership check against a fixed list of type codes. It returns false for any code that is
     * not listed.
     */
    private fun isRoutineApp(formType:Int):Boolean{
        return listOf(9,10,12,13,14,15,30,17,18,6).contains(formType)
    }

    /**
     * Delivered on the main thread, so it can touch the adapters and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Both codes reset paging and reload the current list from the first page, the same
            // way pull-to-refresh does. No refresh header is opened for this reload.
            EventCode.REFRESH_APPLYS, EventCode.REFRESH_PAYMENT_STATUS->{
                offset=0
                getMyApplys()
            }
        }
    }

}

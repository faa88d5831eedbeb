package com.bravedex.management.shop.view.apply.details

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.mvp.contract.RoutineAppDetailsContract
import com.bravedex.management.shop.mvp.presenter.RoutineAppDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_routine_app_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoutineAppDetailsActivity : BaseActivity<RoutineAppDetailsContract.View, RoutineAppDetailsPresenter>(), RoutineAppDetailsContract.View, View.OnClickListener {

    /**
     * Values for mCurrentType; the shown code only tests for APPROVAL_NOTIFICATION, which turns on
     * notification handling and the agree/reject buttons.
     */
    companion object {
        val APPLY_DETAILS = 1
        val APPROVAL_DETAILS = 2
        val APPROVAL_NOTIFICATION = 3
    }

    override fun isRegisterEventBus(): Boolean = true

    private var mCurrentBean: RoutineAppEntity? = null
    /**
     * Holds the most recently opened agree/reject dialog; each button click creates a new one and
     * overwrites this reference.
     */
    private var dialog: DialogCommonNotificationDispose? = null

    @JvmField
    var notificationBean : NotificationEntity? = null

    /**
     * Selects the layout branch in initView, the presenter request in getApplyDetails, the field
     * mapping in onShowRoutineApplyDetail, and is passed on to edit, cancel and approve calls.
     */
    @JvmField
    var formType = 0

    @JvmField
    var formId = 0

    var eventId = 0


    /**
     * Starts empty; setFilesStepRv replaces its contents with the process steps of whichever
     * detail entity arrives.
     */
    private var stepAdapter = ReviewProcess2Adapter(arrayListOf())

    @JvmField
    var mCurrentType = APPLY_DETAILS // 消息来源

    /**
     * A value of 1 lets initMyApplyView decide which actions to show; any other value hides the
     * whole dispatchOperation area.
     */
    @JvmField
    var mCurrentType2 = 1

    override fun initPresenter() = RoutineAppDetailsPresenter()

    override fun setLayID() = R.layout.activity_routine_app_details

    /**
     * The order matters: the notification values must be copied first, because initView and
     * getApplyDetails both read formType and formId.
     */
    override fun todo() {
        setToolbarTitle("详情")

        // 如果是由消息跳转过来的话
        if (APPROVAL_NOTIFICATION == mCurrentType) {
            // Overrides any injected formType and formId; if notificationBean is null, the
            // injected values stay as they are.
            notificationBean?.let {
                formType = it.formType
                formId = it.target
                eventId = it.id
            }
        }

        // 初始化视图
        initView(formType)

        // 获取详情
        getApplyDetails(formId)

        // 获取视图按钮初始化
        initOnClick()
    }

    /**
     * Branches on the formType field rather than on the argument. Every type other than 1, 3 and
     * 30 falls through to the routine detail request.
     */
    private fun getApplyDetails(formId: Int) {
        when (formType) {
            1 -> {
                presenter.getCommonApplyDetails(formId)
            }
            3 -> { // 报销
                presenter.getExpenseApplyDetail(formId)
            }
            30 -> { // 付款
                presenter.getPaymentApplyDetails(formId)
            }
            else -> {
                presenter.getRoutineApplyDetail(formId)
            }
        }
    }

    private fun initOnClick() {
        tv_agree.setOnClickListener(this)
        tv_reject.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored, so only real clicks on tv_agree or tv_reject reach the branches
        // below.
        v?: return
        when(v.id) {
            R.id.tv_agree -> { // 同意
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                dialog?.let {
                    it.show(supportFragmentManager, "DialogCommonNotificationDispose")
                }
                // The same callback name serves both buttons; the first argument of
                // approveWorkflow tells them apart, 0 for agree and 1 for reject. Agreeing accepts
                // any summary, even an empty one.
                dialog?.setRejectTaskStopListener(object: DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary)
                    }
                })
            }
            R.id.tv_reject -> { // 拒绝
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                dialog?.let {
                    it.show(supportFragmentManager, "DialogCommonNotificationDispose")
                }

                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // A rejection with an empty remark only shows a toast; nothing is sent to
                        // the presenter.
                        if (isEmpty(summary)) {
                            this@RoutineAppDetailsActivity.showToast("请填写备注")
                            return
                        }
                        approveWorkflow(1, summary)
                    }
                })
            }
        }
    }

    /**
     * Sends nothing unless notificationBean is set, so approving or rejecting only works on a
     * screen opened from a notification. Example: opened with type 3 and a bean whose target is 42
     * and id is 7, with the reject button clicked, this calls approveWorkflow(42, 3, 7, 1,
     * summary).
     */
    fun approveWorkflow(reject: Int, summary: String) {
        notificationBean?.let {
            presenter.approveWorkflow(formId, formType, eventId, reject, summary)
        }
    }

    private fun initView(formType: Int) {
        // Adapter init
        rv_approval.layoutManager = LinearLayoutManager(this)
        rv_approval.adapter = stepAdapter
        // Nested scrolling is switched off on the steps list, as it is later for rv_apply_details.
        rv_approval.isNestedScrollingEnabled = false

        setToolbarTitle(XConstant.APPROVAL_FORMTYPE_TITLE[formType] + "详情")

        when(formType) {
            1 -> {
                contractLayout.visibility = View.VISIBLE
                xnameLayout.visibility = View.VISIBLE
                xnameTitle.text = getString(R.string.application_name)
            }
            6 -> { // 加班申请
                contractLayout.visibility = View.VISIBLE
                taskLayout.visibility = View.VISIBLE
                startTimeLayout.visibility = View.VISIBLE
                endTimeLayout.visibility = View.VISIBLE
                detailTitle.text = "加班事由"
            }
            9 -> { // 请假申请
                xtypeLayout.visibility = View.VISIBLE
                startTimeLayout.visibility = View.VISIBLE
                endTimeLayout.visibility = View.VISIBLE
            }
            10 -> {
                xnameLayout.visibility = View.VISIBLE
                startTimeLayout.visibility = View.VISIBLE
                endTimeLayout.visibility = View.VISIBLE
            }
            // Same layout as type 4 except that taskLayout stays hidden.
            19 -> {
                detailsLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                content_bottom_line.visibility = View.GONE
                detail_title.text = "物料明细"
                summaryLayout.visibility = View.VISIBLE
                contractLayout.visibility = View.VISIBLE
            }
            14 -> { // 离职申请
                xnameLayout.visibility = View.VISIBLE
                xnameTitle.text = "职位名称"
                handoverLayout.visibility = View.VISIBLE
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "入职日期"
                endTimeLayout.visibility = View.VISIBLE
                endTimeTitle.text = "离职日期"
                detailTitle.text = "离职原因"
            }
            13 -> { // 用章申请
                xnameLayout.visibility = View.VISIBLE
                xnameTitle.text = "印章名称"
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "借用日期"
                endTimeLayout.visibility = View.VISIBLE
                endTimeTitle.text = "归还日期"
                detailTitle.text = "用章事由"
            }
            12 -> { // 借用证件
                xnameLayout.visibility = View.VISIBLE
                xnameTitle.text = "证书名称"
                xtypeLayout.visibility = View.VISIBLE
                xtypeTitle.text = "证件类型"
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "借用日期"
                endTimeLayout.visibility = View.VISIBLE
                endTimeTitle.text = "归还日期"
                detailTitle.text = "借用事由"
            }
            15 -> {
                xnameLayout.visibility = View.VISIBLE
                xnameTitle.text = "职位名称"
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "入职日期"
                detailTitle.text = "自我评价"
            }
            // The plain text content row and its divider are hidden; this type shows its items
            // through detailsLayout instead.
            3 -> { // 报销申请
                detail_title.text = "报销明细"
                detailsLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                content_bottom_line.visibility = View.GONE
            }
            4 -> {
                detailsLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                content_bottom_line.visibility = View.GONE
                detail_title.text = "物料明细"
                summaryLayout.visibility = View.VISIBLE
                contractLayout.visibility = View.VISIBLE
                taskLayout.visibility = View.VISIBLE
            }
            // The end-time row is reused for the latest payment date, and the cc row is hidden for
            // this type only.
            30 -> { // 付款申请
                payeeLayout.visibility = View.VISIBLE
                bankLayout.visibility = View.VISIBLE
                endTimeTitle.text = getString(R.string.latest_payment_date)
                endTimeLayout.visibility = View.VISIBLE
                bankNameLayout.visibility = View.VISIBLE
                bankNumLayout.visibility = View.VISIBLE
                amountLayout.visibility = View.VISIBLE
                telephoneLayout.visibility = View.VISIBLE
                contactorLayout.visibility = View.VISIBLE
                ccLayout.visibility = View.GONE
                amount_title.text = getString(R.string.payment_amount)
                detailTitle.text = "付款事由"
            }
            17 -> { // 借款申请
                amountLayout.visibility = View.VISIBLE
                amount_title.text = "借款金额"
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "借用日期"
                endTimeLayout.visibility = View.VISIBLE
                endTimeTitle.text = "归还日期"
            }
            18 -> { // 押款申请
                contractLayout.visibility = View.VISIBLE
                amountLayout.visibility = View.VISIBLE
                amount_title.text = "押款金额"
                bankNameLayout.visibility = View.VISIBLE
                bankNameTitle.text = "押款单位"
                startTimeLayout.visibility = View.VISIBLE
                startTimeTitle.text = "押款日期"
                endTimeLayout.visibility = View.VISIBLE
                endTimeTitle.text = "归还日期"
                contactorLayout.visibility = View.VISIBLE
                telephoneLayout.visibility = View.VISIBLE
            }
            // Types 8 and 11 also hide routine_layout, unlike the other list-style types 3, 4 and
            // 19.
            8 -> { // 出差行程
                routine_layout.visibility = View.GONE
                detailsLayout.visibility = View.VISIBLE
                detail_title.text = "出差行程"
                contentLayout.visibility = View.GONE
                content_bottom_line.visibility = View.GONE
            }
            11 -> { // 车辆明细
                routine_layout.visibility = View.GONE
                detailsLayout.visibility = View.VISIBLE
                contentLayout.visibility = View.GONE
                content_bottom_line.visibility = View.GONE
                detail_title.text = "车辆明细"
            }
            else -> {
            }
        }
    }

    /**
     * Fills the fields that depend on the form type first, then the fields every routine form
     * shares, then the status, buttons, files and steps.
     */
    override fun onShowRoutineApplyDetail(bean: RoutineAppEntity) {
        mCurrentBean = bean

        when(formType) {
            // Types 4, 6 and 19 all show the contract (project) and task names.
            4, 6, 19 -> { // 加班申请
                project.text = bean.contractName
                task.text = bean.taskName
            }
            9 -> { // 请假申请
                val stringArray = resources.getStringArray(R.array.leaveType)
                // xtype is 1-based. For example, with 5 leave types, xtype 2 shows stringArray[1],
                // while xtype 0 or 6 fails the check and leaves the text unchanged.
                if (stringArray.size >= bean.getXtype() && bean.getXtype() > 0) {
                    xtype.text = stringArray[bean.getXtype() - 1]
                }
            }
            10 -> {
                xname.text = bean.getXname()
            }
            14 -> { // 离职申请
                xname.text = bean.getXname()
                handover.text = bean.getHandover()
            }
            13 -> { // 用章申请
                xname.text = bean.getXname()
            }
            12 -> { // 借用证件
                xname.text = bean.getXname()
                // Uses the same 1-based bounds check as the leave type, but against the
                // certificate type array.
                val stringArray = resources.getStringArray(R.array.CertificateType)
                if (stringArray.size >= bean.getXtype() && bean.getXtype() > 0) {
                    xtype.text = stringArray[bean.getXtype() - 1]
                }
            }
            15 -> {
                xname.text = bean.getXname()
            }
            17 -> { // 借款申请
                // The amount is formatted by StringConvert.getNotScience and suffixed with "(元)",
                // the same as in types 18 and 30.
                amount.text = StringConvert.getNotScience(bean.getAmount()) + "(元)"
            }
            18 -> { // 押款申请
                project.text = bean.contractName
                contactor.text = bean.contactor
                telephone.text = bean.telephone
                bankName.text = bean.payee
                amount.text = StringConvert.getNotScience(bean.getAmount()) + "(元)"
            }
            else -> {

            }
        }

        // viewState becomes 2 when the returned entity has id 0, and 0 otherwise; the other
        // onShow… callbacks use the same rule.
        if (bean.id == 0) {
            stateView.viewState = 2
        } else {
            stateView.viewState = 0
        }

        initStatusView(bean.approval, bean.steps)
        applierName.text = bean.applierName
        applyDate.text = DateUtil.formatToYMD_HM(bean.applyDate)
        formTypeName.text = bean.name
        startTime.text = DateUtil.formatToYMD_HM(bean.bgndate)
        endTime.text = DateUtil.formatToYMD_HM(bean.duedate)
        cc.text = DataUtils.getVs(bean.cc)
        content.text = bean.detail
        summary.text = bean.summary

        // The routine entity supplies the same steps map to both initStatusView and the steps
        // list.
        setFilesStepRv(bean.files, bean.steps)
    }

    /**
     * Null files leave the file view unchanged, and a null steps map leaves the step list
     * unchanged. The steps map is turned into a list whose order follows the map's iteration
     * order. Each entity's step field is written with its map key; for example, {"1": A, "2": B}
     * gives the list [A, B] with A.step = "1" and B.step = "2". This changes the entities inside
     * the caller's map.
     */
    private fun setFilesStepRv(files: List<FileEntity>?, stepsMap: Map<String, ApplyProcessStepEntity>?) {
        // Files
        files?.let {
            common_fileView.setFiles(it)
        }

        // 赋值流程审核人
        stepsMap?.let {
            var stepList = mutableListOf<ApplyProcessStepEntity>()
            var iterator = it.iterator()

            while (iterator.hasNext()) {
                var entry = iterator.next()
                entry.value.step = entry.key
                stepList.add(entry.value)
            }

            // Replaces the adapter's list rather than appending to it, so each later callback
            // shows only its own steps.
            stepAdapter.setNewInstance(stepList)
        }
    }

    /**
     * For the common form, the summary goes into the main content row and the entity's name goes
     * into xname.
     */
    override fun onShowCommonApplyDetails(bean: ApplyCommonDetailsEntity) {
        if (bean.id == 0) {
            stateView.viewState = 2
        } else {
            stateView.viewState = 0
        }

        initStatusView(bean.approval, bean.steps)

        project.text = bean.getContractName()
        applierName.text = bean.getApplierName()
        applyDate.text = DateUtil.formatToYMD_HM(bean.getApplyDate())
        content.text = bean.getSummary()

        xname.text = bean.getName()
        cc.text = DataUtils.getVs(bean.getCc())

        setFilesStepRv(bean.getFiles(), bean.getSteps())
    }

    override fun onShowPaymentApplyDetails(bean: PaymentEntity) {
        applierName.text = bean.applierName
        applyDate.text = DateUtil.formatToYMD_HM(bean.applyDate)
        bank.text = bean.bank
        payee.text = bean.payee
        bankName.text = bean.bankName
        bankNum.text = bean.bankNum
        // For payments, the end-time row shows the deadline. The page state is set after all the
        // binding here, whereas the other callbacks set it first.
        endTime.text = DateUtil.formatToYMD_HM(bean.deadline)
        amount.text = StringConvert.getNotScience(bean.amount) + "(元)"
        contactor.text = bean.contactor
        telephone.text = bean.telephone
        content.text = bean.summary

        initStatusView(bean.approval, bean.steps)
        setFilesStepRv(bean.files, bean.steps)

        if (bean.id == 0) {
            stateView.viewState = 2
        } else {
            stateView.viewState = 0
        }
    }

    override fun onShowExpenseApplyDetail(bean: ExpenseApplyEntity) {
        if (bean.id == 0) {
            stateView.viewState = 2
        } else {
            stateView.viewState = 0
        }
        
        initStatusView(bean.approval, bean.steps)

        project.text = bean.contractName
        task.text = bean.taskName
        // The expense adapter is only attached when details are present; with null details the
        // list stays without an adapter.
        bean.details?.let {
            rv_apply_details.layoutManager = LinearLayoutManager(this)
            rv_apply_details.adapter = expenseAdapter
            rv_apply_details.isNestedScrollingEnabled = false
            expenseAdapter.setNewInstance(it)
        }
        applierName.text = bean.applierName
        applyDate.text = DateUtil.formatToYMD_HM(bean.applyDate)
        content.text = bean.detail
        summary.text = bean.summary
        cc.text = DataUtils.getVs(bean.cc)

        setFilesStepRv(bean.files, bean.steps)
    }

    override fun onApprovalSuccess() {
        this.showToast(getString(R.string.successful_operation))
        // Posts event code NOTIFICATION_REFRESH before closing.
        EventBusUtils.post(EventMessage<String>(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    /**
     * The same success toast is shown as for approval, but this posts a different event code.
     */
    override fun onCancelSuccess() {
        this.showToast(getString(R.string.successful_operation))
        // This activity's own onReceiver also finishes on REFRESH_APPLYS, so any other open
        // instance of this screen closes as well.
        EventBusUtils.post(EventMessage<String>(EventCode.REFRESH_APPLYS))
        finish()
    }

    /**
     * A status with no entry in APPROVAL_STATUS_TITLE_COLORS leaves the status label's text and
     * colour unchanged. Which action buttons appear then depends on mCurrentType2.
     */
    private fun initStatusView(status: Int, steps: Map<String, ApplyProcessStepEntity>?) {
        XConstant.APPROVAL_STATUS_TITLE_COLORS[status]?.let {
            approvalStatus.text = it.text
            approvalStatus.setTextColor(ContextCompat.getColor(this, it.bgcolor))
        }

        when(mCurrentType2) {
            1 -> { // 我的申请
                initMyApplyView(status, steps)
            }
            else -> { // 其他的
                dispatchOperation.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化我的申请视图
     */
    private fun initMyApplyView(status: Int, steps: Map<String, ApplyProcessStepEntity>?) {
        // 由消息跳转过来且是当前审批人
        if (APPROVAL_NOTIFICATION == mCurrentType && ApplyHelper.isCurrentApprover(steps)) {
            tv_reject.visibility = View.VISIBLE
            tv_agree.visibility = View.VISIBLE
            return
        }


        // Only status 3 offers editing; the edit button's click target is bound here, not in
        // initOnClick.
        when(status) {
            3 -> { // 可编辑
                dispatchOperation.visibility = View.VISIBLE
                edit.visibility = View.VISIBLE
                goEditPage()
            }
        }

        // Cancelling is offered only when the status is 1 and ApplyHelper.getStepOneStatus returns
        // 1. After the warning dialog is confirmed, presenter.cancelApply gets formType and
        // formId.
        if (status == 1 && ApplyHelper.getStepOneStatus(steps) == 1) {
            dispatchOperation.visibility = View.VISIBLE
            cancel.visibility = View.VISIBLE
            cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    DialogUtils.getInstance().showWarningDialog(this@RoutineAppDetailsActivity, getString(R.string.point), "是否确认取消申请？", object:
                        DialogUtils.DialogInterface {
                        override fun onConfirm() {
                            presenter.cancelApply(formType, formId)
                        }

                        override fun onCancel() {

                        }

                    })
                }
            })
        }

    }

    /**
     * 去编辑页面
     */
    private fun goEditPage() {
        // Form type 1 opens "/App/Common_Apply" and every other type opens
        // "/App/RoutineAppCommon". Both routes receive the form type and id as the "type" and "id"
        // extras. This screen stays open behind the editor.
        edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (formType == 1) {
                    ARouter.getInstance().build("/App/Common_Apply")
                        .withInt("type", formType)
                        .withInt("id", formId)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/App/RoutineAppCommon")
                        .withInt("type", formType)
                        .withInt("id", formId)
                        .navigation()
                }
            }
        })
    }

    /**
     * Declared after its first use in the source, but it is created while the activity is
     * constructed, so it already exists when onShowExpenseApplyDetail runs.
     */
    private val expenseAdapter = RoutineAppDetailsActivityExpenseAdapter(R.layout.expense_details_layout)

    /**
     * Runs on the main thread. Only REFRESH_APPLYS is handled, by finishing; every other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when(msg.code) {
            EventCode.REFRESH_APPLYS -> {
                finish()
            }
            else -> {

            }
        }
    }
}

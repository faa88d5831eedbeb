package com.bravedex.management.shop.view.apply.details

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.mvp.contract.ApplyPaymentDetailsContract
import com.bravedex.management.shop.mvp.presenter.ApplyPaymentDetailsPresenter
import com.bravedex.management.shop.utils.AppUiUtils
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.widget.MultiStateView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyPaymentDetailsActivity : BaseActivity<ApplyPaymentDetailsContract.View, ApplyPaymentDetailsPresenter>(), ApplyPaymentDetailsContract.View, View.OnClickListener {
    /**
     * Injected from the "PageType" extra. updateOperating uses it to decide which action buttons
     * may appear.
     */
    @JvmField
    var pageType: Int = PageConstant.APPLY_DETAILS
    /**
     * Starts empty and gets a new list on every updateView.
     */
    private val stepAdapter: ReviewProcess2Adapter = ReviewProcess2Adapter(ArrayList())
    @JvmField
    var notification: NotificationEntity? = null
    @JvmField
    var fromId: Int = 0
    private var dialog: DialogCommonNotificationDispose? = null
    /**
     * Set only from notification.id, so it stays 0 without a notification, and approveWorkflow
     * then sends nothing.
     */
    var eventId: Int = 0
    /**
     * Starts at 30 and is replaced first by the notification's formType, then by the loaded
     * entity's formType. It picks the edit route and is passed to the presenter.
     */
    var fromType = 30
    /**
     * Holds the last loaded entity. It is null until showDetail runs, so the form type 29 edit
     * branch does nothing before then.
     */
    var currentBean: PaymentEntity? = null

    override fun initPresenter(): ApplyPaymentDetailsPresenter {
        return ApplyPaymentDetailsPresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_payment_details
    }

    override fun todo() {
        setToolbarTitle("审批详情")
        // This must run before getPayment so the fetch uses the notification's target rather than
        // the injected id.
        notification?.run {
            fromId = target
            fromType = formType
            eventId = id
        }
        getPayment()
        initView()
        initOnClick()
    }

    private fun getPayment() {
        presenter.getDetails(fromId)
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_approval)?.run {
            adapter = stepAdapter
        }
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.tv_agree).setOnClickListener(this)
        findViewById<Button>(R.id.tv_reject).setOnClickListener(this)
    }

    override fun cancelSuccess() {
        this.showToast("操作成功")
        // Posts REFRESH_APPLYS so other screens can update after a cancel.
        EventBusUtils.post(EventMessage(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun approveSuccess() {
        // Closes the agree or reject dialog if one was shown, before the toast and finish.
        dialog?.dismiss()
        this.showToast("操作成功")
        // Posts NOTIFICATION_REFRESH so other screens can update after an approval.
        EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    override fun showDetail(entity: PaymentEntity) {
        updateView(entity)
    }

    private fun updateView(bean: PaymentEntity) {
        currentBean = bean
        fromType = bean.formType
        findViewById<MultiStateView>(R.id.stateView).setViewState(0)
        // The title is looked up by formType, and a type with no entry gives empty text.
        findViewById<TextView>(R.id.tv_name).text = XConstant.APPROVAL_FORMTYPE_TITLE[bean.formType] ?: ""
        // The payment due row appears only for form type 30 and is hidden for every other type.
        if (bean.formType == 30) {
            findViewById<LinearLayout>(R.id.payment_due_layout).visibility = View.VISIBLE;
        } else {
            findViewById<LinearLayout>(R.id.payment_due_layout).visibility = View.GONE;
        }
        findViewById<TextView>(R.id.tv_applier_date).text = DateUtil.formatToYMD_HM(bean.applyDate)
        findViewById<TextView>(R.id.tv_applier).text = bean.applierName
        findViewById<TextView>(R.id.tv_payee).text = bean.payee
        findViewById<TextView>(R.id.tv_bank).text = bean.bank
        findViewById<TextView>(R.id.tv_bankName).text = bean.bankName
        findViewById<TextView>(R.id.tv_bankNum).text = bean.bankNum
        findViewById<TextView>(R.id.tv_contactor).text = bean.contactor
        findViewById<TextView>(R.id.tv_telephone).text = bean.telephone
        findViewById<TextView>(R.id.tv_amount).text = StringConvert.getNotScience(bean.amount)+"元"
        findViewById<TextView>(R.id.tv_deadLine).text = DateUtil.formatToYMD(bean.deadline)
        findViewById<TextView>(R.id.tv_summary).text = bean.summary
        findViewById<CommonFileView>(R.id.common_fileView).setFiles(bean.files)
        // With a PAYMENT_STATUS entry, the badge text uses bgcolor and the background uses the
        // same color through changeAlpha with 50. Without an entry, the badge is hidden.
        XConstant.PAYMENT_STATUS[bean.status]?.run status@{
            findViewById<RoundTextView>(R.id.tv_payment_status).run {
                setTextColor(
                    ContextCompat.getColor(
                        this@ApplyPaymentDetailsActivity,
                        bgcolor
                    )
                )
                setBackgroundColor(
                    AppUiUtils.changeAlpha(
                        this@ApplyPaymentDetailsActivity,
                        bgcolor,
                        50
                    )
                )
                visibility = View.VISIBLE
                text = this@status.text
            }
        } ?: run {
            findViewById<RoundTextView>(R.id.tv_payment_status).visibility = View.GONE
        }

        // Flattens the steps map into a list, writing each key into its value's step field. Null
        // steps give an empty list, which clears earlier steps from the adapter.
        val stepList = ArrayList<ApplyProcessStepEntity>()
        bean.steps?.let {
            it.forEach { (key, value) ->
                value.step = key
                stepList.add(value)
            }
        }
        stepAdapter.setNewInstance(stepList)
        updateOperating(bean.approval, bean.applier, bean.steps)
        //标记付款
        if(bean.approval== 2&&bean.status==1){
            findViewById<Button>(R.id.btn_mark_payment).visibility=View.VISIBLE
            findViewById<Button>(R.id.btn_mark_payment).setOnClickListener {
                markPayment()
            }
        }else{
            findViewById<Button>(R.id.btn_mark_payment).visibility=View.GONE
        }
    }
    //标记付款
    private fun markPayment(){
        // Reuses fromId for the mark payment screen. This activity is not finished here, so it
        // stays open behind that screen.
        ARouter.getInstance().build("/App/MarkPayment").withInt("id", fromId).withInt("PageType", PageConstant.PAYMENT_NORMAL)
            .navigation()
    }

    private fun updateOperating(status: Int, applier: Int, steps: Map<String, ApplyProcessStepEntity>?) {
        // The approval badge follows the same pattern as the payment status badge, keyed by
        // approval status.
        XConstant.APPROVAL_STATUS_TITLE_COLORS[status]?.run status@{
            findViewById<RoundTextView>(R.id.tv_status).run {
                setTextColor(ContextCompat.getColor(this@ApplyPaymentDetailsActivity, bgcolor))
                setBackgroundColor(
                    AppUiUtils.changeAlpha(
                        this@ApplyPaymentDetailsActivity,
                        bgcolor,
                        50
                    )
                )
                visibility = View.VISIBLE
                text = this@status.text
            }
        } ?: run {
            findViewById<RoundTextView>(R.id.tv_status).visibility = View.GONE
        }

        // This method only ever makes action views visible and never hides them. Any pageType
        // other than these two shows no actions.
        when (pageType) {
            PageConstant.APPROVAL_NOTIFICATION -> {
                // Agree and reject appear only when ApplyHelper reports the current user as the
                // current approver for these steps.
                if (ApplyHelper.isCurrentApprover(steps)) {
                    findViewById<Button>(R.id.tv_reject).visibility = View.VISIBLE
                    findViewById<Button>(R.id.tv_agree).visibility = View.VISIBLE
                }
            }
            PageConstant.APPLY_DETAILS -> {
                // 我的申请，如果审批拒绝，并且我是申请人，显示操作
                // 编辑，取消
                if (ApplyHelper.isRejected(status) && ApplyHelper.isApplier(applier)) {
                    findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.edit).run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            navToEdit()
                        }
                    }
                }

                // Cancel needs isCanCancel and also an applier check of its own.
                if (ApplyHelper.isCanCancel(applier, status, steps) && ApplyHelper.isApplier(applier)) {
                    findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.cancel).run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            cancelApply()
                        }
                    }
                }
            }
        }
    }

    private fun navToEdit() {
        // Form type 29 passes the whole currentBean as "decorationPayment", while 30 passes only
        // fromId. Any other type navigates nowhere.
        when(fromType){
            //编辑 装修付款//跳到编辑页面
            29->{
                currentBean?.run {
                    ARouter.getInstance().build("/App/ApplyDecorationPayment")
                        .withSerializable("decorationPayment",this).navigation()
                }
            }
            //编辑 付款//跳到编辑页面
            30-> ARouter.getInstance().build("/App/ApplyPayment")
                .withInt("id", fromId)
                .navigation()
        }
        // The activity finishes whichever branch ran, even when none navigated.
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_agree -> {
                // For agree, the summary is sent as typed, even when empty, with reject set to 0.
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                dialog?.show(
                    supportFragmentManager,
                    "DialogCommonNotificationDispose"
                )
                dialog?.setRejectTaskStopListener(object :
                    DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary)
                    }
                })
            }
            R.id.tv_reject -> {
                // For reject, the summary must not be empty. An empty summary only shows a toast,
                // and a filled one is sent with reject set to 1.
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                dialog?.show(
                    supportFragmentManager,
                    "DialogCommonNotificationDispose"
                )
                dialog?.setRejectTaskStopListener(object :
                    DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        if (isEmpty(summary)) {
                            this@ApplyPaymentDetailsActivity.showToast("请填写备注")
                        } else {
                            approveWorkflow(1, summary)
                        }
                    }
                })
            }
        }
    }

    //审批工作流
    private fun approveWorkflow(reject: Int, summary: String) {
        // Without a notification id, nothing is sent and the dialog stays open, because only
        // approveSuccess dismisses it.
        if (eventId != 0) {
            presenter.approveWorkflow(fromId, fromType, eventId, reject, summary)
        }
    }

    private fun cancelApply() {
        // The presenter is called only on confirm, and cancelSuccess then posts REFRESH_APPLYS and
        // finishes.
        DialogUtils.getInstance().showWarningDialog(
            this,
            getString(R.string.point),
            "是否确定取消该申请？",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    presenter.cancelApply(fromType, fromId)
                }
            }
        )
    }

    /**
     * Reloads the details when code REFRESH_PAYMENT_STATUS is posted. Delivery depends on
     * isRegisterEventBus() returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Any other event code is ignored.
        if (msg.code == EventCode.REFRESH_PAYMENT_STATUS){
            getPayment()
        }
    }
}

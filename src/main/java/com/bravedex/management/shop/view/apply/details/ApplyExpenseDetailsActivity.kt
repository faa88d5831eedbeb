package com.bravedex.management.shop.view.apply.details

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.contract.ApplyExpenseDetailsContract
import com.bravedex.management.shop.mvp.presenter.ApplyExpenseDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.DetailsItemView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_apply_expense_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  报销申请详情
 */
class ApplyExpenseDetailsActivity : BaseActivity<ApplyExpenseDetailsContract.View, ApplyExpenseDetailsPresenter>(), ApplyExpenseDetailsContract.View, View.OnClickListener {

    @JvmField
    var notification: NotificationEntity? = null;

    /**
     * Application id, defaulting to 0 without an "id" extra. It keys the detail request, approve
     * and cancel calls, and the edit and payment routes.
     */
    @JvmField
    var fromId: Int = 0

    /**
     * Decides which controls updateOperating() may show: APPROVAL_NOTIFICATION shows
     * approve/reject, and APPLY_DETAILS allows edit and cancel.
     */
    @JvmField
    var pageType: Int = PageConstant.APPLY_DETAILS

    private val stepAdapter = ReviewProcess2Adapter(ArrayList());

    /**
     * One card per expense line, titled by position from 1, so the third row reads 报销明细(3).
     */
    private val expenseAdapter = object : BaseQuickAdapter<ExpenseApplyEntity, BaseViewHolder>(R.layout.expense_details_layout) {
        override fun convert(helper: BaseViewHolder, item: ExpenseApplyEntity) {
            helper.getView<TextView>(R.id.title).text = "报销明细(${helper.layoutPosition + 1})";
            helper.getView<DetailsItemView>(R.id.subject).setContentText(item.subjectName);
            helper.getView<DetailsItemView>(R.id.detail).setContentText(item.detail);
            helper.getView<DetailsItemView>(R.id.time).setContentText(DateUtil.formatToYMD(item.occdate));
            helper.getView<DetailsItemView>(R.id.amount).setContentText(StringConvert.getNotScience(item.amount));
        }
    }

    /**
     * The most recently loaded entity, replaced on every showDetail().
     */
    var currentBean: ExpenseApplyEntity? = null

    /**
     * In this code it is set only from notification. approveWorkflow() sends nothing while it is
     * 0.
     */
    var eventId: Int = 0; //事件id

    /**
     * Stays 3 unless a notification supplies formType. It is passed to both the approve and cancel
     * requests.
     */
    var fromType: Int = 3; //表单类型

    private var dialog: DialogCommonNotificationDispose? = null

    /**
     * The notification must be applied before getExpense(), because the request reads fromId.
     */
    override fun todo() {
        setToolbarTitle("审批详情")
        notification?.apply {
            fromId = target;
            fromType = formType;
            eventId = id;
        }
        getExpense();
        initView();
        initOnClick();
    }

    override fun initPresenter(): ApplyExpenseDetailsPresenter {
        return ApplyExpenseDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_expense_details
    }

    private fun getExpense() {
        presenter.getDetails(fromId);
    }

    private fun initView() {

        rv_approval?.adapter = stepAdapter;

        rv_expense?.adapter = expenseAdapter;

    }

    private fun initOnClick() {
        tv_agree.setOnClickListener(this);
        tv_reject.setOnClickListener(this);
    }

    override fun cancelSuccess() {
        showToast("操作成功");
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS));
        finish();
    }

    override fun approveSuccess() {
        // Closes the approve/reject dialog opened in onClick() before leaving.
        dialog?.dismiss();
        showToast("操作成功");
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        finish();
    }

    override fun showDetail(entity: ExpenseApplyEntity) {
        updateView(entity);
    }

    private fun updateView(bean: ExpenseApplyEntity) {
        currentBean = bean;
        // 0: content state
        stateView.viewState = 0;
        applierName.text = bean.applierName;
        applyDate.text = DateUtil.formatToYMD_HM(bean.applyDate);

        expenseAdapter.setNewInstance(bean.details);
        tv_cc.text = DataUtils.getVs(bean.cc);
        common_fileView.setFiles(bean.files);
        //审批步骤
        val list = ArrayList<ApplyProcessStepEntity>();
        // Each map key is written into its step's `step` field so the adapter can show it. Rows
        // follow the map's iteration order, and a null map gives an empty list.
        bean.steps?.let { map ->
            for (mutableEntry in map.entries) {
                val key = mutableEntry.key;
                val value = mutableEntry.value;
                value.step = key;
                list.add(value);
            }
        }
        stepAdapter.setNewInstance(list)
        //审批状态
        updateOperating(bean.approval, bean.applier, bean.steps)

        // Mark-payment appears only for approval 2 with status 1. Any other combination hides it,
        // so a reload after payment can hide it again.
        if (bean.approval == 2 && bean.status == 1) {
            btn_mark_payment.visibility = View.VISIBLE
            btn_mark_payment.setOnClickListener { markPayment() }
        } else {
            btn_mark_payment.visibility = View.GONE
        }

    }

    private fun markPayment() {
        // Opens the payment page with the same id and the expense payment type.
        ARouter.getInstance().build("/App/MarkPayment").withInt("id", fromId).withInt("PageType", PageConstant.PAYMENT_EXPENSE).navigation()
    }

    private fun updateOperating(status: Int, applier: Int, steps: Map<String, ApplyProcessStepEntity>?) {
        // A status with no entry in the table leaves the label text and colour unchanged.
        XConstant.APPROVAL_STATUS_TITLE_COLORS[status]?.let { statusEntity ->
            approvalStatus.text = statusEntity.text;
            approvalStatus.setTextColor(ContextCompat.getColor(this, statusEntity.bgcolor));
        }

        //待审批
        if (PageConstant.APPROVAL_NOTIFICATION == pageType) {
            tv_reject.visibility = View.VISIBLE;
            tv_agree.visibility = View.VISIBLE;
        }

        if (PageConstant.APPLY_DETAILS == pageType) {
            //是否可编辑
            if (ApplyHelper.isRejected(status) && ApplyHelper.isApplier(applier)) {
                dispatchOperation.visibility = View.VISIBLE;
                edit.visibility = View.VISIBLE;
                edit.setOnClickListener {
                    navToEdit();
                }
            }
            //可取消
            if (ApplyHelper.isCanCancel(applier, status, steps) && ApplyHelper.isApplier(applier)) {
                dispatchOperation.visibility = View.VISIBLE;
                cancel.visibility = View.VISIBLE;
                cancel.setOnClickListener {
                    //一键取消
                    cancelApply();
                }
            }
        }


    }

    private fun navToEdit() {
        // Editing goes through the travel-expense route with the same id. This screen is finished,
        // so going back does not return to the old details.
        ARouter.getInstance().build("/App/ApplyTravelExpenses").withInt("id", fromId).navigation();
        finish();
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_agree -> {
                // Approval sends reject flag 0 and accepts an empty summary.
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary);
                    }
                })
            }
            R.id.tv_reject -> {
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // Rejection needs a note. An empty summary only shows a toast, and no
                        // request is sent.
                        if (isEmpty(summary)) {
                            showToast("请填写备注")
                            return;
                        }
                        approveWorkflow(1, summary);
                    }
                })
            }
        }
    }

    /**
     * reject is 0 to approve and 1 to reject. The call is skipped when eventId is 0.
     */
    private fun approveWorkflow(reject: Int, summary: String) {
        if (eventId != 0) {
            presenter.approveWorkflow(fromId, fromType, eventId, reject, summary);
        }
    }

    //一键取消
    private fun cancelApply() {
        // presenter.cancelApply() runs only after the warning dialog is confirmed.
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "是否确定取消该申请？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                presenter.cancelApply(fromType, fromId);
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Any event with code REFRESH_PAYMENT_STATUS reloads the details by the current fromId.
            EventCode.REFRESH_PAYMENT_STATUS -> {
                getExpense();
            }
        }
    }

    /**
     * Registers this screen on the event bus so onReceiver() gets REFRESH_PAYMENT_STATUS.
     */
    override fun isRegisterEventBus(): Boolean {
        return true;
    }

}

package com.bravedex.management.shop.view.apply.details

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.contract.ApplyArticleDetailContract
import com.bravedex.management.shop.mvp.presenter.ApplyArticleDetailPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_apply_sales_detail.*

class ApplySalesDetailActivity : BaseActivity<ApplyArticleDetailContract.View, ApplyArticleDetailPresenter>(), ApplyArticleDetailContract.View, View.OnClickListener {

    // Set from the Notification extra; when present it supplies the ids used both for loading the
    // record and for sending an approval decision.
    @JvmField
    var notificationBean: NotificationEntity? = null

    // Chooses which actions updateOperating offers; any value other than APPLY_DETAILS or
    // APPROVAL_NOTIFICATION shows no action buttons.
    @JvmField
    var pageType = PageConstant.APPLY_DETAILS

    @JvmField
    var fromId = 0

    @JvmField
    var fromType = 0

    var eventId = 0

    // Refilled by showArticleDetail with one entry per approval step.
    private val stepAdapter = ReviewProcess2Adapter(arrayListOf())
    // Kept so approveSuccess can dismiss whichever agree or reject dialog was opened last.
    private var dialog: DialogCommonNotificationDispose? = null

    override fun initPresenter(): ApplyArticleDetailPresenter {
        return ApplyArticleDetailPresenter()
    }

    override fun todo() {
        setToolbarTitle("审批详情")
        initView()
        initOnClick()

        // Runs before the request, so a notification's target and form type replace any id or
        // FormType extras.
        notificationBean?.let {
            fromId = it.target
            fromType = it.formType
            eventId = it.id
        }
        // With neither a notification nor an id extra, this requests id 0.
        presenter.getArticleDetail(fromId)
    }

    private fun initView() {
        // 0: loading, 3: empty
        pageStatusView.addView(0, R.layout.page_common_loadding_layout)
        pageStatusView.addView(3, R.layout.page_common_empty_layout)
        // The loading status stays up until showArticleDetail replaces it.
        pageStatusView.showStatusView(0)

        rv_approval.layoutManager = LinearLayoutManager(this)
        rv_approval.adapter = stepAdapter
        rv_approval.isNestedScrollingEnabled = false

    }

    private fun initOnClick() {
        tv_agree.setOnClickListener(this)
        tv_reject.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            //同意申请
            R.id.tv_agree -> {
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                // The listener is attached after show; a confirmed summary is sent as decision 0,
                // even when it is empty.
                dialog!!.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary)
                    }
                })
            }

            //拒绝申请
            R.id.tv_reject -> {
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog!!.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // Rejecting needs a non-empty summary; an empty one only shows a toast,
                        // and this code does not dismiss the dialog.
                        when {
                            isEmpty(summary) -> showToast("请填写备注")
                            else -> approveWorkflow(1, summary)
                        }
                    }
                })
            }
        }
    }

    // reject is 0 for agree and 1 for reject. The ids come from notificationBean, so without a
    // notification no request is made.
    private fun approveWorkflow(reject: Int, summary: String) {
        notificationBean?.let {
            presenter.approveWorkflow(it.target, it.formType, it.id, reject, summary)
        }
    }

    override fun showArticleDetail(it: ArticleEntity) {
        // An id of 0 means no record: the empty status is shown and no field is filled.
        if (it.id == 0) {
            pageStatusView.showStatusView(3)
            return
        }
        pageStatusView.showStatusView(-1)
        tv_title.text = it.name
        tv_author.text = it.applierName
        tv_issuingTime.text = DateUtil.formatToYMD_HM(it.applyDate)

        // Status text and colour come from a lookup keyed by the approval value; an unknown value
        // leaves tv_status untouched.
        XConstant.APPROVAL_STATUS_TITLE_COLORS.get(it.approval)?.let {
            tv_status.text = it.text
            tv_status.setTextColor(ContextCompat.getColor(this, it.bgcolor))
            tv_status.setBorderColor(ContextCompat.getColor(this, it.bgcolor))
        }
        tv_district.text = "发布范围：${it.brandName}${it.zoneName}"

        // Only a report value of exactly 1 shows the reply marker.
        if (it.report == 1) {
            needToReply.visibility = View.VISIBLE
        } else {
            needToReply.visibility = View.GONE
        }

        tv_content.text = it.content

        // Each step map entry's key is written into its value's step field, so {"1": a, "2": b}
        // becomes [a with step "1", b with step "2"] in the map's iteration order.
        val data = arrayListOf<ApplyProcessStepEntity>()
        it.steps?.forEach{
            it.value.step = it.key
            data.add(it.value)
        }
        stepAdapter.setNewInstance(data)

        common_fileView.setFiles(it.files)

        updateOperating(it.approval, it.applier, it.steps)
    }

    // Only ever sets controls to VISIBLE and never hides them.
    private fun updateOperating(status: Int, applier: Int, steps: Map<String, ApplyProcessStepEntity>?) {

        /**
         * pageType 1：申请人被拒绝时可编辑，可撤销时可撤销申请
         * pageType 3：显示拒绝、同意
         */
        when (pageType) {
            PageConstant.APPLY_DETAILS -> {
                // Edit is offered when the application was rejected and the current user is its
                // applier. Cancel is checked separately, so both can show together.
                if (ApplyHelper.isRejected(status) && ApplyHelper.isApplier(applier)) {
                    dispatchOperation.visibility = View.VISIBLE
                    edit.visibility = View.VISIBLE
                    edit.setOnClickListener {
                        navToEdit()
                    }
                }

                if (ApplyHelper.isCanCancel(applier, status, steps) && ApplyHelper.isApplier(applier)) {
                    dispatchOperation.visibility = View.VISIBLE
                    cancel.visibility = View.VISIBLE
                    cancel.setOnClickListener {
                        cancelApply()
                    }
                }
            }

            // Approvers get agree and reject buttons whatever the record's status.
            PageConstant.APPROVAL_NOTIFICATION -> {
                tv_reject.visibility = View.VISIBLE
                tv_agree.visibility = View.VISIBLE
            }
        }
    }

    // Passes the same id and FormType keys this screen reads, then finishes so this detail page is
    // removed.
    private fun navToEdit() {
        ARouter.getInstance().build("/App/ApplySalesSkills")
                .withInt("id", fromId).withInt("FormType", fromType).navigation()
        finish()
    }

    private fun cancelApply() {
        // Cancelling happens only after the user confirms; here the presenter takes the form type
        // before the id.
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "是否确定取消该申请？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                presenter.cancelApply(fromType, fromId)
            }
        })
    }

    // Closes the open decision dialog, tells listeners to refresh notifications and leaves the
    // screen.
    override fun approveSuccess() {
        dialog?.dismiss()
        showToast(getString(R.string.successful_operation))
        EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    // Posts REFRESH_APPLYS, a different event from the approval path, so application lists can
    // reload.
    override fun cancelSuccess() {
        showToast(getString(R.string.successful_operation))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_sales_detail
    }
}

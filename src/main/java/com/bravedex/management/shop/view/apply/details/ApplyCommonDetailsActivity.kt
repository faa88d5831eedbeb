package com.bravedex.management.shop.view.apply.details

import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.contract.ApplyCommonDetailsContract
import com.bravedex.management.shop.mvp.presenter.ApplyCommonDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_apply_common_details.*

class ApplyCommonDetailsActivity : BaseActivity<ApplyCommonDetailsContract.View, ApplyCommonDetailsPresenter>(), ApplyCommonDetailsContract.View,
    View.OnClickListener {
    @JvmField
    var fromId = 0

    // Chooses which actions updateOperating reveals: APPROVAL_NOTIFICATION shows agree and reject,
    // APPLY_DETAILS may show edit and cancel, and any other value shows none.
    @JvmField
    var pageType = PageConstant.APPLY_DETAILS//1、我发起的
                    //3、我审批的

    private var dialog: DialogCommonNotificationDispose? = null
    // Starts empty; updateView swaps in the step list on every detail load.
    private val stepAdapter = ReviewProcess2Adapter(ArrayList())

    var currentBean: ApplyCommonDetailsEntity? = null

    @JvmField
    var notification: NotificationEntity? = null

    // Stays 0 unless a notification supplies an id, and approveWorkflow submits nothing while it
    // is 0.
    var eventId = 0//用于提交当前审批步骤
    override fun setLayID(): Int = R.layout.activity_apply_common_details

    override fun initPresenter(): ApplyCommonDetailsPresenter? = ApplyCommonDetailsPresenter()

    // Defaults to 1 and is passed to both the approve and cancel presenter calls.
    var fromType = 1

    override fun todo() {
        setToolbarTitle("审批详情")

        // Must run before getDetails so the fetch uses the notification's target rather than the
        // "id" extra.
        if (notification != null) {
            fromId = notification!!.target
            fromType = notification!!.formType
            eventId = notification!!.id
        }
        presenter.getDetails(fromId)
        initView()
        initOnClick()
    }

    private fun initView() {
        rv_approval?.adapter = stepAdapter
    }

    private fun initOnClick() {
        tv_agree.setOnClickListener(this)
        tv_reject.setOnClickListener(this)
    }


    // Posts REFRESH_APPLYS, while approveSuccess posts NOTIFICATION_REFRESH and also dismisses the
    // open dialog.
    override fun cancelSuccess() {
        this.showToast("操作成功")
        EventBusUtils.post(EventMessage(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun approveSuccess() {
        dialog?.dismiss()
        this.showToast("操作成功")
        EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH))
        finish()
    }


    override fun showDetail(entity: ApplyCommonDetailsEntity) {
        updateView(entity)
    }

    private fun updateView(bean: ApplyCommonDetailsEntity) {
        this.currentBean = bean
        // 0: content state
        stateView.viewState = 0

        applierName.text = bean.applierName
        applyDate.text = DateUtil.formatToYMD_HM(bean.applyDate)
        tv_name.text = bean.name
        tv_cc.text = DataUtils.getVs(bean.cc)
        tv_summary.text = bean.summary
        common_fileView.setFiles(bean.files)


        val list: ArrayList<ApplyProcessStepEntity> = ArrayList()
        // steps maps a step key to its entity; each key is written into the entity's step field so
        // the adapter can show it, and the list follows the map's iteration order.
        bean.steps?.forEach { (step, value) ->
            value.step = step
            list.add(value)
        }
        stepAdapter.setNewInstance(list)
        //处理当前的操作
        updateOperating(bean.approval, bean.applier, bean.steps)

    }


    private fun updateOperating(
            approval: Int, applier: Int, steps: Map<String, ApplyProcessStepEntity>?
    ) {
        // Looks up label text and colour by approval code; an unmapped code leaves the label as it
        // was.
        val text = XConstant.APPROVAL_STATUS_TITLE_COLORS[approval]
        if (text != null) {
            approvalStatus.text = text.text
            approvalStatus.setTextColor(ContextCompat.getColor(this, text.bgcolor))
        }

        // Buttons are only ever made visible here, never hidden, so other page types keep the
        // layout's default visibility.
        if (PageConstant.APPROVAL_NOTIFICATION == pageType) {
            tv_reject.visibility = View.VISIBLE
            tv_agree.visibility = View.VISIBLE
        }
        //只在我申请的显示
        if (PageConstant.APPLY_DETAILS == pageType) {
            // The edit check and the cancel check are independent, so both actions can appear
            // together, each revealing the shared dispatchOperation container.
            if (ApplyHelper.isRejected(approval) && ApplyHelper.isApplier(applier)) {
                dispatchOperation.visibility = View.VISIBLE
                edit.visibility = View.VISIBLE
                edit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        navToEdit()
                    }
                })
            }
            if (ApplyHelper.isCanCancel(
                            applier, approval, steps
                    )
            ) {
                dispatchOperation.visibility = View.VISIBLE
                cancel.visibility = View.VISIBLE
                cancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        cancelApply()
                    }
                })
            }
        }

    }

    // Opens the edit route with this application's id, then closes the details screen.
    private fun navToEdit() {
        ARouter.getInstance().build("/App/Common_Apply").withInt("id", fromId).navigation()
        finish()
    }

    // Both buttons use the same dialog class and its onReject callback; only the title text and
    // the reject flag passed to approveWorkflow differ.
    override fun onClick(v: View?) {
        val viewid = v?.id
        when (viewid) {
            R.id.tv_reject -> {
                dialog = DialogCommonNotificationDispose.newInstance(
                        "拒绝申请"
                )
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // A reject needs a non-empty note, while an approval accepts an empty one.
                        if (isEmpty(summary)) {
                            this@ApplyCommonDetailsActivity.showToast("请填写备注")
                            return
                        }
                        // Flag 1 means reject and 0 means approve in the presenter call.
                        approveWorkflow(1, summary)
                    }
                })
            }
            R.id.tv_agree -> {
                dialog = DialogCommonNotificationDispose.newInstance(
                        "同意申请"
                )
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary)
                    }
                })
            }
        }
    }

    private fun approveWorkflow(
            reject: Int, summary: String
    ) {
        // Without an eventId the tap has no effect and gives no feedback.
        if (eventId != 0) presenter.approveWorkflow(fromId, fromType, eventId, reject, summary)
    }

    private fun cancelApply() {
        // The presenter call runs only from the dialog's confirm button.
        DialogUtils.getInstance().showWarningDialog(this, "提示", "是否确定取消该申请？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                presenter.cancelApply(fromType, fromId)
            }

        })
    }
}

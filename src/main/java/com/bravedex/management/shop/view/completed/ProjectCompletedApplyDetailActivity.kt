package com.bravedex.management.shop.view.completed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompletedEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.model.CompletedModel
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 竣工申请审核详情
 *
 */
class ProjectCompletedApplyDetailActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * 跳转数据
     */
    @JvmField
    var mProjectEntity: ShopProjectEntity? = null

    /**
     * Filled from the "Notification" intent extra by the injector; when it is null, param_id and
     * param_event stay 0.
     */
    @JvmField
    var mNotificationEntity: NotificationEntity? = null

    /**
     * 驳回申请对话框
     */
    private var processDialog: DialogCommonNotificationDispose? = null

    /**
     * Record id used by the fetch, accept, reject and review calls; it starts as the notification
     * target and is replaced by bean.id after every load.
     */
    private var param_id = 0

    /**
     * Notification id passed with accept and reject; it stays 0 when there is no notification, and
     * then the approve/reject bar is never shown.
     */
    private var param_event = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_project_completed_apply_detail
    }

    override fun todo() {
        setToolbarTitle("审批详情")
        // Both ids come only from the notification; opening with just mProjectEntity leaves them
        // at 0.
        if (mNotificationEntity != null) {
            param_id = mNotificationEntity!!.target
            param_event = mNotificationEntity!!.id
        }
        // Called even without any extras; the guard inside getCompletion decides whether a request
        // is sent.
        getCompletion()
    }

    /**
     * 获取竣工详情数据
     */
    private fun getCompletion() {
        // Loads only when there is a project or a nonzero id; e.g. a project with subcontract 5
        // and no notification requests getCompletion(0, 0, 0, 5), while with neither extra nothing
        // loads and the screen stays empty.
        if (mProjectEntity != null || param_id != 0) {
            CompletedModel()
                .getCompletion(param_id, 0, 0, mProjectEntity?.subcontract ?: 0, object :
                    OnHttpEntityListener<CompletedEntity>() {
                    override fun onSucceed(tag: Any?, bean: CompletedEntity) {
                        updateView2(bean)
                    }
                })
        }
    }

    /**
     * 竣工条目数据
     */
    private fun updateView2(bean: CompletedEntity) {
        // Keeps param_id in step with the record actually loaded, so later accept, reject and
        // review calls target it.
        param_id = bean.id
        findViewById<TextView>(R.id.tv_party_a).text = bean.name
        findViewById<TextView>(R.id.tv_party_b).text = bean.ownerName
        findViewById<TextView>(R.id.tv_party_a_manager).text = bean.directorName
        findViewById<TextView>(R.id.tv_party_b_manager).text = bean.managerName
        findViewById<TextView>(R.id.tv_apply_time).text = DateUtil.formatToYMD(bean.applyDate)
        findViewById<TextView>(R.id.tv_completed_summary).text = bean.summary
        // The comment block is shown only at status 4 and hidden for every other status.
        if (bean.status == 4) {
            findViewById<TextView>(R.id.tv_a_summary).text = bean.comment
            findViewById<TextView>(R.id.title_a_summary).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_a_summary).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.title_a_summary).visibility = View.GONE
            findViewById<TextView>(R.id.tv_a_summary).visibility = View.GONE
        }
        if (bean.status == 3) {
            // At status 3 the director sees "去评价" while rating1 is 0, and anyone sees "查看评价" once
            // rating1 is nonzero. A non-director with rating1 0 gets no action from this branch.
            if (UserUtils.getInstance().compareId(bean.director) && bean.rating1 == 0) {
                setRightText("去评价")
                setRightTextClickListener(View.OnClickListener {
                    ARouter.getInstance().build("/App/CompletionReview")
                        .withInt("id", bean.id)
                        .navigation()
                })
            } else if (bean.rating1 != 0) {
                setRightText("查看评价")
                setRightTextClickListener(View.OnClickListener {
                    ARouter.getInstance().build("/App/CompletionReviewDetails")
                        .withSerializable("bean", bean)
                        .navigation()
                })
            }
        }

        findViewById<CommonFileView>(R.id.fileView_before).setFiles(bean.before)
        findViewById<CommonFileView>(R.id.fileView_live).setFiles(bean.live)
        findViewById<CommonFileView>(R.id.fileView_after).setFiles(bean.after)
        findViewById<CommonFileView>(R.id.fileView_effect).setFiles(bean.effect)
        findViewById<CommonFileView>(R.id.fileView_design).setFiles(bean.design)
        findViewById<CommonFileView>(R.id.fileView_measure).setFiles(bean.measure)
        findViewById<CommonFileView>(R.id.fileView_others).setFiles(bean.others)


        //审批状态
        val status: StatusEntity? = XConstant.COMPLETED_STATUS[bean.status]
        // A status with no entry in COMPLETED_STATUS hides the badge instead of showing blank
        // text.
        if (status != null) {
            findViewById<RoundTextView>(R.id.tv_apply_status).text =
                status.text
            findViewById<RoundTextView>(R.id.tv_apply_status).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    status.color
                )
            )
        } else {
            findViewById<RoundTextView>(R.id.tv_apply_status).visibility = View.GONE
        }

        //当审批状态为2时，并且param_event不等于0时，才显示按钮
        if (bean.status == 2 && param_event != 0) {
            findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
            // Listeners are set again on each reload; setOnClickListener replaces the previous one
            // rather than adding to it.
            findViewById<Button>(R.id.tv_reject).setOnClickListener {
                rejectCompletion()
            }

            findViewById<Button>(R.id.tv_agree).setOnClickListener {
                agreeCompletion()
            }
        } else {
            findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.GONE
        }

    }

    /**
     * 同意竣工申请
     */
    private fun agreeCompletion() {
        // Asks for confirmation first; the accept request is sent only from onConfirm.
        DialogUtils.getInstance().showWarningDialog(
            this,
            getString(R.string.point),
            "是否确定同意该竣工申请？",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    CompletedModel().acceptCompletion(
                        param_id,
                        param_event,
                        object : OnHttpSuccessListener(true) {
                            override fun onSuccess(tag: Any?, data: String?) {
                                // Reloads so the badge, toolbar action and button bar reflect the
                                // status returned after acceptance.
                                getCompletion()
                                //刷新列表内数据
                                EventBusUtils.post(EventMessage<Any?>(EventCode.NOTIFICATION_REFRESH))
                                showTipsRatingStars()
                            }
                        })
                }
            })
    }

    /**
     * 提示开始评价
     */
    fun showTipsRatingStars() {
        // Offers to start the review right away; confirming opens the review screen for param_id,
        // which is the reloaded record's id.
        DialogUtils.getInstance().showWarningDialog(
            this,
            "提示",
            "是否立即评价？",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    ARouter.getInstance().build("/App/CompletionReview")
                        .withInt("id", param_id)
                        .navigation()
                }
            })
    }

    /**
     * 驳回竣工申请
     */
    private fun rejectCompletion() {
        // A new dialog is created on every reject tap and replaces the previous reference.
        processDialog = DialogCommonNotificationDispose.newInstance("驳回申请")
        if (processDialog != null) {
            processDialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
        }
        processDialog?.setRejectTaskStopListener(object :
            DialogCommonNotificationDispose.RejectTaskStopListener {
            override fun onReject(summary: String) {
                // When isEmpty reports a blank summary, a toast is shown and no request is sent,
                // so the dialog stays open for input.
                if (isEmpty(summary)) {
                    this@ProjectCompletedApplyDetailActivity.showToast("请填写备注")
                    return
                }
                CompletedModel().rejectCompletion(
                    param_id,
                    param_event,
                    summary,
                    object : OnHttpSuccessListener(true) {
                        override fun onSuccess(tag: Any?, data: String?) {
                            // Dismissed only on success, so a failed request leaves the dialog and
                            // its text in place.
                            processDialog?.dismiss()
                            getCompletion()
                            //刷新列表内数据
                            EventBusUtils.post(EventMessage<Any?>(EventCode.NOTIFICATION_REFRESH))
                        }
                    })
            }
        })
    }

    /**
     * Registration is needed for onReceiver to get any events.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * Delivered on the main thread. A reload after a review can pick up a nonzero rating1 and
     * switch the action to "查看评价".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Event code COMPLETION_REVIEW_SUCCEEDED triggers a reload of the record.
            EventCode.COMPLETION_REVIEW_SUCCEEDED ->
                getCompletion()
        }
    }
}

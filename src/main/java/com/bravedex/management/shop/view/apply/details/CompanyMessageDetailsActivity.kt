package com.bravedex.management.shop.view.apply.details

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.contract.CompanyMessageDetailsContract
import com.bravedex.management.shop.mvp.presenter.CompanyMessageDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

class CompanyMessageDetailsActivity : BaseActivity<CompanyMessageDetailsContract.View, CompanyMessageDetailsPresenter>(),
    CompanyMessageDetailsContract.View, View.OnClickListener {
    // Filled from the intent extra "PageType"
    @JvmField var pageType = 0

    // Filled from the intent extra "id"
    @JvmField var fromId = 0

    // Filled from the intent extra "Notification"
    @JvmField var notificationBean: NotificationEntity? = null
    /**
     * Id of the notification being handled; it stays 0 unless notificationBean is present, and
     * approveWorkflow does nothing while it is 0.
     */
    var eventId = 0
    override fun initPresenter(): CompanyMessageDetailsPresenter = CompanyMessageDetailsPresenter()
    override fun todo() {

        setToolbarTitle("公告详情")

        initView()
        // A notification overrides the "id" extra: for example, target 15 and id 3 give fromId 15
        // and eventId 3, even if the intent carried id 9.
        notificationBean?.let {
            fromId = it.target
            eventId = it.id
        }

        presenter.getMessage(fromId, true)
    }

    /**
     * Kept so approveSuccess can dismiss it; each agree or reject click replaces it with a new
     * dialog.
     */
    private var dialog: DialogCommonNotificationDispose?=null

    /**
     * Starts empty and is filled by showMessage only when steps are shown.
     */
    private val stepAdapter = ReviewProcess2Adapter(ArrayList())

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_approval).apply {
            layoutManager = LinearLayoutManager(this@CompanyMessageDetailsActivity)
            adapter = stepAdapter
            isNestedScrollingEnabled = false
        }

        findViewById<Button>(R.id.tv_agree).setOnClickListener(this);
        findViewById<Button>(R.id.tv_reject).setOnClickListener(this);
    }


    /**
     * Passed unchanged as the type argument to both presenter requests; nothing in this class
     * reassigns it.
     */
    var fromType = 22
    override fun onClick(v: View?) {
        // A null view is ignored, so no dialog opens.
        val id = v?.id ?: return
        when (id) {
            R.id.tv_agree -> {
                dialog =
                    DialogCommonNotificationDispose.newInstance("同意申请")
                dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog!!.setRejectTaskStopListener(object :
                    DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // Agreeing sends reject flag 0, and an empty summary is accepted.
                        approveWorkflow(0,summary)
                    }
                })

            }
            R.id.tv_reject -> {

                    dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                    dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                    dialog!!.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            // Rejecting requires a note: an empty summary only shows a toast and
                            // sends no request.
                            if (isEmpty(summary)) {
                                this@CompanyMessageDetailsActivity.showToast("请填写备注")
                                return
                            }
                            approveWorkflow(1,summary)
                        }
                    })

            }
        }

    }

    private fun approveWorkflow(reject:Int,summary:String){

        // Both ids are needed, so an approval on a screen opened without a notification sends
        // nothing.
        if (fromId == 0 || eventId == 0)  return
        presenter.approveWorkflow(fromId, fromType, eventId,reject,summary)
    }

    override fun showMessage(message: CompanyMessageEntity) {
        findViewById<TextView>(R.id.msg_title).text = message.title
        findViewById<TextView>(R.id.publisher).text = "发布人：${message.applierName}"
        findViewById<TextView>(R.id.releaseTime).text = DateUtil.formatToYMD_HM(message.applyDate)
        findViewById<TextView>(R.id.msg_content).text = message.message

        // Files are optional; when they are null the file view keeps its layout default.
        if (message.files != null) {
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(message.files)
        }


        // Steps appear only in APPLY_DETAILS or APPROVAL_NOTIFICATION mode and only when the
        // message has steps; in every other case the step section is hidden.
        if (message.steps != null && (pageType == PageConstant.APPLY_DETAILS || pageType == PageConstant.APPROVAL_NOTIFICATION)) {
            val stepList = ArrayList<ApplyProcessStepEntity>()
            for (mutableEntry in message.steps) {
                // Each step's map key is copied into its step field before it is listed, and the
                // list follows the map's iteration order.
                mutableEntry.value.step = mutableEntry.key
                stepList.add(mutableEntry.value)
            }
            stepAdapter.setNewInstance(stepList)

            updateOperating(message.applier, message.approval, message.steps)
        } else {
            // With no step section, the content view is stretched to fill its parent in both
            // directions.
            findViewById<LinearLayout>(R.id.item_step).visibility = View.GONE
            val layoutParams = findViewById<RelativeLayout>(R.id.content_view).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<RelativeLayout>(R.id.content_view).layoutParams = layoutParams
        }
    }

    private fun updateOperating(applier: Int,status: Int,steps: Map<String, ApplyProcessStepEntity>){

        // The agree and reject buttons are revealed only for notification pages where ApplyHelper
        // finds the current user is the active approver; otherwise they keep the visibility set in
        // the layout.
        if (pageType==PageConstant.APPROVAL_NOTIFICATION && ApplyHelper.isCurrentApprover(steps)){
            findViewById<Button>(R.id.tv_reject).visibility = View.VISIBLE
            findViewById<Button>(R.id.tv_agree).visibility = View.VISIBLE
        }else if (pageType==PageConstant.APPLY_DETAILS){


            // Edit is offered only when the application was rejected and the current user is its
            // applier.
            if (ApplyHelper.isRejected(status) && ApplyHelper.isApplier(applier)){
                findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.edit).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.edit).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                       navToEdit()
                    }

                })
            }

            // This check is independent of the edit check, so both buttons can show together in
            // the shared dispatchOperation bar.
            if (ApplyHelper.isCanCancel(applier,status,steps)){
                findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.cancel).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        cancelApply()
                    }

                })
            }
        }
    }

    private fun cancelApply() {
        val id = fromId
        // Without an id there is nothing to cancel, so no request is sent.
        if (id == 0) {
            return
        }
        presenter.cancelApply(fromType, id)
    }

    /**
     * 跳转修改界面(驳回重新提交)
     */
    private fun navToEdit() {
        // Opens the edit route with the same id and then finishes this screen, so going back does
        // not return to the outdated details.
        ARouter.getInstance()
            .build("/App/AnnouncementApply")
            .withInt("id", fromId)
            .navigation()
        finish()
    }

    /**
     * 审核成功
     */
    override fun approveSuccess() {
        // Closes the agree or reject dialog that started the request, if one is still held.
        dialog?.dismiss()

       var message= getString(R.string.successful_operation)
        this.showToast(message)

        // Listeners of NOTIFICATION_REFRESH reload their lists; cancelSuccess posts REFRESH_APPLYS
        // instead.
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    override fun cancelSuccess() {
        this.showToast(getString(R.string.successful_operation))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun setLayID() = R.layout.activity_company_message_details
}

package com.bravedex.management.shop.view.apply.details

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.setGone
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.norbemex.baselibrary.utils.DateUtil
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class QuoteApplyDetailsActivity : BaseActivity<Any?, BasePresenter<Any?>?>(), View.OnClickListener {

    @JvmField
    @Autowired(name = "Notification")
    var notification: NotificationEntity? = null

    @JvmField
    @Autowired(name = "PageType")
    var pageType = 0

    /**
     * Not filled by the router: only initView() sets it, from notification.id. It goes out with
     * approval and mark-as-read requests, and it also decides whether tv_have_read is shown.
     */
    @JvmField
    var event_id = 0

    /**
     * Quote id from the route's "id" extra. When a Notification is also routed, initView()
     * overwrites it with notification.target, so the notification's value wins.
     */
    @JvmField
    @Autowired(name = "id")
    var param_id = 0

    /**
     * Sent unchanged as the second argument of every approval request from this screen.
     */
    private var fromType = 20

    private var mQuoteEntity: QuoteEntity? = null

    /**
     * Starts empty and gets a new list each time a quote is drawn.
     */
    private val stepAdapter = ReviewProcess2Adapter(arrayListOf())

    /**
     * Holds the last opened note dialog so a successful approval can dismiss it. Opening agree and
     * then reject replaces the reference.
     */
    var dialog: DialogCommonNotificationDispose? = null


    override fun initPresenter(): BasePresenter<Any?>? {
        return BasePresenter()
    }

    override fun setLayID() = R.layout.activity_quote_apply_details

    /**
     * initView() must run before getData(), because it may replace param_id with the
     * notification's target, and the detail request uses that value.
     */
    override fun todo() {
        setToolbarTitle("审批详情")
        initView()
        getData()
    }

    private fun initView() {
        notification?.let {
            param_id = it.target
            event_id = it.id
        }
        val rvApproval: RecyclerView = findViewById(R.id.rv_approval)
        rvApproval.adapter = stepAdapter
        // event_id is 0 when no notification was routed, so whether the mark-as-read button shows
        // depends on whether there is an event to mark.
        findViewById<TextView>(R.id.tv_have_read).setGone(event_id == 0)
        findViewById<TextView>(R.id.tv_have_read).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                readEventFlow()
            }
        })
    }


    private fun getData() {
        // Only the success callback is overridden. The entity is kept in mQuoteEntity and then
        // drawn by updateView().
        QuoteModel().getQuoteDetail(param_id, object : OnHttpEntityListener<QuoteEntity>() {
            override fun onSucceed(tag: Any?, bean: QuoteEntity) {
                mQuoteEntity = bean
                updateView(bean)
            }
        })
    }

    private fun updateView(bean: QuoteEntity) {
        findViewById<ItemViewGroup>(R.id.item_name).setRightText(bean.name)
        findViewById<ItemViewGroup>(R.id.item_name).setRightColor(ContextCompat.getColor(this,R.color.blue_42B0ED))
        findViewById<ItemViewGroup>(R.id.item_name).setOnClickListener {
            // Status 5 is a rejected quote that is waiting for the other party to resubmit. For
            // it, the row only shows a toast and does not open the detail page.
            if(bean.status==5){
                showToast("报价已驳回，等待乙方重新提交")
                return@setOnClickListener
            }
            ARouter.getInstance().build("/App/QuoteDetail").withInt("id", bean.id).navigation()
        }
        findViewById<ItemViewGroup>(R.id.item_seq).setRightText(bean.seq)
        findViewById<ItemViewGroup>(R.id.item_applier_name).setRightText(bean.creatorName)
        findViewById<ItemViewGroup>(R.id.item_apply_time).setRightText(DateUtil.formatToYMD(bean.applyDate))
        findViewById<ItemViewGroup>(R.id.item_project).setRightText(bean.contractName)
        findViewById<ItemViewGroup>(R.id.item_area).setRightText("${bean.area}m²")
        // Text and colour for the status row come from a lookup keyed by bean.approval. For a code
        // with no entry, the row keeps what the layout had.
        val approvalTitle = XConstant.APPROVAL_STATUS_TITLE_COLORS.get(bean.approval)
        approvalTitle?.let {
            findViewById<ItemViewGroup>(R.id.item_status).setRightText(it.text)
            findViewById<ItemViewGroup>(R.id.item_status).setRightColor(ContextCompat.getColor(this,it.bgcolor))
        }

        //显示审批按钮
        if (bean.status == 4) {
            // Only this line can make the buttons visible. That needs status 4 and the current
            // user to be the current approver in steps; otherwise the buttons keep their layout
            // visibility.
            val isCurrent = ApplyHelper.isCurrentApprover(bean.steps)
            if (isCurrent) {
                findViewById<TextView>(R.id.tv_agree).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reject).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_agree).setOnClickListener(this)
                findViewById<TextView>(R.id.tv_reject).setOnClickListener(this)
            }
        }

        //仅状态为 4 或 6 时展示审批流程及申请人信息
        if(bean.status==4||bean.status==6) {
            findViewById<LinearLayout>(R.id.li_approval_flow).visibility = View.VISIBLE
            findViewById<ItemViewGroup>(R.id.item_applier_name).visibility = View.VISIBLE
            findViewById<ItemViewGroup>(R.id.item_apply_time).visibility = View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.li_approval_flow).visibility = View.GONE
            findViewById<ItemViewGroup>(R.id.item_applier_name).visibility = View.GONE
            findViewById<ItemViewGroup>(R.id.item_apply_time).visibility = View.GONE
        }

        // steps is a map keyed by step number. Each value gets its key written into step before it
        // is listed, so a value under key 2 ends up with step = 2. Entries follow the map's
        // iteration order, and a null map gives an empty list that clears the adapter.
        val processList = mutableListOf<ApplyProcessStepEntity>()
        bean.steps?.let {
            for (step in it) {
                step.value.step = step.key
                processList.add(step.value)
            }
        }
        stepAdapter.setNewInstance(processList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_agree -> {
                // Both buttons use the same dialog class. Its callback is named onReject even on
                // this path, which sends reject = 0 with any note, including an empty one.
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object :
                    DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        approveWorkflow(0, summary)
                    }
                })
            }

            R.id.tv_reject -> {
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object :
                    DialogCommonNotificationDispose.RejectTaskStopListener {
                    override fun onReject(summary: String) {
                        // An empty note returns without dismissing, because only a successful
                        // request closes the dialog. The user can then type the note that
                        // rejection requires.
                        if (isEmpty(summary)) {
                            showToast("请填写备注")
                            return
                        }
                        approveWorkflow(1, summary)
                    }
                })
            }
        }
    }

    fun approveWorkflow(reject: Int, summary: String) {
        // Approval uses param_id and event_id, which initView() takes from the notification when
        // there is one. Without a notification, event_id stays 0.
        ApplyModel().approval(param_id, fromType, event_id, reject,  summary, object : OnHttpSuccessListener(true) {
            // Closes the dialog, tells the notification list to refresh, and finishes. Only
            // onSuccess is overridden, so none of this runs when the request does not succeed.
            override fun onSuccess(tag: Any?, data: String?) {
                dialog?.dismiss()
                EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
                finish()
            }
        })

    }

    /**
     * 标记为已读
     */
    private fun readEventFlow() {
        // Asks for confirmation first, since marking removes the item from the to-do list for
        // good. After confirmation the request uses event_id, and on success it posts the same
        // refresh event as approval and finishes.
        DialogUtils.getInstance().showWarningDialog(
            this, "提示",
            "标记后将彻底从待办列表移除，请确认已审批！",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    NotificationModel().readEventFlow(event_id, object :
                        OnHttpSuccessListener(true) {
                        override fun onSuccess(tag: Any?, data: String?) {
                            EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
                            finish()
                        }
                    })
                }
            })
    }
}

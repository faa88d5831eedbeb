package com.bravedex.management.shop.view.apply.details

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.RepairModel
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogMaintenanceSubcategory
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyRepairsDetailsActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    /**
     * Filled from the launch extra. When present, its target replaces param_id, and its target and
     * id are the values sent with an approval.
     */
    @JvmField
    var notification: NotificationEntity? = null

    /**
     * Chooses which controls initView shows. The value 0 also allows the switch-to-order button in
     * updateView.
     */
    @JvmField
    var pageType = 0
    var dialog: DialogCommonNotificationDispose? = null

    @JvmField
    var param_id = 0
    /**
     * Sent unchanged as the second argument of every approval call.
     */
    private var fromType = 28
    private var event_id = 0
    override fun setLayID(): Int {
        return R.layout.activity_apply_repairs_details
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("审批详情")
        initView()
        getData()
    }

    private fun initView() {
        // This must run before getData, because the fetch uses param_id and the notification's
        // target overrides the "id" extra.
        if (notification != null) {
            param_id = notification!!.target
            event_id = notification!!.id
        }
        val view = findViewById<RecyclerView>(R.id.rv_steps)
        // The adapter starts empty and gets its rows only after the fetch succeeds.
        view.adapter = stepAdapter
        when (pageType) {
            // awaiting approval: offer agree / reject
            PageConstant.APPROVAL_NOTIFICATION -> {
                findViewById<View>(R.id.tv_agree).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_reject).visibility = View.VISIBLE
                findViewById<View>(R.id.tv_agree).setOnClickListener(this)
                findViewById<View>(R.id.tv_reject).setOnClickListener(this)
            }
            // in progress: show the approval steps
            PageConstant.APPROVAL_DETAILS -> {
                val layout = findViewById<LinearLayout>(R.id.li_step)
                layout.visibility = View.VISIBLE
            }
        }
    }

    private fun getData() {
        RepairModel().getServiceOrderAndStep(param_id, object : OnHttpEntityListener<ServiceOrderEntity>() {
            override fun onSucceed(tag: Any?, result: ServiceOrderEntity) {
                mServiceOrder = result
                updateView(result)
            }
        })
    }

    private fun updateView(bean: ServiceOrderEntity) {
        val view = findViewById<TextView>(R.id.tv_shop_name)
        view.text = bean.name
        val view1 = findViewById<TextView>(R.id.tv_shop_address)
        view1.text = bean.provinceName + bean.cityName + bean.districtName + bean.address
        val view2 = findViewById<TextView>(R.id.tv_shop_seq)
        view2.text = bean.shopSeq
        val view3 = findViewById<TextView>(R.id.tv_shop_brand)
        view3.text = bean.brandName
        // If the type has no name, it becomes empty, and the dash is added only when a category
        // exists. For example, type name "A" with category "B" shows "A-B", and "A" with no
        // category shows "A".
        var typeName = XConstant.REPAIR_TYPE[bean.type]
        if (typeName == null) typeName = ""
        if (!isEmpty(bean.categoryName)) {
            typeName += "-"
        }
        val view4 = findViewById<TextView>(R.id.tv_order_name)
        view4.text = typeName + bean.categoryName
        val view5 = findViewById<TextView>(R.id.tv_order_seq)
        view5.text = bean.seq
        val view6 = findViewById<TextView>(R.id.tv_order_reporter)
        view6.text = bean.applierName
        val view7 = findViewById<TextView>(R.id.tv_order_telephone)
        view7.text = bean.applierMobile
        val view8 = findViewById<TextView>(R.id.tv_order_summary)
        view8.text = bean.summary
        val view9 = findViewById<TextView>(R.id.tv_apply_time)
        view9.text = DateUtil.formatToYMD_HM(bean.applyDate)
        // An unknown status code leaves tv_status with its layout text and colour.
        val status = XConstant.SERVICE_ORDER_STATUS[bean.status]
        if (status != null) {
            val view10 = findViewById<TextView>(R.id.tv_status)
            view10.text = status.text
            findViewById<TextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, status.bgcolor))
        }
        // The order can become a construction order only on the plain details page (pageType 0),
        // with approval 2 and status 1.
        if (pageType == 0 && bean.approval == 2 && bean.status == 1) {
            findViewById<View>(R.id.btn_switch_to_order).visibility = View.VISIBLE
            findViewById<View>(R.id.btn_switch_to_order).setOnClickListener(this)
        }
        // The project link appears only for status 2 or 4.
        if (bean.status == 2 || bean.status == 4) {
            findViewById<View>(R.id.tv_view_project).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_view_project).setOnClickListener(this)
        }
        val list: MutableList<ApplyProcessStepEntity> = ArrayList()
        val steps = bean.steps
        if (steps != null) {
            // steps is a map, so each entity gets its key written into step. Row order follows the
            // map's iteration order.
            for ((key, value) in steps) {
                value.step = key
                list.add(value)
            }
        }
        // This replaces any rows from an earlier update instead of appending to them.
        stepAdapter.setNewInstance(list)
        findViewById<CommonFileView>(R.id.common_fileView).setFiles(bean.files)
        // The listener captures this bean's category, so each refresh rebinds it to the latest
        // order.
        findViewById<AppCompatImageView>(R.id.iv_view_subtype).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val fragment = DialogMaintenanceSubcategory.newInstance(bean.category)
                fragment.show(supportFragmentManager, "show details")
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_switch_to_order -> {
                // mServiceOrder stays null until getData succeeds, so a tap before then does
                // nothing.
                if (mServiceOrder != null) {
                    val orderedTaskEntity = OrderedTaskEntity()
                    orderedTaskEntity.serviceOrderToOrder(mServiceOrder!!)
                    ARouter.getInstance().build("/App/NewConstructionOrder")
                            .withSerializable("bean", orderedTaskEntity)
                            .navigation()
                }
            }
            R.id.tv_view_project -> {
                if (mServiceOrder != null) ARouter.getInstance().build("/App/DecorationProjectDetails").withInt("order", mServiceOrder!!.id).navigation()
            }
            // Agreeing sends reject = 0 and accepts any summary, including an empty one.
            R.id.tv_agree -> {
                dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                if (dialog != null) dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                if (dialog != null) {
                    dialog!!.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            approveWorkflow(0, summary)
                        }
                    })
                }
            }
            // Rejecting sends reject = 1, but only with a non-empty summary. An empty one shows a
            // toast and sends nothing.
            R.id.tv_reject -> {
                dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                if (dialog != null) dialog!!.show(supportFragmentManager, "DialogCommonNotificationDispose")
                if (dialog != null) {
                    dialog!!.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            if (isEmpty(summary)) {
                                this@ApplyRepairsDetailsActivity.showToast("请填写备注")
                                return
                            }
                            approveWorkflow(1, summary)
                        }
                    })
                }
            }
            else -> {
            }
        }
    }

    /**
     * With no notification this does nothing, so a screen opened only by "id" cannot approve. The
     * request uses the notification's target and id, not param_id.
     */
    fun approveWorkflow(reject: Int, summary: String) {
        if (notification != null) {
            ApplyModel().approval(notification!!.target, fromType, notification!!.id, reject, summary, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    // Dismiss before finishing, then broadcast event NOTIFICATION_REFRESH to other
                    // subscribers.
                    if (dialog != null) dialog!!.dismiss()
                    finish()
                    EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
                }
            })
        }
    }

    /**
     * This is built during construction, so it already exists when initView attaches it.
     */
    private val stepAdapter = ReviewProcess2Adapter(ArrayList())
    /**
     * This is the last fetched order, and the buttons in onClick read it.
     */
    private var mServiceOrder: ServiceOrderEntity? = null

    /**
     * Delivery happens on the main thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Any subscriber posting code REFRESH_ORDERS closes this screen.
        if (msg.code == EventCode.REFRESH_ORDERS) {
            finish()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}

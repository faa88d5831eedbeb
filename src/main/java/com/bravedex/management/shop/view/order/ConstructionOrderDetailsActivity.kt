package com.bravedex.management.shop.view.order

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.helper.OrderHelper
import com.bravedex.management.shop.mvp.contract.ConstructionOrderDetailsContract
import com.bravedex.management.shop.mvp.presenter.ConstructionOrderDetailsPresenter
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConstructionOrderDetailsActivity : BaseActivity<ConstructionOrderDetailsContract.View, ConstructionOrderDetailsPresenter>(),
    ConstructionOrderDetailsContract.View, View.OnClickListener {
    /**
     * Launch origin; when it equals PageConstant.SOURCE_PROJECT the link back to the project stays
     * hidden.
     */
    @JvmField
    var source: Int = 0
    @JvmField
    var orderId: Int = 0
    /**
     * Passed only to the presenter's order request, together with orderId.
     */
    @JvmField
    var contractId: Int = 0
    /**
     * When present, its target replaces any orderId taken from the launch extras.
     */
    @JvmField
    var mNotificationEntity: NotificationEntity? = null
    /**
     * Decides what the pause button does on confirm: 1 calls restartOrderedTask, anything else
     * pauses the order.
     */
    private var pauseType = 0
    override fun initPresenter(): ConstructionOrderDetailsPresenter {
        return ConstructionOrderDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_construction_order_details
    }

    /**
     * The notification's target is applied before getOrder(), so an order opened from a
     * notification ignores the plain id extra.
     */
    override fun todo() {
        setToolbarTitle("订单详情")
        mNotificationEntity?.let {
            orderId = it.target
        }
        getOrder()
        initView()
    }

    private fun initView() {
        findViewById<Button>(R.id.cancelOrder).setOnClickListener(this)
        findViewById<Button>(R.id.pauseOrder).setOnClickListener(this)
        findViewById<Button>(R.id.deleteOrder).setOnClickListener(this)
    }

    /**
     * Each link appears only for a non-zero id; a zero id leaves the link in its layout state. The
     * contract link sends orderId under the "order" key rather than the contractId argument.
     */
    private fun initRightView(contractId: Int,projectId:Int) {
        if (projectId != 0 && source != PageConstant.SOURCE_PROJECT) {
            findViewById<TextView>(R.id.tv_view_project).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    ARouter.getInstance().build("/App/projectDetails")
                        .withInt("projectId", projectId)
                        .withInt("source", PageConstant.SOURCE_ORDER)
                        .navigation()
                }
            }
        }
        if (contractId != 0) {
            findViewById<TextView>(R.id.tv_view_contract).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    ARouter.getInstance()
                        .build("/App/DecorationProjectDetails")
                        .withInt("order", orderId).navigation()
                }
            }
        }
    }

    /**
     * An orderId of 0 sends no request, so the screen keeps its layout defaults and no action
     * buttons appear.
     */
    private fun getOrder() {
        if (orderId != 0) {
            presenter.getOrder(orderId, contractId)
        }
    }

    override fun showOrder(orderBean: OrderedTaskEntity) {
        // The server's id replaces the current one, so later actions and reloads use the id of the
        // order actually shown.
        orderId = orderBean.id
        initRightView(orderBean.contract,orderBean.project)
        findViewById<TextView>(R.id.tv_shop_name).text = "门店名称:${orderBean.name}"
        findViewById<TextView>(R.id.tv_shop_manager).text = "店长姓名:${orderBean.managerName}"
        findViewById<TextView>(R.id.tv_shop_manager_tel).text = "联系电话:${orderBean.managerMobile}"
        // An unmapped shop status skips the badge update and leaves the badge as it was.
        var shopstatus = XConstant.SHOP_STATUS[orderBean.shopStatus]
        shopstatus?.let {
            findViewById<RoundTextView>(R.id.tv_shop_status).text = it.text
            findViewById<RoundTextView>(R.id.tv_shop_status).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    it.bgcolor
                )
            )
            findViewById<RoundTextView>(R.id.tv_shop_status).setTextColor(
                ContextCompat.getColor(
                    this,
                    it.textColor
                )
            )
        }
        findViewById<TextView>(R.id.shopBgn).text =
            "开业日期:${DateUtil.formatToYMD(orderBean.shopDuedate)}"
        // The entry-date row shows only for shop status 1 or 2; every other status hides it.
        if (orderBean.shopStatus == 1 || orderBean.shopStatus == 2) {
            findViewById<TextView>(R.id.shopDue).text =
                "进场日期:${DateUtil.formatToYMD(orderBean.shopBgndate)}"
            findViewById<TextView>(R.id.shopDue).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.shopDue).visibility = View.GONE
        }
        findViewById<TextView>(R.id.shopAddress).text =
            "${orderBean.provinceName}${orderBean.cityName}${orderBean.districtName}${orderBean.address}"
        val orderType = XConstant.ORDER_TYPE[orderBean.type]
        if (!TextUtils.isEmpty(orderType)) {
            findViewById<TextView>(R.id.order_type).text = "订单信息($orderType)"
        }
        // The badge is hidden first, so a reload whose status no longer maps to a label does not
        // keep the old one.
        findViewById<RoundTextView>(R.id.order_status).visibility = View.GONE
        val status = XConstant.ORDER_STATUS[orderBean.status]
        if (status != null) {
            findViewById<RoundTextView>(R.id.order_status).visibility = View.VISIBLE
            findViewById<RoundTextView>(R.id.order_status).text = status.text
            findViewById<RoundTextView>(R.id.order_status).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    status.bgcolor
                )
            )
        } else {
            // A negative status with no entry in ORDER_STATUS shows the paused label and sets
            // pauseType to 1. initOrderOperate() runs afterwards and may overwrite pauseType
            // again.
            if (orderBean.status < 0) {
                findViewById<RoundTextView>(R.id.order_status).visibility = View.VISIBLE
                findViewById<RoundTextView>(R.id.order_status).text = getString(R.string.paused)
                findViewById<RoundTextView>(R.id.order_status).setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_ad2102
                    )
                )
                pauseType = 1
            }
        }
        // For example, vendor 3 shows the fixed-supplier text, while vendor 0 or below shows the
        // save-as-plan text.
        if (orderBean.vendor > 0) {
            findViewById<TextView>(R.id.supplyMethod).text = "指定供应商"
        } else {
            findViewById<TextView>(R.id.supplyMethod).text = "保存为计划"
        }
        findViewById<TextView>(R.id.supplier).text = orderBean.vendorName
        findViewById<TextView>(R.id.content).text = orderBean.modules
        findViewById<TextView>(R.id.bgn).text = DateUtil.formatToYMD(orderBean.bgndate)
        findViewById<TextView>(R.id.due).text = DateUtil.formatToYMD(orderBean.duedate)
        findViewById<TextView>(R.id.manage).text =
            "${orderBean.directorName}/${orderBean.directorMobile}"
        findViewById<TextView>(R.id.sendASingle).text =
            "${orderBean.assignerName}/${orderBean.assignerMobile}"
        findViewById<TextView>(R.id.storeContact).text =
            "${orderBean.managerName}/${orderBean.managerMobile}"
        // These rows only ever become visible and are never hidden again, so a reload that drops
        // the person leaves the previous row on screen.
        if (orderBean.contractManager > 0) {
            findViewById<LinearLayout>(R.id.constructionManager_item).visibility = View.VISIBLE
            findViewById<TextView>(R.id.constructionManager).text =
                "${orderBean.contractManagerName}/${orderBean.contractManagerMobile}"
        }
        if (orderBean.reporter > 0) {
            findViewById<LinearLayout>(R.id.reporter_item).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reporter).text =
                "${orderBean.reporterName}/${orderBean.reporterMobile}"
        }
        findViewById<TextView>(R.id.summary).text = orderBean.summary
        if (orderBean.files != null) {
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(orderBean.files)
        }
        // The change-time entry appears only for the order's director, and only while the status
        // is not 0, 1 or 7. For example, a director sees it at status 3 but not at status 7.
        if(UserUtils.getInstance().compareId(orderBean.director) && (orderBean.status != 7 && orderBean.status != 0 && orderBean.status != 1)) {
            findViewById<TextView>(R.id.tv_change_time).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_change_time).visibility = View.GONE
        }
        // The listener is attached even when the view is gone, because a gone view gets no clicks.
        // The whole order is passed as a serializable extra.
        findViewById<TextView>(R.id.tv_change_time).setOnClickListener {
            ARouter.getInstance().build("/App/setSubContractTime")
                .withSerializable("order", orderBean).navigation()
        }
        initOrderOperate(orderBean)
    }

    /**
     * Every button and the container are hidden first, so a reload after a status change starts
     * clean. The container becomes visible when any button shows. The restore check runs after the
     * pause check, so if both pass, the button is labelled resume and pauseType ends at 1.
     */
    private fun initOrderOperate(orderBean: OrderedTaskEntity) {
        findViewById<LinearLayout>(R.id.operating_layout).visibility = View.GONE
        findViewById<Button>(R.id.deleteOrder).visibility = View.GONE
        findViewById<Button>(R.id.pauseOrder).visibility = View.GONE
        findViewById<Button>(R.id.cancelOrder).visibility = View.GONE
        if (OrderHelper.isCanCancel(orderBean.status, orderBean.director)) {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.cancelOrder).visibility = View.VISIBLE
        }
        if (OrderHelper.isCanPause(orderBean.status, orderBean.director)) {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.pauseOrder).visibility = View.VISIBLE
            findViewById<Button>(R.id.pauseOrder).text = getString(R.string.order_suspension)
            pauseType = 0
        }
        if (OrderHelper.isCanRestore(orderBean.status, orderBean.director)) {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.pauseOrder).visibility = View.VISIBLE
            findViewById<Button>(R.id.pauseOrder).text = getString(R.string.resume_order)
            pauseType = 1
        }
        // Only status 5 offers deletion; no director check is applied here.
        if (orderBean.status == 5) {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.VISIBLE
            findViewById<Button>(R.id.deleteOrder).visibility = View.VISIBLE
        }
    }

    /**
     * Returning true lets the base class register this activity, which onReceiver needs in order
     * to get events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // Cancel and delete share one warning text and the same confirm call: pauseOrder with
            // mode 0.
            R.id.cancelOrder, R.id.deleteOrder -> {
                DialogUtils.getInstance()
                    .showWarningDialog(this, getString(R.string.point), getString(R.string.cancel_order_hint),
                        object : DialogUtils.DialogInterface {
                            override fun onConfirm() {
                                presenter.pauseOrder(orderId, 0)
                            }

                            override fun onCancel() {
                            }
                        })
            }
            R.id.pauseOrder -> {
                DialogUtils.getInstance()
                    .showWarningDialog(this, getString(R.string.point), getString(R.string.pause_order_hint),
                        object : DialogUtils.DialogInterface {
                            override fun onConfirm() {
                                // pauseType was set by the last showOrder(), so the action matches
                                // the label shown on the button.
                                if (pauseType == 1) {
                                    presenter.restartOrderedTask(orderId)
                                } else {
                                    presenter.pauseOrder(orderId, 1)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
            }
        }
    }

    /**
     * REFRESH_ORDERS is posted before finish() so that list screens reload the changed order.
     */
    override fun operationSuccess() {
        showToast("操作成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_ORDERS))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Code REFRESH_ORDER_TIME reloads the order, which refreshes every view and the
            // available actions.
            EventCode.REFRESH_ORDER_TIME -> getOrder()
        }
    }
}

package com.bravedex.management.shop.view.repair

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ServiceOrderEntity
import com.bravedex.management.shop.mvp.contract.ShopRepairDetailsContract
import com.bravedex.management.shop.mvp.presenter.ShopRepairDetailsPresenter
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogMaintenanceSubcategory
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopRepairDetailsActivity : BaseActivity<ShopRepairDetailsContract.View, ShopRepairDetailsPresenter>(), ShopRepairDetailsContract.View, View.OnClickListener {
    override fun initPresenter(): ShopRepairDetailsPresenter {
        return ShopRepairDetailsPresenter()
    }
    override fun isRegisterEventBus(): Boolean = true
    override fun setLayID(): Int = R.layout.activity_shop_repair_details
    override fun todo() {
        setToolbarTitle(getString(R.string.repair_details))
        // The "id" extra defaults to 0 when it is absent. It must be read before getShopRepair,
        // because that call sends shopRepairId to the presenter.
        shopRepairId = intent.getIntExtra("id", 0)
        getShopRepair()
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_switch_to_order).setOnClickListener(this)
        findViewById<Button>(R.id.btn_reject).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_switch_to_order ->{
                // mServiceOrder is a mutable field, so it is copied into a local to allow the
                // smart cast. The button does nothing until onShowRepair has stored an order.
                val serviceOrder = mServiceOrder
                if (serviceOrder != null) {
                    // A new OrderedTaskEntity is built from the loaded order. It is passed
                    // serialized under "bean" to the construction-order route.
                    val bean = OrderedTaskEntity()
                    bean.serviceOrderToOrder(serviceOrder)
                    ARouter.getInstance().build("/App/NewConstructionOrder")
                        .withSerializable("bean", bean)
                        .navigation()
                }
            }
            R.id.btn_reject -> {
                // The dialog is kept in a field so that onDismissed can close it after the
                // rejection is reported.
                dialog = DialogCommonNotificationDispose.newInstance("驳回维修")
                dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                dialog?.setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                    // The reject summary is sent along with the current repair id. The outcome
                    // returns through the contract's view callbacks, such as onDismissed.
                    override fun onReject(summary: String) = presenter.rebutRepair(shopRepairId, summary)
                })
            }
        }
    }

    private var shopRepairId = 0
    /**
     * Stays null until onShowRepair runs. Both initOperating and the switch-to-order click depend
     * on it.
     */
    private var mServiceOrder: ServiceOrderEntity? = null
    private fun getShopRepair() {
        presenter.getRepair(shopRepairId)
    }

    private fun initOperating() {
        // Returns early when nothing has been loaded yet.
        val serviceOrder = mServiceOrder ?: return
        // Only status 1 shows the operating layout; every other status hides it.
        if (serviceOrder.status == 1) {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.operating_layout).visibility = View.GONE
        }
    }

    /**
     * Code REFRESH_ORDERS is the one onDismissed posts, so every subscribed instance of this screen
     * closes together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_ORDERS -> {
                finish()
            }
        }
    }

    override fun onDismissed() {
        // Steps run in order: toast, close the reject dialog, broadcast REFRESH_ORDERS, then
        // finish this screen.
        showToast(R.string.dismissed)
        dialog?.dismiss()
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_ORDERS))
        finish()
    }

    override fun onShowRepair(repair: ServiceOrderEntity) {
        mServiceOrder = repair
        // An unmapped type gives an empty prefix. For example, type text "X" with categoryName "Y"
        // gives "X-Y", while an empty categoryName gives just "X" with no dash.
        var title = XConstant.REPAIR_TYPE[repair.type] ?: ""
        if (!isEmpty(repair.categoryName)) {
            title += "-"
        }
        title += repair.categoryName
        findViewById<TextView>(R.id.tv_name).text = title
        findViewById<TextView>(R.id.tv_creator).text = repair.applierName
        findViewById<TextView>(R.id.tv_creator_mobile).text = repair.applierMobile
        findViewById<TextView>(R.id.tv_shop_name).text = repair.name
        findViewById<TextView>(R.id.tv_brand).text = repair.brandName
        findViewById<TextView>(R.id.tv_shop_manager).text = repair.managerName
        findViewById<TextView>(R.id.tv_shop_manager_tel).text = repair.managerMobile
        // The address parts are joined with no separators.
        findViewById<TextView>(R.id.tv_shop_address).text =
            repair.provinceName + repair.cityName + repair.districtName + repair.address
        findViewById<TextView>(R.id.tv_summary).text = repair.summary
        // An unmapped status leaves tv_service_status unchanged, keeping whatever text and
        // visibility the layout gives it.
        val status = XConstant.SERVICE_ORDER_STATUS[repair.status]
        if (status != null) {
            findViewById<TextView>(R.id.tv_service_status).text = "维修进度： " + status.text
            findViewById<TextView>(R.id.tv_service_status).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_create_time).text = DateUtil.formatToYMD_HM(repair.applyDate)
        findViewById<TextView>(R.id.tv_seq).text = repair.seq
        if (repair.files != null) {
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(repair.files!!)
        }
        // The listener is replaced on each onShowRepair call and captures the category of the
        // repair just shown.
        findViewById<AppCompatImageView>(R.id.iv_view_subtype).setOnClickListener {
            DialogMaintenanceSubcategory.newInstance(repair.category)
                .show(this.supportFragmentManager, "show details")
        }
        // This runs last, after mServiceOrder has been set, so that the status check sees the new
        // order.
        initOperating()
    }
    private var dialog: DialogCommonNotificationDispose? = null
}

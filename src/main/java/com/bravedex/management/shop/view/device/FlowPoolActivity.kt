package com.bravedex.management.shop.view.device

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FlowInfoEntity
import com.bravedex.management.shop.entity.FlowPoolEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.view.dialog.DialogEquipmentOfferTips
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 流量池页面
 */
class FlowPoolActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * This stays null until the subscription request succeeds. While it is null, tapping the
     * warning icon does nothing.
     */
    private var flowInfo: FlowInfoEntity? = null

    override fun setLayID(): Int {
        return R.layout.activity_flow_pool
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("流量池")
        initRightView()
        getPoolTraffic()
        findViewById<ImageView>(R.id.tv_point).setOnClickListener { DialogEquipmentOfferTips().show(supportFragmentManager, "tips") }
    }

    private fun initRightView() {
        val rightIv = findViewById<ImageView>(R.id.toolbar_right_iv)
        rightIv.setImageResource(R.drawable.icon_early_warning)
        rightIv.setOnClickListener {
            if (flowInfo != null) {
                ARouter.getInstance()
                        .build("/App/FlowPoolWarning")
                        .withSerializable("bean", flowInfo).navigation()
            }
        }
    }

    /**
     * The two requests run side by side and may finish in either order. Each one updates only its
     * own views, so neither depends on the other.
     */
    private fun getPoolTraffic() {
        CpeModel().getPoolTraffic(object : OnHttpEntityListener<FlowPoolEntity?>() {
            override fun onSucceed(tag: Any?, bean: FlowPoolEntity?) {
                updateView(bean)
            }
        })
        CpeModel().getServiceSubscription(object : OnHttpEntityListener<FlowInfoEntity?>() {
            override fun onSucceed(tag: Any?, bean: FlowInfoEntity?) {
                updateView2(bean)
            }
        })
    }

    private fun updateView2(bean: FlowInfoEntity?) {
        flowInfo = bean
        // This assumes a non-null bean, and dduedate must also be non-null a few lines below.
        findViewById<TextView>(R.id.tv_pkgfee).text = String.format("%s元/月", bean!!.pkgfee)
        findViewById<TextView>(R.id.tv_uprice).text = String.format("%s元/G", bean.uprice)
        findViewById<TextView>(R.id.tv_skpfee).text = String.format("%s元/月", bean.skpfee)
        findViewById<TextView>(R.id.tv_dsmin).text = String.format("设备连续累计使用：%s月", bean.dsmin)
        findViewById<TextView>(R.id.tv_dgifts).text = String.format("赠送套餐流量：%sGB", bean.dgifts)
        findViewById<TextView>(R.id.tv_due_date).text = String.format("优惠截止日期：%s", DateUtil.formatToYMD(bean.dduedate!!))
        // The contact line is written only when a name or a mobile exists. Otherwise the layout's
        // own text stays.
        if (!isEmpty(bean.alerter) || !isEmpty(bean.mobile)) {
            val alerterMobile = String.format("%s-%s", bean.alerter, bean.mobile)
            findViewById<TextView>(R.id.tv_contact_person).text = alerterMobile
        }
    }

    private fun updateView(bean: FlowPoolEntity?) {
        findViewById<TextView>(R.id.tv_usages).text = String.format("%sGB", bean!!.usages)
        findViewById<TextView>(R.id.tv_balance).text = String.format("剩余可使用：%sGB", bean.balance)
        // The total bar shows balance out of usages plus balance. For usages 30 and balance 70, it
        // reads 70 of 100.
        findViewById<ProgressBar>(R.id.total_progress).max = bean.usages + bean.balance
        findViewById<ProgressBar>(R.id.total_progress).progress = bean.balance
        findViewById<TextView>(R.id.tv_datapkg).text = String.format("%sG", bean.datapkg)
        findViewById<TextView>(R.id.tv_datapkg2).text = String.format("%sG", bean.datapkg)
        findViewById<TextView>(R.id.tv_actcpes).text = String.format("%s台", bean.actcpes)
        findViewById<TextView>(R.id.tv_packages).text = String.format("%sGB", bean.packages)
        findViewById<TextView>(R.id.tv_pkgUsages).text = String.format("套餐内已使用：%sGB", bean.pkgUsages)
        // Remaining package traffic is packages minus pkgUsages. With 50 and 20, the text shows
        // 30GB and the bar below reads 30 of 50.
        findViewById<TextView>(R.id.tv_package_left).text = String.format("套餐剩余流量：%sGB", bean.packages - bean.pkgUsages)
        findViewById<ProgressBar>(R.id.package_progress).max = bean.packages
        findViewById<ProgressBar>(R.id.package_progress).progress = bean.packages - bean.pkgUsages
        findViewById<TextView>(R.id.tv_pool).text = String.format("剩余可使用：%sGB", bean.pool)
        findViewById<TextView>(R.id.tv_poolUsages).text = String.format("已使用流量：%sGB", bean.poolUsages)
        // The recharge total is pool plus poolUsages. With 8 and 2, it shows 10GB and the bar
        // reads 8 of 10, the part still unused.
        findViewById<TextView>(R.id.tv_recharge_amount).text = String.format("%sGB", bean.pool + bean.poolUsages)
        findViewById<ProgressBar>(R.id.recharge_progress).max = bean.pool + bean.poolUsages
        findViewById<ProgressBar>(R.id.recharge_progress).progress = bean.pool
    }

    /**
     * Events are delivered on the main thread, and every code other than REFRESH_FLOW_POOL_INFO is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        if (msg.code == EventCode.REFRESH_FLOW_POOL_INFO) {
            getPoolTraffic()
        }
    }

    /**
     * Returns true so this activity takes part in event-bus delivery, which onReceiver needs.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}

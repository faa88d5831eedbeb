/*
 * Lets the user set the name and mobile to be alerted about the traffic pool. The current values
 * arrive in mFlowInfo and prefill both fields. On submit, both fields must be non-empty before
 * CpeModel.setAlertTraffic is called. On success it posts REFRESH_FLOW_POOL_INFO so
 * FlowPoolActivity reloads, then closes.
 */
package com.bravedex.management.shop.view.device

import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FlowInfoEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * 流量池预警页面
 */
class FlowPoolWarningActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Filled from the "bean" extra. If it is null, both fields keep their layout defaults.
     */
    @JvmField
    var mFlowInfo: FlowInfoEntity? = null


    override fun setLayID(): Int {
        return R.layout.activity_flow_pool_warning
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("流量池预警")
        if (mFlowInfo != null) {
            findViewById<ItemViewGroup>(R.id.item_name).setRightText(mFlowInfo!!.alerter)
            findViewById<ItemViewGroup>(R.id.item_mobile).setRightText(mFlowInfo!!.mobile)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { setAlertTraffic() }
    }

    private fun setAlertTraffic() {
        val alerter = findViewById<ItemViewGroup>(R.id.item_name).text.toString()
        val mobile = findViewById<ItemViewGroup>(R.id.item_mobile).text.toString()
        // The name is checked before the mobile, so each tap shows at most one prompt.
        if (isEmpty(alerter)) {
            showToast("请输入名字")
            return
        }
        if (isEmpty(mobile)) {
            showToast("请输入手机号")
            return
        }
        CpeModel().setAlertTraffic(alerter, mobile, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("设置成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_FLOW_POOL_INFO))
                finish()
            }
        })
    }
}

package com.bravedex.management.shop.view.cpe

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.WorksData
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.SimModel
import com.bravedex.management.shop.mvp.model.SimTrafficEntity
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_set_up_traffic_alerts.*

class SetUpTrafficAlertsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Public field so the injector can assign it. When it is null, updateView leaves the three
    // figure rows untouched.
    @JvmField
    var mSimTraffic: SimTrafficEntity? = null
    // The SIM identifier sent with the alert request. A null value is sent as an empty string.
    @JvmField
    var mSim: String? = null


    override fun initPresenter() = BasePresenter<Any>()

    override fun setLayID()  = R.layout.activity_set_up_traffic_alerts

    override fun todo() {
        setToolbarTitle("预警设置")
        updateView()
        initOnClick()
    }

    private fun initOnClick() {
        btn_define.setOnClickListener {
            val value = item_early_warning_value.text
            // Only emptiness is checked, and the text is passed to setAlertTraffic as typed.
            if (isEmpty(value)) {
                this@SetUpTrafficAlertsActivity.showToast("请输入预警值")
                return@setOnClickListener
            }
            SimModel().setAlertTraffic(mSim ?: "", value, object : OnHttpSuccessListener() {
                override fun onSuccess(tag: Any?, data: String?) {
                    this@SetUpTrafficAlertsActivity.showToast(getString(R.string.successfully_saved))
                    // Notify listeners that the traffic alert was changed
                    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SIM_INFO))
                    finish()
                }
            })
        }
    }

    private fun updateView() {
        // Remaining traffic is Quota minus Month, and every figure gets an M suffix. For example,
        // Quota 1024 and Month 300 show 1024M, 300M and 724M. If Month exceeds Quota, the
        // remaining row shows a negative number.
        if (mSimTraffic != null) {
            item_quota.setRightText(mSimTraffic!!.Quota.toString() + "M")
            item_month.setRightText(mSimTraffic!!.Month.toString() + "M")
            item_over.setRightText((mSimTraffic!!.Quota - mSimTraffic!!.Month).toString() + "M")

        }
        pv_notice.setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                // CHECK_INSIDER_RESULT_CODE must match the one checked in onActivityResult. The ids
                // already shown are passed along with the request.
                ARouter.getInstance().build("/App/selectUsers2")
                        .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                        .withString("id", pv_notice.getUserIds())
                        .navigation(this@SetUpTrafficAlertsActivity, IntentConstant.CHECK_INSIDER_RESULT_CODE)
            }
        })
    }


    // Any result that carries data is handled, whatever its resultCode. The picker's list arrives
    // under the contacts extra and is added to pv_notice. The safe cast drops a missing extra or
    // one that is not a list.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                IntentConstant.CHECK_INSIDER_RESULT_CODE -> (data.getSerializableExtra("contacts") as? MutableList<WorksData>)?.let { pv_notice.addData(it) }
            }
        }
    }
}

package com.bravedex.management.shop.view.device

import android.widget.TextView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraBillEntity

class CameraBillDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var cameraBillEntity: CameraBillEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.camera_bill))
        updateView()
    }

    private fun updateView() {
        cameraBillEntity?.let {
            // month holds year*100 plus the month, so subtracting year*100 leaves the month; month
            // = year*100 + 7 prints 7月.
            findViewById<TextView>(R.id.tv_year_month).text = "${it.year}年${it.month - it.year * 100}月"
            // This is the same formula as the list total: lastActcams 2, actcams 3 and vsmfee 5
            // give -¥25.
            findViewById<TextView>(R.id.tv_amount).text = "-¥${it.lastActcams * it.vsmfee + it.actcams * it.vsmfee}"
            // Any positive paid counts as paid; zero or a negative value shows unpaid.
            findViewById<TextView>(R.id.tv_status).text = if (it.paid > 0) "已支付" else "未支付"
            findViewById<TextView>(R.id.tv_total).text = "${it.totalCameras}"
            findViewById<TextView>(R.id.tv_last_remcams).text = "${it.totalRemcams}"
            findViewById<TextView>(R.id.tv_last_actcams).text = "${it.lastActcams}"
            findViewById<TextView>(R.id.tv_actcams).text = "${it.actcams}"
            findViewById<TextView>(R.id.tv_last_actcams_money).text = "${it.lastActcams * it.vsmfee}"
            findViewById<TextView>(R.id.tv_last_actcams2).text = "${it.lastActcams}"
            findViewById<TextView>(R.id.tv_last_unit_price).text = "${it.vsmfee}"
            findViewById<TextView>(R.id.tv_actcams_money).text = "${it.actcams * it.vsmfee}"
            findViewById<TextView>(R.id.tv_actcams2).text = "${it.actcams}"
            findViewById<TextView>(R.id.tv_actcams_unit_price).text = "${it.vsmfee}"
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_camera_bill_details
    }

}

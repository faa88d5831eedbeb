/*
 * Shows the breakdown of a single CPE bill handed over by the list screen. The router fills
 * cpeBillEntity from the intent, and updateView writes each figure into its view. When
 * cpeBillEntity is null, no field is touched.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CpeBillEntity

import kotlinx.android.synthetic.main.activity_cpe_bill_details.*

@Route(path = "/App/AppCpeBillDetails")
class CpeBillDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var cpeBillEntity: CpeBillEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("CPE账单")
        updateView()
    }

    private fun updateView() {
        // The field month holds year*100 plus the month number, so subtracting year*100 leaves
        // just the month: 7 for a value of year*100+7.
        cpeBillEntity?.let { bill ->
            tv_year_month.text = "${bill.year}年${bill.month - bill.year * 100}月"
            tv_amount.text = "-¥${bill.actcpes * bill.pkgfee + bill.skpcpes * bill.skpfee}"
            // Any positive paid value counts as paid; zero or a negative value shows unpaid.
            tv_status.text = if (bill.paid > 0) "已支付" else "未支付"
            tv_acccpes.text = bill.acccpes.toString()
            // The remainder of acccpes after subtracting actcpes, remcpes and skpcpes: 10-4-1-2
            // gives 3.
            tv_inactivated.text =
                (bill.acccpes - bill.actcpes - bill.remcpes - bill.skpcpes).toString()
            tv_remcpes.text = bill.remcpes.toString()
            tv_actcpes.text = bill.actcpes.toString()
            tv_skpceps.text = bill.skpcpes.toString()

            tv_actcpes_amount.text = (bill.actcpes * bill.pkgfee).toString()
            tv_actcpes2.text = bill.actcpes.toString()
            tv_actcpes_unit_price.text = bill.pkgfee.toString()

            tv_skpceps_amount.text = (bill.skpcpes * bill.skpfee).toString()
            tv_skpceps2.text = bill.skpcpes.toString()
            tv_skpceps_unit_price.text = bill.skpfee.toString()

            // The recharge amount is traffic times uprice and is not part of the total shown
            // above.
            tv_recharge_amount.text = (bill.traffic * bill.uprice).toString()
            tv_recharge_flow.text = bill.traffic.toString()
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_bill_details
    }
}

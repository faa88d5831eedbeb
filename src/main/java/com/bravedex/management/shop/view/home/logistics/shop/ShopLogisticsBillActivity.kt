package com.bravedex.management.shop.view.home.logistics.shop

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.LogisticsBillAdapter
import com.bravedex.management.shop.entity.FreightBillTotalEntity
import com.bravedex.management.shop.mvp.contract.ShopLogisticsBillContract
import com.bravedex.management.shop.mvp.presenter.ShopLogisticsBillPresenter
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration2
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_shop_logistics_bill.*

@Route(path = "/App/ShopLogisticsBill")
class ShopLogisticsBillActivity : BaseActivity<ShopLogisticsBillContract.View, ShopLogisticsBillPresenter>(), ShopLogisticsBillContract.View {

    override fun initPresenter(): ShopLogisticsBillPresenter? {
        return ShopLogisticsBillPresenter()
    }

    @Autowired(name = "id")
    @JvmField
    var shopId: Int = 0

    // Reused for every request; each call overwrites both the "year" and "shop" keys.
    val params_2 = mutableMapOf<String, Any>()

    // Twelve placeholder entries for months 1 to 12, filled once by initView. onShowYearBill
    // builds a new list from these and never changes this one.
    val yearBill = mutableListOf<FreightBillTotalEntity>()

    private val billAdapter = LogisticsBillAdapter()

    override fun todo() {

        setToolbarTitle("物流账单")

        setRightText("${DateUtil.getYear(System.currentTimeMillis()).toInt()}")

        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The picker is given rightText, and its callback re-requests with whatever year
                // text rightText then holds.
                TimeSelectUtils.getInstance().showY(this@ShopLogisticsBillActivity as AppCompatActivity, rightText, 0, 0) { getFreightBill() }

            }
        })

        initView()

        // Runs after initView, so the placeholders already exist when the first yearly response is
        // merged.
        getFreightBill()
    }

    private fun getFreightBill() {
        // The year is sent as a string read from the toolbar text; a null rightText would send the
        // string "null".
        params_2["year"] = rightText?.text.toString()
        params_2["shop"] = shopId
        presenter.getBill(params_2)
    }

    private fun initView() {

        rv_bill.adapter = billAdapter
        rv_bill.addItemDecoration(CommonItemDecoration2(0, UiUtils.dip2px(13f), 0, UiUtils.dip2px(10f), 0, UiUtils.dip2px(13f)))

        for (i in 1..12) {
            yearBill.add(FreightBillTotalEntity(i))
        }

    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_logistics_bill
    }

    override fun onShowTotalBill(bean: FreightBillTotalEntity) {
        updateHeadView(bean)
    }

    // Server entries are keyed by month, so if two entries share a month, the later one wins.
    override fun onShowYearBill(list: List<FreightBillTotalEntity>) {
        val yearBillMap = mutableMapOf<Int, FreightBillTotalEntity>()

        list.forEach {
            yearBillMap[it.month] = it
        }

        // Months without returned data keep their empty placeholder entry
        val yearBill1 = mutableListOf<FreightBillTotalEntity>()

        // The result always has exactly twelve rows in month order. For example, if the server
        // returns only months 3 and 7, those two rows are the returned entries and the other ten
        // stay placeholders.
        yearBill.forEach {
            if (yearBillMap.containsKey(it.month)) {
                val bill = yearBillMap[it.month] ?: FreightBillTotalEntity()
                yearBill1.add(bill)
            } else {
                yearBill1.add(it)
            }

        }

        billAdapter.setNewInstance(yearBill1)
    }

    private fun updateHeadView(bean: FreightBillTotalEntity) {
        tv_amount.text = "￥${StringConvert.getNotScience(bean.amount)}"

        tv_actually_paid.text = "￥${StringConvert.getNotScience(bean.paid)}"

        // Unpaid is derived rather than received: an amount of 120.5 with 100 paid gives 20.5
        // before formatting.
        tv_unpaid.text = "￥${StringConvert.getNotScience(bean.amount - bean.paid)}"

        tv_pay_to.text = "${bean.dpays}件"

        tv_send.text = "${bean.sents}件"

        tv_receive.text = "${bean.recvs}件"

        // The item count is sent plus received, e.g. 4 sent and 6 received show 10; dpays is not
        // included.
        tv_paid_item.text = "${bean.sents + bean.recvs}件"

    }

}

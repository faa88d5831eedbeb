package com.bravedex.management.shop.view.shop.sales

import androidx.recyclerview.widget.LinearLayoutManager

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.DailyAdapter
import kotlinx.android.synthetic.main.activity_sales_daily.*

class SalesDailyActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_sales_daily
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    val mDailyAdapter = DailyAdapter(mutableListOf())

    override fun todo() {
        setToolbarTitle("销售日报")
        initView()
    }

    private fun initView() {
        rv_daily.layoutManager = LinearLayoutManager(this)
        rv_daily.adapter = mDailyAdapter

        val list = mutableListOf<Daily>()
        for (i in 0..11) {
            // Row i gets progress i*8 (0 to 88), target i*1212121 and sales i*232323. For i = 11
            // the target is 13333331, well within Int.
            list.add(Daily(i * 8, "not address ", i * 1212121, i * 232323))
        }
        mDailyAdapter.setNewInstance(list)
    }


    data class Daily(val progress: Int, val address: String, val target: Int, val sales: Int)

}

/*
 * Shows the bill list as two tabs, one paid and one unpaid, in a ViewPager.
 */
package com.bravedex.management.shop.view.shop.logistics

import androidx.fragment.app.Fragment

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.shop.logistics.fragment.BillFragment
import kotlinx.android.synthetic.main.activity_logistics_bill_list.*

class LogisticsBillListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("账单列表")
        initView()
    }

    private fun initView() {
        val title = arrayOf("已付款", "未付款")
        val fragmentList = ArrayList<Fragment>()
        // Both tabs get a BillFragment built with no arguments, so nothing in this code tells the
        // two pages apart.
        fragmentList.add(BillFragment())
        fragmentList.add(BillFragment())
        // Titles are matched to fragments by index: the first title goes with the first fragment.
        mTabLayout.setViewPager(view_pager, title, this@LogisticsBillListActivity, fragmentList)
    }
    override fun setLayID(): Int {
        return R.layout.activity_logistics_bill_list
    }
}

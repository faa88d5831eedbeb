package com.bravedex.management.shop.view.home

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.home.logistics.fragments.OrderFragment

class ExpressListActivity : BaseActivity<Any,BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("我的运单")
        initView()
    }

    private fun initView() {
        val etSearch = findViewById<ClearEditText>(R.id.et_search)
        etSearch.hint = "搜索运单号"
        // The search field only opens the logistics inquiry page for the user's own waybills
        findViewById<ClearEditText>(R.id.et_search).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsInquiry")
                .withBoolean("isMy",true)
                .navigation()
        }
        // Fragment order must match the titles: index 0 is OrderFragment.newInstance(true) under
        // "发件" (sent) and index 1 is newInstance(false) under "收件" (received), so reordering one
        // list without the other mislabels the tabs.
        val fragments: ArrayList<Fragment> = ArrayList()
        fragments.add(OrderFragment.newInstance(true))
        fragments.add(OrderFragment.newInstance(false))
        val titles= arrayOf("发件", "收件")
        findViewById<MySlidingTabLayout>(R.id.mTabLayout)
            .setViewPager(findViewById<ViewPager>(R.id.mViewPager), titles, supportFragmentManager, fragments)
    }

    override fun setLayID() = R.layout.activity_express_list
}

/*
 * Builds the notification screen: it sets the toolbar title, then binds three tabs to a
 * non-swipeable pager through the sliding tab layout. The tabs are NotificationFragment,
 * NotificationOrdinaryFragment and CompanyPostFragment, in that order.
 */
package com.bravedex.management.shop.view.notification

import androidx.fragment.app.Fragment
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.common.widget.NoScrollViewPager
import com.bravedex.management.shop.R

class NotificationActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> =  BasePresenter()
    override fun setLayID(): Int  = R.layout.activity_notification

    override fun todo() {
        setToolbarTitle(getString(R.string.notification))
        initView()
    }

    private fun initView() {
        // Titles pair with fragments by index, so this array must list its entries in the same
        // order the fragments are added below.
        val mTitles = resources.getStringArray(R.array.notifaication_items)
        val mFragments = ArrayList<Fragment>()
        mFragments.add(NotificationFragment())
        mFragments.add(NotificationOrdinaryFragment())
        mFragments.add(CompanyPostFragment())
        findViewById<MySlidingTabLayout>(R.id.mTabLayout)
            .setViewPager(findViewById<NoScrollViewPager>(R.id.view_pager), mTitles, this, mFragments)
    }

}

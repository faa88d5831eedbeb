package com.bravedex.management.shop.view.shop.task

import androidx.fragment.app.Fragment

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.norbemex.baselibrary.widget.AutofitViewPager

class ShopTaskManageActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var shopEntity:ShopEntity?=null
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("任务管理")
        initView()
    }
    private fun initView() {
        val fragments=ArrayList<Fragment>()
        // The tab layout pairs titles with fragments by index, so both lists need the same length
        // and order.
        val tabTitle= arrayOf("派发给我","我派发的","全部任务")
        fragments.run {
            add(RectificationTaskFragment.newInstance(0))
            add(RectificationTaskFragment.newInstance(0))
            add(RectificationTaskFragment.newInstance(0))
        }
        findViewById<MySlidingTabLayout>(R.id.mTabLayout)
            .setViewPager(findViewById<AutofitViewPager>(R.id.view_pager), tabTitle,
                this, fragments)
    }
    override fun setLayID(): Int = R.layout.activity_shop_task_manage
}

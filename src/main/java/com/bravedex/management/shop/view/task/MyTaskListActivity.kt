/*
 * Shows the user's tasks in two tabs: tasks dispatched to the user and tasks the user dispatched.
 * Both are MyTaskFragment pages that differ only in the boolean passed to newInstance.
 */
package com.bravedex.management.shop.view.task

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.task.fragment.MyTaskFragment

/**
 * 任务列表
 */
class MyTaskListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle(getString(R.string.my_task))
        initView()
    }

    private fun initView() {
        val tabTitle = arrayOf("派发我的", "我派发的")
        // true goes with the first title and false with the second, because the tab layout pairs
        // titles and fragments by index.
        val fragments = arrayListOf<Fragment>(
            MyTaskFragment.newInstance(true),
            MyTaskFragment.newInstance(false)
        )
        findViewById<MySlidingTabLayout>(R.id.mTabLayout)
            .setViewPager(
                findViewById<ViewPager>(R.id.viewPager), tabTitle,
                this, fragments
            )
    }

    override fun setLayID(): Int = R.layout.activity_my_task_list
}

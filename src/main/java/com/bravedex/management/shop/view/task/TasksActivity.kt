package com.bravedex.management.shop.view.task

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.task.fragment.OrderTaskListFragment
import com.bravedex.management.shop.view.task.fragment.SendTaskFragment
import com.bravedex.management.shop.view.task.fragment.TaskAllFragment
import com.norbemex.baselibrary.widget.AutofitViewPager

class TasksActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("任务")
        initView()
    }

    private fun initView(){
        // Both extras default to 0 when absent. In every branch except SUPPLIER, id is passed as
        // the fourth argument to each fragment.
        val id = intent.getIntExtra("id",0)
        val type = intent.getIntExtra("type",0)
        val fragments = arrayListOf<Fragment>()
        // If type matches none of the four constants, titles stays null and fragments stays empty,
        // and both are still passed to setViewPager. The constants are distinct, so at most one of
        // the independent if blocks below runs.
        var titles: Array<String>? = null
        //项目里
        if (type == INTERNAL) {
            setToolbarTitle("项目任务")
            // INTERNAL and NON_PROJECT build the same three tabs and differ only in the second
            // argument, 0 here and 1 there. The two SendTaskFragment tabs differ only in the third
            // argument, 1 or 2.
            fragments.add(SendTaskFragment.newInstance(0, 0, 1, id, 0))
            fragments.add(SendTaskFragment.newInstance(0, 0, 2, id, 0))
            fragments.add(TaskAllFragment.newInstance(0, 0, 0, id))
            titles = arrayOf("派发给我", "我派发的", "全部任务")
        }
        //公司级任务
        if (type == NON_PROJECT){
            setToolbarTitle("公司任务")
            fragments.add(SendTaskFragment.newInstance(0, 1, 1, id, 0))
            fragments.add(SendTaskFragment.newInstance(0, 1, 2, id, 0))
            fragments.add(TaskAllFragment.newInstance(0, 1, 0, id))
            titles = arrayOf("派发给我", "我派发的", "全部任务")
        }
        //订单任务
        if (type == SUPPLIER){
            setToolbarTitle("订单任务")
            // Both order tabs are built identically, and each is paired with one of the two titles
            // below.
            fragments.add(OrderTaskListFragment.newInstance())
            fragments.add(OrderTaskListFragment.newInstance())
            titles = arrayOf("我派发的", "全部任务")
        }

        if (type == DISPLAY) {
            setToolbarTitle(getString(R.string.store_tasks))

            // DISPLAY follows the NON_PROJECT pattern but passes 5 as the first argument.
            fragments.add(SendTaskFragment.newInstance(5, 1, 1, id, 0))
            fragments.add(SendTaskFragment.newInstance(5, 1, 2, id, 0))
            fragments.add(TaskAllFragment.newInstance(5, 1, 0, id))
            titles = arrayOf("派发给我", "我派发的", "全部任务")
        }


        val mTabLayout: MySlidingTabLayout = findViewById(R.id.mTabLayout)
        val viewPager: AutofitViewPager = findViewById(R.id.view_pager)
        // Titles are listed in the same order as the fragments were added, so titles[i] names
        // fragments[i].
        mTabLayout.setViewPager(viewPager, titles, this as FragmentActivity, fragments)
    }

    override fun setLayID(): Int {
        return R.layout.activity_tasks
    }

    companion object {
        /**
         * Callers pass one of these values as the "type" extra, and initView compares it against
         * them.
         */
        const val INTERNAL = 1
        const val SUPPLIER = 2
        const val NON_PROJECT = 3
        const val DISPLAY = 4

    }
}

/*
 * Hosts one task-list fragment in a single container, chosen by pageType. pageType comes from the
 * "PageType" int extra, which the ARouter injector class for this activity copies into the field.
 * The value picks both the toolbar title and the fragment, and the four constants are the values
 * TaskHomeActivity sends.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.task.fragment.GlobalTaskListFragment
import com.bravedex.management.shop.view.task.fragment.OrderTaskListFragment
import com.bravedex.management.shop.view.task.fragment.PatrolReformTaskListFragment
import com.bravedex.management.shop.view.task.fragment.ProjectTaskListFragment

@Route(path = "/App/Tasks")
class TaskRootActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * These values are the contract with every caller of "/App/Tasks", so changing one also means
     * changing the sender.
     */
    companion object {
        const val INTERNAL = 1
        const val SUPPLIER = 2
        const val NON_PROJECT = 3
        const val DISPLAY = 4
    }

    @JvmField
    var pageType: Int = 0//标记任务类型

    override fun setLayID(): Int = R.layout.activity_task_root

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        initView()
    }


    private fun initView() {
        when (pageType) {
            INTERNAL -> {
                setToolbarTitle(getString(R.string.decoration_task))
                loadRootFragment(R.id.rootFragmentContainer, ProjectTaskListFragment.newInstance())
            }
            SUPPLIER ->{ //供应商订货单事项
                setToolbarTitle("供应商任务")
                loadRootFragment(R.id.rootFragmentContainer, OrderTaskListFragment.newInstance())
            }
            NON_PROJECT -> {
                setToolbarTitle(getString(R.string.other_tasks))
                loadRootFragment(R.id.rootFragmentContainer, GlobalTaskListFragment.newInstance())
            }
            DISPLAY -> {
                setToolbarTitle(getString(R.string.store_tasks))
                loadRootFragment(R.id.rootFragmentContainer, PatrolReformTaskListFragment.newInstance())
            }
            else -> {
                this.showToast("页面丢失")
            }
        }
    }

}

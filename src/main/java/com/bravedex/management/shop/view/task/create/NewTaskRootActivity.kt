/*
 * Hosts a task-creation fragment chosen by mPageType, which the injector sets from the "PageType"
 * extra along with projectId.
 */
package com.bravedex.management.shop.view.task.create

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class NewTaskRootActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var mPageType: Int = 0

    @JvmField
    var projectId: Int = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initFragment()
    }

    private fun initFragment() {
        // Only NEW_CRITICAL_TASK is handled: it sets the title and loads NewCrucialTaskFragment
        // for projectId into content_frame. Any other value, including the default 0, leaves the
        // title and content unset.
        when (mPageType) {
            NEW_CRITICAL_TASK -> {
                setToolbarTitle("新建关键任务")
                loadRootFragment(
                    R.id.content_frame,
                    NewCrucialTaskFragment.newInstance(projectId)
                )
            }
        }
    }


    override fun setLayID(): Int {
        return R.layout.activity_new_task_root
    }

    companion object {
        /**
         * 新建关键任务
         */
        const val NEW_CRITICAL_TASK = 1
    }
}

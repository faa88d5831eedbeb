/*
 * Builds the task management home screen from five coloured tiles and a new-task button. Four
 * tiles open the shared list route "/App/Tasks" with a PageType that TaskRootActivity maps to a
 * list fragment, and the fifth tile opens "/App/MyTaskList". The new-task button shows a
 * DialogMenuFragment of FunctionItems. The chosen item's type is turned into a NewTaskActivity
 * type constant and sent to "/App/newTask" as the "type" extra.
 */
package com.bravedex.management.shop.view.task

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.task.create.NewTaskActivity
import com.norbemex.baselibrary.constants.MenuConstants

import kotlinx.android.synthetic.main.activity_task_home.*

class TaskHomeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int = R.layout.activity_task_home

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle(getString(R.string.taskManagement))
        // Each call passes one tile view and the pair of colour resources for that tile's left
        // background, so each category has its own colours.
        AppUiUtils.setLeftBgColor(this, supplierTask, R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, project_s_Task, R.color.color_1bcbb3, R.color.color_15afa1)
        AppUiUtils.setLeftBgColor(this, project_n_Task, R.color.color_ff5e65, R.color.color_ff4c4c)
        AppUiUtils.setLeftBgColor(this, displayTask, R.color.color_4099ff, R.color.color_4088db)
        AppUiUtils.setLeftBgColor(this, myTask, R.color.color_e56638, R.color.color_dd401a)
        // These PageType values must match the cases in TaskRootActivity.initView, because any
        // other value ends on its lost-page toast.
        project_s_Task.setOnClickListener { navToTasks(TaskRootActivity.INTERNAL) }
        project_n_Task.setOnClickListener { navToTasks(TaskRootActivity.NON_PROJECT) }
        supplierTask.setOnClickListener { navToTasks(TaskRootActivity.SUPPLIER) }

        displayTask.setOnClickListener { navToTasks(TaskRootActivity.DISPLAY) }
        myTask.setOnClickListener { ARouter.getInstance().build("/App/MyTaskList").navigation() }
        // Menu item types: FUNCTION_NEW_INTERNAL_TASK = new project task, FUNCTION_NEW_N_P_TASK =
        // new non-project task, FUNCTION_NEW_SUPPLIER_TASK = new supplier task
        val itemList = mutableListOf<FunctionItem>().apply {
            add(FunctionItem(R.drawable.icon_internal_task, getString(R.string.newProjectTask), MenuConstants.FUNCTION_NEW_INTERNAL_TASK))
            add(FunctionItem(R.drawable.icon_new_n_project_task, getString(R.string.newNoProjectTask), MenuConstants.FUNCTION_NEW_N_P_TASK))
        }

        newTask.setOnClickListener {
           // A new dialog is created on every tap, and the listener set after show() dismisses
           // that same dialog once navigation has started.
           val fragment = DialogMenuFragment.newInstance(itemList)
            fragment.show(supportFragmentManager, "menu")
            fragment?.setOnItemClickListener(object : DialogMenuFragment.OnItemListener{
                override fun onClick(item: FunctionItem) {
                    when (item.type) {
                        MenuConstants.FUNCTION_NEW_INTERNAL_TASK -> navToNewTask(NewTaskActivity.NEW_INTERNAL_YES_PROJECT_TASK)
                        MenuConstants.FUNCTION_NEW_N_P_TASK -> navToNewTask(NewTaskActivity.NEW_INTERNAL_NO_PROJECT_TASK)
                        MenuConstants.FUNCTION_NEW_SUPPLIER_TASK -> navToNewTask(NewTaskActivity.NEW_SUPPLIER_TASK)
                    }
                    fragment.dismiss()
                }
            })
        }
    }

    // The "type" extra carries one of NewTaskActivity's NEW_* constants, chosen by the menu
    // handler above.
    fun navToNewTask(type: Int) {
        ARouter.getInstance().build("/App/newTask")
                .withInt("type", type)
                .navigation()
    }

    private fun navToTasks(type: Int) {
        ARouter.getInstance().build("/App/Tasks")
                .withInt("PageType", type)
                .navigation()
    }

}

/*
 * Shows a full-screen dialog with three ways to start a new task. Each choice routes to
 * "/App/newTask" with a type constant from NewTaskActivity and then closes the dialog. newInstance
 * puts a department and a type into the arguments, and onCreate copies them into companion-object
 * fields. onClick does nothing at all until a department has been loaded. The stored mType is
 * never passed on, because each button sends its own constant.
 */
package com.bravedex.management.shop.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.task.create.NewTaskActivity

import java.io.Serializable

class DialogNewTaskMenu : BaseDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Companion fields are static. They outlive each dialog and are shared by every instance,
         * so a later instance whose arguments lack "bean" still sees the department left by an
         * earlier one.
         */
        private var mDepartment: INameEntity? = null
        private var mType: Int = 0

        fun newInstance(department: INameEntity, type: Int): DialogNewTaskMenu {
            val tasksMenu = DialogNewTaskMenu()
            val args = Bundle()
            // department must be Serializable at runtime or this cast throws ClassCastException.
            args.putSerializable("bean", department as Serializable)
            args.putInt("type", type)
            tasksMenu.arguments = args
            return tasksMenu
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent, so its size comes from the window layout set in
        // onActivityCreated.
        return inflater.inflate(R.layout.dialog_task_new_menu_layout, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestFeature must run before the dialog's content is set, which is why it comes before
        // super.onActivityCreated; calling it later throws.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        //配置window参数
        dialog?.window?.apply {
            // A ColorDrawable of 0 is fully transparent, which hides the default dialog frame.
            // With MATCH_PARENT on both axes, the layout fills the screen.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //关联点击事件
        requireView().findViewById<TextView>(R.id.new_s_project_Task).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.new_n_project_Task).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.newSupplierTask).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.item_layout).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // With no department loaded, every tap is ignored, including item_layout, so the dialog
        // cannot be closed through these views.
        mDepartment ?: return
        when (v.id) {
            R.id.item_layout -> {
                dismiss()
            }
            R.id.new_s_project_Task -> {//新建内部带项目任务
                navToNewTask(NewTaskActivity.NEW_INTERNAL_YES_PROJECT_TASK)
                dismiss()
            }
            R.id.new_n_project_Task -> {//新建内部不带项目任务
                navToNewTask(NewTaskActivity.NEW_INTERNAL_NO_PROJECT_TASK)
                dismiss()
            }
            R.id.newSupplierTask -> {//新建供应商任务
                navToNewTask(NewTaskActivity.NEW_SUPPLIER_TASK)
                dismiss()
            }
            else -> {}
        }
    }


    private fun navToNewTask(type: Int) {
        ARouter.getInstance().build("/App/newTask")
            .withInt("type", type)
            .navigation()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mType is read only when "bean" is present, and getInt gives 0 when "type" is missing.
        arguments?.apply {
            val t = getSerializable("bean") as? INameEntity
            t?.apply {
                mDepartment = this
                mType = arguments?.getInt("type") ?: 0
            }
        }
    }
}

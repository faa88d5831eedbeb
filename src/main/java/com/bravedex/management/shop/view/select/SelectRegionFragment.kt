/*
 * Shows one level of a drill-down region picker. Each instance lists the children of its current
 * department, which getDepartments fetches. Tapping a row returns that row to the host activity
 * and closes the activity. Tapping the row's next-level view opens a new instance for that child
 * through startDeptFragment, passing along type and lowestLevel so the lowest-level rule holds at
 * every depth. A back press below the root pops one level from the host's back stack.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.constant.IntentConstant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.view.Internal.H_BaseFragment

import java.io.Serializable

/**
 * 部门fragment
 */
class SelectRegionFragment : H_BaseFragment<Any, BasePresenter<Any>>() {
    /**
     * Read from the "type" argument and only passed on to the next level; it is 0 when the
     * argument is absent.
     */
    private var mType = 0
    //最底层级别
    private var lowestLevel = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, these fall back to 0 and false.
        mType = arguments?.getInt("type") ?: 0
        lowestLevel = arguments?.getBoolean("lowestLevel") ?: false
    }

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun onInitView() {
        // The title, the activity's currentDepartment and the right-hand label are updated only
        // when the host is a SelectRegionActivity. Each level refreshes them as it initialises.
        if (activity is SelectRegionActivity) {
            (activity as SelectRegionActivity).setToolbarTitle(mCurrentDepartment?.name)
            (activity as SelectRegionActivity).currentDepartment = mCurrentDepartment!!
            (activity as SelectRegionActivity).setRightText("确定")
        }

        requireView().findViewById<RecyclerView>(R.id.rv_dept).run {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            adapter = departmentAdapter
        }

        // Tapping a row selects it. The row is returned as "bean" with result code
        // CHECK_REGION_RESULT_CODE, and the host activity is closed. With lowestLevel set, only
        // leaves (leaf == 1) are accepted.
        departmentAdapter.setOnItemClickListener { _, _, position ->
            val item = departmentAdapter.getItem(position)
            // A null item does nothing. With lowestLevel set, a row whose leaf is not 1 shows a
            // toast and the screen stays open. For example, leaf 0 is rejected and leaf 1 is
            // returned.
            if (item != null) {
                if (lowestLevel && (item == null || item.leaf != 1)) {
                    showToast("请选择最里层区域")
                    return@setOnItemClickListener
                }
                Intent().let {
                    it.putExtra("bean", item as Serializable)
                    // The result is set on the host activity, so whoever launched
                    // SelectRegionActivity receives it. It is set before finish so that it is
                    // delivered.
                    hostAct?.setResult(IntentConstant.CHECK_REGION_RESULT_CODE, it)
                }
                hostAct?.finish()
            }

        }
        // Child clicks come only from tv_next_level, which is registered in the adapter's init.
        // The tapped row becomes the department of the next level.
        departmentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mNavNameList = mNavNameList
            // The safe cast yields null for anything that is not a DepartmentEntity, and then no
            // level opens.
            val departmentBean = adapter.data[position] as? DepartmentEntity
            departmentBean?.run {
                initDeptFragment(this, mNavNameList)
            }
        }

        getDepartments()
    }

    private fun getDepartments() {
        mCurrentDepartment?.run {
            // Fetches the children of the current department's id, passing the fixed argument 4.
            // Only success is handled, and it replaces the whole list. With no current department,
            // nothing is requested.
            DepartmentModel().getDepartments(id, 4, object : OnHttpEntitysListener<DepartmentEntity>() {
                override fun onSucceed(tag: Any?, list: MutableList<DepartmentEntity>) {
                    departmentAdapter.setNewInstance(list)
                }
            })
        }
    }


    //跳转下一级部门
    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        // The new level's bundle gets only the values below. The chosen department and the
        // navigation list go to startDeptFragment as separate arguments.
        val departmentFragment = SelectRegionFragment()
        // "type" and "lowestLevel" go into the child's bundle.
        Bundle().also { it.putInt("type", mType); it.putBoolean("lowestLevel", lowestLevel) }.also {
            startDeptFragment(
                departmentFragment,
                it,
                departmentBean,
                mNavNameList
            )
        }
    }


    /**
     * At the root, false lets the back press go on to the host. Below the root, one fragment is
     * popped and true marks the press as handled.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (isRoot) {
            false
        } else {
            hostAct?.supportFragmentManager?.apply { popBackStack() }
            true
        }
    }

    override fun setLayID() = R.layout.select_region_fragment_layout


    /**
     * Built at construction, so it exists before onInitView binds it to the RecyclerView.
     */
    private val departmentAdapter =
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_department_layout2, mutableListOf()) {

            init {
                addChildClickViewIds(R.id.tv_next_level)
            }

            override fun convert(holder: BaseViewHolder, item: DepartmentEntity) {
                holder.setText(R.id.tv_department_name, item.name)
                // The divider is hidden only on the last row. With 3 rows, positions 0 and 1 show
                // it and position 2 does not.
                holder.setVisible(R.id.dividingLine, holder.layoutPosition != data.size - 1)
                // Leaves (leaf == 1) hide the next-level view and its line so they cannot be
                // drilled into. Both branches set visibility because row views are recycled and
                // would otherwise keep a previous row's state.
                if (item.leaf == 1) {
                    holder.getView<View>(R.id.tv_next_level).visibility = View.GONE
                    holder.getView<View>(R.id.line1).visibility = View.GONE
                } else {
                    holder.getView<View>(R.id.tv_next_level).visibility = View.VISIBLE
                    holder.getView<View>(R.id.line1).visibility = View.VISIBLE
                }
            }
        }


}

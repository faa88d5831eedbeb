/*
 * Shows one level of a department tree and lets the user either pick a department or open its
 * children. Each level is a new instance of this fragment. Tapping a row's next-level view pushes
 * another instance through startDeptFragment. Tapping the row itself sets the host activity's
 * result and finishes it. getDepartments() loads top-level departments at the root and children of
 * mCurrentDepartment below it. Back presses pop one level at a time until the root is reached.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.constant.IntentConstant

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.model.DepartmentModel
import com.bravedex.management.shop.view.Internal.H_BaseFragment

import java.io.Serializable

class SelectDepartmentFragment : H_BaseFragment<Any, BasePresenter<Any>>() {
    private val departmentAdapter = object :
        BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_department_layout2, mutableListOf()) {
        // Registering tv_next_level for child clicks sends taps on it to the child-click listener
        // rather than the row-click listener.
        init {
            addChildClickViewIds(R.id.tv_next_level)
        }
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv_department_name, item.name)
            // Only the last row hides its divider: with 4 departments, positions 0 to 2 show it
            // and position 3 does not. Both branches set visibility because view holders are
            // reused.
            if (helper.layoutPosition == data.size - 1) {
                helper.setVisible(R.id.dividingLine, false)
            } else {
                helper.setVisible(R.id.dividingLine, true)
            }

            // Leaf departments have no next level to open
            if (item.leaf == 1) {
                helper.getView<View>(R.id.tv_next_level).visibility = View.GONE
                helper.getView<View>(com.bravedex.management.shop.R.id.line1).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_next_level).visibility = View.VISIBLE
                helper.getView<View>(com.bravedex.management.shop.R.id.line1).visibility = View.VISIBLE
            }
        }
    }

    override fun setLayID(): Int {
        return com.bravedex.management.shop.R.layout.fragment_select_department
    }

    /**
     * Read from the "type" argument and forwarded unchanged to each deeper level; nothing else in
     * this class uses it.
     */
    private var mType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mType = arguments?.getInt("type") ?: 0
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun onInitView() {
        // The title and the right-hand text are set only when the host is
        // SelectDepartmentActivity2.
        if (activity is SelectDepartmentActivity2) {
            (activity as SelectDepartmentActivity2).setToolbarTitle(mCurrentDepartment?.name)
        }
        if (activity is SelectDepartmentActivity2) {
            (activity as SelectDepartmentActivity2).setRightText("确定")
        }
        val mRvDept = requireView().findViewById<RecyclerView>(com.bravedex.management.shop.R.id.rv_dept)
        mRvDept.layoutManager = LinearLayoutManager(activity)
        mRvDept.isNestedScrollingEnabled = false
        mRvDept.adapter = departmentAdapter
        // A row tap picks that department at any depth. It returns it as "department" with code
        // CHECK_DEPARTMENT_RESULT_CODE and closes the host activity, the same contract
        // SelectAllTeamActivity uses.
        departmentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val item = departmentAdapter.getItem(i)
                val intent = Intent()
                intent.putExtra("department", item as Serializable)
                // The result goes on the host activity, not the fragment, so it reaches whoever
                // started the picker no matter how deep the level is.
                getHostAct()?.setResult(IntentConstant.CHECK_DEPARTMENT_RESULT_CODE, intent)
                getHostAct()?.finish()
            }
        })
        departmentAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {//调用下一层级
                // The listener receives the adapter as BaseQuickAdapter<*, *>, so the item is
                // type-checked before use.
                val item = adapter.data[i]
                if (item is DepartmentEntity) {
                    initDeptFragment(item, mNavNameList)
                }
            }
        })
        getDepartments()
    }

    private fun getDepartments() {
        // The local copy lets the let block treat the department as non-null. With no current
        // department nothing is loaded and the list stays empty.
        val current = mCurrentDepartment
        current?.let {
            if (isRoot) {
                val hashMap = linkedMapOf<String, Any>()
                // At the root the current department's id is not sent; the all-departments call is
                // filtered by topLevel = 1.
                hashMap.put("topLevel", 1)
                DepartmentModel().getAllDepartments(hashMap, object : OnHttpEntitysListener<DepartmentEntity>() {
                    override fun onSucceed(
                        tag: Any?,
                        result: MutableList<DepartmentEntity>
                    ) {
                        departmentAdapter.setNewInstance(result)
                    }
                })
            } else {
                DepartmentModel().getDepartments(it.id, it.type, object : OnHttpEntitysListener<DepartmentEntity>() {
                    override fun onSucceed(
                        tag: Any?,
                        result: MutableList<DepartmentEntity>
                    ) {
                        departmentAdapter.setNewInstance(result)
                    }
                })
            }
        }

    }

    /**
     * Deeper levels always get isRoot false and the same mType. Only the first fragment, built by
     * SelectDepartmentActivity2, loads top-level departments.
     */
    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val deptFragment = SelectDepartmentFragment()
        val deptArgs = Bundle()
        deptArgs.putInt("type", mType)
        deptArgs.putBoolean("isRoot", false)
        startDeptFragment(deptFragment, deptArgs, departmentBean, mNavNameList)
    }

    /**
     * Returning false at the root leaves back handling to the host. Below the root, one level is
     * popped and true marks the press handled. Three levels deep, back returns to level two, then
     * to level one, then falls through to the activity.
     */
    override fun onBackPressedSupport(): Boolean {
        val isRoot = isRoot
        if (isRoot) {
            return false
        } else {
            getHostAct()?.supportFragmentManager?.popBackStack()
            return true
        }
    }
}

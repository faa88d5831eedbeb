/*
 * Shows one level of catalog entries fetched through ConstantModel.getGroup. A tap on a row
 * returns that entry to the host activity under "Const" with CHECK_CONSTANT_RESULT_CODE and then
 * finishes the activity. A tap on tv_next_level creates a new instance of this fragment for that
 * entry and passes it to startDeptFragment with mNavNameList. onInitView must register both
 * listeners before getConstants fills the adapter.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.Internal.H_BaseFragment

class SelectWorkFlowCatalogFragment : H_BaseFragment<Any, BasePresenter<Any>>() {
    private var mParent: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing "Parent" key. The elvis operator gives 0 when arguments
        // is null.
        mParent = arguments?.getInt("Parent").let { it ?: 0 }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    private val constantAdapter = SelectWorkFlowCatalogAdapter(R.layout.child_department_layout2, ArrayList())
    override fun onInitView() {
        requireView().findViewById<RecyclerView>(R.id.rv_dept).apply {
            layoutManager = LinearLayoutManager(activity)
            this.isNestedScrollingEnabled = false
            adapter = constantAdapter
        }

        constantAdapter.setOnItemClickListener { adapter, view, position ->
            constantAdapter.getItem(position)?.apply {
                val intent = Intent()
                intent.putExtra("Const", this)
                hostAct?.setResult(IntentConstant.CHECK_CONSTANT_RESULT_CODE, intent)
                hostAct?.finish()
            }
        }

        constantAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = constantAdapter.data[position]
            initDeptFragment(DepartmentEntity(item.id, item.`val`), mNavNameList)
        }

        getConstants()
    }

    private fun getConstants() {
        // If mCurrentDepartment or its id is null, no request is sent and the list stays empty
        // without an empty view.
        mCurrentDepartment?.id?.let {
            ConstantModel().getGroup(it, 41, object : OnHttpEntitysListener<ConstantEntity2>() {
                override fun onSucceed(tag: Any?, list: MutableList<ConstantEntity2>) {
                    constantAdapter.setNewInstance(list)
                    // The empty view is set only inside onSucceed, so it appears for an empty
                    // result but not before a response arrives.
                    constantAdapter.setEmptyView(getEmptyView())
                }
            })
        }
    }

    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val fragment = SelectWorkFlowCatalogFragment()
        val bundle = Bundle()
        // The child fragment reads this id back into mParent in its onCreate.
        bundle.putInt("Parent", departmentBean.id)
        startDeptFragment(fragment, bundle, departmentBean, mNavNameList)
    }


    override fun setLayID(): Int {
        return R.layout.select_region_fragment_layout
    }
}

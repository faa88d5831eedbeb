/*
 * Shows one level of the region hierarchy. It asks the presenter for the children of
 * mCurrentDepartment and lists each with its manager and phone. A tap pushes a new
 * RegionalManagerFragment for that region through startDeptFragment, passing the navigation trail
 * mNavNameList. Below the root, the host's toolbar text becomes an edit button that opens
 * EditRegionalManagerActivity. After an edit, onResume reloads the list and the rename event
 * updates the trail.
 */
package com.bravedex.management.shop.view.Internal.regional_manager

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.RegionalManagerContract
import com.bravedex.management.shop.mvp.presenter.RegionalManagerPresenter
import com.bravedex.management.shop.view.Internal.H_BaseFragment
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegionalManagerFragment :
    H_BaseFragment<RegionalManagerContract.View, RegionalManagerPresenter>(),
    RegionalManagerContract.View {

    override fun initPresenter() = RegionalManagerPresenter()

    private var mDepartments: List<DepartmentEntity>? = null

    override fun isRegisterEventBus() = true

    override fun setLayID() = R.layout.fragment_regional_manager
    /**
     * Row badges cycle through these five colours by position: row 0 takes the first, and row 7
     * takes index 7 % 5 = 2, the third.
     */
    val itemColors = intArrayOf(
        R.color.color_FF974E,
        R.color.color_83BDFF,
        R.color.color_7D95FF,
        R.color.color_FF7D92,
        R.color.color_20D09E
    )
    private val departmentAdapter by lazy {
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_regional_manager_layout) {
            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                // The row text is "managerName/telephone"; the region name goes in the coloured
                // badge.
                helper.setText(
                    R.id.tv_department_name,
                    "${item.managerName}/${item.telephone}"
                )
                val color =
                    itemColors[helper.layoutPosition % itemColors.size]
                val rtvGroup: RoundTextView = helper.getView(R.id.rtv_name)
                rtvGroup.setBackgroundColor(ContextCompat.getColor(context, color))
                rtvGroup.text = item.name
                // The divider is hidden only on the last row: with 3 items, row 2 has none.
                helper.setVisible(R.id.dividingLine, helper.layoutPosition != data.size - 1)
            }

        }
    }

    override fun onInitView() {
        // The toolbar title and edit button are set only when hosted by RegionalManagerActivity.
        if (hostAct is RegionalManagerActivity) {
            (hostAct as RegionalManagerActivity).setToolbarTitle(mCurrentDepartment?.name)
            val rightText = (hostAct as RegionalManagerActivity).rightText
            if (rightText != null){
                // The root level hides the edit button; other levels label it and open the editor
                // for the region shown.
                if (isRoot){
                    rightText.visibility = View.GONE
                }else{
                    rightText.text = "编辑"
                    rightText.visibility = View.VISIBLE
                    rightText.setTextColor(ContextCompat.getColor(hostAct,R.color.blue_42B0ED))
                    rightText.setOnClickListener {
                        mCurrentDepartment?.let { it1->
                            ARouter.getInstance().build("/App/EditRegionalManager")
                                .withSerializable("department", it1).navigation()
                        }
                    }
                }
            }
        }
        // Tells the host which level is now on screen.
        if (activity is RegionalManagerActivity && mCurrentDepartment != null) {
            (activity as RegionalManagerActivity).currentDepartment = mCurrentDepartment
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.common_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.isNestedScrollingEnabled = false
        rv.adapter = departmentAdapter
        // Each tap opens a child level for the tapped region, carrying the current trail.
        departmentAdapter.setOnItemClickListener{ adapter,view,position ->
            val item = adapter.data[position]
            if (item is DepartmentEntity) {
                initDeptFragment(item, mNavNameList)
            }
        }
        // The list is loaded here and again in onResume.
        getData()

    }

    private fun getData() {
        // With no current department no request is made and the list stays as it was.
        if (mCurrentDepartment != null) {
            presenter.getDepartments(mCurrentDepartment!!.id)
        }
    }

    override fun onShowDepartments(list: List<DepartmentEntity>?) {
        mDepartments = list
        // The result is copied into a mutable list for the adapter.
        departmentAdapter.setNewInstance(list?.toMutableList())
    }

    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val deptFragment = RegionalManagerFragment()
        val mBundle = Bundle()
        startDeptFragment(deptFragment, mBundle, departmentBean, mNavNameList)
    }

    /**
     * Only REFRESH_DEPARTMENTNAME for the region this fragment shows renames the matching trail
     * entries and rebuilds the nav bar. The code check comes first so events posted without data,
     * such as REFRESH_DEPARTMENT, never reach msg.data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<INameEntity>) {
        if (mCurrentDepartment == null) return
        val id = mCurrentDepartment!!.id
        if (msg.code == EventCode.REFRESH_DEPARTMENTNAME && id == msg.data.id) {
            for (department in mNavNameList) {
                if (department.id == msg.data.id) {
                    department.name = msg.data.name
                }
            }
            initDeptNameNav()
        }
    }

    // Below the root level, back pops this fragment to return to the parent region list
    override fun onBackPressedSupport(): Boolean {
        // The root returns false so the activity handles back; deeper levels pop themselves and
        // consume it.
        return if (isRoot) {
            false
        } else {
            hostAct?.supportFragmentManager?.popBackStack()
            true
        }
    }

    /**
     * Reloading on resume shows changes made in the editor after it closes.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

}

/*
 * Shows one level of the department tree as a list and lets the user drill into it. onInitView
 * titles the host activity after mCurrentDepartment, wires the header controls and row taps, then
 * getData asks the presenter for that department's children. The children come back through
 * showDepartments into departmentAdapter. Tapping a row opens a new RegionalOrganizationFragment
 * for that department with the same list type, while the header controls and each row's edit icon
 * route to other screens carrying a department. A main-thread EventBus handler renames entries in
 * mNavNameList, and the list is reloaded on every resume.
 */
package com.bravedex.management.shop.view.home.regional

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.RegionalOrganizationContract
import com.bravedex.management.shop.mvp.presenter.RegionalOrganizationPresenter
import com.bravedex.management.shop.view.Internal.H_BaseFragment
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegionalOrganizationFragment : H_BaseFragment<RegionalOrganizationContract.View, RegionalOrganizationPresenter>(),
        RegionalOrganizationContract.View, View.OnClickListener {

    private var mType: Int = 0 //列表类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or type key leaves mType at 0; the root activity passes 4,
        // and initDeptFragment copies it to each deeper level.
        mType = arguments?.getInt("type")?:0
    }

    override fun setLayID(): Int = R.layout.fragment_regional_organization_layout

    override fun initPresenter(): RegionalOrganizationPresenter = RegionalOrganizationPresenter()

    override fun onInitView() {
        //初始化toolbar 父页面
        if (activity is RegionalOrganizationActivity) {
            (activity as RegionalOrganizationActivity).setToolbarTitle(mCurrentDepartment?.name)
        }

        initOnClick()

        //初始化RecyclerView
        val deptRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_dept)
        deptRecyclerView.layoutManager = LinearLayoutManager(activity)
        deptRecyclerView.isNestedScrollingEnabled = false
        deptRecyclerView.adapter = departmentAdapter
        // Each row tap opens the next level for that row's department and passes mNavNameList
        // along.
        departmentAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position]
            if (entity is DepartmentEntity) {
                //进入部门下一级
                initDeptFragment(entity, mNavNameList)
            }
        }
        getData()
    }

    //初始化点击事件
    private fun initOnClick() {
        requireView().findViewById<TextView>(R.id.tv_regional_personnel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_jurisdiction_store).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.fab_new).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        //进入区域编辑
        when (v?.id) {
            // Both list screens get mCurrentDepartment even when it is null, unlike fab_new below,
            // which does nothing without a department.
            R.id.tv_regional_personnel ->{
                ARouter.getInstance().build("/App/RegionalPersonnel")
                        .withSerializable("department", mCurrentDepartment)
                        .navigation()
            }
            R.id.tv_jurisdiction_store ->{
                ARouter.getInstance().build("/App/JurisdictionShop")
                        .withSerializable("department", mCurrentDepartment)
                        .navigation()
            }
            R.id.fab_new ->{
                mCurrentDepartment?.let {
                    // The current level's department goes with NEW_REGIONAL, while a row's edit
                    // icon sends that row with EDIT_REGIONAL.
                    ARouter.getInstance().build("/App/NewAndEditRegional")
                            .withSerializable("department", it)
                            .withInt("PageType", PageConstant.NEW_REGIONAL)
                            .navigation()
                }
            }
        }

    }


    /**
     * 获取数据
     */
    private fun getData() {
       // Without a current department no request is made, and the list keeps whatever it already
       // showed.
       mCurrentDepartment?.let {
           presenter.getDepartments(it.id, mType)
       }
    }

    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val deptFragment = RegionalOrganizationFragment()//部门子项
        val bundle = Bundle()
        // Only the type goes into the new bundle here; the department and the navigation list are
        // handed to startDeptFragment.
        bundle.putInt("type", mType)
        startDeptFragment(deptFragment, bundle, departmentBean, mNavNameList)

    }

    /**
     * 部门列表适配器
     */
    private val departmentAdapter: BaseQuickAdapter<DepartmentEntity, BaseViewHolder> =
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(
                R.layout.child_regional_layout,
                ArrayList<DepartmentEntity>()) {

            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                helper.setText(R.id.tv_department_name, item.name)
                // The divider is hidden on the last row only. With 3 items, position 2 equals 3-1.
                // Both branches set it because row views are recycled.
                if (helper.layoutPosition == data.size-1){
                    helper.setVisible(R.id.dividingLine, false)
                } else {
                    helper.setVisible(R.id.dividingLine, true)
                }
                // The listener is set again on every bind, so the edit icon opens the item
                // currently bound to that recycled row.
                helper.getView<View>(R.id.iv_edit).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ARouter.getInstance().build("/App/NewAndEditRegional")
                                .withSerializable("department", item)
                                .withInt("PageType", PageConstant.EDIT_REGIONAL)
                                .navigation()
                    }
                })
            }
        }

    override fun showDepartments(departments: MutableList<DepartmentEntity>) {
        // setNewInstance switches the adapter to the given list and drops the previous rows.
        departmentAdapter.setNewInstance(departments)
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, where the name list and
     * navigation are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<INameEntity>) {
        mCurrentDepartment?.let {
            // Only events about the department this level shows are handled. For code
            // REFRESH_DEPARTMENTNAME, matching entries in mNavNameList take the new name.
            if (it.id == msg.data.id) {
                // After renaming, initDeptNameNav is called; other event codes with a matching id
                // are ignored.
                if (msg.code == EventCode.REFRESH_DEPARTMENTNAME) {
                    for (department in mNavNameList) {
                        if (department.id == msg.data.id) {
                            department.name = msg.data.name
                        }
                    }
                    initDeptNameNav()
                }
            }
        }

    }

    override fun onBackPressedSupport(): Boolean {
        // At the root, false leaves the back press to the host. On deeper levels the host's
        // fragment back stack is popped and the press is consumed.
        return if (isRoot) {
            false
        } else {
            val activity = hostAct
            activity?.supportFragmentManager?.popBackStack()
            true
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun onResume() {
        // Reloading on resume requests the list again after the edit or create screens opened from
        // this list are closed.
        super.onResume()
        //刷新部门列表
        getData()
    }
}

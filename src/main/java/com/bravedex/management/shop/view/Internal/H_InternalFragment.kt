/*
 * Shows one level of an internal organization tree: the child departments of the current
 * department in one list and its members in a second list. getData asks the presenter for both,
 * and the presenter answers through onShowDepartments and onShowDepartmentMembers, which refill
 * the two adapters. getData runs in onInitView and again on every onResume, so the lists reload
 * after returning from the add or edit screens. Tapping a child department opens a new instance of
 * this fragment for that department. The bottom action bar's labels and visibility depend on the
 * current department's type, root status and organization authority.
 */
package com.bravedex.management.shop.view.Internal

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.InternalUserAdapter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.InternalGroupManagementContract
import com.bravedex.management.shop.mvp.presenter.InternalGroupManagementPresenterImpl
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H_InternalFragment : H_BaseFragment<InternalGroupManagementContract.View, InternalGroupManagementPresenterImpl>(),
    InternalGroupManagementContract.View, View.OnClickListener {
    /**
     * Read from the "type" argument in onCreate. It is forwarded to getDepartments and to the
     * add-department screen.
     */
    private var mType: Int = 0
    private val mUserAdapter: InternalUserAdapter = InternalUserAdapter()
    private var mDepartments: MutableList<DepartmentEntity>? = null
    /**
     * Row adapter for child departments: it hides the label icon and draws a divider under every
     * row except the last.
     */
    private val departmentAdapter: BaseQuickAdapter<DepartmentEntity, BaseViewHolder> =
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_department_layout, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                helper.setText(R.id.tv_department_name, item.name)
                helper.getView<View>(R.id.iv_label).visibility = View.GONE
                // With 3 rows, positions 0 and 1 show the divider and position 2 hides it.
                helper.setVisible(R.id.dividingLine, helper.layoutPosition != data.size - 1)
            }
        }

    override fun setLayID(): Int = R.layout.h_client_fragment_layout
    override fun initPresenter(): InternalGroupManagementPresenterImpl {
        return InternalGroupManagementPresenterImpl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments fall back to 0 through the elvis operator.
        mType = arguments?.getInt("type") ?: 0

    }

    override fun onInitView() {
        // The toolbar title and menu are set only when the host is H_InternalActivity.
        if (activity is H_InternalActivity) {
            (activity as H_InternalActivity).setToolbarTitle(mCurrentDepartment?.name)
        }
        initOnClick()
        if (activity is H_InternalActivity) {
            (activity as H_InternalActivity).currentDepartment = mCurrentDepartment!!
            // The batch-operation menu text appears only for users matching one of these role
            // codes.
            if (UserUtils.getInstance().isComparisonRole(1, 2, 4, 7, 16)) {
                (activity as H_InternalActivity).setRightMenuText("批量操作", 0)
            }

        }

        val rvDept: RecyclerView = requireView().findViewById(R.id.rv_dept)
        rvDept.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off on both lists so they scroll together with their parent.
        rvDept.isNestedScrollingEnabled = false
        rvDept.adapter = departmentAdapter

        val rvDeptUser: RecyclerView = requireView().findViewById(R.id.rv_dept_user)
        rvDeptUser.layoutManager = LinearLayoutManager(activity)
        rvDeptUser.isNestedScrollingEnabled = false
        rvDeptUser.adapter = mUserAdapter

        mUserAdapter.setOnItemClickListener { adapter, view, position ->
            val usersBean: UserEntity? = adapter.data[position] as? UserEntity
            usersBean?.let {
                ARouter.getInstance()
                    .build("/App/MemberDetails")
                    .withSerializable("members_bean", it)
                    .navigation()
            }
        }
        departmentAdapter.setOnItemClickListener { adapter, view, position ->
            val department = adapter.data[position] as? DepartmentEntity
            department?.let {
                // Opens the tapped department one level deeper, handing on mNavNameList.
                initDeptFragment(it, mNavNameList)
            }
        }

        // The data arrives later through the presenter callbacks, so relabelling below does not
        // wait for it.
        getData()

        // Only types 1 and 4 relabel the three buttons; any other type keeps the layout's own
        // text.
        if (mCurrentDepartment?.type != null) {
            when (mCurrentDepartment?.type) {
                1 -> {
                    requireView().findViewById<TextView>(R.id.addMember).text = getString(R.string.add_members)
                    requireView().findViewById<TextView>(R.id.addDepartment).text = "添加子部门"
                    requireView().findViewById<TextView>(R.id.setupDepartment).text = "设置部门"
                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.addMember).text = "添加区域人员"
                    requireView().findViewById<TextView>(R.id.addDepartment).text = "添加子区域"
                    requireView().findViewById<TextView>(R.id.setupDepartment).text = "设置区域"
                }
            }
        }

        if (AppAuthorityUtils.canInternalOrganizationAuthority()) {
            requireView().findViewById<LinearLayout>(R.id.bottom_operate_layout).visibility = View.VISIBLE
            if (isRoot) {//不能给根部门设置区域名
                requireView().findViewById<TextView>(R.id.setupDepartment).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.setupDepartment).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottom_operate_layout).visibility = View.GONE
        }
    }

    private fun initOnClick() {
        requireView().findViewById<TextView>(R.id.addMember).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.addDepartment).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.setupDepartment).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.addDepartment -> {//添加子部门或子区域
                ARouter.getInstance().build("/App/AddDepartment")
                    .withSerializable("department", mCurrentDepartment)
                    .withInt("type", mType)
                    .navigation()
            }
            R.id.setupDepartment -> { //设置部门或区域
                ARouter.getInstance().build("/App/EditDepartment")
                    .withSerializable("bean", mCurrentDepartment)
                    .navigation()
            }
            R.id.addMember -> { //添加成员
                // Unlike add-department, which forwards mType, new-member creation always sends
                // type 1.
                ARouter.getInstance().build("/App/NewInternalMember")
                    .withSerializable("department", mCurrentDepartment)
                    .withInt("type", 1)
                    .navigation()
            }
        }
    }

    private fun getData() {
        // At root, all departments and members are requested with an empty department id.
        // Otherwise, the child departments and members of the current department's id are
        // requested.
        if (isRoot) {
            presenter.getAllDepartments()
            presenter.getDepartmentMembers("-1", "", 1)
        } else {
            val item = mCurrentDepartment
            // For a non-root fragment with no current department, nothing is requested and the
            // lists keep their old content.
            item?.let {
                presenter.getDepartments(it.id, mType)
                presenter.getDepartmentMembers("-1", it.id.toString(), 1)
            }
        }
    }

    override fun onShowDepartments(list: List<DepartmentEntity>?) {
        // The list is hidden whenever the adapter ends up with no items, which covers both a null
        // result and an empty one.
        mDepartments = list?.toMutableList()
        departmentAdapter.setNewInstance(mDepartments)
        if (departmentAdapter.data == null || departmentAdapter.data.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_dept).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_dept).visibility = View.VISIBLE
        }

    }

    override fun onShowDepartmentMembers(list: List<UserEntity>?) {
        // Each call replaces the whole member list rather than appending to it.
        mUserAdapter.setNewInstance(list?.toMutableList())
    }

    override fun onDeleteUsersSuccess() {
    }

    /**
     * 展示子部门fragment
     */
    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val fragment = H_InternalFragment()
        val bundle = Bundle()
        // The child fragment's type comes from the tapped department, so that department must have
        // a non-null type or !! throws.
        bundle.putInt("type", departmentBean.type!!)
        startDeptFragment(fragment, bundle, departmentBean, mNavNameList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<INameEntity>) {
        // Ignores the event when there is no current department. The rename is applied only for
        // code REFRESH_DEPARTMENTNAME when the event id matches this fragment's department.
        mCurrentDepartment?:return
        val id1 = mCurrentDepartment!!.id
        val id2 = msg.data.id
        if (msg.code == EventCode.REFRESH_DEPARTMENTNAME && id1 == id2) {
            // Every entry in mNavNameList with the event's id is renamed, then the navigation
            // names are redrawn.
            for (department in mNavNameList) {
                if (department.id == msg.data.id) {
                    department.name = msg.data.name
                }
            }
            initDeptNameNav()
        }
    }

    /**
     * Returning true registers this fragment with EventBus, so onReceiver gets department-name
     * events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onBackPressedSupport(): Boolean {
        // At root, back is not consumed and the host handles it. Deeper levels pop one entry off
        // the host's fragment back stack and consume the press.
        return if (isRoot) {
            false
        } else {
            hostAct?.let {
                it.supportFragmentManager?.popBackStack()
            }
            true
        }

    }

    override fun onResume() {
        // Reloads both lists on every resume, including the first one right after onInitView.
        super.onResume()
        getData()
    }
}

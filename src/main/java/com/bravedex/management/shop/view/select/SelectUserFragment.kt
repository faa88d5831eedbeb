/*
 * Shows one level of a department tree for choosing users: subdepartments in one list and that
 * level's members in another. onInitView wires both RecyclerViews and asks the presenter for data,
 * and the presenter answers through onShowDepartments and onShowDepartmentMembers, which fill the
 * adapters. Tapping a department pushes a new instance of this fragment carrying the same "type"
 * and "Radio" arguments. Tapping a member in radio mode returns it at once; otherwise it toggles
 * the member and mirrors the change into the host SelectUser2Activity. An EventBus subscription
 * renames entries in mNavNameList when the shown department is renamed.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.SelectUserContract
import com.bravedex.management.shop.mvp.presenter.SelectUserPresenter
import com.bravedex.management.shop.view.Internal.H_BaseFragment
import com.solsaza.baselib.eventbus.EventMessage
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectUserFragment : H_BaseFragment<SelectUserContract.View, SelectUserPresenter>(), SelectUserContract.View {


    /**
     * Set only in onShowDepartmentMembers. Once members have arrived, getData returns early, so a
     * rebuilt view reuses the data already held by the adapter fields and does not fetch again.
     */
    private var isInit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments the type falls back to 0.
        mType = if (arguments != null) {
            arguments.getInt("type")
        } else {
            0
        }
        // This overwrites the field's initial true. If there are no arguments or no "Radio" key,
        // the fragment runs in multi-select mode.
        isRadio = arguments?.getBoolean("Radio") ?: false
    }

    var isRadio = true;

    override fun initPresenter(): SelectUserPresenter {
        return SelectUserPresenter()
    }


    override fun onInitView() {
        println("重新加载")
        // At a level without a current department, the title is set from a null name.
        if(activity is SelectUser2Activity){
            (activity as SelectUser2Activity).setToolbarTitle(mCurrentDepartment?.name)
        }
        // Uses view!!, so this must only run after the fragment's view exists.
        val depView: RecyclerView = view!!.findViewById(R.id.rv_dept)
        depView.layoutManager = LinearLayoutManager(activity)
        depView.isNestedScrollingEnabled = false
        depView.adapter = departmentAdapter

        val memberView: RecyclerView = view!!.findViewById(R.id.rv_dept_user)
        memberView.layoutManager = LinearLayoutManager(activity)
        memberView.isNestedScrollingEnabled = false
        memberView.adapter = mUserAdapter

        mUserAdapter.setOnItemClickListener { adapter, _, position ->
            val item = mUserAdapter.getItem(position)
            // Radio mode: one tap ends the host activity with a result.
            if (isRadio) {
                val list = mutableListOf(item)
                val intent = Intent()
                // The caller always receives a list under "contacts", even for one user, with
                // result code ADD_CONTACTS_RESULT_CODE.
                intent.putExtra("contacts", list as Serializable)
                hostAct?.setResult(IntentConstant.ADD_CONTACTS_RESULT_CODE, intent)
                hostAct?.finish()
            } else {
                // Multi mode: flip the flag and redraw the whole list. The host's selection list
                // is then kept in step, so choices made at one level survive moving to another.
                item.isSelected=!item.isSelected; adapter.notifyDataSetChanged()
                if (hostAct is SelectUser2Activity)
                    if (item.isSelected) (hostAct as SelectUser2Activity).addSelectUser(item)
                    else (hostAct as SelectUser2Activity).removeSelectUser(item)
            }
        }
        departmentAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? DepartmentEntity
            if (item != null) {
                initDeptFragment(item, mNavNameList,isRadio)
            }
        }
        getData()
    }

    private fun getData() {
        if (isInit) return
        // At the root, all departments are loaded along with members for an empty department id.
        // Below the root, the current department's children and members are loaded.
        if (isRoot) {
            presenter.getAllDepartments();
            presenter.getDepartmentMembers("-1", "", 1)
        } else {
            val bean = mCurrentDepartment
            // A non-root level with no current department loads nothing.
            if (bean != null) {
                presenter.getDepartments(bean.id, bean.type)
                presenter.getDepartmentMembers("-1", bean.id.toString(), 1)
            }
        }
    }

    /**
     * Marks users the host already holds as selected, matching by id. For example, if the
     * selection has ids 3 and 7 and the list has ids 3 and 5, only user 3 is checked.
     */
    override fun onShowDepartmentMembers(list: List<UserEntity>) {
        isInit = true
        if (hostAct is SelectUser2Activity) {
            val mSelectUser = (hostAct as SelectUser2Activity).mSelectUsers ?: return
            // Indexing the selection by id turns each membership check into a map lookup instead
            // of a scan.
            val map = mutableMapOf<Int, UserEntity>()
            mSelectUser.forEach {
                map[it.id] = it
            }
            list.forEach {
                if (map.containsKey(it.id))
                    it.isSelected = true
            }
        }

        mUserAdapter.setNewInstance(list.toMutableList())
    }

    override fun onShowDepartments(list: List<DepartmentEntity>) {
        mDepartments = list
        departmentAdapter.setNewInstance(list.toMutableList())
    }


    private var mType = 0
    private var mDepartments: List<DepartmentEntity>? = null

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The child fragment gets the same type and radio mode, plus the current mNavNameList, so the
     * nav trail grows with each level.
     */
    private fun initDeptFragment(departmentBean: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>,isRadio: Boolean) {
        val fragment = SelectUserFragment()
        val bundle = Bundle()
        bundle.putInt("type", mType)
        bundle.putBoolean("Radio", isRadio)
        startDeptFragment(fragment, bundle, departmentBean, mNavNameList)
    }


    /**
     * Runs on the main thread because it rebuilds views through initDeptNameNav.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<INameEntity>) {
        // Reacts only to a REFRESH_DEPARTMENTNAME event whose id equals the department this level
        // shows. Every matching nav entry is renamed before the nav is redrawn.
        if (mCurrentDepartment == null) return
        val beanId = mCurrentDepartment!!.id
        val id = msg.data.id
        if (msg.code == EventCode.REFRESH_DEPARTMENTNAME && beanId == id
        ) {
            mNavNameList.forEach {
                if (it.id == msg.data.id) {
                    it.name = msg.data.name
                }
            }
            initDeptNameNav()
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Returning false at the root leaves the back press to the host. Deeper levels pop one
        // back-stack entry and consume it.
        if (isRoot) return false;
        hostAct?.supportFragmentManager?.popBackStack()
        return true;
    }

    private var mUserAdapter =
        object : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.child_department_member_layout) {
            override fun convert(helper: BaseViewHolder, item: UserEntity) {
                val member_detail_rl_headImage = helper.getView<ImageView>(R.id.member_detail_rl_headImage)
                ImageloadUtils.loadImageCircleCropTrans(
                    context,
                    member_detail_rl_headImage,
                    item.headurl,
                    1
                )
                helper.setText(
                    R.id.member_detail_iv_name,
                    "${item.name}  ${item.title}/${item.mobile}"
                )
                // The checkbox ignores taps, so the item click listener stays the only thing that
                // changes isSelected.
                helper.getView<CheckBox>(R.id.check_box).isClickable = false
                helper.getView<CheckBox>(R.id.check_box).isChecked = item.isSelected
                // Checkboxes are hidden in radio mode because a tap returns immediately.
                if (isRadio)
                    helper.getView<CheckBox>(R.id.check_box).visibility = View.GONE
                else
                    helper.getView<CheckBox>(R.id.check_box).visibility = View.VISIBLE

                val tv_status = helper.getView<RoundTextView>(R.id.member_detail_rl_status)
                // A status with no entry in EMPLOYEE_STATUS hides the badge instead of showing a
                // blank one.
                val status_bean = XConstant.EMPLOYEE_STATUS[item.status];
                if (status_bean != null) {
                    tv_status.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            status_bean.bgcolor
                        )
                    )
                    tv_status.text = status_bean.text
                    tv_status.visibility = View.VISIBLE
                } else {
                    tv_status.visibility = View.GONE
                }
            }
        }

    private val departmentAdapter =
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_department_layout, mutableListOf()) {
            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                helper.setText(R.id.tv_department_name, item.name)
                helper.getView<View>(R.id.member_detail_rl_headImage).visibility = View.GONE

                // No dividing line under the last department
                if (helper.layoutPosition == data.size-1) {
                    helper.setVisible(R.id.dividingLine, false)
                } else {
                    helper.setVisible(R.id.dividingLine, true)
                }
            }
        }

    override fun setLayID(): Int {
        return R.layout.select_user_fragment_layout
    }

    override fun onResume() {
        super.onResume()

    }

}

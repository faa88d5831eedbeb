package com.bravedex.management.shop.view.Internal

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CustomersAdapter
import com.bravedex.management.shop.adapter.DepartmentMembersAdapter
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.listener.OnBaseDataChangeListener
import com.bravedex.management.shop.listener.OnDataChange2Listener
import com.bravedex.management.shop.mvp.contract.DepartmentMembersContract
import com.bravedex.management.shop.mvp.presenter.DepartmentMembersPresenterImpl
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  部门成员管理
 */
class DepartmentMembersActivity : BaseActivity<DepartmentMembersContract.View, DepartmentMembersPresenterImpl>(), DepartmentMembersContract.View {

    /**
     * Department whose members are listed; its name becomes the toolbar title and its id the query
     * key.
     */
    private var entity: DepartmentEntity? = null

    /**
     * 接收1， 删除3
     */
    private var mPageType = 0

    /**
     * Compared with OrganizationType.CLIENT to choose between loading clients and loading members,
     * and forwarded unchanged when routing to the department list.
     */
    private var mSource = 0

    /**
     * 选中的数据id
     */
    var users: String = ""

    override fun todo() {
        // A missing "bean" extra makes this cast throw, so entity is non-null from here on.
        entity = intent.getSerializableExtra("bean") as DepartmentEntity
        mPageType = getIntent().getIntExtra("type", 0)
        mSource = getIntent().getIntExtra("source", 0)
        getDepartmentMembers()

        if (entity != null) {
            setRightText("确定")
            setRightTextClickListener(View.OnClickListener {
                // users is filled only by the adapter listeners, so tapping before any selection
                // shows a toast and does nothing.
                if (isEmpty(users)) {
                    this.showToast(R.string.member_not_selected)
                    return@OnClickListener
                }
                // Page types other than 1 and 3 make the button a no-op.
                when (mPageType) {
                    1 -> {
                        //接收
                        ARouter.getInstance().build("/App/DepartmentList")
                                .withSerializable("ids", users)
                                .withInt("source", mSource)
                                .navigation()
                    }
                    3 -> DialogUtils.getInstance().showWarningDialog(this, getString(R.string.delete), getString(R.string.is_delete_member), object : DialogUtils.DialogInterface {
                        override fun onConfirm() {
                            //删除部门人员
                            presenter.cancelUsers(users)

                        }

                        override fun onCancel() {}
                    })
                }
            })
        }
    }

    private var clientAdapter: CustomersAdapter? = null

    /**
     * 从服务端获取部门成员
     */
    private fun getDepartmentMembers() {
        if (entity != null) {

            setToolbarTitle(entity!!.name + "")
            // An id of 0 is sent as -1; any other id is sent as is, for example 12 stays 12.
            val positionId = if (entity!!.id == 0) -1 else entity!!.id.toInt()

            if (mSource == OrganizationType.CLIENT) {
                //客户部的数据
                presenter.getClients(positionId,-1)
            } else {
                //部门
                presenter.getDepartmentMembers("-1", "" + positionId.toString(), 1)
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_department_members
    }

    override fun initPresenter(): DepartmentMembersPresenterImpl {
        return DepartmentMembersPresenterImpl()
    }

    override fun onCloseRefresh() {
    }

    private var mMembersAdapter: DepartmentMembersAdapter? = null
    private var selectData = mutableListOf<UserEntity>()

    /**
     * 返回部门成员
     *
     * @param list
     */
    override fun onShowDepartmentMembers(list: List<UserEntity>) {
        // Builds a fresh adapter on every call, so a reload replaces the previous selection state.
        findViewById<RecyclerView>(R.id.rv_members)
                .setLayoutManager(LinearLayoutManager(this))
        mMembersAdapter = DepartmentMembersAdapter(list.toMutableList(), this)
        mMembersAdapter!!.setOnDataChangeListener(object : OnDataChange2Listener {
            override fun onDataChange(list: MutableList<UserEntity>?) {
                // The selection is rebuilt from scratch each time: with ids 3 and 7 ticked the
                // buffer holds "3,7," and users becomes "3,7"; with nothing ticked users stays "".
                selectData.clear()
                users = ""
                val buffer = StringBuffer()
                list?.let {
                    for (bean in it) {
                        if (bean.isSelected) {
                            selectData.add(bean)
                            buffer.append(bean.id).append(",")
                        }
                    }
                }
                // Strips the trailing comma, and only when at least one id was added.
                if (buffer.isNotEmpty()) {
                    users = buffer.substring(0, buffer.length - 1)
                }
            }

        })
        findViewById<RecyclerView>(R.id.rv_members)
                .setAdapter(mMembersAdapter)
    }

    override fun onShowClients(list: List<ClientEntity>) {
        // The adapter starts empty and receives the data through setNewInstance after it is
        // attached.
        clientAdapter = CustomersAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rv_members).run {
            layoutManager = LinearLayoutManager(this@DepartmentMembersActivity)
            isNestedScrollingEnabled = false
            adapter = clientAdapter
        }
        clientAdapter?.setNewInstance(list.toMutableList())
        clientAdapter?.isShowCheck(true)
        clientAdapter?.setOnDataChangeListener(object :OnBaseDataChangeListener<ClientEntity>{
            override fun onDataChange(list: MutableList<ClientEntity>?) {
                clientAdapter?.let {
                    users = ""
                    val buffer = StringBuffer()
                    // Reads the adapter's own checks rather than the list passed to the callback,
                    // then joins the ids the same way as the member list.
                    for (bean in it.checks) {
                        buffer.append(bean.id).append(",")
                    }
                    if (buffer.isNotEmpty()) {
                        users = buffer.substring(0, buffer.length - 1)
                    }
                }
            }

        })
    }

    override fun onCancelUsersSuccess() {
        //删除某部门人员成功，关闭页面
        finish()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            // 关闭本页面的事件
            1119537 -> finish()
            else -> {
            }
        }
    }
}

package com.bravedex.management.shop.view.home.logistics

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WarehouseMembersAdapter
import com.bravedex.management.shop.mvp.contract.WarehouseAddressBookContract
import com.bravedex.management.shop.mvp.presenter.WarehouseAddressBookPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_warehouse_address_book.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/WarehouseAddressBook")
class WarehouseAddressBookActivity : BaseActivity<WarehouseAddressBookContract.View, WarehouseAddressBookPresenter>(), WarehouseAddressBookContract.View {

    /**
     * Filled from the "department" int extra by the autowired injector. While it stays 0, getUsers
     * returns early and the list remains empty.
     */
    var departmentId = 0
    /**
     * 0 is the browsing view, FUNCTION_COMMON_DELETE is delete mode and FUNCTION_COMMON_SETTING is
     * set-manager mode. Only these three values are handled by initOperateView.
     */
    private var currentOperation = 0                //当前操作（删除、设置负责人），用于改变RecyclerView条目样式
    /**
     * Holds both the shown list and the checked selection that the delete and setting buttons
     * read.
     */
    private var mUserAdapter: WarehouseMembersAdapter = WarehouseMembersAdapter()


    override fun setLayID(): Int {
        return R.layout.activity_warehouse_address_book
    }

    override fun initPresenter(): WarehouseAddressBookPresenter? {
        return WarehouseAddressBookPresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun todo() {
        setToolbarTitle("通讯录")

        initView()

        getUsers()

        initOnClick()

    }

    private fun initView() {
        rv_personnel.adapter = mUserAdapter
        mUserAdapter.setRadioShowCheck(true)
        toolbar_right_iv?.setImageResource(R.drawable.icon_svg_more)
        toolbar_right_iv?.setOnClickListener {
            showPopupMenu(it)
        }

        btn_delete.setOnClickListener {
            // The delete button lives inside li_delete_view, which is visible only in mode
            // FUNCTION_COMMON_DELETE.
            val data: List<UserEntity> = mUserAdapter.getCheckData()
            if (data.isEmpty()) {
                this@WarehouseAddressBookActivity.showToast("请选择人员")
                return@setOnClickListener
            }

            // The checked users are turned into one id string by DataUtils.getUserIds and sent in
            // a single delete request.
            val userIds: String = DataUtils.getUserIds(data)
            presenter.deleteWarehouseMember(0, userIds)
        }

        btn_setting.setOnClickListener {
            val data: List<UserEntity> = mUserAdapter.getCheckData()
            if (data.isEmpty()) {
                this@WarehouseAddressBookActivity.showToast("请选择人员")
                return@setOnClickListener
            }

            // Only the first checked user is sent as the new manager, whatever else is checked.
            // Setting mode turns on the adapter's radio option before this button is shown.
            presenter.setUpWarehouseManager(departmentId, data[0].id)
        }
    }

    private fun initOnClick() {
        fab_new.setOnClickListener {
            // Passes the same department id under "department", the key the injectors read.
            ARouter.getInstance().build("/App/AddWarehouseMember").withInt("department", departmentId).navigation()
        }
    }

    /**
     * Runs on start, on REFRESH_WAREHOUSE_STAFF_DETAIL and after each successful change. The new
     * list replaces the old one in onShowUsers.
     */
    private fun getUsers() {
        if (departmentId == 0) {
            return
        }
        presenter?.getUsers(departmentId)
    }

    /**
     * A new menu is built on every tap. Neither entry sends a request; they only change the mode,
     * and the bottom buttons do the work.
     */
    private fun showPopupMenu(view: View) {
        val menu = CommonPopupMenu(this)
        val functionItemList: MutableList<FunctionItem> = ArrayList()

        functionItemList.add(FunctionItem(0, "设置负责人", MenuConstants.FUNCTION_COMMON_SETTING))
        functionItemList.add(FunctionItem(0, "删除", MenuConstants.FUNCTION_COMMON_DELETE))

        menu.addMenu(functionItemList)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> {
                        currentOperation = item.type
                        initOperateView()
                    }
                    MenuConstants.FUNCTION_COMMON_SETTING -> {
                        currentOperation = item.type
                        initOperateView()
                    }
                }
            }
        })
    }



    /**
     * Keeps the bottom controls and the adapter's edit state in step with currentOperation. Any
     * value other than FUNCTION_COMMON_DELETE or FUNCTION_COMMON_SETTING restores the browsing view
     * with the add button.
     */
    private fun initOperateView() {
        when (currentOperation) {
            MenuConstants.FUNCTION_COMMON_SETTING -> {
                mUserAdapter.setRadio(true)
                mUserAdapter.setRadioShowCheck(true)
                mUserAdapter.setEditStatus(true)
                li_delete_view.visibility = View.GONE
                fab_new.visibility = View.GONE
                btn_setting.visibility = View.VISIBLE
            }
            MenuConstants.FUNCTION_COMMON_DELETE -> {
                mUserAdapter.setRadio(false)
                mUserAdapter.setEditStatus(true)
                btn_setting.visibility = View.GONE
                fab_new.visibility = View.GONE
                li_delete_view.visibility = View.VISIBLE
                // The count label follows the checked set; for example, two checked users show
                // "已选择：2人".
                mUserAdapter.setOnDataChangeListener { allData, checkData -> tv_check_num.text = "已选择：" + checkData.size + "人" }
            }
            else -> {
                mUserAdapter.setEditStatus(false)
                li_delete_view?.visibility = View.GONE
                btn_setting?.visibility = View.GONE
                fab_new?.visibility = View.VISIBLE
            }
        }

    }



    /**
     * Delivered on the main thread because it touches views through getUsers' results.
     * Registration depends on isRegisterEventBus returning true, and codes other than the one
     * below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_WAREHOUSE_STAFF_DETAIL -> getUsers()  //刷新成员列表
        }
    }

    /**
     * The first back press from delete or setting mode returns to browsing. Only a back press
     * while browsing closes the screen.
     */
    override fun onBackPressedSupport() {
        if (currentOperation != 0) {
            currentOperation = 0
            initOperateView()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onShowUsers(users: MutableList<UserEntity>) {
        mUserAdapter?.setNewInstance(users)
    }

    /**
     * The mode is reset before reloading, so the refreshed list appears in browsing form.
     */
    override fun onSetUpSuccess() {
        currentOperation = 0
        initOperateView()

        //刷新成员列表
        getUsers()
    }

    override fun onDeleteSuccess() {
        currentOperation = 0
        initOperateView()

        //刷新成员列表
        getUsers()
    }
}

package com.bravedex.management.shop.view.select

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.AddContactsOneAdapter
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.mvp.contract.AddContactsContract
import com.bravedex.management.shop.mvp.presenter.AddContactsPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SelectUsersActivity : BaseActivity<AddContactsContract.View, AddContactsPresenter>(), AddContactsContract.View {

    companion object {
        val TARGET_INTERNAL = 1 //获取内部员工列表
        val TARGET_DEPARTMENT_MANAGER = 2//获取部门管理人员列表
        val TARGET_EXTERNAL = 3//获取外部联系人列表
        val TARGET_WORKER = 4
        val TARGET_SHOP_SALESMEN = 5//获取店铺销售人员列表
    }

    @JvmField
    var Type = 0

    /**
     * Read once when init builds the adapter, so changing it after init does not change how rows
     * are selected.
     */
    @JvmField
    var isOneCheck = false
    private var contactsAdapter: AddContactsOneAdapter? = null
    /**
     * Page index, not a row offset: getUsers multiplies it by Constants.PAGE_SIZE, so with a page
     * size of 20, offset 2 asks from row 40.
     */
    private var offset = 0
    /**
     * Search text sent with each user query; a refresh resets it to empty.
     */
    private var key = ""
    /**
     * Stays 1 for internal staff and becomes 4 for shop salesmen when no shop id is given.
     */
    private var userType = 1
    private var status = 0
    private var target = 0

    override fun todo() {
        setToolbarTitle(getString(R.string.add_contact))
        // Falls back to the current Type when "type" is absent, so a value already set from the
        // "Type" extra survives.
        Type = intent.getIntExtra("type", Type)
        target = intent.getIntExtra("target", 1)
        status = intent.getIntExtra("status", 1)
        isOneCheck = intent.getBooleanExtra("single", isOneCheck)
        // Any nonzero Type switches the list to single selection.
        if (Type != 0) {
            isOneCheck = true
        }
        // Only these two targets send a request here. For the other targets the first query comes
        // from the search box, using userType 1.
        if (target == TARGET_INTERNAL) {
            setToolbarTitle("内部员工")
            userType = 1
            getUsers() //内部员工
        } else if (target == TARGET_SHOP_SALESMEN) {// 获取店铺销售人员
            setToolbarTitle("店员列表")
            // A positive shop id loads that shop's members. Zero or a missing extra falls back to
            // a user query with userType 4.
            val shopId = intent.getIntExtra("Shop", 0)
            if (shopId > 0) {
                presenter.getShopMembers(shopId)
            } else {
                userType = 4
                getUsers()
            }
        }

        init()
        initAddChange()
    }

    private fun initAddChange() {
        findViewById<EditText>(R.id.search).addTextChangedListener(object: SimplifyTextWatcher() {

            override fun afterTextChanged(s: String) {
                if (presenter == null) { // presenter未进行初始化
                    return
                }
                // A new search starts again from the first page and empties the adapter, because
                // onShowData appends rows rather than replacing them.
                offset = 0
                key = s
                with(contactsAdapter) {
                    this?.setNewInstance(ArrayList<SimpleEntity>())
                    this?.notifyDataSetChanged()
                }
                val shopId = intent.getIntExtra("Shop", 0)
                // getShopMembers takes no search key, so typing in this mode reloads the same
                // members.
                if (target == TARGET_SHOP_SALESMEN && shopId > 0) {
                    presenter.getShopMembers(shopId)
                } else {
                    getUsers()
                }
            }
        })
    }

    private fun getUsers() {
        presenter.getUsers(userType, status, offset * Constants.PAGE_SIZE, key)
    }

    private fun getExternalUsers() {
        presenter.getExternalUsers(-1, 0) // 获取外部联系人
    }

    internal fun init() {
        val mSmartRefreshLayout = findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
        // A refresh restarts from page 0 with no search key and clears the rows before asking
        // again.
        mSmartRefreshLayout.setOnRefreshListener {
            offset = 0
            key = ""
            contactsAdapter!!.setNewInstance(ArrayList())
            getUsers()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            getUsers()
        }
        // Refresh and load-more are both switched off here, so the two listeners above run only if
        // the layout is enabled elsewhere.
        findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)
        setRightTextClickListener {
            selectComplete()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.contacts_recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty. Rows arrive later through onShowData's addData.
        contactsAdapter = AddContactsOneAdapter(ArrayList(), isOneCheck)
        contactsAdapter?.setHasStableIds(true)
        recyclerView.adapter = contactsAdapter
        // Any check change inside the adapter recounts the selection for the toolbar.
        contactsAdapter?.setOnDataChangeListener { list ->
            updateSelectNum()
        }
    }

    /**
     * Counts the checked rows across all loaded data. For example, 3 checked rows show the
     * complete label followed by "(3)", while 0 shows the plain label.
     */
    private fun updateSelectNum() {
        val list = contactsAdapter?.data ?: ArrayList()
        var i = 0
        for (simpleEntity in list) {
            if (simpleEntity.isCheck) {
                i++
            }
        }
        if (i > 0) {
            setRightText("${getString(R.string.complete)}($i)")
        } else {
            setRightText(getString(R.string.complete))
        }
    }

    override fun initPresenter(): AddContactsPresenter {
        return AddContactsPresenter()
    }

    override fun onShowData(list: List<SimpleEntity>) { // 显示数据
        // Stops both the refresh and load-more indicators once any result arrives.
        if (findViewById<com.scwang.smartrefresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout) != null) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        }

        //接收选择过的数据
        val idstrr = this.intent.getStringExtra("id")
        if (!TextUtils.isEmpty(idstrr)) {
            // The "id" extra is a comma-separated id list. For example, "12,15," splits into "12"
            // and "15", and dropLastWhile removes the trailing empty piece.
            val selectID = idstrr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (e in selectID) {
                for (t in list) {
                    // Compares each id as a string, and only against the rows of this batch.
                    // Matching rows are set to checked, and rows that do not match are left
                    // unchanged.
                    if ("${t.id}" == e) {
                        t.isCheck = true
                    }
                }

            }
        }
        contactsAdapter?.run {
            // Appends to the rows already loaded, which is why every new query empties the adapter
            // first.
            addData(list)
            setEmptyView(getEmptyView(this@SelectUsersActivity))
        }
        updateSelectNum()
    }

    //完成选择
    var list: ArrayList<SimpleEntity> = ArrayList()
    /**
     * Returns every checked row from all loaded pages under "contacts" with result code
     * ADD_CONTACTS_RESULT_CODE. The list is cleared first, so repeated taps don't duplicate rows.
     */
    private fun selectComplete() {
        list.clear()
        for (e in contactsAdapter!!.data) {
            if (e.isCheck) {
                list.add(e)
            }
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("contacts", list)
        setResult(IntentConstant.ADD_CONTACTS_RESULT_CODE, intent)
        this.finish()
    }

    override fun setLayID(): Int {
        return R.layout.activity_select_users
    }
}

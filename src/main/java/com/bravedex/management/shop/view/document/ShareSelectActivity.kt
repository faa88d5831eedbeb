package com.bravedex.management.shop.view.document

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.DepartmentManagersBean
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ShareSelectContract
import com.bravedex.management.shop.mvp.presenter.ShareSelectPresenter

class ShareSelectActivity: BaseActivity<ShareSelectContract.View, ShareSelectPresenter>(), ShareSelectContract.View{
    @JvmField
    var type: Int = 0
    /**
     * Passed unchanged as the first argument of `shareFiles`. While it is null or empty, tapping a
     * row does nothing.
     */
    @JvmField
    var files: String? = null
    private var mSearch: EditText? = null
    private var mRv: RecyclerView? = null
    private var users: List<DepartmentManagersBean> = ArrayList()
    private var department: List<DepartmentEntity> = ArrayList()
    private var mShopProjects: List<ShopProjectEntity> = ArrayList()
    /**
     * `initView` has to run before the presenter request, because each `show*` callback uses `mRv`
     * with `!!`.
     */
    override fun todo() {
        initView()
        when (type) {
            1-> {
                //department
                presenter.getDepartments()
            }
            2-> {
                //project
                presenter.getProjects()
            }
            3-> {
                //user
                presenter.getUsers()
            }
        }
    }

    override fun initPresenter(): ShareSelectPresenter {
        return ShareSelectPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_share_select
    }

    private fun initView(){
        mSearch = findViewById<View>(R.id.mSearch) as EditText
        mRv = findViewById<View>(R.id.mRv) as RecyclerView
        // A `LinearLayoutManager` made with only a context lays rows out vertically.
        mRv!!.layoutManager =
            LinearLayoutManager(this)
        initSearch()
    }
    private fun initSearch() {
        // Only `afterTextChanged` reacts, and only when the text is non-empty.
        mSearch!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {

                } else {
                    search(s.toString())
                }
            }
        })
    }
    /**
     * Replaces any adapter set before and fills it with a new mutable copy of the list. That copy
     * is separate from the list stored in `department`.
     */
    override fun showDepartments(departments: List<DepartmentEntity>) {
        department = departments
        mRv!!.adapter = departmentAdapter
        departmentAdapter.setNewInstance(departments.toMutableList())
    }

    /**
     * Built when the activity is constructed, so it already exists when `showDepartments` attaches
     * it.
     */
    private val departmentAdapter =
        object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(
            R.layout.textview_common_layout,
            ArrayList()
        ) {
            init {
                addChildClickViewIds(R.id.tv)
            }
            override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
                helper.setText(R.id.tv, item.name)
                // The listener is set again on every bind, so a recycled row always shares the
                // item it currently shows.
                helper.getView<View>(R.id.tv).setOnClickListener {
                    if(!TextUtils.isEmpty(files)){
                        // The department id goes in the fourth argument, and the second and third
                        // are left as empty strings. For example, id 7 gives `shareFiles(files,
                        // "", "", "7")`.
                        presenter.shareFiles(files!!, "", "","${item.id}")
                    }
                }
            }
        }
    /**
     * Works like `showDepartments`, but for users with `userAdapter`.
     */
    override fun showUsers(users: List<DepartmentManagersBean>) {
        this.users = users
        mRv!!.adapter = userAdapter
        userAdapter.setNewInstance(users.toMutableList())
    }


    private val userAdapter =
        object : BaseQuickAdapter<DepartmentManagersBean, BaseViewHolder>(
            R.layout.textview_common_layout,
            ArrayList()
        ) {
            init {
                addChildClickViewIds(R.id.tv)
            }
            override fun convert(helper: BaseViewHolder, item: DepartmentManagersBean) {
                helper.setText(R.id.tv, item.name)
                helper.getView<View>(R.id.tv).setOnClickListener {
                    if(!TextUtils.isEmpty(files)){
                        // The user id goes in the second argument, and the third and fourth stay
                        // empty.
                        presenter.shareFiles(files!!, "${item.id}", "","")
                    }

                }
            }
        }
    /**
     * Stores the presenter's list and shows a copy of it through `projectAdapter`.
     */
    override fun showProjects(data: MutableList<ShopProjectEntity>) {
        mShopProjects = data
        mRv!!.adapter = projectAdapter
        projectAdapter.setNewInstance(mShopProjects.toMutableList())
    }
    private val projectAdapter =
        object : BaseQuickAdapter<ShopProjectEntity, BaseViewHolder>(
            R.layout.textview_common_layout,
            ArrayList()
        ) {
            init {
                addChildClickViewIds(R.id.tv)
            }
            override fun convert(helper: BaseViewHolder, item: ShopProjectEntity) {
                helper.setText(R.id.tv, item.name)
                helper.getView<View>(R.id.tv).setOnClickListener {
                    if(!TextUtils.isEmpty(files)){
                        // The project id goes in the same second-argument slot that the user
                        // adapter uses.
                        presenter.shareFiles(files!!, "${item.id}", "","")
                    }
                }
            }
        }
    private fun search(s: String) {

    }

    /**
     * Finishing after a successful share returns the user to the previous screen.
     */
    override fun shareSuccess() {
        this.showToast(R.string.shareSuccess)
        finish()
    }
}

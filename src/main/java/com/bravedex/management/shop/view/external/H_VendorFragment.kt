/*
 * Shows one level of a vendor catalog: a list of child categories and a paged list of vendors in
 * the current category, both fetched through the presenter. Tapping a category pushes a new
 * instance of this fragment for that child through startDeptFragment, and tapping a vendor opens
 * its details page. The paging state is param_offset: refresh, resume and a vendor-saved event
 * reset it to 0, and onShowVendors advances it after each page arrives. The add and edit buttons
 * appear only with vendor edit authority, and event bus messages reset paging or rename entries in
 * the navigation path.
 */
package com.bravedex.management.shop.view.external

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CustomerGroupAdapter
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.H_VendorsContract
import com.bravedex.management.shop.mvp.presenter.H_VendorsPresenterImpl
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.Internal.H_BaseFragment
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H_VendorFragment : H_BaseFragment<H_VendorsContract.View, H_VendorsPresenterImpl>(),
    H_VendorsContract.View,
    View.OnClickListener {
    override fun initPresenter(): H_VendorsPresenterImpl {
        return H_VendorsPresenterImpl()
    }

    /**
     * Latest category list given to onShowGroups; it is replaced whole on each call.
     */
    private var mDepartments: MutableList<ConstantEntity>? = null

    private var nextParent = 0

    /**
     * Backs the child category list rv_dept. Click handling acts only on items that are
     * ConstantEntity.
     */
    private val mClientGroupAdapter = CustomerGroupAdapter(arrayListOf())

    /**
     * Page index, not an item offset: getVendors multiplies it by Constants.PAGE_SIZE. With a page
     * size of 20, a value of 2 requests vendors starting at item 40.
     */
    var param_offset = 0

    private val vendorsAdapter = object :
        BaseQuickAdapter<VendorEntity, BaseViewHolder>(R.layout.vendor_item_layout) {
        override fun convert(holder: BaseViewHolder, item: VendorEntity) {
            holder.setText(R.id.name, item.name)
            val constantEntity: StatusEntity? = XConstant.VENDOR_STATUS.get(item.status)
            val setupIcon = holder.getView<View>(R.id.setupIcon)
            val emptyCode = holder.getView<View>(R.id.emptyCode)
            val status = holder.getView<RoundTextView>(R.id.status)
            ImageloadUtils.loadImageCircleCropTrans(context, holder.getView(R.id.icon), item.logourl, 2)
            // Rows are recycled, so all three views are hidden first. Without this, a row reused
            // from a status-3 vendor would keep its setup icons.
            setupIcon.visibility = View.GONE;
            emptyCode.visibility = View.GONE;
            status.visibility = View.GONE;
            // With edit authority and status 3, the two icons replace the status label. Otherwise
            // the label shows only if XConstant.VENDOR_STATUS has an entry for this status, and
            // stays hidden when it does not.
            if (AppAuthorityUtils.canVendorEditAuthority() && item.status == 3) {
                setupIcon.visibility = View.VISIBLE;
                emptyCode.visibility = View.VISIBLE;
            } else if (constantEntity != null) {
                status.visibility = View.VISIBLE
                status.text = constantEntity.text
                status.setTextColor(ContextCompat.getColor(context, constantEntity.textColor))
            }
        }
    }

    override fun onInitView() {
        initOnClick()
        // The title is set only when the host is H_VendorsActivity, so another host keeps its own
        // toolbar.
        if (activity is H_VendorsActivity)
            (activity as H_VendorsActivity).setToolbarTitle(mCurrentDepartment?.name)
        val rv_dept = requireView().findViewById<RecyclerView>(R.id.rv_dept)
        rv_dept.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off on both lists, as on rv_dept_user below.
        rv_dept.isNestedScrollingEnabled = false
        rv_dept.adapter = mClientGroupAdapter

        val rv_dept_user = requireView().findViewById<RecyclerView>(R.id.rv_dept_user)
        rv_dept_user.layoutManager = LinearLayoutManager(activity)
        rv_dept_user.isNestedScrollingEnabled = false
        rv_dept_user.adapter = vendorsAdapter

        vendorsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as VendorEntity
            // The whole VendorEntity is passed as "bean", so the details page receives the row's
            // data without another lookup.
            ARouter.getInstance().build("/App/VendorDetails").withSerializable("bean", item)
                .withInt("PageType", PageConstant.SUPPLIER_DETAIL)
                .navigation()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // Resetting to page 0 makes onShowVendors replace the list rather than append
                    // to it. The categories are reloaded as well.
                    param_offset = 0
                    getCatalog()
                    getVendors()
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // param_offset is left as is, so the next page is appended. The categories are
                // still refetched on each load-more.
                getCatalog()
                getVendors()
            }
        })
        mClientGroupAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position]
            if (item is ConstantEntity) {
                // The child category is built from the item's id and `val`. It shares
                // mNavNameList, so the navigation path continues from this level.
                initDeptFragment(DepartmentEntity(item.id, item.`val`), mNavNameList)
            }
        }
        // First load. isLoad becomes true only when the first vendor page arrives, so onResume
        // does not reload before that.
        getCatalog()
        getVendors()
    }

    fun getVendors() {
        // Both fetches do nothing while mCurrentDepartment is null.
        if (mCurrentDepartment != null)
            presenter.getVendors(mCurrentDepartment!!.id, param_offset * Constants.PAGE_SIZE)
    }

    fun getCatalog() {
        if (mCurrentDepartment != null)
            presenter.getGroups(mCurrentDepartment!!.id)
    }

    override fun onShowGroups(list: MutableList<ConstantEntity>) {
        this.mDepartments = list
        // The category list is hidden when empty so it takes no space. The refresh header or
        // footer is closed here too, since a refresh or load-more also triggers this call.
        mClientGroupAdapter.setNewInstance(list)
        if (list.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.rv_dept).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_dept).visibility = View.VISIBLE
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
    }

    override fun onShowVendors(data: MutableList<VendorEntity>) {
        // Page 0 replaces the data and later pages append. The increment comes after, so the next
        // load-more asks for the following page: after a refresh, 0 becomes 1, and the next
        // request starts at 1 × PAGE_SIZE.
        if (param_offset == 0)
            vendorsAdapter.setNewInstance(data)
        else
            vendorsAdapter.addData(data)
        param_offset++;
        hideRefreshView(requireView().findViewById(R.id.refreshLayout))
        // The empty view is set after the data is applied, so it shows only when no vendors came
        // back.
        vendorsAdapter.setEmptyView(this.getEmptyView())
        isLoad = true
    }

    override fun setLayID(): Int {
        return R.layout.h_client_fragment_layout
    }

    private fun initDeptFragment(dept: DepartmentEntity, mNavNameList: MutableList<DepartmentEntity>) {
        val fragment = H_VendorFragment()
        // Returns without pushing when the fragment is detached. The Bundle starts empty and is
        // passed to startDeptFragment along with the category and the path.
        if (activity == null) return
        val bundle = Bundle()
        this.startDeptFragment(fragment, bundle, dept, mNavNameList)
    }

    private fun initOnClick() {
        requireView().findViewById<TextView>(R.id.addMember).setText("添加供应商")
        requireView().findViewById<TextView>(R.id.addDepartment).setText("添加分类")
        // The bottom bar appears only with edit authority. At the root the "修改分类" button is
        // hidden, so it only renames real categories. Listeners are attached in every case.
        if (!AppAuthorityUtils.canVendorEditAuthority()) {
            requireView().findViewById<LinearLayout>(R.id.bottom_operate_layout).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottom_operate_layout).visibility =
                View.VISIBLE
            if (isRoot) {
                requireView().findViewById<TextView>(R.id.setupDepartment).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.setupDepartment).setText("修改分类")
                requireView().findViewById<TextView>(R.id.setupDepartment).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.addMember).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.addDepartment).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.setupDepartment).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.addDepartment -> {
                // Both category buttons need mCurrentDepartment to be set. A new child category is
                // opened with isNew true, type 20 and request code 0.
                navToUpdateDepartment("新建分类", true, mCurrentDepartment!!, 20, 0)
            }
            R.id.addMember -> {
                // Without a current category, an empty INameEntity is sent as "catalog".
                var iNameEntity = INameEntity()
                if (mCurrentDepartment != null)
                    iNameEntity = INameEntity(mCurrentDepartment!!.id, mCurrentDepartment!!.name)
                ARouter.getInstance().build("/App/newVendor").withInt("type", PageConstant.NEW_VENDOR)
                    .withSerializable("catalog", iNameEntity)
                    .navigation()
            }
            R.id.setupDepartment -> {
                navToUpdateDepartment("修改分类", false, mCurrentDepartment!!, 20, 0)
            }
        }
    }

    private fun navToUpdateDepartment(
        title: String,
        isNew: Boolean,
        mDepartment: DepartmentEntity,
        type: Int,
        eventCode: Int
    ) {
        // Navigation goes through getHostAct() so that eventCode is used as the request code of
        // the host activity.
        ARouter.getInstance().build("/App/UpdateDepartment").withString("Title", title)
            .withBoolean("isNew", isNew).withSerializable("bean", mDepartment).withInt("type", type)
            .navigation(getHostAct(), eventCode)
    }

    /**
     * Receives messages because isRegisterEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver2(msg: EventMessage<Any>) {
        // This event code (a vendor saved in the vendor form) sets vendors back to the first page;
        // onResume reloads them on coming back, so a second reload here would append them twice.
        if (msg.code == EventCode.REFRESH_SUBCONTRACTORS) {
            param_offset = 0
        }
    }

    // Renames the matching entries of the navigation path when a catalog was edited
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<INameEntity>) {
        if (mCurrentDepartment == null) return
        if (msg.code == EventCode.REFRESH_DEPARTMENTNAME && msg.data != null) {
            // Acts only when the renamed catalog is the current one. Every path entry with that id
            // is renamed, then initDeptNameNav redraws the path.
            if (mCurrentDepartment!!.id == msg.data.id) {
                for (item in mNavNameList) {
                    if (item.id == msg.data.id) item.name = msg.data.name
                }
                initDeptNameNav()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Before the first page has loaded this does nothing. After that, returning to the screen
        // reloads the categories and the first vendor page; param_offset is reset before
        // getVendors so the list is replaced.
        if (isLoad) {
            getCatalog()
            param_offset = 0
            getVendors()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Returning false at the root leaves back handling to the activity. Deeper levels pop
        // themselves, which shows the parent category again.
        if (isRoot) {
            return false
        } else {
            activity!!.supportFragmentManager.popBackStack()
            return true
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}

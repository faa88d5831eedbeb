/*
 * Shows a paged list of opening-shop applications and reloads it on pull-to-refresh, load-more, a
 * REFRESH_APPLYS event or a new filter. param_offset counts the pages already delivered.
 * getApplyList turns it into a row offset, adds any filter fields and asks the presenter.
 * onShowOpenShopApplyList then replaces or appends rows and advances the counter. Every path that
 * should restart from the top resets param_offset to 0 before calling getApplyList, so that the
 * next response replaces the list instead of being appended to it.
 */
package com.bravedex.management.shop.view.shop.apply

import android.content.Intent
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.OpenShopApplyAdapter
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.mvp.contract.OpenShopApplyListContract
import com.bravedex.management.shop.mvp.presenter.OpenShopApplyListPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/openShopApplyList")
class OpenShopApplyListActivity : BaseActivity<OpenShopApplyListContract.View, OpenShopApplyListPresenter>(),
    OpenShopApplyListContract.View {

    /**
     * Number of pages received so far, not a row index. It is 0 before the first response and
     * after any reset.
     */
    private var param_offset = 0
    private val openShopApplyAdapter = OpenShopApplyAdapter()
    /**
     * Null until the filter screen returns a result. While null, the request carries only the
     * offset.
     */
    private var shopFilter: OpenShopApplyEntity? = null

    override fun setLayID(): Int {
        return R.layout.activity_common_shop_apply_list
    }

    override fun initPresenter(): OpenShopApplyListPresenter {
        return OpenShopApplyListPresenter()
    }

    override fun todo() {
        setToolbarTitle("开店申请列表")
        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            // The filter screen's reply is matched by its result code
            // CHECK_SHOP_APPLY_FILTER_RESULT_CODE in onActivityResult, not by this request code. A
            // blank entity is sent when no filter has been chosen yet.
            ARouter.getInstance().build("/App/ShopApplyFilter")
                .withSerializable("filter", shopFilter ?: OpenShopApplyEntity())
                .navigation(this, 100)
        }
        val rvList = findViewById<RecyclerView>(R.id.common_rv)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = openShopApplyAdapter
        // Rows that are not OpenShopApplyEntity are ignored. Otherwise the detail screen gets only
        // the row's id.
        openShopApplyAdapter.setOnItemClickListener { _, _, position ->
            val item = openShopApplyAdapter.getItem(position) as? OpenShopApplyEntity
            item?.let {
                ARouter.getInstance().build("/App/openShopApplyDetails")
                    .withInt("id", it.id)
                    .navigation()
            }
        }
        // Load-more reuses the current param_offset. That value already points at the page after
        // the last one shown, because each response increments it.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getApplyList()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Resetting before the request makes the response replace the adapter data instead of
            // appending to it.
            param_offset = 0
            getApplyList()
        }

        findViewById<ImageView>(R.id.fab_new).setOnClickListener { ARouter.getInstance().build("/App/openShopApply")
            .navigation() }
        getApplyList()
    }

    private fun showMenu() {
        val list = arrayListOf<FunctionItem>()
        list.add(FunctionItem(R.drawable.icon_shop_apply_reload, "重装申请", MenuConstants.S_A_RELOAD))
        list.add(FunctionItem(R.drawable.icon_shop_apply_menu_gression, "移位申请", MenuConstants.S_A_SHIFT))
        list.add(FunctionItem(R.drawable.icon_shop_apply_menu_open, "开店申请", MenuConstants.S_A_OPEN))

        val fragment = DialogMenuFragment.newInstance(list)
        fragment.show(supportFragmentManager, "dialog menu")
        fragment.setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.S_A_OPEN ->
                        ARouter.getInstance().build("/App/openShopApply")
                            .navigation()
                    MenuConstants.S_A_RELOAD ->
                        ARouter.getInstance().build("/App/openShopApply")
                            .withInt("type", 3)
                            .withInt("FormType", 25)
                            .navigation()
                    MenuConstants.S_A_SHIFT ->
                        ARouter.getInstance().build("/App/openShopApply")
                            .withInt("type", 4)
                            .withInt("FormType", 26)
                            .navigation()
                }
            }

        })
    }

    private fun getApplyList() {
        val params = mutableMapOf<String, Any>()
        // Pages of 20 items
        params["offset"] = this.param_offset * Constants.PAGE_SIZE
        // Once any filter has been returned, all four fields are sent, even ones still at the
        // entity's default values (for example after a reset on the filter screen).
        shopFilter?.let {
            params["zone"] = it.zone
            params["status"] = it.status
            params["approval"] = it.approval
            params["brand"] = it.brand
        }
        presenter.getApplyOpenShopList(params)
    }

    override fun onShowOpenShopApplyList(applyList: MutableList<OpenShopApplyEntity>) {
        // An offset of 0 means a first load or a reset, so the rows replace the old list. Any
        // other value means load-more, so they are appended.
        if (param_offset == 0) {
            openShopApplyAdapter.setNewInstance(applyList)
        } else {
            openShopApplyAdapter.addData(applyList)
        }
        // The counter advances on every delivered response, including an empty one.
        param_offset++
        openShopApplyAdapter.setEmptyView(getEmptyView(this))
        // Both the refresh and load-more indicators are stopped, whichever one started the
        // request.
        hideRefresh()
    }

    private fun hideRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the reload and the adapter
     * updates that follow belong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Event code that asks for the list to be reloaded
        if (msg.code == EventCode.REFRESH_APPLYS) {
            param_offset = 0
            getApplyList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back without an Intent are ignored entirely, so the current filter and
        // list stay as they are.
        data ?: return
        when (resultCode) {
            // Result code set by the filter screen
            IntentConstant.CHECK_SHOP_APPLY_FILTER_RESULT_CODE -> {
                val filter = data.getSerializableExtra("filter") as? OpenShopApplyEntity
                // A missing or wrongly typed "filter" extra leaves both the filter and the list
                // untouched.
                filter?.let {
                    this.shopFilter = filter
                    this.param_offset = 0
                    this.getApplyList()
                }
            }
        }
    }

    /**
     * Opts into EventBus registration, which onReceiver needs in order to get REFRESH_APPLYS.
     */
    override fun isRegisterEventBus(): Boolean = true
}

/*
 * Shows a paged list of close-shop applications, with pull to refresh, load more and a filter.
 * getApplyList sends the offset to the presenter, plus the filter's zone, status, approval and
 * brand once a filter exists. onShowApplyCloseShops then replaces or appends the rows and advances
 * the page. Refresh, a returned filter and the REFRESH_APPLYS event each reset param_offset to 0
 * before loading, while load more keeps it. Tapping a row opens the details route with that row's
 * id.
 */
package com.bravedex.management.shop.view.shop.apply

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CloseShopApplyAdapter
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.mvp.contract.ApplyCloseShopListContract
import com.bravedex.management.shop.mvp.presenter.ApplyCloseShopListPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ApplyCloseShopListActivity :
    BaseActivity<ApplyCloseShopListContract.View, ApplyCloseShopListPresenter>(),
    ApplyCloseShopListContract.View{

    private val mCloseShopApplyAdapter = CloseShopApplyAdapter()
    /**
     * Index of the next page to request: 0 before the first response, then incremented after each
     * response.
     */
    private var param_offset = 0
    private var shopFilter: OpenShopApplyEntity? = null

    override fun initPresenter(): ApplyCloseShopListPresenter = ApplyCloseShopListPresenter()

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int = R.layout.activity_common_shop_apply_list



    override fun todo() {
        setToolbarTitle("撤柜申请列表")
        setRightText(resources.getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // The filter page receives the current filter or a fresh OpenShopApplyEntity; its
            // reply is matched on resultCode in onActivityResult, not on request code 100.
            ARouter.getInstance().build("/App/ShopApplyFilter")
                .withSerializable("filter", shopFilter ?: OpenShopApplyEntity())
                .navigation(this, 100)
        })

        findViewById<ImageView>(R.id.fab_new).visibility = View.GONE
        findViewById<ImageView>(R.id.fab_new).setOnClickListener {
            ARouter.getInstance().build("/App/ApplyCloseShop").navigation()
        }

        findViewById<RecyclerView>(R.id.common_rv).apply {
            layoutManager = LinearLayoutManager(this@ApplyCloseShopListActivity)
            adapter = mCloseShopApplyAdapter
        }

        // Rows are opened by id only, so the details page loads the application itself.
        mCloseShopApplyAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            mCloseShopApplyAdapter.getItem(position)
                ?.let {
                    ARouter.getInstance().build("/App/ApplyCloseShopDetails").withInt("id", it.id).navigation()
                }
        })


        // Load more keeps param_offset, which already points past the last page shown; after the
        // first response it is 1, so the request offset is PAGE_SIZE.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getApplyList()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getApplyList()
        }

        getApplyList()
    }

    private fun getApplyList(){
        presenter.run {
            val params = mutableMapOf<String, Any>()

            // param_offset counts loaded pages of 20 items
            params["offset"] = param_offset*Constants.PAGE_SIZE

            // Until a filter has come back from the filter page, no filter keys are sent.
            shopFilter?.let {
                params["zone"] =  it.zone
                params["status"] =  it.status
                params["approval"] =  it.approval
                params["brand"] =  it.brand
            }


            getApplyCloseShops(params)
        }
    }

    override fun onShowApplyCloseShops(applys: MutableList<ApplyCloseShopEntity>) {
        // An offset of 0 means a fresh load, so the list is replaced; later pages are appended.
        if (param_offset == 0){
            mCloseShopApplyAdapter.setNewInstance(applys)
        }else{
            mCloseShopApplyAdapter.addData(applys)
        }
        // Advances even when the page is empty, so the next load more asks for the page after it.
        param_offset++

        mCloseShopApplyAdapter.setEmptyView(getEmptyView())
        // Both indicators are finished because this one callback answers both refresh and load
        // more.
        hideRefresh()
    }

    private fun hideRefresh(){
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
    }


    /**
     * ApplyCloseShopActivity posts REFRESH_APPLYS after a successful submit. The list restarts from
     * page 0 so the new entry appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        when(msg.code){
            EventCode.REFRESH_APPLYS -> {
                param_offset = 0
                getApplyList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data, such as a filter page closed without choosing, leave the filter
        // and the list unchanged.
        if (data == null) return
        when(resultCode){
            // Result from the filter page
            IntentConstant.CHECK_SHOP_APPLY_FILTER_RESULT_CODE -> {
                (data.getSerializableExtra("filter") as? OpenShopApplyEntity)?.let {
                    shopFilter = it
                    // A new filter restarts from page 0, so the old rows are replaced rather than
                    // mixed with filtered ones.
                    param_offset = 0
                    getApplyList()
                }


            }
        }
    }


}

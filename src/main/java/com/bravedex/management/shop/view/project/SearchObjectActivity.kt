/*
 * Lets the user search ShopProjectEntity items page by page and hands the tapped one back to the
 * caller. Each request calls searchObjects with the current key and offset * Constants.PAGE_SIZE,
 * and the answer arrives in showpRojects, which appends it to mCurrentData and advances offset.
 * Typing and pull-to-refresh reset offset and clear the list before asking again, while load-more
 * asks for the next page. mCurrentData is the adapter's backing list, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.SearchObjectContract
import com.bravedex.management.shop.mvp.presenter.SearchObjectPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_search_object.*

class SearchObjectActivity : BaseActivity<SearchObjectContract.View, SearchObjectPresenter>(), SearchObjectContract.View {

    companion object {
        val COMMON = 0
        val S_ORDER = 1
        val N_ORDER = 2
    }

    private var mAdapter: BaseQuickAdapter<ShopProjectEntity, BaseViewHolder>? = null
    // Pages received since the last reset; after two answers the next load-more starts at 2 *
    // PAGE_SIZE.
    private var offset = 0


    internal var mCurrentData: MutableList<ShopProjectEntity> = ArrayList()


    private var searchKey = ""
    override fun initPresenter(): SearchObjectPresenter {
        return SearchObjectPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_search_object
    }

    private var pageType = COMMON

    override fun todo() {

        setToolbarTitle(getString(R.string.select_item))
        // If this answer lands before initView, mAdapter is still null and the ?. calls skip, yet
        // the rows stay in mCurrentData, which initView then hands to the adapter.
        presenter.searchObjects(searchKey, 0, offset * Constants.PAGE_SIZE)
        pageType = intent.getIntExtra("type", COMMON)


        initSearch()
        initView()
        initRefreshLayout()
    }



    private fun initRefreshLayout() {
        // Keeps offset as it is, so it asks for the page after the last one received.
        refreshlayout.setOnLoadMoreListener { presenter.searchObjects(searchKey, 0, offset * Constants.PAGE_SIZE) }
        refreshlayout.setOnRefreshListener { offset = 0
            mCurrentData.clear() ;mAdapter?.notifyDataSetChanged() ;presenter.searchObjects(searchKey, 0, offset * Constants.PAGE_SIZE) }

    }

    private fun initView() {
        rv.layoutManager = LinearLayoutManager(this)
        mAdapter = object : BaseQuickAdapter<ShopProjectEntity, BaseViewHolder>(R.layout.textview_common_layout, mCurrentData) {
            override fun convert(helper: BaseViewHolder, item: ShopProjectEntity) {
                helper.setText(R.id.tv, item.name)


            }
        }
        rv.adapter = mAdapter
    }

    private fun initSearch() {

        search.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                if (presenter != null) {
                    // A new key restarts at page 0; without clearing, rows for the old key would
                    // stay above the new ones.
                    offset = 0
                    searchKey = s.toString()
                    mCurrentData.clear()
                    mAdapter?.notifyDataSetChanged()
                    presenter.searchObjects(searchKey, 0, offset * Constants.PAGE_SIZE)
                }
            }
        })
    }

    override fun showpRojects(data: List<ShopProjectEntity>) {

        // Both indicators are finished because this method cannot tell whether a refresh or a
        // load-more triggered it.
        if (refreshlayout != null && refreshlayout.isShown) {
            refreshlayout.finishRefresh()
            refreshlayout.finishLoadMore()
        }

        // An empty answer still advances offset.
        offset++
        mCurrentData.addAll(data)

        mAdapter?.setEmptyView(getEmptyView())
        mAdapter?.notifyDataSetChanged()


        // Set again on every answer, replacing the previous listener.
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

                val bean = adapter.data[i] as ShopProjectEntity


                val intent = Intent().apply {
                    putExtra("bean", bean)
                }
                // The caller receives the picked entity under "bean" with result code
                // CHECK_OBJECT_RESULT_CODE.
                setResult(IntentConstant.CHECK_OBJECT_RESULT_CODE, intent)
                finish()


            }
        })


    }


}

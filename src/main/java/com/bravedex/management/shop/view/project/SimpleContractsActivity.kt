/*
 * Fetches a complete list of SimpleEntity from the presenter once, lets the user narrow it by
 * typing, and hands the tapped entry back to the caller. The "pop" and "filter" extras, each
 * defaulting to 1, are passed to getSimpleContracts, and the answer arrives in showContracts.
 * There the full list is kept in mAlls and shown. Every text change rebuilds the shown list from
 * mAlls, so deleting characters widens the result again instead of filtering the already narrowed
 * list.
 */
package com.bravedex.management.shop.view.project

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.mvp.contract.SimpleProjectContract
import com.bravedex.management.shop.mvp.presenter.SimpleProjectPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_search_object.*

class SimpleContractsActivity : BaseActivity<SimpleProjectContract.View, SimpleProjectPresenter>(), SimpleProjectContract.View {
    override fun initPresenter(): SimpleProjectPresenter {
        return SimpleProjectPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_search_object
    }


    val contractAdapter: BaseQuickAdapter<SimpleEntity, BaseViewHolder> =
        object : BaseQuickAdapter<SimpleEntity, BaseViewHolder>(R.layout.textview_common_layout) {
            override fun convert(helper: BaseViewHolder, item: SimpleEntity) {
                helper.setText(R.id.tv, item.name)
            }
        }
    private var param_pop = 0
    private var param_filter = 0


    override fun todo() {

        setToolbarTitle("选择项目")
        param_filter = intent.getIntExtra("filter",1)
        param_pop = intent.getIntExtra("pop",1)

        // The whole list comes in one answer, so paging and pull-to-refresh are turned off.
        refreshlayout.setEnableLoadMore(false)
        refreshlayout.setEnableRefresh(false)
        rv.apply {
            layoutManager = LinearLayoutManager(this@SimpleContractsActivity)
            adapter = contractAdapter
        }

        contractAdapter.setOnItemClickListener { adapter, view, position ->
            val any = contractAdapter.getItem(position)
            if (any!=null){
                val intent = Intent().apply {
                    putExtra("bean", any)
                }
                // The caller receives the picked entity under "bean" with result code
                // CHECK_OBJECT_SIMPLE_RESULT_CODE.
                setResult(IntentConstant.CHECK_OBJECT_SIMPLE_RESULT_CODE,intent)
                finish()
            }
        }
        search.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                mAlls?.apply {
                    // Case-sensitive substring match on name. Entries whose name is null never
                    // match, even for an empty query. For example, "ab" keeps "Cab" but not "AB".
                    val filter = filter {
                        it.name?.contains(s)?:false
                    }
                    contractAdapter.setNewInstance(filter.toMutableList())
                }
            }
        })
        presenter.getSimpleContracts(param_pop,param_filter)

    }

    // Null until showContracts runs, so typing before the answer arrives leaves the list
    // unchanged.
    var mAlls: List<SimpleEntity>? = null     //做筛选
    override fun showContracts(data: MutableList<SimpleEntity>) {
        mAlls = data
        contractAdapter.setNewInstance(data)
        contractAdapter.setEmptyView(getEmptyView())

    }


}

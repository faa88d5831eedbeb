/*
 * Shows a paged list of the user's waybills, sent or not depending on the "Sent" argument, with
 * pull-to-refresh, load-more and navigation to a detail screen by waybill id. newInstance stores
 * the flag in arguments, onCreate reads it back, and onViewCreated wires the views and makes the
 * first request. getData sends the direction and the item offset. Its callback closes the refresh
 * indicator, replaces or appends rows, and advances the page counter.
 */
package com.bravedex.management.shop.view.home.logistics.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WaybillAdapter
import com.bravedex.management.shop.entity.WaybillEntity
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class OrderFragment : BaseFragment<Any, BasePresenter<Any>>() {

    /**
     * Page index for the next request, where 0 means the next response replaces the list.
     */
    private var param_offset = 0

    private var waybillAdapter = WaybillAdapter()

    /**
     * Read once in onCreate. It stays false when no arguments are set, which selects dir 2.
     */
    private var isSendOut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isSendOut = getBoolean("Sent")
        }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.common_rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        getData()
    }

    private fun getData() {
        val map = mutableMapOf<String, Any>()
        // dir is the only request difference between the sent and unsent list variants.
        map["dir"] = if (isSendOut) 1 else 2
        // Page index 3 is sent as offset 3 × PAGE_SIZE.
        map["offset"] = param_offset * Constants.PAGE_SIZE
        WaybillModel().getMyWaybills(map, object : OnHttpEntitysListener<WaybillEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<WaybillEntity>) {
                (view ?: return).findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                if (param_offset == 0){
                    waybillAdapter.setNewInstance(result)
                }else{
                    waybillAdapter.addData(result)
                }
                waybillAdapter.setEmptyView(getEmptyView())
                param_offset++
            }
        })
    }

    /**
     * 初始化
     */
    private fun initView() {
        requireView().apply {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
                // Resetting before the request makes the callback replace the list rather than
                // append to it.
                param_offset = 0
                getData()
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { getData() }
            findViewById<RecyclerView>(R.id.common_rv).apply {
                adapter = waybillAdapter
            }
            waybillAdapter.setOnItemClickListener { _, view, position ->
                val item = waybillAdapter.getItem(position)
                item?.let {
                    // Only the waybill id is passed, so the detail screen loads the rest itself.
                    ARouter.getInstance().build("/App/MailOrderDetails")
                        .withInt("id", it.id).navigation()
                }
            }
        }
    }

    companion object {
        /**
         *使用此工厂方法创建OrderFragment
         *
         * @return OrderFragment
         */
        fun newInstance(isSendOut: Boolean) =
                OrderFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("Sent", isSendOut)
                    }
                }
    }
}

/*
 * Shows a list of warehouses and opens a details dialog for the one the user taps. Rows are bound
 * by WarehouseAddressAdapter. As in the other picker fragments, onCreate reads the page type from
 * the arguments. onViewCreated first attaches the adapter and click listener and then fetches the
 * list once; a successful reply replaces the adapter's data. The details dialog is built from the
 * tapped entity alone.
 */
package com.bravedex.management.shop.view.home.logistics.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WarehouseAddressAdapter
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import com.bravedex.management.shop.view.dialog.DialogLogisticsWarehouseDetails
import java.util.LinkedHashMap

class SelectWarehouseFragment : BaseFragment<Any, BasePresenter<Any>>() {
    private var pageType = 0
    private var warehouseAddressAdapter = WarehouseAddressAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Left at 0 when the fragment was created without arguments.
            pageType = arguments?.getInt("PageType") ?: 0
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_select_warehouse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before the fetch so the reply has a list to fill.
        initView()
        getAddress()
    }

    private fun initView() {
        // The non-null assertion depends on this being called from onViewCreated.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_address)
        recyclerView.adapter = warehouseAddressAdapter
        warehouseAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = warehouseAddressAdapter.getItem(position)
            if (entity != null) {
                DialogLogisticsWarehouseDetails.newInstance(entity).show(childFragmentManager, "")
            }
        }
    }

    private fun getAddress() {
        // No filters or paging are sent, so the whole list comes back in one reply.
        val params: MutableMap<String, Any> = LinkedHashMap()
        WarehouseModel().getWarehouses(params, object : OnHttpEntitysListener<WarehouseEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<WarehouseEntity>) {
                // Only success is handled; a failed request leaves the current rows in place.
                warehouseAddressAdapter.setNewInstance(list)
            }
        })
    }

    companion object {
        /**
         * The key must match the one read in onCreate.
         */
        fun newInstance(pageType: Int): SelectWarehouseFragment {
            val args = Bundle()
            args.putInt("PageType", pageType)
            val fragment = SelectWarehouseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

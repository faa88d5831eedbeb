/*
 * Shows a list of express addresses and opens a details dialog for the row the user taps.
 * newInstance writes the page type into the arguments, and onCreate reads it back. The page type
 * is then handed to the details dialog together with the tapped entity. When the view is created,
 * onViewCreated attaches the adapter and click listener first and then starts a single fetch, so
 * the result lands in a list that is already wired up. The fetch sends an empty parameter map, and
 * a successful reply replaces whatever the adapter held.
 */
package com.bravedex.management.shop.view.home.logistics.fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.mvp.model.ExpressAddressModel
import com.bravedex.management.shop.view.dialog.DialogLogisticsExpressAddressDetails
import java.util.LinkedHashMap

class SelectExpressAddressFragment : BaseFragment<Any, BasePresenter<Any>>() {
    /**
     * Read from the "PageType" argument and left at 0 when there are no arguments; it is passed on
     * to the details dialog.
     */
    private var pageType = 0
    private val expressAddressAdapter = object :
        BaseQuickAdapter<ExpressAddressEntity, BaseViewHolder>(R.layout.item_warehouse_logistics_layout) {
        override fun convert(helper: BaseViewHolder, item: ExpressAddressEntity) {
            helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_address,
                    item.provinceName + item.cityName + item.districtName + item.address)
                .setText(R.id.tv_contact, item.contactor + "/" + item.mobile)
            // Set on every bind from item.isCheck, so a reused row view always shows the state of
            // the item it now holds.
            helper.getView<CheckBox>(R.id.cb_check).isChecked = item.isCheck
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The key must match the one written in newInstance.
            pageType = arguments?.getInt("PageType") ?: 0
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_selec_express_address
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run before getAddress so the adapter is attached to the list before any
        // data arrives.
        initView()
        getAddress()
    }

    private fun initView() {
        // The non-null assertion relies on this being called from onViewCreated, when the view
        // exists.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_address)
        recyclerView.adapter = expressAddressAdapter
        expressAddressAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = expressAddressAdapter.getItem(position)
            if (entity != null) {
                DialogLogisticsExpressAddressDetails.newInstance(pageType, entity).show(childFragmentManager, "")
            }
        }
    }

    private fun getAddress() {
        // With no parameters there is no filter or paging, so one reply fills the whole list.
        val params: MutableMap<String, Any> = LinkedHashMap()
        ExpressAddressModel().getExpressAddresses(params, object : OnHttpEntitysListener<ExpressAddressEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ExpressAddressEntity>) {
                // Only success is handled here, so on failure the list keeps its current contents.
                expressAddressAdapter.setNewInstance(list)
            }
        })
    }

    companion object {
        fun newInstance(pageType: Int): SelectExpressAddressFragment {
            val args = Bundle()
            args.putInt("PageType", pageType)
            val fragment = SelectExpressAddressFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

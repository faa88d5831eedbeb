/*
 * Lists shops page by page, lets the user filter them by brand and by region, and opens a details
 * dialog for a tapped shop. One shared params map holds the filters and the paging offset.
 * getShops writes the offset into the map, sends it, and either replaces or appends the results
 * depending on whether this is the first page. Each filter change and each pull-to-refresh sets
 * offset to 0 before calling getShops, while load-more calls it with the current offset. The brand
 * comes back from a routed picker screen through onActivityResult, and the region comes from an
 * address dialog callback.
 */
package com.bravedex.management.shop.view.home.logistics.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogLogisticsShopDetails
import com.norbemex.baselibrary.constants.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.LinkedHashMap

class SelectShopFragment : BaseFragment<Any, BasePresenter<Any>>() {
    private var pageType = 0
    /**
     * Shared request parameters. Filter keys, once set, stay in the map for every later request;
     * they are overwritten but never removed, so brand and region filters combine.
     */
    val params: MutableMap<String, Any> = LinkedHashMap()
    private val shopAdapter = object :
        BaseQuickAdapter<ShopEntity, BaseViewHolder>(R.layout.item_shop_logistics_layout) {
        override fun convert(helper: BaseViewHolder, item: ShopEntity) {
            helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_address, item.provinceName + item.cityName + item.districtName + item.address)
            // The status is looked up in XConstant.SHOP_STATUS. When a status has no entry, the
            // status view is left exactly as it was last bound.
            val entity = XConstant.SHOP_STATUS[item.status]
            if (entity != null) {
                val rtvStatus = helper.getView<RoundTextView>(R.id.rtv_status)
                rtvStatus.setBorderColor(ContextCompat.getColor(context, entity.textColor))
                rtvStatus.text = entity.text
                rtvStatus.setTextColor(ContextCompat.getColor(context, entity.textColor))
            }
        }
    }
    /**
     * This is the index of the next page, not a row count. It only goes up after a successful
     * load, and it goes back to 0 whenever the list must be rebuilt.
     */
    private var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            pageType = arguments?.getInt("PageType") ?: 0
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_select_shop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getShops()
    }

    fun getShops() {
        // Converts the page index to a row offset. For example, after two successful loads offset
        // is 2, so with a PAGE_SIZE of 20 this sends 40.
        params["offset"] = offset * Constants.PAGE_SIZE
        ShopModel().getShops(params, object : OnHttpEntitysListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ShopEntity>) {
                // Page 0 replaces the list, so a refresh or filter change drops the old rows; any
                // later page is appended.
                if (offset == 0) {
                    shopAdapter.setNewInstance(list)
                } else {
                    shopAdapter.addData(list)
                }
                // Advanced only here, on success, so a failed request leaves the same page to be
                // asked for again on the next load.
                offset++
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.closeHeaderOrFooter()
            }
        })
    }

    private fun initView() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_shop)
        recyclerView.adapter = shopAdapter
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = shopAdapter.getItem(position)
            if (entity != null) {
                DialogLogisticsShopDetails.newInstance(pageType, entity).show(childFragmentManager, "")
            }
        }
        view!!.findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            // Opens the brand picker for a result with request code 0. The chosen brand comes back
            // in onActivityResult, which does not check the request code.
            ARouter.getInstance().build("/App/ShopCommonSelect")
                .withInt("type", PageConstant.BRAND)
                .navigation(hostAct, 0)
        }
        view!!.findViewById<ItemViewGroup>(R.id.item_city).setOnClickListener {
            val select = DialogAddressSelect2.newInstance(0)
            select.show(childFragmentManager, "")
            select?.setOnSelectAddressListener(object :
                DialogAddressSelect2.OnSelectAddressListener {
                // Stores the chosen region IDs as filters, shows the address text, and reloads
                // from the first page.
                override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                    view!!.findViewById<ItemViewGroup>(R.id.item_city).setRightText(address)
                    params["province"] = province
                    params["city"] = city
                    params["district"] = district
                    // Reset so the filtered results replace the current list instead of being
                    // appended to it.
                    offset = 0
                    getShops()
                }
            })
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                // A pull-to-refresh reloads from the first page with the filters currently set.
                offset = 0
                getShops()
            }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Load-more keeps the current offset, so the next page is appended.
            getShops()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code CHECK_BRAND_RESULT_CODE with data counts as a brand pick. A "bean" that
        // is not a BrandEntity is ignored.
        if (null != data && resultCode == IntentConstant.CHECK_BRAND_RESULT_CODE) {
            val bean = data.getSerializableExtra("bean")
            val entity = bean as? BrandEntity
            if (entity != null) {
                view!!.findViewById<ItemViewGroup>(R.id.item_brand).setRightText(entity.`val`)
                // The brand id becomes a filter, and the list then reloads from the first page.
                params["brand"] = entity.id
                offset = 0
                getShops()
            }
        }
    }

    companion object {
        /**
         * Stores the page type under "PageType", the same key that onCreate reads.
         */
        fun newInstance(pageType: Int): SelectShopFragment {
            val args = Bundle()
            args.putInt("PageType", pageType)
            val fragment = SelectShopFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

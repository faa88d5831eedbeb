/*
 * Shows a paged, searchable list of shops filtered by brand, city, status and name, and returns
 * the tapped shop to the caller. Every load goes through getShops, whose success callback passes
 * the page to showShops. param_offset is the shared page counter: refresh and search reset it to
 * 0, and showShops advances it after each page.
 */
package com.bravedex.management.shop.view.select

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bravedex.management.common.glide.ImageloadUtils
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_select_shop.*
import java.io.Serializable

class SelectShopActivity : BaseActivity<Any, BasePresenter<Any>>() {
    
    // Filled from the "Shop_status" extra by SelectShopActivity$$ARouter$$Autowired
    @JvmField public var param_shop_status: Int = 0

    private var param_brand = 0
    private var param_city = 0
    /**
     * Page index, not a row count; getShops multiplies it by Constants.PAGE_SIZE.
     */
    private var param_offset = 0
    private var param_key = ""

    private val shopAdapter = object : BaseQuickAdapter<ShopEntity, BaseViewHolder>
        (R.layout.select_item_shop_layout, mutableListOf()) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: ShopEntity) {
            // An empty brand name falls back to the bare shop name; otherwise the label is
            // "brand/name".
            val name =
                if (this@SelectShopActivity.isEmpty(item.brandName)) {
                    item.name
                } else item.brandName + "/" + item.name
            ImageloadUtils.loadImageCircleCropTrans(context, helper.getView(R.id.iv_avatar), item.coverurl ,1)
            helper.setText(R.id.tv_name, name)
            helper.setText(
                R.id.tv_adress,
                item.provinceName + item.cityName + item.districtName + item.address)

            helper.getView<View>(R.id.itemView).setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val data = Intent()
                    // The cast throws unless ShopEntity is Serializable, which the Intent extra
                    // needs.
                    data.putExtra("bean", item as Serializable)
                    // The caller receives the chosen shop under "bean" with result code
                    // CHECK_SHOP_RESULT_CODE.
                    setResult(IntentConstant.CHECK_SHOP_RESULT_CODE, data)
                    finish()
                }
            })
        }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
      return R.layout.activity_select_shop
    }

    override fun todo() {
        setToolbarTitle("门店")
        mSearchView.visibility = View.VISIBLE
        // A missing "Brand" or "Address" extra leaves that filter at 0.
        param_brand = intent.getIntExtra("Brand", 0)
        param_city = intent.getIntExtra("Address", 0)
        common_rv.adapter = shopAdapter
        initView()
        initSearchView()
        getShops()
    }

    private fun initView() {
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Reset so the first page replaces the list instead of extending it.
                param_offset = 0
                getShops()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Uses the offset showShops already advanced, so this fetches the following page.
                getShops()
            }
        })
    }

    private fun getShops() {
        val parms: MutableMap<String, Any> = mutableMapOf()
        parms.put("brand", param_brand)
        parms.put("city", param_city)
        parms.put("name", param_key)
        parms.put("status", param_shop_status)
        // For example, with a PAGE_SIZE of 20 and param_offset 2, offset 40 is sent for the third
        // page.
        parms.put("offset", param_offset * Constants.PAGE_SIZE)
        ShopModel().getShops(parms, object : OnHttpEntitysListener<ShopEntity>() {
            @SuppressLint("NewApi")
            override fun onSucceed(tag: Any?, result: MutableList<ShopEntity>) {
                showShops(result)
                // Ends whichever refresh or load-more animation started this request.
                refreshLayout.closeHeaderOrFooter()
            }
        })
    }

    @SuppressLint("NewApi")
    private fun showShops(result: MutableList<ShopEntity>) {
        // Offset 0 marks a fresh query (first load, refresh or search), so the rows are replaced;
        // later pages are appended.
        if (param_offset == 0) {
            shopAdapter.setNewInstance(result)
        } else {
            shopAdapter.addData(result)
        }
        // The adapter shows this view only while it holds no rows.
        shopAdapter.setEmptyView(getEmptyView())
        // Advanced only on success, so a failed load leaves the same page to be requested again.
        param_offset = param_offset + 1
    }

    private fun initSearchView() {
        et_search.setHint("搜索门店名称")
        et_search.setFocusable(true)
        et_search.setCursorVisible(true)
        et_search.setFocusableInTouchMode(true)
        all.setText("搜索")
        all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Starts from page 0 so results for the typed key replace the old list.
                param_offset = 0
                getShops()
            }
        })
        et_search.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                // Only stores the key; the list changes when search is pressed or the list is
                // refreshed.
                param_key = s
            }
        })
    }

}

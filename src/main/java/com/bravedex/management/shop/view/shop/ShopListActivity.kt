/*
 * Shows a shop list with two tabs, "全部门店" and "我关注的", each backed by a ShopListFragment, and
 * builds one shared filter map from the search box and from a filter screen started for a result.
 * Search text goes under the "name" key, and a returned ShopEntity fills the other keys. After
 * each change, notice() hands that same map to every fragment that implements OnFilterListener.
 * Switching pages toggles the add button and the filter text button.
 */
package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.listener.OnMyPageChangeListener
import com.bravedex.management.shop.view.dialog.DialogAddShopMenu

import kotlinx.android.synthetic.main.activity_shop_list.*

class ShopListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var fragments: ArrayList<Fragment>? = null

    // This single map instance is handed to every fragment by notice(). ShopListFragment keeps it
    // as its own params and writes "offset" into it, so both tabs read and write the same keys.
    private val filter: MutableMap<String, Any?> = mutableMapOf()
    private var param_name: String? = null
    // The last entity returned by the filter screen. It is passed back as the "filter" extra;
    // before any result, an empty ShopEntity is passed.
    private var shopFilter: ShopEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_list
    }

    override fun todo() {
        setToolbarTitle("门店列表")
        setRightText(getString(R.string.filter))
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Started for a result with request code 101; the answer arrives in
                // onActivityResult.
                ARouter.getInstance().build("/App/ShopsFilter")
                    .withInt("PageType", PageConstant.SHOP_FILTER_ALL)
                    .withSerializable("filter", shopFilter ?: ShopEntity())
                    .navigation(this@ShopListActivity, 101)
            }
        })
        initView()
        initTabLayout()
    }

    private fun initView() {
        fab_new.visibility = View.VISIBLE
        fab_new.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog = DialogAddShopMenu()
                dialog.show(supportFragmentManager, "")
            }
        })

        et_search.isCursorVisible = true
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.hint = "搜索门店名称"

        et_search.setOnClearListener(object : ClearEditText.OnClearListener{
            override fun onClear() {
                // Same steps as the search button: the field's current text becomes the "name" key
                // and the filter is pushed to the lists.
                param_name = et_search.text.toString()
                filter["name"] = param_name ?: ""
                notice()
            }
        })

        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The name filter changes only on this tap, not while the user types.
                param_name = et_search.text.toString()
                filter["name"] = param_name ?: ""
                notice()
            }
        })
    }

    private fun initTabLayout() {
        val titles = arrayOf("全部门店", "我关注的")
        fragments = arrayListOf(
            ShopListFragment.newInstance(PageConstant.SHOPS_NORMAL),
            ShopListFragment.newInstance(PageConstant.SHOPS_FOCUSED)
        )
        // Titles and fragments pair by index: tab 0 is the SHOPS_NORMAL list and tab 1 the
        // SHOPS_FOCUSED list.
        mTabLayout.setViewPager(
            mViewPager,
            titles,
            this@ShopListActivity,
            fragments
        )
        mViewPager.addOnPageChangeListener(object : OnMyPageChangeListener {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With two tabs, the add button is visible only on tab 0 and the filter text is
                // hidden only on tab 1.
                if (position == 0) {
                    fab_new.visibility = View.VISIBLE
                } else {
                    fab_new.visibility = View.GONE
                }

                if (position == 1) {
                    rightText?.visibility = View.GONE
                } else {
                    rightText?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is applied only when the result code is CHECK_SHOP_FILTER_RESULT_CODE and an
        // extra holds a ShopEntity. The request code is not checked.
        if (data != null && resultCode == IntentConstant.CHECK_SHOP_FILTER_RESULT_CODE) {
            // A missing extra or one of another type gives null through as?, so the filter is left
            // unchanged.
            val entity = data.getSerializableExtra("Entity") as? ShopEntity
            if (entity != null) {
                shopFilter = entity
                // Every key is overwritten, and a null field stores null under its key rather than
                // removing it, so values from an earlier result do not linger.
                filter["type"] = entity.type
                filter["status"] = entity.status
                filter["province"] = entity.province
                filter["city"] = entity.city
                filter["brand"] = entity.brand
                filter["zone"] = entity.zone
                filter["catalog"] = entity.catalog
                filter["version"] = entity.version
                filter["property"] = entity.property
                notice()
            }
        }
    }

    // Passes the map itself, not a copy; each listener reloads from its first page.
    private fun notice() {
        fragments?.let {
            for (item in it) {
                if (item is OnFilterListener) {
                    val listener = item
                    listener.filter(filter)
                }
            }
        }
    }

    // Implemented by ShopListFragment so the activity can push filter changes without knowing the
    // fragment type.
    interface OnFilterListener {
        fun filter(filter: MutableMap<String, Any?>)
    }
}

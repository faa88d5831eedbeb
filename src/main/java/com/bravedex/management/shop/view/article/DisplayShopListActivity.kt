/*
 * Hosts two shop-list tabs and feeds them one shared query map built from the search box and the
 * filter screen. initTabLayout creates one DisplayShopListFragment per tab. The search button, the
 * clear action and an accepted filter result each write their keys ("name", "brand", "zone") into
 * params and then call notice. notice hands the same map to every fragment that implements
 * OnFilterListener. displayFilter keeps the last accepted filter so the filter screen reopens with
 * it, and the floating button opens a new inspection screen.
 */
package com.bravedex.management.shop.view.article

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
import com.bravedex.management.shop.entity.filter.DisplayShopListFilter
import kotlinx.android.synthetic.main.activity_display_shop_list.*
import java.util.ArrayList

class DisplayShopListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * Last filter accepted from DisplayShopListFilterActivity. It starts empty and is replaced,
     * not edited, on each accepted result.
     */
    private var displayFilter = DisplayShopListFilter()

    private var fragments: ArrayList<Fragment>? = null
    /**
     * Query keys shared by both tabs. Keys are overwritten in place, so a search after a filter
     * still carries brand and zone, and a filter after a search still carries the name.
     */
    private var params = mutableMapOf<String, Any?>()
    private var offset = 0

    override fun todo() {
        initView()
        initTabLayout()
    }

    private fun initView() {
        setToolbarTitle("店铺巡检")
        setRightText(getString(R.string.filter))
        // Opens the filter screen with request code 101. The reply is matched below by result code
        // CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE, not by this request code.
        setRightTextClickListener {
            ARouter.getInstance().build("/App/DisplayShopListFilter")
                .withSerializable("filter", displayFilter)
                .navigation(this, 101)
        }
        et_search.hint = "搜索门店名称"
        // Clearing re-runs the query with whatever text the box holds at that moment, rather than
        // removing the "name" key.
        et_search.setOnClearListener(object : ClearEditText.OnClearListener {
            override fun onClear() {
                params["name"] = et_search.text.toString()
                offset = 0
                notice()
            }

        })
        tv_search.setOnClickListener {
            params["name"] = et_search.text.toString()
            offset = 0
            notice()
        }
        fab_new.visibility = View.VISIBLE
        fab_new.setOnClickListener {
            ARouter.getInstance().build("/App/NewDisplayInspection").navigation()
        }
    }

    private fun initTabLayout() {
        val titles = arrayOf("全部门店", "我关注的")
        fragments = arrayListOf(
            DisplayShopListFragment.newInstance(PageConstant.SHOPS_NORMAL),
            DisplayShopListFragment.newInstance(PageConstant.SHOPS_FOCUSED)
        )
        mTabLayout.setViewPager(mViewPager, titles, this, fragments)
    }

    override fun setLayID(): Int {
        return R.layout.activity_display_shop_list
    }

    private fun notice() {
        // fragments stays null until initTabLayout runs, so a call before that does nothing.
        fragments?.let {
            for (f in it) {
                if (f is OnFilterListener) {
                    f.filter(params)
                }
            }
        }
    }

    /**
     * DisplayShopListFragment implements this. Receivers get this activity's live map, so they
     * must copy it before adding their own keys.
     */
    public interface OnFilterListener {
        fun filter(filter: MutableMap<String, Any?>)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends the method, so a result without data is ignored even when its code
        // matches.
        data ?: return
        // DisplayShopListFilterActivity sets CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE only on submit.
        // Leaving that screen any other way changes nothing here.
        if (resultCode == IntentConstant.CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE) {
            val result = data.getSerializableExtra("Entity")
            if (result is DisplayShopListFilter) {
                displayFilter = result
                params["brand"] = result.brand
                params["zone"] = result.zone
                offset = 0
                notice()
            }
        }
    }

}

/*
 * Lets the user edit a quote filter received from the caller and hands it back. Brand and zone are
 * picked on separate routed screens whose answers arrive in onActivityResult. Store type and shop
 * status are picked from list dialogs built on each tap. Every choice writes both an id and a
 * display name into quoteFilter and sets the matching row's right text. initView redraws all four
 * rows from quoteFilter, so it runs after the filter is loaded and again after a reset. The submit
 * button puts quoteFilter back under the same "filter" key and finishes the screen.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.QuoteFilter
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * Edits a QuoteFilter passed in as "filter" and hands it back to the caller with result code
 * CHECK_QUOTE_FILTER_RESULT_CODE when confirmed.
 */
class HomeQuoteFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    private var quoteFilter: QuoteFilter = QuoteFilter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        // A missing extra, or one of another type, gives null. In that case the reset action, the
        // row click listeners and the first redraw are all skipped, and the rows stay inert.
        val filter = intent.getSerializableExtra("filter") as? QuoteFilter
        filter?.let {
            quoteFilter = it
            setRightTextClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reset swaps in a new default QuoteFilter rather than clearing fields one by
                    // one, then redraws so every row shows the default names.
                    quoteFilter = QuoteFilter()
                    initView()
                }
            })
            initOnClick()
            initView()
        }
    }

    /**
     * Only each row's name field is shown, never the id. A picker must therefore set the name and
     * the id together, or the screen and the returned filter drift apart.
     */
    private fun initView() {
        quoteFilter.apply {
            findViewById<ItemViewGroup>(R.id.item_brand).rightText = brandName
            findViewById<ItemViewGroup>(R.id.item_zone).rightText = zoneName
            findViewById<ItemViewGroup>(R.id.item_shop_status).rightText = statusName
            findViewById<ItemViewGroup>(R.id.storeType).rightText = typeName
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_shop_status).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.storeType).setOnClickListener(this)
        // The submit button is wired here with the four rows, so it too only responds when a
        // filter was passed in.
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            //品牌
            R.id.item_brand -> {
                // The picker's answer comes back through onActivityResult as result code
                // CHECK_BRAND_RESULT_CODE. Request code 0 is never checked.
                ARouter.getInstance()
                    .build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
            }
            //实体店类型
            R.id.storeType -> {
                // Rebuilt on every tap. Position i in types holds the entry at index i of
                // SHOP_TYPE, so the position the dialog reports maps straight back to its key.
                val types = mutableListOf<INameEntity>()
                for (i in 0 until XConstant.SHOP_TYPE.size()) {
                    val key = XConstant.SHOP_TYPE.keyAt(i)
                    val text = XConstant.SHOP_TYPE.get(key)
                    types.add(INameEntity(key, text))
                }
                DialogUtils.getInstance()
                    .showListDialog(
                        this,
                        types.toList(),
                        object : DialogUtils.OnDialogListClickListener {
                            override fun onSelect(integer: Int) {
                                // integer is the chosen row's position in the dialog, which has
                                // the same order as types.
                                val bean = types[integer]
                                findViewById<ItemViewGroup>(R.id.storeType).rightText = bean.name
                                // The key becomes the filter's id and the text becomes its label.
                                quoteFilter.type = bean.id
                                quoteFilter.typeName = bean.name
                            }
                        }
                    )
            }
            //实体店状态
            R.id.item_shop_status -> {
                val types = mutableListOf<INameEntity>()
                for (i in 0 until XConstant.SHOP_STATUS.size()) {
                    val key = XConstant.SHOP_STATUS.keyAt(i)
                    val bean = XConstant.SHOP_STATUS.get(key)
                    // SHOP_TYPE values are used directly as text, but SHOP_STATUS values carry
                    // their label in a text field.
                    types.add(INameEntity(key, bean.text))
                }
                DialogUtils.getInstance()
                    .showListDialog(
                        this,
                        types.toList(),
                        object : DialogUtils.OnDialogListClickListener {
                            override fun onSelect(integer: Int) {
                                val bean = types[integer]
                                findViewById<ItemViewGroup>(R.id.item_shop_status).rightText =
                                    bean.name
                                quoteFilter.status = bean.id
                                quoteFilter.statusName = bean.name
                            }
                        }
                    )
            }
            //战区
            R.id.item_zone -> {
                // The region picker answers with result code CHECK_REGION_RESULT_CODE, handled in
                // onActivityResult.
                ARouter.getInstance()
                    .build("/App/SelectRegion")
                    .navigation(this, 0)
            }
            //确定
            R.id.btn_submit -> {
                val intent = Intent()
                intent.putExtra("filter", quoteFilter)
                // Callers must match on result code CHECK_QUOTE_FILTER_RESULT_CODE. The request
                // code is not used to tell results apart.
                setResult(IntentConstant.CHECK_QUOTE_FILTER_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are told apart by resultCode alone, so each picker screen must return its own
        // code: CHECK_BRAND_RESULT_CODE for brand, CHECK_REGION_RESULT_CODE for zone.
        if (data == null) {
            // A picker that returns no Intent, such as one closed with back, changes nothing.
            return
        }
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                // A missing or wrongly typed bean is ignored, and the previous brand stays in
                // place.
                val bean = data.getSerializableExtra("bean") as? BrandEntity
                bean?.let { item ->
                    findViewById<ItemViewGroup>(R.id.item_brand).rightText = item.`val`
                    quoteFilter.brand = item.id
                    // For brands the label comes from the val field, not from a name field.
                    quoteFilter.brandName = item.`val`
                }
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                // Zones arrive as DepartmentEntity, and both the id and the name are copied into
                // the filter.
                val bean = data.getSerializableExtra("bean") as? DepartmentEntity
                bean?.let { item ->
                    findViewById<ItemViewGroup>(R.id.item_zone).rightText = item.name
                    quoteFilter.zone = item.id
                    quoteFilter.zoneName = item.name
                }
            }
        }
    }


    override fun setLayID() = R.layout.activity_home_quote_filter

}

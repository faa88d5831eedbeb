/*
 * Edits a DisplayShopListFilter passed in under "filter" and returns it under "Entity" when the
 * submit button is pressed. Tapping brand or zone opens a picker, and onActivityResult writes the
 * chosen id and display name into displayFilter and updates that row. The reset action swaps in a
 * new empty filter and redraws both rows from it. Nothing is returned to the caller unless submit
 * is pressed.
 */
package com.bravedex.management.shop.view.article

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.DisplayShopListFilter
import kotlinx.android.synthetic.main.activity_display_shop_filter.*

class DisplayShopListFilterActivity : BaseActivity<Any, BasePresenter<Any>>(),
    View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    private var displayFilter = DisplayShopListFilter()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        val filter = intent.getSerializableExtra("filter")
        // Without a DisplayShopListFilter extra, the method returns here and leaves reset, both
        // rows and submit without click handlers.
        if (filter !is DisplayShopListFilter) return
        displayFilter = filter
        setRightTextClickListener {
            // A new instance is used instead of clearing single fields, so the brand and zone ids,
            // which the rows do not show, go back to their defaults along with the names.
            displayFilter = DisplayShopListFilter()
            updateView()
        }
        initOnClick()
        updateView()
    }

    // Only the names are displayed. The ids travel inside displayFilter, and
    // DisplayShopListActivity puts those ids into the query.
    private fun updateView() {
        item_brand.setRightText(displayFilter.brandName)
        item_zone.setRightText(displayFilter.zoneName)
    }

    private fun initOnClick() {
        item_brand.setOnClickListener(this)
        item_zone.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun setLayID(): Int {
        return R.layout.activity_display_shop_filter
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            // Both pickers use request code 0. Their replies are told apart by result code in
            // onActivityResult: CHECK_BRAND_RESULT_CODE for brand, CHECK_REGION_RESULT_CODE for
            // zone.
            R.id.item_brand -> {
                ARouter.getInstance()
                    .build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
            }
            R.id.item_zone -> {
                ARouter.getInstance().build("/App/SelectRegion")
                    .navigation(this, 0)
            }
            R.id.btn_submit -> {
                val intent = Intent()
                intent.putExtra("Entity", displayFilter)
                // CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE is the result code DisplayShopListActivity
                // checks for.
                setResult(IntentConstant.CHECK_DISPLAY_SHOP_FILTER_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return

        // Any other result code, or a "bean" of the wrong type, leaves the filter unchanged.
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                val entity = data.getSerializableExtra("bean") as? BrandEntity ?: return
                item_brand.setRightText(entity.`val`)
                // Id and name are set together so the returned filter and the next updateView stay
                // in step. The id is what the list query uses.
                displayFilter.brand = entity.id
                displayFilter.brandName = entity.`val`
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                val entity = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                item_zone.setRightText(entity.name)
                displayFilter.zone = entity.id
                displayFilter.zoneName = entity.name
            }
        }
    }
}

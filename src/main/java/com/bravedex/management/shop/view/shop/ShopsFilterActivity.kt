package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.BrandVersionEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * Edits a shop filter and hands it back on submit as the "Entity" extra with result code
 * CHECK_SHOP_FILTER_RESULT_CODE.
 */
class ShopsFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    /**
     * Only a plain BasePresenter is returned, because nothing in this screen calls a presenter.
     */
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shops_filter
    }

    /**
     * If the "filter" extra is missing or is not a ShopEntity, this returns early. In that case no
     * reset handler, no row listeners and no row text are set up.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        if (intent.getSerializableExtra("filter") is ShopEntity) {
            shopFilter = intent.getSerializableExtra("filter") as ShopEntity
        } else {
            return
        }

        setRightTextClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reset swaps in a new ShopEntity, which drops every picked value. updateView then
                // repaints every row from that object's default fields.
                shopFilter = ShopEntity()
                updateView()
            }

        })

        initOnClick()
        updateView()
    }

    @JvmField
    var pageType: Int = PageConstant.SHOP_FILTER_ALL
    /**
     * This is the filter being edited. It is replaced as a whole by the incoming extra and by
     * reset, and otherwise changed field by field by the pickers.
     */
    private var shopFilter = ShopEntity()

    /**
     * Each filter field is copied into the right text of its row. Rows are only ever hidden here
     * and never made visible again, so hiding depends only on pageType.
     */
    private fun updateView() {
        shopFilter.run {
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brandName)
            findViewById<ItemViewGroup>(R.id.item_zone).setRightText(zoneName)
            findViewById<ItemViewGroup>(R.id.item_store_location).setRightText(address)
            findViewById<ItemViewGroup>(R.id.item_shop_status).setRightText(statusName)
            findViewById<ItemViewGroup>(R.id.storeType).setRightText(typeName)
            findViewById<ItemViewGroup>(R.id.item_version).setRightText(versionName)
            // Property is stored as a number, so its display text is looked up in
            // XConstant.PROPERTY_TYPE using that value.
            findViewById<ItemViewGroup>(R.id.item_property).setRightText(XConstant.PROPERTY_TYPE[property])
            if(pageType==PageConstant.SHOP_FILTER_PART){
                findViewById<ItemViewGroup>(R.id.item_brand).visibility = View.GONE

                findViewById<ItemViewGroup>(R.id.item_zone).visibility = View.GONE
            }
        }
    }

    /**
     * Every row and the submit button go to this activity's onClick, which dispatches on the view
     * id.
     */
    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_store_location).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_shop_status).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.storeType).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_version).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_property).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.item_brand -> {
                // Every routed picker uses request code 0. Results are told apart by resultCode in
                // onActivityResult: CHECK_BRAND_RESULT_CODE brand, CHECK_REGION_RESULT_CODE zone,
                // CHECK_BRAND_VERSION_RESULT_CODE version, CHECK_PROPERTY_CATEGORY_RESULT_CODE
                // property.
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this, 0)
            }
            R.id.item_zone -> {
                ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0)
            }
            R.id.item_store_location -> {
                // The address picker is a dialog, not an activity. Its onSelect callback updates
                // the row and stores province, city and address right away, so onActivityResult
                // never handles a location.
                DialogAddressSelect2.newInstance(1).apply {
                    show(supportFragmentManager, "")
                    setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                        override fun onSelect(provinceId: Int, cityId: Int, districtId: Int, address: String) {
                            findViewById<ItemViewGroup>(R.id.item_store_location).setRightText(address)
                            shopFilter.run {
                                province = provinceId
                                city = cityId
                                // The this. prefix is needed because the callback parameter named
                                // address shadows the ShopEntity property inside run.
                                this.address = address
                            }
                        }
                    })
                }

            }
            R.id.item_shop_status -> {
                // The list is built from SHOP_STATUS in index order. Each entry pairs the key as
                // the id with the StatusEntity text, so the dialog position indexes back into this
                // same list.
                val axQrGunValues = mutableListOf<INameEntity>()
                for (i in 0 until XConstant.SHOP_STATUS.size()) {
                    val key = XConstant.SHOP_STATUS.keyAt(i)
                    val obj = XConstant.SHOP_STATUS.get(key) as StatusEntity
                    axQrGunValues.add(INameEntity(key, obj.text))
                }
                DialogUtils.getInstance().showListDialog(this, axQrGunValues.toList(),
                        object : DialogUtils.OnDialogListClickListener {
                            override fun onSelect(pos: Int?) {
                                // A null position leaves the filter unchanged.
                                pos ?: return
                                val entity = axQrGunValues[pos]
                                findViewById<ItemViewGroup>(R.id.item_shop_status).setRightText(entity.name)
                                shopFilter.status = entity.id
                                shopFilter.statusName = entity.name
                            }
                        })
            }
            R.id.storeType -> {
                // This works like the status list, except that SHOP_TYPE values are used directly
                // as the names.
                val axQrGunValues = mutableListOf<INameEntity>()
                for (i in 0 until XConstant.SHOP_TYPE.size()) {
                    val key = XConstant.SHOP_TYPE.keyAt(i)
                    val obj = XConstant.SHOP_TYPE.get(key)
                    axQrGunValues.add(INameEntity(key, obj))
                }
                DialogUtils.getInstance().showListDialog(this, axQrGunValues.toList(),
                        object : DialogUtils.OnDialogListClickListener {
                            override fun onSelect(pos: Int?) {
                                pos ?: return
                                val entity = axQrGunValues[pos]
                                findViewById<ItemViewGroup>(R.id.storeType).setRightText(entity.name)
                                shopFilter.type = entity.id
                                shopFilter.typeName = entity.name
                            }
                        })
            }
            R.id.item_version -> {
                // The version list depends on the brand, so the current shopFilter.brand is passed
                // along. It is the brand last picked, or the ShopEntity default after a reset or
                // if none was chosen.
                ARouter.getInstance().build("/App/SelectBrandVersion").withInt("Brand", shopFilter.brand)
                        .navigation(this, 0)
            }
            R.id.item_property -> {
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.PROPERTY_CATEGORY).navigation(this, 0)
            }
            R.id.btn_submit -> {
                Intent().let {
                    // The whole edited ShopEntity is sent back as a Serializable extra.
                    it.putExtra("Entity", shopFilter)
                    // Callers must match CHECK_SHOP_FILTER_RESULT_CODE to read the "Entity" extra.
                    setResult(IntentConstant.CHECK_SHOP_FILTER_RESULT_CODE, it)
                    finish()
                }
            }
            else -> {
            }
        }
    }

    /**
     * A null data intent leaves everything unchanged. Each branch updates both the row text and
     * the matching filter fields, so a later updateView shows the same values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                // An extra of the wrong type is ignored.
                val entity = data.getSerializableExtra("bean") as? BrandEntity ?: return
                // Only brand and brandName change here. Any version and versionName picked earlier
                // keep their values.
                findViewById<ItemViewGroup>(R.id.item_brand).setRightText(entity.`val`)

                shopFilter.run {
                    brand = entity.id
                    brandName = entity.`val`
                }
            }
            IntentConstant.CHECK_REGION_RESULT_CODE ->{
                val entity = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_zone).setRightText(entity.name)
                shopFilter.run {
                    zone = entity.id
                    zoneName = entity.name
                }
            }
            IntentConstant.CHECK_BRAND_VERSION_RESULT_CODE -> {
                // The version picker returns its entity under the "brand_version" key, not "bean".
                val entity = data.getSerializableExtra("brand_version") as? BrandVersionEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_version).setRightText(entity.name)
                shopFilter.run {
                    version = entity.id
                    versionName = entity.name
                }
            }
            IntentConstant.CHECK_PROPERTY_CATEGORY_RESULT_CODE -> {
                // Only the id is stored for property. The row text comes from entity.name now, and
                // from PROPERTY_TYPE the next time updateView runs.
                val entity = data.getSerializableExtra("bean") as? INameEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_property).setRightText(entity.name)
                shopFilter.property = entity.id
            }
            else -> {
            }
        }
    }
}

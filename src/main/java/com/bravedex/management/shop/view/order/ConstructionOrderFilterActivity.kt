/*
 * Shows the brand, zone, type, status and vendor of a ConstructionOrderFilter as rows and lets
 * each be changed. Type and status come from list dialogs built here. Brand, zone and vendor come
 * from pickers opened through ARouter, and their answers reach onActivityResult as a "bean" extra,
 * told apart by result code. Each choice is written both to its row's right text and to
 * orderFilter, so the screen and the object stay in step. The reset action swaps in a fresh filter
 * and redraws, and submit returns orderFilter under the "filter" extra.
 */
package com.bravedex.management.shop.view.order

import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.ConstructionOrderFilter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.utils.strConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * Edits a ConstructionOrderFilter and hands it back with result code
 * CHECK_ORDER_FILTER_RESULT_CODE. Choices arrive through list dialogs and through onActivityResult.
 */
class ConstructionOrderFilterActivity : BaseActivity<Any, BasePresenter<Any?>?>(), View.OnClickListener {
    private var orderFilter: ConstructionOrderFilter? = ConstructionOrderFilter()
    override fun initPresenter(): BasePresenter<Any?>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_construction_order_filter
    }

    private val ORDER_STATUS = SparseArray<StatusEntity>()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        // Reset discards every choice, including the filter that was passed in, and initView
        // redraws the rows from the fresh object's names.
        setRightTextClickListener {
            orderFilter = ConstructionOrderFilter()
            initView()
        }
        initOnClick()
        // A missing extra, or one of another type, becomes null through the safe cast. The next
        // lines then fall back to an empty filter.
        val `object` = intent.getSerializableExtra("filter")
        orderFilter = `object` as? ConstructionOrderFilter
        if (orderFilter == null) {
            orderFilter = ConstructionOrderFilter()
        }
        // Runs once the incoming filter is in place, so the rows show its saved names.
        initView()

        ORDER_STATUS.put(0, StatusEntity(R.color.ordered_1, getString(R.string.all)))
        ORDER_STATUS.put(1, StatusEntity(R.color.ordered_1, "计划中"))
        ORDER_STATUS.put(2, StatusEntity(R.color.ordered_7, "施工中"))
        ORDER_STATUS.put(4, StatusEntity(R.color.ordered_5, "已竣工"))
    }

    /**
     * Draws only the name fields; the id fields stay in orderFilter and are never shown.
     */
    private fun initView() {
        if (orderFilter == null) return
        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(orderFilter!!.brandName)
        findViewById<ItemViewGroup>(R.id.item_zone).setRightText(orderFilter!!.zoneName)
        findViewById<ItemViewGroup>(R.id.item_order_type).setRightText(orderFilter!!.typeName)
        findViewById<ItemViewGroup>(R.id.item_order_status).setRightText(orderFilter!!.statusName)
        findViewById<ItemViewGroup>(R.id.item_order_vendor).setRightText(orderFilter!!.vendorName)
    }

    /**
     * All rows and the submit button share this activity as listener, so onClick dispatches on the
     * view id.
     */
    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_order_type).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_order_status).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_order_vendor).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.item_brand -> {
                // All three pickers use request code 0, so onActivityResult tells them apart by
                // result code.
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this, 0)
            }
            R.id.item_zone -> {
                ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0)
            }
            R.id.item_order_vendor -> {
                ARouter.getInstance().build("/App/SelectVendors").navigation(this, 0)
            }
            R.id.item_order_type -> {
                val type = XConstant.ORDER_TYPE
                val types = strConvertArray(type)
                DialogUtils.getInstance().showListDialog(this, types.toList(), object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(integer: Int) {
                        // The dialog reports the tapped position, which indexes types directly:
                        // tapping the third entry stores types[2].id and types[2].name.
                        val entity = types[integer]
                        findViewById<ItemViewGroup>(R.id.item_order_type).setRightText(entity.name)
                        if (orderFilter != null) {
                            // Id and name are stored together. The caller's request uses the id,
                            // while the row and a later visit to this screen show the name.
                            orderFilter!!.type = entity.id
                        }
                        if (orderFilter != null) {
                            orderFilter!!.typeName = entity.name
                        }
                    }
                })
            }
            R.id.item_order_status -> {
                // Rebuilt from ORDER_STATUS on every click. As with type, the tapped position
                // picks the entity whose id and name are stored.
                val types = statusConvertArray(ORDER_STATUS)
                DialogUtils.getInstance().showListDialog(this, types.toList(), object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(integer: Int) {
                        val entity = types[integer]
                        findViewById<ItemViewGroup>(R.id.item_order_status).setRightText(entity.name)
                        if (orderFilter != null) orderFilter!!.status = entity.id
                        if (orderFilter != null) orderFilter!!.statusName = entity.name
                    }
                })
            }
            R.id.btn_submit -> {
                // The whole filter goes back, including fields left untouched, so the caller
                // replaces its filter outright.
                val intent = Intent()
                intent.putExtra("filter", orderFilter)
                // CHECK_ORDER_FILTER_RESULT_CODE is the result code
                // ConstructionOrderSendRecordActivity checks before it reads "filter".
                setResult(IntentConstant.CHECK_ORDER_FILTER_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker closed without an answer gives no data, and the filter stays as it was.
        if (data == null) return
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                // A missing or differently typed bean returns early, so neither the row nor the
                // filter changes.
                val bean = data.getSerializableExtra("bean") as? BrandEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_brand).setRightText(bean.`val`)
                if (orderFilter != null) orderFilter!!.brand = bean.id
                if (orderFilter != null) orderFilter!!.brandName = bean.`val`
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                val bean = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_zone).setRightText(bean.name)
                if (orderFilter != null) orderFilter!!.zone = bean.id
                if (orderFilter != null) orderFilter!!.zoneName = bean.name
            }
            IntentConstant.CHECK_VENDORS_RESULT_CODE -> {
                val bean = data.getSerializableExtra("bean") as? VendorSimpleEntity
                if (bean != null) {
                    findViewById<ItemViewGroup>(R.id.item_order_vendor).setRightText(bean.name)
                    orderFilter!!.vendor = bean.id
                    orderFilter!!.vendorName = bean.name
                }
            }
        }
    }
}

/*
 * Lets the user choose brand, zone, maintenance type and status for a repair filter, then returns
 * it. Brand and zone are picked on other routed screens and come back through onActivityResult,
 * matched by result code. Type and status are picked from list dialogs. Each choice is written
 * into mFilter with safe calls. If no filter was injected, choices only change the labels and
 * submit returns a null filter, until reset creates a fresh ShopRepairFilter. updateView copies
 * the filter's names onto the four item labels.
 */
package com.bravedex.management.shop.view.repair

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
import com.bravedex.management.shop.entity.filter.ShopRepairFilter
import com.bravedex.management.shop.utils.strConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * Edits a ShopRepairFilter and returns it to the caller under CHECK_REPAIR_FILTER_RESULT_CODE.
 */
class ShopRepairFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    // Injected from the "filter" intent extra by the ARouter syringe
    @JvmField
    var mFilter: ShopRepairFilter? = null

    override fun setLayID(): Int = R.layout.activity_shop_repair_filter
    /**
     * These are the status choices with ids 1 to 3. The dialog's selected position indexes this
     * list, so its order must match what the dialog shows.
     */
    val items = mutableListOf<INameEntity>()
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        setRightTextClickListener {
            // Reset replaces the whole filter with a new instance rather than clearing fields.
            // updateView then redraws the labels from it.
            mFilter = ShopRepairFilter()
            updateView()
        }

        items.clear()
        items.add(INameEntity(1, "未处理维修单"))
        items.add(INameEntity(2, "已处理维修单"))
        items.add(INameEntity(3, "已报修品牌商"))
        initOnClick()
        // Called after the click setup, so that labels reflect any filter injected from the
        // intent.
        updateView()
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_maintenance_category).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_status).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                val intent = Intent()
                intent.putExtra("filter", mFilter)
                // The caller must match CHECK_REPAIR_FILTER_RESULT_CODE, not RESULT_OK.
                setResult(IntentConstant.CHECK_REPAIR_FILTER_RESULT_CODE, intent)
                finish()
            }
            R.id.item_zone -> {
                // Request code 0 is shared with the brand picker. onActivityResult distinguishes
                // the two by resultCode, not requestCode.
                ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0)
            }
            R.id.item_status -> {
                DialogUtils.getInstance()
                    .showListDialog(this, items.toList(), object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(position: Int) {
                            // position comes from a copy of items in the same order, so it maps
                            // back to the matching entry. For example, position 1 sets status 2.
                            val item = items[position]
                            findViewById<ItemViewGroup>(R.id.item_status).setRightText(item.name)
                            mFilter?.status = item.id
                            mFilter?.statusName = item.name
                        }
                    })
            }
            R.id.item_maintenance_category -> {
                // The converted list is both shown in the dialog and indexed by the returned
                // position, so the selected entry and the stored type id stay aligned.
                val types = strConvertArray(XConstant.REPAIR_TYPE)
                DialogUtils.getInstance().showListDialog(this, types.toList(),object :DialogUtils.OnDialogListClickListener{
                    override fun onSelect(item: Int) {
                        val entity = types[item]
                        findViewById<ItemViewGroup>(R.id.item_maintenance_category).setRightText(entity.name)
                        mFilter?.type = entity.id
                        mFilter?.typeName = entity.name
                    }

                })
            }
            R.id.item_brand -> {
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored entirely, whatever the result code.
        if (data != null) {
            when (resultCode) {
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                    // A missing or wrongly typed "bean" gives null through the safe cast, and
                    // nothing changes.
                    val bean = data.getSerializableExtra("bean") as? BrandEntity
                    if (bean != null) {
                        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(bean.`val`)
                        mFilter?.brand = bean.id
                        mFilter?.brandName = bean.`val`
                    }
                }
                IntentConstant.CHECK_REGION_RESULT_CODE -> {
                    val bean = data.getSerializableExtra("bean") as? DepartmentEntity
                    // Returns early when the region bean is missing or of another type.
                    if (bean == null) return
                    findViewById<ItemViewGroup>(R.id.item_zone).setRightText(bean.name)
                    mFilter?.zone = bean.id
                    mFilter?.zoneName = bean.name
                }
            }
        }
    }

    /**
     * Does nothing when mFilter is null, so the labels keep their layout defaults.
     */
    private fun updateView() {
        if (mFilter != null) {
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(mFilter!!.brandName)
            findViewById<ItemViewGroup>(R.id.item_zone).setRightText(mFilter!!.zoneName)
            findViewById<ItemViewGroup>(R.id.item_maintenance_category).setRightText(mFilter!!.typeName)
            findViewById<ItemViewGroup>(R.id.item_status).setRightText(mFilter!!.statusName)

        }
    }
}

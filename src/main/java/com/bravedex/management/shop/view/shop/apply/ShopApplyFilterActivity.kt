/*
 * Edits an OpenShopApplyEntity used as a filter for brand, region and approval state, then hands
 * it back to the caller. The entity arrives in the "filter" extra, or is blank, and is shown
 * through updateView. The brand and region pickers write into it from onActivityResult, and the
 * status dialog writes into it directly. Submitting returns it with
 * CHECK_SHOP_APPLY_FILTER_RESULT_CODE. Reset swaps in a blank entity and redraws the three labels.
 */
package com.bravedex.management.shop.view.shop.apply

import android.content.Intent
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.view.dialog.DialogUtils

@Route(path = "/App/ShopApplyFilter")
class ShopApplyFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * The single filter object that every picker mutates and that submit returns.
     */
    private var shopFilter = OpenShopApplyEntity()
    /**
     * Maps status ids to labels. mutableMapOf keeps insertion order, so the dialog lists 1, 2, 100
     * in that order.
     */
    private var statusList = mutableMapOf<Int, String>()

    override fun setLayID(): Int {
        return R.layout.activity_apply_shop_filter
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))

        setRightText(getString(R.string.reset))
        // Reset only clears the local entity and its labels. Nothing is returned until submit is
        // pressed.
        setRightTextClickListener { shopFilter = OpenShopApplyEntity()
            updateView()
        }

        val filter = intent.getSerializableExtra("filter") as? OpenShopApplyEntity
        shopFilter = filter ?: OpenShopApplyEntity()
        updateView()

        initData()
        initOnClick()
    }

    /**
     * Labels come from the stored name fields, not the ids, so each picker must set both the id
     * and the name for the display to match.
     */
    private fun updateView() {
        shopFilter.let {
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(it.brandName)
            findViewById<ItemViewGroup>(R.id.item_district).setRightText(it.zoneName)
            findViewById<ItemViewGroup>(R.id.item_status).setRightText(it.approvalName)
        }
    }

    private fun initData() {
        statusList.put(1, "待审批")
        statusList.put(2, "审批完成")
        statusList.put(100, "已转为门店")
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            // Both pickers use request code 0 and are told apart by result codes
            // CHECK_BRAND_RESULT_CODE and CHECK_REGION_RESULT_CODE.
            ARouter.getInstance().build("/App/ShopCommonSelect")
                .withInt("type", PageConstant.BRAND)
                .navigation(this, 0)
        }
        findViewById<ItemViewGroup>(R.id.item_district).setOnClickListener {
            ARouter.getInstance().build("/App/SelectRegion")
                .navigation(this, 0)
        }

        findViewById<ItemViewGroup>(R.id.item_status).setOnClickListener {
            // Builds the dialog items from statusList, so a dialog index maps to the same position
            // in this list.
            val listOf = arrayListOf<INameEntity>().also {
                val iterator = statusList.iterator()
                while (iterator.hasNext()){
                    val map = iterator.next()
                    it.add(INameEntity(map.key, map.value))
                }
            }
            DialogUtils.getInstance()
                .showListDialog(this, listOf.toList(),
                    object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(i: Int) {
                            // The index i comes from the dialog and is used directly to look up
                            // the matching entry in listOf.
                            listOf[i].also {
                                findViewById<ItemViewGroup>(R.id.item_status).setRightText(it.name)
                                when (it.id) {
                                    // Converted to shop: approved apply with status 2
                                    100 -> {
                                        shopFilter.status = 2
                                        shopFilter.approval = 2
                                        shopFilter.approvalName = statusList[it.id]
                                    }
                                    else -> {
                                        // For ids 1 and 2, status falls back to a blank entity's
                                        // default, which clears any status left over from picking
                                        // id 100.
                                        shopFilter.status = OpenShopApplyEntity().status
                                        shopFilter.approval = it.id
                                        shopFilter.approvalName = it.name
                                    }
                                }
                            }
                        }

                    }
                )
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val intent = Intent()
            intent.putExtra("filter", shopFilter)
            // Must match the CHECK_SHOP_APPLY_FILTER_RESULT_CODE that the list screen checks.
            setResult(IntentConstant.CHECK_SHOP_APPLY_FILTER_RESULT_CODE, intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data Intent skips both pickers, so the fields keep their previous values.
        data?.also {
            when (resultCode) {
                // Brand picked
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                    val beanFilter = it.getSerializableExtra("bean") as? BrandEntity
                    // If the "bean" extra is not a BrandEntity, the brand selection is ignored.
                    beanFilter?.let {
                        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(beanFilter.`val`)
                        shopFilter.brand = beanFilter.id
                        shopFilter.brandName = beanFilter.`val`
                    }
                }
                // Region picked
                IntentConstant.CHECK_REGION_RESULT_CODE -> {
                    // A missing or wrongly typed bean leaves the region unchanged.
                    val entity = it.getSerializableExtra("bean") as? DepartmentEntity ?: return@also
                    findViewById<ItemViewGroup>(R.id.item_district).setRightText(entity.name)
                    shopFilter.zone = entity.id
                    shopFilter.zoneName = entity.name
                }
            }
        }
    }

}

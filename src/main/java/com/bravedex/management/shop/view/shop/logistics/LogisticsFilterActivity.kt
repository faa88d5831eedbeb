/*
 * Edits a LogisticsBillsFilter received in the "filter" extra and returns it with
 * CHECK_LOGISTICS_FILTER_RESULT_CODE when Submit is pressed. The bill type is picked from a fixed
 * list of four options. updateView then shows the zone and brand rows only for type 2 and the
 * warehouse row only for type 3. Brand, region and warehouse are chosen on other screens, all
 * opened with request code 0, and onActivityResult tells their replies apart by result code. The
 * year is picked into the item_year row and copied into the filter only on submit.
 */
package com.bravedex.management.shop.view.shop.logistics

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.entity.filter.LogisticsBillsFilter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_logistics_filter.*

class LogisticsFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    private var mFilter = LogisticsBillsFilter()
    // These are the options for the bill type dialog. The position the dialog reports indexes this
    // list, and the id at that position becomes filter.type.
    private var items = mutableListOf<INameEntity>()
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // If the extra is missing or has the wrong type, editing starts from a fresh default
        // filter.
        mFilter = intent.getSerializableExtra("filter") as? LogisticsBillsFilter ?: LogisticsBillsFilter()
        setRightText(getString(R.string.reset))
        setRightTextClickListener{
            // Reset builds a new filter from the current type only, so the other choices are not
            // carried over. It then sets the year to the current year and redraws the rows.
            mFilter = LogisticsBillsFilter(mFilter.type)
            mFilter?.run {
                this.year = DateUtil.getYear(System.currentTimeMillis()).toInt().toString()
            }
            updateView()
        }
        items.clear()
        items.add(INameEntity(1,"公司"))
        items.add(INameEntity(2,"门店"))
        items.add(INameEntity(3,"仓库"))
        items.add(INameEntity(4,"其他"))
        initOnClick()
        // updateView runs last, so the rows show the incoming filter's values.
        updateView()
    }

    /**
     * 根据筛选条件刷新界面
     */
    @SuppressLint("SetTextI18n")
    private fun updateView() {
        mFilter?.run {
            item_bill_category.setRightText(this.typeName)//账单类型
            item_zone.setRightText(this.zoneName)//地域
            item_brand.setRightText(this.brandName)//品牌
            item_warehouse.setRightText(this.warehouseName)//仓库
            item_year.setRightText(this.year)
            // All three optional rows are hidden first, and the when block then shows some of them
            // by type. Types 1, 4 or any other value show none. Example: type 2 shows zone and
            // brand and hides warehouse.
            item_zone.visibility = View.GONE
            item_brand.visibility = View.GONE
            item_warehouse.visibility = View.GONE
            when (this.type) {
                2 -> {
                    item_zone.visibility = View.VISIBLE
                    item_brand.visibility = View.VISIBLE
                }
                3 -> {
                    item_warehouse.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initOnClick() {
        item_zone.setOnClickListener(this@LogisticsFilterActivity)
        item_brand.setOnClickListener(this@LogisticsFilterActivity)
        item_year.setOnClickListener(this@LogisticsFilterActivity)
        item_warehouse.setOnClickListener(this@LogisticsFilterActivity)
        btn_submit.setOnClickListener(this@LogisticsFilterActivity)
        item_bill_category.setOnClickListener(this@LogisticsFilterActivity)
    }


    override fun setLayID(): Int {
        return R.layout.activity_logistics_filter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_bill_category -> {
                //选择账单类型
                DialogUtils.getInstance()
                    .showListDialog(this@LogisticsFilterActivity, items.toList(), object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(integer: Int?) {
                            // integer is the dialog's position in items. A null value would throw
                            // at the !! operator.
                            item_bill_category.setRightText(items[integer!!].name)
                            mFilter?.run{
                                this.type = items[integer!!].id
                                this.typeName = items[integer!!].name
                                // type and typeName are set before cutover is called, and
                                // updateView then redraws the rows for the new type.
                                this.cutover()
                            }
                            updateView()
                        }
                    })
            }
            R.id.item_brand -> {
                // All three pickers use request code 0. Only the result code in onActivityResult
                // tells their replies apart.
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this,0)
            }
            R.id.item_zone -> {
                //选择地区
                ARouter.getInstance().build("/App/SelectRegion").navigation(this,0)
            }
            R.id.item_warehouse -> {
                ARouter.getInstance().build("/App/SelectWarehouse2").navigation(this,0)
            }
            R.id.item_year -> {
                // item_year is handed to the picker. The filter's year is only read back from that
                // row when Submit is pressed.
                TimeSelectUtils.getInstance()
                    .showY(this@LogisticsFilterActivity, item_year, 0, 0, null)
            }
            R.id.btn_submit -> {
                //提交
                mFilter?.run {
                    // The year is taken from the row's text at submit time, so a year chosen in
                    // the picker reaches the filter only here.
                    this.year = item_year.text
                }
                val intent = Intent().apply {
                    this.putExtra("filter", mFilter)
                }
                // CHECK_LOGISTICS_FILTER_RESULT_CODE is the result code LogisticsBillActivity
                // checks before reloading.
                setResult(IntentConstant.CHECK_LOGISTICS_FILTER_RESULT_CODE, intent)
                this.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no data comes back, the filter is left unchanged.
        data?.run {
            when(resultCode){
                IntentConstant.CHECK_BRAND_RESULT_CODE->{ //品牌
                    // Each branch returns early if its extra is missing or has the wrong type, so
                    // a bad reply leaves the filter as it was. These branches set the row text
                    // directly and do not call updateView.
                    val entity = this.getSerializableExtra("bean") as? BrandEntity ?: return
                    item_brand.setRightText(entity.`val`)
                    mFilter?.run {
                        this.brand = entity.id
                        this.brandName = entity.`val`
                    }
                }
                IntentConstant.CHECK_REGION_RESULT_CODE->{ //地域
                    val entity = this.getSerializableExtra("bean") as? DepartmentEntity ?: return
                    item_zone.setRightText(entity.name)
                    mFilter?.run {
                        this.zone = entity.id
                        this.zoneName = entity.name
                    }
                }
                IntentConstant.CHECK_WAREHOUSE_RESULT_CODE->{ //仓库
                    // The warehouse picker replies under the "warehouse" key, while the brand and
                    // region pickers use "bean".
                    val entity = this.getSerializableExtra("warehouse") as? WarehouseEntity ?: return
                    item_warehouse.setRightText(entity.name)
                    mFilter?.run {
                        this.warehouse = entity.id
                        this.warehouseName = entity.name
                    }
                }
                else -> {}
            }
        }
    }
}

package com.bravedex.management.shop.view.home.sales

import android.content.Intent
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.PerformanceReportFilter
import com.bravedex.management.shop.utils.TimeSelectUtils

/**
 * Edits a copy of the report filter and returns it with result code
 * CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE on submit. Leaving any other way sets no result, so
 * the report keeps its old filter.
 */
class PerformanceReportFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    private var reportFilter = PerformanceReportFilter()
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_performance_report_filter

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // With as? and the elvis fallback, a missing or wrong extra opens the screen with a
        // default filter instead of failing.
        reportFilter = intent.getSerializableExtra("filter") as? PerformanceReportFilter ?: PerformanceReportFilter()
        setRightText(getString(R.string.reset))
        setRightTextClickListener(View.OnClickListener {
            // Reset only changes this screen. The report sees the default filter only if submit
            // follows.
            reportFilter = PerformanceReportFilter()
            updateView()
        })
        initOnClick()
        updateView()
    }


    private fun updateView() {
        reportFilter?.let {
            findViewById<ItemViewGroup>(R.id.item_zone).setRightText(it.zoneName)
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(it.brandName)
            // Shows year, a dash, then the month, using the two-digit month text stored in the
            // filter.
            findViewById<ItemViewGroup>(R.id.item_date).setRightText("${it.year}-${it.month}")
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_date).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_zone -> {
                // Both pickers use request code 0. onActivityResult tells their answers apart by
                // result code, not request code.
                ARouter.getInstance().build("/App/SelectRegion")
                    .navigation(this, 0)
            }
            R.id.item_brand -> {
                ARouter.getInstance().build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND).navigation(this, 0)
            }
            R.id.item_date -> {
                TimeSelectUtils.getInstance().showYM(this, findViewById(R.id.item_date), object : TimeSelectUtils.OnSelectCall
                {
                    // Writes only year and month, in the same yyyy and MM text the report screen
                    // uses for its first request.
                    override fun call(time: Long) {
                        reportFilter.year = TimeUtils.millis2String(time, "yyyy")
                        reportFilter.month = TimeUtils.millis2String(time, "MM")
                    }
                })
            }
            R.id.btn_submit -> {
                // checkForm decides whether the filter may leave. When it fails, the screen stays
                // open and no result is set.
                if (checkForm()) {
                    val intent = Intent().apply {
                        putExtra("filter", reportFilter)
                    }
                    setResult(IntentConstant.CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE, intent)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch sets the row text and the filter fields together, because updateView is not
        // called here. Brand and zone both arrive under "bean" but as different types, so the as?
        // cast drops a bean of the wrong type.
        if (data != null) {
            // CHECK_BRAND_RESULT_CODE: brand selected, CHECK_REGION_RESULT_CODE: zone selected
            when (resultCode) {
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                    (data.getSerializableExtra("bean") as? BrandEntity)?.let {
                        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(it.`val`)
                        reportFilter.brand = it.id
                        reportFilter.brandName = it.`val`
                    }
                }
                IntentConstant.CHECK_REGION_RESULT_CODE -> {
                    (data.getSerializableExtra("bean") as? DepartmentEntity)?.let {
                        findViewById<ItemViewGroup>(R.id.item_zone).setRightText(it.name)
                        reportFilter.zone = it.id
                        reportFilter.zoneName = it.name
                    }
                }
            }
        }

    }
}

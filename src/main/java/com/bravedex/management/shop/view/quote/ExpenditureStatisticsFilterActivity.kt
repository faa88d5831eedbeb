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
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.entity.filter.OrderQuoteFilter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.utils.DateUtil

/**
 * Filter screen for expenditure statistics. It takes an OrderQuoteFilter from the "filter" extra
 * and returns the edited copy under the same key with result code
 * CHECK_ORDER_QUOTE_FILTER_RESULT_CODE.
 */
class ExpenditureStatisticsFilterActivity : BaseActivity<Any, BasePresenter<Any>>(),
    View.OnClickListener {
    override fun initPresenter() =
        BasePresenter<Any>()


    override fun setLayID(): Int {
        return R.layout.activity_expenditure_statistics_list_filter
    }

    @JvmField
    var pageType: Int = 0
    /**
     * Every handler edits this one filter. It is replaced outright on load and on reset, so
     * handlers read the field each time and always see the current instance.
     */
    private var quoteFilter = OrderQuoteFilter()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // If the extra is missing or is not an OrderQuoteFilter, a fresh default filter is used
        // instead.
        quoteFilter =
            intent.getSerializableExtra("filter") as? OrderQuoteFilter ?: OrderQuoteFilter()
        setRightText(getString(R.string.reset))
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reset replaces the whole filter but keeps its outlayType. updateView then
                // refreshes the rows.
                val keptType = quoteFilter.outlayType
                val keptTypeName = quoteFilter.outlayTypeName
                quoteFilter = OrderQuoteFilter()
                quoteFilter.outlayType = keptType
                quoteFilter.outlayTypeName = keptTypeName
                updateView()
            }
        })
        initOnClick()
        // Runs after the listeners are set. On first load it also turns outlayType 0 into 1, so a
        // caller that passes no type gets type 1.
        updateView()
    }

    private fun updateView() {
        //保证至少有一种类型
        if (quoteFilter.outlayType == 0) {
            // Example: a fresh filter with outlayType 0 becomes type 1, with its name looked up in
            // OUTLAY_TYPE, or "" when no name is mapped.
            quoteFilter.outlayType = 1
            quoteFilter.outlayTypeName = XConstant.OUTLAY_TYPE[quoteFilter.outlayType] ?: ""
        }

        //仅类型2显示起止时间
        if (quoteFilter.outlayType == 2) {
            findViewById<ItemViewGroup>(R.id.item_bgn).visibility = View.VISIBLE
            findViewById<ItemViewGroup>(R.id.item_due).visibility = View.VISIBLE
        } else {
            findViewById<ItemViewGroup>(R.id.item_bgn).visibility = View.GONE
            findViewById<ItemViewGroup>(R.id.item_due).visibility = View.GONE
            // Clearing here stops a range passed in by the caller from surviving while the date
            // rows are hidden.
            quoteFilter.bgn = ""
            quoteFilter.due = ""
        }


        // Row labels come only from the filter's name fields, so every picker handler sets both
        // the id and its name to keep the rows and the filter in step.
        quoteFilter.run {
            findViewById<ItemViewGroup>(R.id.item_zone).setRightText(zoneName)
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brandName)
            findViewById<ItemViewGroup>(R.id.item_quote_type).setRightText(typeName)
            findViewById<ItemViewGroup>(R.id.item_vendor).setRightText(vendorName)
            findViewById<ItemViewGroup>(R.id.item_bgn).setRightText(bgn)
            findViewById<ItemViewGroup>(R.id.item_due).setRightText(due)
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_zone).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_quote_type).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_vendor).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_bgn).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_due).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_zone -> {
                // All three pickers use request code 0, so onActivityResult tells them apart by
                // result code alone.
                ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0 )
            }
            R.id.item_quote_type -> {
                selectQuoteType()
            }
            R.id.item_vendor -> {
                ARouter.getInstance().build("/App/SelectVendors").navigation(this, 0 )
            }
            R.id.item_brand -> {
                ARouter.getInstance().build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND).navigation(this, 0)
            }
            R.id.item_bgn -> {
                // The picker receives the row view, not quoteFilter. The chosen date reaches the
                // filter only when checkForm reads the row text back.
                TimeSelectUtils.getInstance()
                    .showYMD(this, findViewById(R.id.item_bgn))
            }
            R.id.item_due -> {
                TimeSelectUtils.getInstance()
                    .showYMD(this, findViewById(R.id.item_due))
            }
            R.id.btn_submit -> {
                // When validation fails, a toast is shown and the screen stays open with no result
                // set.
                if (checkForm()) {
                    val intent = Intent()
                    intent.putExtra("filter", quoteFilter)
                    setResult(IntentConstant.CHECK_ORDER_QUOTE_FILTER_RESULT_CODE, intent)
                    finish()
                }
            }
        }
    }

    override fun checkForm(): Boolean {
        // Reading the rows here is the only step that moves picked dates into the filter, so it
        // must run before the filter is returned.
        quoteFilter.bgn = findViewById<ItemViewGroup>(R.id.item_bgn).getText().toString()
        quoteFilter.due = findViewById<ItemViewGroup>(R.id.item_due).getText().toString()

        // Both empty means no date range, which is allowed. A single date is rejected: for
        // example, bgn set with due empty fails at the due check.
        if(quoteFilter.bgn.isEmpty()&& quoteFilter.due.isEmpty()){
            return true
        }

        if (quoteFilter.bgn.isEmpty()) {
            this.showToast(getString(R.string.please_select_startTime))
            return false
        }

        if (quoteFilter.due.isEmpty()) {
            this.showToast(getString(R.string.please_select_endTime))
            return false
        }
        // When DateUtil.compare returns true for the two yyyy-MM-dd strings, the range is rejected
        // with time_wrong_one.
        if (DateUtil.compare("yyyy-MM-dd", quoteFilter.bgn, quoteFilter.due)) {
            this.showToast(getString(R.string.time_wrong_one))
            return false
        }
        return true
    }

    //选择类型
    private fun selectQuoteType() {
        @Suppress("LocalVariableName") val QuoteLabels = mutableListOf<INameEntity>().apply {
            // Labels are added in the key order of QUOTE_TYPE, so list position p holds the entry
            // for keyAt(p).
            for (index in 0 until XConstant.QUOTE_TYPE.size()) {
                val k = XConstant.QUOTE_TYPE.keyAt(index)
                this.add(INameEntity(k, XConstant.QUOTE_TYPE[k]))
            }
        }
        DialogUtils.getInstance().showListDialog(this, QuoteLabels.toList(),
            object : DialogUtils.OnDialogListClickListener {
                override fun onSelect(integer: Int?) {
                    // integer is the chosen position in QuoteLabels. For example, position 1 picks
                    // the second key, and that key, not the position, is stored as type.
                    val bean = QuoteLabels[integer!!]
                    findViewById<ItemViewGroup>(R.id.item_quote_type).setRightText(bean.name)
                    quoteFilter.type = bean.id
                    quoteFilter.typeName = bean.name
                }
            })
    }

    //根据resultCode分发选择结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the picker returns no data, the filter is left as it was.
        if (data == null)
            return
        when (resultCode) {
            // Each code matches one picker started in onClick: CHECK_VENDORS_RESULT_CODE is vendor,
            // CHECK_BRAND_RESULT_CODE is brand, CHECK_REGION_RESULT_CODE is zone.
            IntentConstant.CHECK_VENDORS_RESULT_CODE -> {
               // A missing or differently typed "bean" ends the handler without touching the row
               // or the filter.
               val vendor = data.getSerializableExtra("bean") as? VendorSimpleEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_vendor).setRightText(vendor.name)
                quoteFilter.vendor = vendor.id
                quoteFilter.vendorName = vendor.name
            }
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                val brand = data.getSerializableExtra("bean") as? BrandEntity ?: return
                // BrandEntity keeps its display text in val, which needs backticks because val is
                // a Kotlin keyword.
                findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brand.`val`)
                quoteFilter.brand = brand.id
                quoteFilter.brandName = brand.`val`
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {

               val bean = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_zone).setRightText(bean.name)
                quoteFilter.zone = bean.id
                quoteFilter.zoneName = bean.name
            }
        }
    }


}

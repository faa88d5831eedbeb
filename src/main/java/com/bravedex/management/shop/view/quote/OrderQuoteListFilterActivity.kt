/*
 * Lets the user edit an OrderQuoteFilter and hands it back to the calling screen. The filter
 * arrives in the "filter" extra and each of its display fields is shown in a row. It changes in
 * three ways: list dialogs for type and status, routed pickers for brand, vendor and region whose
 * answers land in onActivityResult, and date pickers bound to item_bgn and item_due. Dates reach
 * the filter only when submit runs checkForm, which copies them from the rows. Only a passing
 * check returns the filter and closes the screen.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.entity.filter.OrderQuoteFilter
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.utils.strConvertArray
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_order_quote_list_filter.*

/**
 * 报价单筛选
 */
class OrderQuoteListFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    // The one mutable filter shared by every handler. It is replaced as a whole on load and on
    // reset, so handlers must read this property rather than keep an earlier instance.
    private var quoteFilter = OrderQuoteFilter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // A missing extra, or one that is not an OrderQuoteFilter, falls back to an empty filter
        // instead of failing the cast.
        quoteFilter = intent.getSerializableExtra("filter") as? OrderQuoteFilter ?: OrderQuoteFilter()
        setRightText(getString(R.string.reset))
        setRightTextClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Reset swaps in a fresh filter and redraws all seven rows from it. This also
                // clears the date texts that checkForm later reads.
                quoteFilter = OrderQuoteFilter()
                updateView()
            }
        })
        initOnClick()
        updateView()
    }

    // Pushes each display field of the current filter into its row, including the raw bgn and due
    // strings.
    private fun updateView() {
        quoteFilter?.let {
            item_zone.setRightText(it.zoneName)
            item_brand.setRightText(it.brandName)
            item_quote_type.setRightText(it.typeName)
            item_quote_status.setRightText(it.statusName)
            item_vendor.setRightText(it.vendorName)
            item_bgn.setRightText(it.bgn)
            item_due.setRightText(it.due)
        }
    }

    private fun initOnClick() {
        item_zone.setOnClickListener(this)
        item_brand.setOnClickListener(this)
        item_quote_type.setOnClickListener(this)
        item_quote_status.setOnClickListener(this)
        item_vendor.setOnClickListener(this)
        item_bgn.setOnClickListener(this)
        item_due.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The picker is handed the row view itself. The chosen date is not stored in
            // quoteFilter here; checkForm reads it back from the row text.
            R.id.item_bgn -> TimeSelectUtils.getInstance().showYMD(this, item_bgn)
            R.id.item_due -> TimeSelectUtils.getInstance().showYMD(this, item_due)
            // The brand, vendor and region pickers all use request code 0, so onActivityResult
            // tells them apart by result code alone.
            R.id.item_brand -> ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this, 0)
            R.id.item_quote_status -> selectQuoteStatus()
            R.id.item_quote_type -> selectQuoteType()
            R.id.item_vendor -> ARouter.getInstance().build("/App/SelectVendors").navigation(this , 0)
            R.id.item_zone -> ARouter.getInstance().build("/App/SelectRegion").navigation(this,0)
            R.id.btn_submit -> {
                if (checkForm()){
                    val intent = Intent()
                    intent.putExtra("filter",quoteFilter)
                    // The caller reads the edited filter back under result code
                    // CHECK_ORDER_QUOTE_FILTER_RESULT_CODE and the "filter" extra.
                    setResult(IntentConstant.CHECK_ORDER_QUOTE_FILTER_RESULT_CODE,intent)
                    finish()
                }
            }
        }
    }
    // Copies the date row texts into the filter first, so even a refused check leaves bgn and due
    // updated. Both empty passes. Exactly one empty is refused with a toast naming the missing
    // end; for example, bgn set with due empty fails at the end-time check.
    override fun checkForm(): Boolean {
        quoteFilter.bgn = item_bgn.text.toString()
        quoteFilter.due = item_due.text.toString()

        //如果未筛选时间，则直接返回
        if (isEmpty(quoteFilter.bgn) && isEmpty(quoteFilter.due)){
            return true
        }
        if (isEmpty(quoteFilter.bgn)){
            val msg: String = getString(R.string.please_select_startTime)
            this.showToast(msg)
            return false
        }
        if (isEmpty(quoteFilter.due)){
            val msg: String = getString(R.string.please_select_endTime)
            this.showToast(msg)
            return false
        }
        // When DateUtil.compare returns true for the two dates read in yyyy-MM-dd form, the range
        // is refused with the time_wrong_one message.
        if (DateUtil.compare("yyyy-MM-dd",quoteFilter.bgn,quoteFilter.due)){
            val msg: String = getString(R.string.time_wrong_one)
            this.showToast(msg)
            return false
        }
        return true
    }

    // The dialog lists the same array that position indexes, so the chosen position maps straight
    // to its entity. The row text and both type fields update at once, before submit.
    private fun selectQuoteType() {
        val types = strConvertArray(XConstant.QUOTE_TYPE)
        DialogUtils.getInstance().showListDialog(this, types.toList(), object : DialogUtils.OnDialogListClickListener {
            override fun onSelect(position: Int) {
                val entity = types[position]
                item_quote_type.setRightText(entity.name)
                quoteFilter.type = entity.id
                quoteFilter.typeName = entity.name
            }
        })
    }

    // Same flow as the type picker, fed by statusConvertArray over the status constant and writing
    // status and statusName.
    private fun selectQuoteStatus() {
        val statusItems = statusConvertArray(XConstant.S_QUOTE_STATUS)
        DialogUtils.getInstance().showListDialog(this, statusItems.toList(), object : DialogUtils.OnDialogListClickListener {
            override fun onSelect(position: Int) {
                val entity = statusItems[position]
                item_quote_status.setRightText(entity.name)
                quoteFilter.status = entity.id
                quoteFilter.statusName = entity.name
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Only result codes CHECK_VENDORS_RESULT_CODE, CHECK_REGION_RESULT_CODE and
            // CHECK_BRAND_RESULT_CODE are handled. Other codes, or a null intent, leave the filter
            // unchanged.
            when (resultCode) {
                IntentConstant.CHECK_VENDORS_RESULT_CODE -> { // 选择供应商
                    // A missing or mistyped bean skips the update. The region and brand branches
                    // reach the same end by returning from let.
                    val bean = it.getSerializableExtra("bean") as? VendorSimpleEntity
                    bean?.let {
                        item_vendor.setRightText(bean.name)
                        quoteFilter.vendor = bean.id
                        quoteFilter.vendorName = bean.name
                    }
                }
                //项目区域 ，使用公司部门以返回的实体
                IntentConstant.CHECK_REGION_RESULT_CODE -> { //选择项目区域
                    val bean = it.getSerializableExtra("bean") as? DepartmentEntity ?: return@let
                    item_zone.setRightText(bean.name)
                    quoteFilter.zone = bean.id
                    quoteFilter.zoneName = bean.name
                }
                IntentConstant.CHECK_BRAND_RESULT_CODE -> { //选择品牌返回
                    val bean = it.getSerializableExtra("bean") as? BrandEntity ?: return@let
                    // The brand's label is its `val` property, used both for the row and for
                    // brandName, while id goes into brand.
                    item_brand.setRightText(bean.`val`)
                    quoteFilter.brand = bean.id
                    quoteFilter.brandName = bean.`val`
                }
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_order_quote_list_filter
    }
}

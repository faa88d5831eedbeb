/*
 * Lets the user build a logistics inquiry filter from brand, zone, status and a date range, then
 * hands it back to the caller. mFilter arrives through the injector from the "filter" extra and
 * may be null, so every write uses ?. and checkForm recreates the filter when it is missing. Brand
 * and zone come back from other pages through onActivityResult, status comes from a fixed list
 * dialog, and dates come from pickers that fill the rows. Submit runs checkForm, which copies the
 * row dates into mFilter, and then returns the filter.
 */
package com.bravedex.management.shop.view.home.logistics

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.LogisticsInquiryFilter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_logistics_inquiry_filter.*

/**
 * 物流查询筛选页
 */
class LogisticsInquiryFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    @JvmField
    var mFilter: LogisticsInquiryFilter? = LogisticsInquiryFilter()
    // Status choices for the dialog; its position indexes this list, so picking the third entry
    // stores id 5, not 3.
    val items: MutableList<INameEntity> = arrayListOf()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_inquiry_filter
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        initOnClick()
        setRightText(getString(R.string.reset))
        // Reset replaces the whole filter, a null one included, and repaints the rows from it.
        setRightTextClickListener(View.OnClickListener {
            mFilter = LogisticsInquiryFilter()
            updateView()
        })
        items.apply {
            clear()
            add(INameEntity(1, "待取件"))
            add(INameEntity(2, "配送中"))
            add(INameEntity(5, "已签收"))
        }
        updateView()
    }

    private fun updateView() {
        // With no filter the rows keep whatever they already show.
        if (mFilter == null) return
        item_brand.rightText = mFilter?.brandName
        item_zone.rightText = mFilter?.zoneName
        item_status.rightText = mFilter?.statusName
        item_bgn.rightText = mFilter?.bgn
        item_due.rightText = mFilter?.due
    }

    private fun initOnClick() {
        item_brand.setOnClickListener(this)
        item_zone.setOnClickListener(this)
        item_status.setOnClickListener(this)
        item_bgn.setOnClickListener(this)
        item_due.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // checkForm copies the dates shown on the rows into mFilter before checking them.
                if (!checkForm()) return
                val intent = Intent()
                intent.putExtra("filter", mFilter)
                // The filter goes back under the same "filter" key it was read from, with result
                // code CHECK_LOGISTICS_INQUIRY_FILTER_RESULT_CODE.
                setResult(IntentConstant.CHECK_LOGISTICS_INQUIRY_FILTER_RESULT_CODE, intent)
                finish()
            }
            R.id.item_status -> {
                DialogUtils.getInstance().showListDialog(this, items.toList(), object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(position: Int) {
                        items[position]?.let {
                            item_status.rightText = it.name
                            mFilter?.status = it.id
                            mFilter?.statusName = it.name
                        }

                    }
                })
            }
            R.id.item_bgn -> {
                TimeSelectUtils.getInstance().showYMD(this, item_bgn)
            }
            // The shared select page gets type 1, and its pick returns as result code
            // CHECK_BRAND_RESULT_CODE.
            R.id.item_brand -> ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this, 0)

            R.id.item_due -> {
                TimeSelectUtils.getInstance().showYMD(this, item_due)
            }
            // The picked region returns as result code CHECK_REGION_RESULT_CODE.
            R.id.item_zone -> ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0)

        }
    }

    // Writes the row dates into mFilter before any check, so a rejected form still leaves them
    // there. An empty end date fails, while a start date is not required. A true DateUtil.compare
    // result for the pair, read as yyyy-MM-dd, rejects the range with the time_wrong_one message.
    override fun checkForm(): Boolean {
        if (mFilter == null) mFilter = LogisticsInquiryFilter()
        mFilter?.bgn = item_bgn.text
        mFilter?.due = item_due.text
        if (isEmpty(mFilter?.due)) {
            showToast(getString(R.string.please_select_endTime))
            return false
        }
        if (DateUtil.compare("yyyy-MM-dd", mFilter?.bgn, mFilter?.due)) {
            showToast(getString(R.string.time_wrong_one))
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Both pages were opened with request code 0, so only the result code tells a brand pick
        // from a region pick; other codes are ignored.
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                val entity = data.getSerializableExtra("bean") as? BrandEntity ?: return
                // A brand's label is its `val`, used for both the row text and brandName.
                item_brand.rightText = entity.`val`
                mFilter?.brand = entity.id
                mFilter?.brandName = entity.`val`
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                // A missing or wrongly typed "bean" leaves the row and the filter as they were.
                val entity = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                item_zone.rightText = entity.name
                mFilter?.zone = entity.id
                mFilter?.zoneName = entity.name
            }
        }
    }
}

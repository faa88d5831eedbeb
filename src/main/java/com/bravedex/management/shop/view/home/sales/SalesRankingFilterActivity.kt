/*
 * Edits a SalesRankingFilter for the sales ranking page and returns it as an activity result. It
 * starts from the filter passed in, or a default one, and shows its values in the form rows. The
 * focus switch, the type list dialog, the date picker and the zone and brand picker pages each
 * update one working copy. Reset swaps in a default filter and redraws the rows; submit sends the
 * working copy back under the filter extra and closes the page.
 */
package com.bravedex.management.shop.view.home.sales

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.SalesRankingFilter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_sales_ranking_filter.*

@Route(path = "/App/SalesRankingFilter")
class SalesRankingFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_sales_ranking_filter
    }

    // Working copy that every picker writes to; it leaves this page only on submit.
    private var rankingFilter = SalesRankingFilter()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))

        // Anything other than a SalesRankingFilter, including a missing extra, gives a default
        // filter.
        val e = intent.getSerializableExtra("filter")

        rankingFilter = if (e is SalesRankingFilter) {
            e
        } else {
            SalesRankingFilter()
        }

        setRightText(getString(R.string.reset))
        setRightTextClickListener {
            rankingFilter = SalesRankingFilter()
            updateView()
        }


        // Listeners are attached before updateView, so setting focus.isChecked there fires the
        // focus listener when the state changes. For a focused filter this clears the brand and
        // hides the brand row.
        initOnClick()
        updateView()
    }

    private fun updateView() {
        val f = rankingFilter
        focus.isChecked = f.focus == 1
        item_zone.setRightText(f.zoneName)
        item_brand.setRightText(f.brandName)
        // Shows year and month joined by a dash; the date picker stores the month as two digits.
        item_date.setRightText("${f.year}-${f.month}")
        // ratio indexes the two-entry type array, so only 0 and 1 can be shown; selectType stores
        // only one of those.
        item_type.setRightText(type[f.ratio])
    }

    private fun initOnClick() {
        item_type.setOnClickListener(this)
        item_zone.setOnClickListener(this)
        item_brand.setOnClickListener(this)
        item_date.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        // Focus and brand exclude each other: turning focus on sets brand to 0 and blanks its
        // name, while turning it off only shows the row again, with the brand still empty.
        focus.setOnCheckedChangeListener { buttonView, isChecked ->
            rankingFilter.focus = if (isChecked) 1 else 0

            if (isChecked) {
                item_brand.visibility = View.GONE
                rankingFilter.brand = 0
                rankingFilter.brandName = ""
            } else {
                item_brand.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_type -> {
                selectType()
            }
            R.id.item_zone -> {
                // Both pickers use request code 0. Their replies are told apart by result code,
                // CHECK_BRAND_RESULT_CODE for a brand and CHECK_REGION_RESULT_CODE for a zone.
                ARouter.getInstance().build("/App/SelectRegion")
                        .navigation(this, 0)
            }
            R.id.item_brand -> {
                ARouter.getInstance().build("/App/ShopCommonSelect")
                        .withInt("type", PageConstant.BRAND)
                        .navigation(this, 0)
            }
            R.id.item_date -> {
                // The callback sets only year and month in the filter; it does not set the date
                // row's text.
                TimeSelectUtils.getInstance().showYM(this, item_date, object : TimeSelectUtils.OnSelectCall {
                    override fun call(time: Long) {
                        // Both parts come from the same picked instant, formatted as a four-digit
                        // year and a two-digit month.
                        rankingFilter.year = TimeUtils.millis2String(time, "yyyy")
                        rankingFilter.month = TimeUtils.millis2String(time, "MM")
                    }
                })
            }
            R.id.btn_submit -> {
                // Nothing is returned unless checkForm() passes; leaving by back returns no filter
                // result code, so the ranking page keeps its filter.
                if (checkForm()) {
                    val intent = Intent()
                    intent.putExtra("filter", rankingFilter)
                    // CHECK_SALES_RANKING_FILTER_RESULT_CODE is the result code the ranking page
                    // checks for.
                    setResult(IntentConstant.CHECK_SALES_RANKING_FILTER_RESULT_CODE, intent)
                    finish()
                }
            }
        }
    }

    private fun selectType() {
        DialogUtils.getInstance().showListDialog(this, type, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                item_type.setRightText(type[i])
                // Stores the list index, 0 or 1, which the ranking page sends as ratio.
                rankingFilter.ratio = i
            }
        })
    }

    private var type = arrayOf("销售额", "完成比例")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replies without data are ignored, and an extra of the wrong type is skipped by the safe
        // casts below.
        if (data != null) {
            when (resultCode) {
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                    val brand = data.getSerializableExtra("bean") as? BrandEntity
                    brand?.let {
                        item_brand.setRightText(brand.`val`)
                        // Both id and name are kept: the id is what the ranking page sends, and
                        // the name is shown again by updateView.
                        rankingFilter.brand = brand.id
                        rankingFilter.brandName = brand.`val`
                    }
                }
                IntentConstant.CHECK_REGION_RESULT_CODE -> {
                    val company = data.getSerializableExtra("bean") as? DepartmentEntity
                    company?.let {
                        item_zone.setRightText(company.name)
                        rankingFilter.zone = company.id
                        rankingFilter.zoneName = company.name
                    }
                }
            }
        }
    }
}

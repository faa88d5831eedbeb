package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.filter.ProjectOverViewFilter
import com.bravedex.management.shop.utils.strConvertArray
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_project_overview_filter.*

/**
 * 项目概况筛选器
 */
class ProjectOverviewFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    //筛选实体
    private var overViewFilter = ProjectOverViewFilter()

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // A missing extra, or one that is not a ProjectOverViewFilter, falls back to an empty
        // filter instead of failing the cast.
        overViewFilter = intent.getSerializableExtra("filter") as? ProjectOverViewFilter ?: ProjectOverViewFilter()
        initOnClick()
        initView()
    }

    private fun initOnClick() {
        item_bgn.setOnClickListener(this)
        item_due.setOnClickListener(this)
        item_type.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    private fun initView() {
        with(overViewFilter) {
            item_bgn.setRightText(bgn)
            item_due.setRightText(due)
            item_type.setRightText(typeName)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                // When checkForm fails, the activity stays open with its toast and nothing is
                // returned.
                if (checkForm()) {
                    with(Intent()) {
                        putExtra("filter", overViewFilter)
                        // Result code CHECK_OVERVIEW_FILTER_RESULT_CODE marks a returned overview
                        // filter; the filter goes back under the same "filter" key it arrived with.
                        setResult(IntentConstant.CHECK_OVERVIEW_FILTER_RESULT_CODE, this)
                        finish()
                    }
                }
            }

            R.id.item_bgn ->  //开始时间
                TimeSelectUtils.getInstance().showYMD(this, item_bgn)

            R.id.item_due ->  //结束时间
                TimeSelectUtils.getInstance().showYMD(this, item_due)

            R.id.item_type ->  //项目类型
                selectType()
        }
    }

    private var types: MutableList<INameEntity>? = null

    fun selectType() {
        // The list is built only on the first tap and then cached, so repeated taps never insert a
        // second "所有项目" entry at index 0.
        if (types == null) {
            types = XConstant.QUOTE_PROJECT_TYPE.strConvertArray()
            // The entry with id 0 goes first, so dialog position 0 means all types and position i
            // maps to parsed entry i-1.
            types?.add(0, INameEntity(0, "所有项目"))
        }

        if (types != null) {
            DialogUtils.getInstance().showListDialog(this, types!!, object : DialogUtils.OnDialogListClickListener {
                override fun onSelect(isSelect: Int?) {
                    // isSelect is a position in the cached types list. The item shows that entry's
                    // name, and the filter stores its id.
                    item_type.setRightText(types!![isSelect!!].name)
                    overViewFilter.type = types!![isSelect].id
                }
            })
        }
    }

    override fun checkForm(): Boolean {
        with(overViewFilter) {
            // The date is read from the item text rather than from a picker callback. A failed
            // check can still leave bgn updated, or bgn and due both updated, in the filter.
            overViewFilter.bgn = item_bgn.text.toString()
            if (isEmpty(overViewFilter.bgn)) {
                //请选择开始时间
                this@ProjectOverviewFilterActivity.showToast(getString(R.string.please_select_startTime))
                return false
            }

            overViewFilter.due = item_due.text.toString()
            if (isEmpty(overViewFilter.due)) {
                //请选择结束时间
                this@ProjectOverviewFilterActivity.showToast(getString(R.string.please_select_endTime))
                return false
            }

            // Both strings are compared with the yyyy-MM-dd pattern, and a true result rejects the
            // form.
            if (DateUtil.compare("yyyy-MM-dd", overViewFilter.bgn, overViewFilter.due)) {
                //开始时间比结束时间大 数据错误
                this@ProjectOverviewFilterActivity.showToast(getString(R.string.time_wrong_one))
                return false
            }
        }

        return true
    }

    override fun setLayID(): Int = R.layout.activity_project_overview_filter
}

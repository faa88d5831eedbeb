/*
 * Lets the user build a complaints filter from zone, status and a start and end date, then hands
 * it back to the caller. The filter arrives under the "filter" extra, or starts empty, and
 * mComplaintsFilter is the one state every handler edits. The status dialog and the region result
 * write to both the row and the filter. The date pickers write only to their rows, so checking
 * copies the dates in on submit. updateView repaints all four rows from the filter after load and
 * after reset.
 */
package com.bravedex.management.shop.view.home.logistics

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.ComplaintsFilter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_logistics_complaints_list_filter.*

/**
 * 物流投诉筛选页
 */
class LogisticsComplaintsListFilterActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    // Replaced by a new object on load and on reset, and changed field by field otherwise, so
    // listeners read the field each time rather than holding a reference.
    var mComplaintsFilter: ComplaintsFilter = ComplaintsFilter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_complaints_list_filter
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        // A missing extra, or one of another type, falls back to an empty filter instead of
        // failing.
        mComplaintsFilter = intent.getSerializableExtra("filter") as? ComplaintsFilter ?: ComplaintsFilter()
        setRightText(getString(R.string.reset))
        // Reset discards every selection, dates included, by replacing the filter and repainting
        // the rows; nothing is returned to the caller until submit.
        setRightTextClickListener(View.OnClickListener {
            mComplaintsFilter = ComplaintsFilter()
            updateView()
        })
        initOnClick()
        updateView()
    }

    private fun updateView() {
        item_zone.rightText = mComplaintsFilter.zoneName
        item_status.rightText = mComplaintsFilter.statusName
        item_bgn.rightText = mComplaintsFilter.bgn
        item_due.rightText = mComplaintsFilter.due
    }

    private fun initOnClick() {
        item_zone.setOnClickListener(this)
        item_status.setOnClickListener(this)
        item_bgn.setOnClickListener(this)
        item_due.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                if (!checking()) return
                val intent = Intent()
                intent.putExtra("filter", mComplaintsFilter)
                // The filter goes back under the same "filter" key it was read from, with result
                // code CHECK_COMPLAINTS_FILTER_RESULT_CODE.
                setResult(IntentConstant.CHECK_COMPLAINTS_FILTER_RESULT_CODE, intent)
                finish()
            }
            R.id.item_status -> selectStatus()
            R.id.item_bgn -> {
                // The picker is handed the row itself, so the chosen date shows there but is not
                // stored in the filter until checking runs.
                TimeSelectUtils.getInstance().showYMD(this, item_bgn)
            }
            R.id.item_due -> {
                TimeSelectUtils.getInstance().showYMD(this, item_due)
            }
            R.id.item_zone -> {
                // Request code 0 is never checked later; onActivityResult tells results apart by
                // result code only.
                ARouter.getInstance().build("/App/SelectRegion").navigation(this, 0)
            }
        }
    }

    // Accepts both dates empty or both set; exactly one set shows a toast and returns false before
    // anything is stored, so a rejected submit leaves the filter's dates as they were. Example:
    // start chosen and end blank gives the end-time toast and false.
    private fun checking(): Boolean {
        val bgn = item_bgn.text
        val due = item_due.text
        if (isEmpty(bgn) && isEmpty(due)) {
            //都是空
            //没问题
        } else if (isEmpty(bgn)) {
            this.showToast("请选择开始时间")
            return false
        } else if (isEmpty(due)) {
            this.showToast("请选择结束时间")
            return false
        }
        // Reached only when both dates are empty or both set; empty values are copied too, which
        // clears any dates the filter came in with.
        mComplaintsFilter.bgn = bgn
        mComplaintsFilter.due = due
        return true
    }

    /**
     * 选择状态
     */
    private fun selectStatus() {
        // Rebuilt on each tap from COMPLAINT_STATUS, pairing each key with its text, so the id
        // stored on selection is the key and not the list position.
        val items = ArrayList<INameEntity>()
        for (i in 0 until XConstant.COMPLAINT_STATUS.size()) {
            val key = XConstant.COMPLAINT_STATUS.keyAt(i)
            items.add(INameEntity(key, XConstant.COMPLAINT_STATUS[key].text))
        }
        DialogUtils.getInstance()
                .showListDialog(this, items.toList(), object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(position: Int) {
                        // position indexes items, the same list that was handed to the dialog.
                        val entity = items[position]
                        item_status.rightText = entity.name
                        mComplaintsFilter.status = entity.id
                        mComplaintsFilter.statusName = entity.name
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data changes nothing.
        if (data == null) return
        when (resultCode) {
            // Result code CHECK_REGION_RESULT_CODE carries the picked region as a DepartmentEntity
            // under "bean"; other codes are ignored.
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                val departmentEntity = data.getSerializableExtra("bean") as? DepartmentEntity
                // A missing or wrongly typed "bean" leaves the row and the filter untouched.
                departmentEntity ?: return
                item_zone.rightText = departmentEntity.name
                mComplaintsFilter.zone = departmentEntity.id
                mComplaintsFilter.zoneName = departmentEntity.name
            }
        }
    }
}

/*
 * Lets the user pick an acceptance status and returns it as a filter to the calling screen. The
 * filter arrives by injection into mFilter. The status row opens a three-choice dialog that writes
 * the chosen index and label back into mFilter, and the toolbar's right action resets it to "all".
 * Submit returns mFilter under the "filter" extra with the result code AcceptanceReportsActivity
 * checks for.
 */
package com.bravedex.management.shop.view.acceptance

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.filter.InspectionReportFilter
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * 搜索验收报告
 */
class AcceptanceReportsFilterActivity :BaseActivity<Any,BasePresenter<Any>>(),View.OnClickListener{
    override fun setLayID(): Int {
        return R.layout.activity_acceptance_reports_filter
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // Reset builds a fresh filter, so it also works when none was passed in; status 0 is
            // the "all" choice.
            mFilter = InspectionReportFilter()
            mFilter?.status = 0
            mFilter?.statusName = getString(R.string.all)
            updateView()
        })

        initOnClick()
        updateView()
    }

    /**
     * Stays null when the caller passed no filter. In that case the status label starts empty, a
     * dialog pick changes only the label, and submit returns a null extra.
     */
    @JvmField
    var mFilter: InspectionReportFilter ?= null

    private fun updateView(){
        mFilter?.run {
            findViewById<ItemViewGroup>(R.id.item_status).setRightText(statusName)
        }
    }

    private fun initOnClick(){
        findViewById<ItemViewGroup>(R.id.item_status).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_submit->{
                val intent=Intent()
                intent.putExtra("filter",mFilter)
                // CHECK_INSPECTION_REPORT_FILTER_RESULT_CODE is the result code
                // AcceptanceReportsActivity checks for.
                setResult(IntentConstant.CHECK_INSPECTION_REPORT_FILTER_RESULT_CODE,intent)
                finish()
            }
            R.id.item_status->{
                var i=0
                mFilter?.run {
                    // The status doubles as the dialog index: 0 is all, 1 qualified and 2
                    // unqualified. For example, a stored status of 2 preselects "unqualified",
                    // while 3 or more falls back to index 0.
                    if (status<3) i=status
                }
                val items= arrayOf(getString(R.string.all),
                    getString(R.string.qualifiedInspection),getString(R.string.unqualifiedInspection))
                // Inside the lambda, i shadows the preselection index and holds the clicked
                // position, which is stored directly as the status.
                DialogUtils.getInstance().showSingleSelectionDialog(this, items,i, DialogInterface.OnClickListener { di, i ->
                    findViewById<ItemViewGroup>(R.id.item_status).setRightText(items[i])
                    mFilter?.status = i
                    mFilter?.statusName = items[i]
                    di.dismiss()
                })
            }
        }
    }
}

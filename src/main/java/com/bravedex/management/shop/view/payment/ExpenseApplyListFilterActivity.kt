/*
 * Edits an ExpenseApplyListFilter and returns it to the screen that opened this one. The screen
 * starts from the "filter" extra, or from a new filter if there is none. Department is chosen in a
 * separate picker screen whose answer arrives in onActivityResult. Payment status is chosen from a
 * list dialog built from PAYMENT_STATUS. Reset and both pickers only change the local mFilter;
 * nothing goes back to the caller until submit sets the result and finishes.
 */
package com.bravedex.management.shop.view.payment

import android.content.Intent
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.ExpenseApplyListFilter
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils

class ExpenseApplyListFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Holds both the ids that filter the query and the names shown on the two rows, and both are
     * kept in step on every change.
     */
    var mFilter:ExpenseApplyListFilter = ExpenseApplyListFilter()
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        setRightTextClickListener (View.OnClickListener {
            // Reset swaps in a fresh filter and redraws the rows, but the caller keeps its old
            // filter unless submit is pressed afterwards.
            mFilter = ExpenseApplyListFilter()
            updateView()
        })
        (intent.getSerializableExtra("filter") as? ExpenseApplyListFilter)?.let {
            mFilter = it
        }?:run {
            mFilter = ExpenseApplyListFilter()
        }

        initOnClick()
        updateView()
    }
    /**
     * Redraws both rows from the stored names, which is needed after the filter object is
     * replaced.
     */
    private fun updateView() {
        if (mFilter != null){
            findViewById<ItemViewGroup>(R.id.item_department).setRightText(mFilter.departmentName)
            findViewById<ItemViewGroup>(R.id.item_status).setRightText(mFilter.statusName)
        }
    }


    private fun initOnClick() {
        //部门
        findViewById<ItemViewGroup>(R.id.item_department).setOnClickListener{
            // Opens the department picker with request code 0. The chosen department comes back
            // through onActivityResult.
            ARouter.getInstance().build("/App/SelectDepartment")
                .navigation(this,0)
        }
        //付款状态
        findViewById<ItemViewGroup>(R.id.item_status).setOnClickListener{
            // The dialog shows these items in order, so the selected position indexes the same
            // array for the name and the id.
            val items = XConstant.PAYMENT_STATUS.statusConvertArray()
            DialogUtils.getInstance().showListDialog(this,items.toList(),object :
                DialogUtils.OnDialogListClickListener {
                override fun onSelect(position: Int?) {
                    findViewById<ItemViewGroup>(R.id.item_status).setRightText(items[position!!].name)
                    mFilter.status = items[position].id
                    mFilter.statusName = items[position].name

                }
            })
        }
        // Returns the filter as it stands now, including any changes not yet shown elsewhere.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val intent = Intent()
            intent.putExtra("filter",mFilter)
            // CHECK_PAYMENT_FILTER_RESULT_CODE must match the code ExpenseApplyListActivity checks
            // before it reloads.
            setResult(IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE,intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_DEPARTMENT_RESULT_CODE is the result code expected from the department picker
        // launched above.
        if(resultCode  == IntentConstant.CHECK_DEPARTMENT_RESULT_CODE && data != null ){
            (data.getSerializableExtra("department") as? DepartmentEntity)?.let {
                // Stores both the id that goes into the request and the name that is displayed,
                // then updates the row directly.
                mFilter.department = it.id
                mFilter.departmentName = it.name
                findViewById<ItemViewGroup>(R.id.item_department).setRightText(it.name)
            }
        }
    }


    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()

    }

    override fun setLayID(): Int {
        return R.layout.activity_expense_apply_list_filter
    }
}

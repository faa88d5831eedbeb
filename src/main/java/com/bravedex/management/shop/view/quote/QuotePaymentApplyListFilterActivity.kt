/*
 * Lets the user edit a payment list filter and returns it to the calling screen. The filter
 * arrives as the "filter" extra, or as a fresh one if that extra is absent. The department is
 * chosen on a separate screen whose result lands in onActivityResult, while the status is picked
 * in a list dialog; each choice is written to mFilter and to its row. Nothing goes back to the
 * caller until submit, and reset only replaces mFilter on this screen.
 */
package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.PaymentApplyListFilter
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_quote_payment_apply_list_filter.*

@Route(path = "/App/QuotePaymentApplyListFilter")
class QuotePaymentApplyListFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()
    override fun setLayID(): Int = R.layout.activity_quote_payment_apply_list_filter
    var mFilter = PaymentApplyListFilter()
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        setRightTextClickListener(View.OnClickListener {
            //清空筛选
            mFilter = PaymentApplyListFilter()
            updateView()
        })

        // A missing extra, or one of another type, falls back to an empty filter.
        mFilter = intent.getSerializableExtra("filter") as? PaymentApplyListFilter ?: PaymentApplyListFilter()

        initOnClick()
        updateView()
    }

    // Shows the stored department and status names; after a reset these are whatever a new
    // PaymentApplyListFilter holds.
    private fun updateView() {
        mFilter?.apply {
            item_department.setRightText(mFilter?.departmentName)
            item_status.setRightText(mFilter?.statusName)
        }
    }

    private fun initOnClick() {
        item_department.setOnClickListener(View.OnClickListener {
            //选择的部门
            ARouter.getInstance().build("/App/SelectDepartment")
                .navigation(this@QuotePaymentApplyListFilterActivity, 0)
        })

        item_status.setOnClickListener(View.OnClickListener {
            //选择状态
            val statuss = statusConvertArray(XConstant.PAYMENT_STATUS)
            DialogUtils.getInstance()
                .showListDialog(this@QuotePaymentApplyListFilterActivity, statuss.toList(),
                    object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(which: Int) {
                            item_status.setRightText(statuss[which].name)
                            mFilter?.status = statuss[which].id
                            mFilter?.statusName = statuss[which].name
                        }
                    })
        })

        btn_submit.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            // Returns the whole filter, including fields that were not changed, under the "filter"
            // key that the list screen reads.
            intent.putExtra("filter", mFilter)
            // CHECK_PAYMENT_FILTER_RESULT_CODE must match the result code that
            // QuotePaymentApplyListActivity checks, or the new filter is ignored.
            setResult(IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE, intent)
            finish()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The department picker is expected to return result code CHECK_DEPARTMENT_RESULT_CODE. The
        // request code is not checked.
        if (data != null && resultCode == IntentConstant.CHECK_DEPARTMENT_RESULT_CODE) {
            (data.getSerializableExtra("department") as? DepartmentEntity)?.let { department ->
                mFilter?.department = department.id
                // Stores the id for requests and the name for display, and updates the row
                // directly instead of going through updateView.
                mFilter?.departmentName = department.name
                item_department.setRightText(department.name)
            }
        }
    }
}

package com.bravedex.management.shop.view.payment

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.PaymentApplyListFilter
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_payment_apply_list_filter.*

class PaymentApplyListFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Holds both the values sent in the query and the names shown on the rows; each selection
    // updates its pair together so they match.
    var mFilter: PaymentApplyListFilter = PaymentApplyListFilter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_payment_apply_list_filter
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        setRightTextClickListener( object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Only the local state and labels are reset; the list screen sees the defaults
                // only after submit.
                mFilter = PaymentApplyListFilter()
                updateView()
            }
        })
        var filter = intent.getSerializableExtra("filter") as? PaymentApplyListFilter
        // Falls back to a default filter when the extra is missing or of another type, so mFilter
        // is never null.
        mFilter = filter ?: run { PaymentApplyListFilter() }
        initOnClick()
        updateView()
    }

    private fun updateView() {
        // mFilter is non-null, so this block always runs; it redraws all three rows from the names
        // stored in the filter.
        mFilter?.let {
            item_department.setRightText(it.departmentName)
            item_status.setRightText(it.statusName)
            item_type.setRightText(it.typeName)
        }
    }

    private fun initOnClick() {
        item_department.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Starts the department picker for a result with request code 0; the choice comes
                // back in onActivityResult.
                ARouter.getInstance().build("/App/SelectDepartment").navigation(this@PaymentApplyListFilterActivity, 0)
            }
        })
        item_status.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var map = XConstant.PAYMENT_STATUS
                // Turns the status map into an array of id/name entries; the dialog shows them in
                // this order, so which indexes straight into this array.
                var list = statusConvertArray(map)
                DialogUtils.getInstance().showListDialog(
                    this@PaymentApplyListFilterActivity,
                    list.toList(),
                    object: DialogUtils.OnDialogListClickListener {
                        override fun onSelect(which: Int) {
                            item_status.setRightText(list[which].name)
                            // Stores the id for the query and the name for the label; the list
                            // screen sends this id as its status parameter.
                            mFilter.status = list[which].id
                            mFilter.statusName = list[which].name
                        }
                    }
                )
            }
        })
        item_type.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var list = mutableListOf<INameEntity>()
                // Two fixed choices with ids 0 and 1; the chosen id goes into type, which the list
                // screen sends as vendor.
                list.add(INameEntity(0,"其他付款申请"))
                list.add(INameEntity(1,"装修付款申请"))
                DialogUtils.getInstance().showListDialog(
                    this@PaymentApplyListFilterActivity,
                    list.toList(),
                    object: DialogUtils.OnDialogListClickListener {
                        override fun onSelect(which: Int) {
                            item_type.setRightText(list[which].name)
                            mFilter.type = list[which].id
                            mFilter.typeName = list[which].name
                        }
                    }
                )
            }
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent()
                intent.putExtra("filter", mFilter)
                // Returns the filter as it stands, including any reset; the list screen reacts to
                // this result code by reloading from the first page.
                setResult(IntentConstant.CHECK_PAYMENT_FILTER_RESULT_CODE, intent)
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Dispatches on the picker's result code rather than the request code; a missing
            // intent or an extra that is not a DepartmentEntity changes nothing.
            IntentConstant.CHECK_DEPARTMENT_RESULT_CODE -> {
                // 部门选择
                data?.let {
                    var entity = it.getSerializableExtra("department") as? DepartmentEntity
                    entity?.let {
                        mFilter.department = it.id
                        mFilter.departmentName = it.name
                        // The row label is set directly here instead of through updateView, which
                        // would redraw all three rows.
                        item_department.setRightText(it.name)
                    }
                }
            }
        }
    }



}

/*
 * Menu screen for payment management with two entries, each routing by ARouter path to a list
 * screen: one to the payment request list, the other to the expense request list. It loads no data
 * and keeps no state.
 */
package com.bravedex.management.shop.view.payment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_payment_manage.*

class PaymentManageActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_payment_manage
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.payment_management))
        item_payment_request.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Started without a request code, so no result comes back to this screen.
                ARouter.getInstance().build("/App/PaymentApplyList").navigation()
            }
        })
        item_expense.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/App/ExpenseApplyList").navigation()
            }
        })
    }

}

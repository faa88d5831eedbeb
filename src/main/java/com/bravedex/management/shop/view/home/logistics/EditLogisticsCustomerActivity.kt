/*
 * Declares a screen for recipient addresses that only sets its toolbar title and layout; it reads
 * no input and sends no requests.
 */
package com.bravedex.management.shop.view.home.logistics

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class EditLogisticsCustomerActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("收件地址")
    }

    override fun setLayID(): Int {
        return R.layout.activity_edit_logistics_customer
    }
}

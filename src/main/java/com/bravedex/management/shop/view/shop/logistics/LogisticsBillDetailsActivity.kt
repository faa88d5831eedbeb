/*
 * Shows the bill details screen. It only sets its title and layout and uses a plain BasePresenter.
 */
package com.bravedex.management.shop.view.shop.logistics

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class LogisticsBillDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * The generic BasePresenter means this screen has no screen-specific presenter logic.
     */
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("账单详情")
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_bill_details
    }
}

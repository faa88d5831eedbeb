/*
 * This screen only sets its toolbar title and layout, using a plain BasePresenter with no view
 * contract of its own.
 */
package com.bravedex.management.shop.view.external

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class VendorManageActivity : BaseActivity<Any,BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("供应商管理")

    }

    override fun setLayID(): Int = R.layout.activity_vendor_manage

}

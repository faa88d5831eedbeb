package com.bravedex.management.shop.view.home.logistics

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class SelectExpressAddressActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()
    override fun todo() {

    }

    override fun setLayID(): Int = R.layout.activity_select_express_address
}

package com.bravedex.management.shop.view.select

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class SelectRolesActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    /**
     * There is no setup here; the screen only shows its layout.
     */
    override fun todo() {

    }

    override fun setLayID() = R.layout.activity_select_roles


}

package com.bravedex.management.shop.view.home.logistics

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class AddRecipientActivity : BaseActivity<Any,BasePresenter<Any>>(){
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID() = R.layout.activity_add_recipient

    override fun todo() {}
}

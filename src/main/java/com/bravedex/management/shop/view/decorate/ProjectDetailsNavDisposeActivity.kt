package com.bravedex.management.shop.view.decorate

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter

class ProjectDetailsNavDisposeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int {
        return 0
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
    }

}

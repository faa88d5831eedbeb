package com.bravedex.management.shop.view.apply.details

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class BaseApplyDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Filled from the FormType extra by its injector.
     */
    @JvmField
    var fromType = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter();
    }

    override fun todo() {

    }

    override fun setLayID(): Int {
       return R.layout.activity_base_apply
    }
}

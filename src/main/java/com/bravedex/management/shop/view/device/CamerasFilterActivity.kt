/*
 * Shows a camera filter screen, reachable by router path, with a titled toolbar and a reset action
 * in the toolbar's right slot.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

/**
 * The manage screen's filter action opens this screen by this exact path, so both strings must
 * stay equal.
 */
@Route(path = "/App/CamerasFilter")
class CamerasFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        initView()
    }

    private fun initView(){
        setRightText(getString(R.string.reset))
        // The reset button does nothing yet
        setRightTextClickListener {
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_cameras_filter
    }
}

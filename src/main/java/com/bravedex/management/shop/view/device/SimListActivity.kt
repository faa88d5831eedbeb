/*
 * Shows a SIM card list screen. It sets the title and turns the toolbar's right text view into a
 * visible "all" label with a down arrow drawn to its right. No list data is loaded here.
 */
package com.bravedex.management.shop.view.device

import android.view.View
import android.widget.TextView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.norbemex.baselibrary.utils.DrawImageUtils

class SimListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("SIM卡列表")
        // The right text view is assumed to exist in the layout's toolbar; it only becomes visible
        // here.
        findViewById<TextView>(R.id.toolbar_right_tv).run {
            setText(getString(R.string.all))
            visibility = View.VISIBLE
            DrawImageUtils.setDrawRight(this@SimListActivity, this, R.drawable.arrow_bottom)
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_sim_list
    }
}

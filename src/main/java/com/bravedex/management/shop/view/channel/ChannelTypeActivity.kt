/*
 * Shows four partner category rows and opens the "/App/SaleAgents" route with a type number
 * matching the tapped row. The activity is its own click listener, registered on each row in
 * initOnClick, and onClick maps view ids to type values.
 */
package com.bravedex.management.shop.view.channel

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R

class ChannelTypeActivity : BaseActivity<Any, BasePresenter<Any>>()
        , View.OnClickListener {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter();
    }

    override fun setLayID(): Int {
        return R.layout.activity_channel_type
    }

    override fun todo() {
        setToolbarTitle("合作商列表")
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.itemDirectBusiness).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.itemAgent).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.itemHoster).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.itemFranchisee).setOnClickListener(this)
    }

    /**
     * A null view, or an id other than the four rows, does nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return;
        when (v.id) {
            R.id.itemDirectBusiness -> navTo(3)
            R.id.itemAgent -> navTo(2)
            R.id.itemHoster -> navTo(4)
            R.id.itemFranchisee -> navTo(5)
        }
    }

    /**
     * Passes the number as the "type" int extra; for example, tapping itemAgent sends type 2.
     */
    private fun navTo(type: Int) {
        ARouter.getInstance().build("/App/SaleAgents")
            .withInt("type", type)
            .navigation()
    }
}

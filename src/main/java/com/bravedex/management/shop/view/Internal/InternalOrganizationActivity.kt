/*
 * Entry screen for the internal organization, titled and holding two tappable items; the zone-list
 * item routes through ARouter to the regional manager screen.
 */
package com.bravedex.management.shop.view.Internal

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class InternalOrganizationActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun todo() {
        setToolbarTitle("内部组织")
        /**
         * 内部成员
         */
        findViewById<TextView>(R.id.item_internal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
            }
        })

        /**
         * 区域列表
         */
        findViewById<TextView>(R.id.item_zone_list).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The path must match a route registered with ARouter for navigation to open a
                // screen.
                ARouter.getInstance()
                    .build("/App/RegionalManager")
                    .navigation()
            }
        })
    }


    override fun setLayID(): Int = R.layout.activity_internal_organization
    override fun initPresenter(): BasePresenter<Any> {
        // A bare BasePresenter is enough because this screen loads no data of its own.
        return BasePresenter();
    }
}

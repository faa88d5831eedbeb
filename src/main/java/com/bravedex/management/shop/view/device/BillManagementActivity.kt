/*
 * Bill menu screen: with an empty presenter, it sets the title and wires two rows that open the
 * CPE bill and camera bill screens through ARouter paths, and loads no data itself.
 */
package com.bravedex.management.shop.view.device

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class BillManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("账单管理")
        initView()
    }

    private fun initView() {
        // The row ids must exist in activity_bill_management, because calling setOnClickListener
        // on a null view would throw.
        findViewById<TextView>(R.id.item_cpe_bill).setOnClickListener {
            ARouter.getInstance().build("/App/AppCpeBill").navigation()
        }
        findViewById<TextView>(R.id.item_camera_bill).setOnClickListener {
            ARouter.getInstance().build("/App/AppCameraBill").navigation()
        }

    }

    override fun setLayID(): Int {
        return R.layout.activity_bill_management
    }

}

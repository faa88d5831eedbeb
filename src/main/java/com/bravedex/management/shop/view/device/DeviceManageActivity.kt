package com.bravedex.management.shop.view.device

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppUiUtils
import com.bravedex.management.shop.utils.FeaturesUtils

/**
 * 设备管理
 */
class DeviceManageActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_device_manage
    }
    override fun todo() {
        setToolbarTitle("设备管理")
        // Each call passes an entry and two colour resources for its left background. The SIM
        // entry is not styled here.
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_camera),R.color.color_1bcbb3,R.color.color_15afa1)
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_cpe),R.color.color_ffb126,R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, findViewById(R.id.item_bill_management),R.color.color_4099ff,R.color.color_4088db)
        initOnClick()
        // Any status other than DISABLE shows both entries, not just a fully enabled one. Hiding
        // them also makes their click handlers unreachable.
        if (FeaturesUtils.contain(4) != FeaturesUtils.Status.DISABLE) {
            findViewById<TextView>(R.id.item_camera).visibility = View.VISIBLE
            findViewById<TextView>(R.id.item_cpe).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.item_camera).visibility = View.GONE
            findViewById<TextView>(R.id.item_cpe).visibility = View.GONE
        }
    }

    private fun initOnClick() {
        // Each handler only builds a route path and navigates, passing no extras.
        findViewById<TextView>(R.id.item_sim).setOnClickListener {
            ARouter.getInstance().build("/App/SimList").navigation()
        }
        findViewById<TextView>(R.id.item_camera).setOnClickListener {
            ARouter.getInstance().build("/App/CameraList").navigation()
        }
        findViewById<TextView>(R.id.item_cpe).setOnClickListener {
            ARouter.getInstance().build("/App/CpeList").navigation()
        }
        findViewById<TextView>(R.id.item_bill_management).setOnClickListener {
            ARouter.getInstance().build("/App/DeviceBillManagement").navigation()
        }

    }


}

/*
 * Settings screen whose two rows open the change-mobile and change-password routes. The phone
 * row's right text shows the mobile number from the locally stored user info.
 */
package com.bravedex.management.shop.view.setting

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R

class MineSettingActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int {
        return R.layout.activity_mine_setting
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("设置")


        findViewById<ItemViewGroup>(R.id.phoneNumber).setOnClickListener {
            ARouter.getInstance().build("/App/ChangeMobile").navigation()
        }

        findViewById<ItemViewGroup>(R.id.changePassword).setOnClickListener {
            ARouter.getInstance().build("/App/ChangePassWord").navigation()
        }
    }

    override fun onResume() {
        super.onResume()

        setUserInfo()
    }

    private fun setUserInfo() {
        // If no local user info exists, the row keeps whatever text it already had.
        UserUtils.getInstance().getUserInfoFromLocal()?.let {

            findViewById<ItemViewGroup>(R.id.phoneNumber)?.setRightText(it.mobile)

        }
    }
}

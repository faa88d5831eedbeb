package com.bravedex.management.shop.view.setting

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R

class ChangeMobileActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int = R.layout.activity_change_mobile


    /**
     * No contract or network work is needed here, so a plain BasePresenter is used.
     */
    override fun initPresenter(): BasePresenter<Any> {

        return BasePresenter()
    }


    override fun todo() {


        setToolbarTitle("账号管理")
        findViewById<ItemViewGroup>(R.id.phoneNumber).setOnClickListener {

            ARouter.getInstance().build("/App/InputNewMobile").navigation()
        }


    }

    private fun setUserInfo() {

        findViewById<ItemViewGroup>(R.id.phoneNumber).setTitle(UserUtils.getInstance().telephone)

    }

    override fun onResume() {
        super.onResume()
        // Reading UserUtils again on each resume shows an updated number after the user returns
        // from changing it.
        setUserInfo()
    }

}

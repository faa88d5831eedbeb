/*
 * Shows a menu for choosing personal or enterprise registration. Each button opens its screen by
 * ARouter path and then finishes this menu.
 */
package com.bravedex.management.shop.view.register

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_register_type_menu.*

class RegisterTypeMenuActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int = R.layout.activity_register_type_menu

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("注册类型")

        registerPerson.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance()
                    .build("/App/RegisterPersonal")
                    .navigation()
                // Finishing here removes the menu from the back stack, so Back from the
                // registration screen skips it.
                finish()
            }
        })

        registerEnterprise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ARouter.getInstance()
                    .build("/App/RegisterEnterprise")
                    .navigation()
                finish()
            }
        })
    }
}

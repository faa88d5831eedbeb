/*
 * Hub screen for work applications: it colors four entries and turns each tap into an ARouter
 * navigation. My applications, my approvals and items copied to me all open /App/Applys and differ
 * only in the type extra: 1, 2 or 3. The new-application entry opens the apply menu. Payment
 * management first checks AppAuthorityUtils and shows a toast instead of navigating when the check
 * fails.
 */
package com.bravedex.management.shop.view.apply

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.AppUiUtils

import kotlinx.android.synthetic.main.activity_approval.*

class ApprovalActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    override fun setLayID(): Int {
        return R.layout.activity_approval
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initView()
    }

    private fun initView() {
        setToolbarTitle("工作申请")

        // Each call passes two color resources for the entry's left background; newApply is not
        // colored here.
        AppUiUtils.setLeftBgColor(this, myApply, R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, myApproval, R.color.color_ff5e65, R.color.color_ff4c4c)
        AppUiUtils.setLeftBgColor(this, ccMy, R.color.color_1bcbb3, R.color.color_15afa1)
        AppUiUtils.setLeftBgColor(this, payment_management, R.color.color_5d82ff, R.color.color_4c9eff)

        myApply.setOnClickListener(this)
        newApply.setOnClickListener(this)
        myApproval.setOnClickListener(this)
        ccMy.setOnClickListener(this)
        payment_management.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps on any view id not listed here do nothing.
        when (v.id) {
            R.id.myApply -> {
                ARouter.getInstance()
                        .build("/App/Applys")
                        .withInt("type", 1)
                        .navigation()
            }

            R.id.newApply -> {
                ARouter.getInstance()
                        .build("/App/ApplyMenu")
                        .navigation()
            }

            R.id.myApproval -> {
                ARouter.getInstance()
                        .build("/App/Applys")
                        .withInt("type", 2)
                        .navigation()
            }

            R.id.ccMy -> {
                ARouter.getInstance()
                        .build("/App/Applys")
                        .withInt("type", 3)
                        .navigation()
            }

            R.id.payment_management -> {
                // The permission check runs on every tap, so a change in authority takes effect
                // without reopening this screen.
                if(!AppAuthorityUtils.canPaymentAuthority()) {
                    showToast("权限不足！")
                    return
                }

                ARouter.getInstance().build("/App/paymentManagement")
                        .navigation()
            }

        }
    }

}

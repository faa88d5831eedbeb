package com.bravedex.management.shop.view.external

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.AppAuthorityUtils

class ExternalOrganizationActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_external_organization

    override fun todo() {
        setToolbarTitle("外部组织")
        // 渠道商管理
        findViewById<TextView>(R.id.item_vendor_manage)
                .setOnClickListener { v ->
                    if (!AppAuthorityUtils.canVendorViewAuthority()) {
                        this.showToast("权限不足！")
                        return@setOnClickListener

                    }
                    ARouter.getInstance().build("/App/vendors").navigation()
                }
        // 业务员管理
        findViewById<TextView>(R.id.item_agent)
                .setOnClickListener { v ->
                    if (!AppAuthorityUtils.canAgentViewAuthority()) {
                        this.showToast("权限不足！")
                        return@setOnClickListener

                    }
                    // Opens the sales-agent list with an int extra named "type" set to 3.
                    ARouter.getInstance().build("/App/SaleAgents")
                            .withInt("type", 3)
                            .navigation()
                }

        // 品牌商管理
        findViewById<TextView>(R.id.item_brand).setOnClickListener {
            ARouter.getInstance().build("/App/BrandOwnerList").navigation()
        }
    }

}

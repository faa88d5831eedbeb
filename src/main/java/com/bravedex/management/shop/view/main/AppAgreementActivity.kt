/*
 * Sets up an about-app screen with a toolbar title and two tappable rows that open other screens
 * through ARouter: one opens the user agreement route, the other opens the web view route with a
 * title and a bundled HTML page.
 */
package com.bravedex.management.shop.view.main

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R

class AppAgreementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_app_agreement
    }

    override fun todo() {
        setToolbarTitle("关于App")
        // Both rows are looked up by id after the layout is in place.
        findViewById<ItemViewGroup>(R.id.item_service_agreement).setOnClickListener {
            ARouter.getInstance().build("/App/UserAgreement").navigation()
        }
        findViewById<ItemViewGroup>(R.id.item_privacy_policy).setOnClickListener {
            // The title and the path of a page packaged in the app's assets are passed as string
            // extras under the keys Title and url.
            ARouter.getInstance().build("/App/WebView")
                .withString("Title", "隐私政策")
                .withString("url","file:///android_asset/privacy_policy.html")
                .navigation()
        }
    }

}

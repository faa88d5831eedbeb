package com.bravedex.management.shop.view.user

import android.webkit.WebView
import android.webkit.WebViewClient
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.norbemex.baselibrary.constants.ServerApi

/**
 * 用户协议: the agreement page bundled in the assets.
 */
class UserAgreementActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int = R.layout.activity_user_agreement

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("用户协议")
        val webView = findViewById<WebView>(R.id.agreement_webView)
        webView.settings.defaultTextEncodingName = "utf-8"
        // Links open inside this page rather than in an outside browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(ServerApi.USER_AGREEMENT)
    }
}

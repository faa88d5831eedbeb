package com.bravedex.management.shop.view.webview

import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var title: String = ""

    // Address passed to loadUrl; the injector sets it from the "url" extra.
    @JvmField
    var url_path = ""

    override fun setLayID(): Int {
        return R.layout.activity_web_view
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        if (!isEmpty(title)){
            setToolbarTitle(title)
        }
        loadWebView()
    }

    private fun loadWebView() {
        content_webView.getSettings().setJavaScriptEnabled(true)
        content_webView.getSettings().setJavaScriptEnabled(true)
        content_webView.getSettings().setUseWideViewPort(true);
        content_webView.getSettings().setLoadWithOverviewMode(true);
        content_webView.getSettings().setSupportZoom(true);
        content_webView.getSettings().setBuiltInZoomControls(true);
        content_webView.getSettings().setDisplayZoomControls(false);
        // Cached resources are used whenever they are available, even if they have expired, and
        // the network only when nothing is cached.
        content_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        content_webView.getSettings().setAllowFileAccess(true)
        content_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        content_webView.getSettings().setLoadsImagesAutomatically(true)
        content_webView.getSettings().setDefaultTextEncodingName("utf-8")
        findViewById<WebView>(R.id.content_webView).loadUrl(url_path)
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以使用WebView打开
        findViewById<WebView>(R.id.content_webView).setWebViewClient(object : WebViewClient() {
            // Returning false lets this WebView load the link itself instead of handing it to
            // another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return false
            }
        })
        findViewById<WebView>(R.id.content_webView)
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Below 100 the bar is visible and shows the value, so 40 draws it at 40; at
                    // 100 it is hidden.
                    if (newProgress < 100) {
                        findViewById<ProgressBar>(R.id.webview_progressbar).setVisibility(View.VISIBLE)
                        findViewById<ProgressBar>(R.id.webview_progressbar).setProgress(newProgress)
                    } else {
                        findViewById<ProgressBar>(R.id.webview_progressbar).setVisibility(View.GONE)
                    }
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps through the page history; only when there is none does it close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && content_webView.canGoBack()) { //表示按返回键 时的操作
            content_webView.goBack() //后退
            return true //已处理
        }else if (keyCode == KeyEvent.KEYCODE_BACK){
            finish()
        }
        return false
    }
}

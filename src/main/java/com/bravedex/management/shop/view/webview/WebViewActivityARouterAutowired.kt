/*
 * Fills WebViewActivity's title and url_path from the intent's "Title" and "url" extras. When an
 * extra is missing, the field gets an empty string instead.
 */
package com.bravedex.management.shop.view.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" name suffix.
class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The cast throws if inject receives anything other than a WebViewActivity.
        val substitute = target as WebViewActivity
        substitute.title = substitute.intent.getStringExtra("Title") ?: ""
        substitute.url_path = substitute.intent.getStringExtra("url") ?: ""
    }
}

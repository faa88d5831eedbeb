/*
 * Lets code holding only an Activity start another activity and get its result through an
 * ActivityCallback, by routing the request through a headless ProxyFragment attached to that
 * activity. getSingleton builds a new proxy on each call but reuses any fragment already added
 * under the tag.
 */
package com.bravedex.management.shop.utils.proxy

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

class ActivityProxy private constructor(private var mActivity: Activity?) {

    private val TAG = "ActivityProxy"

    private var mProxyFragment: ProxyFragment? = null

    /**
     * 初始化辅助 Fragment
     *
     * @param fragmentActivity
     * @return
     */
    private fun getProxyFragment(fragmentActivity: FragmentActivity): ProxyFragment {
        var proxyFragment= findProxyFragment(fragmentActivity)
        if (proxyFragment == null) {
            proxyFragment = ProxyFragment()
            val fragmentManager = fragmentActivity.supportFragmentManager
            // executePendingTransactions runs the add at once, so the fragment is attached before
            // requests reach it and a later lookup by tag finds it.
            fragmentManager.beginTransaction().add(proxyFragment, TAG).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        return proxyFragment
    }

    /**
     * 查找辅助 Fragment
     *
     * @param fragmentActivity
     * @return
     */
    private fun findProxyFragment(fragmentActivity: FragmentActivity): ProxyFragment? {
        return fragmentActivity.supportFragmentManager.findFragmentByTag(TAG) as ProxyFragment?
    }

    /**
     * 发起 startActivityForResult 请求
     *
     * @param intent
     * @param callback
     */
    fun startActivityForResult(intent: Intent, callback: ActivityCallback) {
        // For an activity that is not a FragmentActivity the fragment is null and the request is
        // silently dropped.
        mProxyFragment?.startActivityForResult(intent, callback)
    }

    private constructor() : this(null)

    companion object {
        fun getSingleton(activity: Activity): ActivityProxy {
            var proxy = ActivityProxy(activity)
            proxy.mProxyFragment = if(activity is FragmentActivity)  proxy.getProxyFragment(activity) else null
            return proxy
        }
    }
}

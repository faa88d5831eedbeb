/*
 * Headless fragment that maps random request codes to callbacks, starts activities with those
 * codes and passes each result to the callback registered for it.
 */
package com.bravedex.management.shop.utils.proxy

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import java.util.Random

class ProxyFragment : Fragment() {

    // 请求码与请求回调的映射
    private val mCallbacks = SparseArray<ActivityCallback>()

    // 用于生成唯一的请求码
    private val mCodeGenerator = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it mCallbacks, across configuration changes so that
        // pending callbacks survive.
        retainInstance = true
    }

    /**
     * 生成唯一的请求码
     *
     * @return
     */
    private fun makeRequestCode(): Int {
        var requestCode = 0
        // 最多尝试生成 10 次
        for (i in 0..9) {
            // Codes fall in 0..65534. After ten draws the last one is used even if it is already
            // registered, and put then replaces that entry's callback.
            requestCode = mCodeGenerator.nextInt(0xFFFF)
            if (mCallbacks.indexOfKey(requestCode) < 0) {
                break
            }
        }
        return requestCode
    }

    /**
     * 发起 startActivityForResult 请求，并注册回调
     *
     * @param intent
     * @param callback
     */
    fun startActivityForResult(intent: Intent, callback: ActivityCallback) {
        val requestCode = makeRequestCode()
        mCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 接收到做出响应后的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = mCallbacks.get(requestCode)
        // The entry is removed before the null check, so a result with null data drops its
        // callback without calling it.
        mCallbacks.remove(requestCode)
        // 出现异常时，data 可能为 null
        if (data != null && callback != null) {
            callback.onActivityResult(resultCode, data)
        }
    }
}

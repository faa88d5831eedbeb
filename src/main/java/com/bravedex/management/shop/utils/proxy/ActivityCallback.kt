package com.bravedex.management.shop.utils.proxy

import android.content.Intent

interface ActivityCallback {
    /**
     * 同 Activity 的 onActivityResult
     * @param resultCode
     * @param data
     */
    fun onActivityResult(resultCode: Int, data: Intent)
}

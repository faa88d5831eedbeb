/*
 * Holds one lazily created, lock-guarded instance that stores the Context given to init and sets
 * up HttpManager with it; reading context before init throws because mContext is lateinit.
 */
package com.solsaza.baselib

import android.content.Context
import com.solsaza.baselib.network.HttpManager
import kotlin.LazyThreadSafetyMode

class BaseLib {

    companion object {
        val instance: BaseLib by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseLib()
        }
    }

    lateinit var mContext: Context


    val context: Context
        get() {
            return mContext
        }

    private constructor()


    /**
     * 初始化
     * @param context Context
     */
    fun init(context: Context) {
        this.mContext = context
        HttpManager.init(context)
    }
}

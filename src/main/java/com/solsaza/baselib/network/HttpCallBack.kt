/*
 * Receives the lifecycle events of one request, each carrying that request's tag.
 */
package com.solsaza.baselib.network

interface HttpCallBack {

    fun onComplete(tag: Any?)

    fun onError(tag: Any?, errorCode: Int, errorMsg: String?)

    fun onStart(tag: Any?)

    fun onSuccess(tag: Any?, response: CommonResponse?)
}

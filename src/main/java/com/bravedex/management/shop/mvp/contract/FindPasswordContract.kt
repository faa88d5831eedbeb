/*
 * Three Presenter requests, each returning Unit, line up with three View callbacks; two of those
 * callbacks report only a Boolean outcome.
 */
package com.bravedex.management.shop.mvp.contract

interface FindPasswordContract {
    interface View {
        fun showImageData(strs: Array<String>)
        fun sendCodeResult(isSuccess: Boolean)
        fun checkVerCodeResult(isSuccess: Boolean)
    }

    interface Presenter {
        fun getVerifyImg()
        fun senCode(mobile: String)
        fun checkVerCode(mobile: String, code: String)
    }
}

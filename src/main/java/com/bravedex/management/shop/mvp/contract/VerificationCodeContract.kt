/*
 * Sending and checking an SMS code each have a success callback that carries no data; this View
 * declares no method for failures.
 */
package com.bravedex.management.shop.mvp.contract

/**
 * description ： 验证码接口
 */
interface VerificationCodeContract {
    interface Presenter {
        fun sendSms(mobile: String)//发送验证码
        fun verificationSms(mobile: String, sms: String)//验证验证码
    }

    interface View {
        fun sendCodeSuccess()
        fun verificationSuccess()
    }
}

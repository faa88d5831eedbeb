/*
 * Screen where the user types the SMS code sent to the phone number passed in the "phone" intent
 * extra. During setup it asks the presenter to send the SMS straight away and shows the number
 * highlighted inside the hint text. The next button passes that same number and the typed code to
 * the presenter for verification. The presenter answers through sendCodeSuccess and
 * verificationSuccess, and the second one opens the password-update route.
 */
package com.bravedex.management.shop.view.setting

import android.widget.Button
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.VerificationCodeContract
import com.bravedex.management.shop.mvp.presenter.VerificationCodePresenter
import com.bravedex.management.shop.widget.CodeEditText
import com.norbemex.baselibrary.utils.PhoneCode

/**
 * description: 输入手机验证码
 */
class InputMobileVerificationCodeActivity : BaseActivity<VerificationCodeContract.View, VerificationCodePresenter>(),
    VerificationCodeContract.View {

    private var mPhoneCode: PhoneCode? = null
    override fun setLayID(): Int {
        return R.layout.activity_input_mobile_verification_code
    }


    override fun isHideInput(): Boolean {
        return false
    }


    override fun initPresenter(): VerificationCodePresenter {
        return VerificationCodePresenter()
    }

    override fun todo() {
        setToolbarTitle("输入验证码")

        // A missing extra becomes an empty string, and that empty string is still used for both
        // the SMS request and the verification call.
        val phone = intent.getStringExtra("phone") ?: ""

        // The code is requested as soon as the screen is set up, before the user does anything.
        sendCode(phone)

        // Only the phone-number span gets the blue foreground colour; the text before and after it
        // keeps the view's default colour.
        SpanUtils.with(findViewById(R.id.hint_text))
            .append("我们已向")
            .append(phone)
            .setForegroundColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
            .append("发送验证码短信请查看短信并输入验证码")
            .create()

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The code is read from the field when the button is clicked, so the latest typed
            // value is the one verified.
            presenter.verificationSms(phone, findViewById<CodeEditText>(R.id.et_code).text.toString())
        }
    }


    /**
     * 发送短信
     */
    fun sendCode(mobile: String) {
        presenter.sendSms(mobile)
    }

    override fun sendCodeSuccess() {
        this.showToast("发送成功")
    }

    override fun verificationSuccess() {
        this.showToast("验证成功")

        ARouter.getInstance().build("/App/UpdatePassWord").navigation()
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}

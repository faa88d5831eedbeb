package com.bravedex.management.shop.view.register

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.RegisterPersonalContract
import com.bravedex.management.shop.mvp.presenter.RegisterPersonalPresenter
import com.bravedex.management.shop.utils.ValidateUtil
import com.bravedex.management.shop.view.main.LoginActivity
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_register_personal.*

class RegisterPersonalActivity : BaseActivity<RegisterPersonalContract.View, RegisterPersonalPresenter>(), RegisterPersonalContract.View, View.OnClickListener {
    // These hold only the text read by the latest getEtText call, so they can be stale between
    // edits until a check re-reads them.
    private var params_name: String = ""
    private var params_telephone: String = ""
    private var params_token: String = ""
    private var params_code: String = ""
    // Rebuilt from scratch by each verification that passes, and then handed to the presenter.
    private var params = mutableMapOf<String, Any>()

    override fun setLayID(): Int = R.layout.activity_register_personal

    override fun todo() {
        //同意协议
        val sb = SpannableStringBuilder(getString(R.string.consent_agreement))
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()
        // Characters from index 10 to the end are colored and made clickable; for a 16-character
        // string that is indices 10 to 15. A string shorter than 10 characters would make setSpan
        // throw.
        sb.setSpan(
            ForegroundColorSpan(Color.parseColor("#42B0ED")),
            10,
            sb.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(TextClick, 10, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_protocol.text = sb
        // 0 is a fully transparent ARGB color, so no highlight box shows when the link is pressed.
        tv_protocol.highlightColor = 0

        initView()


        //试用申请
        SpanUtils.with(
            tv_trial_apply
        ) // 开始
            .append("无企业账号？")
            .append("试用申请")
            .setForegroundColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/App/ApplyForTrial").navigation()
                    tv_protocol.highlightColor = ContextCompat.getColor(this@RegisterPersonalActivity, android.R.color.transparent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isLinearText = false
                    ds.color = ContextCompat.getColor(this@RegisterPersonalActivity, R.color.blue_42B0ED)
                }
            })
            .create()
    }

    // Handles taps on the agreement part of tv_protocol, which opens the user agreement route.
    private var TextClick = object : ClickableSpan(){
        override fun onClick(widget: View) {
            ARouter.getInstance().build("/App/UserAgreement").navigation()
            login.highlightColor = ContextCompat.getColor(this@RegisterPersonalActivity, android.R.color.transparent)
        }

        // super is not called, so the default link underline is not applied; only the color is
        // set.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@RegisterPersonalActivity, R.color.blue_00b3f4)
        }

    }
    override fun initPresenter(): RegisterPersonalPresenter = RegisterPersonalPresenter()

    override fun registrationSuccess() {
        ToastUtils.showShort(R.string.registered_successfully)
        finish()
    }

    override fun registrationFailed() {
    }

    // A mobile number reported as existing is wiped, which leaves the phone field empty.
    override fun isMobileExisted(isExist: Boolean) {
        if (isExist) {
            // Setting the text fires the field's watchers again with an empty string, so
            // regiesterChage turns the register button off.
            et_phone.setText("")
        }
    }
    //验证码发送失败
    override fun sendCodeFailure() {
        ToastUtils.showShort(R.string.sms_failed_to_send)
        // Stops the countdown and re-enables the button so the user can request a code again.
        sendCode.onStop()
        sendCode.setUsable(true)
    }

    fun initView() {
        sendCode.setOnClickListener(this)
        // 2 * 60 * 1000 = 120000 ms, a two-minute wait between code requests.
        sendCode.setCountDownMillis(2 * 60 * 1000)
        sendCode.setCountDownColor(R.color.common_white, R.color.common_white)

        btn_register.setOnClickListener(this)
        enterprise.setOnClickListener(this)
        et_phone.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                //验证可用手机号
                if (s.length == 11) {
                    presenter.isMobileExisted(s)
                }
                regiesterChage()
            }
        })

        et_name.addTextChangedListener(textWatcher)
        et_password.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)

        SpanUtils.with(
            login
        ) // 开始
            .append("已有账号？")
            .append("登录")
            .setForegroundColor(Color.parseColor("#42B0ED"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@RegisterPersonalActivity, LoginActivity::class.java))
                    // Unlike the login branch in onClick, which finishes only this screen, this
                    // closes every open activity.
                    ActivityUtils.finishAllActivities()
                    login.highlightColor = ContextCompat.getColor(this@RegisterPersonalActivity, android.R.color.transparent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling, including the underline, before the
                    // color is overridden.
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#42B0ED")
                }
            })
            .create()
    }

    //验证数据合法性
    fun verification(): Boolean {
        // Re-reads all four fields so validation never relies on values saved by an earlier
        // watcher call.
        getEtText()
        if (TextUtils.isEmpty(params_name)) {
            showToast(getString(R.string.name_is_empty))
            return false
        }
        if (!ValidateUtil.isName(params_name)) {
            showToast(getString(R.string.name_format))
            return false
        }
        if (TextUtils.isEmpty(params_telephone)) {
            showToast(getString(R.string.mobile_number_is_empty))
            return false
        }
        // This is the first check of the phone number's format; the code button in onClick only
        // checks that it is non-empty.
        if (!RegexUtils.isMobileExact(params_telephone)) {
            showToast(getString(R.string.phone_number_does_not_exist))
            return false
        }
        if (TextUtils.isEmpty(params_token)) {
            showToast(getString(R.string.password_can_not_be_blank))
            return false
        }
        if (!ValidateUtil.isPassWord(params_token)) {
            showToast(getString(R.string.password_format))
            return false
        }
        // The verification code is only checked for presence, not for length or format.
        if (TextUtils.isEmpty(params_code)) {
            showToast(getString(R.string.verification_code_must_be_filled))
            return false
        }
        // A fresh map keeps no keys from an earlier attempt. Values mix types: users is the string
        // "3" and type is the integer 1.
        params = mutableMapOf()
        params["users"] = "3"
        params["name"] = params_name
        params["mobile"] = params_telephone
        params["token"] = params_token
        params["vcode"] = params_code
        params["type"] = 1

        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sendCode -> {//验证码
                // Only this field is read here, so the other params_* values keep whatever they
                // held before.
                params_telephone = et_phone.text.toString()
                if (!TextUtils.isEmpty(params_telephone)) {
                    // The countdown starts and the button is disabled before the request is made;
                    // sendCodeFailure reverses both if sending fails.
                    sendCode.start()
                    sendCode.setUsable(false)
                    sendCode(params_telephone)
                } else {
                    ToastUtils.showShort(getString(R.string.mobile_number_is_empty))
                }
            }
            R.id.enterprise -> {
                ARouter.getInstance().build("/App/RegisterEnterprise")
                    .navigation()
                finish()
            }
            R.id.btn_register -> {//提交注册
                // verification shows its own toast for the first rule that fails, so nothing is
                // sent on false.
                if (verification() && params != null && presenter != null) {

                    presenter.registerPersonal(params)
                }
            }
            R.id.login -> {//登录
                startActivity(
                    Intent(
                        this,
                        LoginActivity::class.java
                    )
                )
                finish()
            }


        }
    }

    private fun getEtText() {
        params_name = et_name.text.toString()
        params_telephone = et_phone.text.toString()
        params_token = et_password.text.toString()
        params_code = et_code.text.toString()
    }

    private fun sendCode(mobile: String) {
        if (presenter != null) {
            presenter.sendCode(mobile)
        }
    }

    // A shared watcher for name, password and code, so any edit re-evaluates the register button.
    private val textWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            regiesterChage()
        }
    }

    //注册按钮
    @SuppressLint("ResourceAsColor")
    private fun regiesterChage() {
        getEtText()
        // The button is enabled only when all four fields are non-empty. The format rules are left
        // to verification when the button is pressed.
        if (isEmpty(params_name)
            || isEmpty(params_telephone)
            || isEmpty(params_token)
            || isEmpty(params_code)
        ) {
            btn_register.setBackgroundResource(R.drawable.btn_login_disabled)
            btn_register.setTextColor(ContextCompat.getColor(this, R.color.color_898888))
            btn_register.isEnabled = false
        } else {
            btn_register.setBackgroundResource(R.drawable.btn_next_bg)
            btn_register.isEnabled = true
            btn_register.setTextColor(ContextCompat.getColor(this, R.color.common_white))
        }
    }
}

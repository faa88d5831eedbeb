/*
 * Registration screen for a business account. initView wires click handlers and text watchers;
 * each edit calls regiesterChage, which rereads every field and turns the register button on only
 * when all six are filled. On register, verification checks the fields in a fixed order, stops at
 * the first failure with a toast, and on success refills params for the presenter. The presenter
 * reports back through registrationSuccess, isMobileExisted and sendCodeFailure, which open login,
 * clear the phone field or reset the code button.
 */
package com.bravedex.management.shop.view.register

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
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
import com.bravedex.management.shop.mvp.contract.RegisteredEnterpriseContract
import com.bravedex.management.shop.mvp.presenter.RegisteredEnterprisePresenter
import com.bravedex.management.shop.utils.ValidateUtil
import com.bravedex.management.shop.view.main.LoginActivity
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_register_enterprise.*

/**
 * 注册商家
 */
class RegisterEnterpriseActivity : BaseActivity<RegisteredEnterpriseContract.View, RegisteredEnterprisePresenter>(),
    RegisteredEnterpriseContract.View, View.OnClickListener {

    // Request body sent by the register click; verification replaces it with a new map on each
    // successful check, so stale values from an earlier attempt are not reused.
    private var params: MutableMap<String, Any>? = mutableMapOf()

    // Snapshots of the input fields, refreshed by getEtText before each check; params_token holds
    // the password text.
    private var params_name: String = ""
    private var params_alias: String = ""
    private var params_contactor: String = ""
    private var params_telephone: String = ""
    private var params_token: String = ""
    private var params_code: String = ""

    override fun setLayID(): Int {
        return R.layout.activity_register_enterprise
    }

    override fun todo() {
        initView()
    }

    // Only the name is trimmed; the other fields are copied as typed, so their empty checks see
    // any spaces.
    private fun getEtText() {
        params_name = et_name.text.toString().trim()
        params_alias = et_alias.text.toString()
        params_contactor = et_contactor.text.toString()
        params_telephone = et_phone.text.toString()
        params_token = et_password.text.toString()
        params_code = et_code.text.toString()
    }

    override fun initPresenter():RegisteredEnterprisePresenter {
        return RegisteredEnterprisePresenter()
    }

    fun initView() {
        sendCode.setOnClickListener(this)
        // 120000 ms gives a 120-second countdown before the code button can be used again.
        sendCode.setCountDownMillis(120000)
        sendCode.setCountDownColor(R.color.common_white,  R.color.common_white)
        btn_register.setOnClickListener(this)
        personal.setOnClickListener(this)
        // The phone field gets its own watcher so it can also ask the presenter about the number,
        // not just update the button state.
        et_phone.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                // Checks only at exactly 11 characters; typing a 12th character does not trigger
                // another lookup.
                if (s.length == 11) {
                    presenter.isMobileExisted(s)// 验证手机号码是否注册过
                }
                regiesterChage()
            }
        })
        et_name.addTextChangedListener(textWatcher)
        et_alias.addTextChangedListener(textWatcher)
        et_contactor.addTextChangedListener(textWatcher)
        et_password.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
        // Builds the login prompt text with a clickable, colored "登录" segment attached to the
        // login view.
        SpanUtils.with(login).append("已有账号？")
            .append("登录").setForegroundColor(Color.parseColor("#42B0ED"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@RegisterEnterpriseActivity, LoginActivity::class.java))
                    // Called after startActivity, so the login screen is launched before the
                    // activities are finished.
                    ActivityUtils.finishAllActivities()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Sets the span color again when it is drawn, so the link keeps the same color
                    // as the foreground setting.
                    ds.color = Color.parseColor("#42B0ED")
                }
            }).create()
    }

    // A property, so it is already created when the class is built, before initView runs and
    // attaches it to the fields.
    private val textWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            regiesterChage()
        }
    }

    /**
     * 注册成功
     */
    override fun registrationSuccess() {
        ToastUtils.showShort(R.string.registered_successfully)
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * 失败
     */
    override fun registrationFailed() {

    }

    /**
     * 手机号是否注册过
     */
    override fun isMobileExisted(isExist: Boolean) {
        if (isExist == true) {
            // Clearing the text runs the phone watcher again with an empty string, which makes
            // regiesterChage disable the register button.
            et_phone.setText("")
        }
    }

    // 验证码发送失败
    override fun sendCodeFailure() {
        ToastUtils.showShort(R.string.failed_to_send_verification_code)
        // Undoes what the sendCode click did: restores the label, stops the countdown and lets the
        // user press again.
        sendCode.setText(getString(R.string.send_Code))
        sendCode.onStop()
        sendCode.setUsable(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.personal -> {
                ARouter.getInstance().build("/App/RegisterPersonal").navigation()
                finish()
            }
            R.id.sendCode -> {//发送验证码
                // Read here directly, because getEtText may not have run since the last edit.
                params_telephone = et_phone.text.toString()
                if (!TextUtils.isEmpty(params_telephone)) {
                    // The countdown starts and the button is disabled before the request, so a
                    // failure has to be undone in sendCodeFailure.
                    sendCode.start()
                    sendCode.setUsable(false)
                    sendCode(params_telephone)
                } else {
                    ToastUtils.showShort(R.string.mobile_number_is_empty)
                }
            }
            R.id.btn_register -> {//注册
                // verification fills params as it succeeds, so it must run before params is sent.
                if (verification() && params != null) {
                    presenter.registeredEnterprise(params!!)
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode(mobile: String) {
        presenter?.run {
            presenter.sendCode(mobile)
        }
    }

    /**
     * 输入检查
     */
    fun verification(): Boolean {
        // The checks run in a fixed order and only the first failing field is reported; for
        // example, an empty name and an empty password show only the name message.
        getEtText()
        if (TextUtils.isEmpty(params_name)) {
            this.showToast(getString(R.string.the_company_name_is_empty))
            return false
        }
        if (TextUtils.isEmpty(params_alias)) {
            this.showToast(getString(R.string.business_abbreviation_is_empty))
            return false
        }
        if (TextUtils.isEmpty(params_contactor)) {
            this.showToast(getString(R.string.contact_is_empty))
            return false
        }
        if (TextUtils.isEmpty(params_telephone)) {
            this.showToast(getString(R.string.contact_phone_number_is_empty))
            return false
        }
        // Beyond being non-empty, the number must pass RegexUtils.isMobileExact.
        if (!RegexUtils.isMobileExact(params_telephone)) {
            this.showToast(getString(R.string.phone_number_does_not_exist))
            return false
        }
        if (TextUtils.isEmpty(params_token)) {
            this.showToast(getString(R.string.password_can_not_be_blank))
            return false
        }
        if (!ValidateUtil.isPassWord(params_token)) {//验证密码格式
            this.showToast(getString(R.string.password_format))
            return false
        }
        if (TextUtils.isEmpty(params_code)) {
            this.showToast(getString(R.string.verification_code_must_be_filled))
            return false
        }
        // Built only after every check passes; "users" and "type" are fixed values sent with every
        // enterprise registration.
        params = mutableMapOf()
        params?.set("users", "3")
        params?.set("name", params_name)
        params?.set("alias", params_alias)
        params?.set("contactor", params_contactor)
        params?.set("telephone", params_telephone)
        params?.set("token", params_token)
        params?.set("vcode", params_code)
        params?.set("type", 2)
        return true
    }

    /**
     * 输入框改变
     */
    private fun regiesterChage() {
        // Refreshes every field, because any one watcher may fire while the others are unchanged.
        getEtText()
        if (isEmpty(params_name) || isEmpty(params_alias) || isEmpty(params_contactor) || isEmpty(params_telephone)
            || isEmpty(params_token) || isEmpty(params_code)
        ) {
            // If any of the six fields is empty, the button is greyed out and disabled; once all
            // are filled, it is enabled with the normal style.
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

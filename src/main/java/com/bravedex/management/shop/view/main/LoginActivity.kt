/*
 * Implements the shop login screen. initView sets up the register and agreement links, the input
 * listeners and the button clicks. The text watchers keep params_account and params_password in
 * step with the fields and enable the login button only when both are non-empty. A tap on login
 * checks the account length and hands the credentials to LoginPresenter. loginSuccess then stores
 * a login flag and either saves or clears the credentials, depending on the remember box, before
 * opening the main screen.
 */
package com.bravedex.management.shop.view.main

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.LoginContract
import com.bravedex.management.shop.mvp.presenter.LoginPresenter
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.Preferences
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity<LoginContract.View, LoginPresenter>(), LoginContract.View,
    View.OnClickListener {

    // Mirrors the remember checkbox and is read only in loginSuccess, where it decides whether the
    // credentials are kept.
    private var isRemember = false

    // These hold the latest field text; the watchers and getUser_2 set them, and they stay null
    // until one of those runs.
    private var params_account: String? = null
    private var params_password: String? = null

    override fun setLayID(): Int {
        setNoTitle()
        return R.layout.activity_login
    }

    // initView must run before getUser_2 so the listeners are attached before the saved values are
    // put into the fields.
    override fun todo() {
        setTAG(javaClass.name)
        initView()
        getUser_2()
    }

    private fun initView() {
        // Only the second appended segment gets the colour and the click span, so only that part
        // of the text opens registration.
        SpanUtils.with(register).append("还没有账号,").append("立即注册").setForegroundColor(Color.parseColor("#42B0ED")).setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/App/RegisterPersonal").navigation()

                // Setting a transparent highlight stops the tapped link from keeping a tinted
                // background.
                register.setHighlightColor(ContextCompat.getColor(this@LoginActivity, android.R.color.transparent))
            }

            // super applies the default link styling first, and the colour is then forced back to
            // the span's own colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#42B0ED")
            }
        }).create()

        // Each bracketed segment gets its own click span, which opens the web view with a title
        // and a page bundled in the app's assets.
        SpanUtils.with(tv_protocol).append("登录/注册即表示同意").append("《乐象门店管家服务协议》").setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                ARouter.getInstance()
                    .build("/App/WebView")
                    .withString("Title", "用户协议")
                    .withString("url", "file:///android_asset/user_agreement.html")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#42B0ED")
            }
        }).append("《隐私政策》").setClickSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ARouter.getInstance()
                    .build("/App/WebView")
                    .withString("Title", "隐私政策")
                    .withString("url", "file:///android_asset/privacy_policy.html")
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#42B0ED")
            }
        }).create()

        initTextChange()

        cb_remember.setOnCheckedChangeListener { _, isChecked ->
            run {
                isRemember = isChecked
            }
        }

        btn_login.setOnClickListener(this)
        tv_forgetpwd.setOnClickListener(this)
    }

    private fun initTextChange() {
        et_account.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                params_account = s
                logInChange()
                // This updates the length counter; typing "138" shows "3/11", and 11 is the length
                // that checkInput requires.
                tv_count.text = String.format("%s/%s", s.length.toString(), 11)
            }
        })
        et_password.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                params_password = s
                logInChange()
            }
        })
    }

    // Runs after every edit of either field; if either value is empty the button is greyed out and
    // disabled, otherwise it is styled and enabled.
    fun logInChange() {
        if (isEmpty(params_account) || isEmpty(params_password)) {
            btn_login!!.setBackgroundResource(R.drawable.btn_login_disabled)
            btn_login!!.setTextColor(ContextCompat.getColor(this, R.color.color_898888))
            btn_login!!.isEnabled = false
        } else {
            btn_login!!.setBackgroundResource(R.drawable.btn_next_bg)
            btn_login!!.isEnabled = true
            btn_login!!.setTextColor(ContextCompat.getColor(this, R.color.common_white))
        }
    }

    override fun initPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // checkInput passes only for a non-empty account of exactly 11 characters, so a
            // 10-character account shows a toast and sends no request.
            R.id.btn_login -> if (checkInput()) {
                login()
            }
            R.id.tv_forgetpwd -> ARouter.getInstance().build("/App/FindPassword").navigation()
        }
    }

    private fun login() {
        // The request is sent only when both values are non-null, which keeps the !! conversions
        // from throwing.
        if (params_account != null && params_password != null) {
            presenter.login(params_account!!, params_password!!)
        }
    }

    private fun checkInput(): Boolean {
        if (!isEmpty(params_account) && params_account?.length == 11) return true
        this.showToast("账号不正确")
        return false
    }

    override fun loginSuccess() {
        this.showToast(R.string.landed_successfully)
        // The flag is always set; credentials are written only when the box is ticked, and
        // otherwise both are overwritten with empty strings.
        Preferences.getInstance().putBoolean("login_shop_flag", true)
        if (isRemember) {
            Preferences.getInstance().putString("login_name", params_account)
            Preferences.getInstance().putString("login_password", params_password)
        } else {
            Preferences.getInstance().putString("login_name", "")
            Preferences.getInstance().putString("login_password", "")
        }
        ARouter.getInstance().build("/App/AppMain").navigation()
        // Finishing removes the login screen, so pressing back from the main screen does not
        // return here.
        finish()
    }

    private fun getUser_2() {
        // Restores whatever loginSuccess last stored, so after a login with the box unticked both
        // fields come back empty.
        params_account = Preferences.getInstance().getString("login_name", "")
        params_password = Preferences.getInstance().getString("login_password", "")
        et_account.setText(params_account)
        et_password.setText(params_password)
        // A saved name means remember was ticked at the last login; it stays ticked.
        cb_remember.isChecked = !params_account.isNullOrEmpty()
    }
}

/*
 * Screen for changing the account's mobile number, which needs the current password, the new
 * number and an SMS code. The send-code view checks the number, starts a 60-second countdown on
 * itself and asks UModel to send the code. Submit checks each input in turn and then calls
 * UModel.changeMobile. On success it clears the stored login password, signs the user out, opens
 * the login route and finishes all activities. The toolbar's right text opens the code-input route
 * with the typed number. The countdown is kept in a field so that onDestroy can cancel it.
 */
package com.bravedex.management.shop.view.setting

import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.UModel
import com.bravedex.management.shop.utils.CountDownTimerUtils
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.Preferences

class InputNewMobileActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var mCountDownTimerUtils: CountDownTimerUtils? = null

    private var mRightTv: TextView? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_input_new_mobile
    }

    override fun todo() {
        setToolbarTitle("更换手机号")

        // The timer is given the same tv_send_code view whose click handler starts it.
        mCountDownTimerUtils = CountDownTimerUtils(this, findViewById(R.id.tv_send_code), 60000, 1000)

        mRightTv = findViewById(R.id.toolbar_right_tv)

        setNextBt(false)

        findViewById<ItemViewGroup>(R.id.phoneNumber).addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                // Only the length is checked here: 11 characters passes. The number's format is
                // checked separately by sendCode and changeMobile.
                setNextBt(s.length == 11)
            }
        })

        mRightTv?.setOnClickListener {
            // The current field text is passed as the "phone" extra without any format check.
            ARouter.getInstance().build("/App/InputCodeAct")
                .withString("phone", findViewById<ItemViewGroup>(R.id.phoneNumber).text)
                .navigation()
        }

        findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            // Tapping requests a code; the countdown starts once a valid number is sent.
            sendCode()
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            changeMobile()
        }
    }

    fun setNextBt(isEnabled: Boolean) {
    }

    /**
     * 发送验证码
     */
    fun sendCode() {
        val phoneNumber = findViewById<ItemViewGroup>(R.id.phoneNumber).text

        // An empty or badly formed number returns here, so neither the countdown nor the request
        // starts.
        if (isEmpty(phoneNumber) || !RegexUtils.isMobileSimple(phoneNumber)) {
            this.showToast("请正确输入手机号")
            return
        }

        // The countdown starts before the request returns, so it keeps running even if sending
        // fails.
        mCountDownTimerUtils?.start()
        val uModel = UModel()
        uModel.sendCode(phoneNumber, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                this@InputNewMobileActivity.showToast("发送成功")
            }

            override fun onError(tag: Any?, errorCode: Int, errorMsg: String?) {
                super.onError(tag, errorCode, errorMsg)
            }
        })
    }

    /**
     * 修改手机号
     */
    fun changeMobile() {
        val pswText = findViewById<ItemViewGroup>(R.id.item_psw).text
        // The checks run in this order: password, number, code. The first one that fails shows its
        // own toast and stops the submit.
        if (isEmpty(pswText)) {
            this.showToast("请正确输入原密码")
            return
        }

        val phoneNumber = findViewById<ItemViewGroup>(R.id.phoneNumber).text
        if (isEmpty(phoneNumber) || !RegexUtils.isMobileSimple(phoneNumber)) {
            this.showToast("请正确输入手机号")
            return
        }

        val code = findViewById<ItemViewGroup>(R.id.item_code).text
        if (isEmpty(code)) {
            this.showToast("请输入验证码")
            return
        }

        val uModel = UModel()
        uModel.changeMobile(phoneNumber, code, pswText, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {

                // The saved password is overwritten with an empty string before sign-out.
                Preferences.getInstance().putString("login_password", "")

                this@InputNewMobileActivity.showToast("修改成功,请使用新手机号重新登录")

                UserUtils.getInstance().signOut()

                ARouter.getInstance().build("/App/LoginAct").navigation()

                ActivityUtils.finishAllActivities()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancelling the timer and dropping the reference releases it, since it was given this
        // activity and a view from it.
        mCountDownTimerUtils?.let {
            it.cancel()
            mCountDownTimerUtils = null
        }
    }

}

/*
 * Runs the first step of password recovery: the user enters a phone number, the text of a
 * server-supplied image captcha and an SMS code, and on success is routed to the reset-password
 * screen with all three values. Requests go through FindPasswordPresenter, whose callbacks
 * showImageData, sendCodeResult and checkVerCodeResult drive the screen. The params_* fields are a
 * shared snapshot of the three inputs, refreshed by getEtText before each check. The captcha is
 * matched locally against imgData, so it must load before an SMS can be sent or the user can
 * continue.
 */
package com.bravedex.management.shop.view.main

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.FindPasswordContract
import com.bravedex.management.shop.mvp.presenter.FindPasswordPresenter
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_find_password.*

class FindPasswordActivity : BaseActivity<FindPasswordContract.View, FindPasswordPresenter>(),
    FindPasswordContract.View, View.OnClickListener {
    override fun setLayID(): Int {
        setNoTitle()
        return R.layout.activity_find_password
    }

    override fun todo() {
        initView()
    }

    override fun initPresenter(): FindPasswordPresenter {
        return FindPasswordPresenter()
    }

    private var params_telephone = ""
    private var params_code = ""
    private var param_imgCode: String?=null
    private fun initView() {
        sendCode.setOnClickListener(this)
        // 120000 ms gives a two-minute countdown before the send button can be used again.
        sendCode.setCountDownMillis(120000)
        sendCode.setCountDownColor(R.color.common_white, R.color.common_white)

        btn_next.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        img_verificationCode.setOnClickListener(this)
        sendCode.setOnClickListener(this)

        et_phone.addTextChangedListener(textWatcher)
        et_code.addTextChangedListener(textWatcher)
        et_imgCode.addTextChangedListener(textWatcher)
        // The captcha is requested as soon as the view is set up; until its callback arrives,
        // imgData stays null and every captcha check fails.
        initImg()
    }

    private fun initImg() {
        presenter.getVerifyImg()
    }

    private var imgData: Array<String>? = null
    override fun showImageData(data: Array<String>) {
        this.imgData = data
        // Index 1 holds the string that CommonUtil.stringtoBitmap turns into the shown image,
        // while index 0 is kept for checkImgVe.
        val img_code = CommonUtil.stringtoBitmap(data[1])
        img_verificationCode.setImageBitmap(img_code)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                // Order matters: the field checks run first with their own messages, then the
                // local captcha match, and only then the network SMS-code check.
                if (checkInput(true)) {
                    if (!checkImgVe()) {
                        this.showToast("图形验证码不正确")
                        return
                    }
                    checkVerCode()
                }
            }
            R.id.sendCode -> {
                if (!checkImgVe()) {
                    this.showToast("图形验证码不正确")
                    return
                }
                params_telephone = et_phone.text.toString()
                if (!TextUtils.isEmpty(params_telephone)) {
                    //开启短信验证码倒计时
                    sendCode.start()
                    sendCode.setUsable(false)
                    sendCode(params_telephone)
                } else {
                    ToastUtils.showShort(getString(R.string.mobile_number_is_empty))
                }
            }
            R.id.img_verificationCode -> {
                initImg()
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    //发送短信验证码
    private fun sendCode(mobile: String) {
        presenter.senCode(mobile)
    }

    override fun sendCodeResult(isSuccess: Boolean) {
        if (isSuccess) {
            this.showToast("发送成功")
        } else {
            sendCodeFailure()
        }
    }

    private fun sendCodeFailure() {
        // Stopping the countdown and re-enabling the button lets the user retry at once instead of
        // waiting out the two minutes.
        ToastUtils.showShort(R.string.sms_failed_to_send)
        //发送失败修改按钮信息
        sendCode.onStop()
        sendCode.setUsable(true)
    }

    private fun checkImgVe(): Boolean {
        getEtText()
        // Returns false while no captcha has loaded. The answer is the first four characters of
        // data[0]: for data[0] = "ab12xy" the user must type exactly "ab12", because String
        // equality is case-sensitive.
        val data_ve = imgData ?: return false
        val img_ver = data_ve[0]
        val img_verCode = img_ver.substring(0, 4)
        if (param_imgCode == img_verCode) {
            return true
        }
        return false
    }

    //验证短信验证码是否正确
    private fun checkVerCode() {
        presenter.checkVerCode(params_telephone, params_code)
    }

    override fun checkVerCodeResult(isSuccess: Boolean) {
        if (isSuccess) {
            // The reset screen gets the phone, SMS code and captcha text that passed the checks
            // here; this activity is not finished, so it stays on the back stack.
            ARouter.getInstance().build("/App/ResetPassword")
                .withString("phone", params_telephone)
                .withString("code", params_code)
                .withString("img_code", param_imgCode)
                .navigation()
        } else {
            this.showToast("短信验证码不正确")
        }
    }

    //校验输入框
    private fun checkInput(checkImg: Boolean): Boolean {
        //获取EditText控件的值
        getEtText()
        //判断是否输入手机号
        if (CommonUtil.isNull(params_telephone)) {
            val phoneNumberEmpty = getString(R.string.phoneNumber_isEmpty)
            this.showToast(phoneNumberEmpty)
            return false
        }
        //判断手机号是否不足11位
        else if (params_telephone.length < 11) {
            val inputNum = getString(R.string.input_phoneNumber)
            this.showToast(inputNum);
            return false
        }
        if (CommonUtil.isNull(param_imgCode)) {
            val num = getString(R.string.graphic_verification_code_cannot_be_empty)
            this.showToast(num);
            return false
        }
        //验证码判断内容是否为空
        if (checkImg && CommonUtil.isNull(params_code)) {
            val code = getString(R.string.verification_code_must_be_filled)
            this.showToast(code);
            return false
        }
        return true
    }

    private val textWatcher: SimplifyTextWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            btnChange()
        }
    }

    //按钮控制
    private fun btnChange() {
        getEtText()
        // The next button is enabled only when isEmpty reports neither the phone nor the SMS code
        // empty; the captcha field also triggers this watcher but does not change the result.
        if (isEmpty(params_telephone) || isEmpty(params_code)) {
            btn_next.setBackgroundResource(R.drawable.btn_login_disabled)
            btn_next.setTextColor(ContextCompat.getColor(this, R.color.color_898888))
            btn_next.isEnabled = false
        } else {
            btn_next.setBackgroundResource(R.drawable.btn_next_bg)
            btn_next.isEnabled = true
            btn_next.setTextColor(ContextCompat.getColor(this, R.color.common_white))
        }
    }

    private fun getEtText() {
        params_code = et_code.text.toString()
        params_telephone = et_phone.text.toString()
        param_imgCode = et_imgCode.text.toString()
    }
}

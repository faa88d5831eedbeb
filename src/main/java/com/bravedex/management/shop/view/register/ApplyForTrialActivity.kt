/*
 * Trial-application form. Watchers on the name, phone, contactor and email fields call
 * changeButton after every edit. changeButton uses checkFrom to copy all fields into the param_
 * properties and enables the register button only when those four are non-empty. On tap, phone and
 * email are checked by regex, then UModel.trialProduct sends the values and the screen closes on
 * success. The param_ properties are the state shared between the watchers and the click handler.
 */
package com.bravedex.management.shop.view.register

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.RegexUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.UModel
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_apply_for_trial.*

/**
 * 申请试用
 */
class ApplyForTrialActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        initTextWatcher()
        initOnClick()
    }

    /**
     * 确定
     */
    private fun initOnClick() {
        btn_register.setOnClickListener {
            // The button is only enabled when name, phone, contactor and email are all non-empty.
            param_summary = et_summary.text.toString()
            // A failed check only shows a toast; the form stays open with its input intact.
            if (!RegexUtils.isMobileSimple(param_phone)) {
                showToast("联系电话不正确")
                return@setOnClickListener
            }
            if (!RegexUtils.isEmail(param_email)) {
                showToast("邮箱不正确")
                return@setOnClickListener
            }
            // Inside the anonymous listener, this refers to the listener, so the activity is
            // captured here for showToast.
            val ctx = this@ApplyForTrialActivity
            UModel().trialProduct(param_name, param_email, param_summary, param_contactor, param_phone, object : OnHttpSuccessListener() {
                override fun onSuccess(tag: Any?, data: String?) {
                    ctx.showToast("已申请试用，请等待审核")
                    finish()
                }
            })
        }
    }

    // et_summary is optional and has no watcher; it is read when the button is tapped.
    private fun initTextWatcher() {
        et_name.addTextChangedListener(textWatcher)
        et_phone.addTextChangedListener(textWatcher)
        et_contactor.addTextChangedListener(textWatcher)
        et_email.addTextChangedListener(textWatcher)
    }

    var param_name = ""
    var param_phone = ""
    var param_contactor = ""
    var param_email = ""
    var param_summary = ""
    /**
     * 检查注册是否完整
     */
    private fun checkFrom(): Boolean {
        // Besides returning the result, this refreshes all five param_ properties; text made only
        // of spaces counts as non-empty.
        param_name = et_name.text.toString()
        param_phone = et_phone.text.toString()
        param_contactor = et_contactor.text.toString()
        param_email = et_email.text.toString()
        param_summary = et_summary.text.toString()
        return !(param_name.isEmpty() || param_phone.isEmpty() || param_contactor.isEmpty() || param_email.isEmpty())
    }

    /**
     * 更新注册按钮
     */
    private fun changeButton() {
        // The return inside run exits changeButton itself, so the enabled styling below runs only
        // when checkFrom passed.
        run {
            if (!checkFrom()) {
                btn_register.setBackgroundResource(R.drawable.btn_login_disabled)
                btn_register.setTextColor(ContextCompat.getColor(this, R.color.color_898888))
                btn_register.isEnabled = false
                return
            }
        }
        btn_register.setBackgroundResource(R.drawable.btn_next_bg)
        btn_register.isEnabled = true
        btn_register.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    private val textWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            changeButton()
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_for_trial
    }
}

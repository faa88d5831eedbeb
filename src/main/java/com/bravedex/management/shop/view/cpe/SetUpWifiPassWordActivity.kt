/*
 * Collects a Wi-Fi network name and password for a CPE and sends them with seq through
 * CpeModel.setWifi, closing the screen on success. seq comes from the Seq intent extra through
 * `SetUpWifiPassWordActivity$$ARouter$$Autowired`. The checks run in order: name present, password
 * present, password at least 8 characters. The first failing check shows a toast and stops the
 * click.
 */
package com.bravedex.management.shop.view.cpe

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.CpeModel
import kotlinx.android.synthetic.main.activity_set_up_wifi_pass_word.*

class SetUpWifiPassWordActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Public field so the injector can assign it. It starts empty and becomes null when the intent
    // has no Seq extra.
    @JvmField
    var seq: String? = ""

    override fun initPresenter() = BasePresenter<Any>()

    override fun setLayID()  = R.layout.activity_set_up_wifi_pass_word

    override fun todo() {
        setToolbarTitle("设置ISSID")
        initView()
    }

    private fun initView() {
        btn_define.setOnClickListener {
            val issid = tv_issid.text
            val password = tv_token.text
            if (isEmpty(issid)) {
                this@SetUpWifiPassWordActivity.showToast("请输入ISSID")
                return@setOnClickListener
            }
            if (isEmpty(password)) {
                this@SetUpWifiPassWordActivity.showToast("请输入密码")
                return@setOnClickListener
            }
            // For example, a seven-character password is rejected, while eight characters pass.
            if (password.length < 8) {
                this@SetUpWifiPassWordActivity.showToast("密码长度不得少于8位")
                return@setOnClickListener
            }
            // When seq is empty, input that passed every check is not sent and the screen stays
            // open with no message.
            if (!isEmpty(seq)) {
                CpeModel().setWifi(seq, issid, password, object : OnHttpSuccessListener() {
                    override fun onSuccess(tag: Any?, data: String?) {
                        this@SetUpWifiPassWordActivity.showToast(getString(R.string.successfully_saved))
                        finish()
                    }
                })
            }
        }
    }
}

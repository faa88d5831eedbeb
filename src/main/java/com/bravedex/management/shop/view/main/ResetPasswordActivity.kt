/*
 * Lets a user set a new password. The two password fields are watched so the reset button is
 * styled and enabled only while both are non-empty. A click checks that the two entries match,
 * then sends the reset through UModel. The phone number and verification code come from fields
 * that ResetPasswordActivity$$ARouter$$Autowired fills from the launching intent, since this
 * activity never sets them itself. On success it shows a toast and opens the login route.
 */
package com.bravedex.management.shop.view.main

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.textfield.TextInputEditText
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.UModel
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.CommonUtil

class ResetPasswordActivity : BaseActivity<Any,BasePresenter<Any>?>(), View.OnClickListener {


    private var mUModel: UModel? = null
    /**
     * phone and codeVer are public so ResetPasswordActivity$$ARouter$$Autowired.inject can write
     * them; resetPassword sends nothing while either is null.
     */
    var phone:String? = null
    /**
     * Read again from the fields by getEtText before each check, so they hold the text at the last
     * edit or click.
     */
    private var pwd:String? = null
    private var pwd2:String? = null
    var codeVer:String? = null
    var imgVer:String? = null

    override fun setLayID(): Int {
        return R.layout.activity_reset_password
    }

    override fun todo() {
        setNoTitle();
        mUModel = UModel();
        initView();
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }


    private fun initView(){
        findViewById<Button>(R.id.btn_reset).setOnClickListener(this);
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this);
        findViewById<TextInputEditText>(R.id. et_pwd).addTextChangedListener(textWatcher);
        findViewById<TextInputEditText>(R.id.et_pwd2).addTextChangedListener(textWatcher);

    }

    /**
     * One watcher serves both password fields, so an edit in either one re-runs btnChage, which
     * reads both fields.
     */
    private val textWatcher: TextWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            btnChage();
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // checkInput reads the fields again, so the password sent is the text at click time.
            R.id.btn_reset -> if (checkInput()) resetPassword();
            R.id.iv_back -> finish()
        }
    }


    private fun resetPassword(){
        // If any of the three is null, the method returns with no request and no message to the
        // user.
        if (codeVer != null&& phone != null && pwd != null) {
            mUModel?.resetPassword(codeVer!!,
                phone!!,
                pwd!!,
                object : OnHttpSuccessListener(true) {
                    override fun onSuccess(tag: Any?, data: String) {
                        showToast(getString(R.string.Reset_Success))
                        // This activity is not finished here after navigating to the login screen.
                        ARouter.getInstance().build("/App/LoginAct").navigation()
                    }
                })
        }
    }

    private fun checkInput():Boolean{
        getEtText()
        // The blank check runs before the equality check, so two empty fields show the blank
        // message, not the mismatch one.
        if (CommonUtil.isNull(pwd) || CommonUtil.isNull(pwd2)) {
            showToast(getString(R.string.PasswordCanNotBeBlank));
            return false;
        } else if (pwd != pwd2) {
            showToast(getString(R.string.inconsistent_password_input));
            return false;
        }
        return true;
    }



    private fun getEtText() {
        pwd = findViewById<TextInputEditText>(R.id.et_pwd)  .text.toString();
        pwd2 = findViewById<TextInputEditText>(R.id.et_pwd2).text.toString();
    }


    /**
     * The enabled state depends only on both fields being non-empty, and matching is checked later
     * in checkInput. For example, "a" and "b" enable the button, and the click then shows the
     * mismatch toast.
     */
    private fun btnChage() {
        getEtText();
        if (!isEmpty(pwd) && !isEmpty(pwd2)) {
            findViewById<Button>(R.id.btn_reset).setBackgroundResource(R.drawable.btn_next_bg);
            findViewById<Button>(R.id.btn_reset).setEnabled(true);
            findViewById<Button>(R.id.btn_reset).setTextColor(ContextCompat.getColor(this, R.color.common_white));
        } else {
            findViewById<Button>(R.id.btn_reset).setBackgroundResource(R.drawable.btn_login_disabled);
            findViewById<Button>(R.id.btn_reset).setTextColor(ContextCompat.getColor(this, R.color.color_898888));
            findViewById<Button>(R.id.btn_reset).setEnabled(false);

        }
    }


}

/*
 * Shows a splash screen that first asks for privacy-policy consent unless the "privacy_policy"
 * flag is already true. After consent, or when the flag is set, it waits two seconds. It then
 * routes to the main screen if "login_shop_flag" is true, or to the login screen otherwise, and
 * finishes itself. The delayed jump is posted on handler, and onDestroy clears it so it cannot run
 * after the activity is gone.
 */
package com.bravedex.management.shop.view.main

import android.Manifest
import android.os.Handler
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.view.dialog.PrivacyPolicyDialogFragment
import com.norbemex.baselibrary.utils.Preferences

class WelcomeActivity : BaseActivity<Any, BasePresenter<Any>?>(){


    private var isFirst = false
    private var isLogin = false
    private val handler = Handler()


    override fun setLayID(): Int {
        return 0
    }

    override fun todo() {

        window.apply {
            val params = attributes
            // Hides the navigation bar; SYSTEM_UI_FLAG_IMMERSIVE keeps it hidden until the user
            // swipes from the screen edge.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            attributes = params
        }
        isFirst = Preferences.getInstance().getBoolean("first_in", true)
        checkPrivacyPolicy()
    }
    private fun checkPrivacyPolicy() {
        val spUtils = SPUtils.getInstance()
        // Defaults to false, so the dialog is shown unless the flag has been stored as true.
        val agreePrivacy = spUtils.getBoolean("privacy_policy",false)
        if (!agreePrivacy) {
            val privacyDialog = PrivacyPolicyDialogFragment();
            privacyDialog.show(supportFragmentManager, "")
            privacyDialog.setOnButtonClickListener(object: PrivacyPolicyDialogFragment.OnButtonClickListener {
                // Agreeing only starts the delayed navigation; this code does not write the
                // "privacy_policy" flag.
                override fun onAgree() {
                    initViews()
                }

                override fun onReject() {
                    // 用户拒绝了隐私权协议
                }
            })
        } else {
            initViews()
        }
    }
    private fun initViews(){
        // Posts the jump 2000 ms later; if the activity is destroyed first, onDestroy removes it.
        handler.postDelayed(
            {
                toNextActivity()
            },
            2000
        )
    }

    private fun toNextActivity() {
        isLogin = Preferences.getInstance()
            .getBoolean("login_shop_flag", false)

        if (isLogin) {

            ARouter.getInstance().build("/App/AppMain").navigation()
        } else {
                ARouter.getInstance().build("/App/LoginAct").navigation()

        }

        // Finishing the splash means Back from the next screen does not return here.
        finish()
    }
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed jump.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object{

        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS ,Manifest.permission.READ_PHONE_STATE)

    }




}

/*
 * Lets a logged-in user change the login password. The toolbar's right text acts as a "complete"
 * button, and it is enabled only while the old, new and confirm fields are all non-empty. Pressing
 * it checks that the new and confirm entries match and that the new password passes ValidateUtil.
 * Only then are the old and new passwords sent through the presenter. On changeSuccess, the saved
 * password is blanked, the user is signed out, and the app routes to login and finishes the open
 * activities. A "forgot password" link offers an SMS-code reset route instead.
 */
package com.bravedex.management.shop.view.setting

import android.graphics.Color
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.ChangePassWordContract
import com.bravedex.management.shop.mvp.presenter.ChangePassWordPresenter
import com.bravedex.management.shop.utils.ValidateUtil
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.Preferences

class ChangePassWordActivity : BaseActivity<ChangePassWordContract.View, ChangePassWordPresenter>(), ChangePassWordContract.View {

    /**
     * Toolbar right text used as the submit button. It is set only when local user info exists,
     * and it is null otherwise.
     */
    private var mRightTv: TextView? = null
    override fun setLayID(): Int = R.layout.activity_change_pass_word


    override fun initPresenter(): ChangePassWordPresenter {
        return ChangePassWordPresenter()
    }

    override fun todo() {

        setToolbarTitle("设置登录密码")

        val userInfoFromLocal = UserUtils.getInstance().userInfoFromLocal
        // Without local user info nothing on the screen is wired: there are no watchers, no
        // forgot-password action and no submit handler.
        if (userInfoFromLocal != null) {

            findViewById<TextView>(R.id.account).text = "当前登录账号 " + userInfoFromLocal.account

            mRightTv = findViewById<TextView>(R.id.toolbar_right_tv)
            // The button starts disabled and is enabled later by commonTextWatcher.
            setNextBt(false)


            // All three fields share one watcher, so any edit re-checks all of them together.
            findViewById<ItemViewGroup>(R.id.oldPassword).addTextChangedListener(commonTextWatcher)
            findViewById<ItemViewGroup>(R.id.newPassword).addTextChangedListener(commonTextWatcher)
            findViewById<ItemViewGroup>(R.id.confirmPassword).addTextChangedListener(commonTextWatcher)


            findViewById<TextView>(R.id.forgetPassword).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // On confirm, the app routes to the code-input screen and passes the user's
                    // mobile under the key "phone". Cancel does nothing.
                    DialogUtils.getInstance().showWarningDialog(this@ChangePassWordActivity, "提示", "可以通过短信验证重置密码，是否发送验证码到" + UserUtils.getInstance().telephone + "？", object : DialogUtils.DialogInterface {
                        override fun onConfirm() {
                            ARouter.getInstance().build("/App/InputCodeAct")
                                .withString("phone", userInfoFromLocal.mobile)
                                .navigation()
                        }

                        override fun onCancel() {

                        }

                    })
                }
            })

            mRightTv?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The match check runs before the format check. For example, new "abc123" with
                    // confirm "abc124" only shows the inconsistency toast, and ValidateUtil is
                    // never consulted.
                    if (!findViewById<ItemViewGroup>(R.id.newPassword).text.equals(findViewById<ItemViewGroup>(R.id.confirmPassword).text)) {
                        this@ChangePassWordActivity.showToast(R.string.TwoPasswordEntriesAreInconsistent)
                        return
                    }
                    if (!ValidateUtil.isPassWord(findViewById<ItemViewGroup>(R.id.newPassword).text)) {
                        this@ChangePassWordActivity.showToast(R.string.password_format)
                        return
                    }
                    // Only the old and new values are sent. The confirm field exists only for the
                    // local match check.
                    presenter.changePassWord(
                        findViewById<ItemViewGroup>(
                            R.id.oldPassword
                        ).text
                        ,
                        findViewById<ItemViewGroup>(
                            R.id.newPassword
                        ).text
                    )

                }
            })

        }


    }

    /**
     * Each call also resets the label and makes the view visible. Enabled uses "#42B0ED" and
     * disabled uses the paler "#B6DEFB".
     */
    fun setNextBt(isEnable: Boolean) {
        val color = if (isEnable) "#42B0ED" else "#B6DEFB"
        mRightTv?.run {
            text = getString(R.string.complete)
            visibility = View.VISIBLE
            setTextColor(Color.parseColor(color))
            setEnabled(isEnable)
        }

    }

    override fun changeSuccess() {
        // The stored "login_password" is blanked before sign-out, so the old password no longer
        // stays saved after the change.
        Preferences.getInstance().putString("login_password", "")
        UserUtils.getInstance().signOut()
        this.showToast("修改成功,请重新登录")
        // The app routes to login and then finishes the activities it tracks, so the user cannot
        // navigate back into screens from the old session.
        ARouter.getInstance().build("/App/LoginAct").navigation()
        ActivityUtils.finishAllActivities()


    }

    private val commonTextWatcher: TextWatcher = object : SimplifyTextWatcher() {

        override fun afterTextChanged(s: String) {

            // The button is enabled only if all three fields are non-empty. For example, old "a",
            // new "b" and an empty confirm field give false, which keeps the button disabled.
            val isNext =

                !TextUtils.isEmpty(findViewById<ItemViewGroup>(
                    R.id.oldPassword
                ).text)
                        &&
                        !TextUtils.isEmpty(findViewById<ItemViewGroup>(
                            R.id.newPassword
                        ).text)
                        &&
                        !TextUtils.isEmpty(findViewById<ItemViewGroup>(
                            R.id.confirmPassword
                        ).text)

            setNextBt(isNext)


        }

    }
}

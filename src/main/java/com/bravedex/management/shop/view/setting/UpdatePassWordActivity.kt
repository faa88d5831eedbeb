/*
 * Sets a new password for the logged-in account. The toolbar's right text serves as the submit
 * button. A shared text watcher enables it only when both fields are non-empty. On click, the two
 * entries must match and pass ValidateUtil.isPassWord before the presenter is asked to change the
 * password with an empty first argument. When the presenter reports success through changeSuccess,
 * the stored password is blanked, the user is signed out and the app opens the login route while
 * finishing all activities.
 */
package com.bravedex.management.shop.view.setting

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.ChangePassWordContract
import com.bravedex.management.shop.mvp.presenter.ChangePassWordPresenter
import com.bravedex.management.shop.utils.ValidateUtil
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.Preferences
import kotlinx.android.synthetic.main.activity_update_pass_word.*

class UpdatePassWordActivity : BaseActivity<ChangePassWordContract.View, ChangePassWordPresenter>(), ChangePassWordContract.View {

    // Stays null when no local user info exists. In that case setNextBt does nothing and no submit
    // handler is attached.
    private var mRightTv: TextView? = null

    // Both fields share this watcher, so an edit in either one rechecks both.
    private val commonTextWatcher = object : SimplifyTextWatcher() {
        override fun afterTextChanged(s: String) {
            setNextBt(!TextUtils.isEmpty(newPassword.text) && !TextUtils.isEmpty(confirmPassword.text))
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_update_pass_word
    }

    override fun initPresenter(): ChangePassWordPresenter = ChangePassWordPresenter()

    override fun todo() {
        setToolbarTitle("输入新密码")
        initView()
    }

    private fun initView() {
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        userInfo?.let {
            account.text = "当前登录账号 " + it.account
            mRightTv = toolbar_right_tv
            mRightTv?.setOnClickListener {
                // The match is checked before the format, so mismatched entries show only the
                // mismatch message.
                if (!newPassword.text.equals(confirmPassword.text)) {
                    showToast(R.string.TwoPasswordEntriesAreInconsistent)
                    return@setOnClickListener
                }
                if (!ValidateUtil.isPassWord(newPassword.text)) {
                    showToast(R.string.password_format)
                    return@setOnClickListener
                }
                presenter.changePassWord("", newPassword.text)
            }
            // The button starts disabled until the watcher sees text in both fields.
            setNextBt(false)
            newPassword.addTextChangedListener(commonTextWatcher)
            confirmPassword.addTextChangedListener(commonTextWatcher)
        }
    }


    // Each call also sets the label and makes the view visible. The lighter color marks the
    // disabled state.
    fun setNextBt(isEnabled: Boolean) {
        val color = if (isEnabled) "#42B0ED" else "#B6DEFB"
        mRightTv?.let {
            it.text = getString(R.string.complete)
            it.visibility = View.VISIBLE
            it.setTextColor(Color.parseColor(color))
            it.isEnabled = isEnabled
        }
    }

    override fun changeSuccess() {
        Preferences.getInstance().putString("login_password", "")
        showToast("修改成功,请重新登录")
        UserUtils.getInstance().signOut()
        ARouter.getInstance().build("/App/LoginAct").navigation()
        ActivityUtils.finishAllActivities()
    }

}

/*
 * Shows the signed-in user's locally stored profile and a menu of account actions. refreshUserInfo
 * reads the user from UserUtils and fills the header views. It runs both after the view is created
 * and on every resume, so changes to the stored user appear on return. Help, personal info,
 * company info and settings navigate by ARouter path, sign-out first asks for confirmation, and
 * the environment and camera items have their own listeners.
 */
package com.bravedex.management.shop.view.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.dialog.DialogAppEnvironment
import com.bravedex.management.shop.view.dialog.DialogUtils

import management.bravedex.com.xmcamera.act.CameraWifiConfigurationStep1Activity

/**
 * Acts as the shared click listener for five menu items set in initOnClick, and onClick tells them
 * apart by view id.
 */
class MineFragment : BaseFragment<Any, BasePresenter<Any>>(), View.OnClickListener {
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter<Any>()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_mine
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUserInfo()
        initOnClick()

    }

    private fun initOnClick() {
        val signOut = requireView().findViewById<TextView>(R.id.item_signOut)//签出
        signOut.setOnClickListener(this)//设置点击事件
        val personalInfo = requireView().findViewById<TextView>(R.id.item_personalInfo)//个人资料
        personalInfo.setOnClickListener(this)//设置点击事件
        val companyInfo = requireView().findViewById<TextView>(R.id.item_companyInfo)//公司资料
        companyInfo.setOnClickListener(this)//设置点击事件
        val help = requireView().findViewById<TextView>(R.id.item_help)//帮助
        help.setOnClickListener(this)//设置点击事件
        val setting = requireView().findViewById<TextView>(R.id.item_setting)//设置
        setting.setOnClickListener(this)//设置点击事件
        val environmentSwitching = requireView().findViewById<TextView>(R.id.environmentSwitching)
        environmentSwitching.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Shown through childFragmentManager, so the dialog is tied to this fragment's
                // lifecycle rather than the activity's.
                DialogAppEnvironment.instance.show(childFragmentManager,"")
            }

        })
        val item_camera_configuration = requireView().findViewById<TextView>(R.id.item_camera_configuration)
        item_camera_configuration.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
             // Starts the camera Wi-Fi setup screen with the host activity as the context.
             startActivity(Intent(hostAct,CameraWifiConfigurationStep1Activity::class.java))
            }

        })
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // Ids other than the five handled here fall into the empty else branch and do nothing.
        when (view.id) {
            R.id.item_help ->
                //通用协议
                ARouter.getInstance().build("/App/AppAgreement").navigation()
            R.id.item_personalInfo ->
                //个人信息
                ARouter.getInstance().build("/App/PersonalDetails").navigation()
            // logout runs only when the user confirms. Cancel leaves the user signed in.
            R.id.item_signOut ->
                //退出登录
                DialogUtils.getInstance().showWarningDialog(hostAct,
                        getString(R.string.point),
                        getString(R.string.you_will_log_out),
                        object : DialogUtils.DialogInterface {
                            override fun onConfirm() {
                                logout()
                            }

                            override fun onCancel() {

                            }
                        })
            R.id.item_companyInfo ->
                //公司信息
                ARouter.getInstance().build("/App/CompanyInfo").navigation()
            R.id.item_setting ->
                //设置
                ARouter.getInstance().build("/App/MineSetting").navigation()
            else ->{

            }

        }
    }

    private fun refreshUserInfo() {

        val instance = UserUtils.getInstance()
        val userInfo = instance.getUserInfoFromLocal()//取用户信息
        // When no user is stored locally, the views keep whatever the layout set.
        if (userInfo != null) {
            try {
                val company = requireView().findViewById<TextView>(R.id.company)
                company.text=userInfo.ownerName

                //没有姓名时显示手机号
                val name = requireView().findViewById<TextView>(R.id.name)
                name.text=if (TextUtils.isEmpty(userInfo.name)) userInfo.mobile else userInfo.name

                val phoneNumber = requireView().findViewById<TextView>(R.id.phoneNumber)
                phoneNumber.text= userInfo.mobile
                val office = requireView().findViewById<TextView>(R.id.office)
                office.text = userInfo.title
                if (!TextUtils.isEmpty(userInfo.title)) {
                    val office = requireView().findViewById<TextView>(R.id.office)
                    office.text = userInfo.title
                }
                val headPortrait = requireView().findViewById<ImageView>(R.id.headPortrait)
                ImageloadUtils.loadImageCircleCropTrans(hostAct,headPortrait,userInfo.headurl,1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理退出登录
     */
    private fun logout() {
        //跳转登录界面
        ARouter.getInstance().build("/App/LoginAct").navigation()
        // Sign-out runs after navigation to the login page is requested. The host activity is then
        // finished so back does not return here, and if hostAct is null nothing is finished.
        UserUtils.getInstance().signOut()
        val host = hostAct
        //此方法用于销毁Activity，可以调用方法，也可以按下返回键
        host?.finish()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from local storage on each resume, so edits saved to the stored user while away
        // show when the user comes back.
        refreshUserInfo()
    }
}

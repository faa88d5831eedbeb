package management.lxgdgj.com.xmcamera.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Display
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.lib.FunSDK
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.CameraEntity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DrawImageUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

import management.bravedex.com.xmcamera.DialogInputCameraPassword
import management.lxgdgj.com.xmcamera.FunDevicePassword
import management.lxgdgj.com.xmcamera.FunError
import management.lxgdgj.com.xmcamera.FunSupport
import management.lxgdgj.com.xmcamera.R
import management.lxgdgj.com.xmcamera.common.UIFactory
import management.lxgdgj.com.xmcamera.config.ChannelSystemFunction
import management.lxgdgj.com.xmcamera.config.DevCmdGeneral
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceOptListener
import management.lxgdgj.com.xmcamera.models.FunDevType
import management.lxgdgj.com.xmcamera.models.FunDevice
import management.lxgdgj.com.xmcamera.models.FunStreamType
import management.lxgdgj.com.xmcamera.sdk.struct.H264_DVR_FILE_DATA
import management.lxgdgj.com.xmcamera.utils.CameraAnim
import management.lxgdgj.com.xmcamera.utils.CommonTimerTask
import management.lxgdgj.com.xmcamera.utils.DialogUtils
import management.lxgdgj.com.xmcamera.utils.TalkManager
import management.lxgdgj.com.xmcamera.widget.FunVideoView
import management.lxgdgj.com.xmcamera.widget.XmlRadioButton

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XmCameraActivity : BaseActivity<Any, BasePresenter<Any>>(), OnFunDeviceOptListener,
    MediaPlayer.OnInfoListener {
    private var mFunDevice: FunDevice? = null
    /**
     * Created in initTalkManager for the device serial; used when toggling talkback and in
     * onDestroy.
     */
    var mTalkManager: TalkManager? = null;
    /**
     * Shop id from the SHOP extra, 0 if absent; sent to the server when unbinding.
     */
    var param_shop: Int = 0
    /**
     * Toolbar menu button; getCamera hides it unless the current user owns the camera.
     */
    private var mRightIv: ImageView? = null
    /**
     * Timer for the current recording; a new one is made on each start and it is cancelled on stop
     * or in onDestroy.
     */
    var mCommonTimer: CommonTimerTask? = null
    /**
     * True while two-way talk runs; the talkback buttons flip it, and onDestroy stops talk if it
     * is still set.
     */
    var isIntercom: Boolean = false

    /**
     * Server id of the camera, 0 when the extra is missing; used for the owner lookup, rename,
     * detail, unbind, scrap and password upload.
     */
    var mCameraId: Int = 0

    companion object {
        const val SHOP = "shop"
        const val DEV_SN: String = "devSn"
        const val DEV_NAME = "devName"
        const val LOGIN_PSW = "loginPsw"

        const val CAMERA_ID = "cameraId"

        /**
         * Message code that mHandler handles by calling hideVideoControlBar.
         */
        const val H_Hide_UI = 1

        fun navTo(
            activity: Activity,
            cameraId: Int,
            devsn: String,
            devName: String,
            loginPsw: String,
            shop: Int
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    XmCameraActivity::class.java
                ).also {
                    it.putExtra(CAMERA_ID, cameraId)
                    it.putExtra(DEV_SN, devsn)
                    it.putExtra(DEV_NAME, devName)
                    it.putExtra(LOGIN_PSW, loginPsw)
                    it.putExtra(SHOP, shop)
                }
            )
        }
    }

    override fun setLayID(): Int = R.layout.activity_xm_camera

    override fun initPresenter(): BasePresenter<Any> = BasePresenter<Any>()

    override
    fun todo() {
        setToolbarTitle("摄像头")
        mRightIv = findViewById(R.id.toolbar_right_iv)
        mRightIv?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_svg_more))
        mRightIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showPopupMenu(view)
            }
        })
        // Each string extra defaults to an empty string when missing, so a bad intent gives a
        // device with an empty serial rather than a null one.
        mFunDevice = FunDevice()
        mFunDevice?.let {
            it.devSn = intent.getStringExtra(DEV_SN) ?: ""
        }
        mFunDevice?.let {
            it.devName = intent.getStringExtra(DEV_NAME) ?: ""
        }
        mFunDevice?.let {
            it.loginPsw = intent.getStringExtra(LOGIN_PSW) ?: ""
        }
        mCameraId = intent.getIntExtra(CAMERA_ID, 0)
        param_shop = intent.getIntExtra(SHOP, 0)
        // Runs asynchronously; the menu button's visibility changes only when the server answers.
        getCamera(mCameraId)
        if (isEmpty(mFunDevice?.loginPsw)) {
            mFunDevice?.loginPsw = ""
        }
        setToolbarTitle(mFunDevice?.devName ?: "")
        findViewById<TextView>(R.id.tv_camera_name).setText(mFunDevice?.devName ?: "")
        findViewById<TextView>(R.id.tv_camera_name2).setText(mFunDevice?.devName ?: "")
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // Registered before the login request below so the login result callbacks reach this
        // screen.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this)
        // Sizes the video area for the orientation the screen starts in, since
        // onConfigurationChanged only runs on later changes.
        updateFunVideoViewSize()
        mFunDevice?.let {
            // Logs in unless the device already reports both login and connection. In that case it
            // only requests the SystemInfo config and the channel function command.
            if (!it.hasLogin() || !it.hasConnected()) {
                //登录设备
                loginDevice()
            } else {
                FunSupport.getInstance()
                    .requestDeviceConfig(mFunDevice, "SystemInfo")
                FunSupport.getInstance().requestDeviceCmdGeneral(
                    mFunDevice,
                    ChannelSystemFunction() as DevCmdGeneral
                )
            }
        }
        //功能按钮
        initOperating()
        //对讲
        initTalkManager()
        //屏幕模式选择
        initDisplayMode()
        // Lets onResume resume the video view; before this point onResume only shows the loading
        // overlay.
        isInit = true

        findViewById<AppCompatTextView>(R.id.btn_v_local).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RemoteVideosActivity::class.java.run {
                    val intent = Intent(this@XmCameraActivity, this)
                    // Opens the recorded-video list for this device's serial, passed under the
                    // extra key device.
                    intent.putExtra("device", mFunDevice!!.devSn)
                    startActivity(intent)
                }
            }
        })
        findViewById<ImageView>(R.id.expansion).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Each tap builds a new CameraAnim and toggles the videp_actionBar panel with the
                // expansion icon; hideVideoControlBar uses the same call.
                CameraAnim(
                    this@XmCameraActivity,
                    findViewById<RelativeLayout>(R.id.videp_actionBar),
                    findViewById<ImageView>(R.id.expansion),
                    width
                ).toggle()
            }
        })
    }

    private fun getCamera(cameraId: Int) {
        // Ids of 0 or below, including the 0 default for a missing extra, skip the request and
        // leave the button as the layout defines it.
        if (cameraId > 0) {
            CameraModel().getCamera(cameraId, "", object : OnHttpEntityListener<CameraEntity>() {
                override fun onSucceed(tag: Any?, bean: CameraEntity) {
                    // compareOwner on bean.owner decides whether the menu button is offered at
                    // all, and with it unbind, rename, reboot, reset and details.
                    if (UserUtils.getInstance()
                            .compareOwner(bean.owner)
                    ) {//是自己的
                        mRightIv?.visibility = View.VISIBLE
                    } else {
                        mRightIv?.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Item types are the codes the click handler switches on: FUNCTION_COMMON_UNBIND unbind,
     * FUNCTION_COMMON_RENAME rename, FUNCTION_CAMERA_REBOOT reboot, FUNCTION_CAMERA_DEFAULT restore
     * defaults, FUNCTION_VIEW_DETAIL details.
     */
    private fun showPopupMenu(view: View) {
        val commonPopupMenu = CommonPopupMenu(this)
        val list: ArrayList<FunctionItem> = ArrayList()
        list.add(
            FunctionItem(
                R.drawable.icon_pop_unbind,
                "解绑",
                MenuConstants.FUNCTION_COMMON_UNBIND
            )
        )
        list.add(
            FunctionItem(
                R.drawable.icon_pop_rename,
                "重命名",
                MenuConstants.FUNCTION_COMMON_RENAME
            )
        )
        list.add(
            FunctionItem(
                R.drawable.icon_pop_restart,
                "重启",
                MenuConstants.FUNCTION_CAMERA_REBOOT
            )
        )
        list.add(
            FunctionItem(
                R.drawable.icon_pop_reset,
                "恢复默认设置",
                MenuConstants.FUNCTION_CAMERA_DEFAULT
            )
        )
        list.add(
            FunctionItem(
                R.drawable.icon_pop_detail,
                "详情",
                MenuConstants.FUNCTION_VIEW_DETAIL
            )
        )
        commonPopupMenu.addMenu(list)
        commonPopupMenu.show(view)
        // The listener is attached after show(); item clicks only come later from user taps.
        commonPopupMenu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                // Only the five types added above are offered; any type without a branch falls to
                // the empty else and does nothing.
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_SETTING -> {
                        mFunDevice?.let {
                            XmCameraSetConfigActivity.navTo(this@XmCameraActivity, it)
                        }
                    }
                    // Reboot and factory reset go to the device by serial at once, with no
                    // confirmation dialog, unlike unbind and scrap.
                    MenuConstants.FUNCTION_CAMERA_REBOOT -> {
                        mFunDevice?.let {
                            FunSupport.getInstance().rebootDev(it.devSn)
                        }
                    }
                    MenuConstants.FUNCTION_CAMERA_DEFAULT -> {
                        mFunDevice?.let {
                            FunSupport.getInstance().defaultSetting(it.devSn)
                        }
                    }
                    MenuConstants.FUNCTION_LOGOUT -> {
                        logOutCamera()
                    }
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        renameCamera()
                    }
                    MenuConstants.FUNCTION_VIEW_DETAIL->{
                        navToDetail()
                    }
                    MenuConstants.FUNCTION_COMMON_UNBIND->{
                        unBindCamera()
                    }
                    else -> {

                    }
                }
            }
        })
    }

    private fun navToDetail() {
        // Routes through ARouter by path and passes the server id under the key CameraId.
        ARouter.getInstance().build("/App/CameraUnboundDetails").withInt("CameraId", mCameraId)
            .navigation()
    }

    private fun logOutCamera() {
        // Nothing is sent until the user confirms; LogOutCameraListener then calls the server, and
        // its callback closes this screen on success.
        DialogUtils.showWarning(
            this, "报废提示", "提示：报废后摄像头将从系统中消失，不能再次恢复使用,是否确认报废？",
            LogOutCameraListener(this)
        )
    }

    private fun renameCamera() {
        mFunDevice?.let {
            // Passes the current name; onReceiver updates the labels when a REFRESH_CAMARA_NAME
            // event carries the new name.
            CameraRenameActivity.navTo(this@XmCameraActivity, mCameraId, it.devName)
        }
    }

    /**
     * After the server confirms unbinding from shop param_shop, posts event REFRESH_CAMERA_LIST and
     * closes the screen.
     */
    private fun unBindCamera() {
        DialogUtils.showWarning(
            this, "解绑提示", "提示:设备将与门店解除绑定且恢复至设备列表,是否确认解绑？",
            object : DialogUtils.DialogOnClickListener2 {
                override fun define() {
                    CameraModel().unbindCamera(mCameraId, param_shop,
                        object : OnHttpSuccessListener() {
                            override fun onSuccess(tag: Any?, data: String) {
                                showToast("解绑成功")
                                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CAMERA_LIST))
                                finish()
                            }
                        })
                }
            }
        )
    }

    override fun onDestroy() {
        // Talk and recording are stopped first, before super.onDestroy(), so they do not keep
        // running after the screen closes.
        if (isIntercom) {
            mTalkManager?.stopTalkByDoubleDirection()
            isIntercom = false
        }
        if (findViewById<FunVideoView>(R.id.mFunVideoView).bRecord) {
            findViewById<FunVideoView>(R.id.mFunVideoView).stopRecordVideo()
        }
        super.onDestroy()

        // Drops any pending H_Hide_UI so hideVideoControlBar cannot run after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        if (mCommonTimer != null) {
            mCommonTimer?.cancel()
        }
        // Unregisters so FunSupport stops sending device callbacks to this finished screen.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this)
    }

    private fun initDisplayMode() {
        // There are two groups of mode buttons: the first goes to onClickListener2 and the second
        // to onClickListener3. Each maps a button id to a setDisplay mode number.
        findViewById<XmlRadioButton>(R.id.ball_sel).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.o5r).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.o3r).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.bowl).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.cylinder).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.o4r).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.o2r).setOnClickListener(onClickListener2)
        findViewById<XmlRadioButton>(R.id.ball_sel2).setOnClickListener(onClickListener3)
        findViewById<XmlRadioButton>(R.id.rectangle).setOnClickListener(onClickListener3)
        findViewById<XmlRadioButton>(R.id.o5r2).setOnClickListener(onClickListener3)
        findViewById<XmlRadioButton>(R.id.bowl_right).setOnClickListener(onClickListener3)
        findViewById<XmlRadioButton>(R.id.o2r2).setOnClickListener(onClickListener3)
    }

    private var isInit = false

    private fun initOperating() {
        //抓拍监听
        findViewById<AppCompatTextView>(R.id.btn_v_screenshot).setOnClickListener(operateOnClick)
        findViewById<ImageView>(R.id.btn_h_screenshot).setOnClickListener(operateOnClick)
        //录制监听
        findViewById<AppCompatTextView>(R.id.btn_v_video).setOnClickListener(operateOnClick)
        findViewById<ImageView>(R.id.btn_h_video).setOnClickListener(operateOnClick)
        // Tapping the recording time label also stops or starts recording.
        findViewById<TextView>(R.id.tv_recording_time).setOnClickListener(operateOnClick)
        //对讲监听
        findViewById<AppCompatTextView>(R.id.btn_v_talkback).setOnClickListener(operateOnClick)
        findViewById<ImageView>(R.id.btn_h_talkback).setOnClickListener(operateOnClick)

        findViewById<AppCompatImageView>(R.id.iv_video_sound).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // isSound is the one sound state. initFunVideoView applies it to the player after
                // every login success, so the chosen setting carries over.
                isSound = !isSound
                findViewById<FunVideoView>(R.id.mFunVideoView).setMediaSound(isSound)

                if (isSound) {
                    findViewById<AppCompatImageView>(R.id.iv_video_sound).setImageResource(R.drawable.ic_svg_sound_open)
                } else {
                    findViewById<AppCompatImageView>(R.id.iv_video_sound).setImageResource(R.drawable.ic_svg_sound_off)
                }
            }

        })

        findViewById<AppCompatImageView>(R.id.iv_h_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The back and portrait buttons both force portrait; the panels for each
                // orientation are set in onConfigurationChanged.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        })

        findViewById<ImageView>(R.id.btn_portrait_screen).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        })

        findViewById<AppCompatImageView>(R.id.btn_landscape).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        })
    }

    /**
     * 初始化 播放器
     */
    private fun initFunVideoView() {
        // Only the lamp fisheye device type switches the view to fisheye mode.
        if (mFunDevice?.devType == FunDevType.EE_DEV_LAMP_FISHEYE) {
            findViewById<FunVideoView>(R.id.mFunVideoView).setFishEye(true)
        }
        val layout_loading = findViewById<LinearLayout>(R.id.layout_loading)
        // The loading overlay stays up until onInfo reports buffering end.
        layout_loading.visibility = View.VISIBLE
        findViewById<FunVideoView>(R.id.mFunVideoView).setStreamType(FunStreamType.STREAM_MAIN)
        findViewById<FunVideoView>(R.id.mFunVideoView).setMediaSound(isSound)
        findViewById<FunVideoView>(R.id.mFunVideoView).setRealDevice(mFunDevice?.devSn, mFunDevice!!.CurrChannel)
        findViewById<FunVideoView>(R.id.mFunVideoView).setOnTouchListener(onVideoViewTouchListener)
        findViewById<FunVideoView>(R.id.mFunVideoView).setOnInfoListener(this)
    }

    override
    fun onDeviceGetConfigFailed(funDevice: FunDevice?, errCode: Int?) {
        showToast(FunError.getErrorStr(errCode))
        if (errCode != null) {
            // For error -11406 only, invalidConfig is called on the device for Uart.PTZPreset;
            // other codes just show the toast.
            if (errCode == -11406) {
                if (funDevice != null) {
                    funDevice.invalidConfig("Uart.PTZPreset")
                }
            }
        }
    }

    /**
     * Public so LogOutCameraDefineCallback can report success through this screen.
     */
    fun showToast(msg: String?) {
        Toast.makeText(
            this@XmCameraActivity,
            msg, Toast.LENGTH_SHORT
        ).show()
    }

    override
    fun onDeviceChangeInfoFailed(funDevice: FunDevice?, errCode: Int?) {
        showToast(FunError.getErrorStr(errCode))
    }

    override
    fun onDeviceOptionFailed(funDevice: FunDevice?, msgId: String?, errCode: Int?) {
        showToast(FunError.getErrorStr(errCode))
    }

    override
    fun onDeviceSetConfigFailed(funDevice: FunDevice?, config: String?, errCode: Int?) {
        showToast(FunError.getErrorStr(errCode))

    }

    override
    fun onDeviceLoginSuccess(funDevice: FunDevice?) {
        // This is the only place initFunVideoView is called, so video starts only after a login
        // success reaches this screen.
        showToast("登录成功")
        initFunVideoView()
        println("进入回调=====================")
    }

    override
    fun onDeviceLoginFailed(funDevice: FunDevice?, errCode: Int?) {
        // The raw code is shown in front of its message: for -11301 the toast starts with -11301,
        // and a null code prints as null.
        showToast(errCode.toString() + FunError.getErrorStr(errCode))
        // -11301: 密码错误，需重新输入
        if (errCode == -11301) {
            showInputPasswordDialog()
        }
    }

    /**
     * 弹出输入安全密码界面
     */
    private fun showInputPasswordDialog() {
        val inputPasswordFragment = DialogInputCameraPassword()
        // The listener is set right after show(); onCompleted fires later, when the user submits.
        inputPasswordFragment.show(supportFragmentManager, "inputpsw")
        inputPasswordFragment.setOnInputCompletedListener(object :
            DialogInputCameraPassword.OnInputCompletedListener {
            override fun onCompleted(psw: String) {
                // The new password is stored on mFunDevice first, because onDeviceSaveNativePws
                // and loginDevice both read it from there.
                mFunDevice?.let {
                    it.loginPsw = psw
                }
                onDeviceSaveNativePws()
                loginDevice()
                CameraModel().setCameraToken(
                    mCameraId,
                    psw,
                    object : OnHttpSuccessListener() {

                        override fun onSuccess(tag: Any?, data: String) {

                        }
                    })
            }
        })
    }

    private fun loginDevice() {
        // The result arrives asynchronously through onDeviceLoginSuccess or onDeviceLoginFailed.
        FunSupport.getInstance().requestDeviceLogin(mFunDevice)
    }

    fun onDeviceSaveNativePws() {
        // Stores the password keyed by serial. When FunSupport's saveNativePassword flag is on, it
        // is also handed to the SDK for the user admin.
        FunDevicePassword.getInstance()
            .saveDevicePassword(mFunDevice!!.devSn, mFunDevice?.loginPsw)
        if (FunSupport.getInstance().saveNativePassword) {
            FunSDK.DevSetLocalPwd(mFunDevice!!.devSn, "admin", mFunDevice?.loginPsw)
        }
        // Also uploads the password to the server as the camera token. A fixed default is sent
        // only when loginPsw is null; an empty string is sent as is.
        CameraModel().setCameraToken(
            mCameraId,
            mFunDevice?.loginPsw ?: "123456",
            object : OnHttpSuccessListener() {

                override fun onSuccess(tag: Any?, data: String) {

                }
            }
        )
    }

    override
    fun onConfigurationChanged(newConfig: Configuration) {
        super@XmCameraActivity.onConfigurationChanged(newConfig)
        // The video area is resized first, then the panels are swapped for the new orientation.
        updateFunVideoViewSize()
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This callback already runs on the main thread, so runOnUiThread runs the block at
            // once.
            runOnUiThread(Runnable {
                findViewById<LinearLayout>(R.id.controller1).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.controller2).setVisibility(View.VISIBLE)//横屏操作面板
                findViewById<LinearLayout>(R.id.controller3).setVisibility(View.GONE)//竖屏操作面板
                findViewById<android.view.View>(R.id.v_toolbar).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.h_toolbar).setVisibility(View.VISIBLE)
                val relativeLayout = findViewById<RelativeLayout>(R.id.rl_video_content)
                // Landscape fills the parent in height; in portrait, updateFunVideoViewSize above
                // sets the height back to the screen width.
                relativeLayout.layoutParams.height =
                    LinearLayout.LayoutParams.MATCH_PARENT
            })
        } else if (resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        ) {
            runOnUiThread(Runnable {
                findViewById<LinearLayout>(R.id.controller1).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.controller2).setVisibility(View.GONE)//横屏操作面板
                findViewById<LinearLayout>(R.id.controller3).setVisibility(View.VISIBLE)//竖屏操作面板
                findViewById<View>(R.id.v_toolbar).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.h_toolbar).setVisibility(View.GONE)
            })
        }
    }

    /**
     * 隐藏控制栏
     */
    private fun hideVideoControlBar() {
        // The slide animations apply only in landscape, where h_toolbar and controller2 are the
        // bars on screen.
        if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            // Slides h_toolbar up by 48dp over 200 ms; showVideoControlBar moves it back from
            // -48dp to 0.
            val mShowAction = TranslateAnimation(
                0.0f,
                0.0f,
                0.0f,
                -UIFactory.dip2px(this, 48f)
                    .toFloat()
            )
            mShowAction.duration = 200
            findViewById<LinearLayout>(R.id.h_toolbar).startAnimation(mShowAction)
            findViewById<LinearLayout>(R.id.h_toolbar).visibility = View.GONE
            // controller2 is animated only when it is not already gone, so a second hide does not
            // replay the slide.
            if (findViewById<LinearLayout>(R.id.controller2).visibility != View.GONE) {
                val mShowAction2 = TranslateAnimation(
                    0.0f,
                    0.0f,
                    0.0f,
                    UIFactory.dip2px(
                        this, 42f
                    ).toFloat()
                )
                mShowAction2.duration = 200
                findViewById<LinearLayout>(R.id.controller2).startAnimation(mShowAction2)
                findViewById<LinearLayout>(R.id.controller2).visibility = View.GONE
            }
        }
        // In either orientation, a videp_actionBar that is not gone is toggled, as the expansion
        // button does.
        if (findViewById<RelativeLayout>(R.id.videp_actionBar).visibility != View.GONE) {
            CameraAnim(
                this@XmCameraActivity,
                findViewById<RelativeLayout>(R.id.videp_actionBar),
                findViewById<ImageView>(R.id.expansion),
                width
            ).toggle()
        }
        // Clears a pending auto-hide so it cannot fire again after a hide.
        mHandler.removeMessages(H_Hide_UI)
    }

    /**
     * 显示播放控制栏
     */
    private fun showVideoControlBar() {
        if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            val mShowAction = TranslateAnimation(
                0.0f,
                0.0f,
                -UIFactory.dip2px(this, 48f)
                    .toFloat(),
                0.0f
            )
            mShowAction.duration = 200
            findViewById<LinearLayout>(R.id.h_toolbar).startAnimation(mShowAction)
            findViewById<LinearLayout>(R.id.h_toolbar).visibility = View.VISIBLE
            // controller2 slides in only when it is not already visible.
            if (findViewById<LinearLayout>(R.id.controller2).visibility != View.VISIBLE) {
                val mShowAction2 = TranslateAnimation(
                    0.0f,
                    0.0f,
                    UIFactory.dip2px(this, 42f)
                        .toFloat(),
                    0.0f
                )
                mShowAction2.duration = 200
                findViewById<LinearLayout>(R.id.controller2).startAnimation(mShowAction2)
                findViewById<LinearLayout>(R.id.controller2).visibility = View.VISIBLE
            }
        }
        // Removing before sending keeps only one hide pending: a show at 0 s schedules a hide at
        // 10 s, and another show at 4 s moves it to 14 s.
        mHandler.removeMessages(H_Hide_UI)
        mHandler.sendEmptyMessageDelayed(H_Hide_UI, AUTO_HIDE_CONTROL_BAR_DURATION)
    }

    /**
     * 对讲功能管理器
     */
    private fun initTalkManager() {
        mTalkManager = TalkManager(mFunDevice?.devSn, TalkButtonListener())
    }

    /**
     * 更新摄像头画面
     */
    private fun updateFunVideoViewSize() {
        if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            val params = findViewById<RelativeLayout>(R.id.rl_video_content)
                .layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Landscape also schedules H_Hide_UI, so the control bars hide after
            // AUTO_HIDE_CONTROL_BAR_DURATION.
            mHandler.removeMessages(H_Hide_UI)
            mHandler.sendEmptyMessageDelayed(H_Hide_UI, AUTO_HIDE_CONTROL_BAR_DURATION)
        } else if (resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        ) {
            val params: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.rl_video_content)
                .layoutParams
            // Portrait makes the video area square at the screen width in pixels: on a 1080 px
            // wide display it is 1080 px tall.
            params.height = width
        }
    }

    /**
     * Width of the default display in pixels, read fresh on each access; in landscape it is the
     * longer side.
     */
    private val width: Int
        get() {
            val display: Display =
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay()
            return display.getWidth()
        }

    override fun onResume() {
        super.onResume()
        // The overlay is shown on every resume, and onInfo hides it again on buffering end.
        findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        if (isInit) findViewById<FunVideoView>(R.id.mFunVideoView).resume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the screen leaves the foreground; onResume resumes it once
        // initialised.
        findViewById<FunVideoView>(R.id.mFunVideoView).pause()
    }

    /**
     * 几秒钟后隐藏控制栏
     */
    private val AUTO_HIDE_CONTROL_BAR_DURATION = 10000L

    /**
     * 是否开启声音
     */
    private var isSound = true
    override
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In landscape, back rotates the screen to portrait instead of leaving; only in portrait
        // does back close the screen. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Built while the activity is constructed, so Handler() binds to that thread's looper and
     * messages are handled there.
     */
    private val mHandler: MyHandler = MyHandler(this)
    override
    fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Buffering start shows the overlay with a buffering prompt and buffering end hides it.
        // Other codes change nothing but are still reported as handled.
        if (what ==
            MediaPlayer.MEDIA_INFO_BUFFERING_START
        ) {
            findViewById<TextView>(R.id.tv_prompt).setText(R.string.media_player_buffering)
            findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        }
        return true
    }

    override fun isRegisterEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Only REFRESH_CAMARA_NAME is handled; other event codes pass through.
        when (msg.code) {
            // 摄像头重命名成功
            EventCode.REFRESH_CAMARA_NAME -> {
                mFunDevice?.let {
                    // Data that is not a String sets the name to null; the labels then show an
                    // empty string and the title gets null.
                    it.devName = msg.data as? String
                }
                findViewById<TextView>(R.id.tv_camera_name).setText(
                    mFunDevice?.devName ?: ""
                )
                findViewById<TextView>(R.id.tv_camera_name2).setText(
                    mFunDevice?.devName ?: ""
                )
                setToolbarTitle(mFunDevice?.devName)
            }
        }
    }

    /**
     * Dispatches only H_Hide_UI, to hideVideoControlBar, and ignores messages once the weakly held
     * activity is gone.
     */
    inner class MyHandler(activity: AppCompatActivity) : Handler() {
        private val mActivity: WeakReference<AppCompatActivity>

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (mActivity.get() == null) {
                return
            }
            val activity = mActivity.get()
            when (msg.what) {
                H_Hide_UI -> hideVideoControlBar()
            }
        }

        init {
            mActivity = WeakReference(activity)
        }
    }

    /**
     * Mode numbers go straight to FunVideoView.setDisplay. ball_sel and ball_sel2 both give 0, o5r
     * and o5r2 both give 8, and o2r and o2r2 both give 6.
     */
    private val onClickListener2: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.ball_sel -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(0)
                }
                R.id.o5r -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(8)
                }
                R.id.o3r -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(9)
                }
                R.id.bowl -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(2)
                }
                R.id.cylinder -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(3)
                }
                R.id.o4r -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(7)
                }
                R.id.o2r -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(6)
                }
            }
        }
    }

    /**
     * Second group: rectangle gives 10 and bowl_right gives 1, values the first group does not
     * use.
     */
    private val onClickListener3: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.ball_sel2 -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(0)
                }
                R.id.rectangle -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(10)
                }
                R.id.o5r2 -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(8)
                }
                R.id.bowl_right -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(1)
                }
                R.id.o2r2 -> {
                    findViewById<FunVideoView>(R.id.mFunVideoView).setDisplay(6)
                }
            }
        }
    }

    private val onVideoViewTouchListener: View.OnTouchListener =
        object : View.OnTouchListener {
            override
            fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Acts only when the finger lifts, and controller2's visibility picks the
                // direction. In portrait, where controller2 is gone, every tap calls
                // showVideoControlBar, which only reschedules the auto-hide.
                if (event?.action == MotionEvent.ACTION_UP) {
                    if (findViewById<LinearLayout>(R.id.controller2).visibility ==
                        View.VISIBLE
                    ) {
                        hideVideoControlBar()
                    } else {
                        showVideoControlBar()
                    }
                }
                // Returns false so the touch is not consumed and the video view still gets it.
                return false
            }
        }

    /**
     * This and the other empty success and file-list callbacks below are required by
     * OnFunDeviceOptListener and do nothing on this screen.
     */
    override fun onDeviceSetConfigSuccess(device: FunDevice?, msg: String?) {

    }

    override fun onDeviceGetConfigSuccess(funDevice: FunDevice?, msg: String?, nSeq: Int) {
    }

    override fun onDeviceChangeInfoSuccess(funDevice: FunDevice?) {
    }

    override fun onDeviceFileListChanged(funDevice: FunDevice?) {

    }

    override fun onDeviceFileListChanged(
        funDevice: FunDevice?,
        datas: Array<H264_DVR_FILE_DATA>?
    ) {

    }

    override fun onDeviceOptionSuccess(funDevice: FunDevice?, msgId: String?) {

    }

    override fun onDeviceFileListGetFailed(funDevice: FunDevice?) {
    }

    /******************* 底部操作区域  */
    /**
     * 底部操作区域事件监听
     */
    private val operateOnClick = View.OnClickListener { v ->
            when (v?.id
            ) {
                R.id.btn_v_screenshot, R.id.btn_h_screenshot -> {

                    // captureImage returns the saved file name; an empty or null result counts as
                    // failure.
                    val fileName = findViewById<FunVideoView>(R.id.mFunVideoView)
                            .captureImage(null)
                    if (TextUtils.isEmpty(fileName)) {
                        showToast(
                            "抓拍失败"
                        )
                    } else {
                        showToast(
                            "抓拍成功 存储:$fileName"
                        )
                    }
                }
                R.id.btn_v_video, R.id.btn_h_video, R.id.tv_recording_time -> {

                    //录制
                    if (findViewById<FunVideoView>(R.id.mFunVideoView).bRecord) {
                        findViewById<FunVideoView>(R.id.mFunVideoView).stopRecordVideo()
                        if (mCommonTimer != null) mCommonTimer!!.cancel()
                        showToast(
                            "录制完成 存储:" + findViewById<FunVideoView>(R.id.mFunVideoView).filePath

                        )
                    } else {

                        findViewById<FunVideoView>(R.id.mFunVideoView).startRecordVideo(null)
                        //开始录制计时
                        mCommonTimer = CommonTimerTask()
                        mCommonTimer?.let {
                            it.start()
                            it.setOnTimeChangeListener(object :
                                CommonTimerTask.OnTimeChangeListener {
                                // Each tick shows the elapsed count with the label's seconds
                                // suffix, so a time of 5 shows 录制中:5秒. It also switches both
                                // record buttons to their stop icons.
                                override fun onChange(time: Long) {
                                    findViewById<TextView>(R.id.tv_recording_time).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.tv_recording_time).text =
                                        "录制中:" + time.toInt() + "秒"
                                    DrawImageUtils.setDrawTop(
                                        this@XmCameraActivity,
                                        findViewById<AppCompatTextView>(R.id.btn_v_video),
                                        R.drawable.icon_camera_video_stop
                                    )
                                    findViewById<ImageView>(R.id.btn_h_video).setImageResource(R.drawable.icon_camera_h_video_s)
                                }

                                // Hides the label and restores both record icons.
                                override fun onStop() {
                                    findViewById<TextView>(R.id.tv_recording_time).text =
                                        "录制完成"
                                    findViewById<TextView>(R.id.tv_recording_time).visibility =
                                        View.GONE
                                    DrawImageUtils.setDrawTop(
                                        this@XmCameraActivity,
                                        findViewById<AppCompatTextView>(R.id.btn_v_video),
                                        R.drawable.icon_camera_video
                                    )
                                    findViewById<ImageView>(R.id.btn_h_video).setImageResource(R.drawable.icon_camera_h_video)
                                }
                            })
                        }

                        showToast(
                            "开启录制功能，再次点击停止录制"
                        )
                    }
                }
                R.id.btn_v_talkback, R.id.btn_h_talkback -> {
                    // isIntercom alone decides the toggle; only the horizontal talk icon is
                    // swapped here.
                    if (isIntercom) {
                        mTalkManager?.stopTalkByDoubleDirection()
                        isIntercom = false
                        showToast(
                            "已关闭对讲"
                        )
                        findViewById<ImageView>(R.id.btn_h_talkback).setImageResource(R.drawable.icon_camera_h_talkback)
                    } else {
                        mTalkManager?.startTalkByDoubleDirection(true, 0)
                        isIntercom = true
                        showToast(
                            "对讲已开启,再次点击取消对讲"
                        )
                        findViewById<ImageView>(R.id.btn_h_talkback).setImageResource(R.drawable.icon_camera_h_talkback_s)
                    }
                }
            }

    }

    /**
     * 对讲按钮监听
     */
    class TalkButtonListener : TalkManager.OnTalkButtonListener {
        override fun onTalkButtonDown() {
        }

        override fun onTalkButtonUp() {
        }
    }
}

package management.lxgdgj.com.xmcamera.act

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.widget.CompoundButton
import android.widget.Toast

import com.basic.G
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lib.DevSDK
import com.lib.FunSDK
import com.lib.IFunSDKResult
import com.lib.MsgContent
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.solsaza.baselib.gson.GsonUtils

import java.util.Arrays

import kotlinx.android.synthetic.main.activity_xm_camera_set_config.*

import management.lxgdgj.com.xmcamera.FunSupport
import management.lxgdgj.com.xmcamera.R
import management.lxgdgj.com.xmcamera.common.DeviceConfigType
import management.lxgdgj.com.xmcamera.config.BaseConfig
import management.lxgdgj.com.xmcamera.config.DetectMotion
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceOptListener
import management.lxgdgj.com.xmcamera.models.FunDevice
import management.lxgdgj.com.xmcamera.sdk.bean.HandleConfigData
import management.lxgdgj.com.xmcamera.sdk.bean.NetworkPmsBean
import management.lxgdgj.com.xmcamera.sdk.struct.H264_DVR_FILE_DATA

/**
 * 摄像头设置页面
 */
class XmCameraSetConfigActivity : BaseActivity<Any, BasePresenter<Any>>(), IFunSDKResult,
    OnFunDeviceOptListener {

    companion object {
        fun navTo(activity: Activity, camera: FunDevice) {
            // The device travels through shared preferences instead of the Intent, and each call
            // overwrites the previous entry.
            SPUtils.getInstance().put("camera", GsonUtils.toJson(camera))
            activity.startActivity(Intent(activity, XmCameraSetConfigActivity::class.java))
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_xm_camera_set_config
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("摄像头设置")
        mFunDevice = GsonUtils.fromJson(
            SPUtils.getInstance().getString("camera"),
            FunDevice::class.java
        )
        // With no stored device, initView and initOnClick never run, so no listener is registered
        // and toggling the switch has no effect.
        if (mFunDevice == null) {
            return
        }
        initView()
        initOnClick()
    }

    /**
     * Set in initView to one of the two lists below, then read by tryGetAlarmConfig and
     * isCurrentUsefulConfig.
     */
    private var DEV_CONFIGS: Array<String>? = null
    private var mFunDevice: FunDevice? = null
    private var mNetworkPms: NetworkPmsBean? = null
    /**
     * SDK id from FunSDK.GetId; 0 means no id was obtained, and onDestroy checks for that before
     * calling UnRegUser.
     */
    private var mUserId = 0
    /**
     * True while refreshAlarmConfig sets the switch, so the change listener ignores that update.
     */
    private var mRefreshing = false
    private val DEV_CONFIGS_FOR_CHANNELS =
        arrayOf(
            "Detect.MotionDetect",
            "Detect.BlindDetect",
            "Alarm.AlarmOut"
        )
    private val DEV_CONFIGS_FOR_CAMERA =
        arrayOf(
            "Detect.MotionDetect",
            "Detect.BlindDetect",
            "Alarm.LocalAlarm",
            "Alarm.AlarmOut"
        )

    private fun initView() {
        DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS
        // A device reporting exactly one channel also watches Alarm.LocalAlarm; a null channel or
        // any other count keeps the shorter list.
        if (null != mFunDevice!!.channel && 1 == mFunDevice!!.channel.nChnCount) {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA
        }
        FunSupport.getInstance().registerOnFunDeviceOptListener(this)
        tryGetAlarmConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        FunSupport.getInstance().removeOnFunDeviceOptListener(this)
        if (mUserId != 0) {
            FunSDK.UnRegUser(mUserId)
        }
    }

    private fun initOnClick() {
        sw_alarm_system.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (!mRefreshing) changeConfig()
            }
        })
    }


    //尝试获取所有配置
    private fun tryGetAlarmConfig() {
        if (null != mFunDevice) {
            // The id is obtained with this object as the IFunSDKResult and is used as the sender
            // of the NetWork.PMS command below.
            mUserId = FunSDK.GetId(mUserId, this)
            if (null != DEV_CONFIGS) {
                for (config: String in DEV_CONFIGS!!) {
                    // invalidConfig runs before each request; a name found in neither
                    // DeviceConfigType list is invalidated but never requested.
                    mFunDevice!!.invalidConfig(config)
                    if (contains(DeviceConfigType.DeviceConfigCommon, config)) {
                        FunSupport.getInstance()
                            .requestDeviceConfig(mFunDevice, config)
                    } else if (contains(DeviceConfigType.DeviceConfigByChannel, config)) {
                        FunSupport.getInstance().requestDeviceConfig(
                            mFunDevice!!, config, mFunDevice!!.CurrChannel
                        )
                    }
                }
                // The NetWork.PMS reply comes back through OnFunSDKResult, not through the
                // FunSupport listener.
                FunSDK.DevCmdGeneral(
                    mUserId, mFunDevice!!.getDevSn(),
                    1042, "NetWork.PMS", -1, 5000, null, -1, 0
                )
            }
        }
    }

    /**
     * Exact, case-sensitive string match.
     */
    fun contains(stringArray: Array<String>, source: String?): Boolean =
        Arrays.asList(*stringArray).contains(source)

    private fun changeConfig() {
        if (null == mFunDevice) {
            return
        }
        // Linking or unlinking happens first and stays in effect even when no motion-detect config
        // is cached below.
        if (sw_alarm_system.isChecked) {
            FunSupport.getInstance().mpsLinkDevice(mFunDevice)
        } else {
            FunSupport.getInstance().mpsUnLinkDevice(mFunDevice!!.devSn)
        }
        val config: BaseConfig? = mFunDevice!!.getConfig("Detect.MotionDetect")
        // Nothing is written when no DetectMotion is cached yet.
        val buzzerConfig = config as? DetectMotion ?: return
        buzzerConfig.Enable = sw_alarm_system.isChecked
        buzzerConfig.event.RecordEnable = sw_alarm_system.isChecked
        // Both masks go through DevSDK.SetSelectHex with CurrChannel and the same flag that the
        // switch set.
        buzzerConfig.event.RecordMask = DevSDK.SetSelectHex(
            buzzerConfig.event.RecordMask,
            mFunDevice!!.CurrChannel, buzzerConfig.event.RecordEnable
        )

        buzzerConfig.event.SnapEnable = sw_alarm_system.isChecked
        buzzerConfig.event.SnapShotMask = DevSDK.SetSelectHex(
            buzzerConfig.event.SnapShotMask,
            mFunDevice!!.CurrChannel, buzzerConfig.event.SnapEnable
        )
        buzzerConfig.event.MessageEnable = sw_alarm_system.isChecked
        // Level and TipEnable get fixed values on every change, whatever the device held before.
        buzzerConfig.Level = 3
        buzzerConfig.event.TipEnable = true
        FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, buzzerConfig)


    }


    override fun OnFunSDKResult(message: Message, msgContent: MsgContent): Int {
        // Only replies whose str is NetWork.PMS are handled: a parsed reply is kept in
        // mNetworkPms, and a null payload shows the get_config_f toast. Of the other message
        // codes, only 6007 gets a reaction, a short toast.
        if (message.what == 5131) {
            if ("NetWork.PMS" == msgContent.str) {
                if (msgContent.pData != null) {
                    val data = HandleConfigData<Any>()
                    if (data.getDataObj(G.ToString(msgContent.pData), NetworkPmsBean::class.java)) {
                        mNetworkPms = data.obj as NetworkPmsBean
                    }
                } else {
                    Toast.makeText(this, R.string.get_config_f, Toast.LENGTH_LONG).show()
                }
            }
        }
        if (message.what == 6007) {
            ToastUtils.showShort("收到消息了")
        }
        return 0
    }

    override fun onDeviceChangeInfoFailed(device: FunDevice?, errCode: Int?) {

    }

    override fun onDeviceChangeInfoSuccess(device: FunDevice?) {

    }

    override fun onDeviceFileListChanged(device: FunDevice?) {
    }

    override fun onDeviceFileListChanged(device: FunDevice?, datas: Array<out H264_DVR_FILE_DATA>?) {
    }

    override fun onDeviceFileListGetFailed(device: FunDevice?) {
    }

    override fun onDeviceGetConfigFailed(device: FunDevice?, errCode: Int?) {
    }

    override fun onDeviceGetConfigSuccess(device: FunDevice?, configName: String?, nSeq: Int) {
        // Replies for another device, or for a config this screen does not watch, are dropped; a
        // null configName becomes an empty string and never matches.
        if (mFunDevice != null && device?.devSn == mFunDevice?.devSn) {
            if (isCurrentUsefulConfig(
                    configName ?: ""
                )
            ) {
                // The callback's device object replaces the stored one, so refreshAlarmConfig
                // reads the configs that object carries.
                mFunDevice = device
                refreshAlarmConfig()
            }
        }
    }

    //如果当前的配置是需要用的配置
    private fun isCurrentUsefulConfig(configName: String): Boolean {
        // DEV_CONFIGS is non-null here because the listener that leads to this call is registered
        // only in initView, after DEV_CONFIGS is set.
        for (i in DEV_CONFIGS!!.indices) {
            if (DEV_CONFIGS!![i] == configName) {
                return true
            }
        }
        return false
    }

    private fun refreshAlarmConfig() {
        // Any watched config arriving leads here, but only Detect.MotionDetect is read; until that
        // config is cached, the switch keeps its current state.
        val config = mFunDevice!!.getConfig("Detect.MotionDetect")
        val buzzerConfig = config as? DetectMotion ?: return
        // Setting isChecked fires the listener from initOnClick when the value changes;
        // mRefreshing keeps changeConfig from running then.
        mRefreshing = true
        sw_alarm_system.isChecked = buzzerConfig.Enable
        mRefreshing = false
    }

    override fun onDeviceLoginFailed(device: FunDevice?, errCode: Int?) {
    }

    override fun onDeviceLoginSuccess(device: FunDevice?) {
    }

    override fun onDeviceOptionFailed(device: FunDevice?, option: String?, errCode: Int?) {
    }

    override fun onDeviceOptionSuccess(device: FunDevice?, option: String?) {
    }

    override fun onDeviceSetConfigFailed(device: FunDevice?, configName: String?, errCode: Int?) {
    }

    override fun onDeviceSetConfigSuccess(device: FunDevice?, configName: String?) {
    }


}

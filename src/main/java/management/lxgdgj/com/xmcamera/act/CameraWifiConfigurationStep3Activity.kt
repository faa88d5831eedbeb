package management.lxgdgj.com.xmcamera.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.CommonExtKt

import kotlinx.android.synthetic.main.activity_camera_wifi_configuration_step3.*

import management.lxgdgj.com.xmcamera.DeviceWifiManager
import management.lxgdgj.com.xmcamera.FunSupport
import management.lxgdgj.com.xmcamera.FunWifiPassword
import management.lxgdgj.com.xmcamera.R
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigFailureListener
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigListener
import management.lxgdgj.com.xmcamera.models.FunDevice
import management.lxgdgj.com.xmcamera.sdk.bean.StringUtils
import management.lxgdgj.com.xmcamera.utils.MyUtils

class CameraWifiConfigurationStep3Activity : BaseActivity<Any, BasePresenter<Any>>(),
    OnFunDeviceWiFiConfigListener, OnFunDeviceWiFiConfigFailureListener {
    private var wifiPwd = ""

    companion object {
        const val USER_CONFIG=1
        const val DEFAULT_CONFIG=2
        fun navTo(activity: Activity, wifi: String, psw: String) {
            activity.startActivity(
                Intent(
                    activity,
                    CameraWifiConfigurationStep3Activity::class.java
                ).putExtra("type", USER_CONFIG).putExtra("WIFI", wifi).putExtra("PassWord", psw)
            )
        }

        /**
         * Opens the default path, which needs no Wi-Fi extras because startDefaultConfig uses
         * fixed values.
         */
        fun navTo(activity: Activity,type:Int) {
            activity.startActivity(
                Intent(
                    activity,
                    CameraWifiConfigurationStep3Activity::class.java
                ).putExtra("type", DEFAULT_CONFIG)
            )
        }
    }

    override fun setLayID() = R.layout.activity_camera_wifi_configuration_step3

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("配置摄像头")
        // A missing "type" extra falls back to USER_CONFIG.
        val type=intent.getIntExtra("type", USER_CONFIG)
        wifiPwd = intent.getStringExtra("PassWord") ?: ""
        //注册设备接入监听
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this)
        //注册设备接入失败监听事件
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigFailureListener(this)
        // The listeners are registered before the configuration starts, so its results reach this
        // activity.
        if (type==USER_CONFIG) {
            startQuickSetting()
        }else{
            startDefaultConfig()
        }
    }


    /**
     * Each failed check shows the same error toast and returns without starting anything: no
     * connection info, a blank SSID, no scan result for the SSID, or an encrypted network with an
     * empty password.
     */
    private fun startQuickSetting() {
        try {
            val wifiManager = applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            var wifiInfo = wifiManager.connectionInfo
            val dhcpInfo = wifiManager.dhcpInfo
            if (wifiInfo == null) {
                CommonExtKt.showToast(this, R.string.device_opt_set_wifi_info_error)
                return
            }
            // The connected SSID is reported wrapped in double quotes, so "\"Home\"" becomes Home;
            // the plain name is needed for the scan lookup and as the key for the saved password.
            val strWifiSSID = wifiInfo.ssid.replace("\"", "")

            if (StringUtils.isStringNULL(strWifiSSID)) {
                CommonExtKt.showToast(this, R.string.device_opt_set_wifi_info_error)
                return
            }
            val srWifiResult = DeviceWifiManager.getInstance(this).getCurScanResult(strWifiSSID)
            if (srWifiResult == null) {
                CommonExtKt.showToast(this, R.string.device_opt_set_wifi_info_error)
                return
            }
            // The encryption type is derived from the scan result's capabilities; only type 0 may
            // go ahead with an empty password.
            var encrypPassword = MyUtils.getEncrypPasswordType(srWifiResult.capabilities)
            if (encrypPassword != 0 && StringUtils.isStringNULL(wifiPwd)) {
                CommonExtKt.showToast(this, R.string.device_opt_set_wifi_info_error)
                return
            }

            // The fields are joined with no separator, so SSID Home, password abc and type 1 give
            // "S:HomeP:abcT:1".
            val alarmUrl =
                "S:$strWifiSSID" +
                        "P:$wifiPwd" +
                        "T:$encrypPassword"
            val strNetmask: String
            // A netmask of 0 from DHCP is replaced with 255.255.255.0.
            if (dhcpInfo.netmask == 0) {
                strNetmask = "255.255.255.0"
            } else {
                strNetmask = MyUtils.formatIpAddress(dhcpInfo.netmask)
            }
            //mac
            val macStr = wifiInfo.macAddress
            val strNetinfo =
                ("gateway:" + MyUtils.formatIpAddress(dhcpInfo.gateway)
                        + " ip:" + MyUtils.formatIpAddress(dhcpInfo.ipAddress)
                        + " submask:" + strNetmask
                        + " dns1:" + MyUtils.formatIpAddress(dhcpInfo.dns1)
                        + " dns2:" + MyUtils.formatIpAddress(dhcpInfo.dns2)
                        + " mac:" + macStr + " ")
            // The gateway goes both inside strNetinfo and as its own argument, together with the
            // encryption type and the MAC.
            FunSupport.getInstance().startWiFiQuickConfig(
                strWifiSSID,
                alarmUrl, strNetinfo,
                MyUtils.formatIpAddress(dhcpInfo.gateway), encrypPassword, 0, macStr, -1
            )
            // Any exception raised earlier in the try is only printed, so in that case no
            // configuration starts and no password is saved.
            FunWifiPassword.getInstance().saveWifiPassword(strWifiSSID, wifiPwd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same request shape as startQuickSetting, but with a fixed SSID, password,
     * encryption type 1, gateway, DNS servers and MAC, and an empty ip field.
     */
    private fun startDefaultConfig() {
        try {
            val wifiSSID="ExampleWifi"
            val wifiPsw="WIFI_PASSWORD_PLACEHOLDER"
            val alarmUrl =
                "S:$wifiSSID" +
                        "P:$wifiPsw" +
                        "T:1"
            val netinfo =
                ("gateway:" + "192.168.10.1"
                        + " ip:" + ""
                        + " submask:" + "255.255.255.0"
                        + " dns1:" + "114.114.114.114"
                        + " dns2:" + "210.22.70.3"
                        + " mac:" + "00:00:00:00:00:00 " + " ")
            FunSupport.getInstance().startWiFiQuickConfig(
                wifiSSID,
                alarmUrl, netinfo,
                "192.168.10.1", 1, 0, "00:00:00:00:00:00 ", -1
            )
            FunWifiPassword.getInstance().saveWifiPassword(wifiSSID, wifiPsw)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null device is ignored. On success this shows the device serial, requests the device
     * password with a fixed string and sets the status text.
     */
    override fun onDeviceWiFiConfigSetted(funDevice: FunDevice?) {
        if (funDevice != null) {
            progress_bar.isIndeterminate = true
            CommonExtKt.showToast(
                this,
                String.format(resources.getString(R.string.device_opt_set_wifi_success), funDevice.devSn)
            )
            FunSupport.getInstance().requestDevicePsw(funDevice, "123456")//默认密码123456
            tv_status.text="配置成功"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this)
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigFailureListener(this)
        FunSupport.getInstance().stopWiFiQuickConfig()
    }

    /**
     * On failure the screen stays open, the progress bar stays indeterminate and the status text
     * shows the failure.
     */
    override fun onDeviceWiFiConfigFailure() {
        progress_bar.isIndeterminate = true
        CommonExtKt.showToast(this, "配置失败")
        tv_status.text="配置失败"
    }
}

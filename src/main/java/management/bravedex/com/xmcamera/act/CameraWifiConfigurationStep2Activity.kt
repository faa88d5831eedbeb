/*
 * Second step of the camera Wi-Fi setup. It shows the SSID the phone is connected to and reads the
 * router password. It then opens step 3 with the SSID and password. An empty password is accepted
 * only when the current network's scan result reports an open network.
 */
package management.bravedex.com.xmcamera.act

import android.net.wifi.WifiManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast

import management.bravedex.com.xmcamera.R
import management.lxgdgj.com.xmcamera.DeviceWifiManager
import management.lxgdgj.com.xmcamera.act.CameraWifiConfigurationStep3Activity
import management.lxgdgj.com.xmcamera.utils.MyUtils

class CameraWifiConfigurationStep2Activity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_camera_wifi_configuration_step2
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("配置摄像头")

        val tv = findViewById<TextView>(R.id.tv_wifi)
        // Shows an empty name if the SSID lookup fails.
        tv.text = "WiFi名称：" + getConnectWifiSSID()

        findViewById<Button>(R.id.btn_define).setOnClickListener {
            val ed = findViewById<AppCompatEditText>(R.id.tv_password)
            val password = ed.text.toString().trim()

            // A trimmed empty password is rejected unless the connected router is an open
            // network, so a router without a password can still pass this step.
            if (isEmpty(password) && !isConnectedWifiOpen()) {
                this.showToast("请输入无线路由器密码")
                return@setOnClickListener
            }

            //跳转摄像头配置界面
            CameraWifiConfigurationStep3Activity.navTo(this, getConnectWifiSSID(), password)
        }
    }

    /**
     * Same test as step 3: the router is open when its scan result gives encryption type 0.
     */
    private fun isConnectedWifiOpen(): Boolean {
        // With no scan result for the SSID this returns false, so an empty password is then
        // rejected.
        val result = DeviceWifiManager.getInstance(this).getCurScanResult(getConnectWifiSSID()) ?: return false
        return MyUtils.getEncrypPasswordType(result.capabilities) == 0
    }

    /**
     * Returns the connected SSID without its surrounding double quotes (a quoted "Home" becomes
     * Home), or an empty string if any exception occurs while reading it.
     */
    private fun getConnectWifiSSID(): String {
        var ssid = ""
        try {
            val mWifiMgr = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
            val info = mWifiMgr.connectionInfo
            ssid = info.ssid
            ssid = ssid.replace("\"", "")
            return ssid
        } catch (e: Exception) {
            e.printStackTrace()
            return ssid
        }

    }
}

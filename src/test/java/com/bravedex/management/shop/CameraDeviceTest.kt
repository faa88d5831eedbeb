/*
 * The tests drive the camera screens against FunSDK devices created with addDevice and
 * addRecording, plus a seeded server camera record. liveView seeds a device whose local password
 * is "cam123" and a server camera with a chosen token, then opens that camera's live screen from
 * the camera list. Each test then checks toasts, server requests and records, and the device state
 * FunSDK keeps (ssid, passwords, configs, reboots, talking). The list screen is returned too,
 * because the album test reaches the local album from it.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.view.device.CameraUnboundDetailsActivity
import com.bravedex.management.shop.view.main.MineFragment
import com.lib.FunSDK
import management.lxgdgj.com.xmcamera.FunPath
import management.lxgdgj.com.xmcamera.FunSupport
import management.lxgdgj.com.xmcamera.act.PlayVideoActivity
import management.lxgdgj.com.xmcamera.act.XmCameraSetConfigActivity
import management.lxgdgj.com.xmcamera.models.FunDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration

/** A camera put on Wi-Fi, its live view, menu and alarm settings, the local album and the camera's recordings. */
class CameraDeviceTest : AppTestBase() {

    /**
     * The server token may differ from the device's local password, and a mismatch makes the live
     * screen ask for a password. The camera id 61 and shop 11 are checked later in requests.
     */
    private fun liveView(sn: String, token: String): Pair<Activity, FragmentActivity> {
        FunSDK.addDevice(sn, "cam123").ssid = "Home"
        server.put("Camera", mutableMapOf<String, Any>("id" to 61, "uuid" to sn, "token" to token, "name" to "门口摄像头", "status" to 4, "owner" to 3, "shop" to 11, "targetName" to "一号店"))
        signIn()
        ARouter.getInstance().build("/App/CameraList").navigation()
        val list = follow()
        tapRow({ list.findViewById(R.id.rv_camera) }, "门口摄像头")
        return list to follow() as FragmentActivity
    }

    /**
     * The saved file's path is read from the toast after prefix. The toast must exist (!! throws
     * otherwise), and substringAfter returns the whole text if the prefix is absent.
     */
    private fun saved(screen: Activity, button: Int, prefix: String): File {
        tap(screen.findViewById(button))
        return File(latestToast()!!.substringAfter(prefix))
    }

    /**
     * The live picture counts as ready once the loading layout is GONE.
     */
    private fun live(screen: Activity) = waitFor("the live picture") { screen.findViewById<View>(R.id.layout_loading).visibility == View.GONE }

    @Test
    fun wifiSetupPutsTheWaitingCameraOnTheRouterAndRefusesAnEmptyPassword() {
        // The Wi-Fi shadow reports a connected "Home" network, DHCP details and a WPA2 scan
        // result, so the setup screen can offer the current Wi-Fi.
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home"); shadowOf(it).setMacAddress("02:00:00:00:00:01") })
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0101A8C0; ipAddress = 0x0A01A8C0 })
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "Home"; capabilities = "[WPA2-PSK-CCMP][ESS]" }))
        // A device with an empty password is the camera waiting to be configured.
        FunSDK.addDevice("XMWIFI0001", "")
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.my_tv))
        tap(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView().findViewById(R.id.item_camera_configuration))
        val step1 = follow()
        tap(step1.window.decorView.touchables.first { (it as? TextView)?.text == "使用当前WiFi配置" })
        val step2 = follow()
        assertEquals("WiFi名称：Home", step2.findViewById<TextView>(R.id.tv_wifi).text.toString())
        // An empty password must give the toast and start no next screen.
        tap(step2.findViewById(R.id.btn_define))
        assertEquals("请输入无线路由器密码", latestToast())
        assertNull(nextScreen())

        step2.findViewById<EditText>(R.id.tv_password).setText("router123")
        tap(step2.findViewById(R.id.btn_define))
        val step3 = follow()
        waitFor("the camera to join") { step3.findViewById<TextView>(R.id.tv_status).text.toString() == "配置成功" }
        assertEquals("摄像头XMWIFI0001配置成功", latestToast())
        // After setup the device holds the router's ssid and password, and its local password is
        // "123456".
        assertEquals("Home" to "router123", FunSDK.getDevice("XMWIFI0001").let { it.ssid to it.wifiPassword })
        assertEquals("123456", FunSDK.getLocalPassword("XMWIFI0001"))
    }

    @Test
    fun liveViewAsksTheRightPasswordTakesSnapshotsRecordsTalksAndItsMenuAndAlarmSettingsReachTheCamera() {
        val sn = "XMLIVE0001"
        val live = liveView(sn, "wrong1").second
        // A wrong token brings up the "inputpsw" dialog fragment, and its view only exists once it
        // is shown.
        waitFor("the password dialog") { live.supportFragmentManager.findFragmentByTag("inputpsw")?.view != null }
        live.supportFragmentManager.findFragmentByTag("inputpsw")!!.requireView().let {
            it.findViewById<EditText>(R.id.et_psw).setText("cam123")
            tap(it.findViewById(R.id.btn_submit))
        }
        live(live)
        assertEquals("登录成功", latestToast())
        // Logging in with the entered password sends SetCameraToken twice with id 61, and both the
        // server record and the local password then hold "cam123".
        waitFor("the token") { server.requests("SetCameraToken").size == 2 }
        assertEquals(listOf("61" to "cam123", "61" to "cam123"), server.requests("SetCameraToken").map { it["id"] to it["token"] })
        assertEquals("cam123", server.records("Camera").single()["token"])
        assertEquals("cam123", FunSDK.getLocalPassword(sn))

        tap(live.findViewById(R.id.iv_video_sound))
        assertEquals(R.drawable.ic_svg_sound_off, shadowOf(live.findViewById<ImageView>(R.id.iv_video_sound).drawable).createdFromResId)
        tap(live.findViewById(R.id.btn_landscape))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)
        // Requesting landscape does not change the configuration, so turn applies the rotation
        // before the controller visibilities are checked.
        turn(live, true)
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), listOf(R.id.controller1, R.id.controller2, R.id.h_toolbar).map { live.findViewById<View>(it).visibility })
        tap(live.findViewById(R.id.iv_h_back))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.requestedOrientation)
        turn(live, false)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.controller1, R.id.controller2, R.id.h_toolbar).map { live.findViewById<View>(it).visibility })

        val shot = saved(live, R.id.btn_v_screenshot, "抓拍成功 存储:")
        assertTrue(shot.parent == FunPath.PATH_CAPTURE_TEMP && shot.length() > 0)
        tap(live.findViewById(R.id.btn_v_video))
        assertEquals("开启录制功能，再次点击停止录制", latestToast())
        // Advancing the main looper one second lets the recording timer tick once, giving
        // "录制中:1秒".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("录制中:1秒", live.findViewById<TextView>(R.id.tv_recording_time).text.toString())
        val video = saved(live, R.id.btn_v_video, "录制完成 存储:")
        assertTrue(video.parent == FunPath.PATH_VIDEO && video.readText().startsWith("XMSTANDIN $sn "))
        tap(live.findViewById(R.id.btn_v_talkback))
        assertEquals("对讲已开启,再次点击取消对讲" to true, latestToast() to FunSDK.getDevice(sn).talking)
        tap(live.findViewById(R.id.btn_v_talkback))
        assertEquals("已关闭对讲" to false, latestToast() to FunSDK.getDevice(sn).talking)

        // The alarm switch must reflect this stored Enable true. Merely reading the config must
        // leave it unchanged.
        val motion = "{\"Name\":\"Detect.MotionDetect\",\"Detect.MotionDetect\":{\"Enable\":true,\"Level\":5}}"
        FunSDK.getDevice(sn).configs["Detect.MotionDetect"] = motion
        XmCameraSetConfigActivity.navTo(live, FunDevice().apply { devSn = sn })
        val settings = follow()
        val alarm = settings.findViewById<CompoundButton>(R.id.sw_alarm_system)
        waitFor("the camera's alarm setting") { alarm.isChecked }
        assertEquals(motion, FunSDK.getDevice(sn).configs["Detect.MotionDetect"])
        // Toggling off and then on must write the same Enable value into both Detect.MotionDetect
        // and NetWork.PMS.
        listOf(false, true).forEach { on ->
            tap(alarm)
            waitFor("motion detection $on") { FunSDK.getDevice(sn).configs["Detect.MotionDetect"]?.contains("\"Enable\":$on") == true }
            assertTrue(FunSDK.getDevice(sn).configs["NetWork.PMS"]!!.contains("\"Enable\":$on"))
        }
        // The settings screen is finished here so that, once destroyed, it can be checked against
        // FunSupport's private optListeners list, read by reflection.
        settings.finish()

        waitFor("the owner's menu") { live.findViewById<View>(R.id.toolbar_right_iv).visibility == View.VISIBLE }
        // Each owner menu entry has a visible effect. Reboot increments reboots, restore clears
        // configs, details opens CameraUnboundDetailsActivity for camera 61, and unbinding sends
        // id 61 and shop 11, sets status 5 and finishes the live screen.
        menu(live, "重启")
        assertEquals(1, FunSDK.getDevice(sn).reboots)
        menu(live, "恢复默认设置")
        assertTrue(FunSDK.getDevice(sn).configs.isEmpty())
        menu(live, "详情")
        val details = follow()
        assertTrue(details is CameraUnboundDetailsActivity && details.intent.getIntExtra("CameraId", 0) == 61)
        val listeners = FunSupport::class.java.getDeclaredField("optListeners").apply { isAccessible = true }.get(FunSupport.getInstance()) as List<*>
        assertTrue(settings.isDestroyed && settings !in listeners)
        menu(live, "解绑")
        confirm()
        waitFor("the unbinding") { latestToast() == "解绑成功" }
        assertEquals(listOf(mapOf("id" to "61", "shop" to "11")), server.requests("UnbindCamera").map { mapOf("id" to it["id"], "shop" to it["shop"]) })
        assertEquals(5L, (server.records("Camera").single()["status"] as Number).toLong())
        assertTrue(live.isFinishing)
    }

    @Test
    fun localAlbumListsTheSnapshotAndRecordingJustMadeAndPlaysOneAndTheCameraListsItsRecordings() {
        val sn = "XMALBUM001"
        // A matching token skips the password dialog. The shared prefix "存储:" ends both the
        // snapshot and recording toasts.
        val (list, live) = liveView(sn, "cam123")
        live(live)
        val shot = saved(live, R.id.btn_v_screenshot, "存储:").name
        tap(live.findViewById(R.id.btn_v_video))
        val video = saved(live, R.id.btn_v_video, "存储:").name
        // Two recordings with start and end times and sizes are added to the device, and its file
        // list must show both names.
        FunSDK.addRecording(sn, "20261217080000.h264", 1797494400, 1797495000, 4096)
        FunSDK.addRecording(sn, "20261217090000.h264", 1797498000, 1797498600, 8192)
        tap(live.findViewById(R.id.btn_v_local))
        val remote = follow().findViewById<RecyclerView>(R.id.rv_file)
        waitFor("the camera's recordings") { texts(remote).containsAll(listOf("20261217080000.h264", "20261217090000.h264")) }

        tap(list.findViewById(R.id.fab_scan_code))
        // The album is reached from the list's "menu" fragment. Of the two saved files, the
        // recording, saved after the snapshot, must be listed first.
        tapRow({ (list as FragmentActivity).supportFragmentManager.findFragmentByTag("menu")!!.requireView().findViewById(R.id.rv_menu) }, "本地相册")
        val album = follow().findViewById<RecyclerView>(R.id.rv_file)
        waitFor("the album") { texts(album).filter { it == shot || it == video } == listOf(video, shot) }
        tapRow({ album }, video)
        val player = follow()
        // Playback has started once the progress text begins "00:00/".
        assertTrue(player is PlayVideoActivity && player.findViewById<View>(R.id.li_progress).visibility == View.VISIBLE)
        waitFor("the playback") { player.findViewById<TextView>(R.id.tv_progress).text.startsWith("00:00/") }
    }
}

/*
 * Robolectric tests that exercise screens reachable from several places: the about and help pages,
 * the nearby-shops list with its map, the address map, QR scanning and the notification screen.
 * Each test seeds records with server.put before signIn, reaches a screen by tapping, by launch or
 * through an ARouter path, and then checks what the screen shows and what the fake server
 * received. Loading is asynchronous, so waitFor polls a condition instead of asserting at once.
 * Three private helpers serve every test: title reads the toolbar, open routes to a path and
 * returns the new activity, and markers reads AMap's marker list by reflection.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.helper.FAQActivity
import com.bravedex.management.shop.view.helper.HelpFeedbackActivity
import com.bravedex.management.shop.view.main.AppAgreementActivity
import com.bravedex.management.shop.view.map.ShopLocationActivity
import com.bravedex.management.shop.view.map.ViewMapActivity
import com.bravedex.management.shop.view.notification.NotificationActivity
import com.bravedex.management.shop.view.qrcode.QrCodeActivity
import com.bravedex.management.shop.view.user.UserAgreementActivity
import com.bravedex.management.shop.view.webview.WebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** About and help pages, nearby shops and the address map, QR scanning, the notification screen. */
class SharedScreensTest : AppTestBase() {

    /**
     * Uses the screen's toolbar_title view; a layout without that id makes findViewById return
     * null, and reading text then throws.
     */
    private fun Activity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Routes with no context and returns whatever follow() yields; the cast at each call site is
     * what proves the route reached the expected activity.
     */
    private fun open(path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        return follow()
    }

    /**
     * Reflection reads AMap's private "markers" field, because the markers are checked as a list
     * here; a missing field throws NoSuchFieldException, and the cast is unchecked because the
     * element type is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private fun markers(map: AMap) = AMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>

    @Test
    fun theToolbarsLeftTextChangesOnlyTheLeftLabel() {
        // The activity is launched directly, with no sign-in, because only its toolbar is under
        // test.
        val about = launch(AppAgreementActivity::class.java)
        about.setLeftText("关闭")
        // Reading both labels in one list shows that setLeftText filled the left label and left
        // the right one empty.
        assertEquals(listOf("关闭", ""), listOf(R.id.toolbar_left_tv, R.id.toolbar_right_tv).map { about.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aboutAppShowsAgreementAndPrivacyFromAssetsAndHelpListsTheFaq() {
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.my_tv))
        tap(main.findViewById(R.id.item_help))
        val about = follow() as AppAgreementActivity
        assertEquals("关于App", about.title())
        tap(about.findViewById(R.id.item_service_agreement))
        val agreement = follow() as UserAgreementActivity
        assertEquals("用户协议", agreement.title())
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreement.findViewById<WebView>(R.id.agreement_webView)).lastLoadedUrl)
        // The WebView shadow only records the URL it was given, so the asset is opened separately
        // to prove the page exists and is not empty.
        assertTrue(app.assets.open("user_agreement.html").use { it.available() > 0 })
        tap(about.findViewById(R.id.item_privacy_policy))
        val privacy = follow() as WebViewActivity
        assertEquals("隐私政策", privacy.title())
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy.findViewById<WebView>(R.id.content_webView)).lastLoadedUrl)

        // The help screen is launched directly rather than reached through the main screen.
        val help = launch(HelpFeedbackActivity::class.java)
        tap(help.findViewById(R.id.item_faq))
        val faq = follow() as FAQActivity
        val list = faq.findViewById<ExpandableListView>(R.id.expandable_list)
        assertEquals(5, list.expandableListAdapter.groupCount)
        assertTrue(texts(list).contains("2.收不到验证码怎么办？"))
        // Clicking position 0 expands the first group; render lays out the new child row so that
        // texts can find the answer.
        list.performItemClick(list.getChildAt(0), 0, 0)
        render(faq.window.decorView)
        assertTrue(texts(list).contains("VIP会员服务属于虚拟增值服务，会员充值到账后及时生 效使用，故无法退费，建议您正常使用。"))
    }

    @Test
    fun nearbyShopsListTheChosenCitysShopsAndTheMapShowsAnAddress() {
        // Three District rows build a small tree through parent: province 440000 with the cities
        // 440300 and 440100, which is what the address dialog's wheels list.
        server.put("District", mutableMapOf<String, Any>("id" to 440000, "name" to "广东", "parent" to 0))
        server.put("District", mutableMapOf<String, Any>("id" to 440300, "name" to "深圳", "parent" to 440000))
        server.put("District", mutableMapOf<String, Any>("id" to 440100, "name" to "广州", "parent" to 440000))
        signIn()
        val shops = open("/App/ShopLocation") as ShopLocationActivity
        val adapter = shops.findViewById<RecyclerView>(R.id.recyclerview).adapter as BaseQuickAdapter<ShopEntity, *>
        // Opens the city dialog from the toolbar's right label, waits for both cities, optionally
        // moves to the next one, and confirms with the determine button.
        fun chooseCity(nextCity: Boolean) {
            tap(shops.findViewById(R.id.toolbar_right_tv))
            val dialog = shops.supportFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().single()
            val city = dialog.requireView().findViewById<WheelView>(R.id.city)
            waitFor("the cities") { city.itemsCount == 2 }
            if (nextCity) {
                // Render first so the wheel has a real height; otherwise y would be -1 and the
                // touch would miss the wheel.
                render(dialog.dialog!!.window!!.decorView)
                val t = SystemClock.uptimeMillis()
                // A down and an up at the wheel's bottom edge, 50 ms apart, form a tap below the
                // centre row; the later wait for 广州's shops is what shows it moved the selection
                // one city down.
                val y = city.height - 1f
                city.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0))
                city.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, y, 0))
            }
            tap(dialog.requireView().findViewById(R.id.determine))
        }
        // With no scroll, the wheel's first city is confirmed, and the waits that follow show that
        // this is 深圳.
        chooseCity(false)
        waitFor("深圳's shops") { adapter.data.map { it.name } == listOf("一号店") }
        // The list request sends the chosen city's district id as text, and last() skips any
        // earlier ChainShops requests.
        assertEquals("440300", server.requests("ChainShops").last()["city"])
        assertEquals("深圳", shops.findViewById<TextView>(R.id.toolbar_right_tv).text.toString())
        val marker = markers(shops.aMap!!).single()
        // The single marker sits at the shop's coordinates, with the city as its title and the
        // shop name as its snippet.
        assertEquals(listOf(22.54, 113.94, "深圳", "一号店"), listOf(marker.position.latitude, marker.position.longitude, marker.title, marker.snippet))
        chooseCity(true)
        waitFor("广州's shops") { adapter.data.map { it.name } == listOf("二号店") }
        assertEquals("广州", shops.findViewById<TextView>(R.id.toolbar_right_tv).text.toString())

        // The latlng extra is longitude first: "113.32,23.13" must become latitude 23.13 and
        // longitude 113.32 in the camera and the marker below.
        ARouter.getInstance().build("/App/MapSelectAddress").withString("latlng", "113.32,23.13").withString("address", "体育西路2号").navigation()
        val map = (follow() as ViewMapActivity).findViewById<MapView>(R.id.mapView).map
        assertEquals(listOf(23.13, 113.32, 17f), map.cameraPosition.let { listOf(it.target.latitude, it.target.longitude, it.zoom) })
        assertEquals(listOf(23.13, 113.32), markers(map).single().position.let { listOf(it.latitude, it.longitude) })
    }

    /**
     * Starts the QR screen for a result with request code 0x5c1, then calls decode on its
     * CaptureFragment directly with the picture instead of using the camera. Success and failure
     * both finish the screen with RESULT_OK, so the caller tells them apart by the intent's
     * result_type.
     */
    private fun scan(main: Activity, picture: Bitmap): Activity {
        ARouter.getInstance().build("/App/QrCode").navigation(main, 0x5c1)
        val qr = follow() as QrCodeActivity
        assertEquals("扫一扫", qr.title())
        qr.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().single().decode(picture)
        assertTrue(qr.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(qr).resultCode)
        return qr
    }

    @Test
    fun scanningAPictureReturnsItsQrTextOrFailure() {
        // Encodes the text as a 200×200 bit matrix and copies it pixel by pixel into a bitmap,
        // black for set bits and white otherwise.
        val bits = QRCodeWriter().encode("BD-SEQ-0042", BarcodeFormat.QR_CODE, 200, 200)
        val code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) code.setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE)
        val main = signIn()
        val found = shadowOf(scan(main, code)).resultIntent
        // result_type 1 marks a decoded code; the blank picture below yields 2 together with a
        // toast.
        assertEquals(1, found.getIntExtra("result_type", 0))
        assertEquals("BD-SEQ-0042", found.getStringExtra("result_string"))

        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        assertEquals(2, shadowOf(scan(main, blank)).resultIntent.getIntExtra("result_type", 0))
        assertEquals("无法识别", latestToast())
    }

    @Test
    fun notificationScreenShowsTheSameTabsAsTheNotificationsTab() {
        // The two EventFlow rows differ only in catalog, 1 and 2, and each must appear on its own
        // tab; the Message row belongs to the third tab.
        server.put("EventFlow", mutableMapOf<String, Any>("catalog" to 1, "status" to 2, "content" to "任务已完成", "type" to 1))
        server.put("EventFlow", mutableMapOf<String, Any>("catalog" to 2, "status" to 1, "content" to "门店已开业", "type" to 1))
        server.put("Message", mutableMapOf<String, Any>("title" to "年会通知", "message" to "周五下午三点"))
        signIn()
        val screen = open("/App/Notification") as NotificationActivity
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        // Pager pages are laid out only when rendered, so the window is rendered before its texts
        // are read.
        fun shown(): List<String> { render(screen.window.decorView); return texts(screen.window.decorView) }
        waitFor("the first tab") { shown().contains("任务已完成") }
        pager.currentItem = 1
        waitFor("the second tab") { shown().contains("门店已开业") }
        pager.currentItem = 2
        waitFor("the company messages") { shown().contains("年会通知") }
        // instantiateItem at position 0 returns the existing first page, and that page must not
        // show the catalog-2 event, so the two tabs are filtered by catalog rather than sharing
        // one list.
        assertTrue((pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().let { !texts(it).contains("门店已开业") })
    }
}

/*
 * Drives the router and bill screens against seeded server records, reaching screens by route
 * paths, toolbar popups and the floating menu. routers follows one router from registration
 * through binding, details, renaming, Wi-Fi, traffic alert, unbinding and scrapping, then checks
 * the flow pool and the SIM list. The steps in routers share one router record and one list
 * screen, so they must run in this order. deviceBills seeds bills for this year and last year, and
 * switches years with the wheel picker.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.CpeEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.SimTrafficEntity
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Routers with their details, Wi-Fi, traffic alert, flow pool and SIM list; the device bills by year. */
class RoutersAndBillsTest : AppTestBase() {

    private fun item(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id)

    /**
     * Opens the toolbar popup and taps the menu row with that name.
     */
    private fun popup(screen: Activity, name: String) {
        tap(screen.findViewById(R.id.toolbar_right_iv))
        tapRow({ shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.pop_menu) }, name)
    }

    /**
     * The floating button shows a DialogMenuFragment; single() expects exactly one such fragment
     * to be attached.
     */
    private fun fabMenu(list: FragmentActivity, name: String) {
        tap(list.findViewById(R.id.fab_more))
        tapRow({ list.supportFragmentManager.fragments.filterIsInstance<DialogMenuFragment>().single().requireView().findViewById(R.id.rv_menu) }, name)
    }

    @Test
    fun routers() {
        // The seeded status 2 is expected to show as 未签收. Quota 100, month 30 and today 2 later
        // appear in the details in GB, with 100 − 30 = 70 remaining.
        server.put("Router", mutableMapOf<String, Any>("seq" to "CPE001", "sim" to "8986001", "name" to "一号路由", "status" to 2L, "quota" to 100L, "month" to 30L, "today" to 2L))
        server.put("PoolTraffic", mutableMapOf<String, Any>("usages" to 3L, "balance" to 7L, "datapkg" to 10L, "packages" to 20L, "pkgUsages" to 5L, "pool" to 8L, "poolUsages" to 2L))
        // pkgfee and uprice appear on the pool screen as 30元/月 and 5元/G.
        server.put("ServiceSubscription", mutableMapOf<String, Any>("pkgfee" to 30L, "uprice" to 5L, "skpfee" to 2L, "dsmin" to 12L, "dgifts" to 3L, "dduedate" to 0L))
        signIn()
        val list = route("/App/CpeList") as FragmentActivity
        val rows = { list.findViewById<RecyclerView>(R.id.rv_cpe) }
        waitFor("the router") { texts(rows()).containsAll(listOf("一号路由", "未签收")) }
        fabMenu(list, "注册")
        val register = follow()
        item(register, R.id.item_seq).setRightText("CPE001")
        tap(register.findViewById(R.id.btn_define))
        // Registering by serial moves the router from 未签收 to 未激活 in the list.
        waitFor("the router registered") { latestToast() == "签收成功" && texts(rows()).contains("未激活") }

        @Suppress("UNCHECKED_CAST")
        val router = (rows().adapter as BaseQuickAdapter<CpeEntity, *>).getItem(0)
        val bind = route("/App/CpeBindShop") { it.withSerializable("Router", router) }
        assertEquals(listOf("一号路由", "CPE001", "8986001"), listOf(R.id.item_cpe_name, R.id.item_cpe_seq, R.id.item_sim_seq).map { item(bind, it).text })
        tap(item(bind, R.id.item_shop))
        var picker: Intent? = null
        waitFor("the shop picker") { picker = nextScreen(); picker != null }
        // The shop picker's start is captured and answered with result code 1441 and shop 11 under
        // the bean extra.
        shadowOf(bind).receiveResult(picker!!, 1441, Intent().putExtra("bean", ShopEntity().apply { id = 11; name = "一号店" }))
        tap(bind.findViewById(R.id.btn_define))
        waitFor("the router bound") { latestToast() == "绑定成功" && texts(rows()).contains("已绑定") }

        tapRow(rows, "一号路由")
        val details = follow()
        waitFor("the details and traffic") { shown(details).containsAll(listOf("一号路由", "CPE001", "8986001", "已绑定", "是", "一号店", "套餐总量 100.00GB", "本月已使用 30.00GB", "今日使用 2.00GB", "剩余流量 70.00GB")) }
        popup(details, "重启")
        confirm()
        popup(details, "恢复出厂设置")
        confirm()
        waitFor("reboot and reset") { server.requests("ResetRouter").size == 1 && latestToast() == "操作成功" }
        // Reboot and factory reset each need a confirmation, and each sends the router's serial.
        assertEquals(listOf("CPE001", "CPE001"), listOf(server.requests("RebootRouters").single()["seq"], server.requests("ResetRouter").single()["seq"]))

        popup(details, "重命名")
        val rename = follow()
        item(rename, R.id.item_name).setRightText("")
        tap(rename.findViewById(R.id.btn_submit))
        // The empty name is refused at once with a toast, before any request, which is why no wait
        // is needed.
        assertEquals("请输入设备名称", latestToast())
        item(rename, R.id.item_name).setRightText("门口路由")
        tap(rename.findViewById(R.id.btn_submit))
        waitFor("the new name") { rename.isFinishing && "门口路由" in shown(details) && "门口路由" in texts(rows()) }

        popup(details, "修改WiFi密码")
        val wifi = follow()
        item(wifi, R.id.tv_issid).setRightText("shop-wifi")
        item(wifi, R.id.tv_token).setRightText("1234567")
        tap(wifi.findViewById(R.id.btn_define))
        // Seven characters are refused; eight are accepted and stored on the router with the SSID.
        assertEquals("密码长度不得少于8位", latestToast())
        item(wifi, R.id.tv_token).setRightText("12345678")
        tap(wifi.findViewById(R.id.btn_define))
        waitFor("the Wi-Fi saved") { wifi.isFinishing }
        assertEquals(listOf("shop-wifi", "12345678"), server.records("Router").single().let { listOf(it["ssid"], it["password"]) })

        val alerts = route("/App/SetUpTrafficAlerts") { it.withString("device_sim", "8986001").withSerializable("Entity", SimTrafficEntity().apply { Quota = 100f; Month = 30f }) }
        // The screen shows the passed quota and month and their difference: 100 − 30 = 70.
        assertEquals(listOf("100.0M", "30.0M", "70.0M"), listOf(R.id.item_quota, R.id.item_month, R.id.item_over).map { item(alerts, it).text })
        item(alerts, R.id.item_early_warning_value).setRightText("80")
        // SimTraffic requests are counted before saving, so the wait can prove exactly one more
        // fetch after the alert is stored as 80.
        val fetched = server.requests("SimTraffic").size
        tap(alerts.findViewById(R.id.btn_define))
        waitFor("the alert saved and the traffic fetched again") { alerts.isFinishing && server.requests("SimTraffic").size == fetched + 1 }
        assertEquals(80L, server.records("Router").single()["alert"])

        popup(details, "解绑")
        confirm()
        waitFor("the router unbound") { details.isFinishing && texts(rows()).contains("已解绑") }
        tapRow(rows, "门口路由")
        val unbound = follow()
        waitFor("the unbound details") { shown(unbound).containsAll(listOf("门口路由", "已解绑", "否")) }
        popup(unbound, "报废")
        confirm()
        waitFor("the router scrapped") { unbound.isFinishing && latestToast() == "删除成功" && "门口路由" !in texts(rows()) }
        // Scrapping removes the only Router record.
        assertEquals(0, server.records("Router").size)

        fabMenu(list, "流量池")
        val pool = follow()
        waitFor("the pool") { shown(pool).containsAll(listOf("3GB", "剩余可使用：7GB", "套餐剩余流量：15GB", "10GB", "30元/月", "5元/G")) }
        // The contact is empty until the warning screen saves both name and mobile, which then
        // show as name-mobile.
        assertEquals("", pool.findViewById<TextView>(R.id.tv_contact_person).text.toString())
        tap(pool.findViewById(R.id.toolbar_right_iv))
        val warning = follow()
        item(warning, R.id.item_name).setRightText("张三")
        tap(warning.findViewById(R.id.btn_submit))
        assertEquals("请输入手机号", latestToast())
        item(warning, R.id.item_mobile).setRightText("13900000000")
        tap(warning.findViewById(R.id.btn_submit))
        waitFor("the pool's contact") { warning.isFinishing && pool.findViewById<TextView>(R.id.tv_contact_person).text == "张三-13900000000" }

        // The SIM list's last two visible texts are its title and the 全部 filter.
        assertEquals(listOf("SIM卡列表", "全部"), shown(route("/App/SimList")).takeLast(2))
    }

    @Test
    fun deviceBills() {
        // Bills are seeded for the current year and the one before it; each month value is
        // year*100 + month number.
        val year = Calendar.getInstance().get(Calendar.YEAR).toLong()
        server.put("VideoServiceBill", mutableMapOf<String, Any>("year" to year, "month" to year * 100 + 3, "vsmfee" to 10L, "lastActcams" to 2L, "actcams" to 3L, "totalCameras" to 6L, "paid" to 1L))
        server.put("VideoServiceBill", mutableMapOf<String, Any>("year" to year - 1, "month" to (year - 1) * 100 + 12, "vsmfee" to 10L, "lastActcams" to 0L, "actcams" to 1L, "totalCameras" to 1L, "paid" to 0L))
        server.put("DataServiceBill", mutableMapOf<String, Any>("year" to year, "month" to year * 100 + 3, "actcpes" to 10L, "pkgfee" to 30L, "skpcpes" to 2L, "skpfee" to 5L, "acccpes" to 20L, "remcpes" to 3L, "traffic" to 4L, "uprice" to 6L, "paid" to 1L))
        server.put("DataServiceBill", mutableMapOf<String, Any>("year" to year - 1, "month" to (year - 1) * 100 + 11, "actcpes" to 1L, "pkgfee" to 30L, "acccpes" to 1L, "paid" to 0L))
        signIn()
        val bills = route("/App/DeviceBillManagement")
        tap(bills.findViewById(R.id.item_camera_bill))
        val camera = follow()
        val cameraRows = { camera.findViewById<RecyclerView>(R.id.rv_bill) }
        // Both camera figures fit vsmfee × (lastActcams + actcams): 10 × 5 = 50 this year and 10 ×
        // 1 = 10 last year.
        waitFor("this year's camera bill") { texts(cameraRows()) == listOf("3 月", "-¥50", "已支付") && "-¥50" in shown(camera) }
        tap(camera.findViewById(R.id.toolbar_right_tv))
        // After the wheel picker moves one step back, the list is expected to show last year's
        // only bill.
        pickInWheels(camera, -1)
        waitFor("last year's camera bill") { texts(cameraRows()) == listOf("12 月", "-¥10", "未支付") && "${year - 1}" in shown(camera) }
        tapRow(cameraRows, "12 月")
        assertTrue(shown(follow()).containsAll(listOf("${year - 1}年12月", "-¥10", "未支付", "1")))

        tap(bills.findViewById(R.id.item_cpe_bill))
        val cpe = follow()
        val cpeRows = { cpe.findViewById<RecyclerView>(R.id.rv_bill) }
        waitFor("this year's data bill") { texts(cpeRows()) == listOf("3 月", "-¥310", "已支付") }
        tapRow(cpeRows, "3 月")
        // The details include actcpes × pkgfee = 10 × 30 = 300 and traffic × uprice = 4 × 6 = 24.
        assertTrue(shown(follow()).containsAll(listOf("${year}年3月", "-¥310", "已支付", "20", "5", "300", "24")))
        tap(cpe.findViewById(R.id.toolbar_right_tv))
        pickInWheels(cpe, -1)
        // Last year's data bill is 1 × 30 = 30 and unpaid.
        waitFor("last year's data bill") { texts(cpeRows()) == listOf("11 月", "-¥30", "未支付") }
    }
}

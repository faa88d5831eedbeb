/*
 * Robolectric tests that open the shop, warehouse and project-task pickers from the forms that use
 * them, and check that the pick comes back to the caller. Each test seeds server records and signs
 * in. It then navigates to a form and uses pick to open a picker, tap one row and relay the
 * picker's result to the caller through handBack. Assertions read the caller's ItemViewGroup
 * right-hand texts and the query parameters the server recorded. handBack must run only once the
 * picker has finished, because it forwards the result code and intent the picker set.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.home.logistics.LogisticsActivity
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shop, warehouse and project task pickers hand their pick back to the screen that opens them (the supplier picker: TasksTest). */
class PickersTest : AppTestBase() {

    /**
     * Here a finished picker's result reaches its caller only through receiveResult. The
     * isFinishing check first proves the tap on a row actually closed the picker, so the result
     * code and intent relayed are the ones it set.
     */
    private fun handBack(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Returns the finished picker so a test can still read its list afterwards, as the shop and
     * task tests do.
     */
    private fun pick(caller: Activity, opener: View, list: Int, text: String): Activity {
        tap(opener)
        val picker = follow()
        tapRow({ picker.findViewById(list) }, text)
        handBack(picker, caller)
        return picker
    }

    /**
     * which is zero-based, so choose(2) clicks the third entry of the newest AlertDialog. getView
     * builds that row so performItemClick reaches the dialog's item listener as a real tap would.
     */
    private fun choose(which: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(which, null, list), which, 0)
    }

    /**
     * Picked values show as the right-hand text of the form's ItemViewGroup rows.
     */
    private fun item(screen: View, id: Int) = screen.findViewById<ItemViewGroup>(id).rightText

    @Test
    fun theShopPickerOffersTheShopsOfTheChosenBrandAndCityToANewInspection() {
        server.put("Brand", mutableMapOf<String, Any>("id" to 5, "val" to "耐克", "name" to "耐克"))
        listOf(Triple(44, "广东", 0), Triple(4403, "深圳", 44)).forEach { (id, name, parent) ->
            server.put("District", mutableMapOf<String, Any>("id" to id, "name" to name, "parent" to parent))
        }
        server.put("ChainShop", mutableMapOf<String, Any>("id" to 21, "name" to "万象城店", "brand" to 5, "brandName" to "耐克", "city" to 4403, "status" to 3))
        // This shop has brand 6, so it must not be offered once brand 5 is picked.
        server.put("ChainShop", mutableMapOf<String, Any>("id" to 22, "name" to "海岸城店", "brand" to 6, "brandName" to "阿迪", "city" to 4403, "status" to 3))
        signIn()
        ARouter.getInstance().build("/App/DisplayShopList").navigation()
        tap(follow().findViewById(R.id.fab_new))
        val form = follow() as FragmentActivity
        pick(form, form.findViewById(R.id.item_brand), R.id.common_rv, "耐克")
        tap(form.findViewById(R.id.item_city))
        val city = form.supportFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().single().requireView()
        // The city wheel fills later than the dialog appears, so confirming before it holds one
        // city would pick nothing.
        waitFor("the cities") { city.findViewById<WheelView>(R.id.city).itemsCount == 1 }
        tap(city.findViewById(R.id.determine))
        val shops = pick(form, form.findViewById(R.id.item_shop_name), R.id.common_rv, "万象城店")
        assertEquals(listOf("耐克/万象城店"), texts(shops.findViewById(R.id.common_rv)).filter { it.contains("店") })
        // The shop query must carry the picked brand 5, city 4403 and status 3, all sent as
        // strings.
        assertEquals(listOf("5", "4403", "3"), server.requests("ChainShops").last().let { f -> listOf("brand", "city", "status").map { f[it] } })
        val root = form.window.decorView
        // The city row joins province and city names, giving "广东深圳".
        assertEquals(listOf("耐克", "广东深圳", "万象城店"), listOf(R.id.item_brand, R.id.item_city, R.id.item_shop_name).map { item(root, it) })
    }

    @Test
    fun theWarehousePickerNarrowsTheFreightBillToOneWarehouse() {
        server.put("Warehouse", mutableMapOf<String, Any>("id" to 41, "name" to "中心仓", "contactor" to "张三", "telephone" to ACCOUNT))
        signIn()
        val hub = launch(LogisticsActivity::class.java)
        tapRow({ hub.findViewById(R.id.rv_function) }, "物流管理")
        tap(follow().findViewById(R.id.item_logistics_bill))
        val bill = follow()
        tap(bill.findViewById(R.id.toolbar_right_tv))
        val filter = follow()
        tap(filter.findViewById(R.id.item_bill_category))
        // Picks the third bill category before the warehouse is chosen.
        choose(2)
        pick(filter, filter.findViewById(R.id.item_warehouse), R.id.rv_warehouse, "中心仓")
        assertEquals("中心仓", item(filter.window.decorView, R.id.item_warehouse))
        tap(filter.findViewById(R.id.btn_submit))
        handBack(filter, bill)
        // After the filter hands back, the bill list must ask again with warehouse 41.
        waitFor("the warehouse's bill") { server.requests("WarehouseFreightBill").any { it["warehouse"] == "41" } }
    }

    @Test
    fun theTaskPickerOffersTheProjectsSubtasksToAnOvertimeApplication() {
        server.put("Task", mutableMapOf<String, Any>("id" to 71, "name" to "装修工程", "contract" to 31, "parent" to 0))
        server.put("Task", mutableMapOf<String, Any>("id" to 72, "name" to "门头安装", "contract" to 31, "parent" to 71))
        // Task 73 belongs to contract 32, so it must not appear for project 31. Root task 71 is
        // not listed either; only its child 72 is.
        server.put("Task", mutableMapOf<String, Any>("id" to 73, "name" to "水电改造", "contract" to 32, "parent" to 75))
        signIn()
        ARouter.getInstance().build("/App/RoutineAppCommon").withInt("type", 6).navigation()
        val form = follow()
        tap(form.findViewById(R.id.project))
        var projects: Intent? = null
        waitFor("the project picker") { projects = nextScreen(); projects != null }
        // Instead of driving the project picker, this feeds the form result code 1402 with project
        // 31 as "bean", as that picker would.
        shadowOf(form).receiveResult(projects!!, 1402, Intent().putExtra("bean", ShopProjectEntity().apply { id = 31; name = "万象城店装修" }))
        val tasks = pick(form, form.findViewById(R.id.task), R.id.common_rv, "门头安装")
        assertEquals(listOf("门头安装"), texts(tasks.findViewById(R.id.common_rv)))
        // The task tree is requested once, for contract 31 of the project just handed back.
        assertEquals("31", server.requests("GenTaskTreeMode").single()["contract"])
        assertEquals(listOf("万象城店装修", "门头安装"), listOf(R.id.project, R.id.task).map { item(form.window.decorView, it) })
    }
}

/*
 * Robolectric tests of the construction screens. The decoration hubs open their entries, the
 * project list searches, filters and charts seeded projects, a project shows its event feed and
 * process steps, and construction orders are planned, dispatched and then listed from three
 * places. Data is seeded through server.put, with project filling a Project record from defaults.
 * Screens are driven by taps and by two helpers: filter, which submits a filter screen and relays
 * its result, and pickerReturns, which answers for a picker by calling onActivityResult directly.
 * Assertions compare shown texts, adapter data and the parameters the server recorded.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.order.ProjectOrdersActivity
import com.bravedex.management.shop.view.order.ShopOrderListActivity
import com.contrarywind.view.WheelView
import com.bravedex.management.shop.view.decorate.DecorateManagementActivity
import com.bravedex.management.shop.view.decorate.ShopDecorateManagementActivity
import com.bravedex.management.shop.view.decorate.DecorationProjectDetailsActivity
import com.bravedex.management.shop.view.project.ProjectDetailActivity
import com.bravedex.management.shop.view.project.ProjectListFragment
import com.norbemex.baselibrary.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.Serializable
import java.util.Calendar

/** Construction: the decoration hubs, projects with their overview and details, dynamics and process, construction orders. */
class ProjectsAndOrdersTest : AppTestBase() {

    /**
     * Renders the whole screen before reading the list's texts; the tests call this inside waitFor
     * while rows arrive.
     */
    private fun rows(list: RecyclerView): List<String> { render(list.rootView); return texts(list) }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Gives 10:00 on the given day of the current year; month is 1-based and shifted to Calendar's
     * 0-based field. time(3, 1) is 1 March, 10:00. Seconds and milliseconds stay as they were at
     * the call.
     */
    private fun time(month: Int, day: Int) = Calendar.getInstance().apply { set(get(Calendar.YEAR), month - 1, day, 10, 0) }.timeInMillis

    /**
     * more is spread after the defaults, so a pair with the same key replaces the default. For
     * example, "type" to 2 overrides type 1, and a given "bgndate" moves the start date.
     */
    private fun project(id: Int, name: String, status: Int, manager: Int, area: Int, orders: Int, vararg more: Pair<String, Any>) = server.put("Project", mutableMapOf<String, Any>(
        "id" to id, "name" to name, "status" to status, "manager" to manager, "area" to area, "orderedTasks" to orders, "type" to 1, "seq" to "XM$id",
        "bgndate" to time(3, 1), "duedate" to time(6, 30), "director" to 7, "directorName" to "张三", "directorMobile" to ACCOUNT, "shop" to 11, "owner" to 3,
        "shopManagerName" to "李四", "shopManagerMobile" to "13700000000", "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园$id", *more))

    private fun choose(which: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(which, null, list), which, 0)
    }

    /**
     * Opens the filter screen from the toolbar's right button and lets choose set its fields. It
     * then submits and hands the filter's result code and intent back to screen, which reloads
     * from them.
     */
    private fun filter(screen: Activity, choose: (Activity) -> Unit) {
        tap(screen.findViewById(R.id.toolbar_right_tv))
        val f = follow()
        choose(f)
        tap(f.findViewById(R.id.btn_submit))
        shadowOf(screen).receiveResult(f.intent, shadowOf(f).resultCode, shadowOf(f).resultIntent)
    }

    /**
     * Returns, in order, the simple class name of the screen each tapped entry started. For
     * example, "项目列表" gives "ProjectListActivity". nextScreen is polled until a tap has produced
     * an intent.
     */
    private fun opens(screen: Activity, list: Int, vararg entries: String) = entries.map { e ->
        tapRow({ screen.findViewById(list) }, e)
        var next: Intent? = null
        waitFor("$e to open") { next = nextScreen(); next != null }
        next!!.component!!.className.substringAfterLast('.')
    }

    @Test
    fun theDecorationHubsOpenTheirEntries() {
        signIn()
        val hub = launch(DecorateManagementActivity::class.java)
        val opened = opens(hub, R.id.rv_function, "项目列表", "订单管理", "项目日志", "巡检验收")
        assertEquals(listOf("ProjectListActivity", "OrderManageActivity", "LogsActivity", "InspectionProjectListActivity"), opened)

        val shop = ShopEntity().apply { id = 11; name = "一号店" }
        val shopHub = launch(ShopDecorateManagementActivity::class.java, Intent(app, ShopDecorateManagementActivity::class.java).putExtra("Shop", shop))
        assertEquals(listOf("施工订单", "门店报价"), listOf(R.id.item_construction_order, R.id.item_quote_order).map { shopHub.findViewById<TextView>(it).text.toString() })
        tap(shopHub.findViewById(R.id.item_construction_order))
        assertEquals("ShopOrderListActivity", follow().javaClass.simpleName)
        waitFor("the shop's orders asked for") { server.requests("ShopSubcontracts").isNotEmpty() }
        // The shop hub must ask for orders of the shop it was opened with, id 11.
        assertEquals("11", server.requests("ShopSubcontracts").single()["shop"])
    }

    @Test
    fun projectsAreListedSearchedFilteredChartedAndShowTheirDetails() {
        project(21, "万达店装修", 2, 7, 100, 2, "coverurl" to "http://127.0.0.1:9/c.png", "folder" to 5)
        project(22, "万科店装修", 1, 8, 60, 1)
        project(23, "国贸店装修", 4, 7, 40, 1, "type" to 2)
        // Project 24 starts more than a year before 1 January of this year, so it is left out of
        // this year's overview while still listed.
        project(24, "旧店装修", 2, 7, 500, 3, "bgndate" to time(1, 1) - 366L * 24 * 3600 * 1000)
        signIn()
        val hub = launch(DecorateManagementActivity::class.java)
        tapRow({ hub.findViewById(R.id.rv_function) }, "项目列表")
        val list = follow() as FragmentActivity
        fun tab(my: Boolean) = list.supportFragmentManager.fragments.filterIsInstance<ProjectListFragment>()
            .single { it.requireArguments().getBoolean("isMy") == my }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        fun names(my: Boolean) = rows(tab(my)).filter { it.endsWith("装修") }
        // The "mine" tab holds exactly the projects seeded with manager 7: 21, 23 and 24.
        waitFor("all and mine") { names(false) == listOf("万达店装修", "万科店装修", "国贸店装修", "旧店装修") && names(true) == listOf("万达店装修", "国贸店装修", "旧店装修") }
        rows(tab(false)).let { assertTrue("$it", it.containsAll(listOf("项目经理：张三", "面积：100.00㎡", "施工中", "未开工", "已竣工"))) }
        // Only the "mine" tab's request carries a manager parameter, and it is 7.
        assertEquals("7", server.requests("Projects").single { it.containsKey("manager") }["manager"])
        list.findViewById<TextView>(R.id.et_search).text = "万"
        waitFor("the found ones") { names(false) == listOf("万达店装修", "万科店装修") && names(true) == listOf("万达店装修") }
        // The first status entry sends status "1", leaving only 万科店装修, the sole status-1 project.
        // The search text stays in force alongside it.
        filter(list) { f -> tap(f.findViewById(R.id.item_status)); choose(0) }
        waitFor("the filtered ones") { names(false) == listOf("万科店装修") && names(true).isEmpty() }
        assertEquals(listOf("万", "1"), server.requests("Projects").last().let { listOf(it["name"], it["status"]) })

        tap(list.findViewById(R.id.iv_project_overview))
        val overview = follow()
        // Counted over projects 21, 22 and 23: area 100+60+40 = 200, three projects and 2+1+1 = 4
        // orders.
        waitFor("this year's overview") { shown(overview).containsAll(listOf("项目总面积:200㎡", "项目总数量:3个", "订单总数量:4个", "施工中 | 33.33%", "已竣工 | 20.00%")) }
        // The third type entry sends type "2", which only project 23 has. Its 40 ㎡ then makes up
        // 100% and is shown as completed.
        filter(overview) { f -> tap(f.findViewById(R.id.item_type)); choose(2) }
        waitFor("the overview of type 2") { shown(overview).containsAll(listOf("项目总面积:40㎡", "项目总数量:1个", "已竣工 | 100.00%")) }
        assertEquals("2", server.requests("ContractOverview").last()["type"])

        list.findViewById<TextView>(R.id.et_search).text = "万达"
        // Search and the second status entry narrow the list so the 万达 row is the one tapped.
        filter(list) { f -> tap(f.findViewById(R.id.item_status)); choose(1) }
        tapRow({ tab(false) }, "万达店装修")
        val details = follow()
        waitFor("the details") { shown(details).containsAll(listOf("万达店装修", "面积：100.00m²", "项目编号：XM21", "施工中", "广东深圳南山科技园21", "甲方负责人：张三/13800000000")) }
        assertEquals(listOf("视频", "任务", "日志", "巡检", "文档", "报价", "动态", "竣工"), rows(details.findViewById(R.id.rv_function)))
        // Six of the eight listed functions are opened; 视频 and 文档 are listed but not tapped.
        assertEquals(listOf("OrderTaskListActivity", "LogsActivity", "AcceptanceReportsActivity", "ProjectQuoteListActivity",
            "ProjectDynamicActivity", "ProjectCompletedApplyActivity"), opens(details, R.id.rv_function, "任务", "日志", "巡检", "报价", "动态", "竣工"))
        tap(details.findViewById(R.id.iv_cover))
        assertEquals("CoverPictureActivity", follow().javaClass.simpleName)
    }

    @Test
    fun aProjectShowsItsDynamicsAndItsProcessWithEachStepsDetails() {
        project(21, "万达店装修", 2, 7, 100, 1)
        server.put("Subcontract", mutableMapOf<String, Any>("id" to 31, "project" to 21, "shop" to 11, "assigner" to 7, "status" to 2, "type" to 1))
        // The third event belongs to contract 22, so the feed of project 21 must show only the
        // first two.
        listOf("张三创建了项目" to 21, "李四提交了日志" to 21, "王五创建了项目" to 22).forEach { (content, contract) ->
            server.put("EventFlow", mutableMapOf<String, Any>("contract" to contract, "content" to content, "occtime" to time(3, 2), "catalog" to 2, "status" to 1))
        }
        // Dates come from the id. Node 42 runs from time(3, 6) to time(3, 12), the two dates the
        // step screen must show.
        listOf(41 to "拆除", 42 to "水电").forEach { (id, name) ->
            server.put("ProcessNode", mutableMapOf<String, Any>("id" to id, "contract" to 21, "contractName" to "万达店装修", "name" to name, "managerName" to "李四",
                "bgndate" to time(3, id - 36), "duedate" to time(3, id - 30), "summary" to "${name}工序"))
        }
        signIn()
        val details = launch(ProjectDetailActivity::class.java, Intent(app, ProjectDetailActivity::class.java).putExtra("projectId", 21).putExtra("source", 2))
        tapRow({ details.findViewById(R.id.rv_function) }, "动态")
        val dynamics = follow()
        waitFor("the project's dynamics") { rows(dynamics.findViewById(R.id.rv_notification)).filter { it.contains("了") } == listOf("张三创建了项目", "李四提交了日志") }
        assertEquals("21", server.requests("EventFlows").single()["contract"])

        // Order 31 is the subcontract tied to project 21, so its detail screen must show project
        // number XM21.
        val decoration = launch(DecorationProjectDetailsActivity::class.java, Intent(app, DecorationProjectDetailsActivity::class.java).putExtra("order", 31))
        waitFor("the order's project") { shown(decoration).contains("项目编号：XM21") }
        tapRow({ decoration.findViewById(R.id.rv_function) }, "流程")
        val process = follow()
        val steps = { process.findViewById<RecyclerView>(R.id.rv_process) }
        waitFor("the steps") { rows(steps()).containsAll(listOf("拆除", "水电", "李四")) }
        tapRow(steps, "水电")
        val step = follow()
        waitFor("the step's details") { shown(step).containsAll(listOf("万达店装修", "水电", "李四", DateUtil.formatToYMD(time(3, 6)), DateUtil.formatToYMD(time(3, 12)), "水电工序")) }
        // The step screen loads the single node it was opened for, id 42.
        assertEquals("42", server.requests("ProcessNode").single()["id"])
    }

    @Test
    fun aConstructionOrderIsPlannedThenDispatchedAndListedUnderSentShopAndProjectOrders() {
        project(21, "万达店装修", 2, 7, 100, 0)
        server.put("Vendorship", mutableMapOf<String, Any>("id" to 51, "name" to "好装修公司"))
        signIn()
        val hub = launch(DecorateManagementActivity::class.java)
        tapRow({ hub.findViewById(R.id.rv_function) }, "订单管理")
        tap(follow().findViewById(R.id.item_constructionOrder))
        val sent = follow()
        tap(sent.findViewById(R.id.fab_new))
        val plan = follow() as FragmentActivity
        // Choosing an order type before a shop only shows "请选择门店", and saving without a type shows
        // "请选择订单类型".
        tap(plan.findViewById(R.id.item_order_type))
        assertEquals("请选择门店", latestToast())
        tap(plan.findViewById(R.id.savePlan))
        assertEquals("请选择订单类型", latestToast())
        fillOrder(plan, "80")
        tap(plan.findViewById(R.id.savePlan))
        // The plan is saved with area 80; the dispatched order later uses area 60, which tells the
        // two requests apart.
        waitFor("the plan") { plan.isFinishing }
        assertEquals("保存成功", latestToast())

        tap(sent.findViewById(R.id.fab_new))
        val form = follow() as FragmentActivity
        fillOrder(form, "60")
        tap(form.findViewById(R.id.chooseToSendAWay))
        val step2 = follow()
        assertEquals("拆除旧柜", step2.findViewById<ItemViewGroup>(R.id.constructionContent).rightText)
        tap(step2.findViewById(R.id.operating))
        // Dispatching without a supplier is refused before the supplier picker answers with vendor
        // 51 and result code 1409.
        assertEquals("请选择供应商", latestToast())
        tap(step2.findViewById(R.id.selectSupplier))
        pickerReturns(step2, 0, 1409, "bean", VendorSimpleEntity().apply { id = 51; name = "好装修公司" })
        tap(step2.findViewById(R.id.operating))
        waitFor("the dispatch") { step2.isFinishing && form.isFinishing }
        assertEquals("发布成功", latestToast())
        // Exactly two NewSubcontract requests are expected, the saved plan first and the dispatch
        // second.
        val (saved, dispatched) = server.requests("NewSubcontract")
        // district is "0" because only province 44 and city 4403 are picked. director 7 and
        // manager 8 come from the two contact pickers in fillOrder.
        assertEquals(listOf("7", "11", "2", "44", "4403", "0", "拆除旧柜", "80", day(1), day(30), "7", "8"),
            listOf("assigner", "shop", "type", "province", "city", "district", "modules", "area", "bgn", "due", "director", "manager").map { saved[it] })
        assertEquals(listOf("60", "51", "1", "2"), listOf("area", "vendor", "way", "planned").map { dispatched[it] })
        // The stored plan has status 1 and the dispatched order status 2.
        assertEquals(listOf(1L, 2L), server.records("Subcontract").map { it["status"] })

        // The plan has no vendor, so its pair carries null.
        val both = listOf("一号店" to null, "一号店" to "好装修公司")
        waitFor("both orders sent") { orders(sent, R.id.rv_order) == both }
        // Checked while the filter screen is open, so the list must not double up before the
        // status filter applies.
        filter(sent) { f -> assertEquals("each order once", both, orders(sent, R.id.rv_order)); tap(f.findViewById(R.id.item_order_status)); choose(1) }
        waitFor("the plan alone") { orders(sent, R.id.rv_order) == both.take(1) }
        // The second status entry sends status "1" with contractor "1", leaving just the plan.
        assertEquals(listOf("1", "1"), server.requests("Subcontracts").last().let { listOf(it["status"], it["contractor"]) })
        val shopOrders = launch(ShopOrderListActivity::class.java, Intent(app, ShopOrderListActivity::class.java).putExtra("Shop", ShopEntity().apply { id = 11 }))
        waitFor("the shop's orders") { orders(shopOrders, R.id.rv_order) == both }
        val projectOrders = launch(ProjectOrdersActivity::class.java, Intent(app, ProjectOrdersActivity::class.java)
            .putExtra("Project", ShopProjectEntity().apply { id = 21; shop = 11 }))
        waitFor("the project's orders") { orders(projectOrders, R.id.common_rv) == both }
    }

    /**
     * Reads the adapter's data rather than row texts. Each item must be an OrderedTaskEntity, and
     * its name and vendorName form a pair.
     */
    private fun orders(screen: Activity, list: Int) = (screen.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<*, *>).data.map { (it as OrderedTaskEntity).name to it.vendorName }

    /**
     * Formats a date days away from now as year-month-day, the form the order's date fields and
     * request parameters use. day(1) is tomorrow.
     */
    private fun day(days: Int) = DateUtil.formatToYMD(System.currentTimeMillis() + days * 24L * 3600 * 1000)

    /**
     * onActivityResult is protected on Activity, so it is found there and called reflectively;
     * invoke still runs the screen's own override. Idling the main looper afterwards lets work the
     * result posted finish before the test goes on.
     */
    private fun pickerReturns(screen: Activity, request: Int, result: Int, key: String, value: Serializable) {
        waitFor("the picker") { nextScreen() != null }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, request, result, Intent().putExtra(key, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fillOrder(form: FragmentActivity, area: String) {
        tap(form.findViewById(R.id.shop))
        // Result code 1441 hands back shop 11 in province 44 and city 4403. The shop has to come
        // first, since the order type refuses to open without one.
        pickerReturns(form, 0, 1441, "bean", ShopEntity().apply { id = 11; name = "一号店"; status = 3; brand = 31; brandName = "好品牌"; province = 44; city = 4403 })
        tap(form.findViewById(R.id.item_order_type))
        choose(0)
        // The districts must be seeded before the region dialog opens, so its city wheel ends with
        // the single city 4403.
        listOf(Triple(44, "广东", 0), Triple(4403, "深圳", 44)).forEach { (id, name, parent) ->
            server.put("District", mutableMapOf<String, Any>("id" to id, "name" to name, "parent" to parent))
        }
        tap(form.findViewById(R.id.select_city))
        waitFor("the region picker") { form.supportFragmentManager.fragments.any { it is DialogAddressSelect2 && it.view != null } }
        // Takes the newest address dialog of this form.
        val region = form.supportFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().last().requireView()
        waitFor("the cities") { region.findViewById<WheelView>(R.id.city).itemsCount == 1 }
        tap(region.findViewById(R.id.determine))
        tap(form.findViewById(R.id.hotwords))
        pickerReturns(form, 0, 1421, "name", "拆除旧柜")
        // Area and dates are set straight on the rows instead of through their pickers.
        listOf(R.id.constructionArea to area, R.id.startTime to day(1), R.id.endTime to day(30)).forEach { (id, text) -> form.findViewById<ItemViewGroup>(id).setRightText(text) }
        tap(form.findViewById(R.id.personInCharge))
        // Request codes 1211 and 1216, both with result 1010, set the person in charge (user 7)
        // and the shop contact (entity 8). They appear in the saved order as director and manager.
        pickerReturns(form, 1211, 1010, "contacts", arrayListOf(UserEntity(7, "张三")))
        tap(form.findViewById(R.id.storeContact))
        pickerReturns(form, 1216, 1010, "contacts", arrayListOf(SimpleEntity(8, name = "李四")))
    }
}

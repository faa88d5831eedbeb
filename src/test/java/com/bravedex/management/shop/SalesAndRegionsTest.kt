/*
 * Drives the sales-management and regional screens under Robolectric against the test base's
 * server object. It seeds that server's tables with put and then reads back the requests each
 * screen sent. Small helpers seed regions, shops, people, yearly plans and sales, open a tile of
 * the sales hub, run a filter screen and hand its result back, and read list rows and chart bars
 * as plain strings and numbers. Each test follows one path: drill through regions and change them,
 * set and split a shop's yearly goal, read the month report and its trend chart, rank shops, and
 * read one shop's figures. The expected figures are derived from seedSales, so changing its
 * numbers means changing the asserted totals.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogEditMonthPerformance
import com.bravedex.management.shop.view.dialog.DialogRankingDetails
import com.bravedex.management.shop.view.home.regional.JurisdictionShopActivity
import com.bravedex.management.shop.view.home.regional.NewAndEditRegionalActivity
import com.bravedex.management.shop.view.home.regional.RegionalOrganizationActivity
import com.bravedex.management.shop.view.home.regional.RegionalPersonnelActivity
import com.bravedex.management.shop.view.home.regional.RegionalPersonnelDetailsActivity
import com.bravedex.management.shop.view.home.sales.PerformanceGoalActivity
import com.bravedex.management.shop.view.home.sales.PerformanceReportActivity
import com.bravedex.management.shop.view.home.sales.PerformanceTrendChartActivity
import com.bravedex.management.shop.view.home.sales.SalesManagementHomeActivity
import com.bravedex.management.shop.view.home.sales.SalesRankingActivity
import com.bravedex.management.shop.view.home.sales.ShopPerformanceActivity
import com.bravedex.management.shop.view.shop.NewShopSalesmentActivity
import com.bravedex.management.shop.view.shop.perf.PerformanceActivity
import com.bravedex.management.shop.view.shop.perf.ShopEmployeePerformanceActivity
import com.bravedex.management.shop.view.shop.sales.ShopSalesManagementActivity
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Regional organisation, performance goals, the performance report and trend chart, the sales ranking, a shop's sales. */
class SalesAndRegionsTest : AppTestBase() {
    private val year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar months count from zero, so one is added to get 1 to 12.
     */
    private val month = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * This is the month after the current one, with December wrapping to January: month 5 gives 6
     * and month 12 gives 1. Sales placed here show whether the figures follow a change of month.
     */
    private val other = month % 12 + 1

    /**
     * Sets the value shown on the right of a form row, which is how these screens take input in
     * the test.
     */
    private fun type(root: View, id: Int, text: String) = root.findViewById<ItemViewGroup>(id).setRightText(text)

    /**
     * The root is rendered first so that the list lays out its children. Only the rows the list
     * currently holds as children are read, each as the list of texts inside it.
     */
    private fun rows(list: RecyclerView): List<List<String>> { render(list.rootView); return (0 until list.childCount).map { texts(list.getChildAt(it)) } }

    /**
     * Finds the first row whose texts include the given text as a whole entry, not as a substring,
     * and waits for it. It then taps the row itself when child is 0, and otherwise taps the view
     * with id child inside that row.
     */
    private fun tapExactRow(list: () -> RecyclerView, text: String, child: Int = 0) {
        // The list is fetched and rendered afresh on each call because rows can be rebound while
        // waiting, so a view found earlier could be stale.
        fun row() = list().let { l -> render(l.rootView); (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { text in texts(it) } }
        waitFor("the row $text") { row() != null }
        tap(row()!!.let { if (child == 0) it else it.findViewById(child) })
    }

    /**
     * Type 4 is the value the new-region request is later expected to send. The tests give leaf 0
     * to a region that has sub-regions and leaf 1 to a region that holds shops.
     */
    private fun region(id: Int, name: String, parent: Int, leaf: Int) = server.put("Department",
        mutableMapOf<String, Any>("id" to id, "name" to name, "type" to 4, "parent" to parent, "leaf" to leaf, "manager" to 0))

    /**
     * Every seeded shop has owner 3, the same id the company tests send for the signed-in company.
     * Zone ties the shop to a region, and area feeds the floor-area figures.
     */
    private fun shop(id: Int, name: String, zone: Int, area: Double) = server.put("ChainShop", mutableMapOf<String, Any>("id" to id,
        "name" to name, "type" to 1, "status" to 1, "area" to area, "owner" to 3, "zone" to zone, "provinceName" to "广东",
        "cityName" to "深圳", "districtName" to "", "address" to "", "coverurl" to "", "duedate" to 0))

    /**
     * The mobile is built from the id, so person 21 gets 13900000021, the number the person
     * screens later show.
     */
    private fun person(id: Int, name: String, department: Int) = server.put("User", mutableMapOf<String, Any>("id" to id, "name" to name,
        "mobile" to "139000000$id", "title" to "店员", "type" to 1, "status" to 2, "owner" to 3, "department" to department, "headurl" to ""))

    /**
     * Stores a yearly plan with the same target in every month: plan(41, year, 1000) stores amount
     * 12000 and a months string of twelve 1000 entries.
     */
    private fun plan(shop: Int, year: Int, monthly: Int) = server.put("SalesPlan", mutableMapOf<String, Any>("shop" to shop,
        "year" to year, "amount" to monthly * 12, "months" to List(12) { monthly }.joinToString(",")))

    /**
     * Dates are zero-padded year-month-day strings, so month 3 and day 5 become the current year
     * followed by -03-05.
     */
    private fun sale(shop: Int, seller: Int, month: Int, day: Int, amount: Int) = server.put("Sale", mutableMapOf<String, Any>(
        "shop" to shop, "seller" to seller, "date" to String.format("%d-%02d-%02d", year, month, day), "amount" to amount))

    /**
     * Every report assertion is derived from these figures. In the current month shop 41 sells 600
     * + 300 = 900 against a monthly target of 1000, and shop 42 sells 2400 against 2000. Shop 41
     * also sells 500 in the other month. All three people sit in department 1.
     */
    private fun seedSales() {
        region(31, "华南区", 0, 1); region(32, "华东区", 0, 1)
        shop(41, "深圳店", 31, 100.0); shop(42, "上海店", 32, 50.0)
        person(21, "李四", 1); person(22, "王五", 1); person(23, "赵六", 1)
        plan(41, year, 1000); plan(42, year, 2000)
        sale(41, 21, month, 5, 600); sale(41, 22, month, 6, 300); sale(42, 23, month, 5, 2400); sale(41, 21, other, 7, 500)
    }

    /**
     * Signs in, opens the sales hub, taps the tile whose text matches exactly and returns the
     * screen that the tap started.
     */
    private fun hub(tile: String): Activity {
        signIn()
        val hub = launch(SalesManagementHomeActivity::class.java)
        tapExactRow({ hub.findViewById(R.id.rv_function) }, tile)
        return follow()
    }

    /**
     * The caller starts the filter as a separate screen for a result. The filter's intent is
     * captured, launched by class name, set up by choose and submitted. Once the filter finishes,
     * its result code and data are delivered back to the caller.
     */
    private fun filter(caller: Activity, choose: (Activity) -> Unit) {
        var next: Intent? = null
        waitFor("the filter") { next = nextScreen(); next != null }
        @Suppress("UNCHECKED_CAST")
        val filter = launch(Class.forName(next!!.component!!.className) as Class<Activity>, next)
        choose(filter)
        tap(filter.findViewById(R.id.btn_submit))
        waitFor("the filter's answer") { filter.isFinishing }
        // Under Robolectric a finished activity's result is not passed back on its own, so the
        // captured intent and the filter's result are handed to the caller explicitly.
        shadowOf(caller).receiveResult(next!!, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    /**
     * Turns each data set of the chart into its bar heights as integers, in entry order, so a data
     * set can be compared with a plain list.
     */
    private fun bars(chart: BarChart) = chart.data.dataSets.map { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y.toInt() } }

    @Test
    fun regionalOrganisationDrillsDownAndManagesRegionsTheirPeopleAndShops() {
        // Region 31 has sub-region 33, and both the person and the shop are placed in 33, so they
        // only show after drilling down.
        region(31, "华南区", 0, 0); region(33, "广东片区", 31, 1)
        person(21, "李四", 33)
        shop(41, "深圳店", 33, 100.0)
        val org = hub("区域组织") as RegionalOrganizationActivity
        // Each level of the drill-down is a fragment, so the last resumed fragment is the level on
        // screen.
        val level = { org.supportFragmentManager.fragments.last { it.isResumed }.requireView() }
        val names = { rows(level().findViewById(R.id.rv_dept)).map { it.first() } }
        waitFor("the regions") { names() == listOf("华南区") }
        tapExactRow({ level().findViewById(R.id.rv_dept) }, "华南区")
        waitFor("its sub-regions") { names() == listOf("广东片区") }
        // The breadcrumb shows the root title followed by each region entered.
        assertEquals(listOf("区域组织", "华南区"), texts(org.findViewById(R.id.ll_dept_nav)))

        tap(level().findViewById(R.id.fab_new))
        val new = follow() as NewAndEditRegionalActivity
        assertTrue(shown(new).containsAll(listOf("新建区域", "华南区")))
        // Submitting with no name must stop at the empty-name toast, and no request is sent.
        tap(new.findViewById(R.id.btn_submit))
        assertEquals("区域名称不能为空", latestToast())
        type(new.window.decorView, R.id.item_name, "广西片区")
        tap(new.findViewById(R.id.btn_submit))
        waitFor("the new region") { new.isFinishing }
        // The new region is sent under the region being viewed, 31, with region type 4.
        assertEquals(listOf("广西片区", "31", "4"), server.requests("NewDepartment").single().let { f -> listOf("name", "parent", "type").map { f[it] } })
        backTo(org)
        waitFor("the new row") { names() == listOf("广东片区", "广西片区") }
        // R.id.iv_edit selects the edit icon inside the row rather than the row itself, which
        // would drill down instead.
        tapExactRow({ level().findViewById(R.id.rv_dept) }, "广西片区", R.id.iv_edit)
        val edit = follow() as NewAndEditRegionalActivity
        assertTrue(shown(edit).contains("编辑区域"))
        type(edit.window.decorView, R.id.item_name, "广西大区")
        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the rename") { edit.isFinishing }
        assertEquals("广西大区", server.requests("SetDepartment").single()["name"])
        backTo(org)
        waitFor("the renamed row") { names() == listOf("广东片区", "广西大区") }

        tapExactRow({ level().findViewById(R.id.rv_dept) }, "广东片区")
        tap(level().findViewById(R.id.tv_regional_personnel))
        val people = follow() as RegionalPersonnelActivity
        // People are listed as name and mobile joined by a slash.
        waitFor("the region's people") { shown(people).contains("李四/13900000021") }
        tap(people.findViewById(R.id.fab_new))
        val add = follow() as NewShopSalesmentActivity
        type(add.window.decorView, R.id.item_name, "王五"); type(add.window.decorView, R.id.item_telephone, "13900000022")
        type(add.window.decorView, R.id.item_office, "区域经理")
        tap(add.findViewById(R.id.submit))
        waitFor("the new person") { add.isFinishing }
        // A person added from a region is signed up with that region's id as team, 33 here, and
        // with type 1.
        assertEquals(listOf("王五", "33", "1", "区域经理"), server.requests("Signup").single().let { f -> listOf("name", "team", "type", "title").map { f[it] } })
        backTo(people)
        waitFor("the new person's row") { shown(people).contains("王五/13900000022") }

        tapExactRow({ people.findViewById(R.id.rv_user) }, "李四/13900000021")
        val details = follow() as RegionalPersonnelDetailsActivity
        assertTrue(shown(details).containsAll(listOf("李四", "13900000021", "店员")))
        tap(details.findViewById(R.id.tv_invite))
        waitFor("the invitation") { latestToast() == "已发送邀请" }
        assertEquals("21", server.requests("SendInvitation").single()["user"])
        // Setting the head asks for confirmation before the request is sent.
        tap(details.findViewById(R.id.tv_setup_manager))
        confirm()
        waitFor("the head") { latestToast() == "设置成功" }
        assertTrue(shown(details).contains("区域负责人"))
        assertEquals(listOf("33", "21"), server.requests("SetDepartmentManager").single().let { listOf(it["department"], it["user"]) })
        tap(details.findViewById(R.id.tv_move))
        confirm()
        waitFor("the move out") { details.isFinishing }
        // Moving the person out sends department 0 and closes the details screen, after which the
        // list drops that person.
        assertEquals(listOf("21", "0"), server.requests("SetUserDepartment").single().let { listOf(it["users"], it["department"]) })
        backTo(people)
        waitFor("李四 gone") { !shown(people).contains("李四/13900000021") }

        // The people screen is closed so that the regional screen is in front again before its
        // shops link is tapped.
        people.finish()
        tap(level().findViewById(R.id.tv_jurisdiction_store))
        val shops = follow() as JurisdictionShopActivity
        waitFor("the region's shops") { shown(shops).any { it.startsWith("深圳店") } }
        assertTrue(shown(shops).contains("广东片区门店"))
        // This shop was not seeded by this test and lies outside the region, so it must not be
        // listed.
        assertTrue(shown(shops).none { it.startsWith("一号店") })
    }

    @Test
    fun performanceGoalsSetAShopsYearBreakItIntoMonthsAndTheTotalsFollow() {
        // Only shop 42 has a plan, and only for next year: 500 a month, so 6000 for the year. That
        // is every total shown before shop 41 gets a goal.
        region(31, "华南区", 0, 0); region(33, "广东片区", 31, 1)
        shop(41, "深圳店", 33, 100.0); shop(42, "广州店", 33, 80.0)
        plan(42, year + 1, 500)
        tap(hub("绩效管理").findViewById(R.id.tv_performance_target))
        val goals = follow() as PerformanceGoalActivity
        tap(goals.findViewById(R.id.toolbar_right_tv))
        // Moves the year wheel one step on, which the following assertions read as next year.
        pickInWheels(goals, 1)
        val level = { goals.supportFragmentManager.fragments.last { it.isResumed }.requireView() }
        val list = { rows(level().findViewById(R.id.rv_zone_or_shop)) }
        // A row reads name, parent name and target, and the top region's target totals the goals
        // of the shops below it.
        waitFor("next year's regions") { list() == listOf(listOf("华南区", "华南区", "6000.00元")) }
        assertTrue(shown(goals).containsAll(listOf("${year + 1}年", "总计目标：6000.00元")))
        tapExactRow({ level().findViewById(R.id.rv_zone_or_shop) }, "华南区")
        waitFor("the sub-region") { list().map { it.first() } == listOf("广东片区") }
        tapExactRow({ level().findViewById(R.id.rv_zone_or_shop) }, "广东片区")
        waitFor("its shops") { list().map { it.first() } == listOf("深圳店", "广州店") }
        assertTrue(shown(goals).containsAll(listOf("门店数量：2家", "总计目标：6000.00元")))

        tapExactRow({ level().findViewById(R.id.rv_zone_or_shop) }, "深圳店")
        val shop = follow() as ShopPerformanceActivity
        // Shop 41 has no plan for next year, so the year shows 0.00 once the yearly request has
        // been answered.
        waitFor("the shop's year") { server.requests("ShopYearlySalesPlan").isNotEmpty() && shown(shop).contains("0.00") }
        tap(shop.findViewById(R.id.tv_amount))
        val yearly = shop.supportFragmentManager.fragments.filterIsInstance<DialogEditMonthPerformance>().single()
        type(yearly.requireView(), R.id.item_amount, "12000")
        tap(yearly.requireView().findViewById(R.id.define))
        // Saving the yearly amount asks for confirmation.
        confirm()
        waitFor("the new year's amount") { shown(shop).contains("12000.00") && shown(shop).contains("目标: 12000.00元") }
        // The amount goes out as a decimal, 12000.0, together with next year and shop 41.
        assertEquals(listOf("${year + 1}", "12000.0", "41"), server.requests("NewShopYearlySalesPlan").single().let { f -> listOf("year", "amount", "shop").map { f[it] } })

        val months = { shop.findViewById<RecyclerView>(R.id.rv_month) }
        tapExactRow(months, "1月", R.id.iv_edit)
        // The monthly editor is a second dialog of the same class, so the last one added is taken.
        val monthly = shop.supportFragmentManager.fragments.filterIsInstance<DialogEditMonthPerformance>().last()
        type(monthly.requireView(), R.id.item_amount, "1000")
        tap(monthly.requireView().findViewById(R.id.define))
        // Setting January to 1000 leaves the remaining 11000 of the year on December, with
        // February to November at 0, as the request checked below shows.
        waitFor("the months") { rows(months()).let { it.first().take(2) == listOf("1月", "目标: 1000.00元") && it.last().take(2) == listOf("12月", "目标: 11000.00元") } }
        assertEquals("1000.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,11000.0", server.requests("BreakDownYearlySalesPlan").single()["months"])

        shop.finish()
        backTo(goals)
        // Back on the shop level, shop 41 now shows 12000, and the total becomes 12000 + 6000 =
        // 18000.
        waitFor("the shop's new target") { list().first().last() == "12000.00元" }
        assertTrue(shown(goals).contains("总计目标：18000.00元"))
        // Two back presses pop the shop level and the sub-region level, leaving the top region,
        // whose total has also become 18000.
        goals.onBackPressed(); goals.onBackPressed()
        backTo(goals)
        waitFor("the region's new target") { list() == listOf(listOf("华南区", "华南区", "18000.00元")) }
    }

    @Test
    fun aRegionLeftByBackNoLongerAsksForTheGoalsOfANewYear() {
        region(31, "华南区", 0, 0); region(33, "广东片区", 31, 1)
        tap(hub("绩效管理").findViewById(R.id.tv_performance_target))
        val goals = follow() as PerformanceGoalActivity
        val level = { goals.supportFragmentManager.fragments.last { it.isResumed }.requireView() }
        val list = { rows(level().findViewById(R.id.rv_zone_or_shop)).map { it.first() } }
        tapExactRow({ level().findViewById(R.id.rv_zone_or_shop) }, "华南区")
        waitFor("the sub-region") { list() == listOf("广东片区") }
        // Back leaves the sub-region level. The rest of the test checks that a later change of
        // year reloads only the top level.
        goals.onBackPressed()
        backTo(goals)
        waitFor("the top level again") { list() == listOf("华南区") }
        // Sleeping and then idling the main looper lets any late request from the level just left
        // arrive before the count is taken.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        val before = server.requests("SubZonesSalesPlan").size
        tap(goals.findViewById(R.id.toolbar_right_tv))
        pickInWheels(goals, 1)
        waitFor("next year's goals") { server.requests("SubZonesSalesPlan").size > before }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one new request went out, for next year with parent 0, the top level. None went
        // out for the sub-region left earlier.
        assertEquals(listOf("${year + 1}" to "0"), server.requests("SubZonesSalesPlan").drop(before).map { it["year"] to it["parent"] })
    }

    @Test
    fun performanceReportShowsTheMonthItsFilterChangesItAndTheTrendChartFollows() {
        seedSales()
        tap(hub("绩效管理").findViewById(R.id.tv_performance_report))
        val report = follow() as PerformanceReportActivity
        // The month's target reads 3000, and its sales read 900 + 2400 = 3300.
        waitFor("the month's figures") { shown(report).containsAll(listOf("3000.00", "3300.00")) }
        // Per shop this gives 3300 / 4 = 825 and per person 3300 / 3 = 1100. The four shops and
        // the 350 of floor area include two shops beyond the 150 seeded here.
        assertTrue(shown(report).containsAll(listOf("门店数量", "4", "店均绩效", "825.00", "营业面积", "350", "店员数量", "3", "人均绩效", "1100.00")))

        tap(report.findViewById(R.id.toolbar_right_tv))
        // The date wheel moves by other - month steps: from month 5 this is +1, and from December
        // it is -11 to reach January.
        filter(report) { tap(it.findViewById(R.id.item_date)); pickInWheels(it, 0, other - month) }
        waitFor("the other month's figures") { shown(report).containsAll(listOf("${year}年${String.format("%02d", other)}月", "3000.00", "500.00")) }

        tap(report.findViewById(R.id.view_trend_graph))
        val chart = follow() as PerformanceTrendChartActivity
        val bars = chart.findViewById<BarChart>(R.id.mBarChart)
        waitFor("the months of the year") { bars.data != null }
        assertEquals(List(12) { 3000 }, bars(bars)[0])
        // Data set 0 holds the targets and data set 1 the sales. The current month totals 3300 and
        // the other month 500.
        assertEquals(List(12) { if (it + 1 == month) 3300 else if (it + 1 == other) 500 else 0 }, bars(bars)[1])
        tap(chart.findViewById(R.id.tv_month))
        // More than twelve entries means the chart has switched from months to the days of one
        // month.
        waitFor("the days of the month") { server.requests("DailyPerformance").isNotEmpty() && bars.data.dataSets[1].entryCount > 12 }
        // The 500 sale on day 7 of the other month sits at index 6, so the day view shows the
        // month chosen in the report.
        assertEquals(500, bars(bars)[1][6])
    }

    @Test
    fun salesRankingListsTheShopsItsFilterRanksByCompletionAndATapShowsDetails() {
        seedSales()
        tap(hub("绩效管理").findViewById(R.id.tv_sales_list))
        val ranking = follow() as SalesRankingActivity
        val list = { rows(ranking.findViewById(R.id.rv_ranking)).map { it.take(2) } }
        // By amount over the year, shop 42's 2400 outranks shop 41's 900 + 500 = 1400, and both
        // come ahead of the two shops not seeded here.
        waitFor("the year's ranking") { list() == listOf(listOf("1", "上海店"), listOf("2", "深圳店"), listOf("3", "一号店"), listOf("4", "二号店")) }

        tap(ranking.findViewById(R.id.toolbar_right_tv))
        filter(ranking) {
            tap(it.findViewById(R.id.item_type))
            val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // The second choice in the type list switches the ranking to completion.
            choices.performItemClick(choices.adapter.getView(1, null, choices), 1, 1)
        }
        // Completion is sales divided by the yearly goal. Shop 41 reaches 1400 / 12000 = 11.67%
        // and shop 42 reaches 2400 / 24000 = 10%, so shop 41 now leads.
        waitFor("ranked by completion") { list().take(2) == listOf(listOf("1", "深圳店"), listOf("2", "上海店")) }
        assertEquals("1", server.requests("ShopRanking").last()["ratio"])
        tap(ranking.findViewById(R.id.tv_sort_by))
        waitFor("ascending by completion") { list().takeLast(2) == listOf(listOf("3", "上海店"), listOf("4", "深圳店")) }
        // The sort toggle sends desc 0 and keeps ratio 1, which puts the two seeded shops last in
        // ascending order.
        assertEquals(listOf("0", "1"), server.requests("ShopRanking").last().let { f -> listOf(f["desc"], f["ratio"]) })

        tapExactRow({ ranking.findViewById(R.id.rv_ranking) }, "深圳店")
        val details = ranking.supportFragmentManager.fragments.filterIsInstance<DialogRankingDetails>().single()
        // The details dialog repeats the figures above: goal 12000, sales 1400, and 1400 / 12000 =
        // 11.67%.
        assertEquals(listOf("深圳店", "目标：12000.00元", "销售额：1400.00元", "完成度：11.67%"), texts(details.requireView()).take(4))
    }

    @Test
    fun aShopsSalesShowItsMonthItsTrendAndItsStaffsAmounts() {
        seedSales()
        signIn()
        // The screen takes its shop from the extra named Shop; only id and name are set.
        val sales = launch(ShopSalesManagementActivity::class.java, Intent(app, ShopSalesManagementActivity::class.java)
            .putExtra("Shop", ShopEntity().apply { id = 41; name = "深圳店" }))
        tap(sales.findViewById(R.id.item_sales_statistics))
        val perf = follow() as PerformanceActivity
        // Shop 41's month shows a target of 1000 and sales of 600 + 300 = 900.
        waitFor("the shop's month") { shown(perf).containsAll(listOf("1000.00", "900.00")) }
        // Per area this is 900 / 100 = 9.00, and per person 900 / 2 = 450, counting the two people
        // who sold at shop 41 this month.
        assertTrue(shown(perf).containsAll(listOf("营业面积", "100.0", "平均平效", "9.00", "店员数量", "2", "人均绩效", "450.00")))

        tap(perf.findViewById(R.id.view_trend_graph))
        val chart = follow() as PerformanceTrendChartActivity
        val bars = chart.findViewById<BarChart>(R.id.mBarChart)
        waitFor("the shop's months") { bars.data != null }
        // The shop's chart asks for that one shop's monthly figures.
        assertEquals("41", server.requests("ShopMonthlyPerformance").single()["shop"])
        assertEquals(List(12) { if (it + 1 == month) 900 else if (it + 1 == other) 500 else 0 }, bars(bars)[1])
        chart.finish()

        tap(perf.findViewById(R.id.iv_clerk_performance))
        val staff = follow() as ShopEmployeePerformanceActivity
        // Each seller is ranked within the shop by amount, so 600 comes before 300.
        waitFor("the staff's amounts") { rows(staff.findViewById(R.id.rv_performance)) == listOf(listOf("李四   门店排名1", "¥600.00"), listOf("王五   门店排名2", "¥300.00")) }
    }
}

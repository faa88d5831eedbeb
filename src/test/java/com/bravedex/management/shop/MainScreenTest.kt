/*
 * Checks the four main tabs and signing out. Each test signs in, opens a tab from the bottom bar,
 * finds that tab's fragment among the activity's top-level fragments and reads its texts after
 * rendering the whole window. Records put before signIn decide what the tabs load. Assertions
 * cover the shown text, the views made visible and the requests the app sent.
 */
package com.bravedex.management.shop

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bravedex.management.shop.view.dialog.DialogNoModulePurchased
import com.bravedex.management.shop.view.main.HomeFragment
import com.bravedex.management.shop.view.main.LoginActivity
import com.bravedex.management.shop.view.main.MineFragment
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.main.WorkFragment
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's four tabs, and signing out. */
class MainScreenTest : AppTestBase() {

    /**
     * Exactly one fragment of type T must be among the top-level fragments; single fails on none
     * or several, so the tab has to be open first.
     */
    private inline fun <reified T : Fragment> FragmentActivity.tab(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun FragmentActivity.open(tabId: Int) {
        tap(findViewById<View>(tabId))
    }

    /**
     * Renders the whole window so the activity's layout is current, but reads only the fragment's
     * own texts.
     */
    private fun shownTexts(fragment: Fragment): List<String> {
        render(fragment.requireActivity().window.decorView)
        return texts(fragment.requireView())
    }

    @Test
    fun homeShowsTheShopsTheirChartsTasksAndTheBadge() {
        // One task and one event flow with status 1 drive the task mark and a badge showing 1.
        server.put("Task", mutableMapOf<String, Any>("name" to "巡店"))
        server.put("EventFlow", mutableMapOf<String, Any>("catalog" to 1, "status" to 1, "content" to "待审批"))
        val main = signIn() as FragmentActivity
        val home = main.tab<HomeFragment>()
        // Waits for two shops in the adapter, then for pie chart data, before reading any texts.
        waitFor("the shop list") { (home.requireView().findViewById<RecyclerView>(R.id.rv_project).adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        waitFor("the charts") { home.requireView().findViewById<PieChart>(R.id.pieChart)?.data != null }
        assertTrue(shownTexts(home).containsAll(listOf("一号店", "二号店")))
        tap(home.requireView().findViewById(R.id.chartRefresh))
        // The refresh is confirmed by a second StatShopTypes request and by the total label
        // formatted with 2.
        waitFor("the refreshed totals") { server.requests("StatShopTypes").size == 2 &&
            home.requireView().findViewById<TextView>(R.id.tv_projectSum).text.toString() ==
                String.format(app.getString(R.string.total_number_of_shop), 2) }
        // Both pie entries are expected to have value 1, read back by index from the data set.
        assertEquals(listOf(1f, 1f), home.requireView().findViewById<PieChart>(R.id.pieChart).data.dataSet.let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })
        waitFor("the task mark") { home.requireView().findViewById<View>(R.id.task_mark).visibility == View.VISIBLE }
        waitFor("the badge") { main.findViewById<View>(R.id.badgeView).visibility == View.VISIBLE }
        assertEquals("1", (main.findViewById<TextView>(R.id.badgeView)).text.toString())
    }

    @Test
    fun notificationsListEventsAndMessagesAndATapMarksRead() {
        // Event flows of catalog 1 are expected on the first page and catalog 2 on the second;
        // messages appear on the third.
        server.put("EventFlow", mutableMapOf<String, Any>("catalog" to 1, "status" to 2, "content" to "任务已完成", "type" to 1))
        server.put("EventFlow", mutableMapOf<String, Any>("id" to 501, "catalog" to 2, "status" to 1, "content" to "门店已开业", "type" to 1))
        server.put("Message", mutableMapOf<String, Any>("title" to "年会通知", "message" to "周五下午三点"))
        val main = signIn() as FragmentActivity
        main.open(R.id.notification_tv)
        val notifications = main.tab<NotificationHomeFragment>()
        val pager = notifications.requireView().findViewById<ViewPager>(R.id.view_pager)
        waitFor("the first tab") { shownTexts(notifications).contains("任务已完成") }
        pager.currentItem = 1
        waitFor("the second tab") { shownTexts(notifications).contains("门店已开业") }
        // The second page's fragment is reached through the adapter. Tapping its first row sends
        // one ReadEventFlow request, for event 501.
        val list = (pager.adapter!!.instantiateItem(pager, 1) as Fragment).requireView().findViewById<RecyclerView>(R.id.notification_rv)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the read mark") { server.requests("ReadEventFlow").isNotEmpty() }
        assertEquals("501", server.requests("ReadEventFlow").single()["id"])
        pager.currentItem = 2
        waitFor("the company messages") { shownTexts(notifications).contains("年会通知") }
    }

    @Test
    fun workShowsItsGridAndAGatedEntryShowsTheNotice() {
        val main = signIn() as FragmentActivity
        main.open(R.id.work_tv)
        val work = main.tab<WorkFragment>()
        val grid = shownTexts(work)
        assertTrue(grid.containsAll(listOf("文档管理", "工作申请", "内部组织", "外部组织")))
        // The grid has no sales entry for this account, as the assertion message states.
        assertTrue("nothing bought, so no sales entry", "销售管理" !in grid)

        main.open(R.id.home_tv)
        val home = main.tab<HomeFragment>().requireView()
        waitFor("the home head") { home.findViewById<View>(R.id.li_decoration_management) != null }
        // A gated entry on home shows the not-purchased dialog, and nextScreen staying null shows
        // that no screen was started.
        tap(home.findViewById(R.id.li_decoration_management))
        waitFor("the not-purchased notice") { main.supportFragmentManager.fragments.any { it is DialogNoModulePurchased } }
        val notice = main.supportFragmentManager.fragments.filterIsInstance<DialogNoModulePurchased>().single()
        assertEquals("您尚未购买该模块！", notice.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(null, nextScreen())
    }

    @Test
    fun mineShowsTheUserAndSignsOut() {
        val main = signIn() as FragmentActivity
        main.open(R.id.my_tv)
        val mine = main.tab<MineFragment>()
        val shown = shownTexts(mine)
        assertTrue(shown.toString(), shown.containsAll(listOf("张三", "13800000000", "示例公司")))

        // Signing out goes through a confirm step. It opens login and finishes the main screen,
        // and a fresh start of the app also lands on login.
        tap(mine.requireView().findViewById<View>(R.id.item_signOut))
        confirm()
        assertTrue(follow() is LoginActivity)
        assertTrue(main.isFinishing)

        assertTrue("signed out, the next start goes to sign-in", startApp() is LoginActivity)
    }
}

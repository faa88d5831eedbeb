package com.bravedex.management.shop

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.shop.view.main.HomeFragment
import com.bravedex.management.shop.view.task.TaskDetailActivity
import com.bravedex.management.shop.view.task.create.NewTaskActivity
import com.bravedex.management.shop.view.task.MyTaskListActivity
import com.bravedex.management.shop.view.task.TaskHomeActivity
import com.bravedex.management.shop.view.task.TaskRootActivity
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Tasks: the four categories with their counts, my received and assigned tasks, and editing a task. */
class TasksTest : AppTestBase() {

    private fun task(name: String, status: Int, vararg more: Pair<String, Any>) =
        server.put("Task", mutableMapOf<String, Any>("name" to name, "status" to status, "bgndate" to 0, "duedate" to 0, *more))

    private fun taskHome(): TaskHomeActivity {
        val main = signIn() as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        waitFor("the home head") { home.findViewById<View>(R.id.li_task) != null }
        tap(home.findViewById(R.id.li_task))
        return follow() as TaskHomeActivity
    }

    private fun myTasks(): MyTaskListActivity {
        tap(taskHome().findViewById(R.id.myTask))
        return follow() as MyTaskListActivity
    }

    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitFor("the row $text") { render(list.rootView); found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }; found != null }
        return found!!
    }

    private fun shown(a: Activity): List<String> {
        render(a.window.decorView)
        return texts(a.window.decorView)
    }

    @Test
    fun theFourCategoriesListTheirTasksWithCountsAndChart() {
        task("门头施工", 1, "contract" to 11); task("验收", 4, "contract" to 11)
        task("供货", 2, "owner" to 3); task("年会筹备", 3); task("整改货架", 1, "type" to 2)
        val home = taskHome()
        val expected = mapOf(R.id.project_s_Task to listOf("门头施工", "验收"), R.id.supplierTask to listOf("供货"),
            R.id.project_n_Task to listOf("年会筹备"), R.id.displayTask to listOf("整改货架"))
        for ((tile, names) in expected) {
            tap(home.findViewById(tile))
            val tasks = follow() as TaskRootActivity
            waitFor("the tasks and counts of $names") { shown(tasks).containsAll(names) && tasks.findViewById<PieChart>(R.id.picChart).data?.dataSet?.entryCount == 4 }
            if (tile == R.id.project_s_Task) {
                assertTrue(shown(tasks).containsAll(listOf("计划中: 1", "进行中: 0", "已超期: 0", "已完成: 1")))
                tap(tasks.findViewById(R.id.task_done))
                waitFor("the done tasks") { shown(tasks).contains("验收") && !shown(tasks).contains("门头施工") }
                assertEquals("4", server.requests("ProjectTasks").last()["status"])
            }
        }
    }

    @Test
    fun myTasksListReceivedAndAssignedByStatus() {
        task("盘点", 1, "manager" to 7, "creator" to 9); task("巡店", 2, "manager" to 7, "creator" to 9)
        task("培训", 4, "manager" to 9, "creator" to 7)
        val home = taskHome()
        tap(home.findViewById(R.id.myTask))
        val my = follow() as MyTaskListActivity
        waitFor("the received tasks") { shown(my).containsAll(listOf("盘点", "巡店", "计划中: 1", "进行中: 1")) }
        val pager = my.findViewById<ViewPager>(R.id.viewPager)
        val received = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView()
        tap(received.findViewById(R.id.task_doing))
        waitFor("the tasks in progress") { shown(my).contains("巡店") && !shown(my).contains("盘点") }
        pager.currentItem = 1
        waitFor("the assigned tasks") { shown(my).containsAll(listOf("培训", "已完成: 1")) }
    }

    @Test
    fun aTaskIsEditedByItsAssignerFromMyTasks() {
        task("门头施工", 4, "bgndate" to System.currentTimeMillis(), "duedate" to System.currentTimeMillis(), "id" to 51, "contract" to 31, "executors" to "7", "manager" to 7, "assigner" to 7, "creator" to 7)
        val my = myTasks()
        tap(row(my.findViewById<ViewPager>(R.id.viewPager).findViewById(R.id.rv_task), "门头施工"))
        val detail = follow() as TaskDetailActivity
        waitFor("the menu") { detail.findViewById<View>(R.id.toolbar_right_iv).visibility == View.VISIBLE }
        tap(detail.findViewById(R.id.toolbar_right_iv))
        val popup = shadowOf(app).latestPopupWindow.contentView
        render(popup)
        tap(row(popup.findViewById(R.id.pop_menu), "编辑"))
        val edit = follow() as NewTaskActivity
        edit.findViewById<EditText>(R.id.et_summary).setText("加急")
        tap(edit.findViewById(R.id.save))
        waitFor("the edit") { edit.isFinishing }
        assertEquals("加急", server.records("Task").single { it["id"].toString() == "51" }["summary"])
    }
}

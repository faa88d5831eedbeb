/*
 * Drives the shop app's task screens end to end under Robolectric against a fake server. Each test
 * seeds records with server.put, signs in, opens a task screen (mostly by tapping from the home
 * fragment's task tile), and fills forms. It then checks both what the screens show and the
 * requests and records the server holds. Picker screens are often not run: addPerson, attach and
 * returnResult hand results straight to the screen that asked. Steps inside one test build on each
 * other, since later taps find records and screens left by earlier steps.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.hotwork.CrucialTaskHotWordsActivity
import com.bravedex.management.shop.view.main.HomeFragment
import com.bravedex.management.shop.view.project.SimpleContractsActivity
import com.bravedex.management.shop.view.task.TaskDetailActivity
import com.bravedex.management.shop.view.task.create.NewTaskActivity
import com.bravedex.management.shop.view.task.create.NewTemporaryTaskActivity
import com.bravedex.management.shop.view.task.create.NewCrucialTaskFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.view.task.MyTaskListActivity
import com.bravedex.management.shop.view.task.TaskHomeActivity
import com.bravedex.management.shop.view.task.TaskRootActivity
import com.bravedex.management.shop.view.task.OrderTaskListActivity
import com.bravedex.management.shop.view.decorate.DecorationProjectDetailsActivity
import com.github.mikephil.charting.charts.PieChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Tasks: the four categories with their counts, my received and assigned tasks, new, temporary, rectification and crucial tasks, editing and decomposing. */
class TasksTest : AppTestBase() {

    /**
     * Seeds one Task record whose begin and due dates default to 0. The extra pairs are spread
     * after the defaults, so a later pair with the same key wins; for example, "bgndate" to now
     * replaces the 0.
     */
    private fun task(name: String, status: Int, vararg more: Pair<String, Any>) =
        server.put("Task", mutableMapOf<String, Any>("name" to name, "status" to status, "bgndate" to 0, "duedate" to 0, *more))

    /**
     * The default argument signs in only when no activity is passed. A test that needs the main
     * activity afterwards can sign in once and hand the activity here. single() fails if the main
     * activity holds no HomeFragment or more than one. The wait covers li_task not being inflated
     * yet.
     */
    private fun taskHome(main: FragmentActivity = signIn() as FragmentActivity): TaskHomeActivity {
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        waitFor("the home head") { home.findViewById<View>(R.id.li_task) != null }
        tap(home.findViewById(R.id.li_task))
        return follow() as TaskHomeActivity
    }

    /**
     * Opens the task hub and then its my-tasks screen, casting so a different screen fails the
     * test.
     */
    private fun myTasks(): MyTaskListActivity {
        tap(taskHome().findViewById(R.id.myTask))
        return follow() as MyTaskListActivity
    }

    /**
     * Re-renders the whole window on each poll and scans only the children the RecyclerView has
     * laid out, so a row outside them is never found. When several rows carry the text, the first
     * child in layout order wins.
     */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitFor("the row $text") { render(list.rootView); found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }; found != null }
        return found!!
    }

    /**
     * Delivers a picker's result to the caller as if the picker had finished. The caller receives
     * the picker's own start intent, result code and result intent. The assertion first requires
     * that the picker really called finish.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Renders first so the PersonView's list has children. It then taps the avatar in the list's
     * last row, which must start the people picker. The picker intent is answered directly with
     * result code 1010 and a contacts list of one UserEntity, so no picker screen runs.
     */
    private fun addPerson(screen: Activity, people: PersonView, id: Int, name: String) {
        render(people)
        val list = people.findViewById<RecyclerView>(R.id.rv_person)
        tap(list.getChildAt(list.childCount - 1).findViewById(R.id.iv_avatar))
        var picker: Intent? = null
        waitFor("the people picker") { picker = nextScreen(); picker != null }
        shadowOf(screen).receiveResult(picker!!, 1010, Intent().putExtra("contacts", arrayListOf(UserEntity().apply { this.id = id; this.name = name })))
    }

    /**
     * Taps the first image slot, then pulls started intents until one is a chooser; if none comes,
     * the sequence ends on null and first() throws. It writes a 64-byte file to the cache
     * directory and returns its file Uri with RESULT_OK, so the form gets a photo without any
     * gallery.
     */
    private fun attach(screen: Activity, files: View) {
        tap(row(files.findViewById(R.id.rv_Image), 0))
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val photo = File(app.cacheDir, "plan.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /**
     * Unlike the text lookup, this does not wait: it renders once, and !! fails at once if the
     * position has no bound view holder.
     */
    private fun row(list: RecyclerView, position: Int): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Writes the start and end rows' text directly instead of using a date picker; the
     * NewProcessTask assertion later shows the form saves exactly these strings.
     */
    private fun dates(form: Activity, bgn: String, due: String) {
        form.findViewById<ItemViewGroup>(R.id.startTime).rightText = bgn
        form.findViewById<ItemViewGroup>(R.id.endTime).rightText = due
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
                // Only the project tile is checked in detail. Its two tasks have statuses 1 and 4,
                // which must give a count of 1 under the first and last labels and 0 under the
                // middle two.
                assertTrue(shown(tasks).containsAll(listOf("计划中: 1", "进行中: 0", "已超期: 0", "已完成: 1")))
                tap(tasks.findViewById(R.id.task_done))
                waitFor("the done tasks") { shown(tasks).contains("验收") && !shown(tasks).contains("门头施工") }
                // The done filter must reach the server as status "4", the value the completed
                // task was seeded with. last() picks the request made by this tap rather than the
                // screen's first load.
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
        // Takes page 0's fragment from the pager adapter so the in-progress filter inside that
        // page can be tapped.
        val received = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView()
        tap(received.findViewById(R.id.task_doing))
        waitFor("the tasks in progress") { shown(my).contains("巡店") && !shown(my).contains("盘点") }
        // After switching to page 1 the assigned task and its completed count must appear; the
        // earlier filter applies only to page 0.
        pager.currentItem = 1
        waitFor("the assigned tasks") { shown(my).containsAll(listOf("培训", "已完成: 1")) }
    }

    @Test
    fun aNewTaskIsCreatedFromTaskHomeReachesItsExecutorShowsItsDatesAndPeopleAndIsEditedThenATaskIsDecomposed() {
        // One contract and one hot word give the project picker and the name picker a single row
        // each. The hot word's id 602 must come back as the request's critical value.
        server.put("SimpleContract", mutableMapOf<String, Any>("id" to 31, "name" to "万象城店装修", "duedate" to 0))
        server.put("HotWord", mutableMapOf<String, Any>("id" to 602, "catalog" to 2, "critical" to 0, "name" to "清点库存", "summary" to ""))
        // The main activity is kept because its notification list is checked later, and passing it
        // to taskHome avoids a second sign-in.
        val main = signIn() as FragmentActivity
        val home = taskHome(main)
        tap(home.findViewById(R.id.newTask))
        // The new-task button opens a menu dialog fragment; single() requires exactly one, and the
        // row is found by its text.
        tap(row(home.supportFragmentManager.fragments.filterIsInstance<DialogMenuFragment>().single().requireView().findViewById(R.id.rv_menu), "新建项目任务"))
        val form = follow() as NewTaskActivity
        tap(form.findViewById(R.id.mProject))
        val projects = follow() as SimpleContractsActivity
        tap(row(projects.findViewById(R.id.rv), "万象城店装修"))
        returnResult(projects, form)
        tap(form.findViewById(R.id.hotwords))
        val names = follow() as CrucialTaskHotWordsActivity
        tap(row(names.findViewById(R.id.rv_hot_word), "清点库存"))
        returnResult(names, form)
        addPerson(form, form.findViewById(R.id.pv_executive), 7, "张三")
        addPerson(form, form.findViewById(R.id.pv_cc), 8, "李四")
        attach(form, form.findViewById(R.id.common_fileView))
        // Dates are first entered in the wrong order. Saving must be refused with the toast, and
        // only after they are swapped does the form finish.
        dates(form, "2027-01-10", "2027-01-05")
        tap(form.findViewById(R.id.save))
        assertEquals("开始时间不能晚于结束时间", latestToast())
        dates(form, "2027-01-05", "2027-01-10")
        tap(form.findViewById(R.id.save))
        waitFor("the new task") { form.isFinishing }
        // single() also proves the refused save sent nothing. Values are compared as strings.
        // files must equal the id of the only File record, which the attached photo produced.
        val sent = server.requests("NewProcessTask").single()
        assertEquals(listOf("31", "清点库存", "602", "2027-01-05", "2027-01-10", "7", "8", server.records("File").single()["id"].toString()),
            listOf("contract", "name", "critical", "bgn", "due", "executors", "cc", "files").map { sent[it] })
        // Tapping the notification tab must show the to-do created for the picked executor.
        tap(main.findViewById(R.id.notification_tv))
        waitFor("the executor's to-do") { shown(main).contains("张三分配任务:清点库存") }
        tap(home.findViewById(R.id.myTask))
        val mine = follow() as MyTaskListActivity
        // findViewById on the pager searches its page views depth-first and returns the first
        // rv_task it meets.
        val row = row(mine.findViewById<ViewPager>(R.id.viewPager).findViewById(R.id.rv_task), "清点库存")
        assertTrue(texts(row).containsAll(listOf("开始时间：2027-01-05", "结束时间：2027-01-10", "执行人：张三")))
        tap(row)
        val shown = follow() as TaskDetailActivity
        // The detail screen must show both dates, and both the executive and assigner fields must
        // show the picked executor's name.
        waitFor("the task's dates and people") { listOf(R.id.tv_bgn, R.id.tv_due, R.id.tv_executive, R.id.tv_assigner).map { shown.findViewById<TextView>(it).text.toString() } == listOf("2027-01-05", "2027-01-10", "张三", "张三") }
        menu(shown, "编辑")
        val edit = follow() as NewTaskActivity
        edit.findViewById<EditText>(R.id.et_summary).setText("加急")
        tap(edit.findViewById(R.id.save))
        waitFor("the edit") { edit.isFinishing }
        // single() means the edit sent one SetProcessTask. Its summary changes while the dates go
        // back unchanged.
        assertEquals(listOf("加急", "2027-01-05", "2027-01-10"), server.requests("SetProcessTask").single().let { listOf(it["summary"], it["bgn"], it["due"]) })
        // Reopens the task from the same my-tasks list and waits until the summary shows the edit,
        // so the checks that follow read fresh data, not the stale detail screen.
        fun reopened(): TaskDetailActivity {
            tap(row(mine.findViewById<ViewPager>(R.id.viewPager).findViewById(R.id.rv_task), "清点库存"))
            return (follow() as TaskDetailActivity).also { d -> waitFor("the task") { d.findViewById<TextView>(R.id.tv_summary).text.toString() == "加急" } }
        }
        val kept = reopened()
        // A visible files area after the first edit shows the photo stayed attached even though
        // the edit never touched it.
        assertTrue("the edit keeps the photo", kept.findViewById<View>(R.id.li_files_layout).isShown)
        menu(kept, "编辑")
        val again = follow() as NewTaskActivity
        // Deleting the photo needs the confirm dialog. RemoveDocs is sent on deletion itself,
        // before the form is saved again.
        tap(row(again.findViewById<View>(R.id.common_fileView).findViewById(R.id.rv_Image), 0).findViewById(R.id.delete))
        confirm()
        waitFor("the photo's removal") { server.requests("RemoveDocs").isNotEmpty() }
        tap(again.findViewById(R.id.save))
        waitFor("the second edit") { again.isFinishing }
        assertTrue("the deleted photo is gone", !reopened().findViewById<View>(R.id.li_files_layout).isShown)

        // Dates run from now to five days later (5 × 86,400,000 = 432,000,000 ms). The decompose
        // button is only waited for, never assumed. contract 31 and pronode 3 are what the part
        // must inherit.
        task("门头施工", 4, "bgndate" to System.currentTimeMillis(), "duedate" to System.currentTimeMillis() + 5 * 86_400_000L, "id" to 52, "contract" to 31, "pronode" to 3, "executors" to "7", "manager" to 7, "assigner" to 7, "creator" to 7)
        tap(home.findViewById(R.id.myTask))
        val my = follow() as MyTaskListActivity
        tap(row(my.findViewById<ViewPager>(R.id.viewPager).findViewById(R.id.rv_task), "门头施工"))
        val detail = follow() as TaskDetailActivity
        waitFor("the decompose button") { detail.findViewById<View>(R.id.tv_task_resolve).isShown }
        tap(detail.findViewById(R.id.tv_task_resolve))
        val part = follow() as NewTaskActivity
        part.findViewById<ItemViewGroup>(R.id.tv_task).rightText = "一期"
        addPerson(part, part.findViewById(R.id.pv_executive), 8, "李四")
        tap(part.findViewById(R.id.save))
        waitFor("the part") { part.isFinishing }
        // The part keeps the parent's contract and sends pronode 3 as node. Its name joins the
        // parent's name, a hyphen and the typed text: "门头施工" and "一期" give "门头施工-一期".
        assertEquals(listOf("31", "3", "门头施工-一期", "8"), server.requests("NewProcessTask").last().let { listOf(it["contract"], it["node"], it["name"], it["executors"]) })
    }

    @Test
    fun temporaryAndRectificationTasksAreCreatedAndListed() {
        // A task flagged temporary must decompose into NewTemporaryTaskActivity; the cast fails if
        // the project form opens instead.
        task("巡店", 4, "bgndate" to System.currentTimeMillis(), "duedate" to System.currentTimeMillis() + 5 * 86_400_000L, "id" to 53, "temporary" to 1, "executors" to "7", "manager" to 7, "assigner" to 7, "creator" to 7)
        val home = taskHome()
        tap(home.findViewById(R.id.myTask))
        val my = follow() as MyTaskListActivity
        tap(row(my.findViewById<ViewPager>(R.id.viewPager).findViewById(R.id.rv_task), "巡店"))
        val detail = follow() as TaskDetailActivity
        waitFor("the decompose button") { detail.findViewById<View>(R.id.tv_task_resolve).isShown }
        tap(detail.findViewById(R.id.tv_task_resolve))
        val part = follow() as NewTemporaryTaskActivity
        // Here the typed text already begins with a hyphen, and the saved name is "巡店-一组". The
        // temporary form therefore appends the text as typed, unlike the project form, which added
        // the hyphen itself.
        part.findViewById<ItemViewGroup>(R.id.tv_task).rightText = "-一组"
        tap(part.findViewById(R.id.executive))
        var picker: Intent? = null
        waitFor("the people picker") { picker = nextScreen(); picker != null }
        // The executive row starts the people picker, answered directly with result code 1010 and
        // one contact, id 7.
        shadowOf(part).receiveResult(picker!!, 1010, Intent().putExtra("contacts", arrayListOf(UserEntity().apply { id = 7; name = "张三" })))
        tap(part.findViewById(R.id.save))
        waitFor("the temporary task") { part.isFinishing }
        assertEquals(listOf("巡店-一组", "1", "7"), server.requests("NewProcessTask").single().let { listOf(it["name"], it["temporary"], it["executors"]) })

        // A contract and an acceptance report on it are seeded. The rectification form must take
        // its contract, owner and name from these records.
        server.put("Contract", mutableMapOf<String, Any>("id" to 31, "name" to "万象城店装修", "owner" to 3))
        server.put("AcceptanceReport", mutableMapOf<String, Any>("id" to 71, "name" to "门头验收", "contract" to 31, "contractName" to "万象城店装修", "status" to 2, "reformTask" to 0, "acceptor" to 7, "owner" to 3, "summary" to "招牌破损", "files" to listOf<Any>()))
        // The report screen is opened by its ARouter path with the report id, not by tapping
        // through screens.
        ARouter.getInstance().build("/App/acceptanceReportDetails").withInt("id", 71).navigation()
        val report = follow()
        waitFor("the report menu") { report.findViewById<View>(R.id.toolbar_right_iv).isShown }
        tap(report.findViewById(R.id.toolbar_right_iv))
        // The toolbar icon opens a popup window, whose content view must be rendered before its
        // menu rows exist.
        val popup = shadowOf(app).latestPopupWindow.contentView
        render(popup)
        tap(row(popup.findViewById(R.id.pop_menu), "整改"))
        val reform = follow() as NewTemporaryTaskActivity
        waitFor("the contract") { reform.findViewById<ItemViewGroup>(R.id.selectObject).rightText == "万象城店装修" }
        reform.findViewById<ItemViewGroup>(R.id.startTime).rightText = "2027-01-05"
        reform.findViewById<ItemViewGroup>(R.id.endTime).rightText = "2027-01-10"
        tap(reform.findViewById(R.id.save))
        waitFor("the rectification task") { reform.isFinishing }
        // The rectification task's name is 【整改】 plus the report's name, and its type is "2".
        // temporary carries the report's id 71, and contract and owner come from the report.
        assertEquals(listOf("【整改】门头验收", "2", "71", "31", "3"), server.requests("NewProcessTask").last().let { listOf(it["name"], it["type"], it["temporary"], it["contract"], it["owner"]) })

        // Both new tasks must appear on their tiles. The temporary one goes under project_n_Task,
        // and the type 2 rectification goes under displayTask, as type 2 did in the first test.
        for ((tile, name) in mapOf(R.id.project_n_Task to "巡店-一组", R.id.displayTask to "【整改】门头验收")) {
            tap(home.findViewById(tile))
            val tasks = follow() as TaskRootActivity
            waitFor("the task $name") { shown(tasks).contains(name) }
        }
    }

    @Test
    fun crucialTasksForStaffAndForTheSupplierAreCreatedFromADecorationProjectsTaskListAndReachTheirExecutors() {
        // The project names vendor 51 and foreman 8, and user 8 belongs to owner 51. The supplier
        // task must be sent to that user even though only the vendor is picked.
        server.put("Project", mutableMapOf<String, Any>("id" to 31, "name" to "万象城店装修", "owner" to 3, "status" to 2, "bgndate" to 0, "duedate" to 0,
            "vendor" to 51, "vendorName" to "好装修公司", "foreman" to 8))
        server.put("Subcontract", mutableMapOf<String, Any>("id" to 41, "project" to 31, "shop" to 11, "status" to 6))
        server.put("User", mutableMapOf<String, Any>("id" to 8, "owner" to 51, "name" to "李四", "mobile" to "13700000000"))
        signIn()
        // The details screen is launched directly with order 41, the seeded subcontract that links
        // shop 11 to project 31.
        val decoration = launch(DecorationProjectDetailsActivity::class.java, Intent(app, DecorationProjectDetailsActivity::class.java).putExtra("order", 41))
        waitFor("the project") { shown(decoration).any { it.startsWith("项目编号：") } }
        tapRow({ decoration.findViewById(R.id.rv_function) }, "任务")
        val tasks = follow() as OrderTaskListActivity
        // The index kind drives both the choice made in the executive-object dialog and the field
        // tapped afterwards: 0 picks a person, 1 picks the supplier.
        listOf("门头安装", "灯箱安装").forEachIndexed { kind, name ->
            tap(tasks.findViewById(R.id.fab_new))
            // last() takes the newest menu fragment, because the loop opens this menu once per
            // task.
            tap(row(tasks.supportFragmentManager.fragments.filterIsInstance<DialogMenuFragment>().last().requireView().findViewById(R.id.rv_menu), "新建关键任务"))
            val root = follow() as FragmentActivity
            val form = root.supportFragmentManager.fragments.filterIsInstance<NewCrucialTaskFragment>().single().requireView()
            waitFor("the project") { form.findViewById<ItemViewGroup>(R.id.item_project).rightText == "万象城店装修" }
            tap(form.findViewById(R.id.item_executive_object2))
            val kinds = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // performItemClick with the adapter's own row view chooses entry kind as a user tap
            // would.
            kinds.performItemClick(kinds.adapter.getView(kind, null, kinds), kind, 0)
            tap(form.findViewById(if (kind == 0) R.id.item_executive else R.id.item_supplier))
            if (kind == 0) shadowOf(root).receiveResult(started(), 1010, Intent().putExtra("contacts", arrayListOf(UserEntity().apply { id = 7; this.name = "张三" }))) else {
                val suppliers = follow()
                tap(row(suppliers.findViewById(R.id.common_rv), "好装修公司"))
                returnResult(suppliers, root)
            }
            form.findViewById<ItemViewGroup>(R.id.item_task_name).rightText = name
            form.findViewById<ItemViewGroup>(R.id.item_bgn).rightText = "2027-01-05"
            form.findViewById<ItemViewGroup>(R.id.item_due).rightText = "2027-01-10"
            tap(form.findViewById(R.id.btn_submit))
            waitFor("the crucial task $name") { root.isFinishing }
            waitFor("the task listed") { shown(tasks).contains(name) }
        }
        // Requests are checked in creation order. The staff task goes with owner "0" and executor
        // 7, and the supplier task with owner 51 and executor 8, the vendor's user.
        assertEquals(listOf(listOf("31", "0", "7"), listOf("31", "51", "8")), server.requests("NewProcessTask").map { listOf(it["contract"], it["owner"], it["executors"]) })
        // Each executor's account must receive one event flow record whose content names that
        // executor's task.
        assertEquals(listOf("7" to "张三分配任务:门头安装", "8" to "张三分配任务:灯箱安装"), server.records("EventFlow").map { it["account"].toString() to it["content"] })
    }

    @Test
    fun aCrucialTaskTakesItsNameAndKeywordFromTheHotWordPicker() {
        server.put("Project", mutableMapOf<String, Any>("id" to 31, "name" to "万象城店装修", "owner" to 3, "status" to 2, "bgndate" to 0, "duedate" to 0))
        server.put("HotWord", mutableMapOf<String, Any>("id" to 603, "catalog" to 2, "critical" to 1, "name" to "门头安装", "summary" to ""))
        signIn()
        // The crucial-task form is opened by its route with PageType 1 and projectId 31, skipping
        // the project screens; no task name is typed in this test.
        val root = route("/App/NewTaskRoot") { it.withInt("PageType", 1).withInt("projectId", 31) } as FragmentActivity
        val form = root.supportFragmentManager.fragments.filterIsInstance<NewCrucialTaskFragment>().single().requireView()
        waitFor("the project") { form.findViewById<ItemViewGroup>(R.id.item_project).rightText == "万象城店装修" }
        tap(form.findViewById(R.id.item_executive_object2))
        val kinds = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        kinds.performItemClick(kinds.adapter.getView(0, null, kinds), 0, 0)
        tap(form.findViewById(R.id.item_executive))
        shadowOf(root).receiveResult(started(), 1010, Intent().putExtra("contacts", arrayListOf(UserEntity().apply { id = 7; this.name = "张三" })))
        tap(form.findViewById(R.id.hotwords))
        val names = follow() as CrucialTaskHotWordsActivity
        tap(row(names.findViewById(R.id.rv_hot_word), "门头安装"))
        returnResult(names, root)
        form.findViewById<ItemViewGroup>(R.id.item_bgn).rightText = "2027-01-05"
        form.findViewById<ItemViewGroup>(R.id.item_due).rightText = "2027-01-10"
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the crucial task") { root.isFinishing }
        // The name comes only from the hot word. critical is the hot word's id 603, not its
        // critical field of 1.
        assertEquals(listOf("门头安装", "603"), server.requests("NewProcessTask").single().let { listOf(it["name"], it["critical"]) })
    }
}

/*
 * Follows one task, id 501, between its assigner 张三 (user 7, ACCOUNT) and executor 李四 (user 8,
 * EXECUTOR). Each test seeds the Task and often an EventFlow to-do, then signs in as one side.
 * That side opens the to-do from Notifications or the task from My task list and acts. The test
 * then checks the request, the Task's status on the server and the EventFlow notice written to the
 * other side, which that user may open in turn. twoUsers must run before signIn(EXECUTOR), because
 * it creates the login for that account. The later tests cover the task-name and common-phrase
 * lists, which are HotWord records.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.view.dialog.DialogAddHotWorks
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogTaskPostpone
import com.bravedex.management.shop.view.dialog.DialogTaskTransfer
import com.bravedex.management.shop.view.hotwork.CommonHotWordsActivity
import com.bravedex.management.shop.view.hotwork.CrucialTaskHotWordsActivity
import com.bravedex.management.shop.view.hotwork.CrucialTaskHotWordsSettingActivity
import com.bravedex.management.shop.view.hotwork.HotWordsSettingActivity
import com.bravedex.management.shop.view.hotwork.NewCrucialTaskHotWordActivity
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.task.CriticalTaskAcceptanceActivity
import com.bravedex.management.shop.view.task.NotificationTaskOperationActivity
import com.bravedex.management.shop.view.task.TaskAcceptActivity
import com.bravedex.management.shop.view.task.TaskDemandActivity
import com.bravedex.management.shop.view.task.TaskDetailActivity
import com.bravedex.management.shop.view.task.TaskPostponeActivity
import com.bravedex.standin.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat

/** A task's life between its assigner and executor through Notifications, and the task names and common phrases. */
class TaskLifeTest : AppTestBase() {

    /**
     * One shared formatter parses the seeded dates to epoch millis, which is the form the Task
     * stores them in.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd")

    /** The executor 李四 (user 8) gets an account beside the seeded owner 张三 (user 7), the assigner. */
    @Suppress("UNCHECKED_CAST")
    private fun twoUsers() {
        // The new users copy user 7's record, and the + map overrides id, name, mobile and
        // account. Any other field stays equal to 张三's.
        val owner = server.records("User").single { it["id"].toString() == "7" }
        server.put("User", (owner + mapOf("id" to 8, "name" to "李四", "mobile" to EXECUTOR, "account" to EXECUTOR, "title" to "店员")).toMutableMap())
        // 王五 exists only as a user to reassign to. Only EXECUTOR also gets a login, added by
        // reflection to the server's accounts list with PASSWORD and user 8.
        server.put("User", (owner + mapOf("id" to 9, "name" to "王五", "mobile" to "13700000000", "account" to "13700000000")).toMutableMap())
        (StandInServer::class.java.getDeclaredField("accounts").apply { isAccessible = true }.get(server) as MutableList<MutableMap<String, Any>>)
            .add(mutableMapOf("account" to EXECUTOR, "password" to PASSWORD, "user" to 8))
    }

    /**
     * Seeds task 501 from 2026-12-01 to 2026-12-31, assigned by 7 to 8. Pairs in more are added
     * with +, so a repeated key takes its later value, as with "critical" to 601.
     */
    private fun task(status: Int, vararg more: Pair<String, Any>) = server.put("Task", (mutableMapOf<String, Any>("id" to 501, "name" to "布置橱窗",
        "status" to status, "type" to 1, "creator" to 7, "assigner" to 7, "assignerName" to "张三", "manager" to 8, "managerName" to "李四",
        "executorName" to "李四", "bgndate" to day.parse("2026-12-01")!!.time, "duedate" to day.parse("2026-12-31")!!.time,
        "summary" to "按新品陈列", "critical" to 0) + more).toMutableMap())

    /**
     * A to-do for account about target 501. Its type selects what the operation screen offers.
     */
    private fun toDo(id: Int, account: Int, type: Int, content: String) = server.put("EventFlow", mutableMapOf<String, Any>("id" to id,
        "account" to account, "catalog" to 1, "status" to 1, "type" to type, "target" to 501, "content" to content))

    /**
     * Reads the EventFlow written last as [account, type, content], with the first two as strings.
     */
    private fun notice(account: Int) = server.records("EventFlow").last().let { e -> listOf(e["account"].toString(), e["type"].toString(), e["content"]) }

    /**
     * Signs in as account, opens the Notifications tab and takes the list on its first page. It
     * waits until the first row holds content, then opens it.
     */
    private fun openToDo(account: String, content: String): Activity {
        val main = signIn(account) as FragmentActivity
        tap(main.findViewById(R.id.notification_tv))
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        val list = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the to-do $content") { list.adapter!!.itemCount > 0 && texts(row(list)).contains(content) }
        tap(row(list))
        return follow()
    }

    private fun operation(account: String, content: String) = (openToDo(account, content) as NotificationTaskOperationActivity).also { op ->
        waitFor("the task") { op.findViewById<TextView>(R.id.tv_task).text.toString() == "布置橱窗" }
    }

    /**
     * Navigates an ARouter path with optional serializable and int extras and returns the screen
     * that starts.
     */
    private fun open(path: String, extras: Map<String, Serializable> = emptyMap(), ints: Map<String, Int> = emptyMap()): Activity {
        ARouter.getInstance().build(path).apply { extras.forEach { (k, v) -> withSerializable(k, v) }; ints.forEach { (k, v) -> withInt(k, v) } }.navigation()
        return follow()
    }

    /**
     * The executor finds the task on page 0 of My task list and the assigner on page 1.
     */
    private fun taskDetail(account: String): TaskDetailActivity {
        signIn(account)
        val pager = open("/App/MyTaskList").findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = if (account == EXECUTOR) 0 else 1
        val list = (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).requireView().findViewById<RecyclerView>(R.id.rv_task)
        waitFor("the task in my list") { list.adapter!!.itemCount > 0 && texts(row(list)).contains("布置橱窗") }
        tap(row(list))
        return follow() as TaskDetailActivity
    }

    /**
     * Lays out the whole window first so the view holder exists. The !! fails the test if position
     * has no laid-out row.
     */
    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Lists a view and all its descendants depth first, each parent before its children.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * last picks the latest matching shown view in that order, so a 确定 in a later overlay wins
     * over an earlier one.
     */
    private fun tapText(root: View, text: String) = tap(allViews(root).last { it is TextView && it.text.toString() == text && it.isShown })

    /**
     * Opens the reply dialog from button, enters the reason, taps its tv_reject and waits until
     * the screen finishes.
     */
    private fun reply(screen: FragmentActivity, button: Int, reason: String) {
        tap(screen.findViewById(button))
        val box = screen.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().single().requireView()
        box.findViewById<EditText>(R.id.content).setText(reason)
        tap(box.findViewById(R.id.tv_reject))
        waitFor("the reply") { screen.isFinishing }
    }

    /**
     * The Task's status as a string. single() also asserts that exactly one Task remains.
     */
    private fun status() = server.records("Task").single()["status"].toString()

    @Test
    fun executorAcceptsTheToDoAndTheAssignerIsNoticed() {
        twoUsers()
        task(2)
        toDo(801, 8, 1, "张三分配给你任务:布置橱窗")
        // The executor's to-do shows the title 任务待接收, the status 未接受 and an 接受 button.
        val op = operation(EXECUTOR, "张三分配给你任务:布置橱窗")
        assertEquals(listOf("任务待接收", "未接受", "接受"), listOf(title(op), op.findViewById<TextView>(R.id.tv_status).text.toString(), op.findViewById<TextView>(R.id.tv_agree).text.toString()))
        tap(op.findViewById(R.id.tv_agree))
        waitFor("the acceptance") { op.isFinishing }
        // Accepting sends the task and the to-do's event id, moves status 2 to 4 and writes a type
        // 13 notice to user 7.
        assertEquals(listOf("501", "801"), server.requests("AcceptTask").single().let { listOf(it["task"], it["event"]) })
        assertEquals("4", status())
        assertEquals(listOf("7", "13", "李四已接受任务:布置橱窗"), notice(7))
        val seen = operation(ACCOUNT, "李四已接受任务:布置橱窗")
        assertEquals(listOf("任务已变更", "已接受"), listOf(title(seen), seen.findViewById<TextView>(R.id.tv_status).text.toString()))
        // Acknowledging the notice sets the last EventFlow's status to 2.
        tap(seen.findViewById(R.id.tv_got_it))
        waitFor("the notice read") { seen.isFinishing }
        assertEquals("2", server.records("EventFlow").last()["status"].toString())
    }

    @Test
    fun executorAppliesForAcceptanceWithANoteAndAFileAndTheAssignerPassesIt() {
        twoUsers()
        task(4)
        val detail = taskDetail(EXECUTOR)
        waitFor("the executor's buttons") { detail.findViewById<View>(R.id.applyAcceptance).isShown }
        tap(detail.findViewById(R.id.applyAcceptance))
        val apply = follow() as TaskAcceptActivity
        apply.findViewById<EditText>(R.id.et_summary).setText("橱窗已布置完成")
        tap(row(apply.findViewById<View>(R.id.common_fileView).findViewById(R.id.rv_Image)))
        // Drains started activities until the chooser. first throws NoSuchElementException if none
        // was started.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val photo = File(app.cacheDir, "window.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(apply).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tap(apply.findViewById(R.id.submit))
        waitFor("the application") { apply.isFinishing }
        val sent = server.requests("FinishTask").single()
        // files carries the uploaded File record's id. Applying moves status 4 to 6 and notices
        // user 7 with type 4.
        assertEquals(listOf("501", "橱窗已布置完成", server.records("File").single()["id"].toString()), listOf(sent["task"], sent["summary"], sent["files"]))
        assertEquals("6", status())
        assertEquals(listOf("7", "4", "李四申请验收:布置橱窗"), notice(7))

        val op = operation(ACCOUNT, "李四申请验收:布置橱窗")
        assertEquals(listOf("任务验收申请", "通过", "不通过"), listOf(title(op), op.findViewById<TextView>(R.id.tv_agree).text.toString(), op.findViewById<TextView>(R.id.tv_reject).text.toString()))
        assertTrue(op.findViewById<View>(R.id.li_acceptance_files_layout).isShown)
        tap(op.findViewById(R.id.tv_agree))
        waitFor("the pass") { op.isFinishing }
        // Passing sends ReceiptTask, moves status 6 to 8 and notices the executor with type 5.
        assertEquals("501", server.requests("ReceiptTask").single()["id"])
        assertEquals("8", status())
        assertEquals(listOf("8", "5", "张三验收通过:布置橱窗"), notice(8))
    }

    @Test
    fun assignerFailsTheAcceptanceAndTheExecutorReadsIt() {
        twoUsers()
        task(6)
        toDo(802, 7, 4, "李四申请验收:布置橱窗")
        reply(operation(ACCOUNT, "李四申请验收:布置橱窗"), R.id.tv_reject, "灯光不足")
        // Failing sends the reason and event 802, moves status 6 to 7 and notices user 8 with type
        // 6.
        assertEquals(listOf("501", "灯光不足", "802"), server.requests("RejectTask").single().let { listOf(it["id"], it["reason"], it["event"]) })
        assertEquals("7", status())
        assertEquals(listOf("8", "6", "张三验收未通过:布置橱窗"), notice(8))
        val seen = operation(EXECUTOR, "张三验收未通过:布置橱窗")
        assertEquals(listOf("任务验收未通过", "验收未通过"), listOf(title(seen), seen.findViewById<TextView>(R.id.tv_status).text.toString()))
        tap(seen.findViewById(R.id.tv_got_it))
        waitFor("the notice read") { seen.isFinishing }
        // Reading the notice sends the id of the latest EventFlow, which is the notice just
        // opened.
        assertEquals(server.records("EventFlow").last()["id"].toString(), server.requests("ReadEventFlow").single()["id"])
    }

    @Test
    fun executorAppliesForAnExtensionAndTheAssignerAgrees() {
        twoUsers()
        task(4)
        val detail = taskDetail(EXECUTOR)
        waitFor("the executor's buttons") { detail.findViewById<View>(R.id.applyDelay).isShown }
        tap(detail.findViewById(R.id.applyDelay))
        val postpone = follow() as TaskPostponeActivity
        postpone.findViewById<EditText>(R.id.yuanyin).setText("灯具未到货")
        tap(postpone.findViewById(R.id.endtime))
        // Confirming the date picker's initial value gives 2027-01-01, one day after the seeded
        // due date 2026-12-31.
        tapText(postpone.window.decorView, "确定")
        tap(postpone.findViewById(R.id.submit))
        waitFor("the application") { postpone.isFinishing }
        val sent = server.requests("ApplyExtendTaskPeriod").single()
        assertEquals(listOf("501", "8", "灯具未到货", "2027-01-01"), listOf(sent["task"], sent["manager"], sent["reason"], sent["period"]))
        assertEquals(listOf("7", "7", "李四申请延期至2027-01-01:布置橱窗"), notice(7))

        val op = operation(ACCOUNT, "李四申请延期至2027-01-01:布置橱窗")
        assertEquals("任务延期申请", title(op))
        tap(op.findViewById(R.id.tv_agree))
        val box = op.supportFragmentManager.fragments.filterIsInstance<DialogTaskPostpone>().single().requireView()
        assertEquals("2027-01-01", box.findViewById<TextView>(R.id.extdate).text.toString())
        box.findViewById<TextView>(R.id.remark).text = "同意"
        tap(box.findViewById(R.id.btn_apply))
        waitFor("the reply") { op.isFinishing }
        // Agreeing sends reject "0" with the asked date, and the Task's duedate becomes that
        // date's epoch millis.
        assertEquals(listOf("501", "0", "2027-01-01"), server.requests("ReplyExtendTaskPeriod").single().let { listOf(it["task"], it["reject"], it["extdate"]) })
        assertEquals(day.parse("2027-01-01")!!.time.toString(), server.records("Task").single()["duedate"].toString())
        assertEquals(listOf("8", "13", "张三同意延期:布置橱窗"), notice(8))
    }

    @Test
    fun executorReassignsTheToDoToAnother() {
        twoUsers()
        task(2)
        toDo(801, 8, 1, "张三分配给你任务:布置橱窗")
        val op = operation(EXECUTOR, "张三分配给你任务:布置橱窗")
        tap(op.findViewById(R.id.tv_task_resolve))
        val dialog = op.supportFragmentManager.fragments.filterIsInstance<DialogTaskTransfer>().single().requireView()
        tap(dialog.findViewById(R.id.executor))
        var picker: Intent? = null
        waitFor("the people picker") { picker = nextScreen(); picker != null }
        // The people picker's answer is delivered by hand with result code 1010 and a contacts
        // list holding user 9.
        shadowOf(op).receiveResult(picker!!, 1010, Intent().putExtra("contacts", arrayListOf(UserEntity().apply { id = 9; name = "王五" })))
        assertEquals("王五", dialog.findViewById<ItemViewGroup>(R.id.executor).rightText)
        dialog.findViewById<EditText>(R.id.remark).setText("请王五负责")
        tap(dialog.findViewById(R.id.submit))
        waitFor("the reassignment") { op.isFinishing }
        assertEquals(listOf("501", "9", "请王五负责", "801"), server.requests("ReassignTask").single().let { listOf(it["task"], it["executors"], it["summary"], it["event"]) })
        // Reassigning makes 王五 the Task's manager and writes a type 1 notice to user 9.
        assertEquals(listOf("9", "王五"), server.records("Task").single().let { listOf(it["manager"].toString(), it["managerName"]) })
        assertEquals(listOf("9", "1", "李四转派任务:布置橱窗"), notice(9))
    }

    @Test
    fun assignerDeletesATaskAndTheExecutorIsNoticed() {
        twoUsers()
        task(4)
        val detail = taskDetail(ACCOUNT)
        waitFor("the assigner's menu") { detail.findViewById<View>(R.id.toolbar_right_iv).isShown }
        tap(detail.findViewById(R.id.toolbar_right_iv))
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.pop_menu)
        // Row 1 of the popup menu, after a confirmation, cancels the task. The Task record is then
        // removed and user 8 gets a type 15 notice.
        tap(row(menu, 1))
        confirm()
        waitFor("the deletion") { detail.isFinishing }
        assertEquals("501", server.requests("CancelTask").single()["id"])
        assertTrue(server.records("Task").isEmpty())
        assertEquals(listOf("8", "15", "张三取消了任务:布置橱窗"), notice(8))
    }

    @Test
    fun criticalTaskIsCheckedStandardByStandard() {
        twoUsers()
        // The standards are stored in one summary string, each followed by η. Linking the task
        // through "critical" to 601 makes the demand screen list them separately.
        server.put("HotWord", mutableMapOf<String, Any>("id" to 601, "catalog" to 2, "critical" to 1, "name" to "布置橱窗", "summary" to "橱窗整洁η灯光明亮η价签齐全η"))
        task(6, "critical" to 601)
        toDo(802, 7, 4, "李四申请验收:布置橱窗")
        val op = operation(ACCOUNT, "李四申请验收:布置橱窗")
        tap(op.findViewById(R.id.tv_task_demand))
        val demand = follow() as TaskDemandActivity
        waitFor("the standards") { texts(demand.window.decorView).containsAll(listOf("橱窗整洁", "灯光明亮", "价签齐全")) }
        assertTrue(op.findViewById<View>(R.id.tv_acceptance).isShown)
        tap(op.findViewById(R.id.tv_acceptance))
        val check = follow() as CriticalTaskAcceptanceActivity
        val list = check.findViewById<RecyclerView>(R.id.rv_demand)
        waitFor("the standards to check") { list.adapter!!.itemCount == 3 }
        // Passes the first and third standards and rejects the second. The single rejection is
        // sent as fails "2," and stored on the Task.
        listOf(R.id.rtv_agree, R.id.rtv_reject, R.id.rtv_agree).forEachIndexed { i, b -> tap(row(list, i).findViewById(b)) }
        check.findViewById<EditText>(R.id.et_summary).setText("灯光偏暗")
        tap(check.findViewById(R.id.btn_submit))
        waitFor("the check") { check.isFinishing }
        assertEquals(listOf("501", "2,", "灯光偏暗", "802"), server.requests("RejectTask").single().let { listOf(it["id"], it["fails"], it["reason"], it["event"]) })
        waitFor("the to-do closed") { op.isFinishing }
        assertEquals(listOf("7", "2,"), server.records("Task").single().let { listOf(it["status"].toString(), it["fails"]) })
        assertEquals(listOf("8", "6", "张三验收未通过:布置橱窗"), notice(8))
    }

    @Test
    fun crucialTaskNamesAreAddedEditedKeepingTheirStandardsAndDeleted() {
        server.put("HotWord", mutableMapOf<String, Any>("id" to 602, "catalog" to 2, "critical" to 0, "name" to "清点库存", "summary" to ""))
        signIn()
        val names = open("/App/CrucialTaskHotWordsSetting") as CrucialTaskHotWordsSettingActivity
        val list = names.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("the names") { list.adapter!!.itemCount == 1 }
        tap(names.findViewById(R.id.fab_new))
        val menu = names.supportFragmentManager.fragments.filterIsInstance<DialogMenuFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_menu)
        // Row 1 of the add menu opens the crucial-name form, which starts with one standard row.
        // Tapping item_add_demand adds a second, titled 验收标准2.
        tap(row(menu, 1))
        val form = follow() as NewCrucialTaskHotWordActivity
        form.findViewById<ItemViewGroup>(R.id.item_name).rightText = "布置橱窗"
        tap(form.findViewById(R.id.item_add_demand))
        val rows = form.findViewById<ViewGroup>(R.id.li_content)
        listOf("橱窗整洁", "灯光明亮").forEachIndexed { i, s -> rows.getChildAt(i).findViewById<EditText>(R.id.et_content).setText(s) }
        assertEquals(listOf("验收标准1", "验收标准2"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() })
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the new name") { form.isFinishing }
        // The standards are joined with η after each one, and the name is sent with critical "1".
        assertEquals(listOf("2", "布置橱窗", "1", "橱窗整洁η灯光明亮η"), server.requests("NewHotWord").single().let { listOf(it["catalog"], it["name"], it["critical"], it["summary"]) })
        waitFor("the list with it") { list.adapter!!.itemCount == 2 }

        tap(row(list, 1))
        val edit = follow() as NewCrucialTaskHotWordActivity
        // The edit form rebuilds the standard rows from the stored summary, so SetHotWord sends it
        // back unchanged.
        assertEquals(listOf("橱窗整洁", "灯光明亮"), (0..1).map { edit.findViewById<ViewGroup>(R.id.li_content).getChildAt(it).findViewById<EditText>(R.id.et_content).text.toString() })
        edit.findViewById<ItemViewGroup>(R.id.item_name).rightText = "布置新品橱窗"
        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the edit") { edit.isFinishing }
        assertEquals(listOf("布置新品橱窗", "橱窗整洁η灯光明亮η"), server.requests("SetHotWord").single().let { listOf(it["name"], it["summary"]) })
        waitFor("the renamed one") { texts(list).contains("布置新品橱窗") }

        // Row 0 is the seeded 清点库存, so deleting it sends id 602 and leaves the new name alone.
        tap(row(list, 0).findViewById(R.id.tv_detail))
        confirm()
        waitFor("the list without it") { list.adapter!!.itemCount == 1 }
        assertEquals("602", server.requests("RemoveHotWords").single()["ids"])
    }

    @Test
    fun taskNameIsPickedAndItsStandardsShown() {
        server.put("HotWord", mutableMapOf<String, Any>("id" to 601, "catalog" to 2, "critical" to 1, "name" to "布置橱窗", "summary" to "橱窗整洁η灯光明亮η"))
        server.put("HotWord", mutableMapOf<String, Any>("id" to 602, "catalog" to 2, "critical" to 0, "name" to "清点库存", "summary" to ""))
        signIn()
        val picker = open("/App/CrucialTaskHotWords") as CrucialTaskHotWordsActivity
        val list = picker.findViewById<RecyclerView>(R.id.rv_hot_word)
        waitFor("the names") { list.adapter!!.itemCount == 2 }
        // iv_crucial toggles the list to names with critical 1, leaving 布置橱窗 and its 详情 link. A
        // second tap restores both names.
        tap(picker.findViewById(R.id.iv_crucial))
        assertEquals(listOf("布置橱窗", "详情"), texts(list))
        tap(row(list).findViewById(R.id.tv_detail))
        val demand = follow() as TaskDemandActivity
        waitFor("the standards") { texts(demand.window.decorView).containsAll(listOf("验收标准1", "橱窗整洁", "验收标准2", "灯光明亮")) }
        tap(picker.findViewById(R.id.iv_crucial))
        picker.findViewById<EditText>(R.id.et_search).setText("库存")
        tap(row(list))
        // With the search 库存 the first row is 清点库存. Picking it finishes with result code 1422 and
        // the HotWord as "Entity".
        assertEquals(1422, shadowOf(picker).resultCode)
        assertEquals(602, (shadowOf(picker).resultIntent.getSerializableExtra("Entity") as HotWordEntity).id)
    }

    @Test
    fun commonPhrasesAreAddedPickedAndRemoved() {
        server.put("HotWord", mutableMapOf<String, Any>("id" to 611, "catalog" to 3, "name" to "墙面刷漆"))
        server.put("HotWord", mutableMapOf<String, Any>("id" to 612, "catalog" to 3, "name" to "地面找平"))
        signIn()
        // catalog 3 is passed as an int extra and picks out the common phrases.
        val phrases = open("/App/CommonHotWords", ints = mapOf("catalog" to 3)) as CommonHotWordsActivity
        val list = phrases.findViewById<RecyclerView>(R.id.rv_result)
        waitFor("the phrases") { list.adapter!!.itemCount == 2 }
        tap(phrases.findViewById(R.id.toolbar_right_tv))
        val setting = follow() as HotWordsSettingActivity
        val words = setting.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("the phrases to set") { words.adapter!!.itemCount == 2 }
        tap(setting.findViewById(R.id.add))
        val add = setting.supportFragmentManager.fragments.filterIsInstance<DialogAddHotWorks>().single().requireView()
        add.findViewById<EditText>(R.id.content).setText("吊顶安装")
        tap(add.findViewById(R.id.save))
        waitFor("the new phrase") { words.adapter!!.itemCount == 3 }
        assertEquals(listOf("3", "吊顶安装"), server.requests("NewHotWord").single().let { listOf(it["catalog"], it["name"]) })
        // Row 1 is 地面找平, so ticking it and confirming removes id 612.
        tap(row(words, 1).findViewById(R.id.check_box))
        confirm()
        waitFor("the phrase removed") { words.adapter!!.itemCount == 2 }
        assertEquals("612", server.requests("RemoveHotWords").single()["ids"])
        waitFor("the phrases again") { list.adapter!!.itemCount == 2 && texts(list).containsAll(listOf("墙面刷漆", "吊顶安装")) }
        tap(row(list, 0))
        tap(row(list, 1))
        tap(phrases.findViewById(R.id.define))
        assertEquals(1421, shadowOf(phrases).resultCode)
        // Tapping two phrases and confirming returns code 1421 with their names joined in tap
        // order.
        assertEquals("墙面刷漆吊顶安装", shadowOf(phrases).resultIntent.getStringExtra("name"))
    }

    companion object {
        /**
         * The executor's account and mobile, used both to seed user 8 and to sign in as that user.
         */
        const val EXECUTOR = "13900000000"
    }
}

/*
 * Drives the approval screens through taps, as a user would, against the test server from
 * AppTestBase. Each test seeds records with server.put and walks from the work tab or the
 * notifications tab to a form or a details screen. It then checks the requests the app sent
 * (server.requests, whose values arrive as strings) and the records left behind (server.records,
 * whose numbers come back as Longs). Picker screens are driven in full where the test needs their
 * lists, and are answered directly with receiveResult elsewhere, because Robolectric does not
 * deliver an activity's result to its caller by itself. Most forms pick their approval flow the
 * same way, catalog first and template second, so the seeded workflow id, 900 plus the form type,
 * appears in each submitted request.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.view.apply.ApplyCommonActivity
import com.bravedex.management.shop.view.apply.ApplyListActivity
import com.bravedex.management.shop.view.apply.ApplyPaymentActivity
import com.bravedex.management.shop.view.apply.ApplySalesSkillsActivity
import com.bravedex.management.shop.view.apply.RoutineAppCommonActivity
import com.bravedex.management.shop.view.apply.details.ApplyCommonDetailsActivity
import com.bravedex.management.shop.view.apply.details.ApplyPaymentDetailsActivity
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.main.WorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Work applications of each kind with their approval flows, their approval, the flows themselves, and payments. */
class ApplicationsTest : AppTestBase() {

    /**
     * One approval step, used as step "1" of each seeded workflow and form. The details screen
     * renders it as acceptorName, a space, acceptRoleName and then the step name in brackets,
     * which gives the "… 主管(主管审批)" text that the first test expects.
     */
    private val stepRecord = mapOf("name" to "主管审批", "acceptor" to 7, "acceptorName" to "张三", "acceptRoleName" to "主管", "status" to 1)

    /**
     * Seeds the "行政" catalog (Const id 51) and one template in it whose id is 900 plus the form
     * type. pickFlow finds both by their text, and each test can then assert the workflow id sent:
     * type 1 gives "901", and type 30 gives "930".
     */
    private fun seedFlow(type: Int) {
        server.put("Const", mutableMapOf<String, Any>("id" to 51, "type" to 41, "parent" to 0, "val" to "行政"))
        server.put("Workflow", mutableMapOf<String, Any>("id" to 900 + type, "type" to type, "catalog" to 51, "name" to "行政审批",
            "creatorName" to "张三", "steps" to mapOf("1" to stepRecord)))
    }

    /**
     * Lays out the whole screen first, because a RecyclerView binds no holders before a layout
     * pass; the lookup would then give null and the !! would fail.
     */
    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Matches by substring against the rows currently attached to the list, so a row scrolled out
     * of view is not found. With no match, first() throws NoSuchElementException and the test
     * fails at that point.
     */
    private fun rowWith(list: RecyclerView, text: String): View {
        render(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }
    }

    /**
     * Walks depth-first, parent before children, and includes hidden views; callers filter with
     * isShown themselves.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Looks for the date picker inside the screen's own window, so the picker must appear in that
     * decor view. The last shown "确定" is tapped, which confirms whatever date the picker opened
     * on.
     */
    private fun pickToday(screen: Activity, field: View) {
        tap(field)
        render(screen.window.decorView)
        tap(allViews(screen.window.decorView).last { it is TextView && it.text.toString() == "确定" && it.isShown })
    }

    /**
     * Robolectric leaves the result with the finished picker, so this copies the picker's result
     * code and intent into the caller's onActivityResult. The assertion makes sure the tap really
     * finished the picker.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun item(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id)

    /**
     * Each call without main signs in anew; tests that already hold a main screen pass it so the
     * same session is reused. single() fails unless the work tab created exactly one WorkFragment.
     */
    private fun approvalHome(main: FragmentActivity = signIn() as FragmentActivity): Activity {
        tap(main.findViewById(R.id.work_tv))
        val work = main.supportFragmentManager.fragments.filterIsInstance<WorkFragment>().single()
        tap(rowWith(work.requireView().findViewById(R.id.recy_work), "工作申请"))
        return follow()
    }

    private fun newApplication(home: Activity, kind: String): Activity {
        tap(home.findViewById(R.id.newApply))
        val menu = follow()
        // "报销" and "通用" sit in the finance grid, and every other kind sits in the material grid;
        // for example, "请假" is looked for under R.id.material.
        val grid = if (kind in listOf("报销", "通用")) R.id.finance else R.id.material
        tap(rowWith(menu.findViewById(grid), kind))
        return follow()
    }

    /**
     * Handles pickers the test does not drive: it waits for the started intent and answers it
     * directly. code is the result code that the screen's onActivityResult receives (1454 with a
     * department, 1443 with a region bean), and receiveResult looks up the request code from that
     * intent.
     */
    private fun pickerReturns(screen: Activity, id: Int, code: Int, chosen: Intent) {
        tap(screen.findViewById(id))
        var asked: Intent? = null
        waitFor("the picker") { nextScreen().also { asked = it } != null }
        shadowOf(screen).receiveResult(asked!!, code, chosen)
    }

    private fun choose(index: Int) {
        // Clicks entry index of the newest AlertDialog's list; getView builds a fresh row only so
        // it can be passed as the clicked view.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
    }

    private fun pickFlow(screen: Activity) {
        tap(screen.findViewById(R.id.item_catalog))
        val catalogs = follow()
        val rows = catalogs.findViewById<RecyclerView>(R.id.rv_dept)
        // The catalogs load from the server, so the test waits for "行政" before tapping it, and it
        // checks that the choice came back to the form before opening the template list.
        waitFor("the catalogs") { texts(rows).contains("行政") }
        tap(rowWith(rows, "行政"))
        returnResult(catalogs, screen)
        assertEquals("行政", item(screen, R.id.item_catalog).rightText)
        tap(screen.findViewById(R.id.item_approval_process))
        val flows = follow()
        val list = flows.findViewById<RecyclerView>(R.id.rv_work_flow)
        // The flow rows carry a "模版名称：" label, so the wait matches that whole text, while the tap
        // takes the first row.
        waitFor("the flows") { texts(list).contains("模版名称：行政审批") }
        tap(row(list))
        returnResult(flows, screen)
        assertEquals("行政审批", item(screen, R.id.item_approval_process).rightText)
    }

    private fun myList(home: Activity, id: Int, title: String): Activity {
        tap(home.findViewById(id))
        // The cast fails if any other screen opens; the wait ends once a row containing title has
        // loaded.
        return (follow() as ApplyListActivity).also { l -> waitFor("the list") { texts(l.findViewById(R.id.rv_apply)).any { it.contains(title) } } }
    }

    private fun openFromMyApplications(home: Activity, title: String): Activity {
        val list = myList(home, R.id.myApply, title)
        tap(rowWith(list.findViewById(R.id.rv_apply), title))
        return follow()
    }

    /**
     * Unlike rowWith, each expected text must equal a whole text on the screen, so amounts are
     * checked in their displayed form, such as "30.00".
     */
    private fun opensWith(details: Activity, vararg shown: String) = waitFor("the details") { texts(details.window.decorView).containsAll(shown.toList()) }

    private fun fromNotifications(main: FragmentActivity, todo: String): Activity {
        tap(main.findViewById(R.id.notification_tv))
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        // instantiateItem at position 0 gives the fragment of the pager's first page, whose list
        // is where the to-do is awaited.
        val list = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById<RecyclerView>(R.id.notification_rv)
        // itemCount is checked first, so row() is only asked for position 0 once the list has an
        // entry.
        waitFor("the to-do") { list.adapter!!.itemCount > 0 && texts(row(list)).contains(todo) }
        tap(row(list))
        return follow()
    }

    /**
     * Seeds a pending form with workflow 901, its instance (id + 100) and a to-do event (id + 500)
     * addressed to account 7, the signed-in user, as the copies test shows. For id 301 the event
     * is 801, which the approval request must name. The event content is applierName + "的" + name
     * + "待审批", the text that fromNotifications waits for.
     */
    private fun seedCommonForm(id: Int, name: String, applier: Int, applierName: String) {
        server.put("CommonForm", mutableMapOf<String, Any>("id" to id, "name" to name, "summary" to "旧的坏了", "applier" to applier, "applierName" to applierName,
            "applyDate" to 1700000000000, "approval" to 1, "formType" to 1, "workflow" to 901, "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))
        server.put("WorkflowInstance", mutableMapOf<String, Any>("id" to id + 100, "form" to id, "formType" to 1, "coll" to "CommonForm", "name" to name,
            "applier" to applier, "applierName" to applierName, "applyDate" to 1700000000000, "approval" to 1))
        server.put("EventFlow", mutableMapOf<String, Any>("id" to id + 500, "account" to 7, "catalog" to 1, "status" to 1, "type" to 16, "formType" to 1, "target" to id, "content" to "${applierName}的${name}待审批"))
    }

    @Test
    fun generalApplicationIsSubmittedWithItsFlowAndOpensFromMyApplications() {
        seedFlow(1)
        val home = approvalHome()
        val form = newApplication(home, "通用") as ApplyCommonActivity
        tap(form.findViewById(R.id.submit))
        // The missing name is caught before any request is sent, so NewCommonForm goes out only
        // once, as the single() below requires.
        assertEquals(getString(R.string.name_is_required), latestToast())
        item(form, R.id.applyName).rightText = "采购打印机"
        form.findViewById<EditText>(R.id.content).setText("旧的坏了")
        pickFlow(form)
        tap(form.findViewById(R.id.submit))
        waitFor("the application") { form.isFinishing }
        assertEquals(listOf("采购打印机", "旧的坏了", "901"), server.requests("NewCommonForm").single().let { r -> listOf("name", "summary", "workflow").map { r[it] } })
        // The template list was requested with the form type, 1, which matches seedFlow(1).
        assertEquals("1", server.requests("Workflows").last()["type"])
        val details = openFromMyApplications(home, "采购打印机") as ApplyCommonDetailsActivity
        waitFor("the details") { details.findViewById<TextView>(R.id.tv_name).text.toString() == "采购打印机" }
        assertTrue(texts(details.window.decorView).containsAll(listOf("张三", "旧的坏了", "张三 主管(主管审批)", "审批中", "取消申请")))
    }

    @Test
    fun otherPaymentRefusesABadAmountThenIsSubmitted() {
        seedFlow(30)
        val home = approvalHome()
        val form = newApplication(home, "其他付款") as ApplyPaymentActivity
        listOf(R.id.item_payee to "华强公司", R.id.item_bank to "招商银行", R.id.item_bankName to "华强公司", R.id.item_bankNum to "6225000011112222",
            R.id.item_contactor to "王五", R.id.item_telephone to "13900000000", R.id.item_amount to "12a").forEach { (id, v) -> item(form, id).rightText = v }
        form.findViewById<EditText>(R.id.et_content).setText("货款")
        tap(form.findViewById(R.id.btn_submit))
        // "12a" is not a number, so submission stops with a toast and sends nothing; the single()
        // below relies on this.
        assertEquals("请正确输入金额", latestToast())
        item(form, R.id.item_amount).rightText = "1200.50"
        pickToday(form, form.findViewById(R.id.item_deadLine))
        pickFlow(form)
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the application") { form.isFinishing }
        // "1200.50" goes out as "1200.5", so the amount is sent as a parsed number rather than as
        // typed; the workflow is 900 + 30.
        assertEquals(listOf("华强公司", "1200.5", "930"), server.requests("ApplyPayment").single().let { r -> listOf("payee", "amount", "workflow").map { r[it] } })
        val details = openFromMyApplications(home, "华强公司") as ApplyPaymentDetailsActivity
        waitFor("the details") { texts(details.window.decorView).containsAll(listOf("华强公司", "货款")) }
    }

    @Test
    fun approverApprovesFromNotificationsAndItIsListedUnderMyApprovals() {
        seedCommonForm(301, "采购打印机", 8, "李四")
        val main = signIn() as FragmentActivity
        val details = fromNotifications(main, "李四的采购打印机待审批") as ApplyCommonDetailsActivity
        waitFor("the details") { details.findViewById<TextView>(R.id.tv_name).text.toString() == "采购打印机" }
        tap(details.findViewById(R.id.tv_agree))
        // Agreeing opens a DialogCommonNotificationDispose. Its confirm button has the id
        // tv_reject in both flows, and here it sends reject "0".
        val box = details.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().single().requireView()
        box.findViewById<EditText>(R.id.content).setText("同意购买")
        tap(box.findViewById(R.id.tv_reject))
        waitFor("the approval") { details.isFinishing }
        // The request carries form 301, type 1, event 801 (301 + 500), reject 0 for agreement, and
        // the typed comment.
        assertEquals(listOf("301", "1", "801", "0", "同意购买"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject", "comment").map { r[it] } })
        // approval moves from the seeded 1 to 2, and it is read back as a Long.
        assertEquals(2L, server.records("CommonForm").single()["approval"])
        // The applier, account 8, receives a passed notice.
        assertTrue(server.records("EventFlow").any { it["content"] == "采购打印机已通过" && it["account"].toString() == "8" })
        val approvals = myList(approvalHome(main), R.id.myApproval, "采购打印机")
        assertTrue(texts(approvals.findViewById(R.id.rv_apply)).contains("李四"))
        // A fresh sign-in checks that the passed notice, addressed to account 8, is not among
        // account 7's notifications, while the original to-do still is.
        val again = signIn() as FragmentActivity
        tap(again.findViewById(R.id.notification_tv))
        waitFor("my to-dos") { shown(again).contains("李四的采购打印机待审批") }
        assertTrue("采购打印机已通过" !in shown(again))
    }

    @Test
    fun applierCancelsAPendingGeneralApplication() {
        // No to-do event is seeded; this form is reached only through my applications, where
        // applier 7 is the signed-in user.
        server.put("CommonForm", mutableMapOf<String, Any>("id" to 302, "name" to "团建经费", "summary" to "季度团建", "applier" to 7, "applierName" to "张三",
            "applyDate" to 1700000000000, "approval" to 1, "formType" to 1, "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))
        server.put("WorkflowInstance", mutableMapOf<String, Any>("id" to 402, "form" to 302, "formType" to 1, "coll" to "CommonForm", "name" to "团建经费",
            "applier" to 7, "applierName" to "张三", "approval" to 1))
        val details = openFromMyApplications(approvalHome(), "团建经费") as ApplyCommonDetailsActivity
        waitFor("the cancel button") { details.findViewById<View>(R.id.cancel).isShown }
        tap(details.findViewById(R.id.cancel))
        // button1 is the positive button of the confirmation dialog.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        waitFor("the cancel") { details.isFinishing }
        assertEquals("302", server.requests("CancelCommonForm").single()["id"])
        // Cancelling removes the form's workflow instance on the server as well.
        assertTrue(server.records("WorkflowInstance").isEmpty())
    }

    @Test
    fun expenseClaimWithTwoRowsIsSubmittedAndOpensFromMyApplications() {
        seedFlow(3)
        // Seeds two expense subjects (Const type 24) for the subject dialog; entry 0 must yield id
        // 61 and entry 1 must yield id 62, as the details assertion shows.
        listOf(61 to "交通费", 62 to "餐费").forEach { (id, v) -> server.put("Const", mutableMapOf<String, Any>("id" to id, "type" to 24, "parent" to 0, "val" to v)) }
        val home = approvalHome()
        val form = newApplication(home, "报销")
        // keepAdding adds a row, and the rows present are then filled in order, each with subject
        // entry i. More than two rows would make listOf(...)[i] throw.
        tap(form.findViewById(R.id.keepAdding))
        val rows = form.findViewById<ViewGroup>(R.id.itemContent).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        rows.forEachIndexed { i, r ->
            tap(r.findViewById(R.id.subject))
            choose(i)
            r.findViewById<EditText>(R.id.detail).setText(listOf("打车", "午餐")[i])
            r.findViewById<ItemViewGroup>(R.id.money).rightText = listOf("30", "45.5")[i]
            pickToday(form, r.findViewById(R.id.time))
        }
        pickFlow(form)
        tap(form.findViewById(R.id.submit))
        waitFor("the application") { form.isFinishing }
        val sent = server.requests("ApplyExpense").single()
        assertEquals("903", sent["workflow"])
        // Rows are joined with "/", and each row's last comma field is cut off before comparing;
        // for example, "61,打车,30,x" becomes "61,打车,30". Money keeps its typed form, "30" and
        // "45.5".
        assertEquals(listOf("61,打车,30", "62,午餐,45.5"), sent["details"]!!.split("/").map { it.substringBeforeLast(",") })
        // The subjects joined with "、" form the application's title, and the details screen shows
        // money with two decimals.
        opensWith(openFromMyApplications(home, "交通费、餐费"), "张三", "交通费", "打车", "30.00", "餐费", "午餐", "45.50")
    }

    @Test
    fun leaveAndOutingAreSubmittedAndOpenFromMyApplications() {
        seedFlow(9)
        seedFlow(10)
        val home = approvalHome()
        val leave = newApplication(home, "请假")
        // The outing form is launched directly with type 10 rather than through the menu, and both
        // forms are then filled by the same loop.
        val outing = launch(RoutineAppCommonActivity::class.java, Intent(app, RoutineAppCommonActivity::class.java).putExtra("type", 10))
        item(outing, R.id.xname).rightText = "客户公司"
        tap(leave.findViewById(R.id.xtype))
        // Picks leave type entry 1; the details assertion reads the same entry from
        // R.array.leaveType.
        choose(1)
        listOf(leave to "回老家", outing to "拜访客户").forEach { (form, why) ->
            pickToday(form, form.findViewById(R.id.startTime))
            pickToday(form, form.findViewById(R.id.endTime))
            form.findViewById<EditText>(R.id.content).setText(why)
            pickFlow(form)
            tap(form.findViewById(R.id.submit))
            waitFor("the application") { form.isFinishing }
        }
        // Leave is submitted first in the loop, so formType "9" comes before "10".
        assertEquals(listOf("9", "10"), server.requests("NewRoutineApp").map { it["formType"] })
        opensWith(openFromMyApplications(home, "回老家"), app.resources.getStringArray(R.array.leaveType)[1], "回老家")
        opensWith(openFromMyApplications(home, "客户公司"), "客户公司", "拜访客户")
    }

    @Test
    fun announcementToADepartmentIsSubmittedAndOpensFromMyApplications() {
        seedFlow(22)
        val home = approvalHome()
        val form = newApplication(home, "公告")
        item(form, R.id.msg_title).rightText = "五一放假通知"
        form.findViewById<EditText>(R.id.msg_content).setText("五月一日至五日放假")
        tap(form.findViewById(R.id.submit))
        // Submitting with a title and content but no department gives this toast and sends
        // nothing.
        assertEquals("请选择公司部门", latestToast())
        // Returns result code 1454 with a DepartmentEntity under "department"; its id, 2, is what
        // the request carries.
        pickerReturns(form, R.id.item_object, 1454, Intent().putExtra("department", DepartmentEntity(2, "市场部")))
        pickFlow(form)
        tap(form.findViewById(R.id.submit))
        waitFor("the application") { form.isFinishing }
        // The workflow is 922, which is 900 + 22.
        assertEquals(listOf("五一放假通知", "2", "922"), server.requests("SendMessage").single().let { r -> listOf("title", "department", "workflow").map { r[it] } })
        opensWith(openFromMyApplications(home, "五一放假通知"), "五一放假通知", "五月一日至五日放假")
    }

    @Test
    fun salesMaterialAndShopNoticeAreSubmittedBehindThePurchaseGate() {
        seedFlow(21)
        seedFlow(23)
        val home = approvalHome()
        tap(home.findViewById(R.id.newApply))
        val menu = follow()
        // Neither kind is offered in the material grid, so both forms are started directly with
        // their FormType.
        assertTrue(texts(menu.findViewById(R.id.material)).none { it == "销售资料" || it == "店铺公告" })
        listOf(21 to "新品卖点", 23 to "店铺装修公告").forEach { (type, title) ->
            val form = launch(ApplySalesSkillsActivity::class.java, Intent(app, ApplySalesSkillsActivity::class.java).putExtra("FormType", type))
            item(form, R.id.item_title).rightText = title
            form.findViewById<EditText>(R.id.et_content).setText("${title}的内容")
            pickFlow(form)
            // Returns result code 1443 with the region under "bean"; the details screen shows it
            // as "发布范围：市场部".
            pickerReturns(form, R.id.item_region, 1443, Intent().putExtra("bean", DepartmentEntity(2, "市场部")))
            tap(form.findViewById(R.id.submit))
            waitFor("the $title") { form.isFinishing }
        }
        // FormType 21 is sent as article type "1" and 23 as "2", each with its own template (921
        // and 923).
        assertEquals(listOf("1" to "921", "2" to "923"), server.requests("NewArticle").map { it["type"] to it["workflow"] })
        listOf("新品卖点", "店铺装修公告").forEach { opensWith(openFromMyApplications(home, it), it, "${it}的内容", "发布范围：市场部") }
    }

    @Test
    fun approverRejectsAndTheApplierEditsTheRejectedOne() {
        // Account 7 is both applier and approver here, so a single session can reject the form and
        // then edit it.
        seedCommonForm(303, "年会场地", 7, "张三")
        val main = signIn() as FragmentActivity
        val details = fromNotifications(main, "张三的年会场地待审批") as ApplyCommonDetailsActivity
        waitFor("the details") { details.findViewById<TextView>(R.id.tv_name).text.toString() == "年会场地" }
        // Rejecting opens the same dialog as agreeing, and its tv_reject confirm now sends reject
        // "1".
        tap(details.findViewById(R.id.tv_reject))
        val box = details.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().single().requireView()
        box.findViewById<EditText>(R.id.content).setText("预算超了")
        tap(box.findViewById(R.id.tv_reject))
        waitFor("the rejection") { details.isFinishing }
        // The event is 803, which is 303 + 500.
        assertEquals(listOf("303", "1", "803", "1", "预算超了"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject", "comment").map { r[it] } })
        // The rejection notice goes to the applier, account 7.
        assertTrue(server.records("EventFlow").any { it["content"] == "年会场地被驳回" && it["account"].toString() == "7" })
        val home = approvalHome(main)
        val mine = openFromMyApplications(home, "年会场地") as ApplyCommonDetailsActivity
        waitFor("the edit button") { texts(mine.window.decorView).contains("被驳回") && mine.findViewById<View>(R.id.edit).isShown }
        tap(mine.findViewById(R.id.edit))
        // Edit opens the form filled from the stored record, so the wait is for the seeded
        // summary.
        val form = follow() as ApplyCommonActivity
        waitFor("the form") { form.findViewById<EditText>(R.id.content).text.toString() == "旧的坏了" }
        form.findViewById<EditText>(R.id.content).setText("换个便宜的场地")
        tap(form.findViewById(R.id.submit))
        waitFor("the edit") { form.isFinishing }
        // The resubmission carries id "303", so it updates the existing form rather than creating
        // a new one. It is the only NewCommonForm request because the seeding did not go through
        // the app.
        assertEquals("303", server.requests("NewCommonForm").single()["id"])
        // Resubmitting sets approval back to 1 along with the new summary.
        assertEquals(listOf("换个便宜的场地", 1L), server.records("CommonForm").single().let { listOf(it["summary"], it["approval"]) })
        // The form is pending again with account 7 as its step's acceptor, so it reappears under
        // my approvals.
        assertTrue(texts(myList(home, R.id.myApproval, "年会场地").findViewById(R.id.rv_apply)).contains("张三"))
    }

    @Test
    fun copiesToMeListMineAndOpenTheirDetails() {
        seedCommonForm(304, "办公椅", 8, "李四")
        // Creates two copies of the same target, one to account 7 and one to account 9; only the
        // first should be listed.
        listOf(7, 9).forEach { to -> server.put("ApprovalCopy", mutableMapOf<String, Any>("receiver" to to, "sender" to 8, "senderName" to "李四",
            "ccdate" to 1700000000000, "targetName" to if (to == 7) "办公椅" else "别人的", "catalog" to 1, "target" to 304)) }
        val copies = myList(approvalHome(), R.id.ccMy, "办公椅")
        assertTrue(texts(copies.findViewById(R.id.rv_apply)).let { it.contains("李四") && "别人的" !in it })
        tap(rowWith(copies.findViewById(R.id.rv_apply), "办公椅"))
        // Opening a copy shows the target form's details, including the seeded summary.
        opensWith(follow(), "办公椅", "李四", "旧的坏了")
    }

    private fun getString(id: Int) = app.getString(id)
}

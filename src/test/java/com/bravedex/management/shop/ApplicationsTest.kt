package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.view.apply.ApplyCommonActivity
import com.bravedex.management.shop.view.apply.ApplyPaymentActivity
import com.bravedex.management.shop.view.apply.details.ApplyCommonDetailsActivity
import com.bravedex.management.shop.view.apply.details.ApplyPaymentDetailsActivity
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.main.WorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs g-j: work applications of each kind with their approval flows, their approval, the flows themselves, and payments. */
class ApplicationsTest : AppTestBase() {

    private val stepRecord = mapOf("name" to "主管审批", "acceptor" to 7, "acceptorName" to "张三", "acceptRoleName" to "主管", "status" to 1)

    private fun seedFlow(type: Int) {
        server.put("Const", mutableMapOf<String, Any>("id" to 51, "type" to 41, "parent" to 0, "val" to "行政"))
        server.put("Workflow", mutableMapOf<String, Any>("id" to 900 + type, "type" to type, "catalog" to 51, "name" to "行政审批",
            "creatorName" to "张三", "steps" to mapOf("1" to stepRecord)))
    }

    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun rowWith(list: RecyclerView, text: String): View {
        render(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }
    }

    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    private fun pickToday(screen: Activity, id: Int) {
        tap(screen.findViewById(id))
        render(screen.window.decorView)
        tap(allViews(screen.window.decorView).last { it is TextView && it.text.toString() == "确定" && it.isShown })
    }

    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun item(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id)

    private fun approvalHome(main: FragmentActivity = signIn() as FragmentActivity): Activity {
        tap(main.findViewById(R.id.work_tv))
        val work = main.supportFragmentManager.fragments.filterIsInstance<WorkFragment>().single()
        tap(rowWith(work.requireView().findViewById(R.id.recy_work), "工作申请"))
        return follow()
    }

    private fun newApplication(home: Activity, kind: String): Activity {
        tap(home.findViewById(R.id.newApply))
        val menu = follow()
        val grid = if (kind in listOf("报销", "通用")) R.id.finance else R.id.material
        tap(rowWith(menu.findViewById(grid), kind))
        return follow()
    }

    private fun pickFlow(screen: Activity) {
        tap(screen.findViewById(R.id.item_catalog))
        val chosen = Intent().putExtra("Const", ConstantEntity2(51, "行政"))
        val asked = nextScreen()
        if (asked != null) shadowOf(screen).receiveResult(asked, 1478, chosen)
        else Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 0, 1478, chosen)
        assertEquals("行政", item(screen, R.id.item_catalog).rightText)
        tap(screen.findViewById(R.id.item_approval_process))
        val flows = follow()
        val list = flows.findViewById<RecyclerView>(R.id.rv_work_flow)
        waitFor("the flows") { texts(list).contains("模版名称：行政审批") }
        tap(row(list))
        returnResult(flows, screen)
        assertEquals("行政审批", item(screen, R.id.item_approval_process).rightText)
    }

    private fun myList(home: Activity, id: Int, title: String): Activity {
        tap(home.findViewById(id))
        return follow().also { l -> waitFor("the list") { texts(l.findViewById(R.id.rv_apply)).any { it.contains(title) } } }
    }

    private fun openFromMyApplications(home: Activity, title: String): Activity {
        val list = myList(home, R.id.myApply, title)
        tap(rowWith(list.findViewById(R.id.rv_apply), title))
        return follow()
    }

    @Test
    fun generalApplicationIsSubmittedWithItsFlowAndOpensFromMyApplications() {
        seedFlow(1)
        val home = approvalHome()
        val form = newApplication(home, "通用") as ApplyCommonActivity
        tap(form.findViewById(R.id.submit))
        assertEquals(getString(R.string.name_is_required), latestToast())
        item(form, R.id.applyName).rightText = "采购打印机"
        form.findViewById<EditText>(R.id.content).setText("旧的坏了")
        pickFlow(form)
        tap(form.findViewById(R.id.submit))
        waitFor("the application") { form.isFinishing }
        assertEquals(listOf("采购打印机", "旧的坏了", "901"), server.requests("NewCommonForm").single().let { r -> listOf("name", "summary", "workflow").map { r[it] } })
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
        assertEquals("请正确输入金额", latestToast())
        item(form, R.id.item_amount).rightText = "1200.50"
        pickToday(form, R.id.item_deadLine)
        pickFlow(form)
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the application") { form.isFinishing }
        assertEquals(listOf("华强公司", "1200.5", "930"), server.requests("ApplyPayment").single().let { r -> listOf("payee", "amount", "workflow").map { r[it] } })
        val details = openFromMyApplications(home, "华强公司") as ApplyPaymentDetailsActivity
        waitFor("the details") { texts(details.window.decorView).containsAll(listOf("华强公司", "货款")) }
    }

    @Test
    fun approverApprovesFromNotificationsAndItIsListedUnderMyApprovals() {
        server.put("CommonForm", mutableMapOf<String, Any>("id" to 301, "name" to "采购打印机", "summary" to "旧的坏了", "applier" to 8, "applierName" to "李四",
            "applyDate" to 1700000000000, "approval" to 1, "formType" to 1, "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))
        server.put("WorkflowInstance", mutableMapOf<String, Any>("id" to 401, "form" to 301, "formType" to 1, "coll" to "CommonForm", "name" to "采购打印机",
            "applier" to 8, "applierName" to "李四", "applyDate" to 1700000000000, "approval" to 1))
        server.put("EventFlow", mutableMapOf<String, Any>("id" to 801, "catalog" to 1, "status" to 1, "type" to 16, "formType" to 1, "target" to 301, "content" to "李四的采购打印机待审批"))
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.notification_tv))
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        val list = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the to-do") { list.adapter!!.itemCount > 0 && texts(row(list)).contains("李四的采购打印机待审批") }
        tap(row(list))
        val details = follow() as ApplyCommonDetailsActivity
        waitFor("the details") { details.findViewById<TextView>(R.id.tv_name).text.toString() == "采购打印机" }
        tap(details.findViewById(R.id.tv_agree))
        val box = details.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().single().requireView()
        box.findViewById<EditText>(R.id.content).setText("同意购买")
        tap(box.findViewById(R.id.tv_reject))
        waitFor("the approval") { details.isFinishing }
        assertEquals(listOf("301", "1", "801", "0", "同意购买"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject", "comment").map { r[it] } })
        assertEquals(2L, server.records("CommonForm").single()["approval"])
        assertTrue(server.records("EventFlow").any { it["content"] == "采购打印机已通过" && it["receiver"].toString() == "8" })
        val approvals = myList(approvalHome(main), R.id.myApproval, "采购打印机")
        assertTrue(texts(approvals.findViewById(R.id.rv_apply)).contains("李四"))
    }

    @Test
    fun applierCancelsAPendingGeneralApplication() {
        server.put("CommonForm", mutableMapOf<String, Any>("id" to 302, "name" to "团建经费", "summary" to "季度团建", "applier" to 7, "applierName" to "张三",
            "applyDate" to 1700000000000, "approval" to 1, "formType" to 1, "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))
        server.put("WorkflowInstance", mutableMapOf<String, Any>("id" to 402, "form" to 302, "formType" to 1, "coll" to "CommonForm", "name" to "团建经费",
            "applier" to 7, "applierName" to "张三", "approval" to 1))
        val details = openFromMyApplications(approvalHome(), "团建经费") as ApplyCommonDetailsActivity
        waitFor("the cancel button") { details.findViewById<View>(R.id.cancel).isShown }
        tap(details.findViewById(R.id.cancel))
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button1))
        waitFor("the cancel") { details.isFinishing }
        assertEquals("302", server.requests("CancelCommonForm").single()["id"])
        assertTrue(server.records("WorkflowInstance").isEmpty())
    }

    private fun getString(id: Int) = app.getString(id)
}

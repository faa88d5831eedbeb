/*
 * Both tests drive the app's screens under Robolectric against a seeded server, whose records,
 * received requests and toasts are then checked. In the first test the settings screens build a
 * three-step approval flow. The application form's flow picker must then offer it, and the flow is
 * renamed and deleted. In the second test payment requests and expense claims are seeded, filtered
 * and marked paid. Activity results are handed back by hand. returnResult passes a finished child
 * screen's result to its caller, and answer replies to a picker that is never driven, so each
 * screen must have started its child before either helper runs.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.view.apply.setting.ApprovalStepActivity
import com.bravedex.management.shop.view.main.WorkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.Serializable

/** Approval flows with role, department and user steps, offered by the flow picker; payments and expense claims marked paid. */
class ApprovalFlowsAndPaymentsTest : AppTestBase() {

    /**
     * One approval step shared by every seeded payment and expense, stored under the key "1" of
     * their steps map.
     */
    private val stepRecord = mapOf("name" to "经理审批", "acceptor" to 7, "acceptorName" to "张三", "acceptRoleName" to "", "status" to 2)

    /**
     * Rendering first lays out the list so its children exist. Only attached children are
     * searched, and first throws NoSuchElementException when no row's texts contain the text.
     */
    private fun rowWith(list: RecyclerView, text: String): View {
        render(list.rootView)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } }
    }

    private fun item(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id)

    /**
     * The picker must already have finished. Its result code and data are delivered to the caller
     * for the intent the picker was started with, which is how the caller's pending request is
     * matched.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * The next started intent identifies the request. The code is passed as the result code, so it
     * must be the value the screen's result handling expects. The reply carries one extra, key to
     * value.
     */
    private fun answer(screen: Activity, code: Int, key: String, value: Serializable) {
        var asked: Intent? = null
        waitFor("the picker") { asked = nextScreen(); asked != null }
        shadowOf(screen).receiveResult(asked!!, code, Intent().putExtra(key, value))
    }

    /**
     * The cast throws ClassCastException if the latest dialog is not an androidx AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * single throws unless exactly one WorkFragment is attached after switching to the work tab.
     * The "工作申请" row then opens the approval home screen that is returned.
     */
    private fun approvalHome(main: FragmentActivity): Activity {
        tap(main.findViewById(R.id.work_tv))
        val work = main.supportFragmentManager.fragments.filterIsInstance<WorkFragment>().single()
        tap(rowWith(work.requireView().findViewById(R.id.recy_work), "工作申请"))
        return follow()
    }

    /**
     * Filling the step waits until mRoles is loaded, because the role dialog lists those roles.
     * kind is the id of the view that picks the step type, tapped before choose so that type's own
     * fields are the ones filled.
     */
    private fun addStep(form: Activity, name: String, kind: Int, choose: (ApprovalStepActivity) -> Unit) {
        tap(form.findViewById(R.id.tv_add_step))
        val step = follow() as ApprovalStepActivity
        waitFor("the roles") { step.mRoles != null }
        item(step, R.id.stepName).rightText = name
        tap(step.findViewById(kind))
        choose(step)
        tap(step.findViewById(R.id.save))
        returnResult(step, form)
    }

    /**
     * The tap opens a dialog whose rv lists the roles, and the row matching the text is chosen.
     */
    private fun chooseRole(step: Activity, role: String) {
        tap(step.findViewById(R.id.approvalRole))
        tap(rowWith(ShadowDialog.getLatestDialog().findViewById(R.id.rv), role))
    }

    @Test
    fun approvalFlowWithRoleDepartmentAndUserStepsIsCreatedOfferedEditedAndDeleted() {
        // Catalog id 51 and role ids 3 and 12 reappear in the flow's expected request and steps.
        server.put("Const", mutableMapOf<String, Any>("id" to 51, "type" to 41, "parent" to 0, "val" to "行政"))
        server.put("Role", mutableMapOf<String, Any>("id" to 3, "name" to "财务", "type" to 1))
        server.put("Role", mutableMapOf<String, Any>("id" to 12, "name" to "部门经理", "type" to 2))
        val main = signIn() as FragmentActivity
        // The settings list is opened by route and stays alive under the form, so later checks can
        // read flows.
        ARouter.getInstance().build("/App/ApprovalProcess").navigation()
        val settings = follow()
        val flows = settings.findViewById<RecyclerView>(R.id.rv_process)
        tap(settings.findViewById(R.id.fab_new))
        val form = follow()
        tap(form.findViewById(R.id.item_type))
        val types = follow()
        tap(rowWith(types.findViewById(R.id.common_rv), "通用申请"))
        returnResult(types, form)
        tap(form.findViewById(R.id.item_catalog))
        val catalogs = follow()
        waitFor("the catalogs") { texts(catalogs.findViewById(R.id.rv_dept)).contains("行政") }
        tap(rowWith(catalogs.findViewById(R.id.rv_dept), "行政"))
        returnResult(catalogs, form)
        item(form, R.id.item_name).rightText = "行政采购审批"
        addStep(form, "财务审核", R.id.role) { chooseRole(it, "财务") }
        addStep(form, "部门审核", R.id.zone_role) { s ->
            tap(s.findViewById(R.id.department))
            answer(s, 1454, "department", DepartmentEntity().apply { id = 2; name = "市场部"; type = 1 })
            chooseRole(s, "部门经理")
        }
        addStep(form, "总经理审批", R.id.user) { s ->
            tap(s.findViewById(R.id.approver))
            answer(s, 1010, "contacts", arrayListOf(UserEntity().apply { id = 7; name = "张三" }))
        }
        assertEquals(listOf("通用申请", "行政"), listOf(item(form, R.id.item_type).rightText, item(form, R.id.item_catalog).rightText))
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the new flow") { form.isFinishing }
        // "通用申请" is sent as type "1", and the catalog is the seeded Const id 51.
        assertEquals(listOf("1", "51", "行政采购审批"), server.requests("NewWorkflow").single().let { r -> listOf("type", "catalog", "name").map { r[it] } })
        @Suppress("UNCHECKED_CAST")
        val steps = (server.records("Workflow").single()["steps"] as Map<String, Map<String, Any>>).values
        // Each stored step is flattened in this key order. For example, the department step gives
        // roleType 2, acceptRole 12, department 2 from the answered DepartmentEntity, and acceptor
        // 0. The user step carries only acceptor 7. The expected order assumes the steps map
        // iterates in creation order.
        assertEquals(listOf("财务审核 1 3 0 0", "部门审核 2 12 2 0", "总经理审批 0 0 0 7"),
            steps.map { s -> listOf("name", "roleType", "acceptRole", "department", "acceptor").joinToString(" ") { s[it].toString() } })
        waitFor("the flow listed") { texts(flows).containsAll(listOf("模版名称：行政采购审批", "通用申请")) }

        // A new application is opened from the "通用" entry of the finance section.
        val application = approvalHome(main).let { home -> tap(home.findViewById(R.id.newApply)); follow() }
            .let { menu -> tap(rowWith(menu.findViewById(R.id.finance), "通用")); follow() }
        tap(application.findViewById(R.id.item_catalog))
        // The catalog is answered directly with id 51, so the picker's Workflows query must send
        // type 1 and catalog 51 to find the new flow.
        answer(application, 1478, "Const", ConstantEntity2(51, "行政"))
        tap(application.findViewById(R.id.item_approval_process))
        val picker = follow()
        waitFor("the flow offered") { texts(picker.findViewById(R.id.rv_work_flow)).contains("模版名称：行政采购审批") }
        assertEquals(listOf("1", "51"), server.requests("Workflows").last().let { r -> listOf(r["type"], r["catalog"]) })

        // Only the name is changed. The step count must still be 3 afterwards, so saving an edit
        // neither duplicates nor drops steps.
        tap(rowWith(flows, "行政采购审批"))
        val edit = follow()
        waitFor("the flow") { item(edit, R.id.item_name).rightText == "行政采购审批" }
        assertTrue(texts(edit.findViewById(R.id.rv_step)).containsAll(listOf("财务审核", "财务", "部门审核", "部门经理", "总经理审批", "张三")))
        item(edit, R.id.item_name).rightText = "行政审批"
        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the edit") { edit.isFinishing }
        assertEquals("行政审批", server.records("Workflow").single()["name"])
        assertEquals(3, (server.records("Workflow").single()["steps"] as Map<*, *>).size)
        waitFor("the new name") { texts(flows).contains("模版名称：行政审批") }

        tap(rowWith(flows, "行政审批"))
        val gone = follow()
        waitFor("the flow") { item(gone, R.id.item_name).rightText == "行政审批" }
        // Deleting needs the toolbar icon and then the dialog's positive button, and only then
        // does the edit screen finish.
        tap(gone.findViewById(R.id.toolbar_right_iv))
        tap(dialog().getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor("the removal") { gone.isFinishing }
        assertTrue(server.records("Workflow").isEmpty())
        waitFor("the list emptied") { !texts(flows).any { it.contains("行政审批") } }
    }

    /**
     * Payments differ only in id, formType, status and applier. The rest, including the single
     * shared step, is the same for all.
     */
    private fun seedPayment(id: Int, formType: Int, status: Int, applier: Int, applierName: String) = server.put("Payment", mutableMapOf<String, Any>(
        "id" to id, "formType" to formType, "status" to status, "approval" to 2, "applier" to applier, "applierName" to applierName,
        "applyDate" to 1700000000000, "amount" to 1200.5, "payee" to "华强公司", "summary" to "货款", "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))

    private fun seedExpense(id: Int, applier: Int, applierName: String) = server.put("Expense", mutableMapOf<String, Any>(
        "id" to id, "formType" to 3, "status" to 1, "approval" to 2, "applier" to applier, "applierName" to applierName,
        "applyDate" to 1700000000000, "amount" to 300.0, "cc" to mapOf<String, Any>(), "steps" to mapOf("1" to stepRecord)))

    /**
     * The filter screen is opened from the toolbar text and filled by choose. Its submitted result
     * is then returned to the list, which reloads with the new criteria.
     */
    private fun filter(list: Activity, choose: (Activity) -> Unit) {
        tap(list.findViewById(R.id.toolbar_right_tv))
        val filter = follow()
        choose(filter)
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, list)
    }

    /**
     * Opens a single-choice dialog and clicks the entry at index, where 0 is the first entry.
     */
    private fun choose(filter: Activity, id: Int, index: Int) {
        tap(filter.findViewById(id))
        dialog().listView.performItemClick(null, index, index.toLong())
    }

    /**
     * With a voucher, the first image slot is tapped. Started activities are then scanned for the
     * chooser intent, and first throws once the sequence hits null without one. A 64-byte file in
     * the cache directory is returned as the picked image's Uri.
     */
    private fun markPaid(list: RecyclerView, applier: String, withVoucher: Boolean) {
        tap(rowWith(list, applier))
        val details = follow()
        waitFor("the mark button") { details.findViewById<View>(R.id.btn_mark_payment).isShown }
        tap(details.findViewById(R.id.btn_mark_payment))
        val mark = follow()
        if (withVoucher) {
            val images = mark.findViewById<View>(R.id.common_fileView).findViewById<RecyclerView>(R.id.rv_Image)
            render(images.rootView)
            tap(images.findViewHolderForAdapterPosition(0)!!.itemView)
            val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
            val photo = File(app.cacheDir, "voucher.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            shadowOf(mark).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        }
        tap(mark.findViewById(R.id.btn_define))
        waitFor("the payment mark") { mark.isFinishing }
        assertEquals("操作成功", latestToast())
    }

    @Test
    fun paymentRequestsAndExpenseClaimsAreFilteredAndMarkedPaidWithAVoucher() {
        // A second user in department 2 lets the department filter tell 李四's claim from 张三's.
        server.put("User", mutableMapOf<String, Any>("id" to 8, "name" to "李四", "department" to 2, "departmentName" to "市场部", "role" to listOf(5)))
        seedPayment(601, 30, 1, 7, "张三")
        seedPayment(602, 29, 2, 8, "李四")
        seedExpense(611, 8, "李四")
        seedExpense(612, 7, "张三")
        val home = approvalHome(signIn() as FragmentActivity)
        tap(home.findViewById(R.id.payment_management))
        val menu = follow()
        tap(menu.findViewById(R.id.item_payment_request))
        val payments = follow()
        val rows = payments.findViewById<RecyclerView>(R.id.rv_payment)
        waitFor("the payments") { texts(rows).containsAll(listOf("其他付款申请", "张三", "未付款", "装修付款申请", "李四", "已付款")) }
        // Type index 1 leaves only payment 602, sent as vendor "1".
        filter(payments) { choose(it, R.id.item_type, 1) }
        waitFor("the decoration payments") { texts(rows).contains("李四") && !texts(rows).contains("张三") }
        assertEquals("1", server.requests("Payments").last()["vendor"])
        // Index 0 for both type and status leaves only 张三's payment 601, with formType 30 and
        // status 1.
        filter(payments) { choose(it, R.id.item_type, 0); choose(it, R.id.item_status, 0) }
        waitFor("the unpaid other payments") { texts(rows).contains("张三") && !texts(rows).contains("李四") }
        markPaid(rows, "张三", true)
        val sent = server.requests("PayPayments").single()
        // The mark request names payment 601 and the id of the single File record created by the
        // upload. The upload itself is typed "43", and the stored status becomes 2.
        assertEquals(listOf("601", server.records("File").single()["id"].toString()), listOf(sent["ids"], sent["files"]))
        assertEquals("43", server.requests("Upload").single()["x:type"])
        assertEquals(2L, server.records("Payment").first()["status"])
        waitFor("the paid one gone from the unpaid list") { !texts(rows).contains("张三") }

        tap(menu.findViewById(R.id.item_expense))
        val expenses = follow()
        val claims = expenses.findViewById<RecyclerView>(R.id.rv_expense)
        waitFor("the claims") { texts(claims).containsAll(listOf("费用报销申请", "张三", "李四")) }
        // The department is answered with id 2, sent as department "2", which leaves claim 611.
        filter(expenses) { f -> tap(f.findViewById(R.id.item_department)); answer(f, 1454, "department", DepartmentEntity().apply { id = 2; name = "市场部" }) }
        waitFor("the claims of 市场部") { texts(claims).contains("李四") && !texts(claims).contains("张三") }
        assertEquals("2", server.requests("Expenses").last()["department"])
        markPaid(claims, "李四", false)
        assertEquals("611", server.requests("PayExpense").single()["id"])
        waitFor("the claim paid") { texts(claims).containsAll(listOf("李四", "已付款")) }
    }
}

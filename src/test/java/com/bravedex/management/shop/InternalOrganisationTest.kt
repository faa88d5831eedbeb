/*
 * Exercises the internal organisation screens against the test server, whose tree starts with 总部
 * and its sub-department 市场部. Helpers on H_InternalActivity act on the last resumed
 * H_InternalFragment, because each tree level adds a fragment. Pickers are driven by launching the
 * screen the caller started, acting on it, and then handing its result code and data back to the
 * caller with receiveResult. Each test checks both the requests the server recorded and what the
 * tree shows afterwards.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.view.Internal.AddDepartmentActivity
import com.bravedex.management.shop.view.Internal.DepartmentActivity
import com.bravedex.management.shop.view.Internal.DepartmentMembersActivity
import com.bravedex.management.shop.view.Internal.EditDepartmentActivity
import com.bravedex.management.shop.view.Internal.H_InternalActivity
import com.bravedex.management.shop.view.Internal.H_InternalFragment
import com.bravedex.management.shop.view.Internal.MembersDetailsActivity
import com.bravedex.management.shop.view.Internal.NewInternalMemberActivity
import com.bravedex.management.shop.view.Internal.regional_manager.EditRegionalManagerActivity
import com.bravedex.management.shop.view.Internal.regional_manager.RegionalManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/** The department tree, its members, batch operations, regional managers and the pickers. */
class InternalOrganisationTest : AppTestBase() {

    private fun Activity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Sets the right-hand text of an ItemViewGroup field, which is how these forms take typed
     * input.
     */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<ItemViewGroup>(id).setRightText(text)

    /**
     * Seeds an active staff member with owner 3 in the given department. The mobile is built from
     * the id, so person(21, ...) gets 13900000021.
     */
    private fun person(id: Int, name: String, department: Int) = server.put("User", mutableMapOf<String, Any>("id" to id,
        "name" to name, "mobile" to "139000000$id", "title" to "店员", "type" to 1, "status" to 1, "owner" to 3, "department" to department))

    /**
     * Waits for the caller to start its picker and launches that same intent as a real activity.
     * It lets choose act on the picker, waits for the picker to finish, and passes its result back
     * to the caller. It returns the picker's shadow so tests can check the result directly.
     */
    private fun pick(caller: Activity, choose: (Activity) -> Unit): ShadowActivity {
        var next: Intent? = null
        waitFor("the picker") { next = nextScreen(); next != null }
        @Suppress("UNCHECKED_CAST")
        val picker = launch(Class.forName(next!!.component!!.className) as Class<Activity>, next)
        choose(picker)
        waitFor("the pick") { picker.isFinishing }
        shadowOf(caller).receiveResult(next!!, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return shadowOf(picker)
    }

    /**
     * Signs in, opens the 内部组织 entry on the work tab, and waits until the root level lists exactly
     * 总部.
     */
    private fun openInternal(): H_InternalActivity {
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.work_tv))
        tapRow({ main.findViewById(R.id.recy_work) }, "内部组织")
        return (follow() as H_InternalActivity).also { tree -> waitFor("the tree") { tree.rows(R.id.rv_dept) == listOf("总部") } }
    }

    /**
     * Earlier levels may still be attached, so the last resumed fragment is the one on screen;
     * last throws if no fragment is resumed.
     */
    private fun H_InternalActivity.current() = supportFragmentManager.fragments.filterIsInstance<H_InternalFragment>().last { it.isResumed }

    /**
     * Renders the window first so the RecyclerView lays out its rows before their texts are read.
     */
    private fun H_InternalActivity.rows(id: Int): List<String> {
        render(window.decorView)
        return texts(current().requireView().findViewById(id))
    }

    /**
     * Taps each name in turn, going one level deeper per name. The list is looked up afresh each
     * time because every tap shows a new fragment.
     */
    private fun H_InternalActivity.open(vararg path: String) = path.forEach { tapRow({ current().requireView().findViewById(R.id.rv_dept) }, it) }

    private fun H_InternalActivity.member(name: String) = tapRow({ current().requireView().findViewById(R.id.rv_dept_user) }, name)

    private fun H_InternalActivity.button(id: Int) = tap(current().requireView().findViewById(id))

    /**
     * Opens the toolbar batch menu and clicks item which; in these tests 0 moves members and 1
     * deletes them. A real row view built by the adapter is passed instead of null.
     */
    private fun H_InternalActivity.batch(which: Int): DepartmentMembersActivity {
        tap(findViewById(R.id.toolbar_right_tv))
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(which, null, list), which, 0)
        return follow() as DepartmentMembersActivity
    }

    @Test
    fun theTreeShowsDepartmentsAndMembersAndTakesANewRenamedSubDepartment() {
        val tree = openInternal()
        // The root level already lists the store manager's row before any department is opened.
        assertTrue(tree.rows(R.id.rv_dept_user).contains("张三  店长/13800000000"))
        tree.open("总部")
        waitFor("总部's sub-department and members") {
            tree.rows(R.id.rv_dept) == listOf("市场部") && tree.rows(R.id.rv_dept_user).contains("张三  店长/13800000000")
        }
        // The breadcrumb shows the path down to the open level.
        assertEquals(listOf("内部组织", "总部"), texts(tree.findViewById(R.id.ll_dept_nav)))

        tree.button(R.id.addDepartment)
        val add = follow() as AddDepartmentActivity
        assertTrue(shown(add).contains("总部"))
        tap(add.findViewById(R.id.keepAdding))
        // An empty name is refused with a toast, and the single NewDepartment asserted below shows
        // that no request was sent for it.
        assertEquals(app.getString(R.string.department_name_is_empty), latestToast())
        type(add, R.id.departmentName, "销售部")
        tap(add.findViewById(R.id.keepAdding))
        waitFor("the new department") { add.isFinishing }
        // The department goes under parent 1 with type 1, and manager is an empty string because
        // none was picked.
        assertEquals(listOf("销售部", "", "1", "1"), server.requests("NewDepartment").single().let { f -> listOf("name", "manager", "parent", "type").map { f[it] } })
        backTo(tree)
        waitFor("the new row") { tree.rows(R.id.rv_dept) == listOf("市场部", "销售部") }

        tree.open("销售部")
        tree.button(R.id.setupDepartment)
        val edit = follow() as EditDepartmentActivity
        type(edit, R.id.departmentName, "")
        tap(edit.findViewById(R.id.keepAdding))
        // An empty name on the edit screen gives a different message from the one on the add
        // screen.
        assertEquals(app.getString(R.string.please_enter_a_name), latestToast())
        type(edit, R.id.departmentName, "销售一部")
        tap(edit.findViewById(R.id.keepAdding))
        waitFor("the rename") { edit.isFinishing }
        assertEquals("销售一部", server.requests("SetDepartment").single()["name"])
        // The breadcrumb takes the new name while the renamed level is still open.
        assertEquals(listOf("内部组织", "总部", "销售一部"), texts(tree.findViewById(R.id.ll_dept_nav)))
        // Going back one level shows 总部's children with the renamed department.
        tree.onBackPressed()
        backTo(tree)
        waitFor("the renamed row") { tree.rows(R.id.rv_dept) == listOf("市场部", "销售一部") }
    }

    @Test
    fun aNewMemberJoinsThePickedDepartmentAndIsEditedInvitedAndResigned() {
        val tree = openInternal()
        tree.button(R.id.addMember)
        val form = follow() as NewInternalMemberActivity
        assertEquals("添加员工", form.title())
        type(form, R.id.name, "李四"); type(form, R.id.telephone, "13900000021"); type(form, R.id.office, "销售")
        tap(form.findViewById(R.id.department))
        // The department picker returns 市场部, and the form shows it.
        pick(form) { tapRow({ it.findViewById(R.id.rv_department) }, "市场部") }
        assertEquals("市场部", form.findViewById<ItemViewGroup>(R.id.department).text)
        tap(form.findViewById(R.id.define))
        waitFor("the new member") { form.isFinishing }
        assertEquals(app.getString(R.string.added_successfully), latestToast())
        // Signup carries team "2", the id of the 市场部 picked above, and type "1".
        assertEquals(listOf("李四", "13900000021", "2", "销售", "1"), server.requests("Signup").single().let { f -> listOf("name", "mobile", "team", "title", "type").map { f[it] } })
        val id = server.records("User").single { it["name"] == "李四" }["id"].toString()

        backTo(tree)
        tree.open("总部", "市场部")
        // The member's row is followed by the 未邀请 state row.
        waitFor("李四 in 市场部") { tree.rows(R.id.rv_dept_user) == listOf("李四  销售/13900000021", "未邀请") }
        tree.member("李四")
        val details = follow() as MembersDetailsActivity
        waitFor("the details") { shown(details).containsAll(listOf("李四", "销售", "市场部", "未邀请")) }
        menu(details, "编辑", R.id.toolbar_right_tv)
        val edit = follow() as NewInternalMemberActivity
        assertEquals("编辑成员", edit.title())
        type(edit, R.id.office, "销售经理")
        tap(edit.findViewById(R.id.define))
        waitFor("the change") { edit.isFinishing }
        // Only the office changes, and the request keeps the member's id.
        assertEquals(listOf(id, "销售经理"), server.requests("SetAccount").single().let { listOf(it["id"], it["title"]) })
        backTo(details)
        waitFor("the new title") { shown(details).contains("销售经理") }

        tap(details.findViewById(R.id.sendInvitation))
        // Sending the invitation closes the details screen.
        waitFor("the invitation") { details.isFinishing }
        assertEquals(app.getString(R.string.invitationSent), latestToast())
        assertEquals(id, server.requests("SendInvitation").single()["user"])
        backTo(tree)
        waitFor("invited") { tree.rows(R.id.rv_dept_user).contains("邀请中待确认") }

        tree.member("李四")
        val again = follow() as MembersDetailsActivity
        menu(again, "离职", R.id.toolbar_right_tv)
        confirm()
        waitFor("the resignation") { again.isFinishing }
        // The resignation names the member with handover "7".
        assertEquals(listOf(id, "7"), server.requests("Resign").single().let { listOf(it["user"], it["handover"]) })
        backTo(tree)
        waitFor("resigned") { tree.rows(R.id.rv_dept_user).contains("离职") }
    }

    @Test
    fun aWorkerIsSavedWithTheWorkTypeHeHasWithoutPickingItAgain() {
        signIn()
        // The worker reaches the screen as a serialized bean with type 4 and skill 5 and is not
        // loaded from the server.
        val worker = UserEntity().apply { id = 24; name = "钱七"; mobile = "13900000024"; title = "木工"; type = 2; skill = 5; department = 2 }
        val edit = route("/App/NewInternalMember") { it.withSerializable("bean", worker).withInt("type", 4) } as NewInternalMemberActivity
        assertEquals("编辑工人", edit.title())
        tap(edit.findViewById(R.id.define))
        waitFor("the change") { edit.isFinishing }
        // Saving without picking a work type again still sends skill 5 from the bean.
        assertEquals(listOf("24", "5", "木工"), server.requests("SetAccount").single().let { listOf(it["id"], it["skill"], it["title"]) })
    }

    @Test
    fun batchOperationsMoveTwoMembersAndDeleteOne() {
        // Adds 销售部 with id 3 under parent 1 as the target of the move.
        server.put("Department", mutableMapOf<String, Any>("id" to 3, "name" to "销售部", "type" to 1, "parent" to 1, "leaf" to 1))
        person(21, "李四", 2); person(22, "王五", 2); person(23, "赵六", 2)
        val tree = openInternal()
        tree.open("总部", "市场部")
        // Counting rows with the 店员 title tells the three seeded staff apart from the other rows.
        waitFor("市场部's members") { tree.rows(R.id.rv_dept_user).count { it.contains("店员") } == 3 }

        val move = tree.batch(0)
        assertEquals("市场部", move.title())
        tapRow({ move.findViewById(R.id.rv_members) }, "李四")
        tapRow({ move.findViewById(R.id.rv_members) }, "王五")
        tap(move.findViewById(R.id.toolbar_right_tv))
        val target = follow() as DepartmentActivity
        tapRow({ target.findViewById(R.id.rv_department) }, "销售部")
        confirm()
        waitFor("the move") { target.isFinishing && move.isFinishing }
        // Both ids go in one request as a comma list together with target department 3.
        assertEquals(listOf("21,22", "3"), server.requests("SetUserDepartment").single().let { listOf(it["users"], it["department"]) })
        backTo(tree)
        // take(2) keeps the two-character name at the start of each row.
        waitFor("市场部 without them") { tree.rows(R.id.rv_dept_user).filter { it.contains("店员") }.map { it.take(2) } == listOf("赵六") }

        val delete = tree.batch(1)
        tapRow({ delete.findViewById(R.id.rv_members) }, "赵六")
        tap(delete.findViewById(R.id.toolbar_right_tv))
        confirm()
        waitFor("the deletion") { delete.isFinishing }
        // Item 1 deletes through CancelUsers with the single id 23.
        assertEquals("23", server.requests("CancelUsers").single()["users"])
        backTo(tree)
        waitFor("市场部 empty") { tree.rows(R.id.rv_dept_user).none { it.contains("店员") } }
        // Going back up to 总部 and into 销售部 shows the two moved members.
        tree.onBackPressed()
        tree.open("销售部")
        waitFor("销售部's members") { tree.rows(R.id.rv_dept_user).filter { it.contains("店员") }.map { it.take(2) } == listOf("李四", "王五") }
    }

    @Test
    fun regionalManagersSetAHeadRenameAndDisbandARegion() {
        // Two type-4 departments at parent 0 serve as the regions, both headed by user 7, each
        // with its own telephone.
        server.put("Department", mutableMapOf<String, Any>("id" to 31, "name" to "华南区", "type" to 4, "parent" to 0, "manager" to 7, "managerName" to "张三", "telephone" to "020-1234"))
        server.put("Department", mutableMapOf<String, Any>("id" to 32, "name" to "华东区", "type" to 4, "parent" to 0, "manager" to 7, "managerName" to "张三", "telephone" to "021-5678"))
        person(21, "李四", 1)
        signIn()
        ARouter.getInstance().build("/App/internal_organization").navigation()
        tap(follow().findViewById(R.id.item_zone_list))
        val regions = follow() as RegionalManagerActivity
        // The region list is in the last resumed fragment, found afresh on each use.
        val list = { regions.supportFragmentManager.fragments.last { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.common_rv) }
        waitFor("the regions") { render(regions.window.decorView); texts(list()) == listOf("华南区", "张三/020-1234", "华东区", "张三/021-5678") }

        tapRow(list, "华南区")
        tap(regions.findViewById(R.id.toolbar_right_tv))
        val edit = follow() as EditRegionalManagerActivity
        tap(edit.findViewById(R.id.selectStaff))
        // The staff picker returns member 21, who becomes the region's manager.
        pick(edit) { tapRow({ it.findViewById(R.id.rv_dept_user) }, "李四") }
        type(edit, R.id.departmentName, "")
        tap(edit.findViewById(R.id.keepAdding))
        assertEquals("名称不能为空", latestToast())
        type(edit, R.id.departmentName, "华南大区")
        tap(edit.findViewById(R.id.keepAdding))
        waitFor("the change") { edit.isFinishing }
        // The request carries id 31, the new name and manager 21.
        assertEquals(listOf("31", "华南大区", "21"), server.requests("SetDepartment").single().let { f -> listOf("id", "name", "manager").map { f[it] } })
        regions.onBackPressed()
        // Only the first region's two rows change: the new name, and the new manager with the
        // region's own telephone.
        waitFor("the renamed region") { render(regions.window.decorView); texts(list()).take(2) == listOf("华南大区", "李四/020-1234") }

        tapRow(list, "华东区")
        tap(regions.findViewById(R.id.toolbar_right_tv))
        val disband = follow() as EditRegionalManagerActivity
        tap(disband.findViewById(R.id.deleteDepartment))
        confirm()
        waitFor("the disbanding") { disband.isFinishing }
        // Disbanding sends the region id with type "4".
        assertEquals(listOf("32", "4"), server.requests("DisbandDepartment").single().let { listOf(it["id"], it["type"]) })
        regions.onBackPressed()
        waitFor("one region left") { render(regions.window.decorView); texts(list()) == listOf("华南大区", "李四/020-1234") }
    }

    @Test
    fun pickersReturnADepartmentSeveralPeopleAndADepartmentsPeople() {
        person(21, "李四", 2)
        val tree = openInternal()
        tree.button(R.id.addDepartment)
        val add = follow() as AddDepartmentActivity
        tap(add.findViewById(R.id.selectStaff))
        pick(add) { tapRow({ it.findViewById(R.id.rv_dept_user) }, "李四") }
        // Picking staff for a new department fills in the chosen member's name.
        assertEquals("李四", add.findViewById<ItemViewGroup>(R.id.selectStaff).text)

        // ARouter's navigation with an activity and a request code starts the picker for a result,
        // so pick finds it as the next screen.
        ARouter.getInstance().build("/App/selectUsers2").navigation(tree, 1)
        val people = pick(tree) { p ->
            tapRow({ p.findViewById(R.id.rv_dept_user) }, "张三")
            tapRow({ p.findViewById(R.id.rv_dept_user) }, "李四")
            // The counter shows both selections.
            assertEquals("已选择:2人", p.findViewById<TextView>(R.id.tv_select).text.toString())
            tap(p.findViewById(R.id.btn_define))
        }
        // The multi-person picker returns result code 1010 and a contacts list in the order the
        // people were tapped.
        assertEquals(1010, people.resultCode)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("张三", "李四"), (people.resultIntent.getSerializableExtra("contacts") as List<UserEntity>).map { it.name })

        ARouter.getInstance().build("/App/SelectDepartment").navigation(tree, 2)
        val department = pick(tree) { p ->
            tapRow({ p.findViewById(R.id.rv_dept) }, "总部", R.id.tv_next_level)
            tapRow({ p.findViewById(R.id.rv_dept) }, "市场部")
        }
        // The department picker returns code 1454 and a DepartmentEntity extra.
        assertEquals(1454, department.resultCode)
        assertEquals("市场部", (department.resultIntent.getSerializableExtra("department") as DepartmentEntity).name)

        // The picker lists only department 2's people, and picking one returns code 1465.
        ARouter.getInstance().build("/App/SelectDepartmentUsers").withInt("department", 2).navigation(tree, 3)
        val member = pick(tree) { tapRow({ it.findViewById(R.id.rv_dept_user) }, "李四") }
        assertEquals(1465, member.resultCode)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("李四"), (member.resultIntent.getSerializableExtra("contacts") as List<UserEntity>).map { it.name })
    }
}

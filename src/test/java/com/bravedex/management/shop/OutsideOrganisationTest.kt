/*
 * Tests outside organisations: vendor categories, vendors and their members, clients, sale agents,
 * channel types, brand owners and the vendor picker. Screens are reached either by signing in and
 * tapping through the Work tab, or by ARouter paths. Helpers read form rows, find the vendor level
 * on show and return the fields of an action's single request. When a screen returns a result, the
 * test hands it to the caller with receiveResult before checking the caller.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.view.Internal.AddVendorMemberActivity
import com.bravedex.management.shop.view.channel.AddSaleAgentMemberActivity
import com.bravedex.management.shop.view.channel.ChannelTypeActivity
import com.bravedex.management.shop.view.channel.SaleAgentDetailsActivity
import com.bravedex.management.shop.view.channel.SaleAgentMembersActivity
import com.bravedex.management.shop.view.channel.SaleAgentsActivity
import com.bravedex.management.shop.view.external.BrandOwnerListActivity
import com.bravedex.management.shop.view.external.ExternalOrganizationActivity
import com.bravedex.management.shop.view.external.H_VendorFragment
import com.bravedex.management.shop.view.external.H_VendorsActivity
import com.bravedex.management.shop.view.external.NewAgentActivity
import com.bravedex.management.shop.view.external.NewVendorActivity
import com.bravedex.management.shop.view.external.OrganizationCommonSelectActivity
import com.bravedex.management.shop.view.external.UpdateDepartmentActivity
import com.bravedex.management.shop.view.external.VendorDetailsActivity
import com.bravedex.management.shop.view.external.VendorMembersActivity
import com.bravedex.management.shop.view.select.ShopCommonSelectActivity
import com.bravedex.management.shop.view.select.SelectVendorsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Vendors, their categories and members, clients, sale agents, brand owners, the vendor picker. */
class OutsideOrganisationTest : AppTestBase() {

    private fun Activity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Polls the list's attached children, rendering the screen each time, and taps the first child
     * whose texts include text as a whole string. Rows not attached to the list are not seen.
     */
    private fun tapRow(screen: Activity, list: RecyclerView, text: String) {
        waitFor("the row $text") { render(screen.window.decorView); (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) } }
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) })
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<ItemViewGroup>(id).setRightText(text)

    private fun text(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id).text

    /**
     * Returns the values of keys from the one request of action. single fails when the action was
     * sent zero times or more than once, so every use also checks that it was sent once.
     */
    private fun fields(action: String, vararg keys: String) = server.requests(action).single().let { f -> keys.map { f[it] } }

    /**
     * Builds a route for path, lets build add extras, navigates, and returns the screen that was
     * started.
     */
    private fun open(path: String, build: (Postcard) -> Unit = {}): Activity {
        ARouter.getInstance().build(path).also(build).navigation()
        return follow()
    }

    /**
     * Reaches the outside organisation screen as a user would: sign in, open Work, then tap its
     * grid row.
     */
    private fun openOutside(): ExternalOrganizationActivity {
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.work_tv))
        tapRow(main, main.findViewById(R.id.recy_work), "外部组织")
        return follow() as ExternalOrganizationActivity
    }

    private fun openVendors(): H_VendorsActivity {
        tap(openOutside().findViewById(R.id.item_vendor_manage))
        return follow() as H_VendorsActivity
    }

    /**
     * Several H_VendorFragment instances can be present at once; the last resumed one is taken as
     * the level on show.
     */
    private fun H_VendorsActivity.current() = supportFragmentManager.fragments.filterIsInstance<H_VendorFragment>().last { it.isResumed }

    private fun H_VendorsActivity.list(id: Int) = current().requireView().findViewById<RecyclerView>(id)

    /**
     * Renders the window and drops the section label rows, so comparisons see only names and
     * status labels.
     */
    private fun H_VendorsActivity.rows(id: Int): List<String> { render(window.decorView); return texts(list(id)).filter { it != "部门" } }

    private fun put(collection: String, vararg fields: Pair<String, Any>) = server.put(collection, mutableMapOf(*fields))

    /**
     * Vendor categories are Const records of type 20 with parent 0.
     */
    private fun category(id: Int, name: String) = put("Const", "id" to id, "type" to 20, "parent" to 0, "val" to name)

    /**
     * Puts a Customer that the add screens find by its eid. Its contact and address are what the
     * vendor, client and agent screens show after the lookup.
     */
    private fun company(id: Int, eid: Int, name: String) = put("Customer", "id" to id, "eid" to eid, "name" to name,
        "contactor" to "李经理", "telephone" to "0755-8800", "provinceName" to "广东", "cityName" to "深圳", "districtName" to "福田", "address" to "华强北1号")

    /**
     * Puts a vendorship of type 1, status 1 and category 301; any key in more replaces its
     * default.
     */
    private fun vendor(id: Int, name: String, vararg more: Pair<String, Any>) = put("Vendorship", "id" to id, "type" to 1,
        "status" to 1, "catalog" to 301, "catalogName" to "五金", "name" to name, "contactor" to "周工", "telephone" to "13700000002", *more)

    @Test
    fun vendorCategoriesAreListedAddedAndRenamed() {
        category(301, "五金")
        // A Const of type 37, which the first assertion expects to be absent from the vendor
        // categories.
        put("Const", "type" to 37, "parent" to 0, "val" to "水电")
        val vendors = openVendors()
        waitFor("the categories") { vendors.rows(R.id.rv_dept) == listOf("五金") }
        // The breadcrumb shows only the root until a category is opened.
        assertEquals(listOf("供应商管理"), texts(vendors.findViewById(R.id.ll_dept_nav)))
        tap(vendors.current().requireView().findViewById(R.id.addDepartment))
        val add = follow() as UpdateDepartmentActivity
        assertEquals("新建分类", add.title())
        // Saving with empty content shows the prompt, and the screen stays open.
        tap(add.findViewById(R.id.toolbar_right_tv))
        assertEquals("请输入内容", latestToast())
        add.findViewById<EditText>(R.id.editContent).setText("灯具")
        tap(add.findViewById(R.id.toolbar_right_tv))
        waitFor("the new category") { add.isFinishing }
        assertEquals("新建成功", latestToast())
        // The new category is sent as type 20 under parent 0.
        assertEquals(listOf("20", "0", "灯具"), fields("NewConst", "type", "parent", "value"))
        backTo(vendors)
        waitFor("the new row") { vendors.rows(R.id.rv_dept) == listOf("五金", "灯具") }

        tapRow(vendors, vendors.list(R.id.rv_dept), "灯具")
        // Opening a category appends it to the breadcrumb.
        waitFor("灯具 open") { texts(vendors.findViewById(R.id.ll_dept_nav)).last() == "灯具" }
        tap(vendors.current().requireView().findViewById(R.id.setupDepartment))
        val rename = follow() as UpdateDepartmentActivity
        assertEquals(listOf("修改分类", "灯具"), listOf(rename.title(), rename.findViewById<EditText>(R.id.editContent).text.toString()))
        rename.findViewById<EditText>(R.id.editContent).setText("照明")
        tap(rename.findViewById(R.id.toolbar_right_tv))
        waitFor("the rename") { rename.isFinishing }
        assertEquals("修改成功", latestToast())
        // The rename replaces the breadcrumb entry in place. Stored values keep insertion order,
        // and the type 37 record is untouched.
        assertEquals(listOf("供应商管理", "照明"), texts(vendors.findViewById(R.id.ll_dept_nav)))
        assertEquals(listOf("五金", "水电", "照明"), server.records("Const").map { it["val"] })
    }

    @Test
    fun aVendorIsAddedByItsEidAndEdited() {
        category(301, "五金")
        company(60, 880001, "华强五金")
        val vendors = openVendors()
        tap(vendors.current().requireView().findViewById(R.id.addMember))
        val add = follow() as NewVendorActivity
        // The category row shows the root label until a category is picked.
        assertEquals(listOf("新建供应商", "供应商管理"), listOf(add.title(), text(add, R.id.sort)))
        tap(add.findViewById(R.id.sort))
        val picker = follow() as OrganizationCommonSelectActivity
        assertEquals("供应商类别", picker.title())
        tapRow(picker, picker.findViewById(R.id.rv_select), "五金")
        // The picker finishes with result code 1431, and its result is handed to the form by hand.
        assertEquals(1431, shadowOf(picker).resultCode)
        shadowOf(add).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("五金", text(add, R.id.sort))
        tap(add.findViewById(R.id.submit))
        // Submitting before an EID lookup shows the search prompt.
        assertEquals("请通过EID搜索", latestToast())
        type(add, R.id.eid, "880001")
        waitFor("the company") { text(add, R.id.clientName) == "华强五金" }
        // The lookup fills the name, plus the region joined with the address, from the Customer
        // record.
        assertEquals("广东深圳福田华强北1号", text(add, R.id.clientAddress))
        tap(add.findViewById(R.id.submit))
        waitFor("the new vendor") { add.isFinishing }
        assertEquals("邀请成功", latestToast())
        // The vendorship links Customer id 60, not the eid, with category 301 and type 1.
        assertEquals(listOf("60", "301", "1"), fields("NewVendorship", "vendor", "catalog", "type"))
        backTo(vendors)
        // Comparing the whole row list checks that the vendor appears once, with the passed status
        // label.
        waitFor("the new vendor listed once") { vendors.rows(R.id.rv_dept_user) == listOf("华强五金", app.getString(R.string.passed)) }

        tapRow(vendors, vendors.list(R.id.rv_dept_user), "华强五金")
        val details = follow() as VendorDetailsActivity
        waitFor("the details") { shown(details).containsAll(listOf("供应商详情", "供应商信息", "华强五金", "李经理", "0755-8800", "华强北1号")) }
        tap(details.findViewById(R.id.toolbar_right_tv))
        val edit = follow() as NewVendorActivity
        assertEquals(listOf("编辑供应商", "华强五金", "五金"), listOf(edit.title(), text(edit, R.id.clientName), text(edit, R.id.sort)))
        edit.findViewById<EditText>(R.id.summary).setText("月结")
        tap(edit.findViewById(R.id.submit))
        waitFor("the edit") { edit.isFinishing }
        assertEquals("修改成功", latestToast())
        // The edit sends the stored vendorship's id, with the name, the new summary and the
        // category.
        assertEquals(listOf(server.records("Vendorship").single()["id"].toString(), "华强五金", "月结", "301"), fields("SetVendorship", "id", "name", "summary", "catalog"))
        backTo(details)
        waitFor("the new remark") { details.findViewById<TextView>(R.id.remark).text.toString() == "月结" }
    }

    @Test
    fun aVendorsMembersAreListedAndOneIsAddedByMobile() {
        vendor(401, "南方建材")
        put("ExternalUser", "vendorship" to 401, "name" to "周工", "title" to "经理", "mobile" to "13700000002")
        put("User", "id" to 70, "name" to "李四", "title" to "采购", "mobile" to "13900000001")
        val vendors = openVendors()
        tapRow(vendors, vendors.list(R.id.rv_dept_user), "南方建材")
        val details = follow() as VendorDetailsActivity
        tap(details.findViewById(R.id.item_member))
        val members = follow() as VendorMembersActivity
        // Members are shown as name, two spaces, title, a slash and the mobile.
        waitFor("the members") { shown(members).contains("周工  经理/13700000002") }
        tap(members.findViewById(R.id.fab_new))
        val add = follow() as AddVendorMemberActivity
        // A short mobile is rejected with the phone prompt.
        type(add, R.id.item_mobile, "1390000")
        tap(add.findViewById(R.id.btn_submit))
        assertEquals(app.getString(R.string.please_fill_in_your_phone_number), latestToast())
        // A mobile matching a User record imports that user. Both the add screen and the member
        // list close, and reopening the list shows the user's name and title.
        type(add, R.id.item_mobile, "13900000001")
        tap(add.findViewById(R.id.btn_submit))
        waitFor("the new member") { add.isFinishing && members.isFinishing }
        assertEquals(app.getString(R.string.added_successfully), latestToast())
        assertEquals(listOf("401", "13900000001"), fields("ImportExternalUser", "vendorship", "mobile"))
        tap(details.findViewById(R.id.item_member))
        val again = follow() as VendorMembersActivity
        waitFor("the added member") { shown(again).contains("李四  采购/13900000001") }
    }

    @Test
    fun aClientIsAddedByItsEidAndEdited() {
        company(61, 880002, "城南超市")
        openOutside()
        // Type 3 opens the form for a new client, with client titles on the category and EID rows.
        val add = open("/App/newVendor") { it.withInt("type", 3) } as NewVendorActivity
        assertEquals(listOf("新建客户", "客户分类", "客户EID"), listOf(add.title()) + listOf(R.id.sort, R.id.eid).map { add.findViewById<ItemViewGroup>(it).title })
        tap(add.findViewById(R.id.submit))
        assertEquals("请通过EID搜索客户", latestToast())
        type(add, R.id.eid, "880002")
        waitFor("the company") { text(add, R.id.clientName) == "城南超市" }
        tap(add.findViewById(R.id.submit))
        waitFor("the new client") { add.isFinishing }
        assertEquals("邀请成功", latestToast())
        val client = server.records("Client").single()
        // The stored client links Customer id 61 with status 2 and copies its contact. Numbers
        // come back as Long.
        assertEquals(listOf(61L, 2L, "李经理", "0755-8800"), listOf("proprietor", "status", "contactor", "telephone").map { client[it] })

        // Edit mode takes type 4 and a ClientEntity carrying the record's id. Only the alias
        // changes; the name stays.
        val bean = ClientEntity("城南超市", "0755-8800").apply { id = (client["id"] as Long).toInt() }
        val edit = open("/App/newVendor") { it.withInt("type", 4).withParcelable("ClientBean", bean) } as NewVendorActivity
        assertEquals(listOf("修改客户信息", "城南超市"), listOf(edit.title(), text(edit, R.id.clientName)))
        type(edit, R.id.alias, "城南")
        tap(edit.findViewById(R.id.submit))
        waitFor("the edit") { edit.isFinishing }
        assertEquals("修改成功", latestToast())
        assertEquals(listOf("城南", "城南超市"), server.records("Client").single().let { listOf(it["alias"], it["name"]) })
    }

    @Test
    fun aNewSaleAgentIsListedOpenedRetypedAndTakesAMember() {
        company(63, 880003, "西区贸易")
        put("User", "id" to 72, "name" to "孙八", "title" to "导购", "mobile" to "13900000008", "departmentName" to "门店")
        tap(openOutside().findViewById(R.id.item_agent))
        val agents = follow() as SaleAgentsActivity
        // The outside screen opens the agent list with type 3, which is also the type of the new
        // vendorship.
        assertEquals(3, agents.intent.getIntExtra("type", 0))
        tap(agents.findViewById(R.id.fab_new))
        val add = follow() as NewAgentActivity
        tap(add.findViewById(R.id.btn_submit))
        // Submitting before an EID lookup shows the company prompt.
        assertEquals("请输入Eid找到需要添加的公司", latestToast())
        type(add, R.id.eid, "880003")
        waitFor("the company") { text(add, R.id.item_name) == "西区贸易" }
        tap(add.findViewById(R.id.btn_submit))
        waitFor("the new agent") { add.isFinishing }
        assertEquals(app.getString(R.string.added_successfully), latestToast())
        assertEquals(listOf("3", "63"), fields("NewVendorship", "type", "vendor"))
        backTo(agents)
        waitFor("the new agent listed") { shown(agents).containsAll(listOf("代理商列表", "西区贸易", "李经理/0755-8800")) }
        tapRow(agents, agents.findViewById(R.id.rv_channels), "西区贸易")
        val opened = follow() as VendorDetailsActivity
        waitFor("the agent") { shown(opened).containsAll(listOf("代理商详情", "代理商信息", "西区贸易", "李经理", "华强北1号")) }

        val id = server.records("Vendorship").single()["id"].toString().toInt()
        // The details screen is opened by route with the vendorship id.
        val details = route("/App/SaleAgentDetails") { it.withInt("id", id) } as SaleAgentDetailsActivity
        waitFor("the agent's details") { shown(details).containsAll(listOf("西区贸易", "广东深圳福田华强北1号", "李经理")) }
        // Changing the type goes through a picker whose result is handed back by hand. The picked
        // label is sent as catalog 5, together with the id.
        menu(details, "更换类别")
        val picker = follow() as ShopCommonSelectActivity
        assertEquals("经营类型", picker.title())
        tapRow({ picker.findViewById(R.id.common_rv) }, "托管店")
        shadowOf(details).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor("the new type") { details.findViewById<ItemViewGroup>(R.id.run_type).rightText == "托管店" }
        assertEquals("设置成功", latestToast())
        assertEquals(listOf("5", "$id"), fields("SetVendorship", "catalog", "id"))

        tap(details.findViewById(R.id.btn_members))
        val members = follow() as SaleAgentMembersActivity
        tap(members.findViewById(R.id.fab_new))
        val member = follow() as AddSaleAgentMemberActivity
        // Typing a mobile into the search looks up the user and fills the name and department
        // rows.
        member.findViewById<EditText>(R.id.et_search).setText("13900000008")
        waitFor("the person") { text(member, R.id.item_name) == "孙八" }
        assertEquals("门店", text(member, R.id.item_department))
        tap(member.findViewById(R.id.btn_submit))
        waitFor("the new member") { member.isFinishing }
        assertEquals(app.getString(R.string.added_successfully), latestToast())
        // The member is imported for peer 63, the company's Customer id, with department 0.
        assertEquals(listOf("63", "13900000008", "0"), fields("ImportExternalUser", "peer", "mobile", "department"))
        // The details are opened again, so the member list is loaded after the add.
        val again = route("/App/SaleAgentDetails") { it.withInt("id", id) }
        waitFor("the agent again") { shown(again).contains("西区贸易") }
        tap(again.findViewById(R.id.btn_members))
        val listed = follow() as SaleAgentMembersActivity
        assertTrue(shown(listed).containsAll(listOf("成员列表", "孙八", "13900000008/导购")))
        // Deleting has no confirm step: it sends RemoveSaleagent with the id and leaves no
        // vendorship record.
        menu(again, "删除")
        waitFor("the removal") { again.isFinishing }
        assertEquals("删除成功", latestToast())
        assertEquals(listOf("$id"), fields("RemoveSaleagent", "id"))
        assertTrue(server.records("Vendorship").isEmpty())
        backTo(agents)
        waitFor("the agent gone from the list") { !shown(agents).contains("西区贸易") }
    }

    @Test
    fun channelTypesOpenTheirAgentLists() {
        openOutside()
        val channels = open("/App/ChannelType") as ChannelTypeActivity
        assertEquals("合作商列表", channels.title())
        // Each channel item starts SaleAgentsActivity with its own type: 3, 2, 4 and 5 in item
        // order. started() reads the Intent each tap produced.
        val opened = listOf(R.id.itemDirectBusiness, R.id.itemAgent, R.id.itemHoster, R.id.itemFranchisee).map {
            tap(channels.findViewById(it))
            started().let { next -> next.component!!.className to next.getIntExtra("type", 0) }
        }
        assertEquals(listOf(3, 2, 4, 5).map { SaleAgentsActivity::class.java.name to it }, opened)
    }

    @Test
    fun brandOwnersAreListed() {
        company(64, 880004, "海天品牌")
        // The brand owner is listed through a type 3 vendorship whose owner is Customer 64.
        put("Vendorship", "id" to 601, "owner" to 64, "vendor" to 3, "type" to 3, "status" to 1)
        tap(openOutside().findViewById(R.id.item_brand))
        val owners = follow() as BrandOwnerListActivity
        waitFor("the brand owners") { shown(owners).containsAll(listOf("品牌商管理", "海天品牌", "李经理/0755-8800")) }
        tapRow(owners, owners.findViewById(R.id.rv_owner), "海天品牌")
        val details = follow() as VendorDetailsActivity
        waitFor("the brand owner") { shown(details).containsAll(listOf("品牌商详情", "品牌商信息", "海天品牌", "华强北1号")) }
    }

    @Test
    fun theVendorPickerReturnsThePickedVendorOrTheCheckedOnes() {
        vendor(401, "南方建材")
        vendor(402, "北方五金")
        // Only vendors of type 1 with status 1 are expected in the picker; the status 2 and type 3
        // ones are left out.
        vendor(403, "停用厂家", "status" to 2)
        vendor(404, "东区代理", "type" to 3)
        val vendors = openVendors()
        ARouter.getInstance().build("/App/SelectVendors").navigation(vendors, 0)
        val picker = follow() as SelectVendorsActivity
        waitFor("the vendors") { render(picker.window.decorView); texts(picker.findViewById(R.id.common_rv)) == listOf("南方建材", "北方五金") }
        tapRow(picker, picker.findViewById(R.id.common_rv), "北方五金")
        // In the default single mode, a tap finishes with code 1409 and returns the vendor under
        // bean.
        assertEquals(1409, shadowOf(picker).resultCode)
        assertEquals("北方五金", (shadowOf(picker).resultIntent.getSerializableExtra("bean") as VendorSimpleEntity).name)

        // With single false, taps check rows and the toolbar counts them. Done returns the checked
        // vendors, in tap order, under list.
        ARouter.getInstance().build("/App/SelectVendors").withBoolean("single", false).navigation(vendors, 0)
        val several = follow() as SelectVendorsActivity
        tapRow(several, several.findViewById(R.id.common_rv), "南方建材")
        tapRow(several, several.findViewById(R.id.common_rv), "北方五金")
        assertEquals("完成(2)", several.findViewById<TextView>(R.id.toolbar_right_tv).text.toString())
        tap(several.findViewById(R.id.toolbar_right_tv))
        assertEquals(1409, shadowOf(several).resultCode)
        @Suppress("UNCHECKED_CAST")
        val checked = shadowOf(several).resultIntent.getSerializableExtra("list") as List<VendorSimpleEntity>
        assertEquals(listOf("南方建材", "北方五金"), checked.map { it.name })
    }
}

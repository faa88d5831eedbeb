/*
 * Drives the logistics screens under Robolectric. Each test seeds records with server.put, signs
 * in, moves between screens with taps and follow(), then checks what is shown and the fields of
 * the requests and records the app left. The private helpers build waybills, places and times
 * whose defaults can be overridden, read lists after a render, and walk nested fragments to find
 * dialogs. pick serves every screen opened for a result: it launches the started Intent itself,
 * lets the caller choose, waits for that screen to finish and hands its result back through the
 * shadow. Each test puts its records before opening the screens that load them.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.view.KeyCharacterMap
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.adapter.LogisticsBillAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.CommonDialog
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.home.ExpressListActivity
import com.bravedex.management.shop.view.home.logistics.LogisticsActivity
import com.bravedex.management.shop.view.shop.logistics.LogisticsManageActivity
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Logistics: parcels, waybills and their inquiry, complaints, warehouses, express addresses and freight bills. */
class LogisticsTest : AppTestBase() {

    /**
     * Signs in before launching the hub, so the hub always opens for a signed-in account.
     */
    private fun hub(): Activity {
        signIn()
        return launch(LogisticsActivity::class.java)
    }

    /**
     * Taps the row labelled name in the hub's function grid and returns the screen that tap
     * started. The hub stays open, so later tiles can be opened from the same hub, as the tests do
     * after finishing with one feature.
     */
    private fun tile(hub: Activity, name: String): Activity {
        tapRow({ hub.findViewById(R.id.rv_function) }, name)
        return follow()
    }

    /**
     * Renders the list's root view before reading its texts, so rows bound since the last layout
     * pass are counted. Every wait on list contents goes through this.
     */
    private fun rows(list: RecyclerView): List<String> { render(list.rootView); return texts(list) }

    /**
     * Sets the right-hand text of an ItemViewGroup row directly; form rows are filled this way
     * rather than by key events.
     */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<ItemViewGroup>(id).setRightText(text)

    /**
     * Clicks the zero-based item which in the most recent AlertDialog's list. performItemClick
     * needs the row view, so one is built from the adapter for that position. If the latest dialog
     * is not an AlertDialog, the cast fails.
     */
    private fun choose(which: Int) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(which, null, list), which, 0)
    }

    /**
     * Flattens the fragment tree depth-first, each parent before its children, so a dialog added
     * to a child fragment manager is found as well as one at the top level.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Waits until a fragment of type T has a view, so callers can use requireView, then returns
     * the last T in that depth-first order.
     */
    private inline fun <reified T : Fragment> FragmentActivity.dialog(): T {
        waitFor("the dialog") { supportFragmentManager.all().any { it is T && it.view != null } }
        return supportFragmentManager.all().filterIsInstance<T>().last()
    }

    /**
     * Waits until the caller has started a screen and launches that class with the same Intent, so
     * its extras arrive. It then lets choose act on it and waits for it to finish. Finally it
     * passes the screen's result code and Intent to the caller through receiveResult, using the
     * original Intent to match the pending request. The picked screen must be a FragmentActivity
     * or the cast fails.
     */
    private fun pick(caller: Activity, choose: (FragmentActivity) -> Unit) {
        var next: Intent? = null
        // next is assigned inside the wait, so polling goes on until nextScreen returns a started
        // Intent.
        waitFor("the picker") { next = nextScreen(); next != null }
        @Suppress("UNCHECKED_CAST")
        val picker = launch(Class.forName(next!!.component!!.className) as Class<Activity>, next) as FragmentActivity
        choose(picker)
        waitFor("the pick") { picker.isFinishing }
        // Robolectric does not deliver the result of a started screen by itself; without this call
        // the caller would never see the choice.
        shadowOf(caller).receiveResult(next!!, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Seeds a three-level District chain linked by parent id: province 44, city 4403 under it, and
     * district 440305 under that. The region dialog therefore has one choice per level. Waiting
     * for the district wheel to hold exactly one item means all three levels have loaded before
     * confirming. The three ids come back as province, city and district in the save requests.
     */
    private fun pickRegion(screen: FragmentActivity) {
        listOf(Triple(44, "广东", 0), Triple(4403, "深圳", 44), Triple(440305, "南山", 4403)).forEach { (id, name, parent) ->
            server.put("District", mutableMapOf<String, Any>("id" to id, "name" to name, "parent" to parent))
        }
        tap(screen.findViewById(R.id.item_city))
        val picker = screen.dialog<DialogAddressSelect2>()
        waitFor("the districts") { picker.requireView().findViewById<WheelView>(R.id.district).itemsCount == 1 }
        tap(picker.requireView().findViewById(R.id.determine))
    }

    /**
     * Puts a place record with fixed province, city and district names and an address built from
     * the id; for example, id 41 gives an address text ending in 41. Extra pairs come last in
     * mutableMapOf, so a key given in more replaces the default.
     */
    private fun place(coll: String, id: Int, name: String, vararg more: Pair<String, Any>) = server.put(coll, mutableMapOf<String, Any>("id" to id, "name" to name,
        "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园$id", *more))

    /**
     * Returns millis for the given month and day of the current year at 10:00. The month is
     * one-based here and shifted to Calendar's zero-based field, so time(5, 20) is 20 May. Seconds
     * and milliseconds keep their current values, since this set overload leaves them alone.
     */
    private fun time(month: Int, day: Int) = Calendar.getInstance().apply { set(get(Calendar.YEAR), month - 1, day, 10, 0) }.timeInMillis

    /**
     * Puts a waybill from warehouse 41 (deptype 2) to shop 11 (destype 1), sent by user 7 with the
     * signed-in mobile. Traces are looked up by seqx, so waybill 62 is traced as JD62. Any pair in
     * more overrides the default of the same key, as the freight bill test does with departure,
     * destination and charges.
     */
    private fun waybill(id: Int, status: Int, orderdate: Long, vararg more: Pair<String, Any>) = server.put("Waybill", mutableMapOf<String, Any>("id" to id,
        "seq" to "YD$id", "seqx" to "JD$id", "type" to 1, "sender" to 7, "senderName" to "张三", "senderMobile" to ACCOUNT, "depname" to "中心仓",
        "depaddr" to "广东深圳南山科技园41", "desname" to "一号店", "desaddr" to "广东深圳南山科技园1号", "recverName" to "李四", "recverMobile" to "13700000000",
        "deptype" to 2, "departure" to 41, "destype" to 1, "destination" to 11, "status" to status, "orderdate" to orderdate, "catalog" to "文件",
        "weight" to 2, "volume" to 1, "insamount" to 500, "quantity" to 1, "summary" to "易碎", *more))

    /**
     * Switches the pager to page tab, reaches that page's fragment through the adapter's
     * instantiateItem and returns its common_rv list. On the express screens the tests expect sent
     * waybills on page 0 and received ones on page 1.
     */
    private fun tab(express: Activity, tab: Int): RecyclerView {
        val pager = express.findViewById<ViewPager>(R.id.mViewPager)
        pager.currentItem = tab
        return (pager.adapter!!.instantiateItem(pager, tab) as Fragment).requireView().findViewById(R.id.common_rv)
    }

    /**
     * Opens the filter screen from the toolbar's right text, opens the option dialog on the given
     * row, picks option which and submits. The filter values come back to the screen through pick.
     */
    private fun filter(screen: Activity, row: Int, which: Int) {
        tap(screen.findViewById(R.id.toolbar_right_tv))
        pick(screen) { f -> tap(f.findViewById(row)); choose(which); tap(f.findViewById(R.id.btn_submit)) }
    }

    /**
     * Reads the six summary figures in a fixed order: total, paid and unpaid amounts, then three
     * piece counts. One list comparison therefore checks a whole bill.
     */
    private fun bill(screen: Activity) = listOf(R.id.tv_amount, R.id.tv_actually_paid, R.id.tv_unpaid, R.id.tv_pay_to, R.id.tv_send, R.id.tv_receive)
        .map { screen.findViewById<TextView>(it).text.toString() }

    @Test
    fun sendAParcelFromAWarehouseToAShopWhoseManagerSeesItReceived() {
        // The registered user's id serves both as the shop's manager and as the receiver expected
        // in the order request.
        val li = register("李四", "13700000000")
        place("Warehouse", 41, "中心仓", "manager" to 7, "contactor" to "张三", "telephone" to ACCOUNT)
        place("ChainShop", 13, "三号店", "manager" to li, "contactor" to "李四", "telephone" to "13700000000", "status" to 1)
        place("ExpressAddress", 51, "总部前台", "contactor" to "王五", "mobile" to "13900000001")
        val hub = hub()
        tap(hub.findViewById(R.id.dv_shipping))
        val form = follow() as FragmentActivity
        // The first sender is taken after switching the type dialog to option 1, whose list holds
        // the express address. This checks that the form shows that address's name and contact.
        tap(form.findViewById(R.id.tv_sender))
        pick(form) { p ->
            tap(p.findViewById(R.id.item_select_type))
            choose(1)
            tapRow({ p.findViewById(R.id.rv_address) }, "总部前台")
            tap(p.dialog<CommonDialog>().requireView().findViewById(R.id.tv_define))
        }
        assertTrue(shown(form).containsAll(listOf("总部前台", "王五/13900000001")))
        // With a sender but no recipient, placing the order stops at the recipient check and shows
        // its prompt.
        tap(form.findViewById(R.id.btn_place_order))
        assertEquals("请选择收件人信息", latestToast())

        // The sender is picked again from the list, this time without changing the type, so the
        // warehouse becomes the departure: the request carries departure 41 and deptype 2.
        tap(form.findViewById(R.id.tv_sender))
        pick(form) { p ->
            tapRow({ p.findViewById(R.id.rv_address) }, "中心仓")
            tap(p.dialog<CommonDialog>().requireView().findViewById(R.id.tv_define))
        }
        tap(form.findViewById(R.id.item_recipient))
        pick(form) { p ->
            tapRow({ p.findViewById(R.id.rv_shop) }, "三号店")
            tap(p.dialog<CommonDialog>().requireView().findViewById(R.id.tv_define))
        }
        assertTrue(shown(form).containsAll(listOf("中心仓", "张三/13800000000", "三号店", "李四/13700000000")))
        tap(form.findViewById(R.id.rb_express))
        // The parcel dialog gets one tap on add weight and the file category. The request then
        // carries weight 2, and that radio's own label as catalog.
        tap(form.findViewById(R.id.item_parcel_info))
        val parcel = form.dialog<CommonDialog>().requireView()
        tap(parcel.findViewById(R.id.tv_add_weight))
        tap(parcel.findViewById(R.id.rb_file))
        tap(parcel.findViewById(R.id.btn_define))
        tap(form.findViewById(R.id.item_insamount))
        pick(form) { p ->
            p.findViewById<TextView>(R.id.et_amount).let { e -> KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("500.5".toCharArray()).forEach { e.dispatchKeyEvent(it) } }
            tap(p.findViewById(R.id.btn_submit))
        }
        // The agreement box is ticked before the second attempt to place the order.
        tap(form.findViewById(R.id.cb_pact))
        tap(form.findViewById(R.id.btn_place_order))
        waitFor("the order") { form.isFinishing }
        assertEquals("下单成功", latestToast())
        // single() requires exactly one NewWaybill request, so the earlier rejected attempt must
        // not have sent one.
        val sent = server.requests("NewWaybill").single()
        assertEquals(listOf("1", "41", "2", "13", "1", li.toString(), "李四", "2", "1", parcel.findViewById<TextView>(R.id.rb_file).text.toString(), "5005"),
            listOf("type", "departure", "deptype", "destination", "destype", "receiver", "recverName", "weight", "volume", "catalog", "insamount").map { sent[it] })
        // The waybill number is assigned on creation and read back from the stored record.
        val seq = server.records("Waybill").single()["seq"].toString()

        val mine = tile(hub, "我的运单")
        waitFor("my sent waybill") { rows(tab(mine, 0)).containsAll(listOf("运单号：$seq", "中心仓", "三号店")) }
        // Waiting for the second MyWaybills request, one per page, means the received page has
        // loaded before it is checked for emptiness. Without it, a page still loading would pass
        // as well.
        waitFor("nothing received") { server.requests("MyWaybills").size == 2 && rows(tab(mine, 1)).none { it.startsWith("运单号") } }
        signIn("13700000000")
        // Opens the express list by route as the receiver. follow() is repeated until an
        // ExpressListActivity appears, skipping any screen started before it.
        ARouter.getInstance().build("/App/ExpressList").navigation()
        val his = generateSequence { follow() }.first { it is ExpressListActivity }
        // The receiver sees the waybill only on the received page; the sent page holds none.
        waitFor("李四's received waybill") { rows(tab(his, 1)).containsAll(listOf("运单号：$seq", "中心仓", "三号店")) }
        assertTrue(rows(tab(his, 0)).none { it.startsWith("运单号") })
    }

    @Test
    fun aWaybillIsFoundByTheFilterAndByItsNumberAndShowsItsDetailsAndProgress() {
        // Waybills 61 and 62 fall in the current month, with statuses 2 and 5. Waybill 63 has
        // status 5 but lies 400 days back, so it appears only once the dates are moved back.
        waybill(61, 2, System.currentTimeMillis())
        waybill(62, 5, System.currentTimeMillis(), "desname" to "二号店")
        waybill(63, 5, System.currentTimeMillis() - 400L * 24 * 3600 * 1000)
        // Each trace string is split at its first space: the part before becomes opeRemark and the
        // rest opeTime. Both traces are keyed to seqx JD62.
        listOf("快递签收" to "已揽收 2026-03-01 10:00", "已签收" to "本人签收 2026-03-02 09:00").forEach { (title, rest) ->
            server.put("WaybillTrace", mutableMapOf<String, Any>("waybill" to "JD62", "opeTitle" to title, "opeRemark" to rest.substringBefore(" "), "opeTime" to rest.substringAfter(" ")))
        }
        tap(tile(hub(), "物流管理").findViewById(R.id.item_logistics_inquiry))
        val inquiry = follow()
        val list = { inquiry.findViewById<RecyclerView>(R.id.rv_logistics) }
        // The first load covers the current month, so only YD61 and YD62 are listed.
        waitFor("this month's waybills") { rows(list()).filter { it.startsWith("运单号") } == listOf("运单号：YD61", "运单号：YD62") }
        // Status option 2 is sent as status 5 and leaves only YD62.
        filter(inquiry, R.id.item_status, 2)
        waitFor("the signed one") { rows(list()).filter { it.startsWith("运单号") } == listOf("运单号：YD62") }
        // The status filter keeps the month range: the last request's bgn and due equal the first
        // one's, with status 5 added.
        val month = server.requests("Waybills").first().let { listOf(it["bgn"], it["due"]) }
        assertEquals(month + "5", server.requests("Waybills").last().let { listOf(it["bgn"], it["due"], it["status"]) })

        tapRow(list, "YD62")
        val details = follow()
        waitFor("the details") { shown(details).containsAll(listOf("YD62", "中心仓", "张三/13800000000", "二号店", "李四/13700000000", "已签收", "500", "2kg", "文件")) }
        tap(details.findViewById(R.id.btn_logistics_progress))
        val progress = follow().findViewById<RecyclerView>(R.id.rv_progress)
        // Progress is listed newest first, with each time split into a date line and a clock line.
        // The older trace is shown with a title other than its opeTitle.
        waitFor("the progress") { rows(progress) == listOf("2026-03-02\n09:00", "已签收", "本人签收", "2026-03-01\n10:00", "预约取件", "已揽收") }
        // Traces are requested by seqx, not by the shown number.
        assertEquals("JD62", server.requests("TraceWaybill").single()["waybill"])

        tap(inquiry.findViewById(R.id.et_search))
        val search = follow()
        // An unknown number shows the not-found message, while a known one lists that waybill with
        // its two ends.
        search.findViewById<TextView>(R.id.et_search).text = "YD99"
        tap(search.findViewById(R.id.tv_search))
        waitFor("nothing found") { shown(search).contains("搜索不到该订单，请确认该订单号是否正确") }
        search.findViewById<TextView>(R.id.et_search).text = "YD61"
        tap(search.findViewById(R.id.tv_search))
        waitFor("the waybill found") { rows(search.findViewById(R.id.rv_waybill)).containsAll(listOf("运单号：YD61", "中心仓", "一号店")) }

        // Moving only the end date back gives the time_wrong_one toast, and the filter screen
        // stays open. After the start date is moved back too, the range holds only waybill 63.
        tap(inquiry.findViewById(R.id.toolbar_right_tv))
        pick(inquiry) { f ->
            tap(f.findViewById(R.id.item_due)); pickInWheels(f, -1)
            tap(f.findViewById(R.id.btn_submit))
            assertEquals(app.getString(R.string.time_wrong_one), latestToast())
            tap(f.findViewById(R.id.item_bgn)); pickInWheels(f, -2)
            tap(f.findViewById(R.id.btn_submit))
        }
        waitFor("the one signed last year") { rows(list()).filter { it.startsWith("运单号") } == listOf("运单号：YD63") }
    }

    @Test
    fun aComplaintIsRaisedOnAWaybillAndListedFilteredAndOpened() {
        // Seeds a fresh waybill sent by user 7, and an older complaint with status 3 on another
        // waybill, which the list shows as resolved.
        waybill(61, 2, System.currentTimeMillis())
        server.put("WaybillComplaint", mutableMapOf<String, Any>("id" to 71, "seq" to "YD60", "target" to 60, "creator" to 7, "creatorName" to "张三",
            "creatorMobile" to ACCOUNT, "applydate" to System.currentTimeMillis(), "reason" to "快件延误", "summary" to "晚了三天", "status" to 3))
        val hub = hub()
        val mine = tile(hub, "我的运单")
        tapRow({ tab(mine, 0) }, "YD61")
        val details = follow()
        waitFor("the appeal button") { details.findViewById<android.view.View>(R.id.fl_appeal).visibility == android.view.View.VISIBLE }
        tap(details.findViewById(R.id.btn_appeal))
        val appeal = follow()
        // Submit checks the reason before the remark: first the reason prompt, then, once a reason
        // is set, the detail prompt.
        tap(appeal.findViewById(R.id.btn_submit))
        assertEquals("请选择理由", latestToast())
        tap(appeal.findViewById(R.id.rb_reason_lost))
        tap(appeal.findViewById(R.id.btn_submit))
        assertEquals("请填写详细问题", latestToast())
        appeal.findViewById<TextView>(R.id.et_remark).text = "包裹未送达"
        tap(appeal.findViewById(R.id.btn_submit))
        waitFor("the complaint") { appeal.isFinishing }
        assertEquals("已发起申诉", latestToast())
        // The reason is sent as the radio's label. Target, seq and creator come from the waybill
        // and the signed-in user 7.
        val reason = appeal.findViewById<TextView>(R.id.rb_reason_lost).text.toString()
        assertEquals(listOf(reason, "包裹未送达", "61", "YD61", "7"),
            server.requests("NewWaybillComplaint").single().let { f -> listOf("reason", "summary", "target", "seq", "creator").map { f[it] } })

        tap(tile(hub, "物流管理").findViewById(R.id.item_logistics_complaint))
        val complaints = follow()
        val list = { complaints.findViewById<RecyclerView>(R.id.rv_appeal) }
        // The new complaint is listed as unresolved next to the seeded resolved one.
        waitFor("both complaints") { rows(list()).containsAll(listOf("运单号：YD61", "未解决", "运单号：YD60", "已解决")) }
        tapRow(list, "YD61")
        val one = follow()
        waitFor("the new complaint") { shown(one).containsAll(listOf("YD61", "张三", ACCOUNT, reason, "包裹未送达", "未解决")) }
        // Status option 2 is sent as status 3 and leaves only the resolved complaint.
        filter(complaints, R.id.item_status, 2)
        waitFor("the resolved one") { rows(list()).filter { it.startsWith("运单号") } == listOf("运单号：YD60") }
        assertEquals("3", server.requests("WaybillComplaints").last()["status"])
    }

    @Test
    fun warehousesAreAddedEditedShownAndDeletedAndTheirMembersManaged() {
        val warehouses = tile(hub(), "仓库管理")
        val list = { warehouses.findViewById<RecyclerView>(R.id.rv_warehouse) }
        tap(warehouses.findViewById(R.id.fab_new))
        val form = follow() as FragmentActivity
        // An empty form is rejected with the name prompt first.
        tap(form.findViewById(R.id.btn_submit))
        assertEquals("请输入仓库名称", latestToast())
        type(form, R.id.item_name, "中心仓")
        // The region comes from the seeded District chain and is sent as the three ids.
        pickRegion(form)
        type(form, R.id.item_address, "科技园41号")
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the new warehouse") { form.isFinishing }
        assertEquals(listOf("中心仓", "44", "4403", "440305", "科技园41号"),
            server.requests("NewWarehouse").single().let { f -> listOf("name", "province", "city", "district", "address").map { f[it] } })
        // The list row joins the region names and the typed address into one line.
        waitFor("the listed warehouse") { rows(list()).containsAll(listOf("中心仓", "广东深圳南山科技园41号")) }
        val id = server.records("Warehouse").single()["id"].toString()

        tapRow(list, "中心仓")
        val details = follow()
        // The edit screen is the same form under the edit title. Saving sends SetWarehouse with
        // the warehouse's id, and the open details screen shows the new name.
        menu(details, "编辑")
        val edit = follow()
        assertEquals("编辑仓库", edit.findViewById<TextView>(R.id.toolbar_title).text.toString())
        type(edit, R.id.item_name, "南山仓")
        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the renamed details") { edit.isFinishing && shown(details).containsAll(listOf("南山仓", "广东深圳南山", "科技园41号")) }
        assertEquals(id, server.requests("SetWarehouse").single()["id"])

        tap(details.findViewById(R.id.tv_address_book))
        val book = follow()
        val people = { book.findViewById<RecyclerView>(R.id.rv_personnel) }
        // A member added from the address book is registered through Signup, with type 1 and the
        // warehouse id as team.
        tap(book.findViewById(R.id.fab_new))
        val add = follow()
        type(add, R.id.item_name, "王五")
        type(add, R.id.item_telephone, "13900000031")
        tap(add.findViewById(R.id.btn_submit))
        waitFor("王五 listed") { add.isFinishing && rows(people()).any { it.startsWith("王五") } }
        assertEquals(listOf("1", id, "王五", "13900000031"), server.requests("Signup").single().let { f -> listOf("type", "team", "name", "mobile").map { f[it] } })
        val member = server.records("User").single { it["name"] == "王五" }["id"].toString()
        // The menu switches the book into set-manager mode. Tapping a row and then the setting
        // button sends SetDepartmentManager, and the stored record's managerName changes.
        menu(book, "设置负责人")
        tapRow(people, "王五")
        tap(book.findViewById(R.id.btn_setting))
        waitFor("the manager") { server.records("Warehouse").single()["managerName"] == "王五" }
        assertEquals(listOf(id, member), server.requests("SetDepartmentManager").single().let { listOf(it["department"], it["user"]) })
        // Delete mode sends SetUserDepartment with department 0 for the tapped user, and the user
        // leaves the list.
        menu(book, "删除")
        tapRow(people, "王五")
        tap(book.findViewById(R.id.btn_delete))
        waitFor("no members") { rows(people()).none { it.startsWith("王五") } }
        assertEquals(listOf(member, "0"), server.requests("SetUserDepartment").single().let { listOf(it["users"], it["department"]) })

        // The book is finished so the next menu acts on the details screen, whose delete is
        // confirmed through a dialog.
        book.finish()
        menu(details, "删除")
        confirm()
        waitFor("the deletion") { details.isFinishing }
        assertEquals(id, server.requests("RemoveWarehouse").single()["ids"])
        // Waiting for the fourth Warehouses request means the list has reloaded after the removal
        // before it is checked for emptiness.
        waitFor("no warehouses") { server.requests("Warehouses").size == 4 && rows(list()).none { it.contains("仓") } }
    }

    @Test
    fun expressAddressesAreAddedEditedShownAndDeleted() {
        val addresses = tile(hub(), "地址管理")
        val list = { addresses.findViewById<RecyclerView>(R.id.rv_warehouse) }
        tap(addresses.findViewById(R.id.fab_new))
        val form = follow() as FragmentActivity
        type(form, R.id.item_name, "总部前台")
        // With a name but no region, the province prompt shows.
        tap(form.findViewById(R.id.btn_submit))
        assertEquals(app.getString(R.string.please_select_province), latestToast())
        pickRegion(form)
        type(form, R.id.item_address, "科技园51号")
        type(form, R.id.item_contactor, "王五")
        type(form, R.id.item_telephone, "13900000001")
        tap(form.findViewById(R.id.btn_submit))
        waitFor("the new address") { form.isFinishing }
        assertEquals(listOf("总部前台", "44", "4403", "440305", "科技园51号", "王五", "13900000001"), server.requests("NewExpressAddress").single()
            .let { f -> listOf("name", "province", "city", "district", "address", "contactor", "mobile").map { f[it] } })
        // The row shows the contact, the mobile, and the region joined with the address.
        waitFor("the listed address") { rows(list()).containsAll(listOf("总部前台", "王五", "13900000001", "广东深圳南山科技园51号")) }

        tapRow(list, "总部前台")
        val details = follow()
        waitFor("the details") { shown(details).containsAll(listOf("总部前台", "广东深圳南山", "科技园51号", "王五", "13900000001")) }
        menu(details, "编辑")
        val edit = follow()
        // Only the contact is changed, so SetExpressAddress carries the id and the new contact.
        type(edit, R.id.item_contactor, "赵六")
        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the new contact") { edit.isFinishing && shown(details).contains("赵六") }
        val id = server.records("ExpressAddress").single()["id"].toString()
        assertEquals(listOf(id, "赵六"), server.requests("SetExpressAddress").single().let { listOf(it["id"], it["contactor"]) })
        // Unlike the warehouse, this delete has no confirm step: the screen closes with a toast,
        // and RemoveExpressAddresses carries the id.
        menu(details, "删除")
        waitFor("the deletion") { details.isFinishing }
        assertEquals("删除成功", latestToast())
        assertEquals(id, server.requests("RemoveExpressAddresses").single()["ids"])
        waitFor("no addresses") { rows(list()).none { it == "总部前台" } }
    }

    @Test
    fun freightBillsOfTheCompanyByEachTypeAndOfAShopSumTheWaybillsSent() {
        // Seeds three sent waybills, in March, May and July. Waybill 61 goes warehouse to shop
        // with charge 20 plus 5 insurance and pstatus 1. Waybill 62 goes from departure type 3 to
        // the warehouse with charge 12, destpay 1 and no pstatus. Waybill 63 goes from shop 11 to
        // destination type 4 with charge 8 and pstatus 1.
        waybill(61, 5, time(3, 10), "charge" to 20.0, "inscharge" to 5.0, "pstatus" to 1)
        waybill(62, 5, time(5, 20), "deptype" to 3, "departure" to 51, "destype" to 2, "destination" to 41, "charge" to 12.0, "destpay" to 1)
        waybill(63, 5, time(7, 5), "deptype" to 1, "departure" to 11, "destype" to 4, "destination" to 0, "charge" to 8.0, "pstatus" to 1)
        val hub = hub()
        tap(tile(hub, "物流管理").findViewById(R.id.item_logistics_bill))
        val company = follow()
        fun months() = (company.findViewById<RecyclerView>(R.id.rv_bill).adapter as LogisticsBillAdapter).data.map { it.sents }
        // Company totals: 25 + 12 + 8 = 45, paid 25 + 8 = 33, unpaid 12, with piece counts 1, 3
        // and 2. Monthly sents put one each at zero-based indexes 2, 4 and 6, which are March, May
        // and July.
        waitFor("the company bill") { bill(company) == listOf("￥45.00", "￥33.00", "￥12.00", "1件", "3件", "2件") && months() == listOf(0, 0, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0) }
        // Each category option leaves one waybill, and the option index equals that waybill's
        // deptype. Option 1 gives 63 (8, paid). Option 2 gives 61 (20 + 5 = 25, paid). Option 3
        // gives 62 (12, unpaid).
        mapOf(1 to listOf("￥8.00", "￥8.00", "￥0.00", "0件", "1件", "1件"), 2 to listOf("￥25.00", "￥25.00", "￥0.00", "0件", "1件", "1件"),
            3 to listOf("￥12.00", "￥0.00", "￥12.00", "1件", "1件", "0件")).forEach { (type, expected) ->
            filter(company, R.id.item_bill_category, type)
            waitFor("bill type ${type + 1}") { bill(company) == expected }
        }
        // After the last filter, the monthly figures follow that category: only May, the month of
        // waybill 62.
        waitFor("the office's months") { months() == listOf(0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0) }
        // Expects two OfficeFreightBill requests, one without list, read as empty, and one with
        // list 1. Sorting makes their order irrelevant.
        assertEquals(listOf("", "1"), server.requests("OfficeFreightBill").map { it["list"].orEmpty() }.sorted())

        // The shop screen is launched directly with a ShopEntity of id 11. Its bill equals option
        // 1 above, and the request carries shop 11.
        val manage = launch(LogisticsManageActivity::class.java, Intent(app, LogisticsManageActivity::class.java).putExtra("Shop", ShopEntity().apply { id = 11 }))
        tap(manage.findViewById(R.id.item_logistics_bill))
        val shop = follow()
        waitFor("the shop's bill") { bill(shop) == listOf("￥8.00", "￥8.00", "￥0.00", "0件", "1件", "1件") }
        assertEquals("11", server.requests("ShopFreightBill").first()["shop"])
        // Turning the year wheel by -1 reloads the shop bill, with the previous year in the
        // request.
        tap(shop.findViewById(R.id.toolbar_right_tv))
        pickInWheels(shop, -1)
        waitFor("last year's shop bill") { server.requests("ShopFreightBill").last()["year"] == "${Calendar.getInstance().get(Calendar.YEAR) - 1}" }
    }
}

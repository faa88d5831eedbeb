/*
 * Robolectric tests for a shop's display inspections, its open-shop and close-shop applications
 * and their approval, and its task screen. The tests share a shop fixture and one approval step,
 * held both as an entity and as a server record. Pickers are driven in two ways. chooseFlow and
 * the filter run the real picker, and returnResult hands its result back to the caller.
 * pickerReturns skips the picker and calls the caller's onActivityResult with a chosen result
 * code. seedApp and seedToDo store applications and to-do events, openToDo opens a to-do from the
 * notifications tab, and agree approves through the comment dialog. Assertions then compare
 * request parameters, which arrive as strings, and stored records, whose numbers come back as
 * Long.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.select.SelectWorkFlowCatalogActivity
import com.bravedex.management.shop.view.shop.DisplayInspectionActivity
import com.bravedex.management.shop.view.shop.DisplayInspectionDetailsActivity
import com.bravedex.management.shop.view.shop.NewDisplayInspectionActivity
import com.bravedex.management.shop.view.shop.NewShopActivity
import com.bravedex.management.shop.view.shop.apply.ApplyCloseShopActivity
import com.bravedex.management.shop.view.shop.apply.CloseShopApplyDetailsActivity
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyDetailsActivity
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyListActivity
import com.bravedex.management.shop.view.shop.apply.ShopApplyFilterActivity
import com.bravedex.management.shop.view.shop.fragment.OpenShopStep1Fragment
import com.bravedex.management.shop.view.shop.fragment.OpenShopStep2Fragment
import com.bravedex.management.shop.view.shop.task.ShopTaskManageActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/** A shop's display inspections, open- and close-shop applications with their approvals, a shop's tasks. */
class ShopApplicationsTest : AppTestBase() {

    /**
     * Shop fixture passed as the "Shop" extra; its id 11 is what appears as the shop parameter of
     * NewPatrolReport.
     */
    private val shop = ShopEntity().apply { id = 11; name = "一号店"; owner = 3; brandName = "示例"; provinceName = "广东"; cityName = "深圳" }
    /**
     * The entity and the map describe the same step: name, acceptor 7, acceptor name and role
     * name. The entity is handed to pickerReturns, and the map is stored inside seeded Workflow
     * and application records.
     */
    private val step = ApplyProcessStepEntity("店长审批", 7, 0, "张三", "店长", 1, 0, "")
    private val stepRecord = mapOf("name" to "店长审批", "acceptor" to 7, "acceptorName" to "张三", "acceptRoleName" to "店长", "status" to 1)

    /**
     * Every extra is added with withSerializable, so this helper suits the ShopEntity fixture;
     * routes that need an Int extra build their postcard directly.
     */
    private fun open(path: String, extras: Map<String, Serializable> = emptyMap()): Activity {
        ARouter.getInstance().build(path).apply { extras.forEach { (k, v) -> withSerializable(k, v) } }.navigation()
        return follow()
    }

    /**
     * Renders first so the RecyclerView creates its view holders; a position that was never laid
     * out has no holder, and the !! then throws.
     */
    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The cast fails with ClassCastException when the newest dialog is not an AlertDialog, such as
     * one of the fragment dialogs.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks row index of the newest list dialog; the screens read the index, as in choose(1) on a
     * status list becoming status "2".
     */
    private fun choose(index: Int) = dialog().listView.performItemClick(null, index, index.toLong())

    private fun item(screen: Activity, id: Int) = screen.findViewById<ItemViewGroup>(id)

    /**
     * Waits until the tap has started some activity, but never drives it; instead it calls the
     * caller's onActivityResult with request code 0, the given result code and one extra. The
     * screens are expected to recognise the reply by result code: 1442 carries a BrandEntity and
     * 1450 a WorkFlowEntity. Idling the main looper lets any updates the handler posted run before
     * the test reads the form.
     */
    private fun pickerReturns(screen: Activity, resultCode: Int, key: String, value: Serializable) {
        waitFor("the picker") { nextScreen() != null }
        // Reflection looks up the method on Activity, and invoke still dispatches to the subclass
        // override.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 0, resultCode, Intent().putExtra(key, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The picker must already be finishing. Its own starting intent is passed back because
     * Robolectric's receiveResult matches that intent to find the caller's request code.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Seeds workflow 901 in catalog 41 and a Const that labels 41 as 门店 before tapping, because
     * the catalog picker loads its rows when it opens. The catalog is chosen through the real
     * picker, and the approval process through pickerReturns with 1450. Every later submission
     * therefore sends workflow "901".
     */
    private fun chooseFlow(screen: Activity, form: View) {
        server.put("Workflow", mutableMapOf<String, Any>("id" to 901, "catalog" to 41, "name" to "开店审批",
            "steps" to mapOf("1" to stepRecord)))
        server.put("Const", mutableMapOf<String, Any>("id" to 41, "type" to 41, "val" to "门店"))
        tap(form.findViewById(R.id.item_catalog))
        val catalogs = follow() as SelectWorkFlowCatalogActivity
        val rows = catalogs.findViewById<RecyclerView>(R.id.rv_dept)
        waitFor("the catalogs") { texts(rows).contains("门店") }
        tap(row(rows))
        returnResult(catalogs, screen)
        assertEquals("门店", (form.findViewById<ItemViewGroup>(R.id.item_catalog)).rightText)
        tap(form.findViewById(R.id.item_approval_process))
        pickerReturns(screen, 1450, "WorkFlow", WorkFlowEntity().apply { id = 901; name = "开店审批"; steps = linkedMapOf("1" to step) })
        assertEquals("开店审批", (form.findViewById<ItemViewGroup>(R.id.item_approval_process)).rightText)
    }

    /**
     * Collects views depth-first with each parent before its children, so a later match in the
     * list lies later in that order.
     */
    private fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Opens the date picker and accepts its default with the last shown 确定 view; last() and
     * isShown skip other views with the same text. Accepting the default is why the close-shop
     * test expects today's date.
     */
    private fun pickToday(screen: Activity, id: Int) {
        tap(screen.findViewById(id))
        render(screen.window.decorView)
        tap(allViews(screen.window.decorView).last { it is TextView && it.text.toString() == "确定" && it.isShown })
    }

    /**
     * Stores an application with every field the detail and list screens show. approval 1 is
     * pending and 2 is approved, which is what the filter's "审批完成" sends. The tests pass applier 7
     * where the signed-in user must own the application and see the cancel button, and 8
     * otherwise. extra is added last, so its keys replace the defaults: mapOf("name" to "海岸城店")
     * replaces "万象城店".
     */
    private fun seedApp(coll: String, id: Int, approval: Int, applier: Int, extra: Map<String, Any> = emptyMap()) =
        server.put(coll, (mutableMapOf<String, Any>("id" to id, "name" to "万象城店", "formType" to 24, "type" to 1, "approval" to approval,
            "status" to 1, "applier" to applier, "applierName" to "李四", "brand" to 5, "brandName" to "示例", "zone" to 2, "zoneName" to "市场部",
            "province" to 440000, "provinceName" to "广东", "city" to 440300, "cityName" to "深圳", "district" to 440305, "districtName" to "南山",
            "address" to "深南大道9668号", "area" to 150.0, "property" to 1, "deduction" to "10", "summary" to "",
            "steps" to mapOf("1" to stepRecord)) + extra).toMutableMap())

    /**
     * A to-do event: catalog 1 puts it on the first notifications tab, formType tells which kind
     * of form it concerns, and target holds that form's id.
     */
    private fun seedToDo(id: Int, formType: Int, target: Int, content: String) = server.put("EventFlow", mutableMapOf<String, Any>("id" to id,
        "catalog" to 1, "status" to 1, "type" to 16, "formType" to formType, "target" to target, "content" to content))

    /**
     * Signs in, opens the notifications tab, and takes the list of the first pager page, returned
     * by instantiateItem(pager, 0). It waits until the first row shows the content and then taps
     * that row, so the seeded to-do must sort first.
     */
    private fun openToDo(content: String): Activity {
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.notification_tv))
        val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        val list = (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById<RecyclerView>(R.id.notification_rv)
        waitFor("the to-do") { list.adapter!!.itemCount > 0 && texts(row(list)).contains(content) }
        tap(row(list))
        return follow()
    }

    /**
     * Checks that the agree button is visible, types the comment, and confirms with the dialog's
     * tv_reject view; the ApproveWorkflow assertions show that this confirmation is sent with
     * reject "0".
     */
    private fun agree(screen: FragmentActivity, comment: String) {
        assertTrue(screen.findViewById<View>(R.id.tv_agree).isShown)
        tap(screen.findViewById(R.id.tv_agree))
        val box = screen.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().single().requireView()
        box.findViewById<EditText>(R.id.content).setText(comment)
        tap(box.findViewById(R.id.tv_reject))
        waitFor("the approval") { screen.isFinishing }
    }

    @Test
    fun newInspectionWithAPhotoAndAFailOffersARectificationTask() {
        signIn()
        val inspections = open("/App/DisplayInspection", mapOf("Shop" to shop)) as DisplayInspectionActivity
        tap(inspections.findViewById(R.id.fab_new))
        val form = follow() as NewDisplayInspectionActivity
        assertEquals("一号店", item(form, R.id.item_shop_name).rightText)
        item(form, R.id.item_name).rightText = "春季陈列"
        tap(form.findViewById(R.id.item_status))
        // Status row 1 is the failing status, sent as "2", and it is what makes the screen offer a
        // rectification task after submitting.
        choose(1)
        tap(form.findViewById(R.id.item_type))
        choose(0)
        form.findViewById<EditText>(R.id.et_summary).setText("海报未更换")
        // Tapping the first image cell starts a chooser. Earlier started activities are drained
        // until the ACTION_CHOOSER intent appears, and a 64-byte cache file is returned as its
        // data URI.
        tap(row(form.findViewById<View>(R.id.common_fileView).findViewById(R.id.rv_Image)))
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val photo = File(app.cacheDir, "display.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tap(form.findViewById(R.id.submit))
        waitFor("the rectification offer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("本次验收不合格，是否转为整改任务单？", dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        val sent = server.requests("NewPatrolReport").single()
        assertEquals(listOf("11", "春季陈列", "2", "海报未更换"), listOf(sent["shop"], sent["name"], sent["status"], sent["summary"]))
        // The uploaded file becomes the only File record, and the report's files parameter carries
        // its id.
        assertEquals(server.records("File").single()["id"].toString(), sent["files"])
        // Accepting the offer both finishes the form and starts the rectification task screen.
        confirm()
        assertTrue(form.isFinishing)
        assertTrue(started().component!!.className.endsWith("NewRectificationTaskActivity"))
        waitFor("the new inspection in the list") { texts(inspections.findViewById(R.id.comment_rv)).containsAll(listOf("一号店(春季陈列)", "张三")) }

        tap(inspections.findViewById(R.id.fab_new))
        val passed = follow() as NewDisplayInspectionActivity
        item(passed, R.id.item_name).rightText = "夏季陈列"
        tap(passed.findViewById(R.id.item_status))
        // Status row 0 passes, so no offer appears and the form simply finishes.
        choose(0)
        tap(passed.findViewById(R.id.submit))
        waitFor("the passing inspection saved") { passed.isFinishing }
        // Comparing the sorted titles of all "一号店(" rows shows that refreshing after each save
        // added each inspection exactly once.
        waitFor("each inspection listed once") { texts(inspections.findViewById(R.id.comment_rv)).filter { it.startsWith("一号店(") }.sorted() == listOf("一号店(夏季陈列)", "一号店(春季陈列)") }
    }

    @Test
    fun inspectionDetailsWithCommentsEditAndDelete() {
        // A failed inspection with acceptor 7, matching the signed-in name 张三 that the details
        // screen shows.
        server.put("PatrolReport", mutableMapOf<String, Any>("id" to 601, "shop" to 11, "shopName" to "一号店", "name" to "春季陈列", "status" to 2,
            "method" to 1, "summary" to "海报未更换", "acceptor" to 7, "acceptorName" to "张三", "acceptDate" to 1700000000000, "reformTask" to 0,
            "files" to listOf<Any>()))
        signIn()
        val inspections = open("/App/DisplayInspection", mapOf("Shop" to shop))
        val list = inspections.findViewById<RecyclerView>(R.id.comment_rv)
        waitFor("the inspection") { texts(list).contains("一号店(春季陈列)") }
        tap(row(list))
        val details = follow() as DisplayInspectionDetailsActivity
        assertTrue(texts(details.window.decorView).containsAll(listOf("春季陈列", "一号店", "张三", "海报未更换")))

        tap(details.findViewById(R.id.comment))
        val box = details.supportFragmentManager.fragments.filterIsInstance<DialogComment>().single().requireView()
        box.findViewById<EditText>(R.id.commentBox).setText("尽快整改")
        tap(box.findViewById(R.id.send))
        val comments = details.findViewById<RecyclerView>(R.id.comment_rv)
        waitFor("the comment") { texts(comments).contains("尽快整改") }
        // The comment is sent against report 601 with receiver 0 and type 4.
        assertEquals(listOf("601", "0", "尽快整改", "4"), server.requests("LeaveComment").single().let { listOf(it["id"], it["receiver"], it["content"], it["type"]) })

        // The toolbar menu is a popup whose row 0 edits and row 1 deletes.
        tap(details.findViewById(R.id.toolbar_right_iv))
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.pop_menu)
        tap(row(menu, 0))
        val edit = follow() as NewDisplayInspectionActivity
        assertEquals("编辑巡检", edit.findViewById<TextView>(R.id.toolbar_title).text.toString())
        item(edit, R.id.item_name).rightText = "春季陈列复查"
        tap(edit.findViewById(R.id.submit))
        waitFor("the edit") { edit.isFinishing }
        // The edit sends the same id, the new name and the unchanged status "2".
        assertEquals(listOf("601", "春季陈列复查", "2"), server.requests("SetPatrolReport").single().let { listOf(it["id"], it["name"], it["status"]) })
        waitFor("the refreshed details") { details.findViewById<TextView>(R.id.tv_name).text.toString() == "春季陈列复查" }

        tap(details.findViewById(R.id.toolbar_right_iv))
        tap(row(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.pop_menu), 1))
        confirm()
        waitFor("the removal") { details.isFinishing }
        assertEquals("删除成功", latestToast())
        assertEquals("601", server.requests("RemovePatrolReport").single()["id"])
        // Deleting also refreshes the open inspection list until its adapter is empty.
        waitFor("the list without it") { (list.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    @Test
    fun openShopWizardSubmitsTheApplicationWithItsApprovalFlow() {
        // One province, one city and one district, so each wheel has one entry. Waiting for the
        // district wheel to fill means the whole cascade has loaded, and confirming picks 440000,
        // 440300 and 440305.
        server.put("District", mutableMapOf<String, Any>("id" to 440000, "name" to "广东", "parent" to 0))
        server.put("District", mutableMapOf<String, Any>("id" to 440300, "name" to "深圳", "parent" to 440000))
        server.put("District", mutableMapOf<String, Any>("id" to 440305, "name" to "南山", "parent" to 440300))
        signIn()
        val applications = open("/App/openShopApplyList") as OpenShopApplyListActivity
        tap(applications.findViewById(R.id.fab_new))
        val wizard = follow() as OpenShopApplyActivity
        val step1 = wizard.supportFragmentManager.fragments.filterIsInstance<OpenShopStep1Fragment>().single()
        val one = step1.requireView()
        tap(one.findViewById(R.id.item_brand))
        // 1442 is the result code the wizard takes for a brand, and BrandEntity(5, …) becomes
        // brand "5".
        pickerReturns(wizard, 1442, "bean", BrandEntity(5, "示例"))
        tap(one.findViewById(R.id.item_district))
        val address = step1.childFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().single()
        waitFor("the districts") { address.requireView().findViewById<WheelView>(R.id.district).itemsCount == 1 }
        tap(address.requireView().findViewById(R.id.determine))
        one.findViewById<ItemViewGroup>(R.id.item_shop_name).rightText = "万象城店"
        one.findViewById<ItemViewGroup>(R.id.item_address).rightText = "深南大道9668号"
        one.findViewById<ItemViewGroup>(R.id.item_area).rightText = "150"
        tap(one.findViewById(R.id.btn_next))
        val step2 = wizard.supportFragmentManager.fragments.filterIsInstance<OpenShopStep2Fragment>().single()
        val two = step2.requireView()
        two.findViewById<ItemViewGroup>(R.id.item_expense).rightText = "200000"
        two.findViewById<ItemViewGroup>(R.id.item_turnover).rightText = "1500000"
        two.findViewById<ItemViewGroup>(R.id.item_deduction).rightText = "12"
        // Without an approval flow the second step refuses with a toast; the same step is
        // submitted again after chooseFlow.
        tap(two.findViewById(R.id.btn_next))
        waitFor("the missing flow refusal") { latestToast() == "请添加审批流程" }
        chooseFlow(wizard, two)
        tap(two.findViewById(R.id.btn_next))
        waitFor("the application") { wizard.isFinishing }
        assertEquals("新建成功", latestToast())
        val sent = server.requests("Apply2SetupShop").single()
        // Every parameter arrives as a string. type "1", formType "24" and property "1" were never
        // entered, so the wizard supplies them itself.
        assertEquals(listOf("5", "万象城店", "440000", "440300", "440305", "深南大道9668号", "150", "1", "24", "200000", "1500000", "1", "12", "901"),
            listOf("brand", "name", "province", "city", "district", "address", "area", "type", "formType", "expense", "turnover", "property", "deduction", "workflow").map { sent[it] })
        // The new application is listed with the approver's name and the pending status text.
        waitFor("the new application in the list") { texts(applications.findViewById(R.id.common_rv)).containsAll(listOf("万象城店", "张三", "审批中")) }
    }

    @Test
    fun openShopApplicationsListAndTheirFilter() {
        seedApp("ShopSetupApp", 701, 1, 8)
        seedApp("ShopSetupApp", 702, 2, 8, mapOf("name" to "海岸城店"))
        signIn()
        val applications = open("/App/openShopApplyList")
        val list = applications.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("both applications") { texts(list).containsAll(listOf("万象城店", "海岸城店")) }
        tap(applications.findViewById(R.id.toolbar_right_tv))
        val filter = follow() as ShopApplyFilterActivity
        tap(filter.findViewById(R.id.item_status))
        // Status row 1 reads 审批完成 and is sent as approval "2", so only application 702 remains;
        // last() skips the unfiltered first load.
        choose(1)
        assertEquals("审批完成", item(filter, R.id.item_status).rightText)
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, applications)
        waitFor("the approved one only") { texts(list).contains("海岸城店") && !texts(list).contains("万象城店") }
        assertEquals("2", server.requests("ShopSetupApps").last()["approval"])
    }

    @Test
    fun openShopApplicationIsApprovedFromTheNotificationsToDo() {
        seedApp("ShopSetupApp", 701, 1, 8)
        seedToDo(801, 24, 701, "李四的开店申请待审批")
        val details = openToDo("李四的开店申请待审批") as OpenShopApplyDetailsActivity
        waitFor("the application") { details.findViewById<TextView>(R.id.tv_shop_name).text.toString() == "万象城店" }
        assertEquals("开店申请详情", details.findViewById<TextView>(R.id.toolbar_title).text.toString())
        agree(details, "同意开店")
        // The approval names the form 701, its form type 24, the to-do event 801, reject "0" and
        // the typed comment.
        assertEquals(listOf("701", "24", "801", "0", "同意开店"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject", "comment").map { r[it] } })
        // Stored numbers come back as Long: the application and the to-do both move to status 2.
        assertEquals(2L, server.records("ShopSetupApp").single()["approval"])
        assertEquals(2L, server.records("EventFlow").single()["status"])
    }

    @Test
    fun openShopApplicationIsCancelledOrConvertedToAShop() {
        // Both applications belong to applier 7, so the signed-in user may cancel the pending 701
        // and convert the approved 702.
        seedApp("ShopSetupApp", 701, 1, 7)
        seedApp("ShopSetupApp", 702, 2, 7, mapOf("name" to "海岸城店"))
        signIn()
        val applications = open("/App/openShopApplyList")
        val list = applications.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("both applications") { list.adapter!!.itemCount == 2 }
        tap(row(list, 0))
        val pending = follow() as OpenShopApplyDetailsActivity
        waitFor("the cancel button") { pending.findViewById<View>(R.id.cancel).visibility == View.VISIBLE }
        tap(pending.findViewById(R.id.cancel))
        confirm()
        waitFor("the cancel") { pending.isFinishing }
        assertEquals("701", server.requests("RemoveShopSetupApp").single()["id"])
        waitFor("the list without it") { list.adapter!!.itemCount == 1 }

        // Once 701 is removed, row 0 holds 702. Its name carries the not-yet-converted suffix, and
        // converting opens the new-shop form prefilled from it.
        tap(row(list, 0))
        val approved = follow() as OpenShopApplyDetailsActivity
        waitFor("the convert button") { approved.findViewById<View>(R.id.switchToStore).visibility == View.VISIBLE }
        assertEquals("海岸城店(暂未转为门店)", approved.findViewById<TextView>(R.id.tv_shop_name).text.toString())
        tap(approved.findViewById(R.id.switchToStore))
        val newShop = follow() as NewShopActivity
        assertEquals("新开门店", newShop.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The region is the three district names joined, and the area shows the stored Double
        // 150.0 as "150.0".
        assertEquals(listOf("海岸城店", "示例", "市场部", "广东深圳南山", "深南大道9668号", "150.0"),
            listOf(R.id.item_shopName, R.id.item_brandCategory, R.id.item_region, R.id.item_ordinaryAddress, R.id.item_address, R.id.item_area).map { item(newShop, it).rightText })
    }

    @Test
    fun closeShopApplicationSubmitsWithItsApprovalFlow() {
        signIn()
        // This route takes the shop as an Int extra rather than the ShopEntity that open passes.
        ARouter.getInstance().build("/App/ApplyCloseShop").withInt("Shop", 11).navigation()
        val form = follow() as ApplyCloseShopActivity
        assertEquals("新建撤柜申请", form.findViewById<TextView>(R.id.toolbar_title).text.toString())
        pickToday(form, R.id.item_bgnDate)
        pickToday(form, R.id.item_dueDate)
        item(form, R.id.item_contact).rightText = "王五"
        item(form, R.id.item_contactNumber).rightText = "13900000000"
        form.findViewById<EditText>(R.id.et_mallsummary).setText("商场调整")
        chooseFlow(form, form.window.decorView)
        tap(form.findViewById(R.id.submit))
        waitFor("the application") { form.isFinishing }
        assertEquals("新建成功", latestToast())
        val sent = server.requests("Apply2CloseShop").single()
        assertEquals(listOf("11", "王五", "13900000000", "商场调整", "901"), listOf("shop", "contactor", "telephone", "mallsummary", "workflow").map { sent[it] })
        // Both dates were accepted at their defaults, so each must equal today formatted as
        // yyyy-MM-dd.
        assertEquals(List(2) { SimpleDateFormat("yyyy-MM-dd").format(Date()) }, listOf(sent["bgndate"], sent["duedate"]))
        val list = open("/App/ApplyCloseShopList").findViewById<RecyclerView>(R.id.common_rv)
        waitFor("the new application in the list") { texts(list).containsAll(listOf("一号店", "张三", "审批中")) }
    }

    @Test
    fun closeShopApplicationsListApproveAndCancel() {
        val chainShop = mapOf("name" to "一号店", "type" to 1, "area" to 120.0, "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园1号")
        // Application 711 comes from applier 8 and has to-do 811, so it is approved. Application
        // 712 belongs to applier 7 and is cancelled. The second chainShop map replaces only its
        // name.
        seedApp("ShopCloseApp", 711, 1, 8, mapOf("formType" to 27, "shop" to 11, "chainShop" to chainShop, "bgndate" to 1700000000000, "duedate" to 1700000000000))
        seedApp("ShopCloseApp", 712, 1, 7, mapOf("formType" to 27, "shop" to 12, "chainShop" to chainShop + ("name" to "二号店")))
        seedToDo(811, 27, 711, "李四的撤柜申请待审批")
        val approval = openToDo("李四的撤柜申请待审批") as CloseShopApplyDetailsActivity
        waitFor("the application") { approval.findViewById<TextView>(R.id.tv_shop_name).text.toString() == "一号店" }
        agree(approval, "同意撤柜")
        assertEquals(listOf("711", "27", "811", "0"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject").map { r[it] } })

        val applications = open("/App/ApplyCloseShopList")
        val list = applications.findViewById<RecyclerView>(R.id.common_rv)
        // 已通过 appears only after approving 711, so the list reloads the changed status.
        waitFor("both applications") { texts(list).containsAll(listOf("一号店", "二号店", "已通过")) }
        // Row 1 is application 712, the one the signed-in user may cancel.
        tap(row(list, 1))
        val mine = follow() as CloseShopApplyDetailsActivity
        waitFor("the cancel button") { mine.findViewById<View>(R.id.cancel).visibility == View.VISIBLE }
        tap(mine.findViewById(R.id.cancel))
        confirm()
        waitFor("the cancel") { mine.isFinishing }
        assertEquals("712", server.requests("RemoveShopCloseApp").single()["id"])
        waitFor("the list without it") { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun shopTasksScreenOpensWithItsThreeTabs() {
        signIn()
        val tasks = open("/App/shopTaskManage", mapOf("Shop" to shop)) as ShopTaskManageActivity
        assertEquals("任务管理", tasks.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(texts(tasks.window.decorView).containsAll(listOf("派发给我", "我派发的", "全部任务")))
        // The pager holds exactly three pages, one for each tab label checked above.
        assertEquals(3, tasks.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }
}

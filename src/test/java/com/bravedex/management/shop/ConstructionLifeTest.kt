/*
 * Exercises construction flows against the fake server from AppTestBase. Orders (Subcontract
 * records) are paused, resumed, rescheduled and cancelled, and inspection reports are written,
 * commented, edited and deleted. Completions are applied for, agreed, rejected and rated, and
 * repair orders are filtered, turned into orders, refused and approved. Seeding helpers put
 * records in the server before signIn, then screen helpers drive the UI. pick() launches each
 * picker from the captured Intent and feeds its result back by hand, and fromNotifications reaches
 * a screen through the main screen's notification list.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.view.acceptance.InspectionProjectListActivity
import com.bravedex.management.shop.view.completed.ProjectCompletedApplyActivity
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.main.NotificationHomeFragment
import com.bravedex.management.shop.view.order.ConstructionOrderDetailsActivity
import com.bravedex.management.shop.view.order.OrderManageActivity
import com.bravedex.management.shop.view.repair.ShopRepairDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat

/** Construction: order details, inspection reports, completion and repairs. */
class ConstructionLifeTest : AppTestBase() {

    /**
     * Lays the views out first so texts() reads bound rows instead of an unpopulated list.
     */
    private fun rows(list: RecyclerView): List<String> { render(list.rootView); return texts(list) }

    /**
     * Clicks entry which of the latest AlertDialog's list, passing which as both position and id.
     */
    private fun choose(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<ItemViewGroup>(id).setRightText(text)

    /**
     * Waits for the caller to request a screen, launches that screen from the captured Intent and
     * lets choose act on it. When it finishes, hands its result code and data back to caller.
     * Because next is the Intent that started the picker, the result is matched to that request;
     * the cast assumes every picker is a FragmentActivity.
     */
    private fun pick(caller: Activity, choose: (FragmentActivity) -> Unit) {
        var next: Intent? = null
        waitFor("the picker") { next = nextScreen(); next != null }
        @Suppress("UNCHECKED_CAST")
        val picker = launch(Class.forName(next!!.component!!.className) as Class<Activity>, next) as FragmentActivity
        choose(picker)
        waitFor("the pick") { picker.isFinishing }
        shadowOf(caller).receiveResult(next!!, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Selects page tab and reaches its fragment through the adapter's instantiateItem, then
     * returns its recycler_view; requireView fails if that page's view isn't created yet.
     */
    private fun tab(screen: Activity, tab: Int): RecyclerView {
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = tab
        return (pager.adapter!!.instantiateItem(pager, tab) as Fragment).requireView().findViewById(R.id.recycler_view)
    }

    /**
     * Seeds an EventFlow notice in catalog 1 with status 1, where target is the id of the record
     * it opens. formType stays 0 except for the repair approval, which passes 28 and expects it
     * back as the workflow type.
     */
    private fun notice(id: Int, type: Int, target: Int, content: String, formType: Int = 0) = server.put("EventFlow", mutableMapOf<String, Any>("id" to id,
        "catalog" to 1, "status" to 1, "type" to type, "formType" to formType, "target" to target, "content" to content))

    /**
     * Switches the main screen to its notifications, taps the notice with this content on the
     * first pager page and returns the screen the tap opens.
     */
    private fun fromNotifications(main: Activity, content: String): Activity {
        tap(main.findViewById(R.id.notification_tv))
        val home = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        tapRow({ (pager.adapter!!.instantiateItem(pager, 0) as Fragment).requireView().findViewById(R.id.notification_rv) }, content)
        return follow()
    }

    /**
     * Returns the view of the most recently added dispose dialog, which the reject and the approve
     * flows both fill in.
     */
    private fun box(screen: FragmentActivity) = screen.supportFragmentManager.fragments.filterIsInstance<DialogCommonNotificationDispose>().last().requireView()

    /**
     * Parses a day to epoch milliseconds in the default time zone, so seeded days compare equal to
     * the days the screens display when they use the same zone.
     */
    private fun day(d: String) = SimpleDateFormat("yyyy-MM-dd").parse(d).time

    /**
     * Seeds project id with seq "XM" plus the id and ACCOUNT as managerMobile, so the project
     * screen must show the signed-in account as contact.
     */
    private fun project(id: Int, vararg more: Pair<String, Any>) = server.put("Project", mutableMapOf<String, Any>("id" to id, "name" to "一号店装修",
        "seq" to "XM$id", "status" to 1, "owner" to 3, "area" to 120.0, "shop" to 11, "subcontract" to 81, "director" to 7, "manager" to 7, "managerName" to "张三",
        "managerMobile" to ACCOUNT, "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园1号", *more))

    /**
     * Seeds an order in shop 11 whose contract and project are both 91 and whose director is 7,
     * with fixed begin and due days.
     */
    private fun order(id: Int, status: Int) = server.put("Subcontract", mutableMapOf<String, Any>("id" to id, "status" to status, "name" to "一号店",
        "shop" to 11, "managerName" to "李四", "managerMobile" to "13700000000", "type" to 1, "vendor" to 21, "vendorName" to "好装公司", "modules" to "吊顶",
        "bgndate" to day("2026-03-01"), "duedate" to day("2026-03-31"), "director" to 7, "directorName" to "张三", "directorMobile" to ACCOUNT,
        "contract" to 91, "project" to 91, "summary" to "整店翻新"))

    /**
     * Compares ids as text so the match doesn't depend on the numeric type the record holds.
     */
    private fun status(id: Int) = server.records("Subcontract").single { it["id"].toString() == "$id" }["status"].toString()

    private fun details(id: Int) = launch(ConstructionOrderDetailsActivity::class.java, Intent(app, ConstructionOrderDetailsActivity::class.java).putExtra("id", id))

    /**
     * Order 81 starts at status 6 and order 82 at status 3; project 91 carries one work report and
     * one inspection for the project screen.
     */
    @Test
    fun anOrderIsPausedResumedRescheduledAndCancelledAndItsProjectShowsItsLogsAndInspections() {
        order(81, 6)
        order(82, 3)
        project(91)
        server.put("WorkReport", mutableMapOf<String, Any>("id" to 71, "contract" to 91, "name" to "张三", "summary" to "吊顶完成", "rptdate" to day("2026-03-05")))
        server.put("AcceptanceReport", mutableMapOf<String, Any>("id" to 72, "contract" to 91, "name" to "水电巡检", "acceptorName" to "张三", "acceptPlace" to "一号店", "status" to 1))
        signIn()
        var screen = details(81)
        // Looked up on each call because screen is replaced every time the details are reopened.
        val button = { screen.findViewById<android.widget.Button>(R.id.pauseOrder) }
        waitFor("the order") { shown(screen).containsAll(listOf("门店名称:一号店", "施工中", "指定供应商", "好装公司", "吊顶", "2026-03-01", "2026-03-31", "暂停订单")) }
        tap(button())
        confirm()
        waitFor("the pause") { screen.isFinishing }
        // Pausing sends stopped "1" and stores status -6, the negation of the running 6; resuming
        // below stores 6 again.
        assertEquals(listOf("81", "1", "-6"), server.requests("PauseSubcontract").single().let { listOf(it["id"], it["stopped"]) } + status(81))
        screen = details(81)
        waitFor("the paused order") { shown(screen).contains("恢复订单") }
        tap(button())
        confirm()
        waitFor("the resumption") { screen.isFinishing }
        assertEquals(listOf("81", "6"), listOf(server.requests("RestartSubcontract").single()["id"], status(81)))
        screen = details(81)
        waitFor("the running order") { shown(screen).containsAll(listOf("施工中", "暂停订单")) }

        tap(screen.findViewById(R.id.tv_change_time))
        val time = follow()
        time.findViewById<ItemViewGroup>(R.id.item_due).setRightText("2026-04-10")
        tap(time.findViewById(R.id.btn_submit))
        waitFor("the new due date") { time.isFinishing && shown(screen).contains("2026-04-10") }
        // The single SetSubcontract request keeps the original begin day and carries the new due
        // day.
        assertEquals(listOf("81", "2026-03-01", "2026-04-10"), server.requests("SetSubcontract").single().let { listOf(it["id"], it["bgn"], it["due"]) })

        tap(screen.findViewById(R.id.tv_view_contract))
        val project = follow()
        waitFor("the project") { shown(project).containsAll(listOf("一号店装修", "项目编号：XM91", "张三/$ACCOUNT")) }
        // The project screen is reached by converting the order id with one ConvertOid2Cid
        // request.
        assertEquals("81", server.requests("ConvertOid2Cid").single()["order"])
        tapRow({ project.findViewById(R.id.rv_function) }, "日志")
        val logs = follow()
        waitFor("the project's log") { shown(logs).contains("吊顶完成") }
        tapRow({ project.findViewById(R.id.rv_function) }, "巡检")
        val inspections = follow()
        waitFor("the project's inspection") { shown(inspections).containsAll(listOf("水电巡检", "一号店")) }

        // At status 3 the cancel button is shown. Cancelling goes through PauseSubcontract with
        // stopped "0" and leaves the stored status at "0".
        val other = details(82)
        waitFor("the sent order") { other.findViewById<View>(R.id.cancelOrder).visibility == View.VISIBLE }
        tap(other.findViewById(R.id.cancelOrder))
        confirm()
        waitFor("the cancellation") { other.isFinishing }
        assertEquals(listOf("82", "0"), server.requests("PauseSubcontract").last().let { listOf(it["id"], it["stopped"]) })
        assertEquals("0", status(82))
        assertTrue(latestToast() == "操作成功")
    }

    /**
     * Seeds a party-B report (pop 1) and user 8. It then writes a report with supplier, place,
     * result, cc person and photo, accepts the rectification offer, and comments on, edits and
     * deletes the report.
     */
    @Test
    fun anInspectionReportWithPhotosPlaceCcAndAFailOffersARectificationAndIsCommentedEditedAndDeleted() {
        project(91, "vendor" to 21, "vendorName" to "好装公司")
        server.put("AcceptanceReport", mutableMapOf<String, Any>("id" to 73, "contract" to 91, "project" to 91, "pop" to 1, "name" to "乙方自检", "acceptor" to 9,
            "acceptorName" to "王五", "acceptPlace" to "二楼", "status" to 1, "acceptDate" to day("2026-03-06")))
        server.put("User", mutableMapOf<String, Any>("id" to 8, "owner" to 3, "name" to "李四", "mobile" to "13700000000", "department" to 1, "status" to 1))
        signIn()
        val projects = launch(InspectionProjectListActivity::class.java)
        tapRow({ projects.findViewById(R.id.rv_project) }, "一号店装修")
        val reports = follow()
        waitFor("party B's report") { rows(tab(reports, 1)).containsAll(listOf("乙方自检", "二楼")) }
        // The two pages request pop 0 and pop 1 once each, and the party-B report must stay off
        // page 0.
        waitFor("no party A report") { server.requests("AcceptanceReports").size == 2 && rows(tab(reports, 0)).none { it == "乙方自检" } }
        assertEquals(listOf("0", "1"), server.requests("AcceptanceReports").map { it["pop"].orEmpty() }.sorted())

        ARouter.getInstance().build("/App/AcceptanceReport").withSerializable("Project", ShopProjectEntity().apply { id = 91; name = "一号店装修"; owner = 3; status = 1 }).navigation()
        val own = follow()
        tap(own.findViewById(R.id.fab_new))
        val form = follow() as FragmentActivity
        tap(form.findViewById(R.id.mSupplier))
        pick(form) { tapRow({ it.findViewById(R.id.common_rv) }, "好装公司") }
        type(form, R.id.name, "水电巡检")
        type(form, R.id.acceptanceLocation, "一号店后仓")
        form.findViewById<EditText>(R.id.summary).setText("线路老化")
        tap(form.findViewById(R.id.result))
        // Picks the second result entry; the request below carries status "2" for it, and after it
        // the screen offers a rectification.
        choose(1)
        val cc = form.findViewById<View>(R.id.pv_cc).findViewById<RecyclerView>(R.id.rv_person)
        render(cc.rootView)
        // Taps the avatar of the last row in the cc list, which opens the person picker that
        // pick() then drives.
        tap(cc.getChildAt(cc.childCount - 1).findViewById(R.id.iv_avatar))
        pick(form) { p ->
            tapRow({ p.findViewById(R.id.rv_dept_user) }, "李四")
            tap(p.findViewById(R.id.btn_define))
        }
        val photos = form.findViewById<RecyclerView>(R.id.reportphotos)
        render(photos.rootView)
        tap(photos.getChildAt(photos.childCount - 1))
        // Drops started intents until the image chooser; if none is found, first() throws.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // Returns a 64-byte file from the cache as the picked photo. The upload must create one
        // File record whose id then appears in the request's files.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "pipe.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })))
        tap(form.findViewById(R.id.submit))
        waitFor("the rectification offer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true && server.requests("NewAcceptanceReport").isNotEmpty() }
        val sent = server.requests("NewAcceptanceReport").single()
        // cc "8" is seeded user 8, process "21" is the chosen supplier's vendor, and project and
        // contract are both 91.
        assertEquals(listOf("水电巡检", "一号店后仓", "线路老化", "91", "91", "8", "2", "21", server.records("File").single()["id"].toString()),
            listOf("name", "place", "summary", "project", "contract", "cc", "status", "process", "files").map { sent[it] })
        // Accepting the offer must start NewTemporaryTaskActivity carrying the new report as the
        // "Report" extra.
        confirm()
        var task: Intent? = null
        waitFor("the rectification task") { task = nextScreen(); task != null }
        assertEquals(listOf("NewTemporaryTaskActivity", "水电巡检"), listOf(task!!.component!!.className.substringAfterLast('.'),
            (task!!.getSerializableExtra("Report") as com.bravedex.management.shop.entity.AcceptanceReportEntity).name))
        val report = server.records("AcceptanceReport").single { it["name"] == "水电巡检" }["id"].toString()

        ARouter.getInstance().build("/App/AcceptanceReport").withSerializable("Project", ShopProjectEntity().apply { id = 91; name = "一号店装修"; owner = 3; status = 1 }).navigation()
        val again = follow()
        tapRow({ tab(again, 0) }, "水电巡检")
        val details = follow() as FragmentActivity
        waitFor("the report") { shown(details).containsAll(listOf("一号店装修", "水电巡检", "张三", "一号店后仓", "线路老化")) }
        tap(details.findViewById(R.id.comment))
        val comment = details.supportFragmentManager.fragments.filterIsInstance<DialogComment>().single().requireView()
        comment.findViewById<EditText>(R.id.commentBox).setText("尽快整改")
        tap(comment.findViewById(R.id.send))
        waitFor("the comment") { rows(details.findViewById(R.id.comment_rv)).contains("尽快整改") }
        // The comment is sent once with the report's id and type "2".
        assertEquals(listOf(report, "尽快整改", "2"), server.requests("LeaveComment").single().let { listOf(it["id"], it["content"], it["type"]) })

        menu(details, "编辑")
        val edit = follow()
        type(edit, R.id.acceptanceLocation, "一号店仓库")
        tap(edit.findViewById(R.id.submit))
        waitFor("the new place") { edit.isFinishing && shown(details).contains("一号店仓库") }
        // Editing the place must not drop the attached photo.
        assertTrue("the report keeps its photo", details.findViewById<View>(R.id.file_acceptance).isShown)
        assertEquals(listOf(report, "一号店仓库"), server.requests("SetAcceptanceReport").single().let { listOf(it["id"], it["place"]) })
        menu(details, "删除")
        confirm()
        waitFor("the deletion") { details.isFinishing }
        assertEquals(report, server.requests("RemoveAcceptanceReport").single()["id"])
        assertTrue(server.records("AcceptanceReport").none { it["name"] == "水电巡检" })
    }

    /**
     * Completions 61 and 62 wait for approval through notices 801 and 802. Completion 63, at
     * status 3, already holds ratings; order 82 has none.
     */
    @Test
    fun aCompletionIsOpenedFromItsProjectAgreedOrRejectedByTheApproverAndItsRatingShown() {
        fun completion(id: Int, order: Int, status: Int, vararg more: Pair<String, Any>) = server.put("Completion", mutableMapOf<String, Any>("id" to id, "order" to order,
            "status" to status, "name" to "示例公司", "ownerName" to "好装公司", "director" to 7, "directorName" to "张三", "managerName" to "王五",
            "applyDate" to day("2026-04-01"), "summary" to "已按图完工", *more))
        completion(61, 81, 2)
        completion(62, 83, 2)
        completion(63, 84, 3, "rating1" to 4, "rating2" to 5, "rating3" to 3, "comment" to "做得不错")
        notice(801, 34, 61, "好装公司申请竣工")
        notice(802, 34, 62, "好装公司再次申请竣工")
        val main = signIn()
        fun apply(order: Int) = launch(ProjectCompletedApplyActivity::class.java, Intent(app, ProjectCompletedApplyActivity::class.java)
            .putExtra("bean", ShopProjectEntity().apply { id = 91; subcontract = order }))
        // Without a completion the screen shows its li_content form. For order 81 it forwards to
        // the completion details and finishes.
        val none = apply(82)
        waitFor("the empty application") { none.findViewById<View>(R.id.li_content).visibility == View.VISIBLE }
        val applied = apply(81)
        val shown = follow()
        waitFor("the application") { applied.isFinishing && shown(shown).containsAll(listOf("示例公司", "好装公司", "张三", "王五", "2026-04-01", "已按图完工", "已申请")) }
        // The applicant's view must not show the approver's buttons.
        assertTrue(shown.findViewById<View>(R.id.dispatchOperation).visibility != View.VISIBLE)

        val agree = fromNotifications(main, "好装公司申请竣工") as FragmentActivity
        waitFor("the approver's buttons") { agree.findViewById<View>(R.id.dispatchOperation).isShown }
        tap(agree.findViewById(R.id.tv_agree))
        confirm()
        waitFor("the rating offer") { (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)?.text.toString() == "是否立即评价？" }
        // AcceptCompletion carries the completion id and the notice id as event.
        assertEquals(listOf("61", "801"), server.requests("AcceptCompletion").first().let { listOf(it["id"], it["event"]) })
        waitFor("passed") { shown(agree).containsAll(listOf(app.getString(R.string.passed), "去评价")) }
        confirm()
        val review = follow()
        review.findViewById<RatingBar>(R.id.rating_quality).rating = 4f
        review.findViewById<RatingBar>(R.id.rating_attitude).rating = 2f
        // Star values map to words: 4 shows one word, 2 another, and 63's 4, 5 and 3 show three
        // more at the end.
        assertEquals(listOf("好", "差"), listOf(R.id.tv_quality, R.id.tv_attitude).map { review.findViewById<android.widget.TextView>(it).text.toString() })
        tap(review.findViewById(R.id.btn_submit))
        assertEquals("请输入评价", latestToast())
        review.findViewById<EditText>(R.id.et_summary).setText("按时完工")
        tap(review.findViewById(R.id.btn_submit))
        confirm()
        waitFor("the rating sent") { review.isFinishing }
        // The attitude bar is sent as rating3, while rating2, untouched here, goes as "0".
        assertEquals(listOf("61", "4", "0", "2", "按时完工"), server.requests("AcceptCompletion").last().let { r -> listOf("id", "rating1", "rating2", "rating3", "comment").map { r[it] } })
        waitFor("the rating link") { shown(agree).contains("查看评价") }

        val reject = fromNotifications(main, "好装公司再次申请竣工") as FragmentActivity
        waitFor("the approver's buttons") { reject.findViewById<View>(R.id.dispatchOperation).isShown }
        tap(reject.findViewById(R.id.tv_reject))
        // Rejecting fills the dispose dialog's content and confirms with its own tv_reject, and
        // the reason is sent with the id and event.
        box(reject).findViewById<EditText>(R.id.content).setText("地面未清理")
        tap(box(reject).findViewById(R.id.tv_reject))
        waitFor("rejected") { shown(reject).containsAll(listOf("被驳回", "地面未清理")) }
        assertEquals(listOf("62", "802", "地面未清理"), server.requests("RejectCompletion").single().let { listOf(it["id"], it["event"], it["reason"]) })

        val rated = apply(84)
        val ratedDetails = follow()
        waitFor("the rating link") { shown(ratedDetails).contains("查看评价") }
        tap(ratedDetails.findViewById(R.id.toolbar_right_tv))
        waitFor("the rating") { shown(follow()).containsAll(listOf("做得不错", "好", "非常好", "一般")) }
    }

    /**
     * Repair 41 is unprocessed, 42 has type 3 and status 4, 43 has status 2 and agent 3, and 44
     * awaits approval through notice 803 with form type 28.
     */
    @Test
    fun repairsAreListedFilteredMadeIntoAnOrderOrRefusedAndApprovedFromTheirToDo() {
        fun repair(id: Int, status: Int, vararg more: Pair<String, Any>) = server.put("ServiceOrder", mutableMapOf<String, Any>("id" to id, "seq" to "WX$id",
            "status" to status, "approval" to 2, "type" to 2, "category" to 1, "categoryName" to "筒灯", "name" to "一号店", "shop" to 11, "brand" to 5, "brandName" to "示例",
            "applierName" to "李四", "applierMobile" to "13700000000", "applyDate" to day("2026-03-02"), "summary" to "筒灯不亮", "agent" to 0,
            "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园1号", "files" to listOf<Any>(), *more))
        repair(41, 1)
        repair(42, 4, "type" to 3, "categoryName" to "空调")
        repair(43, 2, "categoryName" to "灯箱", "agent" to 3)
        repair(44, 1, "approval" to 1, "categoryName" to "货架")
        notice(803, 16, 44, "李四的货架维修待审批", 28)
        val main = signIn()
        tap(launch(OrderManageActivity::class.java).findViewById(R.id.item_storeRepair))
        val repairs = follow()
        val list = { repairs.findViewById<RecyclerView>(R.id.common_rv) }
        // The to-do list must hold 41 and 44 but not 42.
        waitFor("the to-do repairs") { rows(list()).containsAll(listOf("WX41", "WX44")) && rows(list()).none { it == "WX42" } }
        // Each round reopens the filter screen through pick(): status entry 1 must leave 42 and
        // 43, and entry 2 only 43.
        for ((which, expected) in listOf(1 to listOf("WX42", "WX43"), 2 to listOf("WX43"))) {
            tap(repairs.findViewById(R.id.toolbar_right_tv))
            pick(repairs) { f ->
                tap(f.findViewById(R.id.item_status))
                choose(which)
                tap(f.findViewById(R.id.btn_submit))
            }
            waitFor("the repairs of filter $which") { rows(list()).filter { it.startsWith("WX") } == expected }
        }
        tap(repairs.findViewById(R.id.toolbar_right_tv))
        pick(repairs) { f ->
            tap(f.findViewById(R.id.item_status))
            choose(1)
            tap(f.findViewById(R.id.item_maintenance_category))
            choose(1)
            tap(f.findViewById(R.id.btn_submit))
        }
        // Status entry 1 plus category entry 1 leaves only 42, the type-3 repair, and the last
        // ServiceOrders request carries type "3".
        waitFor("the appliance repairs") { rows(list()).filter { it.startsWith("WX") } == listOf("WX42") }
        // The list must have requested each of the three repair sources at least once.
        assertTrue(listOf("TodoServiceOrders", "ServiceOrders", "TransferedServiceOrders").all { server.requests(it).isNotEmpty() })
        assertEquals("3", server.requests("ServiceOrders").last()["type"])

        val details = launch(ShopRepairDetailsActivity::class.java, Intent(app, ShopRepairDetailsActivity::class.java).putExtra("id", 41))
        waitFor("the repair") { shown(details).containsAll(listOf("灯具照明-筒灯", "李四", "一号店", "示例", "筒灯不亮", "维修进度： 未处理", "WX41")) }
        tap(details.findViewById(R.id.btn_switch_to_order))
        val order = follow()
        // The switch hands the new order an OrderedTaskEntity whose serviceOrder is the repair id,
        // while the details stay open for the refusal.
        assertEquals(41, (order.intent.getSerializableExtra("bean") as com.bravedex.management.shop.entity.OrderedTaskEntity).serviceOrder)
        tap(details.findViewById(R.id.btn_reject))
        box(details).findViewById<EditText>(R.id.content).setText("不在保修期")
        tap(box(details).findViewById(R.id.tv_reject))
        waitFor("the repair refused") { details.isFinishing }
        assertEquals("已驳回", latestToast())
        // Refusing stores status 3 and the typed reason on repair 41.
        assertEquals(listOf("3", "不在保修期"), server.records("ServiceOrder").single { it["id"].toString() == "41" }.let { listOf(it["status"].toString(), it["reason"]) })

        val todo = fromNotifications(main, "李四的货架维修待审批") as FragmentActivity
        waitFor("the repair to approve") { shown(todo).containsAll(listOf("灯具照明-货架", "WX44", "筒灯不亮")) }
        tap(todo.findViewById(R.id.tv_agree))
        box(todo).findViewById<EditText>(R.id.content).setText("同意维修")
        tap(box(todo).findViewById(R.id.tv_reject))
        waitFor("the approval") { todo.isFinishing }
        // The approval goes as one ApproveWorkflow request: form is the repair id, type the
        // notice's form type 28, event the notice id, and reject "0". The stored approval becomes
        // 2.
        assertEquals(listOf("44", "28", "803", "0", "同意维修"), server.requests("ApproveWorkflow").single().let { r -> listOf("form", "type", "event", "reject", "comment").map { r[it] } })
        assertEquals(2L, server.records("ServiceOrder").single { it["id"] == 44 }["approval"])
    }
}

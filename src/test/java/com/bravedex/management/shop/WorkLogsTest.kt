/*
 * Robolectric tests that drive the work-log screens and the shop work-report screens against the
 * test server. Each test seeds records with server.put, signs in and launches a screen. It then
 * works the screen through its views and checks both what the screen shows and the requests the
 * server recorded. The helpers give a pager tab's list (tab) and a laid-out list row (row), and
 * hand a picker's result back to the screen that started it (returnResult); pickProject chains
 * them to set the project filter. Screens opened by a tap are fetched with follow(), and
 * asynchronous answers are awaited with waitFor instead of being assumed.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.log.LogDetailsActivity
import com.bravedex.management.shop.view.log.LogsActivity
import com.bravedex.management.shop.view.log.NewLogActivity
import com.bravedex.management.shop.view.project.SearchObjectActivity
import com.bravedex.management.shop.view.select.SelectUser2Activity
import com.bravedex.management.shop.view.work_report.WorkReportActivity
import com.bravedex.management.shop.view.work_report.WorkReportDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The work logs (lists, like, filters, writing, details) and the shops' work reports. */
class WorkLogsTest : AppTestBase() {

    /**
     * Seeds one log by account 7 on project 21, with no task, no files, zero likes and isLiker 0.
     * The like test relies on those zeros to see the count go from 0 to 1.
     */
    private fun seedLog(id: Int, summary: String) = server.put("WorkReport", mutableMapOf<String, Any>("id" to id, "account" to 7,
        "name" to "张三", "summary" to summary, "rptdate" to 1700000000000, "contract" to 21, "contractName" to "万象城项目",
        "task" to 0, "taskName" to "", "expectation" to 0, "extprops" to "", "files" to listOf<Any>(),
        "likes" to 0, "forwards" to 0, "isLiker" to 0, "comments" to 0))

    /**
     * Project 21 is the same id that seedLog's contract uses and that the filter tests expect as
     * the "21" request parameter.
     */
    private fun seedProject() = server.put("Project", mutableMapOf<String, Any>("id" to 21, "name" to "万象城项目", "owner" to 3, "status" to 1))

    private fun tab(logs: Activity, index: Int): RecyclerView {
        val pager = logs.findViewById<ViewPager>(R.id.view_pager)
        // The pager adapter's instantiateItem gives the fragment for that page. requireView
        // throws, instead of returning null, if that fragment has no view yet.
        return (pager.adapter!!.instantiateItem(pager, index) as Fragment).requireView().findViewById(R.id.recycler_view)
    }

    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        // findViewHolderForAdapterPosition returns null for a position with no bound view holder,
        // and the !! turns that into an immediate failure instead of a later NullPointerException
        // on a view.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The picker's result, handed back to the screen that started it. */
    private fun returnResult(picker: Activity, caller: Activity) {
        // The picker must already have set its result and finished. Otherwise there is no result
        // to deliver.
        assertTrue(picker.isFinishing)
        // Robolectric's receiveResult finds the request code that the caller used when it started
        // this intent, so the picker's own starting intent has to be passed as the key.
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun pickProject(logs: Activity) {
        tap(logs.findViewById(R.id.et_search))
        val search = follow() as SearchObjectActivity
        waitFor("the projects") { texts(search.window.decorView).contains("万象城项目") }
        // Taps position 0. This is the one project that seedProject stores, and the callers seed
        // no other.
        tap(row(search.findViewById(R.id.rv)))
        returnResult(search, logs)
    }

    @Test
    fun aProjectSearchShowsOnlyTheLatestKeysProjects() {
        seedProject()
        server.put("Project", mutableMapOf<String, Any>("id" to 22, "name" to "万达项目", "owner" to 3, "status" to 1))
        signIn()
        val search = launch(SearchObjectActivity::class.java)
        val names = { texts(search.findViewById<RecyclerView>(R.id.rv)) }
        waitFor("the projects") { names().containsAll(listOf("万象城项目", "万达项目")) }
        // Requests already made for the initial list are counted first, so the later check counts
        // only the two typed keys.
        val asked = server.requests("Projects").size
        search.findViewById<EditText>(R.id.search).setText("万")
        search.findViewById<EditText>(R.id.search).setText("万达")
        // The first key matches both projects and the second matches only one. Both answers must
        // arrive before the final check.
        waitFor("both searches answered") { server.requests("Projects").size == asked + 2 && "万达项目" in names() }
        // The pause gives a late answer for the first key time to land, so that if it overwrote
        // the list, the next check would see two names instead of one.
        Thread.sleep(500)
        waitFor("the last key's projects") { names() == listOf("万达项目") }
    }

    @Test
    fun logsListOnBothTabsAndALikeIsSent() {
        seedLog(501, "巡店完成")
        signIn()
        val logs = launch(LogsActivity::class.java)
        waitFor("both tabs") { (0..1).all { texts(tab(logs, it)).contains("巡店完成") } }
        // Each tab sends its own list request, one with pop 0 and one with pop 1. They are sorted
        // because the tabs may ask in either order.
        assertEquals(listOf("0", "1"), server.requests("WorkReports").map { it["pop"]!! }.sorted())
        tap(row(tab(logs, 0)).findViewById(R.id.txt_like_num))
        waitFor("the like") { server.requests("LikeWorkReport").isNotEmpty() }
        // Liking log 501 sends its id and type 1.
        assertEquals(listOf("501", "1"), server.requests("LikeWorkReport").single().let { listOf(it["id"], it["type"]) })
        // The seeded count of 0 has to read 1 after the like.
        assertEquals("1", row(tab(logs, 0)).findViewById<TextView>(R.id.txt_like_num).text.toString())
    }

    @Test
    fun filtersByProjectAndPersonGoWithTheListRequest() {
        seedProject()
        signIn()
        val logs = launch(LogsActivity::class.java)
        pickProject(logs)
        // Expects two requests that carry contract 21, the same number as the two tabs that load
        // lists.
        waitFor("the project filter") { server.requests("WorkReports").count { it["contract"] == "21" } == 2 }
        assertEquals("万象城项目", logs.findViewById<TextView>(R.id.et_search).text.toString())

        tap(logs.findViewById(R.id.toolbar_right_tv))
        val people = follow() as SelectUser2Activity
        val list = people.findViewById<RecyclerView>(R.id.rv_dept_user)
        waitFor("the people") { list.adapter!!.itemCount > 0 }
        tap(row(list))
        returnResult(people, logs)
        // The person filter is sent together with the project filter chosen before it, so a single
        // request must carry both contract 21 and account 7.
        waitFor("the person filter") { server.requests("WorkReports").any { it["contract"] == "21" && it["account"] == "7" } }
        assertEquals("张三", logs.findViewById<TextView>(R.id.toolbar_right_tv).text.toString())
    }

    @Test
    fun writeALogWithTypePhotoAndLocationAndTheListShowsIt() {
        seedProject()
        val gps = Location(LocationManager.GPS_PROVIDER).apply { longitude = 113.9; latitude = 22.5; time = System.currentTimeMillis() }
        // This last-known GPS fix is what the new log later sends as coordinate "113.9,22.5",
        // longitude first.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        signIn()
        val logs = launch(LogsActivity::class.java)
        pickProject(logs)
        logs.findViewById<ViewPager>(R.id.view_pager).apply { currentItem = 1; currentItem = 0 }
        tap(logs.findViewById(R.id.fab_new))
        val newLog = follow() as NewLogActivity

        tap(newLog.findViewById(R.id.logType))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("项目日志", newLog.findViewById<ItemViewGroup>(R.id.logType).rightText)
        tap(newLog.findViewById(R.id.submit))
        // Submitting with no content must be refused with a toast and must send nothing.
        waitFor("the empty-content refusal") { latestToast() == "请填写内容" }
        assertTrue(server.requests("WriteWorkReport").isEmpty())

        newLog.findViewById<EditText>(R.id.content).setText("完成吊顶")
        tap(row(newLog.findViewById(R.id.rv_imgs)))
        // Drains the started activities until the photo chooser is found. If none was started, the
        // sequence ends at null and first() throws.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        // A 64-byte file in the cache directory serves as the picked photo.
        val photo = File(app.cacheDir, "site.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The result is delivered against the chooser intent, so the screen sees it under the
        // request code that it used for that chooser.
        shadowOf(newLog).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tap(newLog.findViewById(R.id.submit))
        waitFor("the written log") { newLog.isFinishing }
        val sent = server.requests("WriteWorkReport").single()
        assertEquals(1, server.requests("Upload").size)
        // The log's files parameter must be the id of the single File record that the one upload
        // created.
        assertEquals(server.records("File").single()["id"].toString(), sent["files"])
        assertEquals(listOf("完成吊顶", "21", "113.9,22.5"), listOf(sent["content"], sent["contract"], sent["coordinate"]))
        assertFalse("a project log names no task", "task" in sent)
        waitFor("the new log in the list") { texts(tab(logs, 0)).contains("完成吊顶") }
    }

    @Test
    fun logDetailsCommentDeleteCommentForwardAndRecall() {
        seedLog(501, "巡店完成")
        signIn()
        val logs = launch(LogsActivity::class.java)
        waitFor("the list") { texts(tab(logs, 0)).contains("巡店完成") }
        tap(row(tab(logs, 0)))
        val details = follow() as LogDetailsActivity
        waitFor("the log") { details.findViewById<TextView>(R.id.tv_content).text.toString() == "巡店完成" }

        tap(details.findViewById(R.id.comment))
        // The comment box is a DialogComment fragment. single() fails if none or more than one is
        // showing.
        val box = details.supportFragmentManager.fragments.filterIsInstance<DialogComment>().single().requireView()
        box.findViewById<EditText>(R.id.commentBox).setText("做得好")
        tap(box.findViewById(R.id.send))
        val comments = details.findViewById<RecyclerView>(R.id.comment_rv)
        waitFor("the comment") { texts(comments).contains("做得好") }
        assertEquals("评论(1)", details.findViewById<TextView>(R.id.comment_title).text.toString())
        // A comment on log 501 sends receiver 0 along with its text.
        assertEquals(listOf("501", "0", "做得好"), server.requests("LeaveComment").single().let { listOf(it["id"], it["receiver"], it["content"]) })

        // The id is read from the stored record while the comment still exists, because the
        // removal request must name it.
        val commentId = server.records("Comment").single()["id"].toString()
        tap(row(comments).findViewById(R.id.deleteComment))
        confirm()
        waitFor("the comment gone") { details.findViewById<TextView>(R.id.comment_title).text.toString() == "评论(0)" }
        // Removal names both the log (as workreport) and the comment's id.
        assertEquals(listOf("501", commentId), server.requests("RemoveComment").single().let { listOf(it["workreport"], it["id"]) })

        tap(details.findViewById(R.id.forward))
        waitFor("the forward") { server.requests("ForwardWorkReport").isNotEmpty() }
        assertEquals("501", server.requests("ForwardWorkReport").single()["id"])

        // The toolbar icon recalls the log after a confirmation. The details screen then closes,
        // and the list it came from must drop the log.
        tap(details.findViewById(R.id.toolbar_right_iv))
        confirm()
        waitFor("the recall") { details.isFinishing }
        assertEquals("删除成功", latestToast())
        assertEquals("501", server.requests("RecallWorkReport").single()["id"])
        waitFor("the list without it") { !texts(tab(logs, 0)).contains("巡店完成") }
    }

    @Test
    fun shopWorkReportsListAndATapOpensTheReport() {
        server.put("WorkReport", mutableMapOf<String, Any>("id" to 601, "type" to 1, "zone" to 0, "reporter" to 7, "reporterName" to "李四",
            "headurl" to "", "rptdate" to 1700000000000, "name" to "一号店", "summary" to "陈列已更新", "files" to listOf<Any>(),
            "articleTitle" to "春季海报", "articleSeq" to "A-01"))
        signIn()
        val reports = launch(WorkReportActivity::class.java)
        val list = reports.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("the reports") { texts(list).containsAll(listOf("李四", "一号店", "陈列已更新")) }
        // The shop report list asks with type 1.
        assertEquals("1", server.requests("WorkReportsByShop").single()["type"])
        tap(row(list))
        val report = follow() as WorkReportDetailsActivity
        waitFor("the report") { report.findViewById<TextView>(R.id.tvContent).text.toString() == "陈列已更新" }
        assertTrue(texts(report.window.decorView).containsAll(listOf("李四", "一号店", "春季海报", "A-01")))
        // The details screen asks for the report by its id, 601, and this request must be made
        // exactly once.
        assertEquals("601", server.requests("WorkReportByShop").single()["id"])
    }
}

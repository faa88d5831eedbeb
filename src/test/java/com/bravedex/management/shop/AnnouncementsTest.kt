/*
 * Robolectric tests that seed records on the test server, sign in, and drive the announcement and
 * display screens by tapping views. They check what the lists and details show and which
 * parameters the sent requests carry. The helpers here handle list rows, pager pages, passing a
 * filter result back, and opening an item's details. launch, tap, follow, waitFor, texts, started,
 * confirm, signIn and server come from AppTestBase. Each test waits on visible text because
 * screens fill in after requests return.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.article.ArticleReceiptsActivity
import com.bravedex.management.shop.view.article.ArticlesActivity
import com.bravedex.management.shop.view.article.ArticlesFilterActivity
import com.bravedex.management.shop.view.article.DisplayManagementActivity
import com.bravedex.management.shop.view.article.DisplayShopListActivity
import com.bravedex.management.shop.view.article.DisplayShopListFilterActivity
import com.bravedex.management.shop.view.article.SalesOrCaseArticleDetailActivity
import com.bravedex.management.shop.view.article.ShopArticlesActivity
import com.bravedex.management.shop.view.shop.ReturnReceiptDetailsActivity
import com.bravedex.management.shop.view.shop.ShopDisplayManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.bravedex.management.shop.view.shop.DisplayManagementActivity as ShopHelperActivity

/** Announcements (lists, filter, details, deletion, receipts, reminders) and the display hubs. */
class AnnouncementsTest : AppTestBase() {

    /**
     * Seeds an Article record. In these tests type 1 appears in the sales list and type 2 in the
     * display list; report defaults to 0.
     */
    private fun seedArticle(id: Int, type: Int, name: String, report: Int = 0) = server.put("Article", mutableMapOf<String, Any>(
        "id" to id, "type" to type, "name" to name, "content" to "${name}的要求", "seq" to "GG-$id",
        "brandName" to "品牌甲", "zoneName" to "华南", "applierName" to "张三", "applyDate" to 1700000000000, "approval" to 2, "title" to name,
        "report" to report, "files" to listOf<Any>()))

    /**
     * Seeds one receipt from shop 11 for article 603; shop 12 gets none, which the receipt and
     * shop tests rely on.
     */
    private fun seedReceipt() = server.put("WorkReport", mutableMapOf<String, Any>("id" to 701, "article" to 603, "shop" to 11,
        "shopName" to "一号店", "reporterName" to "李四", "rptdate" to 1700000000000, "name" to "橱窗已布置", "summary" to "按要求完成",
        "files" to listOf<Any>(), "articleTitle" to "橱窗陈列", "articleSeq" to "GG-603"))

    /**
     * Renders the root first so the RecyclerView lays out and the holder exists; the !! fails the
     * test if that row isn't there.
     */
    private fun row(list: RecyclerView, position: Int = 0): View {
        render(list.rootView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Moves the pager to the page, takes that page's fragment from the adapter, and finds its list
     * under common_rv.
     */
    private fun tab(screen: Activity, pagerId: Int, index: Int): RecyclerView {
        val pager = screen.findViewById<ViewPager>(pagerId)
        pager.currentItem = index
        return (pager.adapter!!.instantiateItem(pager, index) as Fragment).requireView().findViewById(R.id.common_rv)
    }

    /**
     * Under Robolectric a finished activity's result isn't delivered by itself, so it is passed to
     * the caller with receiveResult. Checking isFinishing first proves the picker closed after
     * setting its result.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Reaches the display announcement list through the hub's button, the way a user would.
     */
    private fun displayAnnouncements(): ArticlesActivity {
        tap(launch(DisplayManagementActivity::class.java).findViewById(R.id.tv_display_announcement))
        return follow() as ArticlesActivity
    }

    /**
     * Waits for the name before tapping because the list fills in later. It then waits for the
     * details title to match, so later checks see loaded data.
     */
    private fun openFirst(list: RecyclerView, name: String): SalesOrCaseArticleDetailActivity {
        waitFor("the announcement $name") { texts(list).contains(name) }
        tap(row(list))
        val details = follow() as SalesOrCaseArticleDetailActivity
        waitFor("the details") { details.findViewById<TextView>(R.id.tv_title).text.toString() == name }
        return details
    }

    private fun title(screen: Activity) = screen.findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun salesAnnouncementsListSearchAndFilter() {
        // Two type-1 items and one type-2 item are seeded, so the sales list must leave out item
        // 603.
        seedArticle(601, 1, "春季促销"); seedArticle(602, 1, "会员节日"); seedArticle(603, 2, "橱窗陈列")
        signIn()
        val sales = launch(ArticlesActivity::class.java, Intent(app, ArticlesActivity::class.java).putExtra("type", 1))
        val list = sales.findViewById<RecyclerView>(R.id.common_rv)
        waitFor("the sales announcements") { texts(list).containsAll(listOf("春季促销", "会员节日")) }
        assertFalse(texts(list).contains("橱窗陈列"))
        assertEquals("销售公告", title(sales))

        // This list filters as the text changes; no search button is tapped.
        sales.findViewById<EditText>(R.id.et_search).setText("节日")
        waitFor("the search") { texts(list).contains("会员节日") && !texts(list).contains("春季促销") }
        // Tapping R.id.all brings both sales items back after the search.
        tap(sales.findViewById(R.id.all))
        waitFor("all again") { texts(list).containsAll(listOf("春季促销", "会员节日")) }

        tap(sales.findViewById(R.id.toolbar_right_tv))
        val filter = follow() as ArticlesFilterActivity
        assertEquals("筛选", title(filter))
        // Counts requests before submitting, so the wait below sees a new request caused by the
        // filter.
        val sent = server.requests("Articles").size
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, sales)
        waitFor("the list under the filter") { server.requests("Articles").size > sent }
        // An untouched filter sends brand and zone -1, offset 0, and this list's type 1.
        assertEquals(listOf("-1", "-1", "0", "1"), server.requests("Articles").last().let { listOf(it["brand"], it["zone"], it["offset"], it["type"]) })
    }

    @Test
    fun announcementDetailsAndAnAnnouncementAdminDeletesIt() {
        // Replaces the only seeded user with one holding roles 1, 2 and 5 before sign-in, so the
        // session carries those roles.
        server.put("User", server.records("User").single().apply { put("role", listOf(1, 2, 5)) })
        seedArticle(603, 2, "橱窗陈列")
        signIn()
        val announcements = displayAnnouncements()
        assertEquals("陈列公告", title(announcements))
        val list = announcements.findViewById<RecyclerView>(R.id.common_rv)
        val details = openFirst(list, "橱窗陈列")
        assertTrue(texts(details.window.decorView).containsAll(listOf("张三", "发布范围：品牌甲华南", "橱窗陈列的要求")))
        // Expected hidden for this announcement, which was seeded with report 0.
        assertEquals(View.GONE, details.findViewById<View>(R.id.needToReply).visibility)

        tap(details.findViewById(R.id.toolbar_right_iv))
        // The deletion runs after the confirmation dialog is answered.
        confirm()
        waitFor("the deletion") { latestToast() == "删除成功" }
        assertEquals("603", server.requests("RemoveArticle").single()["id"])
        // The earlier list is checked again to prove it refreshed after the deletion.
        waitFor("the emptied list") { !texts(list).contains("橱窗陈列") }
    }

    @Test
    fun receiptsListReportedAndUnreportedShopsAndRemindOne() {
        seedArticle(603, 2, "橱窗陈列", report = 1)
        seedReceipt()
        signIn()
        val details = openFirst(displayAnnouncements().findViewById(R.id.common_rv), "橱窗陈列")
        // Opened from the general list, the details hide the single-receipt entry and offer the
        // receipts list; the shop path in the next test is the reverse.
        assertEquals(View.GONE, details.findViewById<View>(R.id.viewReport).visibility)
        tap(details.findViewById(R.id.viewReports))
        val receipts = follow() as ArticleReceiptsActivity

        // Page 0 lists shops that reported and page 1 those that didn't; each wait re-reads the
        // page until its data arrives.
        waitFor("the reported shop") { texts(tab(receipts, R.id.view_pager, 0)).containsAll(listOf("一号店", "已提交")) }
        waitFor("the unreported shop") { texts(tab(receipts, R.id.view_pager, 1)).contains("二号店") }
        assertFalse(texts(tab(receipts, R.id.view_pager, 1)).contains("一号店"))
        tap(row(tab(receipts, R.id.view_pager, 1)).findViewById(R.id.tv_urge))
        waitFor("the reminder") { latestToast() == "已发出提醒" }
        // The reminder goes to shop 12, the unreported one, for article 603.
        assertEquals(listOf("603", "12", "二号店"), server.requests("PleaseReply").single().let { listOf(it["article"], it["shop"], it["name"]) })

        tap(row(tab(receipts, R.id.view_pager, 0)))
        val receipt = follow() as ReturnReceiptDetailsActivity
        waitFor("the receipt") { receipt.findViewById<TextView>(R.id.tv_submit_status).text.toString() == "已提交" }
        assertTrue(texts(receipt.window.decorView).containsAll(listOf("橱窗陈列", "李四", "橱窗已布置", "按要求完成")))
        // Opening a receipt fetches it by shop and article.
        assertEquals(listOf("11", "603"), server.requests("WorkReportByShop").last().let { listOf(it["shop"], it["article"]) })
    }

    @Test
    fun aShopsDisplayAnnouncementsAndItsReturnReceipt() {
        seedArticle(603, 2, "橱窗陈列", report = 1)
        seedReceipt()
        signIn()
        // The hub gets a ShopEntity under "Shop", so it opens for shop 12.
        val hub = launch(ShopDisplayManagementActivity::class.java, Intent(app, ShopDisplayManagementActivity::class.java)
            .putExtra("Shop", ShopEntity(12, "二号店", 80.0, 0)))
        assertEquals("陈列管理", title(hub))
        // This hub shows no display-task entry.
        assertTrue("陈列任务" !in shown(hub))
        tap(hub.findViewById(R.id.tv_display_announcement))
        val shopArticles = follow() as ShopArticlesActivity
        val details = openFirst(shopArticles.findViewById(R.id.common_rv), "橱窗陈列")
        // The shop's list is requested for shop 12 and type 2.
        assertEquals(listOf("12", "2"), server.requests("ShopArticles").last().let { listOf(it["shop"], it["type"]) })
        assertEquals(View.GONE, details.findViewById<View>(R.id.viewReports).visibility)
        tap(details.findViewById(R.id.viewReport))
        val none = follow() as ReturnReceiptDetailsActivity
        // Shop 12 has no receipt, so the details show the empty message.
        waitFor("no receipt yet") { none.findViewById<TextView>(R.id.empty_content).text.toString() == "当前并未收到回执哦～" }
        assertEquals("12", server.requests("WorkReportByShop").last()["shop"])

        // The aliased helper activity, opened for shop 11, which has the seeded receipt.
        val helper = launch(ShopHelperActivity::class.java, Intent(app, ShopHelperActivity::class.java)
            .putExtra("Shop", ShopEntity(11, "一号店", 120.0, 0)))
        val own = openFirst(helper.findViewById(R.id.rv_display), "橱窗陈列")
        // From the helper, the list is requested with report -1.
        assertEquals("-1", server.requests("ShopArticles").last()["report"])
        tap(own.findViewById(R.id.viewReport))
        val receipt = follow() as ReturnReceiptDetailsActivity
        waitFor("the shop's receipt") { texts(receipt.window.decorView).containsAll(listOf("橱窗已布置", "按要求完成")) }
        assertEquals(listOf("11", "603"), server.requests("WorkReportByShop").last().let { listOf(it["shop"], it["article"]) })
        tap(helper.findViewById(R.id.tv_more))
        // The More button starts a screen with type 2 and the shop's id 11 as int extras.
        assertEquals(listOf(2, 11), started().let { listOf(it.getIntExtra("type", 0), it.getIntExtra("Shop", 0)) })
    }

    @Test
    fun displayHubAndTheShopInspectionListWithSearchAndFilter() {
        // Two patrol records: shop 11 on account 7 with 3 reports, and shop 12 on account 9 with
        // none.
        server.put("PatrolReporting", mutableMapOf<String, Any>("id" to 801, "shop" to 11, "name" to "一号店", "brand" to 31,
            "brandName" to "品牌甲", "reports" to 3, "tasks" to 1, "lastDate" to 1700000000000, "account" to 7))
        server.put("PatrolReporting", mutableMapOf<String, Any>("id" to 802, "shop" to 12, "name" to "二号店", "brand" to 32,
            "brandName" to "品牌乙", "reports" to 0, "tasks" to 0, "lastDate" to 1700000000000, "account" to 9))
        signIn()
        val hub = launch(DisplayManagementActivity::class.java)
        assertEquals("陈列管理", title(hub))
        tap(hub.findViewById(R.id.tv_display_announcement))
        // The hub's announcement button starts the list with type 2.
        assertEquals(2, started().getIntExtra("type", 0))

        tap(hub.findViewById(R.id.tv_exhibition_inspection))
        val shops = follow() as DisplayShopListActivity
        waitFor("all shops") { texts(tab(shops, R.id.mViewPager, 0)).containsAll(listOf("一号店(品牌甲)", "二号店(品牌乙)", "巡店次数：3次")) }
        // Page 1 shows only the signed-in account's shops, so shop 12 on account 9 must be absent;
        // the request check below ties the user to account 7.
        waitFor("my shops") { texts(tab(shops, R.id.mViewPager, 1)).contains("一号店(品牌甲)") }
        assertFalse(texts(tab(shops, R.id.mViewPager, 1)).contains("二号店(品牌乙)"))
        assertTrue(server.requests("PatrolReportings").any { it["account"] == "7" })

        shops.findViewById<EditText>(R.id.et_search).setText("二号")
        tap(shops.findViewById(R.id.tv_search))
        // Here the search runs from the button, and only page 0 is checked.
        waitFor("the search") { texts(tab(shops, R.id.mViewPager, 0)).let { "二号店(品牌乙)" in it && "一号店(品牌甲)" !in it } }
        tap(shops.findViewById(R.id.toolbar_right_tv))
        val filter = follow() as DisplayShopListFilterActivity
        assertEquals("筛选", title(filter))
        val sent = server.requests("PatrolReportings").size
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, shops)
        // Submitting the filter must send at least two new requests, as both lists reload.
        waitFor("the lists under the filter") { server.requests("PatrolReportings").size >= sent + 2 }
        // The filter keeps the searched name and sends brand and zone 0, unlike the announcement
        // filter's -1.
        assertEquals(listOf("0", "0", "二号"), server.requests("PatrolReportings").last().let { listOf(it["brand"], it["zone"], it["name"]) })
        tap(row(tab(shops, R.id.mViewPager, 0)))
        // Tapping the first row starts a screen with its ShopId; after the search that row is shop
        // 12.
        assertEquals(12, started().getIntExtra("ShopId", 0))
    }
}

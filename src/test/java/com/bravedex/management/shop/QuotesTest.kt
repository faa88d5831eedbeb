/*
 * Drives the quote screens end to end under Robolectric: each test seeds records with server.put,
 * signs in, moves between screens with tap, tapRow and follow, and waits for asynchronous loads
 * with waitFor before asserting. Assertions check both the text on screen and the requests the
 * server recorded, whose values compare as strings such as "301". quote seeds every agreement with
 * the same two quotations, so most amounts in the tests are multiples of its 3187.5 total.
 * filterBy, chooseFlow and pickerReturns drive sub-screens and hand their results back to the
 * calling screen, and returnResult is the shared step that delivers a finished picker's result.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.view.quote.HomeQuoteManageActivity
import com.bravedex.management.shop.view.select.SelectWorkFlowCatalogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Quotes: my and approved quotes with their approval and confirmation, tables and comments, quotes per shop, order quotes and spending. */
class QuotesTest : AppTestBase() {

    /**
     * The same approval step as stepRecord, in entity form: chooseFlow hands it back through the
     * workflow picker, while stepRecord is the map form stored on the server.
     */
    private val step = ApplyProcessStepEntity("经理审批", 7, 0, "张三", "经理", 1, 0, "")
    private val stepRecord = mapOf("name" to "经理审批", "acceptor" to 7, "acceptorName" to "张三", "acceptRoleName" to "经理", "status" to 1)

    /**
     * Seeds an agreement with two quotations whose ids are id*10+1 and id*10+2 (3011 and 3012 for
     * 301). 木作 is 2×1000 + 1×500 = 2500 at 12.5% tax (312.5), and 电气 is 10×30 = 300 at 25% (75).
     * That gives 2800 before tax, 387.5 tax, 3187.5 in all, and 3187.5 / 125 m² = 25.5 per m². The
     * extra pairs in more come after the defaults in mutableMapOf, so a repeated key such as
     * "director" to 8 replaces the default.
     */
    private fun quote(id: Int, name: String, status: Int, approval: Int, vararg more: Pair<String, Any>) = server.put("Agreement", mutableMapOf<String, Any>(
        "id" to id, "name" to name, "type" to 1, "status" to status, "approval" to approval, "director" to 7, "owner" to 9, "area" to 125.0,
        "creatorName" to "王五", "contract" to 21, "shop" to 11, "contractName" to "一号店装修", "drawdate" to 1700000000000, "vendorName" to "装修公司",
        "quotations" to listOf(
            mapOf("id" to id * 10 + 1, "agreement" to id, "name" to "木作", "ratio" to 0.125, "owner" to 9, "comment" to 0, "quotas" to listOf(
                mapOf("name" to "柜体", "seq" to "1", "quantity" to 2, "cprice" to 1000.0, "unit" to "个", "coverurl" to ""),
                mapOf("name" to "灯箱", "seq" to "2", "quantity" to 1, "cprice" to 500.0, "unit" to "个", "coverurl" to ""))),
            mapOf("id" to id * 10 + 2, "agreement" to id, "name" to "电气", "ratio" to 0.25, "owner" to 9, "comment" to 0, "quotas" to listOf(
                mapOf("name" to "线管", "seq" to "1", "quantity" to 10, "cprice" to 30.0, "unit" to "米", "coverurl" to "")))), *more))

    /**
     * Hands a finished picker's result code and intent to the caller through its shadow, the way
     * the system would. The picker's own intent is passed as the request so the shadow can match
     * it to the caller's pending start.
     */
    private fun returnResult(picker: Activity, caller: Activity) {
        assertTrue(picker.isFinishing)
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Opens a list's filter, picks the item at [index] of a row's choices, sees it shown and hands the filter back. */
    private fun filterBy(list: Activity, row: Int, index: Int, label: String) {
        tap(list.findViewById(R.id.toolbar_right_tv))
        val filter = follow()
        tap(filter.findViewById(row))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        assertEquals(label, filter.findViewById<ItemViewGroup>(row).rightText)
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, list)
    }

    /**
     * Waits until the screen has started the picker, then calls the protected onActivityResult by
     * reflection with request code 0 and an intent carrying key → value. Invoking the Activity
     * method still dispatches to the screen's override. Idling the main looper afterwards runs any
     * work the handler posted.
     */
    private fun pickerReturns(screen: Activity, resultCode: Int, key: String, value: java.io.Serializable) {
        waitFor("the picker") { nextScreen() != null }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 0, resultCode, Intent().putExtra(key, value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chooseFlow(screen: Activity) {
        // Workflow 901 sits in catalog 41, and the Const with id 41 labels that catalog 报价, so the
        // catalog picker offers a 报价 row.
        server.put("Workflow", mutableMapOf<String, Any>("id" to 901, "catalog" to 41, "name" to "报价审批", "steps" to mapOf("1" to stepRecord)))
        server.put("Const", mutableMapOf<String, Any>("id" to 41, "type" to 41, "val" to "报价"))
        tap(screen.findViewById(R.id.item_catalog))
        val catalogs = follow() as SelectWorkFlowCatalogActivity
        tapRow({ catalogs.findViewById(R.id.rv_dept) }, "报价")
        returnResult(catalogs, screen)
        tap(screen.findViewById(R.id.step_title))
        // Result code 1450 with a WorkFlow extra is what the screen is expected to accept as a
        // chosen workflow; its name then appears on the step row.
        pickerReturns(screen, 1450, "WorkFlow", WorkFlowEntity().apply { id = 901; name = "报价审批"; steps = linkedMapOf("1" to step) })
        assertEquals("报价审批", screen.findViewById<ItemViewGroup>(R.id.step_title).rightText)
    }

    private fun menu(): Activity {
        signIn()
        return launch(HomeQuoteManageActivity::class.java)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun myAndApprovedQuotesDetailsSubmitForApprovalAndConfirm() {
        // 301 keeps the defaults. 302 differs by director 8, approval 1 and a step record, and is
        // expected under approved quotes with no approval button, and absent from my quotes.
        quote(301, "一号店新装报价", 3, 0)
        quote(302, "二号店整改报价", 4, 1, "director" to 8, "steps" to mapOf("1" to stepRecord))
        val menu = menu()
        tap(menu.findViewById(R.id.item_quote_approved))
        val approved = follow()
        tapRow({ approved.findViewById(R.id.rv_quote) }, "二号店整改报价")
        val other = follow()
        waitFor("the approved quote") { text(other, R.id.tv_project) == "二号店整改报价" }
        assertEquals(View.GONE, other.findViewById<View>(R.id.btn_approval).visibility)

        tap(menu.findViewById(R.id.item_quote_responsible))
        val mine = follow()
        val list = mine.findViewById<RecyclerView>(R.id.rv_quote)
        // 3187.5元 is the total from quote; this list shows it without padding to two decimals.
        waitFor("my quote") { texts(list).containsAll(listOf("一号店新装报价", "一号店装修", "3187.5元")) && !texts(list).contains("二号店整改报价") }
        tapRow({ list }, "一号店新装报价")
        val detail = follow()
        waitFor("the quote") { text(detail, R.id.tv_project) == "一号店新装报价" }
        // Amounts traced from quote: 2800 offer + 387.5 tax = 3187.5, and 3187.5 / 125 m² = 25.5
        // per m².
        assertEquals(listOf("2800.00元", "387.50元", "3187.50元", "25.50元/m²"),
            listOf(R.id.tv_total_offer, R.id.tv_total_tax, R.id.tv_total_tax_included, R.id.tv_average_price).map { text(detail, it) })
        assertTrue(shown(detail).containsAll(listOf("面积：125.0m²", "报价员：王五", "新装报价", "提交甲方", "木作", "电气")))

        tap(detail.findViewById(R.id.btn_approval))
        val submit = follow()
        assertEquals("一号店新装报价", submit.findViewById<ItemViewGroup>(R.id.item_name).rightText)
        chooseFlow(submit)
        tap(submit.findViewById(R.id.btn_define))
        waitFor("the submission") { submit.isFinishing }
        // Submitting sends one ApplyPriceConfirm request naming the agreement and the chosen
        // workflow.
        assertEquals(listOf("301", "901"), server.requests("ApplyPriceConfirm").single().let { r -> listOf(r["agreement"], r["workflow"]) })
        waitFor("the quote in approval") { text(detail, R.id.tv_quote_status) == "甲方审批" }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_approval).visibility)

        // Stands in for the other party's approval: the stored record is put again with approval
        // 2, then the quote is reopened from the list so the new state is loaded.
        server.put("Agreement", server.records("Agreement").single { it["id"].toString() == "301" }.apply { put("approval", 2) })
        tapRow({ list }, "一号店新装报价")
        val approvedOne = follow()
        waitFor("the confirm button") { approvedOne.findViewById<View>(R.id.btn_partyB).visibility == View.VISIBLE }
        tap(approvedOne.findViewById(R.id.btn_partyB))
        confirm()
        waitFor("the confirmed quote") { text(approvedOne, R.id.tv_quote_status) == "报价确定" }
        assertEquals("提交成功", latestToast())
        // Confirming sends the agreement id with approval 2, and the payment button is then
        // expected to show.
        assertEquals(listOf("301", "2"), server.requests("ConfirmAgreement").single().let { r -> listOf(r["id"], r["approval"]) })
        assertEquals(View.VISIBLE, approvedOne.findViewById<View>(R.id.btn_payment).visibility)
    }

    @Test
    fun quoteTableCommentsWithAPictureSummaryChartAndAttachments() {
        // The only difference from the default quote is one attachment, which the 附件 screen must
        // list.
        quote(301, "一号店新装报价", 4, 1, "files" to listOf(mapOf("id" to 71, "name" to "报价单.pdf", "postfix" to "pdf", "url" to "")))
        val menu = menu()
        tap(menu.findViewById(R.id.item_quote_responsible))
        val quotes = follow()
        tapRow({ quotes.findViewById(R.id.rv_quote) }, "一号店新装报价")
        val detail = follow()
        waitFor("the quote") { text(detail, R.id.tv_project) == "一号店新装报价" }
        tap(detail.findViewById(R.id.summaryIcon))
        val chart = follow()
        assertEquals("含税金额合计：3187.50元", text(chart, R.id.tv_total))
        // Tax-included shares: 木作 2500 + 312.5 = 2812.5, which is 88.24% of 3187.5; 电气 300 + 75 =
        // 375, which is 11.76%.
        assertTrue(shown(chart).containsAll(listOf("木作", "88.24%", "2812.50", "电气", "11.76%", "375.00")))

        tap(detail.findViewById(R.id.toolbar_right_iv))
        // The toolbar icon opens a popup menu, and its 附件 row leads to the attachment list, loaded
        // by an AgreementFiles request for 301.
        tapRow({ shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.pop_menu) }, "附件")
        val files = follow()
        waitFor("the attachment") { texts(files.findViewById(R.id.rv_file)).contains("报价单.pdf") }
        assertEquals("301", server.requests("AgreementFiles").single()["id"])

        tapRow({ detail.findViewById(R.id.rv_form) }, "木作")
        val table = follow()
        // The first quotation alone: 2500 offer, 12.5% tax = 312.5, 2812.5 with tax; each line's
        // subtotal is quantity × price, e.g. 2 × 1000 = 2000.
        assertEquals(listOf("木作", "2500.00元", "12.50%", "312.50元", "2812.50元"),
            listOf(R.id.tv_name, R.id.tv_total_offer, R.id.tv_tax_ratio, R.id.tv_total_tax, R.id.tv_total_tax_included).map { text(table, it) })
        assertTrue(shown(table).containsAll(listOf("柜体", "数量:2", "销售价:1000.00元", "小计:2000.00元", "灯箱", "单位：个")))
        tap(table.findViewById(R.id.view_comments))
        val comments = follow()
        tap(comments.findViewById(R.id.toolbar_right_tv))
        val add = follow()
        add.findViewById<EditText>(R.id.et_content).setText("柜体尺寸偏大")
        val images = add.findViewById<View>(R.id.common_fileView).findViewById<RecyclerView>(R.id.rv_Image)
        // The image grid is laid out before its first cell, the add-picture cell, can be tapped.
        render(images.rootView)
        tap(images.getChildAt(0))
        // Drains the recorded starts until the chooser that the add-picture cell launched, then
        // returns a small cached file to it as a picked picture.
        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val photo = File(app.cacheDir, "cabinet.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tap(add.findViewById(R.id.btn_submit))
        waitFor("the comment") { add.isFinishing }
        assertEquals("添加批注成功", latestToast())
        val sent = server.requests("CommentAgreement").single()
        // The comment names agreement 301, quotation 3011 (the first quotation, 301*10+1), the
        // text, and the id of the single File record created by uploading the picture.
        assertEquals(listOf("301", "3011", "柜体尺寸偏大", server.records("File").single()["id"].toString()),
            listOf("agreement", "quotation", "comment", "files").map { sent[it] })
        waitFor("the comment in the list") { texts(comments.findViewById(R.id.rv_comment)).containsAll(listOf("张三", "柜体尺寸偏大")) }
        val picture = comments.findViewById<RecyclerView>(R.id.rv_comment).getChildAt(0).findViewById<View>(R.id.cfv_file)
        // The comment's file view is expected to hold one picture and no other attachments.
        assertEquals(listOf(1, 0), listOf(R.id.rv_Image, R.id.rv_file).map { picture.findViewById<RecyclerView>(it).adapter!!.itemCount })
    }

    @Test
    fun quotesPerShopFilterTotalsShopChartHistoricalAmountAndOneTypeList() {
        // All three are status 6 with approval 2. 301 and 303 belong to shop 11, with types 1 and
        // 2, and 304 belongs to shop 12 with type 4.
        quote(301, "一号店新装报价", 6, 2)
        quote(303, "一号店整改报价", 6, 2, "type" to 2, "xname" to "王五")
        quote(304, "二号店维修报价", 6, 2, "type" to 4, "shop" to 12)
        signIn()
        ARouter.getInstance().build("/App/ShopQuoteList").navigation()
        val shops = follow()
        val list = shops.findViewById<RecyclerView>(R.id.rv_quote)
        // Shop 11 has two quotes, 2 × 3187.5 = 6375; shop 12 has one, 3187.5.
        waitFor("the shops") { texts(list).containsAll(listOf("一号店", "6375.00", "二号店", "3187.50")) }
        tap(shops.findViewById(R.id.iv_count))
        val total = follow()
        waitFor("the totals") { text(total, R.id.countNum) == "总金额：9562.50" }
        // One slot per type 1 to 6: types 1, 2 and 4 each hold 3187.50, the others 0.00, summing
        // to 9562.50.
        assertEquals(listOf("3187.50", "3187.50", "0.00", "3187.50", "0.00", "0.00"),
            listOf(R.id.tv_at1, R.id.tv_at2, R.id.tv_at3, R.id.tv_at4, R.id.tv_at5, R.id.tv_at6).map { text(total, it) })

        // Picking 新装门店 leaves only shop 11, with total 6375, and the next ShopsOutlay request
        // carries type 1.
        filterBy(shops, R.id.storeType, 0, "新装门店")
        waitFor("the new shops only") { texts(list).contains("一号店") && !texts(list).contains("二号店") }
        tap(shops.findViewById(R.id.iv_count))
        val filtered = follow()
        waitFor("the filtered totals") { text(filtered, R.id.countNum) == "总金额：6375.00" }
        assertEquals("1", server.requests("ShopsOutlay").last()["type"])

        tapRow({ list }, "一号店")
        val chart = follow()
        waitFor("the shop's quotes by type") { text(chart, R.id.countNum) == "总金额：6375.00元" && texts(chart.findViewById(R.id.rv_quote)).count { it == "3187.50" } == 2 }
        assertTrue(shown(chart).containsAll(listOf("新装报价", "整改报价", "3187.50", "26.56", "面积：120.0平方米")))
        tap(chart.findViewById(R.id.btn_enter_historical_quote))
        val history = follow()
        history.findViewById<ItemViewGroup>(R.id.item_amount).rightText = "5000"
        tap(history.findViewById(R.id.btn_submit))
        waitFor("the historical amount") { history.isFinishing }
        assertEquals(listOf("11", "5000"), server.requests("SetShopDecorationAmount").single().let { r -> listOf(r["shop"], r["amount"]) })
        // The shop total adds the historical amount: 6375 + 5000 = 11375.
        waitFor("the chart with it") { text(chart, R.id.countNum) == "总金额：11375.00元" }

        tapRow({ chart.findViewById(R.id.rv_quote) }, "整改报价")
        val type = follow()
        // 王五 comes from the xname seeded on 303; this list's total keeps one decimal, 3187.5元.
        waitFor("the rectification quotes") { texts(type.findViewById(R.id.rv_quote)).containsAll(listOf("王五", "装修公司", "一号店整改报价", "3187.50元")) }
        assertEquals("含税金额合计：3187.5元", text(type, R.id.tv_total))
        tap(type.findViewById(R.id.tv_chart))
        val typeChart = follow()
        assertEquals("总金额：3187.50元", text(typeChart, R.id.countNum))
        assertTrue(shown(typeChart).containsAll(listOf("一号店整改报价", "3187.50")))
    }

    @Test
    fun orderQuotesWithFilterSpendingListsChartPaymentRecordsAndTheOrderBehindAQuote() {
        // 301 has status 6 with approval 2. 303 has status 4 with approval 1 and type 2. 305 has
        // status 7 with approval 2 and type 4, in shop 12, under its own contract name.
        quote(301, "一号店新装报价", 6, 2)
        quote(303, "一号店整改报价", 4, 1, "type" to 2)
        quote(305, "二号店维修报价", 7, 2, "type" to 4, "shop" to 12, "contractName" to "二号店维修")
        server.put("Payment", mutableMapOf<String, Any>("id" to 501, "formType" to 29, "applierName" to "王五", "applyDate" to 1700000000000, "status" to 1, "approval" to 1))
        // Subcontract 401 is the order the details screen opens at the end of this test.
        server.put("Subcontract", mutableMapOf<String, Any>("id" to 401, "name" to "一号店装修", "shopStatus" to 1, "managerName" to "张三", "managerMobile" to ACCOUNT,
            "provinceName" to "广东", "cityName" to "深圳", "districtName" to "南山", "address" to "科技园1号", "modules" to "木作", "vendor" to 61, "vendorName" to "装修公司"))
        signIn()
        ARouter.getInstance().build("/App/OrderQuote").navigation()
        val home = follow()
        tap(home.findViewById(R.id.item_order_quote))
        val orders = follow()
        val list = orders.findViewById<RecyclerView>(R.id.rv_quote)
        waitFor("the order quotes") { texts(list).containsAll(listOf("一号店新装报价", "一号店整改报价", "二号店维修报价", "3187.5元", "二号店维修")) }
        // The second type choice, 整改报价, narrows the list to 303, and the next OrderAgreements
        // request carries type 2.
        filterBy(orders, R.id.item_quote_type, 1, "整改报价")
        waitFor("the rectification only") { texts(list).contains("一号店整改报价") && !texts(list).contains("一号店新装报价") }
        assertEquals("2", server.requests("OrderAgreements").last()["type"])

        tap(home.findViewById(R.id.item_income_statistics))
        val spending = follow()
        tap(spending.findViewById(R.id.tv_uncertain))
        val pending = follow()
        // 303 (approval 1) is expected among pending spending, while 301 and 305 (approval 2) are
        // expected among confirmed spending.
        waitFor("the pending spending") { texts(pending.findViewById(R.id.rv_quote)).contains("一号店整改报价") && !texts(pending.findViewById(R.id.rv_quote)).contains("一号店新装报价") }
        tap(spending.findViewById(R.id.tv_define))
        val confirmed = follow()
        waitFor("the confirmed spending") { texts(confirmed.findViewById(R.id.rv_quote)).containsAll(listOf("一号店新装报价", "二号店维修报价")) && !texts(confirmed.findViewById(R.id.rv_quote)).contains("一号店整改报价") }
        tap(confirmed.findViewById(R.id.iv_spending_here))
        val chart = follow()
        waitFor("the spending chart") { text(chart, R.id.countNum) == "总金额：6375.00" }
        // Confirmed spending is 301 (type 1) + 305 (type 4) = 6375; type 2 shows 0.00 since 303 is
        // pending. The request asks for outlay type 2.
        assertEquals(listOf("3187.50", "0.00", "3187.50"), listOf(R.id.tv_at1, R.id.tv_at2, R.id.tv_at4).map { text(chart, it) })
        assertEquals("2", server.requests("AgreementsOutlay").single()["outlayType"])
        tap(spending.findViewById(R.id.tv_payment_request_record))
        val payments = follow()
        waitFor("the payment requests") { texts(payments.findViewById(R.id.rv_payment)).containsAll(listOf("装修付款申请", "王五", "未付款")) }

        // Project 401 matches the seeded Subcontract, whose contact, address and vendor fields the
        // screen must show.
        ARouter.getInstance().build("/App/QuoteOrderDetails").withInt("Project", 401).navigation()
        val order = follow()
        waitFor("the order") { text(order, R.id.tv_name) == "一号店装修" }
        assertTrue(shown(order).containsAll(listOf("店长姓名：张三", "联系电话：$ACCOUNT", "广东深圳南山科技园1号", "木作", "装修公司")))
    }
}

/*
 * Drives the shop screens end to end under Robolectric against the test's server object. Each test
 * seeds records with catalogue() and shop() and opens a screen from the home view. It then acts by
 * tapping views and checks both what the screens show and the parameters of the requests the
 * server received. Pickers follow one pattern: tap a row, take the screen that follow() yields,
 * act in it, then pass its result to the calling screen with returnResult, since the caller only
 * sees the result through receiveResult. Lists are compared through the adapter's data rather than
 * the laid-out rows wherever the full set or order matters.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogAddShopMenu
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogOpenShop
import com.bravedex.management.shop.view.dialog.DialogShopEditMenu
import com.bravedex.management.shop.view.main.HomeFragment
import com.bravedex.management.shop.view.shop.AgentShopFilterActivity
import com.bravedex.management.shop.view.shop.AgentShopsActivity
import com.bravedex.management.shop.view.shop.NewShopActivity
import com.bravedex.management.shop.view.shop.NewShopSalesmentActivity
import com.bravedex.management.shop.view.shop.ShopDetailsActivity
import com.bravedex.management.shop.view.shop.ShopListActivity
import com.bravedex.management.shop.view.shop.ShopSalesmenActivity
import com.bravedex.management.shop.view.shop.ShopSalesmenDetailsActivity
import com.bravedex.management.shop.view.shop.ShopsActivity
import com.bravedex.management.shop.view.shop.ShopsFilterActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The shops: the lists with search and filter, agent shops, a new shop and its edit, shop details, shop staff. */
class ShopsTest : AppTestBase() {

    /**
     * A getter, so each read formats the current date at that moment. It is compared with the
     * dates the form sends after pickToday.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /**
     * Seeds one brand with one image version, one zone and a three-level district chain. Every
     * address wheel therefore holds exactly one entry, which is what pickAddress waits for.
     */
    private fun catalogue() {
        server.put("Brand", mutableMapOf<String, Any>("id" to 5, "val" to "耐克", "name" to "耐克"))
        server.put("BrandVersion", mutableMapOf<String, Any>("id" to 51, "brand" to 5, "name" to "第三代形象"))
        server.put("Department", mutableMapOf<String, Any>("id" to 41, "name" to "华南区", "type" to 4, "parent" to 0, "leaf" to 1))
        // Each Triple is (id, name, parent id): 44 has parent 0, 4403 points to 44, and 440305
        // points to 4403.
        listOf(Triple(44, "广东", 0), Triple(4403, "深圳", 44), Triple(440305, "南山", 4403)).forEach { (id, name, parent) ->
            server.put("District", mutableMapOf<String, Any>("id" to id, "name" to name, "parent" to parent))
        }
    }

    /**
     * Seeds a ChainShop carrying every field the list, filter and details read. The extra pairs
     * are applied with putAll after the defaults, so any repeated key overrides its default. For
     * example, "property" to 2 replaces 1 for 四号店, which lets the property filter leave it out.
     */
    private fun shop(id: Int, name: String, vararg more: Pair<String, Any>) = server.put("ChainShop", mutableMapOf<String, Any>(
        "id" to id, "name" to name, "brand" to 5, "brandName" to "耐克", "zone" to 41, "zoneName" to "华南区", "status" to 3, "type" to 1,
        "province" to 44, "provinceName" to "广东", "city" to 4403, "cityName" to "深圳", "district" to 440305, "districtName" to "南山",
        "address" to "海岸城3楼", "version" to 51, "versionName" to "第三代形象", "property" to 1, "pricing" to 1, "area" to 150.0,
        "owner" to 3).apply { putAll(more) })

    /**
     * single() fails the test unless exactly one HomeFragment is attached. The wait covers the
     * fragment's view not yet holding shopManage right after sign-in.
     */
    private fun home(): View {
        val home = (signIn() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor("the home head") { home.view?.findViewById<View>(R.id.shopManage) != null }
        return home.requireView()
    }

    /**
     * Opens shop management from the home view, then opens the tile whose row text matches. It
     * returns the screen that tile starts.
     */
    private fun shopManage(tile: String): Activity {
        tap(home().findViewById(R.id.shopManage))
        tap(row(follow().findViewById(R.id.comment_rv), tile))
        return follow()
    }

    /**
     * rows is a lambda so that each poll re-reads the attached children. Only laid-out rows are
     * searched, and the first match is returned.
     */
    private fun row(list: RecyclerView, text: String): View {
        val rows = { (0 until list.childCount).map { list.getChildAt(it) }.filter { texts(it).contains(text) } }
        waitFor("$text in the list") { rows().isNotEmpty() }
        return rows().first()
    }

    /**
     * Reads the adapter's data, so it includes rows that are not laid out. It throws
     * ClassCastException if the adapter or its items are of another type.
     */
    private fun names(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ShopEntity).name }

    /**
     * Sets the right-hand text of an ItemViewGroup directly, in place of typing.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<ItemViewGroup>(id).setRightText(text)

    private fun Activity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /**
     * Delivers the picker's result code and intent to the caller as the answer to the intent that
     * started the picker.
     */
    private fun returnResult(picker: Activity, caller: Activity) =
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

    /**
     * child lets the tap land on a view inside the row, such as R.id.tv in the brand list. With
     * the default NO_ID, findViewById returns null and the row itself is tapped. The picker must
     * have finished itself before its result is passed back.
     */
    private fun pick(caller: Activity, rowId: Int, listId: Int, item: String, child: Int = View.NO_ID) {
        tap(caller.findViewById(rowId))
        val picker = follow()
        val found = row(picker.findViewById(listId), item)
        tap(found.findViewById(child) ?: found)
        assertTrue(picker.isFinishing)
        returnResult(picker, caller)
    }

    /**
     * lastWheel decides how deep the address goes. R.id.city yields 广东深圳, and R.id.district also
     * takes 南山. The wait for exactly one item means the seeded chain has loaded down to that wheel
     * before the default selection is confirmed.
     */
    private fun pickAddress(screen: FragmentActivity, rowId: Int, lastWheel: Int) {
        tap(screen.findViewById(rowId))
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().single().requireView()
        waitFor("the regions") { dialog.findViewById<WheelView>(lastWheel).itemsCount == 1 }
        tap(dialog.findViewById(R.id.determine))
    }

    /**
     * Taps the row, then clicks item index in the newest AlertDialog's list with no item view.
     */
    private fun choose(screen: Activity, rowId: Int, index: Int) {
        tap(screen.findViewById(rowId))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
    }

    /**
     * Reaches into the last view added to the content frame by a fixed path: its child 0, then
     * that view's child 0, then child 2. After that tap the row holds the date the request later
     * carries as today, so the path depends on that layout.
     */
    private fun pickToday(screen: Activity, rowId: Int) {
        tap(screen.findViewById(rowId))
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        tap((((content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2))
    }

    @Test
    fun shopListSearchesByNameAndTheFilterNarrowsIt() {
        catalogue()
        shop(21, "三号店")
        shop(22, "四号店", "property" to 2)
        val shops = shopManage("直营门店") as ShopsActivity
        val list = shops.findViewById<RecyclerView>(R.id.rv_shop)
        waitFor("all shops") { names(list).size == 4 }
        // The search text is only applied when R.id.all is tapped. Clearing it and tapping again
        // brings back all four shops.
        shops.findViewById<TextView>(R.id.et_search).text = "三号"
        tap(shops.findViewById(R.id.all))
        waitFor("the named shop") { names(list) == listOf("三号店") }
        shops.findViewById<TextView>(R.id.et_search).text = ""
        tap(shops.findViewById(R.id.all))
        waitFor("all shops again") { names(list).size == 4 }

        tap(shops.findViewById(R.id.toolbar_right_tv))
        val filter = follow() as ShopsFilterActivity
        pick(filter, R.id.item_brand, R.id.common_rv, "耐克", R.id.tv)
        pick(filter, R.id.item_zone, R.id.rv_dept, "华南区")
        pickAddress(filter, R.id.item_store_location, R.id.city)
        // Status index 2 shows 营业中 and is sent as "3". Type index 0 shows 新装门店 and is sent as "1".
        choose(filter, R.id.item_shop_status, 2)
        choose(filter, R.id.storeType, 0)
        pick(filter, R.id.item_version, R.id.rv_brand_version, "第三代形象")
        pick(filter, R.id.item_property, R.id.common_rv, "百货")
        val rows = listOf(R.id.item_brand, R.id.item_zone, R.id.item_store_location, R.id.item_shop_status, R.id.storeType, R.id.item_version, R.id.item_property)
        // Each row's right text shows the choice, and the address joins province and city as 广东深圳.
        assertEquals(listOf("耐克", "华南区", "广东深圳", "营业中", "新装门店", "第三代形象", "百货"), rows.map { filter.findViewById<ItemViewGroup>(it).rightText })
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, shops)
        // Only 三号店 remains, because 四号店 was seeded with property 2 while the filter sends 1.
        waitFor("the filtered list") { names(list) == listOf("三号店") }
        // last() is needed because the searches above already sent earlier ChainShops requests.
        // Parameters arrive as strings, so the catalogue ids 5, 41, 44, 4403 and 51 are compared
        // as text.
        val sent = server.requests("ChainShops").last()
        assertEquals(listOf("5", "41", "44", "4403", "3", "1", "51", "1"),
            listOf("brand", "zone", "province", "city", "status", "type", "version", "property").map { sent[it] })
    }

    @Test
    fun agentShopsListTheShopsRunThroughAgentsAndTheFilterNarrowsThem() {
        catalogue()
        server.put("Vendorship", mutableMapOf<String, Any>("id" to 61, "type" to 3, "name" to "华润代理"))
        shop(23, "代理一号店", "owner" to 9, "agent" to 61, "agentName" to "华润代理")
        shop(24, "代理二号店", "owner" to 9, "agent" to 62, "agentName" to "万达代理")
        val agents = shopManage("代理门店") as AgentShopsActivity
        val list = agents.findViewById<RecyclerView>(R.id.rv_shop)
        waitFor("the agents' shops") { names(list) == listOf("代理一号店", "代理二号店") }
        tap(agents.findViewById(R.id.toolbar_right_tv))
        val filter = follow() as AgentShopFilterActivity
        pick(filter, R.id.item_agent, R.id.common_rv, "华润代理")
        pick(filter, R.id.item_brand, R.id.common_rv, "耐克", R.id.tv)
        pickAddress(filter, R.id.item_store_location, R.id.city)
        choose(filter, R.id.item_shop_status, 2)
        choose(filter, R.id.storeType, 0)
        tap(filter.findViewById(R.id.btn_submit))
        returnResult(filter, agents)
        waitFor("the filtered list") { names(list) == listOf("代理一号店") }
        val sent = server.requests("AgentChainShops").last()
        // No district is sent, because pickAddress stopped at the city wheel.
        assertEquals(listOf("61", "5", "44", "4403", "3", "1"), listOf("agent", "brand", "province", "city", "status", "type").map { sent[it] })
    }

    @Test
    fun aNewShopFromTheAddMenuIsListedAndThenEdited() {
        catalogue()
        val shops = shopManage("直营门店") as ShopsActivity
        val list = shops.findViewById<RecyclerView>(R.id.rv_shop)
        tap(shops.findViewById(R.id.fab_new))
        tap(shops.supportFragmentManager.fragments.filterIsInstance<DialogAddShopMenu>().single().requireView().findViewById(R.id.tv_new_shop))
        val form = follow() as NewShopActivity
        assertEquals("新开门店", form.title())
        // Submitting with no name is refused on the form itself: a toast appears and no
        // NewChainShop request is made.
        tap(form.findViewById(R.id.define))
        waitFor("the missing-name refusal") { latestToast() == "请输入门店名称" }
        assertTrue(server.requests("NewChainShop").isEmpty())

        tap(form.findViewById(R.id.frontCover_layout))
        var chooser: Intent? = null
        // Polls started activities until an ACTION_CHOOSER intent appears, keeping it so the image
        // can be returned as its result.
        waitFor("the image chooser") { chooser = shadowOf(app).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        val image = File(app.cacheDir, "cover.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        // A 256-byte file in the cache directory is returned as the chosen image, and the form
        // then uploads it as a File record.
        shadowOf(form).receiveResult(chooser!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor("the cover upload") { server.records("File").isNotEmpty() }
        form.type(R.id.item_shopName, "五号店")
        pick(form, R.id.item_brandCategory, R.id.common_rv, "耐克", R.id.tv)
        pick(form, R.id.item_region, R.id.rv_dept, "华南区")
        pickToday(form, R.id.item_entryDate)
        pickToday(form, R.id.item_openingDate)
        // The person row text has two spaces before the title. Choosing 张三 sends director "7".
        pick(form, R.id.item_partyA, R.id.rv_dept_user, "张三  店长/13800000000")
        pickAddress(form, R.id.item_ordinaryAddress, R.id.district)
        form.type(R.id.item_address, "海岸城5楼")
        form.type(R.id.item_area, "150")
        pick(form, R.id.item_pricing, R.id.common_rv, "正价")
        pick(form, R.id.item_property, R.id.common_rv, "百货")
        tap(form.findViewById(R.id.define))
        waitFor("the new shop in the list") { names(list).contains("五号店") }
        assertTrue(form.isFinishing)
        val sent = server.requests("NewChainShop").single()
        // The picked dates are both today, area "150" is the typed text, and the last four values
        // are sent as "1" although only property and pricing were picked here.
        assertEquals(listOf("五号店", "5", "41", today, today, "7", "44", "4403", "440305", "海岸城5楼", "150", "1", "1", "1", "1"),
            listOf("name", "brand", "zone", "bgndate", "duedate", "director", "province", "city", "district", "address", "area",
                "property", "pricing", "status", "type").map { sent[it] })
        // coverurl is the id of the uploaded File record. The single Upload request carries x:type
        // "29".
        assertEquals(server.records("File").single()["id"].toString(), sent["coverurl"])
        assertEquals("29", server.requests("Upload").single()["x:type"])

        val created = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as ShopEntity }.single { it.name == "五号店" }
        // Opening the same route with type 3 and the created entity as "bean" turns the form into
        // the edit screen with fields filled in.
        ARouter.getInstance().build("/App/newShop").withInt("type", 3).withSerializable("bean", created).navigation()
        val edit = follow() as NewShopActivity
        assertEquals("编辑门店", edit.title())
        assertEquals("五号店", edit.findViewById<ItemViewGroup>(R.id.item_shopName).rightText)
        edit.type(R.id.item_shopName, "五号旗舰店")
        tap(edit.findViewById(R.id.define))
        waitFor("the edited shop in the list") { names(list).contains("五号旗舰店") }
        assertEquals("修改成功", latestToast())
        // The edit reuses the created shop's id, so the list shows the new name in place of the
        // old one.
        assertEquals(listOf(created.id.toString(), "五号旗舰店"), server.requests("SetChainShop").single().let { listOf(it["id"], it["name"]) })
    }

    @Test
    fun shopDetailsShowTheShopAndAFocusedShopIsInTheFocusedTab() {
        catalogue()
        shop(21, "三号店", "manager" to 7, "managerName" to "张三", "managerMobile" to "13800000000", "seq" to "SZ-003", "days" to 30,
            "duedate" to SimpleDateFormat("yyyy-MM-dd").parse("2024-03-01")!!.time, "coordinate" to "113.94,22.52")
        val home = home()
        tap(row(home.findViewById(R.id.rv_project), "三号店(耐克)"))
        val details = follow() as ShopDetailsActivity
        waitFor("the shop") { texts(details.window.decorView).contains("三号店(耐克)") }
        val shown = texts(details.window.decorView)
        // Passing the shown texts as the message lists them if the check fails. Area 150.0 appears
        // with two decimals, and the address joins province, city, district and street.
        assertTrue(shown.toString(), shown.containsAll(listOf("营业中", "新装门店", "店长：张三/13800000000", "开业日期：2024-03-01", "营业天数：30天",
            "装修形象：第三代形象", "物业类别：百货", "广东深圳南山海岸城3楼", "门店编号：SZ-003", "面积：150.00m²", "区域:华南区", "货品:正价", "门店成员")))
        // The same toolbar icon toggles focus. Focusing sends the shop id as "shops".
        tap(details.findViewById(R.id.toolbar_right_iv2))
        waitFor("the focus") { latestToast() == "已关注" }
        assertEquals("21", server.requests("FocusShops").single()["shops"])

        tap(home.findViewById(R.id.moreShop))
        val tabs = follow() as ShopListActivity
        val pager = tabs.findViewById<ViewPager>(R.id.mViewPager)
        // instantiateItem returns the fragment for page i, whose list is then read. Page 0 lists
        // every shop and page 1 only focused ones.
        fun tab(i: Int) = (pager.adapter!!.instantiateItem(pager, i) as Fragment).requireView().findViewById<RecyclerView>(R.id.common_rv)
        waitFor("all shops") { names(tab(0)) == listOf("一号店", "二号店", "三号店") }
        waitFor("the focused shop") { names(tab(1)) == listOf("三号店") }

        // The details screen is still alive behind the tab list, so tapping its icon again removes
        // the focus.
        tap(details.findViewById(R.id.toolbar_right_iv2))
        waitFor("the unfocus") { latestToast() == "取消关注" }
        assertEquals("21", server.requests("UnfocusShops").single()["shops"])
    }

    @Test
    fun theEditMenuOpensTheShopAndClosesItOnceItsWithdrawalIsApproved() {
        catalogue()
        shop(21, "三号店", "status" to 1, "manager" to 7)
        val list = home().findViewById<RecyclerView>(R.id.rv_project)
        tap(row(list, "三号店(耐克)"))
        val details = follow() as ShopDetailsActivity
        val status = details.findViewById<TextView>(R.id.shop_status)
        waitFor("the preparing shop") { status.text.toString() == "筹备中" }
        // Opens the edit menu anew before each item, since choosing an item closes it.
        fun menu(item: Int) {
            tap(details.findViewById(R.id.toolbar_right_iv1))
            tap(details.supportFragmentManager.fragments.filterIsInstance<DialogShopEditMenu>().single().requireView().findViewById(item))
        }
        // Opening and closing both use DialogOpenShop, told apart by title. The dialog's confirm
        // sends the date it shows, which the request checks as today.
        fun confirmDate(title: String) {
            waitFor("the $title dialog") { details.supportFragmentManager.fragments.any { it is DialogOpenShop } }
            val dialog = details.supportFragmentManager.fragments.filterIsInstance<DialogOpenShop>().single().requireView()
            assertEquals(title, dialog.findViewById<TextView>(R.id.tv_title).text.toString())
            tap(dialog.findViewById(R.id.define))
        }
        menu(R.id.tv_open_shop)
        confirmDate("门店开业")
        waitFor("the open shop") { status.text.toString() == "营业中" }
        assertEquals(listOf(today, "21"), server.requests("OpenShop").single().let { listOf(it["date"], it["id"]) })

        menu(R.id.tv_close_shop)
        // Without a ShopCloseApp record for the shop, closing is refused with a toast.
        waitFor("the refusal") { latestToast() == "没有申请撤柜" }
        // After this record for shop 21 is seeded, the next close attempt reaches the date dialog.
        server.put("ShopCloseApp", mutableMapOf<String, Any>("shop" to 21, "approval" to 2))
        menu(R.id.tv_close_shop)
        confirmDate("结束营业")
        // Closing finishes the details screen, and the home list then shows the shop as 撤柜关闭.
        waitFor("the details closed") { details.isFinishing }
        assertEquals(listOf(today, "21"), server.requests("CloseShop").single().let { listOf(it["date"], it["id"]) })
        waitFor("the closed shop in the home list") { texts(list).contains("撤柜关闭") }
    }

    @Test
    fun shopStaffAreAddedEditedAppointedAndRemoved() {
        catalogue()
        shop(21, "三号店")
        // team 21 puts 李四 on the staff list of shop 21.
        server.put("User", mutableMapOf<String, Any>("id" to 31, "name" to "李四", "mobile" to "13900000001", "account" to "13900000001", "team" to 21))
        tap(row(home().findViewById(R.id.rv_project), "三号店(耐克)"))
        val details = follow() as ShopDetailsActivity
        tap(row(details.findViewById(R.id.rv_function), "门店成员"))
        val staff = follow() as ShopSalesmenActivity
        val list = staff.findViewById<RecyclerView>(R.id.common_rv)
        row(list, "李四")

        tap(staff.findViewById(R.id.fab_new))
        val add = follow() as NewShopSalesmentActivity
        add.type(R.id.item_name, "王五")
        add.type(R.id.item_telephone, "13900000002")
        add.type(R.id.item_identity_number, "440300199001011234")
        tap(add.findViewById(R.id.submit))
        row(list, "王五")
        // A new clerk is sent through Signup with the shop as team "21" and type "4".
        assertEquals(listOf("王五", "13900000002", "440300199001011234", "21", "4"),
            server.requests("Signup").single().let { s -> listOf("name", "mobile", "idnum", "team", "type").map { s[it] } })

        tap(row(list, "王五"))
        val clerk = follow() as ShopSalesmenDetailsActivity
        tap(clerk.findViewById(R.id.edit))
        val edit = follow() as NewShopSalesmentActivity
        assertEquals("修改资料", edit.title())
        edit.type(R.id.item_name, "王小五")
        tap(edit.findViewById(R.id.submit))
        row(list, "王小五")
        // The clerk's id is known only from the edit request, because the server assigned it on
        // Signup.
        val id = server.requests("SetAccount").single()["id"]!!

        tap(clerk.findViewById(R.id.appointedManager))
        waitFor("the appointment") { clerk.isFinishing }
        // Appointing sends the shop and the clerk's id, finishes the clerk screen, and marks the
        // row 店长.
        assertEquals(listOf("21", id), server.requests("SetShopManager").single().let { listOf(it["shop"], it["user"]) })
        waitFor("the new manager") { texts(row(list, "王小五")).contains("店长") }

        tap(row(list, "李四"))
        val other = follow() as ShopSalesmenDetailsActivity
        tap(other.findViewById(R.id.tv_remove))
        waitFor("the removal") { other.isFinishing }
        // Removing 李四 sends user 31 as "users" and permanent "0", then drops the row from the
        // list.
        assertEquals(listOf("21", "31", "0"), server.requests("RemoveSalesman").single().let { listOf(it["shop"], it["users"], it["permanent"]) })
        waitFor("the list without 李四") { !texts(list).contains("李四") }
    }
}

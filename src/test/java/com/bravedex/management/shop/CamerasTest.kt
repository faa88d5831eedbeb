/*
 * Drives the camera screens against the fake server from AppTestBase. Each test seeds Camera
 * records with camera(), signs in, opens screens by ARouter route or Intent and taps through them.
 * It then checks what the screens show and what requests and records the server ended up with. The
 * open(), fabMenu(), submit() and dialog() helpers wrap navigation and waiting, so each step waits
 * for the server round trip before asserting. Records stay in the server for the whole test, so
 * later screens see earlier changes, e.g. the shop list shows a camera registered from the company
 * list.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.view.decorate.ProjectCameraListActivity
import com.bravedex.management.shop.view.device.CameraBindShopActivity
import com.bravedex.management.shop.view.device.CameraListActivity
import com.bravedex.management.shop.view.device.CameraUnboundDetailsActivity
import com.bravedex.management.shop.view.device.CamerasManageActivity
import com.bravedex.management.shop.view.device.DeviceManageActivity
import com.bravedex.management.shop.view.device.DeviceSeqOperateActivity
import com.bravedex.management.shop.view.device.ShopDeviceManageActivity
import com.bravedex.management.shop.view.dialog.DialogAddCamera
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogRenameCamera
import com.bravedex.management.shop.view.qrcode.QrCodeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.uuzuche.lib_zxing.activity.CaptureFragment
import management.bravedex.com.xmcamera.act.CameraRenameActivity
import management.lxgdgj.com.xmcamera.act.XmCameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The camera lists, registering and binding cameras, camera details and rename, project and company cameras. */
class CamerasTest : AppTestBase() {

    /**
     * Seeds one Camera record with owner 3, token "123456" and a fixed vendorName. Pairs in more
     * are spread last, so they add keys or override these, e.g. "shop" to 11 attaches the camera
     * to shop 11.
     */
    private fun camera(id: Int, uuid: String, name: String, status: Int, vararg more: Pair<String, Any>) = server.put("Camera", mutableMapOf<String, Any>(
        "id" to id, "uuid" to uuid, "name" to name, "status" to status, "owner" to 3, "token" to "123456", "vendorName" to "雄迈", *more))

    /**
     * build runs on the Postcard before navigation, so callers can add extras such as withInt or
     * withSerializable. The result of follow() is then cast by callers to the screen the route
     * should open.
     */
    private fun open(path: String, build: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): Activity {
        ARouter.getInstance().build(path).apply(build).navigation()
        return follow()
    }

    /**
     * Reads rows straight from the adapter data rather than from laid-out views, so the comparison
     * covers every item in adapter order, not only the rows on screen.
     */
    private fun names(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as CameraEntity).name }

    /**
     * Opens the per-shop device screen for shop 11 with showCamera set; the tests expect it to
     * list only cameras whose shop is 11.
     */
    private fun shopCameras() = launch(ShopDeviceManageActivity::class.java, Intent(app, ShopDeviceManageActivity::class.java).putExtra("ShopId", 11).putExtra("showCamera", true))

    /**
     * Opens the floating menu and taps the row labelled item in the DialogMenuFragment's rv_menu;
     * single() fails if the menu fragment is missing or shown twice. The chosen entry must lead to
     * DeviceSeqOperateActivity, otherwise the cast fails.
     */
    private fun fabMenu(screen: FragmentActivity, item: String): DeviceSeqOperateActivity {
        tap(screen.findViewById(R.id.fab_scan_code))
        tapRow({ screen.supportFragmentManager.fragments.filterIsInstance<DialogMenuFragment>().single().requireView().findViewById(R.id.rv_menu) }, item)
        return follow() as DeviceSeqOperateActivity
    }

    /**
     * A null serial leaves item_seq untouched, which the QR path needs because the scan has
     * already filled it. The wait needs both the finishing screen and the expected toast, so a
     * leftover toast from an earlier step can't satisfy it alone.
     */
    private fun submit(seq: DeviceSeqOperateActivity, serial: String?, toast: String) {
        serial?.let { seq.findViewById<ItemViewGroup>(R.id.item_seq).setRightText(it) }
        tap(seq.findViewById(R.id.btn_define))
        waitFor(toast) { seq.isFinishing && latestToast() == toast }
    }

    /**
     * Encodes text as a 200 by 200 QR bitmap, one pixel per matrix cell, black where set and white
     * elsewhere, so CaptureFragment.decode can read it without a camera.
     */
    private fun qrPicture(text: String): Bitmap {
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        return Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { for (x in 0 until 200) for (y in 0 until 200) setPixel(x, y, if (bits[x, y]) Color.BLACK else Color.WHITE) }
    }

    /**
     * Waits until a fragment of type T has a created view, then returns the last such fragment, so
     * a dialog opened after an earlier one of the same type is the one used.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog(): View {
        waitFor("the dialog") { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last().requireView()
    }

    /**
     * Returns the stored status and shop of the single camera with this uuid, as text, with null
     * for shop when the record has none; a bound camera is expected as ["4", "11"].
     */
    private fun status(uuid: String) = server.records("Camera").single { it["uuid"] == uuid }.let { listOf(it["status"].toString(), it["shop"]?.toString()) }

    /**
     * Follows four seeded cameras, one already in shop 11 with status 4, through the company list,
     * a status filter, registration by typed serial and by scanned QR, binding from the shop menu,
     * and binding through the shop picker.
     */
    @Test
    fun camerasAreListedFilteredRegisteredBySerialAndQrAndBoundToAShop() {
        camera(201, "XM0000001", "前台", 2); camera(202, "XM0000002", "仓库", 2); camera(203, "XM0000003", "门口", 3)
        camera(204, "XM0000004", "收银台", 4, "shop" to 11, "targetName" to "一号店")
        signIn()
        assertEquals(View.GONE, launch(DeviceManageActivity::class.java).findViewById<View>(R.id.item_camera).visibility)
        val cameras = open("/App/CameraList") as CameraListActivity
        val list = cameras.findViewById<RecyclerView>(R.id.rv_camera)
        waitFor("all cameras") { names(list) == listOf("前台", "仓库", "门口", "收银台") }
        // Each of the three status labels must appear somewhere among the rendered rows.
        assertTrue(shown(cameras).containsAll(listOf("未注册", "已注册", "已绑定")))
        tap(cameras.findViewById(R.id.toolbar_right_tv))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2L)
        // The third filter entry (index 2) narrows the list to 203, the only status-3 camera, and
        // the last Cameras request carries status "3".
        waitFor("the registered ones") { names(list) == listOf("门口") }
        assertEquals("3", server.requests("Cameras").last()["status"])

        // Confirming with an empty field must only toast the prompt and keep the screen open.
        // Registering XM0000001 afterwards moves it into the status-3 list beside the camera
        // already shown there.
        val bySerial = fabMenu(cameras, "注册")
        tap(bySerial.findViewById(R.id.btn_define))
        assertEquals("请输入seq或者扫一扫", latestToast())
        submit(bySerial, "XM0000001", "签收成功")
        waitFor("the new registered one") { names(list) == listOf("前台", "门口") }

        val byQr = fabMenu(cameras, "注册")
        tap(byQr.findViewById(R.id.toolbar_right_iv))
        val qr = follow() as QrCodeActivity
        // The fragment decodes the generated picture itself. Its result is then handed to the
        // registering screen with receiveResult, which fills item_seq with the scanned serial.
        qr.supportFragmentManager.fragments.filterIsInstance<CaptureFragment>().single().decode(qrPicture("XM0000002"))
        shadowOf(byQr).receiveResult(qr.intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)
        assertEquals("XM0000002", byQr.findViewById<ItemViewGroup>(R.id.item_seq).getText())
        submit(byQr, null, "签收成功")
        waitFor("both registered") { names(list) == listOf("前台", "仓库", "门口") }
        // Each registration reaches the server once, in the order done, as an AcceptCamera request
        // keyed by uuid.
        assertEquals(listOf("XM0000001", "XM0000002"), server.requests("AcceptCamera").map { it["uuid"] })

        val shop = shopCameras()
        val shopList = shop.findViewById<RecyclerView>(R.id.rv_camera)
        waitFor("the shop's camera") { names(shopList) == listOf("收银台") }
        // Binding from the shop menu must give XM0000001 status 4 and shop 11, and the shop list
        // must pick it up.
        submit(fabMenu(shop, "摄像头"), "XM0000001", "绑定成功")
        waitFor("the bound camera in the shop") { names(shopList) == listOf("前台", "收银台") }
        assertEquals(listOf("4", "11"), status("XM0000001"))

        // Takes the entity from the company list's adapter and passes that object as the Camera
        // extra of the bind screen.
        val warehouse = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as CameraEntity }.single { it.name == "仓库" }
        val bind = open("/App/CamerasBindShop") { withSerializable("Camera", warehouse) } as CameraBindShopActivity
        assertTrue(shown(bind).containsAll(listOf("仓库", "XM0000002")))
        // Confirming before a shop is chosen must only toast the prompt.
        tap(bind.findViewById(R.id.btn_define))
        assertEquals("请选择门店", latestToast())
        tap(bind.findViewById(R.id.item_shop))
        val picker = follow()
        tapRow({ picker.findViewById(R.id.common_rv) }, "一号店", R.id.itemView)
        // Hands the picker's result back to the bind screen, which needs the chosen shop before it
        // can send the bind.
        shadowOf(bind).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        tap(bind.findViewById(R.id.btn_define))
        waitFor("the bind") { bind.isFinishing && latestToast() == "绑定成功" }
        // Once bound, the camera leaves the status-3 company list and joins the shop list, so both
        // lists must reload from the server.
        waitFor("both lists follow") { names(shopList) == listOf("前台", "仓库", "收银台") && names(list) == listOf("门口") }
        assertEquals(listOf("4", "11"), status("XM0000002"))

        tap(cameras.findViewById(R.id.toolbar_right_tv))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3L)
        // With the fourth filter entry chosen, tapping the bound camera must start
        // XmCameraActivity.
        tapRow({ list }, "收银台")
        assertEquals(XmCameraActivity::class.java.name, nextScreen()!!.component!!.className)
    }

    /**
     * Checks the fields of an unbound camera and renames it from its popup menu. It then renames a
     * bound camera by long click in the shop list; an empty or blank name is refused both ways.
     */
    @Test
    fun cameraDetailsShowItsFieldsAndRenameRefusesAnEmptyName() {
        camera(301, "XM0000301", "前台", 3, "accDate" to 1767225600000L)
        camera(302, "XM0000302", "收银台", 4, "shop" to 11, "targetName" to "一号店")
        signIn()
        val details = open("/App/CameraUnboundDetails") { withInt("CameraId", 301) } as CameraUnboundDetailsActivity
        // The expected date uses SimpleDateFormat's default time zone, so this holds only if the
        // screen formats accDate the same way.
        waitFor("the fields") { shown(details).containsAll(listOf("前台", "雄迈", "XM0000301", "已注册", "否", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(1767225600000L)))) }
        tap(details.findViewById(R.id.toolbar_right_iv))
        tapRow({ shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.pop_menu) }, "重命名")
        val rename = follow() as CameraRenameActivity
        assertEquals("前台", rename.findViewById<ItemViewGroup>(R.id.item_name).getText())
        // An empty name must be refused before any request: a toast and no RenameCamera call.
        rename.findViewById<ItemViewGroup>(R.id.item_name).setRightText("")
        tap(rename.findViewById(R.id.btn_submit))
        assertEquals("请输入设备名称", latestToast())
        assertTrue(server.requests("RenameCamera").isEmpty())
        rename.findViewById<ItemViewGroup>(R.id.item_name).setRightText("大门")
        tap(rename.findViewById(R.id.btn_submit))
        waitFor("the new name") { rename.isFinishing && latestToast() == "修改成功" && shown(details).contains("大门") }

        val shop = shopCameras()
        val list = shop.findViewById<RecyclerView>(R.id.rv_camera)
        waitFor("the shop's camera") { names(list) == listOf("收银台") }
        // Lays the list out first so getChildAt(0) is a real row view that can take the long
        // click.
        render(list.rootView)
        list.getChildAt(0).performLongClick()
        val dialog = shop.dialog<DialogRenameCamera>()
        // A single space must count as no name, so the dialog has to look past blanks before
        // saving.
        dialog.findViewById<EditText>(R.id.name).setText(" ")
        tap(dialog.findViewById(R.id.save))
        assertEquals("请输入设备名称", latestToast())
        dialog.findViewById<EditText>(R.id.name).setText("收款台")
        tap(dialog.findViewById(R.id.save))
        waitFor("the renamed row") { names(list) == listOf("收款台") }
        // Exactly one RenameCamera request comes from each path, and the stored names follow seed
        // order.
        assertEquals(listOf("大门", "收款台"), server.requests("RenameCamera").map { it["name"] })
        assertEquals(listOf("大门", "收款台"), server.records("Camera").map { it["name"] })
    }

    /**
     * Lists the cameras of project 91, opening the bound one in the camera screen and the unbound
     * one in its details. It then lists all company cameras and adds one through DialogAddCamera,
     * where the first entry is refused.
     */
    @Test
    fun aProjectsCamerasAndTheCompanysCamerasWithOneAddedByDialog() {
        camera(401, "XM0000401", "客厅", 4, "contract" to 91, "shop" to 11); camera(402, "XM0000402", "厨房", 5, "contract" to 91)
        camera(403, "XM0000403", "别处", 4, "contract" to 92)
        signIn()
        val project = open("/App/ProjectCameraList") { withSerializable("Project", ShopProjectEntity().apply { id = 91; owner = 3 }) } as ProjectCameraListActivity
        val rows = project.findViewById<RecyclerView>(R.id.rv_camera)
        waitFor("the project's cameras") { names(rows) == listOf("客厅", "厨房") }
        // The project id is sent as "91", and camera 403, on contract 92, must stay out of the
        // rows.
        assertEquals("91", server.requests("ProjectCameras").single()["project"])
        tapRow({ rows }, "客厅")
        assertEquals(XmCameraActivity::class.java.name, nextScreen()!!.component!!.className)
        tapRow({ rows }, "厨房")
        val details = follow() as CameraUnboundDetailsActivity
        waitFor("its details") { shown(details).containsAll(listOf("厨房", "XM0000402", "未绑定")) }

        val company = open("/App/CamerasManage") as CamerasManageActivity
        val all = company.findViewById<RecyclerView>(R.id.rv_cameras)
        waitFor("the company's cameras") { names(all) == listOf("客厅", "厨房", "别处") }
        tap(company.findViewById(R.id.fab_new))
        val add = company.dialog<DialogAddCamera>()
        // Sets the three fields of the add dialog in one call.
        fun fill(name: String, serial: String, code: String) = listOf(R.id.name to name, R.id.serialNumber to serial, R.id.code to code)
            .forEach { (id, text) -> add.findViewById<ItemViewGroup>(id).setRightText(text) }
        fill("阳台", "XM00005", "123456")
        tap(add.findViewById(R.id.save))
        // This first set of values must be refused with a toast; the second set below is accepted.
        assertEquals("请按照要求填写", latestToast())
        fill("阳台", "XM0000501", "654321")
        tap(add.findViewById(R.id.save))
        waitFor("the new camera") { names(all) == listOf("客厅", "厨房", "别处", "阳台") }
        // The new record stores the serial as uuid and the code as token, and gets status 3.
        assertEquals(listOf("XM0000501", "654321", "3"), server.records("Camera").last().let { listOf(it["uuid"], it["token"], it["status"].toString()) })
        // After a successful save the dialog must be dismissed, leaving no added DialogAddCamera.
        assertFalse(company.supportFragmentManager.fragments.any { it is DialogAddCamera && it.isAdded })
        tapRow({ all }, "阳台")
        assertEquals(XmCameraActivity::class.java.name, nextScreen()!!.component!!.className)
    }
}

/*
 * Drives the profile and company screens reached from the Mine tab under Robolectric. It checks
 * both what the screens show and the requests the test base's server records. Helpers open a row
 * of the Mine tab or of its settings screen, type into and read form rows, read the last SMS code
 * recorded for a mobile, and answer an image chooser with a small cache file. The password and
 * mobile tests end by signing in with the new value, which proves the change reached the server.
 * The company tests first register a user with no company through the model layer, and that user's
 * sign-in then leads to the join-or-create screen.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.mvp.model.UModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogCompanyJoinPendingApproval
import com.bravedex.management.shop.view.main.LoginActivity
import com.bravedex.management.shop.view.main.MainActivity
import com.bravedex.management.shop.view.main.MineFragment
import com.bravedex.management.shop.view.setting.CompanyInfoActivity
import com.bravedex.management.shop.view.setting.InputMobileVerificationCodeActivity
import com.bravedex.management.shop.view.setting.UpdatePassWordActivity
import com.bravedex.management.shop.view.user.CreateCompanyActivity
import com.bravedex.management.shop.view.user.JoinOrCreateTeamActivity
import com.bravedex.management.shop.view.user.JoinTheCompanyActivity
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Password, mobile, personal details, company details, and joining or creating a company. */
class SettingsAndProfileTest : AppTestBase() {

    /**
     * Looks the tab up in the activity's fragment manager; exactly one MineFragment must be
     * present.
     */
    private fun mine(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    /**
     * The default main is evaluated on each call, so leaving it out signs in afresh, while passing
     * one reuses an existing main screen.
     */
    private fun fromMine(row: Int, main: Activity = signIn()): Activity {
        tap(main.findViewById(R.id.my_tv))
        tap(mine(main).requireView().findViewById(row))
        return follow()
    }

    /**
     * Opens settings from the Mine tab, then the given row inside it, and returns the screen that
     * row started.
     */
    private fun fromSettings(row: Int): Activity = fromMine(R.id.item_setting).let { tap(it.findViewById(row)); follow() }

    private fun Activity.type(id: Int, text: String) = findViewById<ItemViewGroup>(id).setRightText(text)

    private fun Activity.shown(id: Int) = findViewById<ItemViewGroup>(id).rightText

    /**
     * Reads the newest code the server recorded for that mobile, or null before any code was sent.
     */
    private fun sms(mobile: String) = server.records("Sms").lastOrNull { it["mobile"] == mobile }?.get("code")?.toString()

    private fun pickImage(screen: Activity) {
        var chooser: Intent? = null
        // Waits for a started intent with the chooser action, which is the one the image row
        // starts.
        waitFor("the image chooser") { chooser = shadowOf(app).nextStartedActivity; chooser?.action == Intent.ACTION_CHOOSER }
        // The picked file holds 256 bytes counting up from 0; its content matters only as
        // something to upload.
        val image = File(app.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        // Returns the file's Uri to the screen as a successful chooser result.
        shadowOf(screen).receiveResult(chooser!!, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
    }

    @Test
    fun changePasswordRefusesAWrongOriginalThenSignsOutAndTheNewPasswordSignsIn() {
        val change = fromSettings(R.id.changePassword)
        assertEquals("当前登录账号 $ACCOUNT", change.findViewById<TextView>(R.id.account).text.toString())
        // 654321 is not the account's password, so this first attempt must be refused.
        change.type(R.id.oldPassword, "654321")
        change.type(R.id.newPassword, "abc123")
        change.type(R.id.confirmPassword, "abc123")
        tap(change.findViewById(R.id.toolbar_right_tv))
        // Only one ResetPwd request is made and no screen is started, which the later nextScreen
        // check confirms.
        waitFor("the refusal") { server.requests("ResetPwd").size == 1 }

        change.type(R.id.oldPassword, PASSWORD)
        tap(change.findViewById(R.id.toolbar_right_tv))
        assertTrue(follow() is LoginActivity)
        // The login screen is the only screen started; the refused first attempt started none.
        assertNull("the refusal led nowhere", nextScreen())
        assertEquals("修改成功,请重新登录", latestToast())
        assertTrue(signIn(ACCOUNT, "abc123") is MainActivity)
    }

    @Test
    fun forgottenPasswordIsResetThroughTheSmsCode() {
        val change = fromSettings(R.id.changePassword)
        tap(change.findViewById(R.id.forgetPassword))
        // The forgotten-password link asks for confirmation before the code screen opens.
        confirm()
        val code = follow() as InputMobileVerificationCodeActivity
        waitFor("the SMS") { sms(ACCOUNT) != null && latestToast() == "发送成功" }
        code.findViewById<TextView>(R.id.et_code).text = sms(ACCOUNT)
        tap(code.findViewById(R.id.btn_next))
        val update = follow() as UpdatePassWordActivity
        // The typed code is checked with the server before the new-password screen opens.
        assertEquals(sms(ACCOUNT), server.requests("CheckVerCode").single()["code"])
        update.type(R.id.newPassword, "xyz789")
        update.type(R.id.confirmPassword, "xyz789")
        tap(update.findViewById(R.id.toolbar_right_tv))
        assertTrue(follow() is LoginActivity)
        assertEquals("", server.requests("ResetPwd").single()["original"])
        assertTrue(signIn(ACCOUNT, "xyz789") is MainActivity)
    }

    @Test
    fun changeMobileRefusesAWrongCodeThenTheNewMobileSignsIn() {
        val newMobile = "13900000000"
        val change = fromSettings(R.id.phoneNumber)
        // The phone row's title shows the signed-in account's mobile.
        assertEquals(ACCOUNT, change.findViewById<ItemViewGroup>(R.id.phoneNumber).title)
        tap(change.findViewById(R.id.phoneNumber))
        val input = follow()
        input.type(R.id.item_psw, PASSWORD)
        input.type(R.id.phoneNumber, newMobile)
        tap(input.findViewById(R.id.toolbar_right_tv))
        val code = follow()
        waitFor("the SMS to the new mobile") { sms(newMobile) != null }
        // The code screen is closed so that the same input screen can send a second code.
        code.finish()
        tap(input.findViewById(R.id.tv_send_code))
        waitFor("a second code from the send-code button") { server.records("Sms").count { it["mobile"] == newMobile } == 2 }

        // Builds a wrong code by adding one to the real code and keeping four digits: 0420 becomes
        // 0421, and 9999 wraps to 0000.
        input.type(R.id.item_code, "%04d".format((sms(newMobile)!!.toInt() + 1) % 10000))
        tap(input.findViewById(R.id.btn_submit))
        // The refused change still made one request and left the screen open.
        waitFor("the refusal") { server.requests("ChangeMobile").size == 1 }

        input.type(R.id.item_code, sms(newMobile)!!)
        tap(input.findViewById(R.id.btn_submit))
        assertTrue(follow() is LoginActivity)
        assertNull("the refusal led nowhere", nextScreen())
        assertEquals("修改成功,请使用新手机号重新登录", latestToast())
        assertTrue(signIn(newMobile) is MainActivity)
    }

    @Test
    fun personalDetailsShowTheUserAndSaveNameGenderAndAvatar() {
        val main = signIn()
        val details = fromMine(R.id.item_personalInfo, main)
        // These are the name, gender, department and title of the signed-in user as the test base
        // set them up.
        assertEquals(listOf("张三", "男", "总部", "店长"), listOf(R.id.name, R.id.gender, R.id.department, R.id.office).map { details.shown(it) })
        details.type(R.id.name, "李四")
        tap(details.findViewById(R.id.gender))
        val genders = ShadowDialog.getLatestDialog() as Dialog
        render(genders.window!!.decorView)
        // The second entry of the gender list is chosen, and it is later sent as gender 2.
        tap(genders.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("女", details.shown(R.id.gender))
        tap(details.findViewById(R.id.user_birthday))
        render(details.window.decorView)
        // Tapping the birthday row opens a picker in the same window. Among the views showing the
        // confirm text, the last one on screen belongs to the picker.
        val ok = ArrayList<View>().apply { details.window.decorView.findViewsWithText(this, "确定", View.FIND_VIEWS_WITH_TEXT) }
        tap(ok.last { it.isShown })
        tap(details.findViewById(R.id.toolbar_right_tv))
        waitFor("the saved profile") { latestToast() == "修改成功" }
        // The birthday sent is whatever the picker set, read back from the row.
        assertEquals(listOf("李四", "2", details.shown(R.id.user_birthday)), server.requests("SetProfile").single().let { listOf(it["name"], it["gender"], it["birthday"]) })

        tap(details.findViewById(R.id.item_head))
        pickImage(details)
        waitFor("the avatar upload") { latestToast() == app.getString(R.string.update_avatar_successfully) }
        // The avatar upload is tagged with x:type 11; the company logo below uses 21.
        assertEquals("11", server.requests("Upload").single()["x:type"])

        // The saved name reaches the stored user asynchronously, so the test waits for it before
        // checking the Mine tab.
        waitFor("the refreshed user") { UserUtils.getInstance().userInfoFromLocal.name == "李四" }
        details.finish()
        backTo(main)
        // The Mine tab shows the refreshed name once the main screen is back in front.
        assertEquals("李四", mine(main).requireView().findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun companyInfoIsShownAndTheOwnerEditsIt() {
        // Seeds one district at each level: province 44, city 4403 and district 440305. Each wheel
        // of the picker therefore has a single choice, and confirming picks all three.
        listOf(Triple(44, "广东", 0), Triple(4403, "深圳", 44), Triple(440305, "南山", 4403)).forEach { (id, name, parent) ->
            server.put("District", mutableMapOf<String, Any>("id" to id, "name" to name, "parent" to parent))
        }
        val info = fromMine(R.id.item_companyInfo) as CompanyInfoActivity
        waitFor("the company") { info.findViewById<TextView>(R.id.tv_name).text.toString() == "示例公司" }
        assertEquals("示例", info.shown(R.id.businessShortName))
        tap(info.findViewById(R.id.toolbar_right_tv))
        val edit = follow() as FragmentActivity
        waitFor("the form") { edit.shown(R.id.item_name) == "示例公司" }
        edit.type(R.id.item_name, "新示例公司")

        tap(edit.findViewById(R.id.item_city))
        val picker = edit.supportFragmentManager.fragments.filterIsInstance<DialogAddressSelect2>().single()
        // One item on the district wheel means all three levels have loaded.
        waitFor("the districts") { picker.requireView().findViewById<WheelView>(R.id.district).itemsCount == 1 }
        tap(picker.requireView().findViewById(R.id.determine))
        assertEquals("广东深圳南山", edit.shown(R.id.item_city))

        tap(edit.findViewById(R.id.user_avatar))
        pickImage(edit)
        waitFor("the logo upload") { server.requests("Upload").size == 1 }
        assertEquals("21", server.requests("Upload").single()["x:type"])

        tap(edit.findViewById(R.id.btn_submit))
        waitFor("the saved company") { latestToast() == "修改成功" }
        val sent = server.requests("SetCustomer").single()
        // The address goes out as the three district ids, and id 3 is the company of the signed-in
        // user.
        assertEquals(listOf("新示例公司", "44", "4403", "440305", "3"), listOf("name", "province", "city", "district", "id").map { sent[it] })
        // The info screen under the edit form also picks up the new name.
        waitFor("the info screen's change") { info.findViewById<TextView>(R.id.tv_name).text.toString() == "新示例公司" }
    }

    private fun registerWithoutCompany(mobile: String) {
        // This listener ignores the reply; the test waits on the server's records instead.
        val quiet = object : OnHttpSuccessListener() { override fun onSuccess(tag: Any?, data: String?) {} }
        UModel().sendCode(mobile, quiet)
        waitFor("the SMS") { sms(mobile) != null }
        // Registration needs the SMS code just sent, so it runs only after that code is recorded.
        UModel().registerPersonal(mapOf("name" to "王五", "mobile" to mobile, "token" to PASSWORD, "vcode" to sms(mobile)!!), quiet)
        waitFor("the sign-up") { server.records("User").any { it["mobile"] == mobile } }
    }

    @Test
    fun aUserWithNoCompanySearchesAndAppliesToJoinOne() {
        registerWithoutCompany("13700000000")
        assertTrue(signIn("13700000000") is MainActivity)
        // A user with no company is sent on from the main screen to the join-or-create screen.
        val team = follow() as JoinOrCreateTeamActivity
        tap(team.findViewById(R.id.teamId))
        val join = follow() as JoinTheCompanyActivity
        join.findViewById<TextView>(R.id.ed_company).text = "示例"
        tap(join.findViewById(R.id.et_inquire))
        waitFor("the company found") { join.shown(R.id.item_name) == "示例公司" }
        assertEquals("13800000000", join.shown(R.id.item_phone))
        tap(join.findViewById(R.id.btn_submit))
        val main = follow() as FragmentActivity
        assertEquals(app.getString(R.string.Application_as_been_issued_Please_wait_for_company_approval), latestToast())
        // The application is sent for the company found, which has id 3.
        assertEquals("3", server.requests("ApplyOrInvite2Join").single()["org"])
        // The pending notice sits in a child fragment manager of one of the main screen's
        // fragments, so both levels are searched.
        waitFor("the pending-approval notice") { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is DialogCompanyJoinPendingApproval } }
    }

    @Test
    fun aUserWithNoCompanyCreatesOne() {
        registerWithoutCompany("13700000000")
        signIn("13700000000")
        assertTrue(follow() is JoinOrCreateTeamActivity)
        // The create screen is opened through its router path rather than through a tap on the
        // join-or-create screen.
        ARouter.getInstance().build("/App/CreateCompany").navigation()
        val create = follow() as CreateCompanyActivity
        create.type(R.id.companyName, "新公司")
        create.type(R.id.companyShortName, "新")
        tap(create.findViewById(R.id.toolbar_right_tv))
        // A name and short name alone are refused with the missing-person-in-charge message.
        assertEquals(app.getString(R.string.please_enter_the_person_in_charge), latestToast())
        create.type(R.id.personInCharge, "王五")
        create.type(R.id.telephone, "13700000000")
        tap(create.findViewById(R.id.toolbar_right_tv))
        waitFor("the new company") { create.isFinishing }
        assertEquals(app.getString(R.string.createdSuccessfully), latestToast())
        assertEquals("新公司", server.records("Customer").last()["name"])

        // Signing in again picks up the new company, and the Mine tab then shows the user's name
        // and the new company's name.
        val main = signIn("13700000000")
        tap(main.findViewById(R.id.my_tv))
        render(main.window.decorView)
        assertTrue(texts(mine(main).requireView()).containsAll(listOf("王五", "新公司")))
    }
}

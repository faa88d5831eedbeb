/*
 * Drives three dialogs through the app against the in-process test server: the company invite that
 * appears on the home screen after sign-in, the maintenance subcategory opened from a repair's
 * details, and the environment switch on the profile tab. Each test seeds server records with put,
 * moves through the screens with tap, tapRow and follow, and then checks both what the dialog
 * shows and the requests the server logged. The environment test depends on the picked address
 * lasting past sign-out, so the second sign-in fails and no new Login reaches the test server.
 */
package com.bravedex.management.shop

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bravedex.management.shop.view.apply.details.ApplyRepairsDetailsActivity
import com.bravedex.management.shop.view.dialog.DialogAppEnvironment
import com.bravedex.management.shop.view.dialog.DialogCompanyInvite
import com.bravedex.management.shop.view.dialog.DialogMaintenanceSubcategory
import com.bravedex.management.shop.view.main.HomeFragment
import com.bravedex.management.shop.view.main.LoginActivity
import com.bravedex.management.shop.view.main.MainActivity
import com.bravedex.management.shop.view.main.MineFragment
import com.bravedex.management.shop.view.order.OrderManageActivity
import com.bravedex.management.shop.view.user.JoinOrCreateTeamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The invite answer, the maintenance subcategory and the environment switch open from their callers and do their purpose. */
class DialogsTest : AppTestBase() {

    /**
     * Finds a dialog fragment in this fragment's child manager. It first waits until one of type T
     * has a view, because the dialog appears only after the host has loaded. When several
     * instances are attached, it returns the most recently added one, which matters once the
     * dialog has been reopened.
     */
    private inline fun <reified T : Fragment> Fragment.dialog(): T {
        waitFor("the dialog ${T::class.simpleName}") { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * Sets the only User record to status 3, the state in which the home screen raises the invite
     * dialog in these tests; single throws unless exactly one User record exists.
     */
    private fun invited() = server.put("User", server.records("User").single().apply { this["status"] = 3 })

    @Test
    fun anInvitedUserDeclinesOrJoinsTheCompany() {
        invited()
        // The result of signIn is cast to FragmentActivity to reach its fragments, and single
        // asserts that exactly one HomeFragment is attached.
        val home = (signIn() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The invite text must contain both the company name and the invitation phrase in the same
        // view.
        assertTrue(texts(home.dialog<DialogCompanyInvite>().requireView()).any { it.contains("示例公司") && it.contains("邀请您加入我们") })
        tap(home.dialog<DialogCompanyInvite>().requireView().findViewById(R.id.noNeed))
        waitFor("the decline") { latestToast() == "您已拒绝公司邀请" }
        // The decline sends one JoinOrg request with reject "1" and user "7"; request fields are
        // compared as strings.
        assertEquals(listOf("1", "7"), server.requests("JoinOrg").single().let { listOf(it["reject"], it["user"]) })
        // After the decline the app starts MainActivity and then JoinOrCreateTeamActivity, and
        // follow takes the started screens in that order.
        assertTrue(follow() is MainActivity)
        assertTrue(follow() is JoinOrCreateTeamActivity)

        // Resetting the status before the second sign-in makes the invite show again, whatever the
        // decline stored.
        invited()
        val again = (signIn() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        tap(again.dialog<DialogCompanyInvite>().requireView().findViewById(R.id.tv_agree))
        waitFor("the join") { latestToast() == "您已成功加入公司" }
        // The join is the last JoinOrg request, with reject "0".
        assertEquals("0", server.requests("JoinOrg").last()["reject"])
        // Started screens are drained until MainActivity turns up, since others may be queued
        // before it; the sequence ends when nextScreen returns null.
        waitFor("the main screen again") { generateSequence { nextScreen() }.any { it.component!!.className == MainActivity::class.java.name } }
        // Joining leaves status 1 on the server's user record, stored as a Long.
        assertEquals(1L, server.records("User").single()["status"])
    }

    @Test
    fun aRepairShowsItsMaintenanceSubcategory() {
        // Catalog record 9 matches the order's category field, and the subcategory dialog requests
        // it by that id.
        server.put("ServiceCatalog", mutableMapOf("id" to 9, "name" to "筒灯", "type" to "欧普", "size" to "4寸", "model" to "OP-40", "summary" to "暖光", "files" to listOf<Any>()))
        server.put("ServiceOrder", mutableMapOf("id" to 41, "seq" to "WX41", "status" to 1, "approval" to 2, "type" to 2, "category" to 9, "categoryName" to "筒灯",
            "name" to "一号店", "shop" to 11, "applierName" to "李四", "summary" to "筒灯不亮", "files" to listOf<Any>()))
        signIn()
        tap(launch(OrderManageActivity::class.java).findViewById(R.id.item_storeRepair))
        val repairs = follow()
        tapRow({ repairs.findViewById(R.id.common_rv) }, "WX41")
        val details = follow() as ApplyRepairsDetailsActivity
        waitFor("the repair") { shown(details).contains("筒灯不亮") }
        tap(details.findViewById(R.id.iv_view_subtype))
        waitFor("the subcategory") { details.supportFragmentManager.fragments.any { it is DialogMaintenanceSubcategory && it.view != null } }
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<DialogMaintenanceSubcategory>().single()
        // Each expected line pairs a label with one field of catalog record 9: type, size, model
        // and summary.
        waitFor("its details") { texts(dialog.requireView()).containsAll(listOf("品牌：欧普", "规格：4寸", "型号：OP-40", "备注：暖光")) }
        // Opening the dialog makes exactly one ServiceCatalog request, for id "9".
        assertEquals("9", server.requests("ServiceCatalog").single()["id"])
        // Tapping the background view dismisses the dialog, and the wait checks that the fragment
        // is removed, not just hidden.
        tap(dialog.requireView().findViewById(R.id.bg_view))
        waitFor("the dialog to close") { details.supportFragmentManager.fragments.none { it is DialogMaintenanceSubcategory } }
    }

    @Test
    fun theEnvironmentSwitchSendsTheNextSignInToThePickedServer() {
        val main = signIn() as FragmentActivity
        tap(main.findViewById(R.id.my_tv))
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        tap(mine.requireView().findViewById(R.id.environmentSwitching))
        // Tapping add opens a plain dialog rather than a fragment, so its text field is found by
        // walking the decor view of the latest dialog.
        tap(mine.dialog<DialogAppEnvironment>().requireView().findViewById(R.id.add))
        firstEdit(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText(DEAD)
        confirm()
        waitFor("the switch to close") { mine.childFragmentManager.fragments.none { it is DialogAppEnvironment } }
        tap(mine.requireView().findViewById(R.id.environmentSwitching))
        // The switch is reopened and the new address is picked from its list; the list is looked
        // up again on each try because the dialog is a fresh instance.
        tapRow({ mine.dialog<DialogAppEnvironment>().requireView().findViewById(R.id.common_rv) }, DEAD)

        tap(mine.requireView().findViewById(R.id.item_signOut))
        confirm()
        val login = follow() as LoginActivity
        login.findViewById<TextView>(R.id.et_account).text = ACCOUNT
        login.findViewById<TextView>(R.id.et_password).text = PASSWORD
        // This login goes to DEAD because the switch persisted across sign-out.
        tap(login.findViewById(R.id.btn_login))
        // The failure shows the network error toast, and the test server still holds only the
        // single Login made by signIn.
        waitFor("the unreachable server") { latestToast() == "网络异常！" }
        assertEquals(1, server.requests("Login").size)
        // No screen is started after the failed login.
        assertEquals(null, nextScreen())
    }

    /**
     * Depth-first search for the first EditText under v. Children are visited in order, the first
     * non-null result ends the search, and it returns null when the tree has none.
     */
    private fun firstEdit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstEdit(g.getChildAt(it)) } }

    companion object {
        /**
         * Loopback address on port 9, used as an environment the app cannot sign in to in this
         * test.
         */
        const val DEAD = "http://127.0.0.1:9/services"
    }
}

/*
 * Covers the first start with its privacy consent dialog and the sign-in form. Each step launches
 * a screen, acts on it, then advances the main looper two seconds so the welcome screen's delayed
 * step runs. Afterwards nextScreen or follow tells which screen started. Consent given once is
 * kept: a later launch shows no dialog and goes on to sign-in. A remembered sign-in refills the
 * form, and a later app start opens Main directly.
 */
package com.bravedex.management.shop

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravedex.management.shop.view.dialog.PrivacyPolicyDialogFragment
import com.bravedex.management.shop.view.main.LoginActivity
import com.bravedex.management.shop.view.main.MainActivity
import com.bravedex.management.shop.view.main.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The first start with its privacy dialog, and signing in. */
class StartAndSignInTest : AppTestBase() {

    /**
     * firstOrNull returns null when no dialog is attached, so its absence can be asserted.
     */
    private fun privacyDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialogFragment>().firstOrNull()

    /**
     * Moves the main looper's clock ahead two seconds, running work posted with a delay without
     * real waiting.
     */
    private fun afterWelcomeDelay() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun firstStartAsksForPrivacyConsentThenShowsSignIn() {
        val welcome = launch(WelcomeActivity::class.java)
        val dialog = privacyDialog(welcome)!!
        tap(dialog.requireView().findViewById<View>(R.id.btn_reject))
        afterWelcomeDelay()
        // After rejecting, nothing starts once the delay has passed.
        assertNull("rejecting stays on Welcome", nextScreen())

        val again = launch(WelcomeActivity::class.java)
        tap(privacyDialog(again)!!.requireView().findViewById<View>(R.id.btn_agree))
        afterWelcomeDelay()
        assertTrue(follow() is LoginActivity)

        val next = launch(WelcomeActivity::class.java)
        assertNull("the next start asks no more", privacyDialog(next))
        afterWelcomeDelay()
        assertTrue(follow() is LoginActivity)
    }

    @Test
    fun wrongPasswordOrAccountStaysOnSignIn() {
        val login = launch(LoginActivity::class.java)
        // The account "1380000" is refused by a toast before any Login request is sent.
        login.findViewById<TextView>(R.id.et_account).text = "1380000"
        login.findViewById<TextView>(R.id.et_password).text = PASSWORD
        tap(login.findViewById<View>(R.id.btn_login))
        waitFor("the account toast") { latestToast() == "账号不正确" }
        assertTrue(server.requests("Login").isEmpty())

        login.findViewById<TextView>(R.id.et_account).text = ACCOUNT
        login.findViewById<TextView>(R.id.et_password).text = "wrong"
        tap(login.findViewById<View>(R.id.btn_login))
        waitFor("the refusal toast") { latestToast() == "账号或密码不正确！" }
        // The typed password travels as the "token" parameter of Login.
        assertEquals("wrong", server.requests("Login").single()["token"])
        assertNull(nextScreen())
        assertFalse(login.isFinishing)
    }

    @Test
    fun signInRemembersTheAccountAndLaterStartsGoToMain() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.et_account).text = ACCOUNT
        login.findViewById<TextView>(R.id.et_password).text = PASSWORD
        // With remember checked, a new sign-in screen comes back filled with the account and
        // password.
        login.findViewById<CheckBox>(R.id.cb_remember).isChecked = true
        tap(login.findViewById<View>(R.id.btn_login))
        assertTrue(follow() is MainActivity)
        assertTrue(login.isFinishing)

        val refilled = launch(LoginActivity::class.java)
        assertEquals(ACCOUNT, refilled.findViewById<TextView>(R.id.et_account).text.toString())
        assertEquals(PASSWORD, refilled.findViewById<TextView>(R.id.et_password).text.toString())

        assertTrue("signed in, a start goes straight to Main", startApp() is MainActivity)
    }
}

/*
 * Covers sign-up, trial application and password reset by typing into fields, tapping buttons and
 * following each screen that opens. Links inside spanned text are clicked through their
 * ClickableSpan, because they are ranges of a TextView rather than separate views. SMS and captcha
 * codes are read back from the records the server stored, so the tests never guess a code. Each
 * test checks the toasts, the requests sent and, where it applies, that the new credentials can
 * sign in.
 */
package com.bravedex.management.shop

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravedex.management.shop.view.main.FindPasswordActivity
import com.bravedex.management.shop.view.main.LoginActivity
import com.bravedex.management.shop.view.main.MainActivity
import com.bravedex.management.shop.view.main.ResetPasswordActivity
import com.bravedex.management.shop.view.register.ApplyForTrialActivity
import com.bravedex.management.shop.view.register.RegisterEnterpriseActivity
import com.bravedex.management.shop.view.register.RegisterPersonalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Registering a person or a company, applying for a trial, and resetting a forgotten password. */
class RegisterAndPasswordTest : AppTestBase() {

    /**
     * Sets the text directly, so any text watchers on the field run as if the user typed.
     */
    private fun Activity.type(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    /**
     * Finds the one clickable span whose covered text equals text and clicks it; single() fails if
     * there are no matches or more than one. The main looper is then idled so the started screen
     * is recorded before follow.
     */
    private fun Activity.link(id: Int, text: String): Activity {
        val view = findViewById<TextView>(id)
        val spans = view.text as Spanned
        spans.getSpans(0, spans.length, ClickableSpan::class.java)
            .single { spans.subSequence(spans.getSpanStart(it), spans.getSpanEnd(it)).toString() == text }.onClick(view)
        shadowOf(Looper.getMainLooper()).idle()
        return follow()
    }

    /**
     * Returns the newest code the server stored for that mobile, waiting first because sending is
     * asynchronous.
     */
    private fun Activity.sendCode(mobile: String): String {
        type(R.id.et_phone, mobile)
        tap(findViewById<View>(R.id.sendCode))
        waitFor("the SMS") { server.records("Sms").any { it["mobile"] == mobile } }
        return server.records("Sms").last { it["mobile"] == mobile }["code"].toString()
    }

    private fun registerScreen() = launch(LoginActivity::class.java).link(R.id.register, "立即注册")

    @Test
    fun registerAPersonThenSignIn() {
        val register = registerScreen()
        assertTrue(register is RegisterPersonalActivity)
        val users = server.records("User").size
        register.type(R.id.et_phone, ACCOUNT)
        // Only typing is done here; the taken mobile is expected to be refused and the field
        // cleared without a tap.
        waitFor("the taken-mobile message") { latestToast() == "手机号已注册过" }
        assertEquals("", register.findViewById<TextView>(R.id.et_phone).text.toString())

        register.type(R.id.et_code, register.sendCode("13900000001"))
        register.type(R.id.et_name, "李四")
        register.type(R.id.et_password, "abc123")
        tap(register.findViewById(R.id.btn_register))
        waitFor("the registration") { latestToast() == "注册成功" && register.isFinishing }
        // A successful sign-up adds exactly one User, stored under the new mobile with the typed
        // name.
        assertEquals(1, server.requests("Signup").size)
        assertEquals(users + 1, server.records("User").size)
        assertEquals("李四", server.records("User").single { it["mobile"] == "13900000001" }["name"])
        assertTrue(signIn("13900000001", "abc123") is MainActivity)
    }

    @Test
    fun registerACompanyThenApplyForATrial() {
        val company = registerScreen().apply { tap(findViewById(R.id.enterprise)) }.let { follow() }
        assertTrue(company is RegisterEnterpriseActivity)
        company.type(R.id.et_code, company.sendCode("13900000002"))
        company.type(R.id.et_name, "新公司")
        company.type(R.id.et_alias, "新司")
        company.type(R.id.et_contactor, "王五")
        company.type(R.id.et_password, "abc123")
        tap(company.findViewById(R.id.btn_register))
        val login = follow()
        assertTrue(login is LoginActivity)
        // The alias typed on the form is sent in RegCustomer, and the company name is stored on
        // the newest Customer.
        assertEquals("新司", server.requests("RegCustomer").single()["alias"])
        assertEquals("新公司", server.records("Customer").last()["name"])

        val trial = login.link(R.id.register, "立即注册").link(R.id.tv_trial_apply, "试用申请")
        assertTrue(trial is ApplyForTrialActivity)
        trial.type(R.id.et_name, "试用公司")
        trial.type(R.id.et_phone, "13900000003")
        trial.type(R.id.et_contactor, "赵六")
        trial.type(R.id.et_email, "zhao@example.com")
        trial.type(R.id.et_summary, "十家门店")
        tap(trial.findViewById(R.id.btn_register))
        waitFor("the trial application") { latestToast() == "已申请试用，请等待审核" && trial.isFinishing }
        // Only the five form fields are compared, so any other parameters in the request do not
        // matter.
        assertEquals(mapOf("name" to "试用公司", "telephone" to "13900000003", "contactor" to "赵六",
            "email" to "zhao@example.com", "summary" to "十家门店"),
            server.requests("TrialProduct").single().filterKeys { it in setOf("name", "telephone", "contactor", "email", "summary") })
    }

    @Test
    fun forgottenPasswordIsResetWithTheCaptchaAndSmsCode() {
        val find = launch(LoginActivity::class.java).apply { tap(findViewById(R.id.tv_forgetpwd)) }.let { follow() }
        assertTrue(find is FindPasswordActivity)
        waitFor("the captcha picture") { find.findViewById<ImageView>(R.id.img_verificationCode).drawable != null }
        // The expected captcha is the newest one the server created, which is the one shown in the
        // picture.
        val captcha = server.records("Captcha").last()["code"].toString()
        find.type(R.id.et_phone, ACCOUNT)
        // The lowercased captcha is expected to be refused locally, before any SendVerCode request
        // is made.
        find.type(R.id.et_imgCode, captcha.lowercase())
        tap(find.findViewById(R.id.sendCode))
        waitFor("the captcha refusal") { latestToast() == "图形验证码不正确" }
        assertTrue(server.requests("SendVerCode").isEmpty())

        find.type(R.id.et_imgCode, captcha)
        val code = find.sendCode(ACCOUNT)
        // A wrong code built from the real one: (code + 1) mod 10000, padded to four digits, so
        // 0042 becomes 0043 and 9999 becomes 0000.
        find.type(R.id.et_code, "%04d".format((code.toInt() + 1) % 10000))
        tap(find.findViewById(R.id.btn_next))
        waitFor("the SMS code refusal") { latestToast() == "短信验证码不正确" }
        // After the refused SMS code, no next screen may have been started.
        assertNull("the wrong code led nowhere", nextScreen())
        find.type(R.id.et_code, code)
        tap(find.findViewById(R.id.btn_next))
        val reset = follow()
        assertTrue(reset is ResetPasswordActivity)
        reset.type(R.id.et_pwd, "654321")
        reset.type(R.id.et_pwd2, "654321")
        tap(reset.findViewById(R.id.btn_reset))
        val login = follow()
        assertTrue(login is LoginActivity)
        assertEquals("密码重置成功", latestToast())
        // The new password travels in InitPwd under the token key.
        assertEquals("654321", server.requests("InitPwd").single()["token"])

        login.type(R.id.et_account, ACCOUNT)
        login.type(R.id.et_password, PASSWORD)
        tap(login.findViewById(R.id.btn_login))
        // After the reset, the old PASSWORD must fail and the new one must sign in.
        waitFor("the old password refused") { latestToast() == "账号或密码不正确！" }
        assertTrue(signIn(ACCOUNT, "654321") is MainActivity)
    }
}

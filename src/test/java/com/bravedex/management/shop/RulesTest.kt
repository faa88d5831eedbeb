/*
 * Checks four rules on the shared test base. The reply decoder returns the data field as raw text
 * whatever its JSON shape, and flags a body that is not JSON. The user store lays a refreshed
 * profile over the signed-in session and forgets it on sign-out. The module gate reads the
 * signed-in user's module list. Signing in against a port with no listener ends on the network
 * toast.
 */
package com.bravedex.management.shop

import android.view.View
import android.widget.TextView
import com.bravedex.management.common.http.HttpError
import com.bravedex.management.common.utils.DataVerifyUtils
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.helper.EnvironmentManage
import com.bravedex.management.shop.utils.FeaturesUtils
import com.bravedex.management.shop.view.main.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the jobs rest on: reading replies, keeping the signed-in user, the module gate, a failed network. */
class RulesTest : AppTestBase() {

    @Test
    fun repliesAreReadWhateverTheirData() {
        // An object, an array and a string all come back as the text of the data field, the string
        // without its quotes.
        assertEquals("{\"a\":1}", DataVerifyUtils.decode("{\"code\":0,\"data\":{\"a\":1}}").data)
        assertEquals("[2,3]", DataVerifyUtils.decode("{\"code\":0,\"data\":[2,3]}").data)
        assertEquals("x", DataVerifyUtils.decode("{\"code\":0,\"data\":\"x\"}").data)
        assertFalse(DataVerifyUtils.verification2("{\"code\":-1,\"data\":\"\"}"))
        // An HTML page is not JSON, so the decoder answers with the DATA_EXCEPTION code rather
        // than with data.
        assertEquals(HttpError.DATA_EXCEPTION, DataVerifyUtils.decode("<html>busy</html>").code)
    }

    @Test
    fun aRefreshedUserKeepsItsSessionAndSignOutForgetsIt() {
        val users = UserUtils.getInstance()
        users.saveLoginUserInfo("{\"id\":7,\"status\":1,\"session\":\"S1\",\"server\":\"http://s\",\"xserver\":\"http://x\",\"name\":\"张三\"}")
        // The refresh carries no session or server fields, so the next assertion proves that those
        // survive from the sign-in reply while the name is replaced.
        users.saveUserInfo("{\"id\":7,\"status\":1,\"name\":\"李四\"}")
        val user = users.userInfoFromLocal
        assertEquals(listOf("S1", "http://s", "http://x", "李四"), listOf(user.session, user.server, user.xserver, user.name))
        assertTrue(users.isJoinCompany)
        users.signOut()
        assertNull(users.userInfoFromLocal)
    }

    @Test
    fun onlyBoughtOrTrialModulesPassTheGate() {
        // In the module list a plain id is a bought module and a negated id, here -3, is a trial
        // of module 3. Id 2 is absent and so is disabled.
        UserUtils.getInstance().saveLoginUserInfo("{\"id\":7,\"modules\":\"1,-3\"}")
        assertTrue(FeaturesUtils.isEmploy(1))
        assertTrue(FeaturesUtils.isTryOut(3) && FeaturesUtils.isCanUse(3))
        assertTrue(FeaturesUtils.isDisable(2))
        UserUtils.getInstance().signOut()
        assertTrue("no user, no module", FeaturesUtils.isDisable(1))
    }

    @Test
    fun signingInWithNoServerSaysTheNetworkFailed() {
        // Nothing listens on port 9 of the loopback address in the test, so the sign-in request
        // fails at the connection.
        EnvironmentManage.instance.initDefaultUrl("http://127.0.0.1:9/services")
        val login = launch(LoginActivity::class.java)
        login.findViewById<TextView>(R.id.et_account).text = ACCOUNT
        login.findViewById<TextView>(R.id.et_password).text = PASSWORD
        tap(login.findViewById<View>(R.id.btn_login))
        waitFor("the network toast") { latestToast() == "网络异常！" }
        // A failed sign-in must not move on to another screen.
        assertNull(nextScreen())
    }
}

package com.bravedex.management.shop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bravedex.management.shop.view.dialog.PrivacyPolicyDialogFragment
import com.bravedex.management.shop.view.main.WelcomeActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The program's start (README: mvn -B test -Dtest=AppStart): the real App on Robolectric, against the
 * stand-in server. It agrees to the privacy dialog, signs in with the seeded account and opens each tab,
 * printing what every screen shows and saving its picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTestBase() {

    private fun show(name: String, activity: Activity, root: View = activity.window.decorView) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        render(root)
        println("== $name (${activity.javaClass.simpleName})")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        println("Stand-in server: " + server.baseUrl())
        val welcome = launch(WelcomeActivity::class.java)
        val privacy = welcome.supportFragmentManager.fragments.filterIsInstance<PrivacyPolicyDialogFragment>().single()
        show("1-welcome-privacy", welcome, ShadowDialog.getLatestDialog().window!!.decorView)
        tap(privacy.requireView().findViewById<View>(R.id.btn_agree))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val login = follow()
        show("2-sign-in", login)
        login.findViewById<TextView>(R.id.et_account).text = ACCOUNT
        login.findViewById<TextView>(R.id.et_password).text = PASSWORD
        tap(login.findViewById<View>(R.id.btn_login))
        val main = follow()
        show("3-main-home", main)
        listOf(R.id.notification_tv to "4-main-notifications", R.id.work_tv to "5-main-work", R.id.my_tv to "6-main-mine").forEach { (tab, name) ->
            tap(main.findViewById<View>(tab))
            show(name, main)
        }
    }
}

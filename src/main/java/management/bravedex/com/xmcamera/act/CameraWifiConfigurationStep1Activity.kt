package management.bravedex.com.xmcamera.act

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter

import management.lxgdgj.com.xmcamera.act.CameraWifiConfigurationStep3Activity

/**
 * First step of putting a camera on Wi-Fi: the user chooses the phone's current Wi-Fi (Step2
 * asks for its password) or the default configuration (straight to Step3).
 */
class CameraWifiConfigurationStep1Activity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int {
        return 0
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        // 20 dp on the sides and bottom and 40 dp at the top; at a density of 2.0 that is 40 px,
        // with 80 px above the title.
        val padding = dp(20)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPadding(padding, padding * 2, padding, padding)
        layout.setBackgroundColor(Color.WHITE)

        val title = TextView(this)
        title.text = "配置摄像头"
        title.setTextColor(Color.parseColor("#333333"))
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        layout.addView(title)

        val hint = TextView(this)
        hint.text = "请将摄像头通电并复位，手机连接摄像头要使用的WiFi后，选择配置方式。"
        hint.setTextColor(Color.parseColor("#666666"))
        // Adds space above and below the instruction only.
        hint.setPadding(0, padding, 0, padding)
        layout.addView(hint)

        val current = Button(this)
        current.text = "使用当前WiFi配置"
        current.setOnClickListener {
            startActivity(Intent(this, CameraWifiConfigurationStep2Activity::class.java))
        }
        // Both buttons span the full width and take their own height.
        layout.addView(current, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val default = Button(this)
        default.text = "使用默认配置"
        default.setOnClickListener {
            CameraWifiConfigurationStep3Activity.navTo(this, CameraWifiConfigurationStep3Activity.DEFAULT_CONFIG)
        }
        layout.addView(default, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        setContentView(layout)
    }

    private fun dp(value: Int): Int {
        // applyDimension returns a float and toInt drops the fraction, so 20 dp at density 1.33 is
        // 26.6 and becomes 26 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }
}

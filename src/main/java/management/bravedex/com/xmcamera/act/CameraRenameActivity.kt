package management.bravedex.com.xmcamera.act

import android.app.Activity
import android.content.Intent
import android.widget.Button

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup

import management.bravedex.com.xmcamera.R

/**
 * Renames a camera: the name is typed in item_name and sent by RenameClickListener.
 */
class CameraRenameActivity : BaseActivity<Any, BasePresenter<Any>>() {

    companion object {
        fun navTo(activity: Activity, cameraId: Int, name: String) {
            val intent = Intent(activity, CameraRenameActivity::class.java)
            intent.putExtra("camera_id", cameraId)
            intent.putExtra("camera_name", name)
            activity.startActivity(intent)
        }
    }

    /**
     * 0 when the extra is missing.
     */
    var camera_id: Int = 0

    override fun initPresenter() = BasePresenter<Any>()

    override fun setLayID(): Int = R.layout.activity_camera_rename

    override fun todo() {
        setToolbarTitle("设备名称")
        camera_id = intent.getIntExtra("camera_id", 0)
        // A missing name shows as empty text.
        findViewById<ItemViewGroup>(R.id.item_name).setRightText(intent.getStringExtra("camera_name") ?: "")
        findViewById<Button>(R.id.btn_submit).setOnClickListener(RenameClickListener(this))
    }
}

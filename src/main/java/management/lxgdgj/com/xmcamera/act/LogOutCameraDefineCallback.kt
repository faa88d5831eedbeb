/*
 * Sends the scrap request once the user confirms the scrap dialog on XmCameraActivity, using the
 * camera id the activity holds in mCameraId. The success callback then reports back through that
 * same activity.
 */
package management.lxgdgj.com.xmcamera.act

import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import management.lxgdgj.com.xmcamera.utils.DialogUtils

/**
 * 报废确认弹窗监听
 */
class LogOutCameraListener(val activity: XmCameraActivity) : DialogUtils.DialogOnClickListener {
    override fun define() {
        CameraModel().logOutCamera(activity.mCameraId, LogOutCameraDefineCallback(this, true))
    }
}

/**
 * On success, shows the toast, closes the screen and posts event REFRESH_CAMERA_LIST, the same code
 * unBindCamera posts.
 */
class LogOutCameraDefineCallback(
    private val outer: LogOutCameraListener,
    showLoading: Boolean
) : OnHttpSuccessListener(showLoading) {
    override fun onSuccess(tag: Any?, data: String) {
        // The callback reaches the screen through outer.activity, so the activity stays referenced
        // until the request completes.
        outer.activity
            .showToast("操作成功")
        outer.activity.finish()
        EventBusUtils
            .post(EventMessage<Any>(EventCode.REFRESH_CAMERA_LIST))
    }
}

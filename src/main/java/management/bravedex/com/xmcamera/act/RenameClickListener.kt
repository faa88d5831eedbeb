/*
 * Click handler for the camera rename screen. It takes the name from the item_name field and
 * rejects it if it is empty. Otherwise it sends a rename request for the activity's camera_id. On
 * success it shows a toast, broadcasts the new name and closes the activity.
 */
package management.bravedex.com.xmcamera.act

import android.view.View
import com.bravedex.management.common.constant.EventCode

import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.bravedex.management.common.http.OnHttpSuccessListener

import management.bravedex.com.xmcamera.R

internal class RenameClickListener constructor(private val activity: CameraRenameActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val type = activity.findViewById<ItemViewGroup>(R.id.item_name)
        val name = type.getText()
        // Checks with the activity's own isEmpty, the same check the Wi-Fi step uses for
        // passwords.
        if (activity.isEmpty(name)) {
            activity.showToast("请输入设备名称")
            return
        }
        // The request uses camera_id as it stands on the activity when clicked.
        CameraModel().renameCamera(
            activity.camera_id, name,
            object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String) {
                    activity.showToast("修改成功")

                    // Subscribers filtering on code REFRESH_CAMARA_NAME receive the new name before
                    // this screen closes.
                    EventBusUtils.post(EventMessage(EventCode.REFRESH_CAMARA_NAME, name))

                    // finish happens only inside onSuccess, so the screen stays open and the typed
                    // name is kept unless the request succeeds.
                    activity.finish()
                }
            })
    }
}

/*
 * Renames a camera. newInstance stores the camera under "bean", and the field is prefilled with
 * its current name. Save sends the trimmed text to CameraModel.renameCamera. Only the success
 * callback shows a toast, posts REFRESH_CAMARA_NAME with the new name on the event bus and closes
 * the dialog. It reuses the create-directory layout, with the title switched to the rename string.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraEntity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/** Renames a camera (RenameCamera) and tells the lists the new name (REFRESH_CAMARA_NAME). */
class DialogRenameCamera : CommonDialog() {

    companion object {
        fun newInstance(camera: CameraEntity): DialogRenameCamera {
            val dialog = DialogRenameCamera()
            dialog.arguments = Bundle().apply { putSerializable("bean", camera) }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the root's layout_* attributes from the XML are ignored.
        return inflater.inflate(R.layout.dialog_create_directory_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments and the cast fail at once if the dialog was not made through
        // newInstance.
        val camera = requireArguments().getSerializable("bean") as CameraEntity
        val name = view.findViewById<EditText>(R.id.name)
        view.findViewById<TextView>(R.id.title).setText(R.string.rename)
        name.setText(camera.name)
        view.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.save).setOnClickListener {
            // Trimmed, so input of only spaces counts as empty and is refused with a toast, and no
            // request is sent.
            val newName = name.text.toString().trim()
            if (TextUtils.isEmpty(newName)) {
                ToastUtils.showShort("请输入设备名称")
                return@setOnClickListener
            }
            CameraModel().renameCamera(camera.id, newName, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    ToastUtils.showShort("修改成功")
                    // The event carries only the new name, not the camera's id.
                    EventBusUtils.post(EventMessage(EventCode.REFRESH_CAMARA_NAME, newName))
                    dismiss()
                }
            })
        }
    }
}

/*
 * A dialog for registering a camera: it reads a name, a serial number and a code from three input
 * rows, checks them, and then hands them as a keyed map to the hosting camera-management screen.
 * Close and save clicks both go through onClick.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.device.CamerasManageActivity

class DialogAddCamera : CommonDialog(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the layout attributes on the XML root are not applied here.
        return inflater.inflate(R.layout.dialog_add_camera_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.save).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> dismiss()
            R.id.save -> {
                val name : String = requireView().findViewById<ItemViewGroup>(R.id.name).getText()
                val uuid : String = requireView().findViewById<ItemViewGroup>(R.id.serialNumber).getText()
                val token : String = requireView().findViewById<ItemViewGroup>(R.id.code).getText()
                // The serial number must be exactly 9 characters and the code exactly 6, while the
                // name only has to be non-empty; for example, an 8-character serial shows the
                // toast and nothing is sent.
                if(TextUtils.isEmpty(name) || uuid.length != 9 || token.length !=6){
                    ToastUtils.showShort("请按照要求填写")
                    return
                }
                // Nothing is sent when the host is any other activity, and in either case the
                // dialog stays open after save.
                if (activity is CamerasManageActivity) {
                    // LinkedHashMap keeps insertion order: name, uuid, token, then contract, which
                    // is always empty here.
                    val map : LinkedHashMap<String , String> = LinkedHashMap()
                    map["name"] = name
                    map["uuid"] = uuid
                    map["token"] = token
                    map["contract"] = ""
                    (activity as CamerasManageActivity).addCamera(map)
                }
            }
        }
    }
}

/*
 * Lets the user choose a store for a camera binding. The contract row opens the
 * "/App/selectSimpleObject" screen with request code 0. onActivityResult then stores the returned
 * SimpleEntity's id and shows its name on that row. The apply button refuses a zero id and
 * otherwise hands the id to the hosting CamerasManageActivity's bindCamera.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.view.device.CamerasManageActivity

class DialogBindCamera : CommonDialog() {
    /**
     * Selected entity id. Zero means nothing is chosen yet, and apply treats it as missing.
     */
    private var param_contract: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bind_camera_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ItemViewGroup>(R.id.contract).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.let {
                    ARouter.getInstance().build("/App/selectSimpleObject")
                        .navigation(it, 0)
                    // Both arguments are 0, which suppresses the enter and exit animations for the
                    // screen just started.
                    it.overridePendingTransition(0, 0)
                }
            }
        })

        requireView().findViewById<TextView>(R.id.btn_apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Stops at zero with a toast. For example, pressing apply before picking anything
                // never reaches bindCamera.
                if (param_contract == 0) {
                    ToastUtils.showShort("请选择门店")
                    return
                }

                // With any other host activity the click does nothing, and the dialog is not
                // dismissed here either way.
                if (activity is CamerasManageActivity) {
                    (activity as CamerasManageActivity).bindCamera(param_contract)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            //这人resultCode是固定的
            if (resultCode == IntentConstant.CHECK_OBJECT_SIMPLE_RESULT_CODE) {
                val parcelableExtra = data.getParcelableExtra<Parcelable>("bean")
                // The safe cast turns a "bean" extra of any other type, or a missing one, into
                // null, so the selection stays unchanged.
                val fromSentEntity = parcelableExtra as? SimpleEntity
                if (fromSentEntity != null) {
                    (requireView().findViewById(R.id.contract) as ItemViewGroup).setRightText(fromSentEntity.name + "")
                    // Kept in step with the label set above. If name is null, the concatenation
                    // shows the text null.
                    param_contract = (fromSentEntity.id)
                }
            }
        }
    }
}

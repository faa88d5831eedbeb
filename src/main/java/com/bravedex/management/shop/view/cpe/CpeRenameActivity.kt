package com.bravedex.management.shop.view.cpe

import android.app.Activity
import android.content.Intent
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.CpeModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_cpe_rename.*

class CpeRenameActivity : BaseActivity<Any, BasePresenter<Any>>() {


    companion object {
        fun navTo(activity: Activity, device_id: Int, device_name: String) {
            val intent = Intent(activity, CpeRenameActivity::class.java)
            intent.putExtra("device_id", device_id)
            intent.putExtra("device_name", device_name)
            activity.startActivity(intent)
        }
    }

    private var device_id: Int = 0
    private var device_name: String = ""

    override fun initPresenter() = BasePresenter<Any>()

    override fun setLayID(): Int = R.layout.activity_cpe_rename

    override fun todo() {
        setToolbarTitle("设备名称")
        device_id = intent.getIntExtra("device_id", 0)
        device_name = intent.getStringExtra("device_name") ?: ""
        item_name.setRightText(device_name)
        btn_submit.setOnClickListener {
            val newName = item_name.text
            // An empty entry shows a toast and returns before any request is made.
            if (isEmpty(newName)) {
                this@CpeRenameActivity.showToast("请输入设备名称")
                return@setOnClickListener
            }
            CpeModel().renameRouter(device_id, newName, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    this@CpeRenameActivity.showToast("修改成功")
                    // Notify listeners that the device was renamed
                    EventBusUtils.post(EventMessage(EventCode.REFRESH_CPE_NAME, newName))
                    finish()
                }
            })
        }
    }

}

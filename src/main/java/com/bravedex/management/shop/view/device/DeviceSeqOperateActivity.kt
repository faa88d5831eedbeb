package com.bravedex.management.shop.view.device

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * 设备编号操作Activity
 */
class DeviceSeqOperateActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // 页面类别
    @JvmField
    var pageType = 0
    /**
     * Only the two bind actions use this. When it is null, bindCamera and bindCpe send nothing and
     * give the user no feedback.
     */
    @JvmField
    var shopEntity: ShopEntity? = null
    private val cameraModel: CameraModel = CameraModel()
    private val cpeModel: CpeModel = CpeModel()

    override fun setLayID(): Int {
        return R.layout.activity_device_seq_operate
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initView()
    }

    private fun initView() {
        // A value of 0 means no mode was supplied. The method stops here, so the title stays unset
        // and the confirm button gets no listener.
        if (pageType == 0) {
            return
        }
        when (pageType) {
            ACCEPT_CAMERA -> {
                // 注册摄像头
                setToolbarTitle("注册摄像头")
            }
            ACCEPT_CPE -> {
                // 注册CPE
                setToolbarTitle("注册CPE")
            }
            BIND_CAMERA -> {
                // 绑定摄像头
                setToolbarTitle("绑定摄像头")
            }
            BIND_CPE -> {
                // 绑定CPE
                setToolbarTitle("绑定CPE")
            }
            else -> {}
        }
        val rightIv = findViewById<ImageView>(R.id.toolbar_right_iv)
        // If the layout lacks the toolbar icon, scanning is unavailable, but the confirm button
        // below is still wired.
        if (rightIv != null) {
            rightIv.setImageResource(R.drawable.icon_qr_code)
            // CAMERA_REQUEST_CODE must match the check in onActivityResult, or the scanned value is
            // never picked up.
            rightIv.setOnClickListener { ARouter.getInstance().build("/App/QrCode").navigation(this@DeviceSeqOperateActivity, IntentConstant.CAMERA_REQUEST_CODE) }
        }
        findViewById<Button>(R.id.btn_define).setOnClickListener {
            val text = findViewById<ItemViewGroup>(R.id.item_seq).text
            // Empty input is rejected with a prompt before any request is made, and the page stays
            // open.
            if (isEmpty(text)) {
                showToast("请输入seq或者扫一扫")
                return@setOnClickListener
            }
            // A pageType outside 1 to 4 matches no branch, so the tap does nothing.
            when (pageType) {
                ACCEPT_CAMERA -> acceptCamera(text)
                ACCEPT_CPE -> acceptCpe(text)
                BIND_CAMERA -> bindCamera(text)
                BIND_CPE -> bindCpe(text)
            }
        }
    }

    /**
     * 绑定摄像头
     * @param uuid uuid
     */
    private fun bindCamera(uuid: String?) {
        if (shopEntity != null) {
            // A null uuid is sent as an empty string.
            CameraModel().bindShop(uuid ?: "", shopEntity!!.id, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    showToast("绑定成功")
                    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CAMERA_LIST))
                    finish()
                }
            })
        }
    }

    /**
     * 绑定CPE
     * @param seq seq
     */
    private fun bindCpe(seq: String?) {
        if (shopEntity != null) {
            // Unlike bindCamera, seq is passed on unchanged, null included.
            CpeModel().activateRouter(seq, shopEntity!!.id, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    showToast("绑定成功")
                    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CPE_LIST))
                    finish()
                }
            })
        }
    }

    /**
     * 签收摄像头
     * @param uuid uuid
     */
    private fun acceptCamera(uuid: String?) {
        // Signing for a device needs no shop, so this runs whatever shopEntity holds.
        CameraModel().acceptCamera(uuid ?: "", object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("签收成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CAMERA_LIST))
                finish()
            }
        })
    }

    /**
     * 签收CPE
     * @param seq seq
     */
    private fun acceptCpe(seq: String?) {
        // seq is passed as is, even when null.
        CpeModel().acceptRouter(seq, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("签收成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CPE_LIST))
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, cancelled scans and missing data are ignored, and the field
        // keeps its text.
        if (data == null || requestCode != IntentConstant.CAMERA_REQUEST_CODE || resultCode != RESULT_OK) {
            return
        }
        // The scanner returns its text under "result_string". If that extra is missing, result is
        // null and the field receives null.
        val result = data.getStringExtra("result_string")
        findViewById<ItemViewGroup>(R.id.item_seq).setRightText(result)
    }

    /**
     * These are the values of pageType. The field default of 0 is none of them and disables the
     * page actions.
     */
    companion object {
        // 签收摄像头
        const val ACCEPT_CAMERA = 1

        // 签收CPE
        const val ACCEPT_CPE = 2

        // 绑定摄像头
        const val BIND_CAMERA = 3

        // 绑定CPE
        const val BIND_CPE = 4
    }
}

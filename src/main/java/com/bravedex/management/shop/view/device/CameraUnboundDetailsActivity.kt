package com.bravedex.management.shop.view.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.DotView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil

import management.bravedex.com.xmcamera.act.CameraRenameActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/CameraUnboundDetails")
class CameraUnboundDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the "CameraId" extra by CameraUnboundDetailsActivity$$ARouter$$Autowired
    @JvmField
    var cameraId: Int = 0

    /**
     * Owner id of the loaded camera, compared with the current user in initRightView(); it stays 0
     * until the first response arrives.
     */
    var deviceOwner = 0
    /**
     * Null until getCamera() succeeds; renameCamera() and the icon check read it and do nothing
     * while it is null.
     */
    private var mCurrentCamera: CameraEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_camera_details;
    }

    override fun todo() {
        setToolbarTitle("摄像头详情")
        getCamera()
    }

    private fun getCamera() {
        CameraModel().getCamera(cameraId, "", object : OnHttpEntityListener<CameraEntity>() {
            override fun onSucceed(tag: Any?, bean: CameraEntity?) {
                // The !! assumes a successful response always carries a bean, and a null one
                // throws here.
                updateView(bean!!)
            }
        })
    }

    private fun updateView(bean: CameraEntity) {
        mCurrentCamera = bean
        findViewById<TextView>(R.id.tv_name).text = bean.name
        findViewById<TextView>(R.id.tv_device_vendor).text = bean.vendorName
        findViewById<TextView>(R.id.tv_uuid).text = bean.uuid
        // When a status is missing from XConstant.CAMERA_STATUS, the status text and dot colour
        // keep whatever the layout already shows.
        bean.status.let {
            XConstant.CAMERA_STATUS[it].also { cameraStatus ->
                if (cameraStatus != null) {
                    findViewById<TextView>(R.id.tv_bind_status).text = cameraStatus.text
                    findViewById<DotView>(R.id.tv_status_color).setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            cameraStatus.bgcolor
                        )
                    )
                }
            }
        }
        // Any positive shop id shows the yes text, and 0 or a negative id shows no.
        findViewById<TextView>(R.id.tv_bind_project).text = if (bean.shop > 0) "是" else "否"
        findViewById<TextView>(R.id.tv_project).text = bean.targetName
        findViewById<TextView>(R.id.tv_verify_time).text = DateUtil.formatToYMD_HM(bean.accDate)
        // deviceOwner and mCurrentCamera must both be set before initRightView() runs, because it
        // reads both.
        this.deviceOwner = bean.owner
        initRightView()
    }

    private fun initRightView() {
        // The icon is hidden first, so each reload starts hidden and only the checks below can
        // reveal it; the nullable lookup tolerates layouts without this view.
        findViewById<ImageView?>(R.id.toolbar_right_iv)?.also {
            it.visibility = View.GONE
            it.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_svg_more))
            it.setOnClickListener { view ->
                showPopupMenu(view)
            }
        }
        // The icon is visible only to the owner and only for status 3, 5 or 6; for example, an
        // owned camera with status 4 keeps it hidden.
        if (UserUtils.getInstance().compareOwner(deviceOwner)) {
            mCurrentCamera?.also {
                if ((it.status == 3 || it.status == 5 || it.status == 6) && findViewById<ImageView?>(
                        R.id.toolbar_right_iv
                    ) != null
                ) {
                    findViewById<ImageView>(R.id.toolbar_right_iv).visibility = View.VISIBLE
                }
            }
        } else {
            if (findViewById<ImageView?>(R.id.toolbar_right_iv) != null) {
                findViewById<ImageView>(R.id.toolbar_right_iv).visibility = View.GONE
            }
        }
    }

    private fun showPopupMenu(view: View) {
        // The menu is built with only the rename item, and the when below maps item types to
        // actions.
        val menu = CommonPopupMenu(this)
        menu.addMenu(mutableListOf<FunctionItem>().apply {
            add(FunctionItem(R.drawable.icon_pop_rename, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
        })
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> {
                        deleteCamera()
                    }
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        renameCamera()
                    }
                }
            }
        })
    }

    private fun renameCamera() {
        // Uses the loaded entity rather than cameraId, so nothing happens before the first load
        // completes.
        mCurrentCamera?.also {
            CameraRenameActivity.navTo(this, it.id, it.name)
        }
    }


    private fun deleteCamera() {
        // 0 is the field's default when no CameraId extra was supplied, so in that case no delete
        // is attempted.
        if (cameraId == 0) {
            return
        }
        DialogUtils.getInstance().showWarningDialog(this, "报废提示",
            "提示：点击确定后设备将从系统永久删除，是否确认将设备报废？",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    // On success the screen closes and posts REFRESH_CAMERA_LIST, which makes the
                    // camera list reload from its first page.
                    CameraModel().cancelCamera(cameraId, object : OnHttpSuccessListener(true) {
                        override fun onSuccess(tag: Any?, data: String?) {
                            showToast("操作成功")
                            finish()
                            EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CAMERA_LIST))
                        }
                    })
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // REFRESH_CAMARA_NAME refreshes this screen, and BIND_CAMERA_SUCCESS closes it.
            EventCode.REFRESH_CAMARA_NAME -> {
                getCamera()
            }
            EventCode.BIND_CAMERA_SUCCESS -> {
                finish()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true

}

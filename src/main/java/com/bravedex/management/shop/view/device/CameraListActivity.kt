package com.bravedex.management.shop.view.device

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DrawImageUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import management.lxgdgj.com.xmcamera.act.LocalVideosActivity
import management.lxgdgj.com.xmcamera.act.XmCameraActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Page index, not a row offset: getCameras() multiplies it by Constants.PAGE_SIZE and
     * increments it after each successful load, so 0 means the next response replaces the list.
     */
    private var param_offset = 0
    /**
     * Status filter sent with every request; 0 is the id given to the first entry of the filter
     * dialog.
     */
    private var param_status = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_camera_list
    }

    /**
     * initView() attaches cameraAdapter to the RecyclerView before getCameras() runs, so the first
     * response already has a list to fill.
     */
    override fun todo() {
        setToolbarTitle("摄像头列表")
        initView()
        initOnClick()
        getCameras()
    }

    private fun initView() {
        findViewById<TextView>(R.id.toolbar_right_tv).let {
            it.text = getString(R.string.all)
            it.visibility = View.VISIBLE
            DrawImageUtils.setDrawRight(this, it, R.drawable.arrow_bottom, UiUtils.dip2px(5F))
            it.setOnClickListener {
                showFilterDialog()
            }
        }
        // Resetting the page before loading makes getCameras() call setNewInstance, so the old
        // rows are discarded instead of appended to.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getCameras()
        }
        // Load-more keeps param_offset as the last success left it, so it requests the following
        // page.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getCameras()
        }
        findViewById<RecyclerView>(R.id.rv_camera).also {
            it.adapter = cameraAdapter
            // Status 4 opens the camera viewer with the item's id, uuid, name, token and shop; any
            // other status opens the unbound-details route, which gets only the id, as the
            // CameraId extra that its injector reads.
            cameraAdapter.setOnItemClickListener { adapter, view, position ->
                cameraAdapter.getItem(position)?.also { item ->
                    if (item.status == 4) {
                        XmCameraActivity.navTo(this, item.id, item.uuid, item.name, item.token, item.shop)
                    } else {
                        ARouter.getInstance()
                            .build("/App/CameraUnboundDetails")
                            .withInt("CameraId", item.id)
                            .navigation()
                    }
                }
            }
        }
    }

    private fun showFilterDialog() {
        // The list built here is also the lookup table used in onSelect: position 0 is the id-0
        // entry, and later positions follow the order that statusConvertArray() returns.
        val items = mutableListOf<INameEntity>()
        items += INameEntity(0, "全部")
        items += XConstant.CAMERA_STATUS.statusConvertArray()
        DialogUtils.getInstance()
            .showListDialog(this, items.toList(), object : DialogUtils.OnDialogListClickListener {
                override fun onSelect(position: Int) {
                    param_offset = 0
                    // Changing the filter restarts at page 0, so rows of the old status are
                    // replaced rather than mixed with new ones; the toolbar text shows the chosen
                    // name.
                    param_status = items[position].id
                    setRightText(items[position].name)
                    getCameras()
                }
            })
    }

    private fun initOnClick() {
        findViewById<AppCompatImageView>(R.id.fab_scan_code).setOnClickListener {
            val menuFragment = DialogMenuFragment.newInstance(mutableListOf<FunctionItem>().apply {
                add(FunctionItem(R.drawable.icon_menu_local_album, "本地相册", MenuConstants.FUNCTION_LOCAL_ALBUM))
                add(FunctionItem(R.drawable.icon_cpe_register, "注册", 118))
            })
            menuFragment.show(supportFragmentManager, "menu")
            menuFragment.setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
                override fun onClick(item: FunctionItem) {
                    // The type set when each item was built decides the action, and the dialog is
                    // dismissed after either branch and also for an unmatched type.
                    when (item.type) {
                        MenuConstants.FUNCTION_LOCAL_ALBUM -> {
                            startActivity(Intent(this@CameraListActivity, LocalVideosActivity::class.java))
                        }
                        118 -> {
                            ARouter.getInstance().build("/App/DeviceSeqOperate").withInt("PageType", 1).navigation()
                        }
                    }
                    menuFragment.dismiss()
                }
            })
        }
    }

    /**
     * Accepts a scanned camera by uuid and, on success, reloads the list from page 0.
     */
    private fun acceptCamera(uuid: String) {
        CameraModel().acceptCamera(uuid, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("签收成功")
                param_offset = 0
                getCameras()
            }
        })
    }

    private fun getCameras() {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["status"] = param_status
        // For example, if PAGE_SIZE were 20, the first load sends offset 0, param_offset then
        // becomes 1, and the next load-more sends 20.
        params["offset"] = param_offset * Constants.PAGE_SIZE
        CameraModel().getCameraList(params, object : OnHttpEntitysListener<CameraEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<CameraEntity>) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                if (param_offset == 0) {
                    cameraAdapter.setNewInstance(result)
                } else {
                    cameraAdapter.addData(result)
                }
                // Advanced only after data arrives, so a failed request leaves the same page to be
                // requested again.
                param_offset++
                cameraAdapter.setEmptyView(getEmptyView())
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // These events reset to page 0 and reload. REFRESH_CAMERA_LIST is posted after the
            // details screen deletes a camera.
            EventCode.REFRESH_CAMERA_LIST, EventCode.REFRESH_CAMARA_NAME, EventCode.BIND_CAMERA_SUCCESS -> {
                param_offset = 0
                getCameras()
            }
        }
    }

    /**
     * Binds each CameraEntity to item_camera_layout: the name always, and a status badge only when
     * XConstant.CAMERA_STATUS has an entry for the status code.
     */
    private val cameraAdapter =
        object : BaseQuickAdapter<CameraEntity, BaseViewHolder>(R.layout.item_camera_layout) {
            override fun convert(baseViewHolder: BaseViewHolder, t: CameraEntity) {
                t.let {
                    baseViewHolder.setText(R.id.tv_name, it.name)
                    val tv_status = baseViewHolder.getView<RoundTextView>(R.id.rtv_status)
                    val cameraStatus = XConstant.CAMERA_STATUS.get(it.status)
                    if (cameraStatus != null) {
                        tv_status.visibility = View.VISIBLE
                        // The badge's border and text share the status's bgcolor resource; the
                        // unknown-status branch below uses GONE so the badge takes no space.
                        tv_status.setBorderColor(ContextCompat.getColor(context, cameraStatus.bgcolor))
                        tv_status.text = cameraStatus.text
                        tv_status.setTextColor(ContextCompat.getColor(context, cameraStatus.bgcolor))
                    } else {
                        tv_status.visibility = View.GONE
                    }
                }
            }
        }

    override fun isRegisterEventBus(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored before the request code is checked.
        if (null == data) {
            return
        }
        if (requestCode == IntentConstant.CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The !! throws if a successful scan result has no result_string extra.
                val uuid = data.getStringExtra("result_string")!!
                acceptCamera(uuid)
            }
        }
    }
}

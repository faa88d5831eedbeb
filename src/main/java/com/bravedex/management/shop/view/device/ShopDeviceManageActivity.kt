package com.bravedex.management.shop.view.device

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CameraAdapter
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.cpe.CpeDetailsActivity
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogRenameCamera
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventMessage
import management.lxgdgj.com.xmcamera.act.XmCameraActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopDeviceManageActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var shopEntity: ShopEntity? = null

    @JvmField
    var shopId = 0

    @JvmField
    var showCamera = false
    /**
     * Starts with an empty list and is filled by setNewInstance on each successful device load.
     */
    private var camerasAdapter: CameraAdapter = CameraAdapter(arrayListOf(), false)

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        // The camera-only mode replaces the default title, so the second call wins when showCamera
        // is true.
        setToolbarTitle("巡店设备")
        if (showCamera) {
            setToolbarTitle("视频")
        }
        initView()
        getShop()
        getShopDevices()
    }

    private fun getShop() {
        // The fetch runs only when an id was given and no entity was passed in. With shopId 0 and
        // no entity, neither the shop nor the devices are ever loaded.
        if (shopId > 0 && shopEntity == null) {
            ShopModel().getShop(
                shopId, object : OnHttpEntityListener<ShopEntity>(true) {
                    override fun onSucceed(tag: Any?, bean: ShopEntity) {
                        shopEntity = bean
                        getShopDevices()
                    }

                })
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_camera).run {
            adapter = camerasAdapter
        }
        camerasAdapter.setOnItemClickListener { adapter, view, i ->
            val item = camerasAdapter.getItem(i) as CameraEntity?
            item?.let {
                // Only "router" and "camera" items react to taps. Status 4 opens the full detail
                // screen, and any other status opens the unbound-details route keyed by seq for
                // routers or id for cameras.
                if (it.ownerName == "router") {
                    if (item.status == 4) {
                        Intent(this, CpeDetailsActivity::class.java).run {
                            putExtra("device_cpe", it.seq)
                            startActivity(this)
                        }
                    } else {
                        ARouter.getInstance().build("/App/CpeUnboundDetails")
                            .withString("RouterId", it.seq)
                            .navigation()
                    }

                } else if (it.ownerName == "camera") {
                    if (item.status == 4) {
                        XmCameraActivity.navTo(
                            this,
                            it.id,
                            it.seq,
                            it.name,
                            it.token,
                            it.shop
                        )
                    } else {
                        ARouter.getInstance().build("/App/CameraUnboundDetails")
                            .withInt("CameraId", it.id)
                            .navigation()
                    }
                }
            }
        }
        camerasAdapter.setOnItemLongClickListener { adapter, view, i ->
            val item = camerasAdapter.getItem(i) as CameraEntity?
            item?.let {
                // The rename dialog opens for every item type, routers included.
                DialogRenameCamera.newInstance(it).show(supportFragmentManager, "")
            }
            // Returning true reports the long press as consumed.
            true
        }
        // The scan button's visibility is set only if shopEntity already exists at this point;
        // when the shop is fetched later, the layout's default visibility stays.
        shopEntity?.let {
            if (AgencyHelper.isProxyShop(it)) {
                findViewById<AppCompatImageView>(R.id.fab_scan_code).visibility = View.GONE
            } else {
                findViewById<AppCompatImageView>(R.id.fab_scan_code).visibility = View.VISIBLE
            }
        }
        findViewById<AppCompatImageView>(R.id.fab_scan_code).setOnClickListener {
            val list = ArrayList<FunctionItem>()
            // The menu type codes FUNCTION_CAMERA and FUNCTION_CPE are matched below and mapped to
            // PageType 3 and 4.
            list.add(FunctionItem(R.drawable.icon_menu_type_camera, "摄像头", MenuConstants.FUNCTION_CAMERA))
            list.add(FunctionItem(R.drawable.icon_menu_type_cpe, "CPE", MenuConstants.FUNCTION_CPE))
            // Both menu entries pass the current shopEntity, which may still be null if the shop
            // fetch hasn't finished.
            val dialogMenuFragment = DialogMenuFragment.newInstance(list)
            dialogMenuFragment.show(supportFragmentManager, "menu")
            dialogMenuFragment?.run {
                setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
                    override fun onClick(item: FunctionItem) {
                        when (item.type) {
                            MenuConstants.FUNCTION_CAMERA -> {
                                ARouter.getInstance().build("/App/DeviceSeqOperate").withInt("PageType", 3).withSerializable("Shop", shopEntity).navigation()
                            }
                            MenuConstants.FUNCTION_CPE -> {
                                ARouter.getInstance().build("/App/DeviceSeqOperate").withInt("PageType", 4).withSerializable("Shop", shopEntity).navigation()
                            }
                        }
                        // The menu is dismissed after any selection, even a type that matches
                        // neither branch.
                        dialogMenuFragment.dismiss()
                    }
                })
            }
        }
    }

    private fun getShopDevices() {
        // The request is skipped while no shop is known; the id falls back to 0 only to satisfy
        // the non-null parameter.
        if (shopEntity != null) {
            CameraModel().getShopDevices(
                shopEntity?.id ?: 0,
                object : OnHttpEntitysListener<CameraEntity>(true) {
                    override fun onSucceed(tag: Any?, result: MutableList<CameraEntity>) {
                        // In camera-only mode, routers are dropped. For example, a result of 3
                        // routers and 2 cameras shows 2 rows.
                        if (showCamera) {
                            val data = ArrayList<CameraEntity>()
                            result.forEach {
                                if (it.ownerName == "camera") {
                                    data.add(it)
                                }
                            }
                            camerasAdapter.setNewInstance(data.toMutableList())
                        } else {
                            camerasAdapter.setNewInstance(result)
                        }
                        // The empty view is set after every load, so it appears whenever the
                        // resulting list has no items.
                        camerasAdapter.setEmptyView(this@ShopDeviceManageActivity.getEmptyView())
                    }
                })
        }
    }

    /**
     * This runs on the main thread, so it can touch the adapter through getShopDevices(). Any
     * other event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Event codes that require reloading the device list
        when (msg.code) {
            EventCode.REFRESH_CAMERA_LIST,
            EventCode.REFRESH_CAMARA_NAME,
            EventCode.REFRESH_CPE_NAME,
            EventCode.BIND_CAMERA_SUCCESS,
            EventCode.BIND_CPE_SUCCESS,
            EventCode.REFRESH_CPE_LIST -> {
                getShopDevices()
            }
            else -> {
            }
        }
    }

    /**
     * Without this registration, onReceiver would never receive events and the list would not
     * refresh after binding or renaming.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_device_manage
    }
}

/*
 * Shows one warehouse's details and offers edit and delete from the toolbar menu. The entity comes
 * from the "bean" extra through the injector, and updateView copies it into the rows. While the
 * entity is null, nothing is filled or sent. A confirmed delete calls WarehouseModel, then closes
 * the screen and posts REFRESH_WAREHOUSE_LIST. A REFRESH_WAREHOUSE_DETAIL event refetches the
 * entity by id and redraws.
 */
package com.bravedex.management.shop.view.home.logistics

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_warehouse_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Uses a plain BasePresenter; requests go straight through WarehouseModel instances.
 */
class WarehouseDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Every use goes through let, so a null entity means empty rows, no navigation to the address
     * book and no server request.
     */
    var warehouseEntity: WarehouseEntity? = null
    override fun setLayID(): Int {
        return R.layout.activity_warehouse_details
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun todo() {
        setToolbarTitle("仓库详情")
        updateView()

        tv_address_book.setOnClickListener {
            // The warehouse id becomes the "department" extra, which the address book reads into
            // departmentId.
            warehouseEntity?.let {
                ARouter.getInstance().build("/App/WarehouseAddressBook")
                    .withInt("department", it.id).navigation()
            }

        }

        toolbar_right_iv?.setImageResource(R.drawable.icon_svg_more)
        toolbar_right_iv?.setOnClickListener {
            showPopupMenu(it)
        }
    }

    private fun getWarehouse() {
        warehouseEntity?.let {
            WarehouseModel().getWarehouse(it.id, object : OnHttpEntityListener<WarehouseEntity>() {
                override fun onSucceed(tag: Any?, result: WarehouseEntity) {
                    // The server copy replaces the whole entity, so later edits and deletes use
                    // the fresh data.
                    warehouseEntity = result
                    updateView()
                }
            })
        }

    }

    private fun updateView() {
        warehouseEntity?.let {
            item_name.setRightText(it.name)
            // The parts are joined with no separator. The leading "" makes this String
            // concatenation, so a null part prints as "null" instead of failing.
            item_city.setRightText("" + it.provinceName + it.cityName + it.districtName)
            item_address.setRightText(it.address)
            // Shown as name/phone, with "/" between the manager name and the telephone.
            item_principal.setRightText(it.managerName + "/" + it.telephone)
        }

    }

    private fun showPopupMenu(view: View) {
        val menu = CommonPopupMenu(this)
        val functionItemList: MutableList<FunctionItem> = ArrayList()

        functionItemList.add(FunctionItem(0, "编辑", MenuConstants.FUNCTION_COMMON_EDIT))
        functionItemList.add(FunctionItem(0, "删除", MenuConstants.FUNCTION_COMMON_DELETE))

        menu.addMenu(functionItemList)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> deleteWarehouse()
                    MenuConstants.FUNCTION_COMMON_EDIT -> navToEdit()
                }
            }
        })
    }

    private fun deleteWarehouse() {
        // No request is sent until the warning dialog is confirmed.
        DialogUtils.getInstance().showWarningDialog(
            this@WarehouseDetailsActivity,
            getString(R.string.point),
            "删除后仓库信息不可恢复，是否确定？",
            object : MyDialogOnClickListener() {
                override fun onConfirm() {
                    super.onConfirm()
                    warehouseEntity?.let {
                        WarehouseModel().removeWarehouse(
                            it.id.toString(),
                            object : OnHttpSuccessListener() {
                                override fun onSuccess(tag: Any?, data: String?) {
                                    // Only the success path is handled here. On failure the screen
                                    // stays open and no event is posted.
                                    finish()
                                    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WAREHOUSE_LIST))
                                }
                            })
                    }


                }
            })


    }

    private fun navToEdit() {
        // Sends the current entity under "bean"; it may be null.
        ARouter.getInstance().build("/App/NewWarehouse")
            .withSerializable("bean", warehouseEntity).navigation()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Event REFRESH_WAREHOUSE_DETAIL triggers a fresh load from the server.
            EventCode.REFRESH_WAREHOUSE_DETAIL -> getWarehouse()
        }
    }
}

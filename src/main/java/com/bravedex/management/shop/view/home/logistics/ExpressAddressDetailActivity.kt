/*
 * Starts from the entity injected as "bean", asks ExpressAddressDetailPresenter for fresh details
 * by its id, and fills the read-only rows when onShowDetail calls back. expressAddress is the
 * shared state: the presenter result replaces it, and edit, delete and refresh all read it. A null
 * value there makes refresh and delete do nothing, and edit then routes with a null bean. The more
 * icon opens a menu whose edit item routes to the new-address screen and whose delete item goes
 * through the presenter to onDeleteSuccess.
 */
package com.bravedex.management.shop.view.home.logistics

import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.mvp.contract.ExpressAddressDetailContract
import com.bravedex.management.shop.mvp.presenter.ExpressAddressDetailPresenter
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one address, refetched by id through the presenter, with an edit and delete menu; deleting
 * posts REFRESH_EXPRESS_ADDRESS_LIST so the address list reloads.
 */
class ExpressAddressDetailActivity :
    BaseActivity<ExpressAddressDetailContract.View, ExpressAddressDetailPresenter>(),
    ExpressAddressDetailContract.View {
    // Injected from the "bean" intent extra
    @JvmField var expressAddress: ExpressAddressEntity? = null
    override fun initPresenter() = ExpressAddressDetailPresenter()

    override fun setLayID() = R.layout.activity_express_address_detail

    override fun todo() {
        setToolbarTitle("地址详情")
        // The ?. call skips the menu setup when the layout has no toolbar_right_iv.
        findViewById<ImageView>(R.id.toolbar_right_iv)?.run {
            setImageResource(R.drawable.icon_svg_more)
            setOnClickListener {
                showPopupMenu(it)
            }
        }
        getDetail()
    }

    private fun getDetail() {
        // Does nothing when no bean was passed or a detail call returned null, so the rows keep
        // their layout defaults.
        expressAddress?.run {
            presenter?.getDetails(id)
        }
    }

    private fun showPopupMenu(view: View) {
        // Builds a fresh menu on each tap; the listener is attached after show, and click handling
        // matches on item.type alone.
        CommonPopupMenu(this).run {
            // Menu item types: FUNCTION_COMMON_EDIT edits, FUNCTION_COMMON_DELETE deletes the
            // address
            val menus = mutableListOf<FunctionItem>().apply {
                add(FunctionItem(0, "编辑", MenuConstants.FUNCTION_COMMON_EDIT))
                add(FunctionItem(0, "删除", MenuConstants.FUNCTION_COMMON_DELETE))
            }
            addMenu(menus)
            show(view)
            setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
                override fun onClick(item: FunctionItem) {
                    when (item.type) {
                        MenuConstants.FUNCTION_COMMON_EDIT -> {
                            navToEdit()
                        }
                        MenuConstants.FUNCTION_COMMON_DELETE -> {
                            deleteExpressAddress()
                        }
                    }
                }
            })
        }
    }

    private fun deleteExpressAddress() {
        expressAddress?.run {
            presenter.deleteExpressAddresses(id)
        }
    }

    private fun navToEdit() {
        // Passes the current entity as "bean"; the detail rows only change again when a
        // REFRESH_EXPRESS_ADDRESS_DETAIL event triggers getDetail.
        ARouter.getInstance().build("/App/NewExpressAddress")
            .withSerializable("bean",expressAddress)
            .navigation()
    }

    override fun onDeleteSuccess(){
        this.showToast("删除成功")
        // Make the address list reload
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_EXPRESS_ADDRESS_LIST))
        finish()
    }

    override fun onShowDetail(bean: ExpressAddressEntity?) {
        // The presenter result replaces the injected entity, so later edit and delete calls use
        // the refetched data and its id.
        expressAddress = bean
        updateView()
    }

    private fun updateView() {
        expressAddress?.apply {
            findViewById<ItemViewGroup>(R.id.item_name).setRightText(name)
            // Province, city and district are joined with no separator; for example "A"+"B"+"C"
            // shows "ABC".
            findViewById<ItemViewGroup>(R.id.item_city).setRightText(provinceName + cityName + districtName)
            findViewById<ItemViewGroup>(R.id.item_address).setRightText(address)
            findViewById<ItemViewGroup>(R.id.item_contactor).setRightText(contactor)
            findViewById<ItemViewGroup>(R.id.item_telephone).setRightText(mobile)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Address was edited, reload its details
            EventCode.REFRESH_EXPRESS_ADDRESS_DETAIL -> {
                getDetail()
            }
        }
    }
    override fun isRegisterEventBus() = true
}

package com.bravedex.management.shop.view.shop

import android.Manifest
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.FunctionAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopDetailsContract
import com.bravedex.management.shop.mvp.presenter.ShopDetailsPresenter
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.FeaturesUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogShopEditMenu
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_shop_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopDetailsActivity : BaseActivity<ShopDetailsContract.View, ShopDetailsPresenter>(),
    ShopDetailsContract.View, View.OnClickListener {


    /**
     * Holds the shop from the latest onShowShop. It stays null until the first load, and the grid
     * and edit-dialog handlers do nothing while it is null.
     */
    private var shopBean: ShopEntity? = null


    /**
     * Read once from the intent extra "id", defaulting to 0. Loading and the follow calls use this
     * value, never the id of the loaded shop.
     */
    private var shopId: Int = 0
    /**
     * Set from the loaded shop on every refresh and flipped by the focus success callbacks.
     * onClick uses it to pick which presenter call to make.
     */
    private var isFocusShop: Boolean = false

    /**
     * One adapter instance is reused on every refresh, and setNewInstance swaps in each new list.
     */
    private val functionAdapter = FunctionAdapter()

    override fun setLayID(): Int = R.layout.activity_shop_details

    override fun isRegisterEventBus(): Boolean = true

    override fun initPresenter(): ShopDetailsPresenter = ShopDetailsPresenter()

    /**
     * shopId must be read before getShop runs, because getShop sends that field to the presenter.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.store_details))
        shopId = intent.getIntExtra("id", 0)
        initView()
        initOnClick()
        getShop()
    }

    private fun initView() {
    }

    /**
     * Rebuilds the grid list from scratch each time a shop is shown, and the order of the checks
     * is the display order. Each entry needs AgencyHelper.contain to accept at least one of its
     * two codes, plus a FeaturesUtils.isCanUse grant. The member entry is the exception: it needs
     * only code 1. For example, a shop containing code 3 where isCanUse(5) is false gets no
     * display entry.
     */
    private fun initShopModel(shop: ShopEntity) {
        // The layout manager and adapter are assigned again on every refresh, giving a grid of two
        // columns.
        rv_function.layoutManager = GridLayoutManager(this, 2)
        rv_function.adapter = functionAdapter
        // Nested scrolling is off, so the grid does not start nested scrolling of its own.
        rv_function.isNestedScrollingEnabled = false
        val data = mutableListOf<FunctionItem>()
        if (AgencyHelper.contain(shop, 1)) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_member,
                    "门店成员",
                    MenuConstants.S_D_MEMBER
                )
            )
        }
        // The camera entry needs code 11 or 12, together with feature 4.
        if ((AgencyHelper.contain(shop, 11) ||
                    AgencyHelper.contain(
                        shop,
                        12
                    )) && FeaturesUtils.isCanUse(
                4
            )
        ) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_camera,
                    "巡店设备",
                    MenuConstants.S_D_CAMERA
                )
            )
        }
        // The display entry needs code 3 or 4, together with feature 5.
        if ((AgencyHelper.contain(shop, 3) ||
                    AgencyHelper.contain(
                        shop,
                        4
                    )) && FeaturesUtils.isCanUse(
                5
            )
        ) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_display,
                    getString(R.string.shop_tour_management),
                    MenuConstants.S_D_DISPLAY
                )
            )
        }

        // The sales entry needs code 5 or 6, together with feature 2.
        if ((AgencyHelper.contain(
                shop,
                6
            ) || AgencyHelper.contain(
                shop,
                5
            )) && FeaturesUtils.isCanUse(
                2
            )
        ) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_sell,
                    "销售管理",
                    MenuConstants.S_D_SELL
                )
            )
        }


        // The logistics entry needs code 9 or 10, together with feature 3.
        if ((AgencyHelper.contain(
                shop,
                9
            ) || AgencyHelper.contain(
                shop,
                10
            )) && FeaturesUtils.isCanUse(
                3
            )
        ) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_logistics,
                    "物流管理",
                    MenuConstants.S_D_LOGISTICS
                )
            )
        }
        // The decoration entry needs code 7 or 8, together with feature 1.
        if ((AgencyHelper.contain(
                shop,
                7
            ) || AgencyHelper.contain(
                shop,
                8
            )) && FeaturesUtils.isCanUse(
                1
            )
        ) {
            data.add(
                FunctionItem(
                    R.drawable.icon_shop_details_decoration,
                    "装修管理",
                    MenuConstants.S_D_DECORATION
                )
            )
        }
        // If no check passed, the grid is shown empty.
        functionAdapter.setNewInstance(data)

        // The listener is set again on every refresh. Types S_D_MEMBER to S_D_DECORATION must match
        // the codes given to the FunctionItems above. Types S_D_MEMBER and S_D_CAMERA pass the shop
        // under key "bean" and the rest under "Shop", so each target must read its own key. Nothing
        // opens until a shop has loaded.
        functionAdapter.setOnItemClickListener { adapter, view, position ->
            shopBean ?: return@setOnItemClickListener
            // getItem may return null. The type is then null, no branch matches, and nothing
            // opens.
            val functionItem = functionAdapter.getItem(position)
            val type = functionItem?.type
            when (type) {
                MenuConstants.S_D_MEMBER -> {
                    ARouter.getInstance()
                        .build("/App/ShopSalesmenList")
                        .withSerializable("bean", shopBean as Serializable)
                        .navigation()
                }
                MenuConstants.S_D_CAMERA -> {
                    ARouter.getInstance()
                        .build("/App/ShopCameraManage")
                        .withSerializable("bean", shopBean as Serializable)
                        .navigation()
                }
                MenuConstants.S_D_DISPLAY -> {
                    ARouter.getInstance()
                        .build("/App/ShopDisplayManagement")
                        .withSerializable("Shop", shopBean as Serializable)
                        .navigation()
                }
                MenuConstants.S_D_SELL -> {
                    ARouter.getInstance()
                        .build("/App/ShopSalesManagement")
                        .withSerializable("Shop", shopBean as Serializable)
                        .navigation()
                }

                MenuConstants.S_D_LOGISTICS -> {
                    ARouter.getInstance()
                        .build("/App/LogisticsManage")
                        .withSerializable("Shop", shopBean as Serializable)
                        .navigation()
                }
                MenuConstants.S_D_DECORATION -> {
                    ARouter.getInstance()
                        .build("/App/ShopDecorateManagement")
                        .withSerializable("Shop", shopBean as Serializable)
                        .navigation()
                }


            }
        }
    }

    /**
     * The presenter reports the result back through onShowShop.
     */
    private fun getShop() {
        presenter.getShop(shopId)
    }


    private fun initOnClick() {
        toolbar_right_iv1?.setOnClickListener(this)
        toolbar_right_iv2?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.toolbar_right_iv1 -> {
                // The dialog opens only after a shop has loaded and receives the loaded object
                // itself.
                shopBean?.run {
                    DialogShopEditMenu.newInstance(this)
                        .show(supportFragmentManager, "edit menu")
                }
            }
            R.id.toolbar_right_iv2 -> {
                // The flag changes only in the success callbacks, so a failed request leaves both
                // the icon and the next action unchanged.
                if (isFocusShop) presenter.unFocusShops(shopId.toString()) else presenter.focusShops(
                    shopId.toString()
                )

            }
            else -> {

            }
        }
    }

    /**
     * This runs on the main thread because it touches views. Codes REFRESH_ORDERS and REFRESH_SHOP
     * refetch the shop, and CLOSE_SHOP_SUCCEEDED closes the screen. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(eventMessage: EventMessage<*>) {
        when (eventMessage.code) {
            EventCode.REFRESH_ORDERS, EventCode.REFRESH_SHOP -> getShop()
            EventCode.CLOSE_SHOP_SUCCEEDED -> finish()
            else -> {

            }

        }
    }

    override fun onShowShop(shopBean: ShopEntity) {
        // An id of 0 selects view state 2, and any other id selects state 0. All fields below are
        // filled in either case.
        if (shopBean.id == 0) {
            stateView.setViewState(2)
        } else {
            stateView.setViewState(0)
        }
        this.shopBean = shopBean
        // The cover is loaded with radius 10, and the same default drawable is passed for both
        // fallback images.
        ImageloadUtils.loadImageCircleCropTransRadius(
            this,
            Cover,
            shopBean.coverurl,
            10,
            R.drawable.icon_shop_default_head,
            R.drawable.icon_shop_default_head
        )
        // The brand goes in parentheses after the name when it is present; for example, name "A"
        // and brand "B" give "A(B)".
        val stringBuffer = StringBuffer(shopBean.name)
        if (!isEmpty(shopBean.brandName)) {
            stringBuffer.append("(")
                .append(shopBean.brandName)
                .append(")")
        }
        storeName.text = stringBuffer.toString()
        storeManager.text = "店长：${shopBean.managerName}/${shopBean.managerMobile}"
        tv_partyA.text = "甲方负责人：${shopBean.directorName}/${shopBean.directorMobile}"
        shopBgn.text = "开业日期：${DateUtil.formatToYMD(shopBean.duedate)}"
        // Status 3 replaces the second date line with the days count. Every other status shows
        // bgndate there.
        if (shopBean.status != 3) {
            shopDue.text = "进场时间：${DateUtil.formatToYMD(shopBean.bgndate)}"
        } else {
            shopDue.text = "营业天数：${shopBean.days}天"

        }
        tv_brand_version.text =
            "装修形象：${if (isEmpty(shopBean.versionName)) getString(R.string.not) else shopBean.versionName}"

        // The property code is looked up in a map, and a missing key falls back to R.string.not.
        tv_property.text =
            "物业类别：${XConstant.PROPERTY_TYPE[shopBean.property] ?: getString(R.string.not)}"
        // The parts are joined with no separators; for example, "P", "C", "D" and "12" give
        // "PCD12". The same string is passed to map navigation.
        val address =
            String.format(
                "%s%s%s%s",
                shopBean.provinceName,
                shopBean.cityName,
                shopBean.districtName,
                shopBean.address
            )

        shopAddress.text = address
        shop_seq.text = "门店编号：${shopBean.seq}"

        tv_area.text = "面积：${StringConvert.getNotScience(shopBean.area)}m²"

        // The party-A line is shown only for status 1 or 2.
        if (shopBean.status == 1 ||
            shopBean.status == 2
        ) {
            tv_partyA.visibility = View.VISIBLE
        } else {
            tv_partyA.visibility = View.GONE

        }
        // For a status with no map entry, shop_status keeps its previous text and colors.
        val shopStatusbean = XConstant.SHOP_STATUS[shopBean.status]
        shopStatusbean?.run {
            shop_status.text = this.text
            shop_status.setBackgroundColor(ContextCompat.getColor(this@ShopDetailsActivity, bgcolor))
            shop_status.setTextColor(ContextCompat.getColor(this@ShopDetailsActivity, textColor))

        }
        // An unknown type or pricing code shows an empty string.
        shop_type.text = XConstant.SHOP_TYPE[shopBean.type] ?: ""
        tv_region.text = "区域:${shopBean.zoneName}"
        tv_pricing.text = "货品:${XConstant.GOODS_TYPE[shopBean.pricing] ?: ""}"
        //门店负责人 才可以编辑门店信息
        if (UserUtils.getInstance()
                .compareId(shopBean.manager)
        ) {
            // The icon is only ever made visible here and is never hidden again on a later
            // refresh.
            toolbar_right_iv1?.visibility = View.VISIBLE
        }
        // The listener is replaced on each refresh and captures that load's address and
        // coordinate.
        shopAddress.setOnClickListener {
            goMapNavigation(address, shopBean.coordinate)
        }
        //代理商门店 不可关注
        if (AgencyHelper.isProxyShop(shopBean)) {
            toolbar_right_iv2.visibility = View.GONE
        } else {
            toolbar_right_iv2.visibility = View.VISIBLE
        }
        // Only the value 1 counts as followed.
        isFocusShop = shopBean.focused == 1
        initFocusView()
        // The grid is built last, after shopBean is set, so its click handler sees the new shop.
        initShopModel(shopBean)
    }

    /**
     * Picks the selected or unselected icon from the current follow flag.
     */
    private fun initFocusView() {
        if (isFocusShop) {
            toolbar_right_iv2.setImageResource(R.drawable.icon_shop_s_care)
        } else {
            toolbar_right_iv2.setImageResource(R.drawable.icon_shop_n_care)
        }
    }


    /**
     * Unlike a follow, an unfollow posts no event-bus message.
     */
    override fun onUnFocusShopSuccess() {
        showToast("取消关注")
        isFocusShop = false
        initFocusView()
    }

    override fun onFocusShopSuccess() {
        showToast("已关注")
        // Any subscriber to REFRESH_FOCUS_SHOPS receives this; onReceiver in this class ignores
        // that code.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_FOCUS_SHOPS))
        isFocusShop = true
        initFocusView()
    }

    @Permission(value = [Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION])
    private fun goMapNavigation(address: String, coordinate: String) {
        // Sends the joined address under "address" and the raw coordinate string under "latlng".
        ARouter.getInstance()
            .build("/App/MapSelectAddress")
            .withString("address", address)
            .withString("latlng", coordinate)
            .navigation()
    }
}

/*
 * Shows a CPE's name, serial and SIM on fixed rows and binds that CPE to a shop the user picks.
 * The brand picker and the shop picker both return through onActivityResult, and the address
 * dialog reports back through its callback. Each of these writes an id into one of the param_
 * fields. Those fields feed the shop picker's filter and the bind call. A successful bind posts
 * BIND_CPE_SUCCESS and closes the screen. mCpeEntity is read from the "Router" intent extra, and
 * if it stays null the rows keep their layout text and the confirm button does nothing.
 */
package com.bravedex.management.shop.view.device

import android.content.Intent
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.CpeEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * CPE绑定门店
 */
class CpeBindShopActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Set by the injector from the "Router" extra. While it is null, initView leaves the rows
     * unchanged and bindCpe returns at once.
     */
    @JvmField
    var mCpeEntity: CpeEntity? = null

    /**
     * Each id stays 0 until the user picks that item. param_brand and param_city go to the shop
     * picker even while they are 0, but a param_shop of 0 blocks binding.
     */
    var param_brand: Int = 0
    var param_city: Int = 0
    var param_shop: Int = 0

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("绑定门店")
        initView()
        initOnClick()
    }

    private fun initView() {
        mCpeEntity?.run {
            findViewById<ItemViewGroup>(R.id.item_cpe_name).setRightText(name)
            findViewById<ItemViewGroup>(R.id.item_cpe_seq).setRightText(seq)
            findViewById<ItemViewGroup>(R.id.item_sim_seq).setRightText(sim)
        }
    }

    private fun initOnClick() {
        // Both pickers use request code 0, so onActivityResult tells their results apart by result
        // code only.
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            ARouter.getInstance()
                .build("/App/ShopCommonSelect")
                .withInt("type", PageConstant.BRAND)
                .navigation(this@CpeBindShopActivity, 0)
        }
        findViewById<ItemViewGroup>(R.id.item_district).setOnClickListener {
            // A new dialog and a new listener are created on every tap, so only the latest dialog
            // updates the district row.
            val dialog = DialogAddressSelect2.newInstance(1)
            dialog.show(supportFragmentManager, "select city")
            dialog.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener2 {
                override fun onSelect(
                    provinceId: Int,
                    cityId: Int,
                    districtId: Int,
                    provinceName: String,
                    cityName: String,
                    districtName: String,
                    address: String
                ) {
                    // Only the city id is kept. The province and district ids are dropped,
                    // although the full address text is shown.
                    findViewById<ItemViewGroup>(R.id.item_district).setRightText(address)
                    param_city = cityId
                }
            })
        }
        findViewById<ItemViewGroup>(R.id.item_shop).setOnClickListener {
            // Sends the current brand and city ids as the shop picker's filter, so a picker opened
            // before any choice gets 0 for both.
            ARouter.getInstance()
                .build("/App/SelectShop")
                .withInt("Brand", param_brand)
                .withInt("Address", param_city)
                .navigation(this@CpeBindShopActivity, 0)
        }

        findViewById<TextView>(R.id.btn_define).setOnClickListener { bindCpe() }
    }

    private fun bindCpe() {
        // A missing CPE makes the button do nothing without any message, while a missing shop
        // shows a toast.
        if (null == mCpeEntity) return
        if (param_shop == 0) {
            showToast("请选择门店")
            return
        }

        val cpeModel = CpeModel()
        // A null serial falls back to an empty string, so the request is still sent.
        val seq = mCpeEntity?.seq ?: ""
        cpeModel.activateRouter(seq, param_shop, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String) {
                showToast("绑定成功")
                // CpeListActivity listens for this code and reloads its list from the first page.
                EventBusUtils.post(EventMessage<Any>(EventCode.BIND_CPE_SUCCESS))
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the picker closes without a result intent, the earlier selections are kept.
        if (null == data) return
        when (resultCode) {
            // brand picked
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                val brandEntity =
                    data.getSerializableExtra("bean") as? BrandEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brandEntity.`val`)
                param_brand = brandEntity.id
            }
            // shop picked
            IntentConstant.CHECK_SHOP_RESULT_CODE -> {
                // Same guard for the shop: only a ShopEntity replaces param_shop, which is what
                // unlocks bindCpe.
                val shopEntity =
                    data.getSerializableExtra("bean") as? ShopEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_shop).setRightText(shopEntity.name)
                param_shop = shopEntity.id
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_bind_shop
    }

}

/*
 * Binds the camera received as mCameraEntity to a shop. Brand and shop are picked on screens
 * started for a result and come back through onActivityResult, while the city comes from an
 * address dialog. Their ids are kept in param_brand, param_city and param_shop. The shop picker is
 * given the current brand and city, and the confirm button sends the camera uuid with param_shop.
 * A successful bind shows a toast, posts BIND_CAMERA_SUCCESS and closes the screen.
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
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class CameraBindShopActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Filled by the generated injector from the "Camera" extra; if it is null, the labels stay
     * empty and the confirm button does nothing.
     */
    @JvmField
    var mCameraEntity: CameraEntity? = null
    private var mCameraMode: CameraModel? = CameraModel()
    /**
     * Chosen ids, where 0 means not chosen yet. A param_shop of 0 blocks the bind, while a brand
     * or city of 0 is passed to the shop picker as is.
     */
    var param_brand = 0
    var param_city = 0
    var param_shop = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("绑定门店")
        initView()
        initOnClick()
    }

    private fun initView() {
        mCameraEntity?.let {
            findViewById<ItemViewGroup>(R.id.item_camera_name).setRightText(it.name)
            findViewById<ItemViewGroup>(R.id.item_camera_seq).setRightText(it.uuid)
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            // Request code 0 is shared with the shop picker, so onActivityResult tells the replies
            // apart only by result code.
            ARouter.getInstance().build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
        }
        findViewById<ItemViewGroup>(R.id.item_district).setOnClickListener {
            val dialogAddressSelect = DialogAddressSelect2.newInstance(1)
            dialogAddressSelect.show(supportFragmentManager, "select city")
            dialogAddressSelect.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener2 {
                override fun onSelect(provinceId: Int, cityid: Int, districtId: Int, provinceName: String, cityName: String, districtName: String, address: String) {
                    findViewById<ItemViewGroup>(R.id.item_district).setRightText(address)
                    // Of the ids the dialog returns, only cityid is kept, while the row shows the
                    // full address text.
                    param_city = cityid
                }
            })
        }
        findViewById<ItemViewGroup>(R.id.item_shop).setOnClickListener {
            ARouter.getInstance().build("/App/SelectShop")
                    .withInt("Brand", param_brand)
                    .withInt("Address", param_city)
                    .navigation(this, 0)
        }
        findViewById<TextView>(R.id.btn_define).setOnClickListener {
            bindCamera()
        }
    }

    private fun bindCamera() {
        // Without a camera entity the tap is ignored, and a null uuid is sent as an empty string.
        mCameraEntity?.let {
            if (param_shop == 0) {
                this.showToast("请选择门店")
                return
            } else {
                // mCameraMode is null only after onDestroy, so no bind request is sent from then
                // on.
                mCameraMode?.let { it1 ->
                    it1.bindShop(it.uuid ?: "", param_shop, object : OnHttpSuccessListener(true) {
                        override fun onSuccess(responeCode: Any?, data: String?) {
                            this@CameraBindShopActivity.showToast("绑定成功")
                            // Event BIND_CAMERA_SUCCESS is posted before finishing so that
                            // subscribers to that code can react to the new binding.
                            EventBusUtils.post(EventMessage<String>(EventCode.BIND_CAMERA_SUCCESS))
                            finish()
                        }
                    })
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Brand replies use CHECK_BRAND_RESULT_CODE and shop replies use
            // CHECK_SHOP_RESULT_CODE. Other codes, null data or a "bean" of the wrong type leave
            // the earlier choice unchanged.
            when (resultCode) {
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {//品牌
                    val bean = it.getSerializableExtra("bean") as? BrandEntity
                    bean?.let { brand ->
                        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brand.`val`)
                        param_brand = brand.id
                    } ?: return

                }
                IntentConstant.CHECK_SHOP_RESULT_CODE -> {//门店
                    val bean = it.getSerializableExtra("bean") as? ShopEntity
                    bean?.let { shop ->
                        findViewById<ItemViewGroup>(R.id.item_shop).setRightText(shop.name)
                        param_shop = shop.id
                    } ?: return

                }
            }
        } ?: return
    }

    override fun setLayID(): Int {
        return R.layout.activity_camera_bind_shop
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the model reference after destroy makes any later bindCamera call skip the
        // request.
        mCameraMode?.let {
            mCameraMode = null
        }
    }

}

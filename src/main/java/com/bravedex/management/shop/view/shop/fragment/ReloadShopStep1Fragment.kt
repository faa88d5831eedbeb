/*
 * Runs the first step of a shop form: it fills fields from an optional application entity,
 * collects brand, region, version, address and shop choices from picker screens, checks the input
 * and passes it to OpenShopStep2Fragment. All form values live in companion-object variables, so
 * they are shared across instances and survive view recreation. newInstance clears them, onCreate
 * then loads the arguments, and onLazyInitView fills and wires the views. Picker results arrive in
 * onActivityResult and are told apart by result code, not by request code. The Next button runs
 * checkFrom and initParams, in that order.
 */
package com.bravedex.management.shop.view.shop.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.BrandVersionEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity

/**
 *
 * 门店资料
 */
class ReloadShopStep1Fragment : BaseFragment<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * Runs after newInstance has reset the shared state, so argument values win. A missing "type"
     * gives 1. A missing "Entity" gives a null mEntity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param_type = it.getInt("type", 1)
            mEntity = it.getSerializable("Entity") as? OpenShopApplyEntity
            param_formType = it.getInt("FormType")
        }
    }


    /**
     * setStep(0) is also called from onSupportVisible and onResume, so the host shows step one
     * each time this fragment is shown again.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(0)
        }
        setViewData()
        initOnClick()
    }


    /**
     * Does nothing when mEntity is null. Otherwise the entity's type replaces the type from the
     * arguments, and its ids are copied into the shared params so the form can pass checkFrom
     * without the user picking again.
     */
    private fun setViewData() {
        mEntity?.apply {
            param_type = type
            when (type) {
                3 -> {
                }
                else -> {
                }
            }

            // With an entity already given, the shop-picker row is hidden, so
            // CHECK_SHOP_RESULT_CODE results can only come from an earlier open of that picker.
            requireView().findViewById<ItemViewGroup>(R.id.item_select_shop)
                    .apply {
                        visibility = View.GONE
                    }

            requireView().findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brandName)
            param_brand = brand
            requireView().findViewById<ItemViewGroup>(R.id.item_region).setRightText(zoneName)

            param_zone = zone
            param_catalog = catalog

            requireView().findViewById<ItemViewGroup>(R.id.item_shop_name).setRightText(name)

            // The three names are joined with no separator; for example "A", "B" and "C" show as
            // "ABC".
            requireView().findViewById<ItemViewGroup>(R.id.item_district).setRightText("$provinceName$cityName$districtName")
            param_province = province
            param_city = city
            param_district = district
            requireView().findViewById<ItemViewGroup>(R.id.item_address).setRightText(address)

            param_address = address

            requireView().findViewById<ItemViewGroup>(R.id.item_area).setRightText(this.area.toString())

            param_original = original

            // A zero formType on the entity keeps the value loaded in onCreate from the "FormType"
            // argument.
            if (formType != 0) {
                param_formType = formType
            }
            requireView().findViewById<ItemViewGroup>(R.id.item_version).setRightText(versionName)
            param_version = version
        }
    }

    /**
     * Each picker is opened through hostAct with request code 0. The chosen item comes back to
     * onActivityResult, which matches it by result code only.
     */
    private fun initOnClick() {
        requireView().findViewById<ItemViewGroup>(R.id.item_select_shop)
                .setOnClickListener {
                    // The shop list is filtered by the last brand and city picked here; both are 0
                    // right after newInstance.
                    ARouter.getInstance()
                            .build("/App/SelectShop")
                            .withInt("Shop_status", 3)
                            .withInt("Brand", filter_brand)
                            .withInt("Address", filter_city)
                            .navigation(hostAct, 0)
                }
        requireView().findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            navToSelect(PageConstant.BRAND)
        }

        requireView().findViewById<ItemViewGroup>(R.id.item_region).setOnClickListener {
            ARouter.getInstance()
                    .build("/App/SelectRegion")
                    .navigation(hostAct, 0)
        }

        requireView().findViewById<ItemViewGroup>(R.id.item_version).setOnClickListener {
            // param_brand is read when the row is tapped, so the version list follows the latest
            // brand choice and gets 0 if no brand has been picked.
            ARouter.getInstance()
                    .build("/App/SelectBrandVersion")
                    .withInt("Brand", param_brand)
                    .navigation(hostAct, 0)
        }

        requireView().findViewById<ItemViewGroup>(R.id.item_district)
                .setOnClickListener {
                    // Every tap builds a new dialog; its listener is attached after show, and only
                    // that dialog's selection updates the fields.
                    val select = DialogAddressSelect2.newInstance(1)
                    select.show(childFragmentManager, "")
                    // The displayed text, filter_city, param_province, param_city and
                    // param_district change here.
                    select.setOnSelectAddressListener(DialogAddressSelect2.OnSelectAddressListener { province, city, district, address ->
                        requireView().findViewById<ItemViewGroup>(R.id.item_district).setRightText(address)
                        filter_city = city
                        param_province = province
                        param_city = city
                        param_district = district
                    })
                }
        // The params map is built only after checkFrom has passed, since checkFrom also copies the
        // typed name, address and area into the shared params.
        requireView().findViewById<Button>(R.id.btn_next).apply {
            setOnClickListener {
                if (checkFrom()) {
                    start(
                            OpenShopStep2Fragment.newInstance(
                                    SerializableMap(initParams()),
                                    mEntity
                            )
                    )
                }
            }
        }


    }

    /**
     * The "type" extra tells the common select screen what list to show; here it is only used for
     * brands.
     */
    private fun navToSelect(what: Int) {
        ARouter.getInstance()
                .build("/App/ShopCommonSelect")
                .withInt("type", what)
                .navigation(hostAct, 0)
    }

    /*判断数据*/
    private fun checkFrom(): Boolean {
        // These three values come from the view text and not from picker results. A shop chosen
        // from the list sets the name row's text, and this line picks it up.
        param_name = requireView().findViewById<ItemViewGroup>(R.id.item_shop_name).text.toString()
        param_address = requireView().findViewById<ItemViewGroup>(R.id.item_address).text.toString()
        param_area = requireView().findViewById<ItemViewGroup>(R.id.item_area).text.toString()
        // Only the first failed check shows a toast. For example, with brand 0 and an empty name,
        // only the brand message appears. Zone, district, area and version are not checked.
        if (param_type == 0) {
            showToast("请选择装修类别")
        } else if (param_brand == 0) {
            showToast(getString(R.string.please_select_a_brand))
        } else if (isEmpty(param_name)) {
            showToast("请填写门店名称")
        } else if (param_province == 0 || param_city == 0) {
            showToast(getString(R.string.please_select_province))
        } else if (isEmpty(param_address)) {
            showToast("请填写详细地址")
        } else {
            return true
        }
        return false
    }

    /*设置提交数据 Map*/
    private fun initParams(): Map<String, Any> {
        // A LinkedHashMap keeps the keys in the order they are put in, so step two receives them
        // in this order.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["brand"] = param_brand
        params["zone"] = param_zone
        params["catalog"] = param_catalog
        params["name"] = param_name
        // area stays the raw text read from the view in checkFrom.
        params["area"] = param_area
        params["province"] = param_province
        params["city"] = param_city
        params["district"] = param_district
        params["address"] = param_address
        params["type"] = param_type //装修方式
        params["version"] = param_version //版本
        params["original"] = param_original //原门店ID
        params["formType"] = param_formType //申请来源
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch safely casts the returned extra, so a missing intent or an unexpected type
        // leaves the state unchanged.
        when (resultCode) {
            IntentConstant.CHECK_DECORATION_CATEGORY_RESULT_CODE -> { //装修类别
                data?.getSerializableExtra("bean")?.run {
                    (this as? INameEntity)?.apply {
                        // Only the id is stored; no view text changes for the decoration category.
                        param_type = this.getId()
                    }
                }
            }
            IntentConstant.CHECK_BRAND_VERSION_RESULT_CODE -> { //版本
                data?.getSerializableExtra("brand_version")?.run {
                    (this as? BrandVersionEntity)?.apply {
                        requireView().findViewById<ItemViewGroup>(R.id.item_version)
                                .setRightText(
                                        this.name
                                )
                        param_version = this.id
                    }
                }
            }
            IntentConstant.CHECK_SHOP_RESULT_CODE -> { //选择门店
                data?.getSerializableExtra("bean")?.run {
                    (this as? ShopEntity)?.apply {
                        requireView().findViewById<ItemViewGroup>(R.id.item_select_shop)
                                .setRightText(name)
                        requireView().findViewById<ItemViewGroup>(R.id.item_shop_name)
                                .setRightText(name)
                        requireView().findViewById<ItemViewGroup>(R.id.item_brand)
                                .setRightText(brandName)
                        requireView().findViewById<ItemViewGroup>(R.id.item_region)
                                .setRightText(zoneName)
                        requireView().findViewById<ItemViewGroup>(R.id.item_district)
                                .setRightText("$provinceName$cityName$districtName")
                        requireView().findViewById<ItemViewGroup>(R.id.item_address)
                                .setRightText(address)

                        param_zone = zone
                        param_brand = brand
                        param_catalog = catalog

                        param_province = province
                        param_city = city
                        param_district = district
                        // The picked shop's own id becomes the original-shop id, while name,
                        // address and area stay as view text to be read in checkFrom. The filter
                        // values are left unchanged.
                        param_original = id
                    }
                }
            }
            // filter_brand and param_brand change here.
            IntentConstant.CHECK_BRAND_RESULT_CODE -> { //品牌
                data?.getSerializableExtra("bean")?.run {
                    (this as? BrandEntity)?.apply {
                        requireView().findViewById<ItemViewGroup>(R.id.item_brand)
                                .setRightText(this.`val`)
                        filter_brand = id
                        param_brand = id
                    }
                }
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> { //事业部
                data?.getSerializableExtra("bean")?.run {
                    (this as? DepartmentEntity)?.apply {
                        requireView().findViewById<ItemViewGroup>(R.id.item_region)
                                .setRightText(name)
                        param_zone = id
                    }
                }
            }
        }
    }


    /**
     * Runs when this fragment becomes visible again, for example after going back from step two.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(0)
        }
    }

    override fun setLayID(): Int {
        return R.layout.fragment_reload_shop_step1
    }

    /**
     * Because these are static, any instance sees values left by another until newInstance calls
     * resetForm.
     */
    companion object {
        // State shared between all instances of the fragment (kept apart from OpenShopStep1Fragment's)
        private var param_original = 0
        private var param_brand: Int = 0
        private var param_zone: Int = 0
        private var param_catalog: Int = 0
        private var param_name = ""
        private var param_district: Int = 0
        private var param_area: String = ""
        private var param_address = ""
        private var param_province: Int = 0
        private var param_city: Int = 0
        private var param_type = 0
        /**
         * Reset to 25 by newInstance; onCreate overwrites it whenever arguments are
         * present.
         */
        private var param_formType = 25
        private var param_version = 0
        private var filter_brand = 0

        private var filter_city = 0

        private var mEntity: OpenShopApplyEntity? = null

        /**
         * Clears every form and filter value but not mEntity; both newInstance overloads set
         * mEntity to null themselves.
         */
        private fun resetForm() {
            param_original = 0
            param_brand = 0
            param_zone = 0
            param_catalog = 0
            param_name = ""
            param_district = 0
            param_area = ""
            param_address = ""
            param_province = 0
            param_city = 0
            param_type = 0
            param_formType = 25
            param_version = 0
            filter_brand = 0
            filter_city = 0
        }

        /**
         * No "FormType" argument is written here, so onCreate sets param_formType to 0 instead of
         * the 25 from resetForm, unless the entity has a nonzero formType.
         */
        fun newInstance(entity: OpenShopApplyEntity?, type: Int): ReloadShopStep1Fragment {
            val f = ReloadShopStep1Fragment()
            val b = Bundle()
            b.putSerializable("Entity", entity)
            b.putInt("type", type)
            f.arguments = b
            mEntity = null
            resetForm()
            return f
        }

        /**
         * @param fromType 申请来源
         * @param type     装修类别
         */
        fun newInstance(fromType: Int, type: Int): ReloadShopStep1Fragment {
            // The reset runs before the fragment's onCreate, so the fromType and type stored in
            // the bundle are loaded afterwards and are not lost.
            val f = ReloadShopStep1Fragment()
            val b = Bundle()
            b.putInt("FormType", fromType)
            b.putInt("type", type)
            f.arguments = b
            mEntity = null
            resetForm()
            return f
        }

    }
}

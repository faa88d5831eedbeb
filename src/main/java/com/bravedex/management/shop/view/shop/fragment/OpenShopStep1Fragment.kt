/*
 * Collects the first page of a shop-opening application: decoration category, brand, region, shop
 * name, province/city/district, address, area and version. When an OpenShopApplyEntity arrives in
 * the arguments, setViewData fills the rows and the shared param_* vars from it. Pickers opened
 * through ARouter report back through onActivityResult, and the address dialog reports through its
 * listener; each one updates a row label and the matching var. On the next button, checkFrom reads
 * the typed fields and validates them in a fixed order, then initParams packs the vars into a map
 * that goes with the entity to OpenShopStep2Fragment.
 */
package com.bravedex.management.shop.view.shop.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.BrandVersionEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity

/**
 * Step one of the shop-opening form. Values live in the file-level param_* vars, not instance
 * fields; newInstance clears them, so a new form starts empty.
 */
class OpenShopStep1Fragment : BaseFragment<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "type" falls back to 1, and an absent or mismatched "Entity" becomes null
        // through as?. For an entity-backed form, setViewData later overwrites param_type with the
        // entity's type.
        arguments?.run {
            param_type = getInt("type", 1)
            mEntity = getSerializable("Entity") as? OpenShopApplyEntity
        }
    }

    /**
     * Both helpers find rows through view?, so they must run after the layout exists; with a null
     * view every lookup is skipped without error.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        (hostAct as? OpenShopApplyActivity)?.setStep(0)
        setViewData()
        initOnClick()
    }

    private fun setViewData() {
        mEntity?.let {
            // it.type is used as an index into XConstant.SHOP_TYPE, so it must lie within that
            // collection's bounds.
            view?.findViewById<ItemViewGroup>(R.id.item_decoration_category)?.setRightText(
                XConstant.SHOP_TYPE[it.type])
            param_type = it.type
            // For types 3 and 4 the category row is disabled and its arrow hidden, so the loaded
            // category cannot be changed.
            if(it.type ==3 || it.type==4){
            view?.findViewById<ItemViewGroup>(R.id.item_decoration_category)?.run {
                isEnabled=false
                setShowRightImg(false)
            }
           }
            view?.findViewById<ItemViewGroup>(R.id.item_brand)?.setRightText(it.brandName)
            param_brand = it.brand

            view?.findViewById<ItemViewGroup>(R.id.item_region)?.setRightText(it.zoneName)
            param_zone = it.zone
            // catalog has no row or picker here; it is only carried over from the entity into
            // initParams.
            param_catalog = it.catalog
            view?.findViewById<ItemViewGroup>(R.id.item_shop_name)?.setRightText(it.name)

            // The three names are joined with no separator, e.g. "A" + "B" + "C" shows "ABC".
            view?.findViewById<ItemViewGroup>(R.id.item_district)
                ?.setRightText(it.provinceName + it.cityName + it.districtName)
            param_province = it.province
            param_city = it.city
            param_district = it.district

            view?.findViewById<ItemViewGroup>(R.id.item_address)?.setRightText(it.address)
            param_address = it.address

            // param_area is not set here, because checkFrom reads the area back from this row's
            // text when next is pressed.
            view?.findViewById<ItemViewGroup>(R.id.item_area)?.setRightText(it.area.toString())
            param_original=it.original

            // A formType of 0 leaves the current value, which is 24 after newInstance.
            if (it.formType != 0) {
            param_formType=it.formType
            }
            view?.findViewById<ItemViewGroup>(R.id.item_version)?.setRightText(it.versionName)
            param_version = it.version
        }
    }

    private fun initOnClick() {

        // Category and brand open the same select screen and differ only by the type passed.
        // Because every picker starts with request code 0, onActivityResult tells the replies
        // apart by result code.
        view?.findViewById<ItemViewGroup>(R.id.item_decoration_category)?.setOnClickListener {
            navToSelect(PageConstant.DECORATION_CATEGORY)
        }

        view?.findViewById<ItemViewGroup>(R.id.item_brand)?.setOnClickListener {
            navToSelect(PageConstant.BRAND)
        }

        view?.findViewById<ItemViewGroup>(R.id.item_region)?.setOnClickListener {
            ARouter.getInstance().build("/App/SelectRegion")
                .withBoolean("lowestLevel", true).navigation(hostAct,
                    0)
        }

        view?.findViewById<ItemViewGroup>(R.id.item_version)?.setOnClickListener {
            // The current brand id is passed; before any brand is chosen this is 0.
            ARouter.getInstance().build("/App/SelectBrandVersion")
                .withInt("Brand", param_brand).navigation(hostAct, 0)
        }

        view?.findViewById<ItemViewGroup>(R.id.item_district)?.setOnClickListener {
            val d = DialogAddressSelect2.newInstance(0)
            d.show(childFragmentManager, "")
            // On selection, the row shows the combined name and all three ids are replaced
            // together.
            d.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                override fun onSelect(provinceId: Int, cityId: Int, districtId: Int, addressName: String) {
                    view?.findViewById<ItemViewGroup>(R.id.item_district)?.setRightText(addressName)
                    param_province = provinceId
                    param_city = cityId
                    param_district = districtId
                }
            })
        }

        view?.findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            // Only a form that passes checkFrom advances. The entity goes on unchanged, and it is
            // null for a new application.
            if (checkFrom()) {
                start(OpenShopStep2Fragment.newInstance(SerializableMap(initParams()), mEntity))
            }
        }
    }

    private fun navToSelect(type: Int) {
        ARouter.getInstance().build("/App/ShopCommonSelect")
            .withInt("type", type)
            .navigation(hostAct, 0)
    }

    /**
     * Besides validating, this copies the name, address and area texts into their vars, so
     * initParams sees the latest input. The checks run in order and stop at the first failure,
     * e.g. with brand 0 and an empty name only the brand toast appears. District is not checked,
     * so district 0 passes. view!! relies on the call coming from the button listener, when the
     * view exists.
     */
    private fun checkFrom(): Boolean {
        param_name = view!!.findViewById<ItemViewGroup>(R.id.item_shop_name).getText()
        param_address = view!!.findViewById<ItemViewGroup>(R.id.item_address).getText()
        param_area = view!!.findViewById<ItemViewGroup>(R.id.item_area).getText()

        return if (param_type == 0) {
            showToast("请选择装修类别")
            false
        } else if (param_brand == 0) {
            showToast(getString(R.string.please_select_a_brand))
            false
        } else if (isEmpty(param_name)) {
            showToast("请填写门店名称")
            false
        } else if (param_province == 0 || param_city == 0) {
            showToast(getString(R.string.please_select_province))
            false
        } else if (isEmpty(param_address)) {
            showToast("请填写详细地址")
            false
        } else if (isEmpty(param_area)) {
            showToast("请输入面积")
            false
        } else true

    }

    /**
     * Area is sent as the raw row text, not a number. formType is always included: 24 unless a
     * non-zero entity value replaced it.
     */
    private fun initParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        map["brand"] = param_brand
        map["zone"] = param_zone
        map["catalog"] = param_catalog
        map["name"] = param_name
        map["area"] = param_area
        map["province"] = param_province
        map["city"] = param_city
        map["district"] = param_district
        map["address"] = param_address
        map["type"] = param_type
        map["version"] = param_version
        map["original"] = param_original

        map["formType"] = param_formType
        return map
    }

    /**
     * requestCode is ignored, and a null data Intent does nothing. A failed cast returns early,
     * which is harmless because nothing follows the when.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            when (resultCode) {
                // selected region / department
                IntentConstant.CHECK_REGION_RESULT_CODE -> {
                    val bean = it.getSerializableExtra("bean") as? DepartmentEntity ?: return
                    view?.findViewById<ItemViewGroup>(R.id.item_region)?.setRightText(bean.name)
                    // The selected department's id becomes the zone sent in the params.
                    param_zone = bean.id
                }
                // selected brand
                IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                    // Here a failed cast only skips the let, with the same effect as the early
                    // returns in the other branches.
                    val bean = it.getSerializableExtra("bean") as? BrandEntity?
                    bean?.let {
                        view?.findViewById<ItemViewGroup>(R.id.item_brand)?.setRightText(bean.`val`)
                        param_brand = bean.id
                    }
                }

                // selected decoration category
                IntentConstant.CHECK_DECORATION_CATEGORY_RESULT_CODE -> {
                    val bean = it.getSerializableExtra("bean") as? INameEntity ?: return
                    view?.findViewById<ItemViewGroup>(R.id.item_decoration_category)?.setRightText(bean.name)
                    // The chosen item's id becomes param_type, which checkFrom requires to be
                    // non-zero.
                    param_type = bean.id
                }

                // selected brand version
                IntentConstant.CHECK_BRAND_VERSION_RESULT_CODE -> {
                    val bean = it.getSerializableExtra("brand_version") as? BrandVersionEntity ?: return
                    view?.findViewById<ItemViewGroup>(R.id.item_version)?.setRightText(bean.name)
                    // This reply's extra key is "brand_version", not "bean".
                    param_version = bean.id
                }
                else -> {}
            }
        }
    }

    override fun setLayID() = R.layout.fragment_open_shop_step1
    /**
     * Resetting the step here makes the indicator show step 0 again when this page becomes visible
     * once more, such as after returning from step 2.
     */
    override fun onResume() {
        super.onResume()
        (hostAct as? OpenShopApplyActivity)?.setStep(0)
    }
    companion object {

        fun newInstance(
            entity: OpenShopApplyEntity?,
            type: Int
        ): OpenShopStep1Fragment {
            val fragment = OpenShopStep1Fragment()
            val bundle = Bundle()
            bundle.putSerializable("Entity", entity)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            // Clears the shared entity and form values. onCreate restores the entity from the arguments.
            mEntity=null
            // formType goes back to 24, its declared default, not to 0 like the other ints.
            param_address = ""; param_area = ""; param_name = ""; param_formType = 24
            param_brand = 0; param_catalog = 0; param_city = 0; param_district = 0
            param_original = 0; param_province = 0; param_type = 0; param_version = 0; param_zone = 0
            return fragment
        }
    }
}

/*
 * Creates or edits an express address. If expressAddressEntity is set, updateView fills the form
 * from it and keeps its region ids and id; a positive id turns the submit into an update. The city
 * row opens DialogAddressSelect2 and stores the chosen province, city and district ids. On submit,
 * checkForm copies the text fields into the param_ fields and validates them, then a map is built
 * and sent to setExpressAddress or newExpressAddress. On success the screen closes and EventBus
 * messages ask the address screens to refresh.
 */
package com.bravedex.management.shop.view.home.logistics

import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.mvp.model.ExpressAddressModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class NewExpressAddressActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    /**
     * Address to edit, taken from the "bean" intent extra; null means a new address is being
     * created.
     */
    @JvmField
    @Autowired(name = "bean")
    var expressAddressEntity: ExpressAddressEntity? = null

    /**
     * Region ids start at 0, which checkForm treats as no province chosen. They are set either
     * from the edited entity or by the dialog.
     */
    private var param_province = 0
    private var param_city = 0
    private var param_district = 0
    /**
     * These stay empty until checkForm reads them from the views just before a submit.
     */
    private var param_name = ""
    private var param_address = ""
    private var param_contactor = ""
    private var param_mobile = ""
    /**
     * 0 means a new address; any positive id makes the submit send it to setExpressAddress.
     */
    private var param_id =0

    override fun setLayID(): Int {
        return R.layout.activity_new_express_address
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("新增地址")
        initOnClick()
        updateView()
    }

    private fun updateView() {

        // Only the region ids and id are copied into fields here. Name, address, contact and
        // mobile are read back from the views at submit, so whatever the user types there is what
        // gets sent.
        expressAddressEntity?.let {
            findViewById<ItemViewGroup>(R.id.item_name).rightText = it.name
            findViewById<ItemViewGroup>(R.id.item_city).rightText =
                "${it.provinceName}${it.cityName}${it.districtName}"
            findViewById<ItemViewGroup>(R.id.item_address).rightText = it.address
            findViewById<ItemViewGroup>(R.id.item_contactor).rightText = it.contactor
            findViewById<ItemViewGroup>(R.id.item_telephone).rightText = it.mobile
            param_province = it.province
            param_city =it.city
            param_district = it.district
            param_id =it.id
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_city).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_city -> {
                DialogAddressSelect2.newInstance(0).apply {
                    show(supportFragmentManager, "select address")
                    setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                        // The chosen ids overwrite any loaded from an edited entity, and the row
                        // label shows the dialog's address string.
                        override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                            param_province = province
                            param_city = city
                            param_district = district
                            findViewById<ItemViewGroup>(R.id.item_city).rightText = address
                        }
                    })
                }

            }
            R.id.btn_submit -> {
                // checkForm must run first: besides validating, it copies the view texts into
                // param_name, param_address, param_contactor and param_mobile, which the map below
                // reads.
                if (!checkForm())
                    return
                val params = mutableMapOf<String, Any>()
                params["name"] = param_name
                params["province"] = param_province
                params["city"] = param_city
                params["district"] = param_district
                params["address"] = param_address
                params["contactor"] = param_contactor
                params["mobile"] = param_mobile
                // Example: editing an entity with id 12 sends id=12 to setExpressAddress. A new
                // address keeps param_id 0, so no id key is added and newExpressAddress is used.
                if (param_id>0){
                    params["id"] = param_id
                    ExpressAddressModel().setExpressAddress(params,object : OnHttpSuccessListener(true){
                        override fun onSuccess(tag: Any?, data: String?) {
                            finish()
                            // Refresh address lists
                            EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_EXPRESS_ADDRESS_LIST))
                            // An edit also posts a detail refresh, because the address shown on
                            // the detail screen has changed; a new address only refreshes the
                            // list.
                            EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_EXPRESS_ADDRESS_DETAIL))
                        }
                    })
                }else{
                    ExpressAddressModel().newExpressAddress(params, object : OnHttpSuccessListener(true) {
                        override fun onSuccess(tag: Any?, data: String?) {
                            finish()
                            // Refresh address list
                            EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_EXPRESS_ADDRESS_LIST))
                        }
                    })
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: name,
     * province, address, contact, then mobile. For the region, only the province id is tested.
     */
    override fun checkForm(): Boolean {
        param_name = findViewById<ItemViewGroup>(R.id.item_name).text.toString()
        param_address = findViewById<ItemViewGroup>(R.id.item_address).text.toString()
        param_contactor = findViewById<ItemViewGroup>(R.id.item_contactor).text.toString()
        param_mobile = findViewById<ItemViewGroup>(R.id.item_telephone).text.toString()
        if (isEmpty(param_name)) {
            this.showToast("请输入仓库名称")
            return false
        }
        if (param_province==0) {
            this.showToast(getString(R.string.please_select_province))
            return false
        }
        if (isEmpty(param_address)) {
            this.showToast("请输入详细地址")
            return false
        }

        if (isEmpty(param_contactor)) {
            this.showToast("请输入联系人")
            return false
        }
        if (isEmpty(param_mobile)) {
            this.showToast(getString(R.string.please_type_your_phone_number))
            return false
        }


        // All of this screen's own checks have passed; the final answer comes from BaseActivity's
        // checkForm.
        return super.checkForm()
    }
}

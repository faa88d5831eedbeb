package com.bravedex.management.shop.view.home.logistics

import android.view.View

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.mvp.model.WarehouseModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_new_warehouse.*

class NewWarehouseActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    // Filled from the intent's "bean" extra by NewWarehouseActivity$$ARouter$$Autowired; a
    // non-null value switches the screen into edit mode.
    @JvmField
    var warehouseEntity: WarehouseEntity? = null

    private var param_name: String = ""
    // 0 means no province has been picked, and checkForm refuses to submit while it is 0.
    private var param_province: Int = 0
    private var param_city: Int = 0
    private var param_district: Int = 0
    private var param_address: String = ""
    // Only assigned from an edited entity, so a new warehouse is always sent with manager 0.
    private var param_manager: Int = 0
    /** 更新时使用 */
    private var param_id: Int = 0

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    // updateView runs after the "new" title is set, so in edit mode its title replaces it.
    override fun todo() {
        setToolbarTitle("新增仓库")
        initOnClick()
        updateView()
    }

    private fun updateView() {
        warehouseEntity ?: return
        setToolbarTitle("编辑仓库")
        // Name and address are only shown here; checkForm reads them back from the rows, so any
        // edits the user makes are what gets sent.
        item_name.setRightText(warehouseEntity!!.name)
        // The three region names are joined with no separator for display, while the numeric codes
        // below are what gets submitted.
        item_city.setRightText(warehouseEntity!!.provinceName + warehouseEntity!!.cityName + warehouseEntity!!.districtName)
        item_address.setRightText(warehouseEntity!!.address)
        param_province = warehouseEntity!!.province
        param_city = warehouseEntity!!.city
        param_district = warehouseEntity!!.district
        param_id = warehouseEntity!!.id
        param_manager = warehouseEntity!!.manager
    }

    private fun initOnClick() {
        item_city.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_city -> {
                // A new dialog is made on each tap. Its callback updates the three codes and the
                // row text but never param_address, which stays the free-text detail address.
                val dialog = DialogAddressSelect2.newInstance(0)
                dialog.show(supportFragmentManager, "select address")
                dialog.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        param_province = province
                        param_city = city
                        param_district = district
                        item_city.setRightText(address)
                    }
                })
            }
            R.id.btn_submit -> {
                if (checkForm()) {
                    val params = mutableMapOf<String, Any>()
                    params["name"] = param_name
                    params["province"] = param_province
                    params["city"] = param_city
                    params["district"] = param_district
                    params["address"] = param_address
                    params["manager"] = param_manager

                    // The id decides update versus create. For example, an edited entity with id
                    // 12 sends "id"=12 to setWarehouse, while create mode keeps id 0 and calls
                    // newWarehouse.
                    if (param_id > 0) {
                        // 该项是个修改操作
                        params["id"] = param_id
                        WarehouseModel().setWarehouse(params, object : OnHttpSuccessListener(true) {
                            override fun onSuccess(tag: Any?, data: String?) {
                                finish()
                                // An update refreshes both the list and the detail screens, while
                                // a create refreshes only the list. The posts still run after
                                // finish() because the method continues.
                                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WAREHOUSE_LIST))
                                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WAREHOUSE_DETAIL))
                            }
                        })
                    } else {
                        WarehouseModel().newWarehouse(params, object : OnHttpSuccessListener(true) {
                            override fun onSuccess(tag: Any?, data: String?) {
                                finish()
                                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WAREHOUSE_LIST))
                            }
                        })
                    }
                }
            }
        }
    }

    override fun setLayID(): Int = R.layout.activity_new_warehouse

    // Validation runs in order: name, province, then address. The first failure shows its toast
    // and returns false. City and district are not checked here, and the final answer comes from
    // super.checkForm.
    override fun checkForm(): Boolean {
        param_name = item_name.text.toString()
        param_address = item_address.text.toString()
        if (isEmpty(param_name)) {
            showToast("请输入仓库名称")
            return false
        }
        if (param_province == 0) {
            showToast(getString(R.string.please_select_province))
            return false
        }
        if (isEmpty(param_address)) {
            showToast("请输入详细地址")
            return false
        }
        return super.checkForm()
    }
}

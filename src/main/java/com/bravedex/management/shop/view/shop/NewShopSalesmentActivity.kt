package com.bravedex.management.shop.view.shop

import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.mvp.contract.NewShopSalesmentContract
import com.bravedex.management.shop.mvp.presenter.NewShopSalesmentPresenter
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_new_shop_salesment.*

class NewShopSalesmentActivity :
    BaseActivity<NewShopSalesmentContract.View, NewShopSalesmentPresenter>(),
    NewShopSalesmentContract.View, View.OnClickListener {
    // Public so the injector can write it. Only ADD_REGIONAL_PERSONNEL switches the type to 1 and
    // shows the office field instead of the identity number.
    @JvmField var pageType = PageConstant.ADD_SALES_PERSON

    private var shopSalesmen: ShopSalesmenEntity? = null

    private var param_shop = 0
    private var param_name = ""
    private var param_mobile = ""
    private var param_idnum = ""
    private var param_coverurl:String? = null
    private var param_title = ""
    // Sent as "type". It stays 4 unless pageType is ADD_REGIONAL_PERSONNEL.
    private var param_type = 4

    override fun initPresenter(): NewShopSalesmentPresenter {
        return NewShopSalesmentPresenter()
    }

    override fun todo() {
        setToolbarTitle("添加人员")
        // Falls back to 0 when the "id" extra is absent, and is sent as "team".
        param_shop = intent.getIntExtra("id", 0)
        // The safe cast yields null when the extra is missing or of another type, and null means
        // add mode.
        shopSalesmen = intent.getSerializableExtra("bean") as? ShopSalesmenEntity
        if (pageType==PageConstant.ADD_REGIONAL_PERSONNEL){
            param_type = 1
            item_identity_number.visibility = View.GONE
            item_office.visibility = View.VISIBLE
        }else{
            item_identity_number.visibility = View.VISIBLE
            item_office.visibility = View.GONE
        }
        initView()
        initOnClick()
    }

    private fun initView() {
        if (shopSalesmen == null) {
            return
        }
        shopSalesmen?.run {
            setToolbarTitle("修改资料")
            item_name.setRightText(name)
            // An empty account leaves the telephone field at its default rather than blanking it.
            if (!isEmpty(account)) {
                item_telephone.setRightText(account)
            }
            item_identity_number.setRightText(idnum)
        }
    }

    private fun initOnClick() {
        submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.submit -> if (checkForm()) {
                if (shopSalesmen != null) {
                    val params = initParams()
                    // shopSalesmen is a mutable property, so Kotlin cannot smart-cast it. The if
                    // above already rules out null, so the throw is not reached.
                    params["id"] = (shopSalesmen ?: throw NullPointerException()).id
                    presenter.setShopSalesment(params)
                } else {
                    presenter.newShopSalesment(initParams())
                }
            }
        }
    }

    override fun newSuccess() {
        // event code telling listeners to refresh after a save
        EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOP_SALESMENT))
        finish()
    }

    override fun checkForm(): Boolean {
        // This must run before initParams, which only reads these fields. Calling initParams first
        // would send stale or empty values.
        param_name = item_name.getText()
        param_mobile = item_telephone.getText()
        param_idnum = item_identity_number.getText()
        param_title = item_office.getText()
        // run { return false } returns from checkForm itself right after the toast.
        if (isEmpty(param_name)) this.showToast("请填写姓名").run { return false }
        if (!RegexUtils.isMobileExact(param_mobile)) showToast(
            getString(R.string.please_fill_in_your_phone_number)
        ).run { return false }
        // Only the name and the mobile number are checked here. The identity number and the title
        // are sent as typed.
        return super.checkForm()
    }

    override fun initParams(): MutableMap<String, Any> {
        var params = mutableMapOf<String, Any>()
        params["name"] = param_name
        params["mobile"] = param_mobile
        params["idnum"] = param_idnum
        // A null cover becomes an empty string, because the map holds only non-null values.
        params["cover"] = param_coverurl ?: ""
        params["team"] = param_shop
        params["type"] = param_type
        params["title"] = param_title
        return params
    }

    override fun setLayID(): Int {
        return R.layout.activity_new_shop_salesment
    }
}

package com.bravedex.management.shop.view.setting

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumFile
import kotlinx.android.synthetic.main.activity_update_company_info.*

class UpdateCompanyInfoActivity : BaseActivity<Any, BasePresenter<Any>>(){
    var mCustomerModel: CustomerModel? = null
    var mDialogAddressSelect: DialogAddressSelect2? = null

    // Stays 0 when no local user info exists, and getCustomer is then called with 0.
    private var owner: Int = 0

    // Comes from the loaded record. While it is 0, because the load has not finished or has
    // failed, submit sends nothing.
    var param_id: Int = 0
    // The three region ids start from the loaded record and are replaced by the address dialog.
    // Submit sends these ids, not the text shown in item_city.
    var param_province: Int = 0
    var param_city: Int = 0
    var param_district: Int = 0
    var param_name: String? = ""
    var param_alias: String? = ""
    var param_address: String? = ""
    var param_license: String? = ""
    var param_prefix: String? = ""
    // Unlike the text params above, these three start as null. Submit sends "" for any param that
    // is null.
    var param_bank: String? = null
    var param_bankName: String? = null
    var param_bankNum: String? = null

    override fun setLayID(): Int {
        return R.layout.activity_update_company_info
    }

    override fun initPresenter(): BasePresenter<Any>?{
        return BasePresenter()
    }

    override fun todo(){
        setToolbarTitle("编辑公司信息")
        // owner must be set before getCompanyInfo runs, because that call reads it.
        UserUtils.getInstance().userInfoFromLocal?.let { owner = it.owner }
        // getCompanyInfo also creates mCustomerModel. Until it exists, the submit handler's ?.
        // call is skipped.
        getCompanyInfo()
        initOnClick()
    }

    private fun initOnClick(){
        user_avatar.setOnClickListener {
            // The picker allows one image, and each file it returns is uploaded on its own.
            Album.image(this)
                    .multipleChoice()
                    .camera(true)
                    .columnCount(3)
                    .selectCount(1)
                    .onResult(object: Action<ArrayList<AlbumFile>>{
                        override fun onAction(result: ArrayList<AlbumFile>) {
                            for (bean in result){
                                var beans: ArrayList<String> = ArrayList()
                                beans.add(bean.path)
                                // The !! throws if the local user info is missing when a picked
                                // image is uploaded.
                                FileUploadHelper.getInstance().postFile(beans, 21,
                                        ""+UserUtils.getInstance().userInfoFromLocal!!.id, true, object: FileUploadHelper.OnFileUploadCall{
                                    override fun onCall(data: String) {
                                        this@UpdateCompanyInfoActivity.showToast(getString(R.string.update_avatar_successfully))
                                        // Shows the picked local file, not anything returned by
                                        // the upload.
                                        ImageloadUtils.loadImageCircleCropTrans(this@UpdateCompanyInfoActivity, user_avatar, bean.path, 1)
                                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_MY_INFO))
                                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_COMPANY_INFO))
                                    }
                                })
                            }
                        }
                    })
                    .start()
        }
        item_city.setOnClickListener {
            // Each click builds a new dialog and replaces the earlier reference.
            mDialogAddressSelect = DialogAddressSelect2.newInstance(0)
            mDialogAddressSelect?.show(supportFragmentManager, "select address ")
            mDialogAddressSelect?.setOnSelectAddressListener(object: DialogAddressSelect2.OnSelectAddressListener{
                override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                    param_province = province
                    param_city = city
                    param_district = district
                    // Only the shown text changes here; submit sends the ids stored above.
                    item_city.rightText = address
                }
            })
        }
        btn_submit.setOnClickListener {
            // checkForm runs first because it copies the row texts into the param_ fields. If
            // param_id is still 0, nothing is sent and no message is shown.
            if (checkForm() && param_id != 0){
                // A LinkedHashMap keeps the keys in the order they are added.
                var params: MutableMap<String, Any?> = LinkedHashMap()
                params["name"] = param_name?:""
                params["alias"] = param_alias?:""
                params["prefix"] = param_prefix?:""
                params["bank"] = param_bank?:""
                params["bankName"] = param_bankName?:""
                params["bankNum"] = param_bankNum?:""
                params["province"] = param_province
                params["city"] = param_city
                params["district"] = param_district
                params["address"] = param_address?:""
                params["license"] = param_license?:""
                params["id"] = param_id
                // On success the screen stays open; only a toast and the two refresh events
                // follow.
                mCustomerModel?.setCustomer(params, object: OnHttpSuccessListener(true){
                    override fun onSuccess(tag: Any?, data: String?) {
                        this@UpdateCompanyInfoActivity.showToast("修改成功")
                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_MY_INFO))
                        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_COMPANY_INFO))
                    }
                })
            }
        }
    }

    // Copies every row's current text into its param_ field before the base check decides. The
    // submit handler depends on this copy.
    override fun checkForm(): Boolean{
        param_name = item_name.text
        param_alias = item_alias.text
        param_address = item_address.text
        param_license = item_license.text
        param_prefix = item_prefix.text
        param_bank = item_bank.text
        param_bankName = item_bankName.text
        param_bankNum = item_bankNum.text
        return super.checkForm()
    }

    private fun getCompanyInfo(){
        mCustomerModel = CustomerModel()
        mCustomerModel?.getCustomer(owner, object: OnHttpEntityListener<CustomerBean>(){
            override fun onSucceed(tag: Any?, result: CustomerBean) {
                updateView(result)
            }
        })
    }

    private fun updateView(customer: CustomerBean){
        item_name.rightText = customer.name
        item_alias.rightText = customer.alias
        // The three names are joined with no separator, so names "A", "B" and "C" show as "ABC".
        item_city.rightText = customer.provinceName+customer.cityName+customer.districtName
        item_address.rightText = customer.address
        item_license.rightText = customer.license
        item_prefix.rightText = customer.prefix
        item_bank.rightText = customer.bank
        item_bankName.rightText = customer.bankName
        item_bankNum.rightText = customer.bankNum
        ImageloadUtils.loadImageCircleCropTrans(this, user_avatar, customer.logourl, 2)

        // checkForm never rewrites these four fields. They keep the loaded values until the
        // address dialog changes the region ids.
        param_id = customer.id
        param_province = customer.province
        param_city = customer.city
        param_district = customer.district
    }

    override fun onDestroy(){
        super.onDestroy()
        // Drops the model, so later submit calls through ?. do nothing.
        mCustomerModel = null
    }
}

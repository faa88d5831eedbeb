/*
 * Builds and submits a new express waybill. Sender and recipient are each picked on a separate
 * page, opened for a result with PageConstant.SENDER or RECIPIENT as the request code.
 * onActivityResult passes the returned CommonExpressAddress to updateView, which fills the
 * matching card and its fields. Radio groups, the parcel dialog and the insured-amount page fill
 * the remaining fields. The place-order button runs checkForm, and only if it passes does
 * newWaybill copy every field into the request map. The visible text of the contact and parcel
 * rows also serves as the check that those steps were done.
 */
package com.bravedex.management.shop.view.home.logistics

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.other.CommonExpressAddress
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.bravedex.management.shop.view.select.DialogParcelInfo
import java.util.LinkedHashMap

/**
 * 速递寄件
 */
class NewExpressDeliveryActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Sender side, set only by updateView for SENDER from the address's objectType and objectId;
     * both stay 0 until a sender is picked.
     */
    private var param_deptype = 0
    private var param_departure = 0
    /**
     * Recipient side, set by updateView for RECIPIENT together with the name, mobile, address,
     * receiver and destype fields below.
     */
    private var param_destination = 0
    private var param_recver_name = "" //收件人名称
    private var param_recver_mobile = "" //收件人手机号
    private var param_desaddr = "" //投递地址
    private var param_receiver = 0
    private var param_destype = 0
    /**
     * Sent as destpay: 1 when rb_yes is checked, 0 for rb_no. Picking a recipient resets it to 0.
     */
    private var param_destpay = 0
    /**
     * Shipping type: 1 for rb_express, 2 for rb_indulgence, and 0 while unchosen, which checkForm
     * refuses.
     */
    private var param_type = 0
    /**
     * These four parcel fields are written only by the parcel dialog callback, and each call
     * replaces all of them together.
     */
    internal var param_volume = 0 //体积
    internal var param_weight = 0 //重量
    internal var param_catalog = "" //品名

    internal var param_summary = "" //摘要

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("速递寄件")
        initView()
    }

    private fun initView() {
//        sender
        findViewById<TextView>(R.id.tv_sender).setOnClickListener {
            // The request code names the side. onActivityResult hands it to updateView, so the
            // picked address lands on the sender card.
            ARouter.getInstance().build("/App/SelectLogisticsInformation").withInt("PageType", PageConstant.SENDER).navigation(this, PageConstant.SENDER)
        }
        //recipient
        findViewById<TextView>(R.id.item_recipient).setOnClickListener {
            ARouter.getInstance().build("/App/SelectLogisticsInformation").withInt("PageType", PageConstant.RECIPIENT).navigation(this, PageConstant.RECIPIENT)
        }
        //代投付费
        findViewById<RadioGroup>(R.id.rg_pay_to).setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_yes) {
                param_destpay = 1
            }
            if (i == R.id.rb_no) {
                param_destpay = 0
            }
        }
        //保额费用
        findViewById<ItemViewGroup>(R.id.item_insamount).setOnClickListener {
            // The current amount is passed in so it can be edited. The new value comes back with
            // result code INPUT_INSURED_AMONUT_RESULT_CODE.
            ARouter.getInstance().build("/App/WaybillInsured").withString("Amount", findViewById<ItemViewGroup>(R.id.item_insamount).getText()).navigation(this, IntentConstant.BASE_CODE)
        }
        //包裹信息
        findViewById<ItemViewGroup>(R.id.item_parcel_info).setOnClickListener {
            val parcelInfo = DialogParcelInfo()
            parcelInfo.show(supportFragmentManager, "edit info")
            parcelInfo.setOnEditFinishListener(object : DialogParcelInfo.OnEditFinishListener {
                override fun onEditCall(volume: Int, weight: Int, catalog: String, summary: String) {
                    param_catalog = catalog
                    param_volume = volume
                    param_weight = weight
                    param_summary = summary
                    // Row text example: weight 2, volume 1, catalog "books" and summary "fragile"
                    // give "2kg/1m³/books/fragile". checkForm later only tests that this text is
                    // non-empty.
                    findViewById<ItemViewGroup>(R.id.item_parcel_info).setRightText(weight.toString() + "kg" + "/" + volume.toString() + "m³" + "/" + catalog + "/" + summary)
                }
            })
        }
        //寄递类型
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_express) {
                param_type = 1
            }
            if (i == R.id.rb_indulgence) {
                param_type = 2
            }
        }
        //下单
        findViewById<TextView>(R.id.btn_place_order).setOnClickListener {
          // Validation runs first, and newWaybill is reached only when every check passes.
          if (checkForm()){
              newWaybill()
          }
        }
    }

    @SuppressLint("CheckResult")
    private fun newWaybill() {
//业务信息
        val params: LinkedHashMap<String, Any> = LinkedHashMap()
        // Each field is sent as stored, so an unset numeric field goes out as 0 and an unset text
        // field as an empty string.
        params["type"] = param_type
        params["catalog"] = param_catalog  //品名
//发货信息
        params["departure"] = param_departure
        params["deptype"] = param_deptype
//送达信息
        params["destination"] = param_destination
        params["destype"] = param_destype
        params["desaddr"] = param_desaddr
        params["vendor"] //NULL
//包裹信息
        params["volume"] = param_volume
        params["weight"] = param_weight
        // Quantity is always sent as 0.
        params["qty"] = 0
//运费险
        val amount: String = findViewById<ItemViewGroup>(R.id.item_insamount).getText()
        params["insamount"] = amount
//代投付费
        params["destpay"] = param_destpay
//备注信息
        params["summary"] = param_summary
//接收者和接收人的手机号
        params["receiver"] = param_receiver
// ： 接收者名称
        params["recverName"] = param_recver_name
// ： 接收者手机号码
        params["recverMobile"] = param_recver_mobile

        // On success the activity shows a toast and closes itself.
        WaybillModel().newWaybill(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("下单成功")
                finish()
            }
        })
    }

    //检查表单
    @SuppressLint("SetTextI18n")
    override fun checkForm(): Boolean {

        // The contact rows are filled only by updateView, so an empty text means that side was
        // never picked.
        val tv_sender_contactor = findViewById<TextView>(R.id.tv_sender_contactor)
        if (isEmpty(tv_sender_contactor.text.toString())) {
            showToast("请选择寄件人信息")
            return false
        }
        val tv_recipient_contactor = findViewById<TextView>(R.id.tv_recipient_contactor)
        if (isEmpty(tv_recipient_contactor.text.toString())) {
            showToast("请选择收件人信息")
            return false
        }

        // A type of 0 means neither shipping radio button has been checked yet.
        if (param_type == 0) {
            showToast("请选择寄件类型")
            return false
        }
        val item_parcel_info = findViewById<ItemViewGroup>(R.id.item_parcel_info)
        if (isEmpty(item_parcel_info.getText())) {
            showToast("请填写快递包裹")
            return false
        }
        // The agreement checkbox is checked last, just before the base class's own check.
        val cb_pact = findViewById<CheckBox>(R.id.cb_pact)
        if (!cb_pact.isChecked) {
            showToast("请同意快递协议")
            return false
        }

        return super.checkForm()
    }


    //通过onActivityResult来接收返回的值
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE carries a picked address. The
        // requestCode (131 or 141) decides which side it fills. INPUT_INSURED_AMONUT_RESULT_CODE
        // carries the insured amount.
        if (data!=null){//当data为空的时候就不进行判空处理了
        if (resultCode==IntentConstant.CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE){
            val serial=data.getSerializableExtra("ExpressAddress")
            if (serial is CommonExpressAddress){
                if (serial!=null){
                    updateView(requestCode,serial)
                }
            }
        }
            if (resultCode==IntentConstant.INPUT_INSURED_AMONUT_RESULT_CODE){
                // A missing Amount extra sets the row to an empty string instead of keeping the
                // previous amount.
                val mDate = data.getStringExtra("Amount")
                findViewById<ItemViewGroup>(R.id.item_insamount).setRightText(mDate ?:"")
            }
        }


    }

    @SuppressLint("SetTextI18n")
    fun updateView(requestCode: Int,bean:CommonExpressAddress){
        // A request code that is neither SENDER nor RECIPIENT changes nothing.
        if (requestCode==PageConstant.SENDER){
            findViewById<LinearLayout>(R.id.lin_sender_content).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.li_sender_hint).visibility=View.GONE
            findViewById<TextView>(R.id.tv_sender_name).text=bean.objectName
            // The contact line shows name and mobile joined by a slash, for example
            // "Li/13800000000".
            findViewById<TextView>(R.id.tv_sender_contactor).text=bean.contactorName+"/"+bean.contactorMobile
            findViewById<TextView>(R.id.tv_sender_address).text=bean.objectAddress
            param_deptype=bean.objectType
            param_departure=bean.objectId
        }
        if (requestCode==PageConstant.RECIPIENT){
            findViewById<LinearLayout>(R.id.lin_recipient_content).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.li_recipient_hint).visibility=View.GONE
            findViewById<TextView>(R.id.tv_recipient_name).text=bean.objectName
            findViewById<TextView>(R.id.tv_recipient_contactor).text=bean.contactorName+"/"+bean.contactorMobile
            findViewById<TextView>(R.id.tv_recipient_address).text=bean.objectAddress
            param_destype=bean.objectType
            param_destination=bean.objectId
            // Unlike the sender, the recipient's contactor id, name, mobile and address are also
            // kept for the request.
            param_receiver=bean.contactor
            param_recver_name=bean.contactorName
            param_recver_mobile=bean.contactorMobile
            param_desaddr=bean.objectAddress
//            代投 快递有
            if (param_destype==4){
                findViewById<RelativeLayout>(R.id.rl_pay_to).visibility=View.VISIBLE
            }else{
                findViewById<RelativeLayout>(R.id.rl_pay_to).visibility=View.GONE
            }
            //        代投默认不要
            findViewById<RadioButton>(R.id.rb_no).isChecked = true
            param_destpay = 0
        }


    }

    override fun setLayID(): Int = R.layout.activity_new_express_delivery
}

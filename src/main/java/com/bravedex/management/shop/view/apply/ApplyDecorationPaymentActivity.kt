package com.bravedex.management.shop.view.apply

import android.content.Intent
import android.view.View

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.SubContractModel
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.quote.QuoteUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_apply_decoration_payment.*

class ApplyDecorationPaymentActivity:BaseActivity<Any,BasePresenter<Any>>() {

    @JvmField
    var quoteEntity: QuoteEntity? = null

    // Filled from the "decorationPayment" extra; only its id is used, to fetch the full saved
    // record.
    @JvmField
    var mPayment: PaymentEntity? = null

    private var params_amount: Double = 0.0

    // Written by both getSubContract and updateView, so whichever response arrives last decides
    // the submitted vendor.
    var params_vendor: Int = 0
    var params_workflow: Int = 0
    // Stays 0 for a new application; the submit path uses it to choose between create and edit.
    var fromId = 0

    // Sent as details in the form "quoteId,totalAmount", e.g. quote 12 totalling 3500.0 gives
    // "12,3500.0".
    var param_details: String = ""
    // These are refreshed by checkForm just before upload and read by the upload callback, so they
    // must be captured first.
    var params_bank: String = ""
    var params_bank_name: String = ""
    var params_bank_num: String = ""
    var params_contactor: String = ""
    var params_telephone: String = ""
    var params_summary: String = ""


    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }
    // approval form type passed to the step list
    private val formType = 29

    override fun setLayID(): Int {
        return R.layout.activity_apply_decoration_payment
    }

    override fun todo() {
        setToolbarTitle("装修付款申请")

        quoteEntity?.let {
            val totalAmount = QuoteUtils.getTotalAmount(it)
            param_details = "${it.id},$totalAmount"

            tv_quote_name.text = it.name
            tv_quote_amount.text = StringConvert.getNotScience(totalAmount)

            // Prefills contactor, telephone and vendor from the contract's ordered task.
            getSubContract(it.contract)

            params_amount = totalAmount
        }

        initView()

        initOnClick()
    }

    val mFileHelper = ImageAndFileListViewHelper()
    private var mStepListHelper = StepListHelper()

    private fun initView() {
        mFileHelper.init(this.common_fileView, this)

        pv_cc.visibility = View.GONE

        // The helper holds the chosen approval workflow that checkForm reads back, and
        // onActivityResult passes results to it.
        mStepListHelper.onAttach(activity = this,
            formType = formType,
            catalogView = item_catalog,
            titleView = item_approval_process,
            mRvApprovalProcess = rv_approval_process)



        // Editing an existing payment hides the order section and loads its saved values.
        mPayment?.let { entity->
            order_info_layout.visibility = View.GONE

            getPayment(entity.id)
        }
    }

    private fun getPayment(id:Int){
        ApplyModel().getPaymentApplyDetail(id,object :OnHttpEntityListener<PaymentEntity>(){
            override fun onSucceed(tag: Any?, bean: PaymentEntity) {
                updateView(bean)
            }
        })
    }

    // Its contactor and telephone can overwrite those set by getSubContract when both responses
    // arrive.
    private fun updateView(result: PaymentEntity) {
        item_vendor.setRightText(result.payee)
        item_bank.setRightText(result.bank)
        item_bankName.setRightText(result.bankName)
        item_bankNum.setRightText(result.bankNum)
        item_contactor.setRightText(result.contactor)
        item_telephone.setRightText(result.telephone)
        et_content.setText(result.summary)
        mFileHelper.setNewInstance(result.files)

        // checkForm later replaces this with the step list's workflow, so the submitted value
        // always comes from the helper.
        params_workflow = result.workflow
        params_vendor = result.vendor

        fromId = result.id
    }

    private fun initOnClick() {
        btn_submit.setOnClickListener {
            // Validating first keeps the params_ properties current when onCall builds the map.
            if (checkForm()) {
                // 43: upload module code for the attached files
                FileUploadHelper.getInstance().postFile(mFileHelper.paths, 43, "", false, object :
                    FileUploadHelper.OnFileUploadCall {
                    // Receives the uploaded files' path string for files; every other value comes
                    // from the properties checkForm just set.
                    override fun onCall(filePath: String) {
                        val params = mutableMapOf<String,Any>().also {
                            it["details"] = param_details
                            it["bank"] = params_bank
                            it["bankName"] = params_bank_name
                            it["bankNum"] = params_bank_num
                            it["contactor"] = params_contactor
                            it["telephone"] = params_telephone
                            it["workflow"] = params_workflow
                            it["summary"] = params_summary
                            it["vendor"] = params_vendor
                            it["files"] = filePath
                        }
                        // e.g. fromId 57 adds id=57 and calls the edit endpoint, while 0 creates a
                        // fresh application.
                        if (fromId != 0){
                            params["id"] = fromId
                            editApplyPayment(params)
                        }else{
                            applyPayment(params)
                        }

                    }
                })
            }
        }
    }

    // Unlike applyPayment, a successful edit also broadcasts a refresh before closing.
    fun editApplyPayment(params:Map<String, Any>){
        ApplyModel().editApplyPayment(params,object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("已提交")

                // event code that tells listeners to refresh
                EventBusUtils.post(EventMessage(EventCode.REFRESH_APPLYS))
                finish()
            }
        })
    }

    private fun getSubContract(contract:Int){
        SubContractModel().getOrderedTask(contract,object :OnHttpEntityListener<OrderedTaskEntity>(){
            override fun onSucceed(tag: Any?, result: OrderedTaskEntity) {
                item_contactor.setRightText(result.contractManagerName)
                item_telephone.setRightText(result.contractManagerMobile)

                params_vendor = result.vendor
                tv_order_name.text = result.modules
                tv_shop_name.text = result.name
                item_vendor.setRightText(result.vendorName)
            }
        })
    }

    // A successful creation only shows a toast and closes, posting no refresh event.
    fun applyPayment(params:Map<String, Any>){
        ApplyModel().newApplyPayment(params,object :OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("已发出申请")

                finish()
            }
        })
    }

    // Copies every field first, then checks them in a fixed order and stops at the first failure,
    // e.g. a blank bank and a blank telephone report only the bank.
    override fun checkForm(): Boolean {
        params_bank = item_bank.getText()
        params_bank_name = item_bankName.getText()
        params_bank_num = item_bankNum.getText()
        params_contactor = item_contactor.getText()
        params_telephone = item_telephone.getText()
        params_summary = et_content.text.toString().trim()
        params_workflow = mStepListHelper.workflow

        when {
            isEmpty(params_bank) -> {
                showToast("银行不能为空")
                return false
            }
            isEmpty(params_bank_name) -> {
                showToast("银行账户名称不能为空")
                return false
            }
            isEmpty(params_bank_num) -> {
                showToast("银行卡号不能为空")
                return false
            }
            isEmpty(params_contactor) -> {
                showToast("联系人不能为空")
                return false
            }
            isEmpty(params_telephone) -> {
                showToast("联系人电话不能为空")
                return false
            }
            isEmpty(params_summary) -> {
                showToast("请填写事由")
                return false
            }
            // Zero means no approval workflow has been picked in the step list.
            params_workflow == 0 -> {
                showToast("请选择审批流程")
                return false
            }
            else -> {

            }
        }
        return true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results without data are ignored, and the request code is not passed on, so the helper
        // receives every result that carries data.
        data?.let {
            mStepListHelper.registerActivityResult(resultCode,it)
        }

    }
}

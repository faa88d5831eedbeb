/*
 * Lets the user fill in and submit an other-payment application, either a new one or, when fromId
 * is non-zero, an edit of an existing one whose details the presenter loads and passes back
 * through onShowApplyDetails. On submit, checkForm copies each field into the params_ properties
 * and validates them in a fixed order. The attached files are then uploaded through
 * FileUploadHelper, and its callback builds the request map from those properties and hands it to
 * the presenter. The approval workflow comes from StepListHelper for new applications and from the
 * loaded entity when editing, and picker results reach StepListHelper through onActivityResult.
 */
package com.bravedex.management.shop.view.apply

import android.content.Intent
import android.view.View

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PaymentEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.ApplyPaymentContract
import com.bravedex.management.shop.mvp.presenter.ApplyPaymentPresenter
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.ValidateUtil
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_apply_payment.*

/**
 * Describe: 其他付款申请
 */
class ApplyPaymentActivity : BaseActivity<ApplyPaymentContract.View, ApplyPaymentPresenter>(), ApplyPaymentContract.View, View.OnClickListener {

    // Filled from the "id" intent extra; non-zero means editing an existing application
    @JvmField
    var fromId :Int = 0

    // Form values copied from the views by checkForm. The upload callback in submit reads them
    // later, so they hold what was on screen when validation passed.
    private var params_amount: Double = 0.0
    private var params_workflow : Int = 0
    private var params_payee : String = ""
    private var params_bank : String = ""
    private var params_bank_name : String = ""
    private var params_bank_num : String = ""
    private var params_contactor : String = ""
    private var params_telephone : String = ""
    private var params_deadLine : String = ""
    private var params_summary: String = ""
    private val mFileHelper: ImageAndFileListViewHelper = ImageAndFileListViewHelper()
    // Owns the approval step list. Its workflow value is read only for new applications.
    private var mStepListHelper: StepListHelper = StepListHelper()

    var formType = 30

    override fun initPresenter() = ApplyPaymentPresenter()

    override fun setLayID() = R.layout.activity_apply_payment

    override fun todo() {
        setToolbarTitle("其他付款申请")
        initView()
        initOnClick()
        // When editing, the approval process row is locked so the workflow stays the one set in
        // onShowApplyDetails.
        if (fromId != 0){
            presenter.getApplyDetails(fromId)
            item_approval_process.setHintText("")
            item_approval_process.setShowRightImg(false)
            item_approval_process.isEnabled = false
        }

    }

    private fun initView() {
        mFileHelper.init(common_fileView, this)
        pv_cc.visibility = View.GONE

        mStepListHelper.onAttach(this, formType, item_catalog, item_approval_process, rv_approval_process)
    }

    private fun initOnClick() {
        item_deadLine.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onShowApplyDetails(entity: PaymentEntity) {
        item_payee.setRightText(entity.payee)
        item_bank.setRightText(entity.bank)
        item_bankName.setRightText(entity.bankName)
        item_bankNum.setRightText(entity.bankNum)
        item_contactor.setRightText(entity.contactor)
        item_telephone.setRightText(entity.telephone)
        item_amount.setRightText(entity.amount.toString())
        item_deadLine.setRightText(DateUtil.formatToYMD(entity.deadline))
        et_content.setText(entity.summary)
        mFileHelper.setNewInstance(entity.files)
        // Kept here because checkForm does not overwrite params_workflow when fromId is non-zero.
        params_workflow = entity.workflow
        mStepListHelper.setNewInstance(entity.steps)
    }

    override fun onApplySuccess() {
        this.showToast("申请成功")
        // Listeners for REFRESH_APPLYS get the event before this screen closes.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun onClick(v: View?) {
        v ?: return
        when(v.id){
            R.id.item_deadLine -> TimeSelectUtils.getInstance().showYMD(this, item_deadLine)
            R.id.btn_submit -> submit()
        }
    }

    private fun submit() {
        // Nothing is uploaded or sent unless every check passes.
        if(checkForm()){
            FileUploadHelper.getInstance().postFile(mFileHelper.paths, 43, "", false, object :
                FileUploadHelper.OnFileUploadCall {
                // Runs after the upload finishes, and result becomes the value stored under the
                // files key.
                override fun onCall(result: String?) {
                    val map = linkedMapOf<String,Any>()
                    map["deadline"] = params_deadLine
                    map["payee"] = params_payee
                    map["bank"] = params_bank
                    map["bankName"] = params_bank_name
                    map["bankNum"] = params_bank_num
                    map["amount"] = params_amount
                    map["contactor"] = params_contactor
                    map["telephone"] = params_telephone
                    map["workflow"] = params_workflow
                    map["summary"] = params_summary
                    map["files"] = result!!

                    // Only an edit carries id, and the same test selects editApplyPayment over
                    // applyPayment.
                    if (fromId != 0){
                        map["id"] = fromId
                        presenter.editApplyPayment(map)
                    } else {
                        presenter.applyPayment(map)
                    }
                }
            })

        }
    }

    override fun checkForm(): Boolean {
        params_payee = item_payee.getText()
        params_bank = item_bank.getText()
        params_bank_name = item_bankName.getText()
        params_bank_num = item_bankNum.getText()
        params_contactor = item_contactor.getText()
        params_telephone = item_telephone.getText()
        // The parsed number goes into the request, while the isMoney check below tests the raw
        // text.
        params_amount = StringConvert.d(item_amount.getText())
        params_deadLine = item_deadLine.getText()
        if (fromId == 0){
            params_workflow = mStepListHelper.workflow
        }
        params_summary = et_content.text.toString().trim()

        // Checks run top to bottom and only the first failing one shows a toast. For example, an
        // empty payee and an empty bank yield only the payee message, and false is returned.
        when{
            isEmpty(params_payee) -> this.showToast("收款单位不能为空")
            isEmpty(params_bank) -> this.showToast("银行不能为空")
            isEmpty(params_bank_name) -> this.showToast("银行账户名称不能为空")
            isEmpty(params_bank_num) -> this.showToast("银行卡号不能为空")
            isEmpty(params_contactor) -> this.showToast("联系人不能为空")
            isEmpty(params_telephone) -> this.showToast("联系人电话不能为空")
            !ValidateUtil.isMoney(item_amount.getText()) -> this.showToast("请正确输入金额")
            isEmpty(params_deadLine) -> this.showToast("请选择最迟付款时间")
            isEmpty(params_summary) -> this.showToast("请填写事由")
            // When editing, this tests the workflow loaded from the existing application.
            params_workflow == 0 -> this.showToast("请选择审批流程")
            else -> return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored. requestCode is not passed on, so StepListHelper works
        // from resultCode and data alone.
        data?.let {
            mStepListHelper.registerActivityResult(resultCode, data)
        }
    }

}

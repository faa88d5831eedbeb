/*
 * Records a payment for one expense application or one general payment, with attached files.
 * fromId and pageType arrive as intent extras, injected by the generated ARouter syringe. On
 * confirm, the files chosen in imageHelper are uploaded first. The upload callback then calls
 * payExpense or payPayments according to pageType. Either success shows a toast, posts
 * REFRESH_PAYMENT_STATUS so listening lists reload, and closes the screen.
 */
package com.bravedex.management.shop.view.payment

import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.model.ExpenseModel
import com.bravedex.management.shop.mvp.model.PaymentModel
import com.bravedex.management.shop.widget.CommonEditFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class MarkPaymentActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Filled from the "id" extra. It stays 0 when the extra is absent, and the confirm button then
     * does nothing.
     */
    @kotlin.jvm.JvmField
     var fromId = 0
    /**
     * Filled from the "PageType" extra. It decides which payment call follows the upload.
     */
    @kotlin.jvm.JvmField
    var pageType = 0
    /**
     * Collects the attachment paths from the file view set up in initView, and confirm uploads
     * those paths.
     */
    val imageHelper = ImageAndFileListViewHelper()



    override fun todo() {
        setToolbarTitle(getString(R.string.mark_payment))
        initView()
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_define).setOnClickListener {
            if (fromId == 0) return@setOnClickListener
            // The payment call is made only inside the upload callback, so it always receives the
            // uploaded files string and never the local paths.
            FileUploadHelper.getInstance().postFile(imageHelper.paths, 43, fromId.toString(), true, object:
                FileUploadHelper.OnFileUploadCall {
                override fun onCall(files: String?) {
                    // A pageType that matches neither constant ends after the upload with no
                    // payment call and no message.
                    when(pageType){
                        PageConstant.PAYMENT_EXPENSE ->payExpense(files)
                        PageConstant.PAYMENT_NORMAL ->payPayments(files)
                    }

                }
            })
        }
    }

    fun payExpense(files:String?){
        // A null files result is sent as an empty string.
        ExpenseModel().payExpense(fromId,files?:"",object :OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, result: String?) {
                showToast("操作成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_PAYMENT_STATUS))
                finish()
            }
        })
    }
    fun payPayments(files:String?){
        // Unlike payExpense, this call takes the id as a string.
        PaymentModel().payPayments(fromId.toString(),files?:"",object :OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, result: String?) {
                showToast("操作成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_PAYMENT_STATUS))
                finish()
            }
        })
    }

    private fun initView() {
        imageHelper.init(findViewById<CommonEditFileView>(R.id.common_fileView),this)
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_mark_payment
    }
}

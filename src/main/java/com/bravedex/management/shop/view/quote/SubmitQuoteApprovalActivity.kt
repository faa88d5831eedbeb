package com.bravedex.management.shop.view.quote

import android.content.Intent
import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class SubmitQuoteApprovalActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var quoteId: Int = 0

    @JvmField
    var quoteName: String? = ""

    /**
     * Passed unchanged to StepListHelper.onAttach and never reassigned in this class.
     */
    private var fromType: Int = 20

    internal var mStepListHelper = StepListHelper()

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("提交内部审批")
        mStepListHelper.onAttach(this, fromType,
                findViewById(R.id.item_catalog),
                findViewById(R.id.step_title),
                findViewById(R.id.rv_approval))

        findViewById<ItemViewGroup>(R.id.item_name).setRightText(quoteName ?: "")

        initOnClick()
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_define).setOnClickListener {
            // quoteId stays 0 when the launching intent had no "id" extra, so the tap does nothing
            // and shows no message.
            if(quoteId == 0)return@setOnClickListener
            // A workflow of 0 means none has been picked yet, so the request is blocked with a
            // toast.
            if(mStepListHelper.workflow == 0){
                showToast("请选择审批流程")
                return@setOnClickListener
            }
            // LinkedHashMap keeps the insertion order, agreement then workflow, when the map is
            // iterated.
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["agreement"] = quoteId
            map["workflow"] = mStepListHelper.workflow
            ApplyModel().applyPriceConfirm(map, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    // The screen closes first, then both events are posted so other listeners can
                    // reload notifications and the quote details.
                    finish()
                    EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH))
                    EventBusUtils.post(EventMessage(EventCode.REFRESH_QUOTE_DETAILS))
                }
            })
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_submit_quote_approval
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with null data are dropped; otherwise the result code and intent go to the
        // helper.
        if (data != null) mStepListHelper.registerActivityResult(resultCode, data)
    }
}

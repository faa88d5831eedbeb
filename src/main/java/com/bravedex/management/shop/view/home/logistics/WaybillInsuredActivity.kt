/*
 * Screen for editing an insured amount. It fills the input with the amount passed in under
 * "Amount" and, on submit, hands the edited text back to the caller as an activity result and
 * closes.
 */
package com.bravedex.management.shop.view.home.logistics

import android.content.Intent
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_waybill_insured.*

class WaybillInsuredActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Set from the "Amount" intent extra by the ARouter injector, and it becomes null when that
    // extra is absent.
    @JvmField var amount: String? = ""

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_waybill_insured
    }

    override fun todo() {
        setToolbarTitle("保价")
        // The field is pre-filled so the caller's current amount can be edited rather than
        // retyped.
        findViewById<AppCompatEditText>(R.id.et_amount).apply { setText(amount) }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val intent = Intent()
            intent.putExtra("Amount", et_amount.text.toString())
            // Result code INPUT_INSURED_AMONUT_RESULT_CODE returns the edited amount under
            // "Amount". The text may be empty, because it is not checked.
            setResult(IntentConstant.INPUT_INSURED_AMONUT_RESULT_CODE, intent)
            finish()
        }
    }
}

/*
 * Lets a user file a complaint against one waybill, choosing a reason in a radio group and typing
 * details in an edit text. Submit first runs checking, which copies both inputs into fields. Only
 * when checking passes does appeal post them with the waybill's id and seq and the current user
 * id, then toast and close the screen. mWaybill must be set before submit; the injector for this
 * activity does that from the launching intent.
 */
package com.bravedex.management.shop.view.home.logistics

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WaybillEntity
import com.bravedex.management.shop.mvp.model.WaybillModel
import java.util.LinkedHashMap

//新建申诉单
class NewExpressAppealActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var mWaybill: WaybillEntity? = null

    /**
     * Holds the checked radio button id. It stays 0 until the user picks one, and checking treats
     * 0 as no reason chosen.
     */
    private var reasonId = 0

    private var param_summary = ""
    private var param_reason = ""

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("快递投诉")
        initView()
    }

    private fun initView() {
        findViewById<RadioGroup>(R.id.rg_reason).setOnCheckedChangeListener { _, i -> reasonId = i }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (checking()) {
                appeal()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun appeal() {
        // With no waybill set, submit returns here quietly and shows no message.
        val waybill = mWaybill ?: return
        // The request carries the reason label text, the typed detail, the waybill id as target,
        // its seq and the creator.
        val params = LinkedHashMap<String, Any>()
        params["reason"] = param_reason
        params["summary"] = param_summary
        params["target"] = waybill.id
        params["seq"] = waybill.seq
        params["creator"] = UserUtils.getInstance().userId
        WaybillModel().newWaybillComplaint(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("已发起申诉")
                finish()
            }
        })
    }

    private fun checking(): Boolean {
        // The remark is read on every check; an empty one is refused below.
        param_summary = findViewById<AppCompatEditText>(R.id.et_remark).text.toString()
        if (reasonId == 0) {
            showToast("请选择理由")
            return false
        }
        // The reason sent to the server is the checked button's label text, not its id.
        param_reason = findViewById<RadioButton>(reasonId)?.text.toString()

        // The reason is checked before the remark, so a form with neither filled shows only the
        // reason prompt.
        if (isEmpty(param_summary)) {
            showToast("请填写详细问题")
            return false
        }
        return true
    }

    override fun setLayID(): Int = R.layout.activity_new_express_appeal
}

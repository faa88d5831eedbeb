/*
 * Lets the user request an extension for one task, which arrives as the serializable "bean" extra.
 * The approver row shows the task's acceptor and the date row opens a year-month-day picker.
 * Submit first validates the reason and date, then passes a parameter map to
 * TaskApplyExtensionPresenter.applyExtension. On submitSuccess the screen broadcasts a refresh
 * event and closes.
 */
package com.bravedex.management.shop.view.task

import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.TaskApplyExtensionContract
import com.bravedex.management.shop.mvp.presenter.TaskApplyExtensionPresenter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_task_postpone.*

class TaskPostponeActivity : BaseActivity<TaskApplyExtensionContract.View, TaskApplyExtensionPresenter>(), TaskApplyExtensionContract.View, View.OnClickListener {


    override fun setLayID(): Int = R.layout.activity_task_postpone


    override fun todo() {
        setToolbarTitle(getString(R.string.apply_for_an_extension))
        initUI()
    }

    private var bean: TaskEntity? = null

    private fun initUI() {
        // Without a bean the method returns before any listener is attached, so the date row and
        // the submit button then do nothing.
        bean = intent.getSerializableExtra("bean") as TaskEntity?
        if (bean == null) return
        approver.setRightText(bean?.acceptorToStr)
        endtime.setOnClickListener(this)
        submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.endtime -> {//延期时间
                if (bean == null) return
                // The time passed is one day after the due date: 1000*60*60 is 3,600,000 as an
                // Int, and multiplying by 24L gives 86,400,000 ms, which is added to duedate.
                TimeSelectUtils.getInstance().showYMD(this, endtime, bean!!.duedate + 1000 * 60 * 60 * 24.toLong(), 0)
            }
            R.id.submit -> {//确认按键
                // verification() also stores reason and period, which the map below reads, so it
                // must run first.
                if (!verification()) return
                if (bean != null) {
                    val params = HashMap<String, Any>()
                    params["manager"] = bean!!.manager
                    params["reason"] = reason + ""
                    // period is the date text as shown in endtime, not a millisecond value.
                    params["period"] = period + ""
                    params["task"] = bean!!.id
                    presenter.applyExtension(params)
                }
            }
        }
    }

    // Filled by verification() and empty until the first submit attempt.
    private var reason = ""
    private var period = ""

    // Checks the fields in order, reason first and then period, and shows a toast only for the
    // first empty one.
    fun verification(): Boolean {
        reason = yuanyin.text.toString()
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showShort(R.string.Input_delay_reason)
            return false
        }
        period = endtime.text.toString()
        if (TextUtils.isEmpty(period)) {
            ToastUtils.showShort(R.string.please_select_time)
            return false
        }
        return true
    }

    override fun initPresenter(): TaskApplyExtensionPresenter = TaskApplyExtensionPresenter()

    override fun submitSuccess() {//提交成功
        // Posted before finish() so other screens subscribed to code TASK_STATUS_REFRESH can react
        // to the submitted extension.
        EventBusUtils.post(EventMessage(EventCode.TASK_STATUS_REFRESH, ""))
        finish()
        ToastUtils.showShort(R.string.submit_successfully)
    }
}

/*
 * Reassigns a task to one chosen user, with the task injected into mTaskBean from the "Task"
 * extra. Tapping the executive row opens a single-select user picker, and its result sets the
 * executor's id and name. The confirm button checks the executor and summary, then calls
 * TaskModel.breakdownTask directly instead of going through a presenter. On success it posts two
 * refresh events and closes.
 */
package com.bravedex.management.shop.view.task

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.model.TaskModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_task_transfer.*

class TaskTransferActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Set by the injector from the "Task" extra; while it is null, the confirm button does
    // nothing.
    @JvmField
    var mTaskBean: TaskEntity? = null

    override fun setLayID(): Int = R.layout.activity_task_transfer

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("转派任务")
        initView()
    }

    private fun initView() {
        // single=true asks the picker for one user, and the request code passed is the same
        // constant that onActivityResult compares against resultCode.
        tv_executive.setOnClickListener { ARouter.getInstance().build("/App/selectUsers2").withBoolean("single", true).navigation(this, IntentConstant.ADD_CONTACTS_RESULT_CODE) }
        btn_define.setOnClickListener { breakdownTask() }
    }

    // 0 means no executor has been chosen yet, and only onActivityResult sets a real id.
    private var param_executors = 0 //执行人id
    private var param_summary: String = "" //执行内容

    private fun breakdownTask() {
        if (mTaskBean != null) {
            if (param_executors == 0) {
                this.showToast("请添加执行人")
                return
            }
            param_summary = tv_summary.text.toString()
            if (isEmpty(param_summary)) {
                this.showToast("请输入执行内容")
                return
            }
            // executors holds a single id, not a list, which matches the single-select picker.
            val params = HashMap<String, Any>()
            params["task"] = mTaskBean!!.id
            params["contract"] = mTaskBean!!.contract
            params["summary"] = param_summary
            params["executors"] = param_executors
            params["event"] = mTaskBean!!.event
            TaskModel().breakdownTask(params, object : OnHttpSuccessListener(true) {
                override fun onSuccess(tag: Any?, data: String?) {
                    // NOTIFICATION_REFRESH and TASK_TRANSFER_SUCCEEDED reach any EventBus
                    // subscribers, after which the screen finishes and shows the success toast.
                    EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH, ""))
                    EventBusUtils.post(EventMessage(EventCode.TASK_TRANSFER_SUCCEEDED, ""))
                    finish()
                    this@TaskTransferActivity.showToast(R.string.submit_successfully)
                }
            })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result is matched by resultCode ADD_CONTACTS_RESULT_CODE, so the picker must
        // return that code. requestCode is not checked.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE && data != null) {
            // as? gives null for a missing extra or one that is not a list, and the cast does not
            // check element types. Only the first contact is used, so a result of [A, B] sets A's
            // name and id.
            val contactList = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
            if (contactList != null && contactList.size > 0) {
                tv_executive.setRightText(contactList!![0].name)
                param_executors = contactList!![0].id
            }
        }
    }

}

/*
 * Screen for creating a rectification task from a form with store, name, start and due dates,
 * summary and one executor; on submit the form is validated and sent to the presenter as a
 * parameter map. initView wires the radio group, pickers and submit button, and updateView then
 * prefills the form from mTaskEntity when one was passed in. Executors come back from one of two
 * picker screens through onActivityResult, which stores the chosen id in param_executors.
 * onNewTaskSuccess, the contract callback for a completed submission, broadcasts refresh events
 * and closes the screen.
 */
package com.bravedex.management.shop.view.task.create

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.NewRectificationTaskContract
import com.bravedex.management.shop.mvp.presenter.NewRectificationTaskPresenter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_new_rectification_task.*

class NewRectificationTaskActivity : BaseActivity<NewRectificationTaskContract.View, NewRectificationTaskPresenter>(), NewRectificationTaskContract.View, View.OnClickListener {

    // Manages the attachment list shown in common_fileView. updateView fills it with the task's
    // files.
    private val fileHelper = ImageAndFileListViewHelper()

    //参数
    private var param_temporary: Int = 0
    // Form values collected for submission. param_contract and param_temporary are set only from
    // mTaskEntity, param_critical only from a hot-word result, and param_executors only from a
    // picker result or the clearing done when the radio choice changes.
    private var param_critical: Int = 0
    private var param_contract: Int = 0
    private var param_name: String = ""
    private var param_bgn: String = ""
    private var param_due: String = ""
    private var param_executors: String = ""
    private var param_summary: String = ""
    // Sent unchanged as "type" on every submission, because nothing in this class assigns it.
    private var param_type: Int = 5
    // The task to prefill from, set from the "Task" intent extra by the injector class. When it is
    // null the form stays blank and param_contract stays 0, which checkForm rejects with
    // noStoreSelected.
    @JvmField
    var mTaskEntity: TaskEntity? = null

    override fun initPresenter(): NewRectificationTaskPresenter {
        return NewRectificationTaskPresenter()

    }

    // initView runs before updateView so that fileHelper is initialised on common_fileView before
    // the task's files are added to it.
    override fun todo() {

        setToolbarTitle(getString(R.string.newRectificationTask))
        initView()
        updateView()
    }

    private fun initView() {
        fileHelper.init(common_fileView, this)

        // The chosen role decides which picker the executor item opens. When the checked id
        // differs from oldCheckId, the executor is cleared because it came from the other list.
        // Example: switching from radio_employee to radio_salesman sets target to
        // TARGET_SHOP_SALESMEN and empties item_executive and param_executors; the next tap then
        // opens "/App/selectUsers" with request code 103.
        radio_group.setOnCheckedChangeListener { _, i ->
            if (i == R.id.radio_employee) {
                target = SelectUsersActivity.TARGET_INTERNAL
            }
            if (i == R.id.radio_salesman) {
                target = SelectUsersActivity.TARGET_SHOP_SALESMEN
            }
            if (i != oldCheckId) {
                item_executive.setRightText("")
                param_executors = ""
                oldCheckId = i
            }
        }

        item_bgn.setOnClickListener(this)
        item_due.setOnClickListener(this)
        item_executive.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.item_bgn -> {
                // The start picker receives the current time and 0 as extra arguments, while the
                // due picker uses only the view.
                TimeSelectUtils.getInstance().showYMD(this, item_bgn, System.currentTimeMillis(), 0)
            }
            R.id.item_due -> {
                TimeSelectUtils.getInstance().showYMD(this, item_due)
            }
            R.id.item_executive -> {
                // Internal staff use request code 102 and salesmen use 103. onActivityResult
                // relies on these codes to know whether the returned list holds UserEntity or
                // SimpleEntity items. param_contract is passed under "Shop".
                if (target == SelectUsersActivity.TARGET_INTERNAL) {
                    ARouter.getInstance().build("/App/selectUsers2")
                        .withBoolean("single", true)
                        .withInt("target", target)
                        .withInt("Shop", param_contract).navigation(this, 102)
                } else {
                    ARouter.getInstance().build("/App/selectUsers")
                        .withBoolean("single", true)
                        .withInt("target", target)
                        .withInt("Shop", param_contract).navigation(this, 103)
                }
            }
            R.id.btn_submit -> {
                //检查表单
                if (!checkForm()) {
                    return
                }

                // Keys are the request parameter names. "type" is always 5, and "critical" stays 0
                // unless a hot word was chosen.
                val map: MutableMap<String, Any> = mutableMapOf()
                map["contract"] = param_contract
                map["name"] = param_name
                map["bgn"] = param_bgn
                map["due"] = param_due
                map["critical"] = param_critical
                map["executors"] = param_executors
                map["summary"] = param_summary
                map["temporary"] = param_temporary
                map["type"] = param_type
                //上传
                presenter?.newTask(map)
            }
        }
    }

    private fun updateView() {
        if (mTaskEntity == null) {
            return
        }

        // Fields are prefilled from the task. The store item is then disabled, so the contract
        // taken from the task is not edited on this screen.
        item_shop_name.setRightText(mTaskEntity!!.contractName)
        item_name.setRightText(mTaskEntity!!.name)
        item_bgn.setRightText(DateUtil.formatToYMD(mTaskEntity!!.bgndate))
        item_due.setRightText(DateUtil.formatToYMD(mTaskEntity!!.duedate))
        et_summary.setText(mTaskEntity!!.summary)
        param_contract = mTaskEntity!!.contract
        param_temporary = mTaskEntity!!.temporary

        fileHelper.addData(mTaskEntity!!.files, true, false)

        item_shop_name.isEnabled = false
    }

    // Reads the fields into the param values, then returns false with a toast at the first failing
    // rule. The rules are checked in this order: store, name, start date, due date, date order,
    // executor. Example: with a store and a name but no start date, it stops at
    // please_select_startTime and never checks the executor.
    override fun checkForm(): Boolean {
        //获取数据
        param_name = item_name.text
        param_bgn = item_bgn.text
        param_due = item_due.text
        param_summary = et_summary.text.toString()

        if (param_contract == 0) {
            this.showToast(getString(R.string.noStoreSelected))
            return false
        }

        if (isEmpty(param_name)) {
            this.showToast(getString(R.string.taskNameCannotBeEmpty))
            return false
        }

        if (isEmpty(param_bgn)) {
            this.showToast(R.string.please_select_startTime)
            return false
        }

        if (isEmpty(param_due)) {
            this.showToast(R.string.please_select_endTime)
            return false
        }

        // Both dates are compared in yyyy-MM-dd form. When DateUtil.compare returns true for the
        // start and due pair, submission is blocked with time_wrong_one.
        if (DateUtil.compare("yyyy-MM-dd", param_bgn, param_due)) {
            this.showToast(R.string.time_wrong_one)
            return false
        }

        if (isEmpty(param_executors)) {
            this.showToast(getString(R.string.pleaseChooseTheExecutor))
            return false
        }
        return true
    }

    // Both refresh events are posted before finish(), so screens listening for these codes can
    // reload.
    override fun onNewTaskSuccess() {
        this.showToast(getString(R.string.successfullyTransferredToTask))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_DISPLAY_INSPECTIONS))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_DISPLAY_INSPECTION))
        finish()
    }

    /**
     * 接收返回的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no returned Intent there is nothing to read, so the current executor and name stay
        // as they are.
        if (data == null) {
            return
        }
        // Only result code ADD_CONTACTS_RESULT_CODE from the pickers is handled. Any other code is
        // ignored.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            if (requestCode == 102) {
                //选择返回人
                val serializableExtra = data.getSerializableExtra("contacts")
                //更新到界面
                if (serializableExtra is MutableList<*> && serializableExtra.isNotEmpty()) {
                    // Only the first contact is used. The list from request 102 holds UserEntity
                    // items, and an element of any other type would throw ClassCastException here.
                    item_executive.setRightText((serializableExtra[0] as UserEntity).name)
                    param_executors = (serializableExtra[0] as UserEntity).id.toString()
                }
            }

            if (requestCode == 103) {
                //选择返回人
                val serializableExtra = data.getSerializableExtra("contacts")
                //更新到界面
                if (serializableExtra is MutableList<*> && serializableExtra.isNotEmpty()) {
                    // Request 103 returns SimpleEntity items, and as with 102 only the first one
                    // is kept.
                    item_executive.setRightText((serializableExtra[0] as SimpleEntity).name)
                    param_executors = (serializableExtra[0] as SimpleEntity).id.toString()
                }
            }

            if (resultCode == IntentConstant.HOT_WORDS_TASK_RESULT_CODE) {
                //重点整改选中
                val serializableExtra =
                    data.getSerializableExtra("Entity") as? HotWordEntity
                //更新到界面
                if (serializableExtra != null) {
                    // A hot-word pick sets the task name text and param_critical, which is later
                    // sent as "critical".
                    item_name.setRightText(serializableExtra.name)
                    param_critical = serializableExtra.id
                }
            }
        }
    }

    // Starts as radio_employee to match target's initial TARGET_INTERNAL, so checking the employee
    // button first does not clear an executor.
    var oldCheckId: Int = R.id.radio_employee //记录雇员单选按钮上一次选中id
    var target = SelectUsersActivity.TARGET_INTERNAL

    override fun setLayID(): Int {
        return R.layout.activity_new_rectification_task
    }

}

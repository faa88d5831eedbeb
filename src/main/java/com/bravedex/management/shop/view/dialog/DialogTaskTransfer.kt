/*
 * Dialog for handing a task over to another executor. It collects one person through a routed user
 * picker plus a remark, then submits them through TaskDistributionPresenter as a task
 * decomposition request. The presenter is attached in onViewCreated and detached in onDestroy.
 * executiveList holds the chosen users, and verification turns them into the id string in
 * param_executors. onClick builds the request map from that string and from the task passed in
 * through newInstance. On success, submitSuccess posts two refresh events, dismisses the dialog,
 * finishes the host activity and shows a toast.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.TaskDistributionContract
import com.bravedex.management.shop.mvp.presenter.TaskDistributionPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * 任务转他人处理
 */
class DialogTaskTransfer : CommonDialog(), TaskDistributionContract.View, View.OnClickListener {

    /**
     * Starts empty, so getUserIds yields an empty string and verification fails until the picker
     * returns a selection.
     */
    private var executiveList: List<UserEntity> = ArrayList()
    /**
     * Written by verification as a side effect. Submit calls verification first, so this field
     * holds the current ids when the request map is built.
     */
    private var param_executors: String = ""
    private var presenter: TaskDistributionPresenter? = null
    private var mView: View? = null
    private var taskBean: TaskEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The hard cast throws on a null task, so create the dialog through newInstance.
            // Without any arguments, taskBean stays null and submit returns silently.
            taskBean = arguments!!.getSerializable(Task_BEAN) as TaskEntity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_decompose, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before the clicks are wired, so the !! in submit finds it.
        presenter = TaskDistributionPresenter()
        presenter!!.attach(this)
        initOnClick()
    }


    private fun initOnClick() {
        val submit = requireView().findViewById<View>(R.id.submit)
        submit.setOnClickListener(this)
        val executor = requireView().findViewById<View>(R.id.executor)
        executor.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        if (v == null)
            return

        when (v.id) {
            R.id.executor -> {//执行人
                if (activity != null) {
                    ARouter.getInstance()
                        .build("/App/selectUsers2")
                        .withString("id", DataUtils.getUserIds(executiveList))
                        .withBoolean("single", true)
                        .navigation(activity, IntentConstant.ADD_CONTACTS_RESULT_CODE)
                }
            }
            R.id.submit -> {//提交
                if (taskBean == null)
                    return
                if (verification()) {
                    val param: HashMap<String, Any> = HashMap()
                    // Task id, contract and event are copied from the task. The summary comes from
                    // the remark view, and executors is the string verification just stored.
                    param["task"] = taskBean!!.id
                    param["contract"] = taskBean!!.contract
                    val remark = requireView().findViewById<EditText>(R.id.remark)
                    param["summary"] = "" + remark.text.toString()
                    param["executors"] = param_executors
                    param["event"] = taskBean!!.event
                    // On success the presenter reports back through submitSuccess.
                    presenter!!.taskDecomposition(param)
                }
            }
        }
    }

    /**
     * Returns false and shows a toast when no executor is chosen. When it returns true,
     * param_executors holds the ids for the request.
     */
    fun verification(): Boolean {

        param_executors = DataUtils.getUserIds(executiveList)
        if (TextUtils.isEmpty(param_executors)) {
            ToastUtils.showShort(R.string.the_executor_cannot_be_empty)
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The code matches on the result code ADD_CONTACTS_RESULT_CODE, not the request code. The
        // picker must return ADD_CONTACTS_RESULT_CODE.
        if (resultCode != IntentConstant.ADD_CONTACTS_RESULT_CODE || data == null)
            return
        // as? gives null for a missing or mistyped extra, and then the old selection and label are
        // kept.
        val list = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
        if (list != null) {
            executiveList = list
            // requireView throws if the result arrives after the view has been destroyed.
            val executorView = requireView().findViewById<ItemViewGroup>(R.id.executor)
            executorView.setRightText(DataUtils.getUserNames(list))
        }
    }

    override fun submitSuccess() {
        // The two events carry an empty payload and tell subscribers to refresh task status and
        // notifications.
        EventBusUtils.post(EventMessage(EventCode.TASK_STATUS_REFRESH, ""))
        EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH, ""))
        dismiss()
        if (activity != null) {
            // Finishing the host activity closes the task screen as well as the dialog.
            activity!!.finish()
        }
        ToastUtils.showShort(R.string.submit_successfully)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the attach in onViewCreated. The ?. covers a dialog that was destroyed before
        // its view was created.
        presenter?.detach()
    }

    companion object {
        private const val Task_BEAN = "taskBean"
        fun newInstance(taskBean: TaskEntity): DialogTaskTransfer {
            val fragment = DialogTaskTransfer()
            val args = Bundle()
            args.putSerializable(Task_BEAN, taskBean)
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Full-screen dialog that collects one executor and a remark, then hands both to whichever
 * callbacks the host registered. Tapping the executor field routes to a single-selection user
 * picker. The picked contacts come back through onActivityResult, are kept in contacts and are
 * shown as names. Tapping apply turns the kept contacts into an id string with DataUtils and, when
 * that string is non-empty, passes it with the remark to the interface listener and then to the
 * lambda listener. The dialog does not dismiss itself after submitting.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.DataUtils

/**
 * 任务指派
 */
class DialogTaskAssignStop : CommonDialog(), View.OnClickListener {

    /**
     * Two independent callbacks. When apply succeeds, each one that is set is called, the
     * interface first and then the lambda.
     */
    private var listener: AssignTaskStopListener? = null
    private var listener2: ((String, String) -> Unit)? = null
    /**
     * Null until the picker returns. Apply only proceeds when DataUtils.getUserIds gives a
     * non-empty string for this list.
     */
    private var contacts: List<UserEntity>? = null
    private var mExecutive: TextView? = null
    private var mContent: EditText? = null
    private var mRemark: EditText? = null
    private var mBtnApply: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 1 is DialogFragment's STYLE_NO_TITLE, paired here with the full-screen theme.
        setStyle(1, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_task_assign_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        mExecutive = view.findViewById(R.id.sponsor) //执行人
        mBtnApply = view.findViewById(R.id.btn_apply) //申请
        // The !! assumes both ids exist in dialog_task_assign_layout; a missing view throws here.
        mExecutive!!.setOnClickListener(this)
        mBtnApply!!.setOnClickListener(this)
        // Apply later reads this field with !!, so the remark view must be found here.
        mRemark = view.findViewById(R.id.remark) as EditText //总结

    }


    override fun onClick(v: View) {
        when (v.id) {
            // The picker is opened with request code ADD_CONTACTS_RESULT_CODE, but onActivityResult
            // matches on a result code of ADD_CONTACTS_RESULT_CODE. The picker must return that
            // result code.
            R.id.sponsor -> {//提交人员
                // Without a host activity there is nothing to navigate from, so the tap does
                // nothing.
                if (activity != null) {
                    // Only single selection is requested, and no current ids are passed, unlike
                    // the transfer dialog.
                    ARouter.getInstance()
                        .build("/App/selectUsers2")
                        .withBoolean("single", true)
                        .navigation(activity, IntentConstant.ADD_CONTACTS_RESULT_CODE)
                }
            }
            R.id.btn_apply -> {//提交任务指派
                val executors = DataUtils.getUserIds(contacts)
                // TextUtils.isEmpty covers both null and "", so an untouched field or an empty
                // selection blocks submission with a toast.
                if (TextUtils.isEmpty(executors)) {
                    ToastUtils.showShort(R.string.please_choose_the_executor)
                    return
                }

                // An empty remark is allowed and is passed on as "".
                val desc = mRemark!!.text.toString()

                listener?.onAssignTaskStop(executors, desc)
                listener2?.invoke(executors, desc)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without data are ignored, so the previous selection and label stay.
        if (data == null)
            return
        when (resultCode) {
            IntentConstant.ADD_CONTACTS_RESULT_CODE -> {//指派人员
                // The as? cast yields null for a missing or non-list extra. Element types are not
                // checked at runtime because of type erasure.
                val list = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                if (list != null) {
                    // Only a successful cast replaces the selection, so contacts and the shown
                    // names stay in step.
                    contacts = list
                    mExecutive?.text = DataUtils.getUserNames(contacts)
                }
            }
        }
    }

    /**
     * 任务指派的监听
     * @param listener AssignTaskStopListener
     */
    fun setAssignTaskStopListener(listener: AssignTaskStopListener) {
        this.listener = listener
    }

    /**
     * This lambda overload is stored separately from the interface listener, so registering one
     * kind does not clear the other.
     */
    fun setAssignTaskStopListener(listener: ((String, String) -> Unit)) {
        this.listener2 = listener
    }

    /**
     * DialogTaskAssign点击事件
     */
    interface AssignTaskStopListener {
        /**
         * 提交
         * @param executor 执行人
         * @param summary 任务简介
         */
        fun onAssignTaskStop(executor: String, summary: String)
    }
}

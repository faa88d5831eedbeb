/*
 * Dialog for choosing a postponement date and a reason, which it reports to one listener.
 * newInstance packs an optional preset time and the task into the arguments, and onCreate unpacks
 * them. initView shows the preset time and wires the date field to a year-month-day picker that is
 * given the task's due date. It also wires apply, which rejects an empty date with a toast and
 * otherwise calls onCall with the date text and the reason. The dialog stays open after the
 * callback.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.utils.TimeSelectUtils

/**
 * 任务延期
 */
class DialogTaskPostpone : CommonDialog() {

    private var time: String? = null

    private var listener: TaskPostponeListener? = null

    private var taskBean: TaskEntity? = null

    companion object {
        /**
         * These are the argument keys. newInstance writes the task under the literal "taskBean",
         * which equals TASK_BEAN, so onCreate finds it.
         */
        private const val Time = "Time"
        private const val TASK_BEAN = "taskBean"
        fun newInstance(time: String?, taskBean: TaskEntity?): DialogTaskPostpone {
            val fragment = DialogTaskPostpone()
            val args = Bundle()
            args.putString(Time, time)
            args.putSerializable("taskBean", taskBean)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            time = arguments!!.getString(Time)
            // The hard cast throws when the task argument is null, so the dialog must be built
            // through newInstance with a non-null task. The date picker also dereferences taskBean
            // with !!.
            taskBean = arguments!!.getSerializable(TASK_BEAN) as TaskEntity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initStatusBar()
        return inflater.inflate(R.layout.dialog_task_postpone_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View?) {
        if (view == null)
            return
        val mExtDate = view.findViewById<TextView>(R.id.extdate)
        val mRemark = view.findViewById<TextView>(R.id.remark)
        // A null or empty preset leaves the layout's own text in place, and apply will read that
        // text.
        if (!TextUtils.isEmpty(time)) {
            mExtDate.text = time
        }
        mExtDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker needs an AppCompatActivity host; with any other host the tap is
                // ignored.
                if (activity != null && activity is AppCompatActivity) {
                    // mExtDate is handed to the picker, and apply later reads the date back from
                    // this view's text. That text is the only place the chosen date is kept.
                    TimeSelectUtils.getInstance().showYMD(
                        activity as AppCompatActivity,
                        dialog!!.window,
                        mExtDate,
                        taskBean!!.duedate,
                        0L,
                        null
                    )
                }
            }
        })
        view.findViewById<View>(R.id.btn_apply).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val extdate = mExtDate.text.toString()
                val summary = mRemark.text.toString()

                // Only the date is required; an empty reason is passed as "".
                if (TextUtils.isEmpty(extdate)) {
                    ToastUtils.showShort("请选择延期时间")
                    return
                }
                // With no listener registered, apply does nothing beyond the date check.
                listener?.onCall(extdate, summary)
            }
        })
    }

    fun setOnTaskPostponeListener(listener: TaskPostponeListener) {
        this.listener = listener
    }

    /**
     * DialogTaskPostpone点击事件
     */
    interface TaskPostponeListener {
        fun onCall(extdate: String, reason: String)
    }
}

package com.bravedex.management.shop.view.task

import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.entity.TaskDemandEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.model.HotWordsModel
import com.bravedex.management.shop.mvp.model.TaskModel
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

/**
 * 关键任务验收界面
 */
class CriticalTaskAcceptanceActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var mTaskEntity: TaskEntity? = null
    @JvmField
    var param_event: Int = 0
    /**
     * Set from the et_summary text on each submit and sent as "reason".
     */
    private var param_summary: String = ""
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("任务验收")
        initView()
        initOnClick()
        getTaskDemand()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_demand).run {
            adapter = taskDemandAdapter
        }
        taskDemandAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // getItem returns the entry held by the adapter, so the changes below persist and
                // are what submit later reads.
                val item = taskDemandAdapter.getItem(position)
                when (view.id) {
                    R.id.iv_expansion -> {
                        item.isExpansion = !item.isExpansion
                    }
                    R.id.rtv_agree -> {
                        // 1 marks the standard as passed and 2 as failed. convert colours the
                        // buttons from these values, and submit checks them.
                        item.status = 1
                    }
                    R.id.rtv_reject -> {
                        item.status = 2
                    }
                }
                // Redraws every row rather than only this position. A click that matches none of
                // the ids still triggers the redraw.
                taskDemandAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var fails = StringBuffer()
                // forEach is inline, so the return inside it leaves onClick: a single undecided
                // entry (status 0) stops the whole submit after the toast. With no entries loaded,
                // nothing is checked and fails stays empty.
                taskDemandAdapter.data?.forEach {
                    if (it.status == 0) {
                        this@CriticalTaskAcceptanceActivity.showToast("请对验收标准，选择通过或者不通过")
                        return
                    }
                    if (it.status == 2) {
                        // Collects the serial numbers of failed standards, each followed by a
                        // comma. For example, failing standards 2 and 3 gives "2,3,".
                        fails.append(it.serialNumber).append(",")
                    }
                }
                param_summary = findViewById<AppCompatEditText>(R.id.et_summary).text.toString()
                var params = mutableMapOf<String, Any>().apply {
                    // Falls back to id 0 when no task was injected.
                    put("id", mTaskEntity?.id ?: 0)
                    put("reason", param_summary)
                    put("event", param_event)
                    put("fails",fails.toString())
                }
                // When no standard failed, fails is empty and receiptTask is sent. Any failure
                // sends rejectTask with the same params, including the fails text.
                if (isEmpty(fails.toString())) {
                    TaskModel().receiptTask(params, mHttpListener)
                } else {
                    TaskModel().rejectTask(params, mHttpListener)
                }
            }
        })
    }

    /**
     * 数据回调
     */
    private var mHttpListener: OnHttpSuccessListener =
        object : OnHttpSuccessListener(true) {
            // Both events are posted before finish, so listeners for NOTIFICATION_REFRESH and
            // TASK_CRITICAL_ACCEPTANCE_SUCCESS are told before this screen closes.
            override fun onSuccess(tag: Any?, data: String?) {
                EventBusUtils.post(EventMessage(EventCode.NOTIFICATION_REFRESH))
                EventBusUtils.post(EventMessage(EventCode.TASK_CRITICAL_ACCEPTANCE_SUCCESS))
                finish()
            }
        }

    /**
     * 获取任务所关联的验收标准
     */
    private fun getTaskDemand() {
        // A task with no critical id (null or 0) skips the request. The list then stays empty, and
        // no empty view is set.
        val id: Int = mTaskEntity?.critical ?: 0
        if (id == 0) {
            return
        }
        HotWordsModel().getHotWord(
            id,
            object : OnHttpEntityListener<HotWordEntity>() {
                override fun onSucceed(tag: Any?, bean: HotWordEntity) {
                    val demands = mutableListOf<TaskDemandEntity>()
                    // Serial numbers start at 1 from the term's position. For example, terms [A,
                    // B] become standards 1 and 2. Null terms give an empty list.
                    bean.terms?.forEachIndexed { index, item ->
                        demands.add(TaskDemandEntity(index + 1, item))
                    }
                    taskDemandAdapter.setNewInstance(demands)
                    taskDemandAdapter.setEmptyView(this@CriticalTaskAcceptanceActivity.getEmptyView())
                }
            })
    }

    private var taskDemandAdapter =
        object :
            BaseQuickAdapter<TaskDemandEntity, BaseViewHolder>(R.layout.item_task_demand_acceptance_layout) {
            init {
                // Registers these ids so their taps reach the listener set in initView. Other
                // views in the row raise no child click.
                addChildClickViewIds(
                    R.id.iv_expansion,
                    R.id.rtv_agree,
                    R.id.rtv_reject
                )
            }

            override fun convert(holder: BaseViewHolder, item: TaskDemandEntity) {
                holder.setText(R.id.tv_title, "验收标准" + item.serialNumber)
                holder.setText(R.id.tv_content, item.content)
                val rtvAgree = holder.getView<RoundTextView>(R.id.rtv_agree)
                val rtvReject = holder.getView<RoundTextView>(R.id.rtv_reject)
                // Both buttons are first reset to the neutral grey look, because recycled rows
                // keep the colours of the entry they showed before.
                updateTextView(rtvAgree, R.color.color_999999,R.color.common_white, R.color.color_999999)
                updateTextView(rtvReject,R.color.color_999999, R.color.common_white, R.color.color_999999)
                when (item.status) {
                    1 -> {
                        updateTextView(
                            rtvAgree,
                            R.color.common_white,
                            R.color.color_13bb83,
                            R.color.color_13bb83
                        )
                    }
                    2 -> {
                        updateTextView(
                            rtvReject,
                            R.color.common_white,
                            R.color.color_dc6565,
                            R.color.color_dc6565
                        )
                    }
                }
                val ivExpansion = holder.getView<ImageView>(R.id.iv_expansion)
                if (item.isExpansion) {
                    holder.setGone(R.id.tv_content, false)
                    // Expanded rows show tv_content with the arrow at 270 degrees. Collapsed rows
                    // hide it and turn the arrow to 90.
                    ivExpansion.rotation = 270f
                } else {
                    holder.setGone(R.id.tv_content, true)
                    ivExpansion.rotation = 90f
                }
            }

            // The arguments go in the order text, background, border. Each is a colour resource id
            // resolved with ContextCompat against the adapter's context.
            fun updateTextView(
                textView: RoundTextView,
                textColor: Int,
                bgColor: Int,
                borderColor: Int,
            ) {
                textView.setBorderColor(ContextCompat.getColor(context, borderColor))
                textView.setBackgroundColor(ContextCompat.getColor(context, bgColor))
                textView.setTextColor(ContextCompat.getColor(context, textColor))
            }
        }

    override fun setLayID(): Int = R.layout.activity_critical_task_acceptance
}

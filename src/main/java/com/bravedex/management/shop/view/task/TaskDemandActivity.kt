/*
 * Shows the acceptance criteria fetched for param_id through HotWordsModel as a numbered list and
 * marks failed ones. initView splits param_fails into checkIndexs before the request is made. Each
 * row the adapter renders can then test its own 1-based number against that list.
 */
package com.bravedex.management.shop.view.task

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.mvp.model.HotWordsModel
import com.bravedex.management.shop.utils.getEmptyView
import kotlinx.android.synthetic.main.activity_task_demand.*

class TaskDemandActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @Autowired(name = "critical")
    @JvmField
    var param_id = 0

    @Autowired(name = "fails")
    @JvmField
    var param_fails = ""

    // Holds 1-based row numbers as strings; it stays empty when param_fails is empty, so no row is
    // marked.
    var checkIndexs :List<String>   = emptyList()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("验收标准")
        initView()
        getTaskDemand()
    }

    override fun setLayID(): Int {
        return R.layout.activity_task_demand
    }

    private fun initView() {
        rv_demand.adapter = taskDemandAdapter
        if(!isEmpty(param_fails))
            // For "2,4" this gives ["2","4"], so the second and fourth rows are marked; matching
            // is by exact text, so a piece like " 4" would not match row 4.
            checkIndexs =param_fails. split(",")
    }

    private fun getTaskDemand() {
        HotWordsModel().getHotWord(param_id, object : OnHttpEntityListener<HotWordEntity>() {
            override fun onSucceed(tag: Any?, bean: HotWordEntity) {
                // Replaces the list with the returned terms, and the empty view is shown if there
                // are none.
                taskDemandAdapter.setNewInstance(bean.terms)
                taskDemandAdapter.setEmptyView(this@TaskDemandActivity.getEmptyView())
            }
        })
    }

    // Initialized when the activity is constructed, so it already exists when initView attaches
    // it.
    private val taskDemandAdapter: BaseQuickAdapter<String, BaseViewHolder>  = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_task_demand_layout) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // layoutPosition is 0-based, so the first row is titled 验收标准1 and is checked against
            // "1".
            holder.setText(R.id.tv_title, "验收标准" + (holder.layoutPosition + 1))
            holder.setText(R.id.tv_demand, item)
            if(checkIndexs.contains((holder.layoutPosition + 1).toString())){
                val tvState = holder.getView<TextView>(R.id.tv_state)
                tvState.text = "未通过"
                tvState.setTextColor(ContextCompat.getColor(context, R.color.color_dc6565))
            }
        }
    }
}

package com.bravedex.management.shop.view.shop.logistics

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TraceWaybillEntity
import com.bravedex.management.shop.mvp.model.WaybillModel

class LogisticsProgressActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter():BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_progress
    }
    override fun todo() {
        setToolbarTitle("订单轨迹")
        initView()
    }

    /**
     * The injector sets this from the "JDOrderId" extra, and a missing extra makes it null. Every
     * use below falls back to an empty string.
     */
    @JvmField
    var jd_order_id: String? = ""

    private fun initView(){
        findViewById<RecyclerView>(R.id.rv_progress).apply {
            adapter = scheduleAdapter
        }
        // The list is bound before the request starts, so the result goes to an adapter that is
        // already on screen.
        WaybillModel().getTraceWaybill(jd_order_id ?: "", object : OnHttpEntitysListener<TraceWaybillEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<TraceWaybillEntity>) {
                // The guard avoids indexing an empty list. Only the first entry as received has
                // its title text substituted. After the reverse it becomes the last row: A, B, C
                // are shown as C, B, A, with the edited A at the bottom.
                if(result.isNotEmpty()){
                    result.get(0).opeTitle = result.get(0).opeTitle.replace("快递签收","预约取件")
                }
                // Reversing moves the entry received last to position 0, which convert draws as
                // the highlighted current step.
                result.reverse()
                scheduleAdapter.setNewInstance(result)
            }
        })
        findViewById<ImageView>(R.id.iv_copy_order).setOnClickListener { // 将文本内容放到系统剪贴板里。
            val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label is a fixed tag, and only the id text is what gets pasted.
            cm.setPrimaryClip(ClipData.newPlainText("Label",jd_order_id ?: ""))
        }
    }

    /**
     * This is created with the activity, so it already exists when initView assigns it to the
     * RecyclerView.
     */
    val scheduleAdapter: BaseQuickAdapter<TraceWaybillEntity, BaseViewHolder> =
        object :
            BaseQuickAdapter<TraceWaybillEntity, BaseViewHolder>(R.layout.mail_schedule_child_layout) {
            override fun convert(helper: BaseViewHolder, item: TraceWaybillEntity) {
                helper.setText(R.id.tv_title, item.opeTitle)
                    .setText(R.id.tv_remark, item.opeRemark)
                    .setText(
                        R.id.tv_time,
                        item.opeTime.replace(" ", "\n")
                    )
                val ivDot = helper.getView<View>(R.id.iv_dot)
                // Position 0 gets a larger blue dot and darker remark text. Every other row gets a
                // smaller grey dot and lighter text. Both branches set all three properties
                // because rows are recycled and would otherwise keep an earlier row's look.
                if (helper.layoutPosition == 0) {
                    ivDot.layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_18)
                    ivDot.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_18)
                    ivDot.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.blue_42B0ED
                        )
                    )
                    helper.getView<TextView>(R.id.tv_remark).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2a2a2a
                        )
                    )
                } else {
                    ivDot.layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_15)
                    ivDot.layoutParams.height = resources.getDimensionPixelSize(R.dimen.dp_15)
                    helper.getView<TextView>(R.id.tv_remark).setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_898888
                        )
                    )
                    ivDot.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_eeeeed
                        )
                    )
                }
                // line1 is hidden on the first row and line2 on the last, so the connector stops
                // at both ends. With a single item, position 0 takes only the first branch.
                if (helper.layoutPosition == 0) {
                    helper.getView<View>(R.id.line1).visibility = View.INVISIBLE
                    helper.getView<View>(R.id.line2).visibility = View.VISIBLE
                } else if (helper.layoutPosition == data.size - 1) {
                    helper.getView<View>(R.id.line1).visibility = View.VISIBLE
                    helper.getView<View>(R.id.line2).visibility = View.INVISIBLE
                } else {
                    helper.getView<View>(R.id.line1).visibility = View.VISIBLE
                    helper.getView<View>(R.id.line2).visibility = View.VISIBLE
                }
            }
        }
}

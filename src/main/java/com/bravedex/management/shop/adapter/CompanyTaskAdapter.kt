/*
 * Binds task entities to item_task rows. Each convert call writes the dates, name and urgent icon,
 * then sets card margins from the row's position. It then shows the contract line only when a
 * contract name exists and builds the executor line. It decides on the supplier caption from the
 * locally stored user and paints a status badge from XConstant.TASK_STATUS, using setBg for the
 * badge and the companion setMargins for spacing.
 */
package com.bravedex.management.shop.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.norbemex.baselibrary.utils.DateUtil

class CompanyTaskAdapter(data: MutableList<TaskEntity>?) :
    BaseQuickAdapter<TaskEntity, BaseViewHolder>(R.layout.item_task, data) {

    fun setShowContract(showContract: Boolean) {
        this.showContract = showContract
        notifyDataSetChanged()
    }

    private var showContract = false

    override fun convert(helper: BaseViewHolder, item: TaskEntity) {
        helper
            .setText(R.id.start_time, "开始时间：" + DateUtil.formatToYMD(item.bgndate))
            .setText(R.id.end_time, "结束时间：" + DateUtil.formatToYMD(item.duedate))
            .setText(R.id.tv_name, item.name)
            .setVisible(R.id.icon_urgent, item.critical > 0)
        // First item gets a larger top margin, last item gets a bottom margin
        var top = 7
        var bottom = 0
        if (helper.layoutPosition == 0) top = 14
        // Position is compared with the data size, so a one-item list gets 14 dp both top and
        // bottom, while a middle row keeps 7 top and 0 bottom.
        if (helper.layoutPosition == data.size - 1) bottom = 14
        if (!TextUtils.isEmpty(item.contractName)) {
            helper.getView<View>(R.id.item_contract).visibility = View.VISIBLE
            helper.setText(
                R.id.item_contract,
                "项目名称:" + item.contractName
            )
        } else {
            helper.getView<View>(R.id.item_contract).visibility = View.GONE
        }

        // Top and bottom are kept in dp above and converted to pixels here; left and right stay
        // fixed at 15 dp.
        setMargins(
            helper.getView<View>(R.id.itemContent),
            ConvertUtils.dp2px(15F),
            ConvertUtils.dp2px(top.toFloat()),
            ConvertUtils.dp2px(15F),
            ConvertUtils.dp2px(bottom.toFloat())
        )
        // The placeholder is used only when the executor name is empty and the executor field is
        // null or empty.
        if (TextUtils.isEmpty(item.executorName)
            && (item.executor == null || item.executor.isEmpty())
        ) {
            helper.setText(R.id.tv_charge, "执行人：暂无")
        } else {
            // With executors = 3 the name gets the suffix 等 3人; a count of 1 or 0 adds nothing.
            val execPeople =
                if (item.executors > 1) "等 " + item.executors + "人" else ""
            helper.setText(R.id.tv_charge, "执行人：" + item.executorName + execPeople)
        }
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        val frpCaption = helper.getView<TextView>(R.id.frpCaption)
        // Any stored local user hides the supplier caption; it shows only with no stored user and
        // a non-empty owner name.
        if (userInfo != null || TextUtils.isEmpty(item.ownerName)) {
            frpCaption.visibility = View.GONE
        } else {
            frpCaption.text = "供应商：" + item.ownerName
            frpCaption.visibility = View.VISIBLE
        }
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        // A status with no entry in the lookup hides the badge, so a recycled view keeps no old
        // text.
        val status = XConstant.TASK_STATUS[item.status]
        if (status != null) {
            tvStatus.text = status.text
            setBg(tvStatus, ContextCompat.getColor(context, status.bgcolor))
            tvStatus.visibility = View.VISIBLE
        } else {
            tvStatus.visibility = View.GONE
        }
    }

    /**
     * A new GradientDrawable is built on every bind. The corner array holds x/y pairs for
     * top-left, top-right, bottom-right and bottom-left, so only the left corners round by 16 dp.
     */
    private fun setBg(tv: TextView, color: Int) {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        val radius = SizeUtils.dp2px(16f).toFloat()
        val radiusArray = floatArrayOf(
            radius, radius,
            0f, 0f,
            0f, 0f,
            radius, radius
        )
        drawable.cornerRadii = radiusArray
        tv.background = drawable
    }

    companion object {
        /**
         * Views whose layout params have no margins are left unchanged; requestLayout applies the
         * new margins on the next layout pass.
         */
        fun setMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(left, top, right, bottom)
                v.requestLayout()
            }
        }
    }
}

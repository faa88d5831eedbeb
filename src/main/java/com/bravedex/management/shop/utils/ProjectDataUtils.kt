/*
 * Fills one project row with its name, manager, area, start and due dates, cover image and status
 * badge. It also makes a tap on the row open project details. The BaseViewHolder overload serves
 * list adapters, and the View overload does the same steps through ViewHelper and UiUtils. Both
 * rely on the row layout having these view ids.
 */
package com.bravedex.management.shop.utils

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.helper.ViewHelper
import com.norbemex.baselibrary.utils.DateUtil

object ProjectDataUtils {

    fun setData(context: Context, holder: BaseViewHolder, item: ShopProjectEntity) {
        holder.setText(R.id.tv_name, item.name)
        // The manager name and area are put into the project_manager and area format strings. The
        // area first goes through StringConvert.getNotScience.
        holder.setText(R.id.tv_manager, String.format(context.getString(R.string.project_manager), item.directorName))
        holder.setText(R.id.tv_scale, String.format(context.getString(R.string.area), StringConvert.getNotScience(item.area)))
        val bgnDate = DateUtil.formatToYMD(item.bgndate)
        val endDate = DateUtil.formatToYMD(item.duedate)
        // Both dates go through DateUtil.formatToYMD before being put into the duration_period
        // text.
        holder.setText(R.id.tv_duration, String.format(context.getString(R.string.duration_period), bgnDate, endDate))
        // Concatenating with "" turns a null coverurl into the text "null" rather than passing
        // null on.
        GlideImage(context, holder.getView(R.id.iv), "" + item.coverurl)
        val tvStatus = holder.getView<RoundTextView>(R.id.tv_status)
        // If XConstant.PROJECT_STATUS has no entry for the status, the badge is hidden. Both
        // branches set the visibility, so a recycled holder does not keep the previous row's
        // badge.
        val status = XConstant.PROJECT_STATUS[item.status]
        if (status != null) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, status.bgcolor))
            tvStatus.text = status.text
        } else {
            tvStatus.visibility = View.GONE
        }
        // A tap sends the id as a string under "contract" and the whole entity under "ProjectBean"
        // to /App/projectDetails.
        holder.getView<View>(R.id.ll_container).setOnClickListener {
            val s = item.id.toString()

            ARouter.getInstance()
                    .build("/App/projectDetails")
                    .withString("contract", s)
                    .withSerializable("ProjectBean", item)
                    .navigation()
        }
    }

    fun setData(context: Context, view: View?, item: ShopProjectEntity) {
        // The !! throws if view is null, so callers must pass an inflated row.
        ViewHelper.setText(view!!, R.id.tv_name, item.name)
        ViewHelper.setText(view, R.id.tv_manager, String.format(context.getString(R.string.project_manager), item.directorName))
        ViewHelper.setText(view, R.id.tv_scale, String.format(context.getString(R.string.area), StringConvert.getNotScience(item.area)))
        val bgnDate = DateUtil.formatToYMD(item.bgndate)
        val endDate = DateUtil.formatToYMD(item.duedate)
        ViewHelper.setText(view, R.id.tv_duration, String.format(context.getString(R.string.duration_period), bgnDate, endDate))
        GlideImage(context, UiUtils.findView(view, R.id.iv), "" + item.coverurl)
        val tvStatus = UiUtils.findView<RoundTextView>(view, R.id.tv_status)
        val status = XConstant.PROJECT_STATUS[item.status]
        if (status != null) {
            tvStatus.visibility = View.VISIBLE
            tvStatus.setBackgroundColor(ContextCompat.getColor(context, status.bgcolor))
            tvStatus.text = status.text
        } else {
            tvStatus.visibility = View.GONE
        }
        UiUtils.findView<View>(view, R.id.ll_container).setOnClickListener {
            // This builds the same id string as the holder overload, so both overloads send
            // identical extras.
            val s = "" + item.id.toString()

            ARouter.getInstance()
                    .build("/App/projectDetails")
                    .withString("contract", s)
                    .withSerializable("ProjectBean", item)
                    .navigation()

        }
    }

    /**
     * Glide加载手机端的图片
     *
     * @param mContext 上下文
     * @param imageView 需要用到的imageView
     */
    private fun GlideImage(mContext: Context?, imageView: ImageView, imageurl: String) {
        // The default project icon is passed for both drawable arguments, together with 7, to
        // ImageloadUtils.loadImageCircleCropTransRadius.
        ImageloadUtils.loadImageCircleCropTransRadius(mContext, imageView, imageurl, 7, R.drawable.icon_default_project, R.drawable.icon_default_project)
    }
}

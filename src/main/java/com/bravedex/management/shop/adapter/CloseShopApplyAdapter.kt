/*
 * Binds each close-shop application to a row with the shop name, area, applicant and application
 * time, an approval badge and a form type title, the last two looked up in XConstant maps.
 */
package com.bravedex.management.shop.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.norbemex.baselibrary.utils.DateUtil

// 撤柜申请列表: the same row as OpenShopApplyAdapter, filled from the application's shop
class CloseShopApplyAdapter : BaseQuickAdapter<ApplyCloseShopEntity, BaseViewHolder>(R.layout.item_apply_open_shop_layout) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ApplyCloseShopEntity) {
        // Without a chainShop the application's own name is shown and the area reads "0.0㎡".
        holder.setText(R.id.tv_store_name, item.chainShop?.name ?: item.name)
                .setText(R.id.tv_store_area, "${item.chainShop?.area ?: 0.0}㎡")
                .setText(R.id.tv_store_seller, item.applierName)
                .setText(R.id.tv_duration, DateUtil.TransformYMD_HM(item.applyDate))
        // A key missing from a map hides that view, and each branch sets the visibility so that a
        // reused row does not keep the previous item's state.
        val approvalStatus: StatusEntity? = XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]
        val textView = holder.getView<RoundTextView>(R.id.tv_approval)
        if (approvalStatus != null) {
            // The property goes through RoundTextView.setBorderColor, so only the stroke colour
            // changes, and the text takes the same colour.
            textView.borderColor = ContextCompat.getColor(context, approvalStatus.bgcolor)
            textView.setTextColor(ContextCompat.getColor(context, approvalStatus.bgcolor))
            textView.text = approvalStatus.text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        val formType: String? = XConstant.APPROVAL_FORMTYPE_TITLE[item.formType]
        if (formType != null) {
            holder.setText(R.id.title, formType)
            holder.setVisible(R.id.title, true)
        } else {
            holder.setVisible(R.id.title, false)
        }
    }
}

/*
 * Binds each WorkFlowEntity to a list row, showing its name, creator with the formatted creation
 * time, and form type name, then picks the row icon by looking up the form type in
 * XConstant.APPROVAL_FORMTYPE_ICON.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.norbemex.baselibrary.utils.DateUtil

class WorkFlowAdapter(data: MutableList<WorkFlowEntity>) :
    BaseQuickAdapter<WorkFlowEntity, BaseViewHolder>(R.layout.item_workflow_layout, data) {
    override fun convert(helper: BaseViewHolder, item: WorkFlowEntity) {
        helper.setText(R.id.tv_name, "模版名称：${item.name}")
            .setText(R.id.tv_create_info,
                "创建人：${item.creatorName}  ${DateUtil.formatToYMD_HM(item.instdate)}")
            .setText(R.id.tv_type_name, item.formTypeName)
        val iv = helper.getView<ImageView>(R.id.iv_icon)
        // A form type with no entry in the map yields 0 through the elvis operator, so an unmapped
        // formType falls to the generic icon below; a mapped value of 0 or less does the same.
        val res = XConstant.APPROVAL_FORMTYPE_ICON[item.formType] ?:0
        if (res > 0) {
            iv.setImageResource(res)
        } else {
            iv.setImageResource(R.drawable.icon_apply_tongyong)
        }

    }
}

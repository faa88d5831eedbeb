/*
 * Shows sales agents with a logo, name and a "contact/telephone" line.
 */
package com.bravedex.management.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorEntity

/**
 * 销售代理adapter
 */
class SaleAgentAdapter(data: MutableList<VendorEntity>?):
    BaseQuickAdapter<VendorEntity,BaseViewHolder>(R.layout.item_sale_agent_layout,data) {

    override fun convert(helper: BaseViewHolder, item: VendorEntity) {
        val ivFan = helper.getView<ImageView>(R.id.iv_fan)
        // Loads logourl into the round image view, passing 2 as the last argument.
        ImageloadUtils.loadImageCircleCropTrans(context,ivFan,item.logourl,2)
        // If either value is null, the contact line prints it as the text "null".
        helper.setText(R.id.name,item.name).setText(R.id.tv_contact,"${item.contactor}/${item.telephone}")
    }
}

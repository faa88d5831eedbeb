/*
 * Binds salesman rows with a circle-cropped avatar, the name, a contact line and an office text
 * built by ShopUiHelper.getOffice.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.helper.ShopUiHelper

class ShopSalesmenAdapter(data: MutableList<ShopSalesmenEntity>?) : BaseQuickAdapter<ShopSalesmenEntity, BaseViewHolder>(R.layout.item_shop_salesmen_layout, data) {
    override fun convert(helper: BaseViewHolder, item: ShopSalesmenEntity) {
        val ivHead = helper.getView<ImageView>(R.id.iv_head_portrait)
        ImageloadUtils.loadImageCircleCropTrans(context, ivHead, item.headurl, 1)
        helper.setText(R.id.name, item.name)
        // The contact slot shows the account when it is non-empty. It falls back to the mobile
        // number when the account is null or empty.
        if (TextUtils.isEmpty(item.account)) {
            helper.setText(R.id.mobile, item.mobile)
        } else {
            helper.setText(R.id.mobile, item.account)
        }
        helper.setText(R.id.office, ShopUiHelper.getOffice(item))
    }
}

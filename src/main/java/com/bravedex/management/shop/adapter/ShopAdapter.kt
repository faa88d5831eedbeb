/*
 * Binds a shop card: name with brand, full address, type, coloured status badge, camera indicator
 * and a rounded cover image. Labels and colours come from the XConstant lookup tables.
 */
package com.bravedex.management.shop.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity

class ShopAdapter(data: MutableList<ShopEntity>?): BaseQuickAdapter<ShopEntity,BaseViewHolder>(R.layout.shop_item_layout,data) {
    override fun convert(holder: BaseViewHolder, item: ShopEntity) {
        // A non-empty brand is added in parentheses, so "Store" with brand "B" shows as
        // "Store(B)".
        val sb = StringBuffer(item.name)
        if(!TextUtils.isEmpty(item.brandName)){
            sb.append("(")
            sb.append(item.brandName)
            sb.append(")")
        }
        holder.setText(R.id.shopName,sb.toString())
                .setText(R.id.address,"${item.provinceName}${item.cityName}${item.districtName}${item.address}")
                .setText(R.id.shopType, XConstant.SHOP_TYPE.get(item.type))
        // indexOfKey is checked before get, so an unknown status hides the badge rather than
        // reading a missing entry.
        if (XConstant.SHOP_STATUS.indexOfKey(item.status) >= 0) {
            val entity = XConstant.SHOP_STATUS.get(item.status)
            val roundTextView = holder.getView<RoundTextView>(R.id.shopStatus)
            roundTextView.text = entity.text
            roundTextView.setBackgroundColor(ContextCompat.getColor(context, entity.bgcolor))
            roundTextView.setTextColor(ContextCompat.getColor(context, entity.textColor))
            roundTextView.visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.shopStatus).visibility = View.GONE
        }
        // A positive camera count shows the camera view. Zero or fewer hides it.
        if(item.cameras > 0){
            holder.getView<View>(R.id.camera).visibility = View.VISIBLE
        }else{
            holder.getView<View>(R.id.camera).visibility = View.GONE
        }
        val shopLogo = holder.getView<ImageView>(R.id.shopLogo)
        // Loads the cover with corner radius 6, passing icon_default_project as both drawable
        // arguments.
        ImageloadUtils.loadImageCircleCropTransRadius(context, shopLogo, item.coverurl,
                6, R.drawable.icon_default_project, R.drawable.icon_default_project)
        // The camera icon follows the same cameras > 0 test as the camera view above.
        if(item.cameras > 0){
            holder.setImageResource(R.id.iv_camera,R.drawable.icon_camera_yes)
        }else{
            holder.setImageResource(R.id.iv_camera,R.drawable.icon_camera_no)
        }
    }
}

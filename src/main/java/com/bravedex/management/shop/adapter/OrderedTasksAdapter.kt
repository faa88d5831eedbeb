/*
 * Binds order task rows showing the app type name, a status badge, the director, the vendor, the
 * modules, the brand and the name. Each row's click opens the order detail for that item. The
 * adapter starts with an empty ArrayList, and rows appear only after data is set or added.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.StatusEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.utils.NavigationUtils

class OrderedTasksAdapter : BaseQuickAdapter<OrderedTaskEntity, BaseViewHolder>(R.layout.item_project_order_layout, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: OrderedTaskEntity) {

        // indexOfKey gives a negative result for a missing type. In that case tv_app_name keeps
        // whatever text it already had.
        if (XConstant.ORDER_TYPE.indexOfKey(item.type) >= 0) {
            holder.setText(R.id.tv_app_name, XConstant.ORDER_TYPE[item.type])
        }

        val tv_status = holder.getView<RoundTextView>(R.id.tv_status)
        // The status badge is chosen in a set order. A known status uses its own colour and text.
        // If there is no entry and the status is negative, for example -1, the badge shows the
        // paused string on a fixed colour. Any other unknown status hides the badge.
        val statusEntity: StatusEntity? = XConstant.ORDER_STATUS.get(item.status);
        if (statusEntity != null) {
            tv_status.visibility = View.VISIBLE
            tv_status.setBackgroundColor(ContextCompat.getColor(context, statusEntity.bgcolor))
            tv_status.setText(statusEntity.text)
        } else if (item.status < 0) {
            tv_status.visibility = View.VISIBLE
            tv_status.setText(App.getAppString(R.string.paused))
            tv_status.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ad2102));
        } else {
            tv_status.visibility = View.GONE
        }

        // The director is shown as the name and the mobile number joined by a slash.
        holder.setText(R.id.tv_director, item.directorName + "/" + item.directorMobile)
                .setText(R.id.tv_vendor, item.vendorName)
                .setText(R.id.tv_modules, item.modules)
                .setText(R.id.tv_brandName, item.brandName)
                .setText(R.id.tv_name, item.name)


        // The listener is replaced on every bind, so a recycled row opens the detail of the item
        // it currently shows. false is passed as the second argument of navToOrderDetail.
        val item_view: View = holder.getView<View>(R.id.item_order_layout)
        item_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NavigationUtils.navToOrderDetail(item, false)
            }
        })

    }
}

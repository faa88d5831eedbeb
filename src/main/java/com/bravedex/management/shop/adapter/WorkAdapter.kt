/*
 * Binds each function item to a grid cell: the title and the item's drawable go on the same
 * TextView, with the drawable set above the text through DrawImageUtils, and a try-out badge is
 * shown or hidden by the item's type together with FeaturesUtils.isTryOut checks.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.FeaturesUtils
import com.norbemex.baselibrary.utils.DrawImageUtils

class WorkAdapter(data: MutableList<FunctionItem>) :
    BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.item_work_layout, data) {
    override fun convert(helper: BaseViewHolder, item: FunctionItem) {
        helper.setText(R.id.img_work_type, item.title)
        DrawImageUtils.setDrawTop(context,
            helper.getView<TextView>(R.id.img_work_type), item.res)

        // 试用标识
        val iv_try_out = helper.getView<ImageView>(R.id.iv_try_out)
        // Type 429 shows the try-out badge when isTryOut(5) holds, and type 430 when isTryOut(3)
        // holds. Type 430 with isTryOut(2) hides the badge.
        if (item.type == 429 && FeaturesUtils.isTryOut(5)) {
            iv_try_out.visibility = View.VISIBLE
        } else if (item.type == 430 && FeaturesUtils.isTryOut(3)) {
            iv_try_out.visibility = View.VISIBLE
        } else if (item.type == 430 && FeaturesUtils.isTryOut(2)) {
            iv_try_out.visibility = View.GONE
        } else {
            // Types other than 429 and 430, and those two when their checks fail, land here;
            // setting GONE explicitly stops a recycled cell from keeping a badge shown for an
            // earlier item.
            iv_try_out.visibility = View.GONE
        }
    }

}

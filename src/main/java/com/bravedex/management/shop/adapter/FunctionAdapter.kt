package com.bravedex.management.shop.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.FeaturesUtils

/**
 * Binds each FunctionItem's title and icon, then lets checkTrial decide whether the trial badge is
 * shown.
 */
class FunctionAdapter : BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.decorate_function_layout) {
    override fun convert(helper: BaseViewHolder, item: FunctionItem) {
        helper.setText(R.id.title, item.title)
        helper.setImageResource(R.id.icon, item.res)
        val tryView = helper.getView<View>(R.id.iv_trial_product)
        checkTrial(tryView, item)
    }

    private fun checkTrial(tryView: View, item: FunctionItem) {
        // The badge is hidden first and shown if any rule matches. Each isTryOut number is paired
        // with item types: 1 with 106, 2 with 104, 3 with 105, 4 with 102 or 212, and 5 with 103.
        // For example, type 212 shows the badge only when isTryOut(4) is true.
        tryView.visibility = View.GONE
        if (FeaturesUtils.isTryOut(1) && item.type == 106) {
            tryView.visibility = View.VISIBLE
        }

        if (FeaturesUtils.isTryOut(2) && item.type == 104) {
            tryView.visibility = View.VISIBLE
        }

        if (FeaturesUtils.isTryOut(3) && item.type == 105) {
            tryView.visibility = View.VISIBLE
        }

        if (FeaturesUtils.isTryOut(4) && (item.type == 102 || item.type == 212)) {
            tryView.visibility = View.VISIBLE
        }

        if (FeaturesUtils.isTryOut(5) && item.type == 103) {
            tryView.visibility = View.VISIBLE
        }
    }


}

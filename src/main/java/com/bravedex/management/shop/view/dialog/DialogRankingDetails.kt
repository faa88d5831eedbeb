/*
 * Shows one sales-ranking row in full. newInstance stores the entity as a serializable argument,
 * onCreate reads it back, and onViewCreated writes four labels. Completion is sales divided by
 * target, taken through CountUtils.ratio, so a zero target gives 0% instead of a division by zero.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopRankingEntity
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert

/**
 * One row of the sales ranking in full: shop, target, sales and completion.
 */
class DialogRankingDetails : CommonDialog() {
    private var entity: ShopRankingEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments so it survives recreation; a missing or wrong-typed value leaves
        // entity null and the labels unfilled.
        entity = arguments?.getSerializable("Entity") as? ShopRankingEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_ranking_details_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entity?.let {
            view.findViewById<TextView>(R.id.tv_name).text = it.name
            view.findViewById<TextView>(R.id.tv_target).text = "目标：${StringConvert.getNotScience(it.expect)}元"
            view.findViewById<TextView>(R.id.tv_sales).text = "销售额：${StringConvert.getNotScience(it.actual)}元"
            // For example, actual 7500 and expect 10000 give a ratio of 0.75, times 100 = 75.0
            // before formatting.
            view.findViewById<TextView>(R.id.tv_completion).text =
                "完成度：${StringConvert.getNotScience(CountUtils.ratio(it.actual, it.expect) * 100)}%"
        }
        view.findViewById<TextView>(R.id.define).setOnClickListener { dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(entity: ShopRankingEntity) = DialogRankingDetails().apply {
            // The key "Entity" must match the one onCreate reads.
            arguments = Bundle().apply { putSerializable("Entity", entity) }
        }
    }
}

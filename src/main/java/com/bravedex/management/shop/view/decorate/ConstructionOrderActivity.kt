package com.bravedex.management.shop.view.decorate

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.FontUtil
import com.bravedex.management.shop.widget.CircularView3

class ConstructionOrderActivity : BaseActivity<Any?, BasePresenter<Any?>?>() {

    private val typeAdapter = object : BaseQuickAdapter<ItemType, BaseViewHolder>(R.layout.item_order_type) {
        override fun convert(helper: BaseViewHolder, item: ItemType) {
            helper.setImageResource(R.id.iv_icon, item.src)
            helper.setText(R.id.tv_title, item.title)
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_construction_order
    }

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun todo() {
        this.setToolbarTitle("施工订单")

        // The order of the adds fixes the grid order: with three spans, the first three items fill
        // row one and the last three fill row two.
        val itemTypes = ArrayList<ItemType>()

        itemTypes.add(ItemType(R.drawable.icon_item_order_xz, "新装订单"))
        itemTypes.add(ItemType(R.drawable.icon_item_order_zg, "整改订单"))
        itemTypes.add(ItemType(R.drawable.icon_item_order_hj, "后加订单"))
        itemTypes.add(ItemType(R.drawable.icon_item_order_wx, "维修订单"))
        itemTypes.add(ItemType(R.drawable.icon_item_order_cg, "撤柜订单"))
        itemTypes.add(ItemType(R.drawable.icon_item_order_other, "其他订单"))

        val orderItemRv = findViewById<RecyclerView>(R.id.rv_order_types)
        orderItemRv.layoutManager = GridLayoutManager(this, 3)
        orderItemRv.adapter = typeAdapter
        // The adapter is attached first, and setNewInstance then replaces its data with this list.
        typeAdapter.setNewInstance(itemTypes)
        FontUtil.getInstance().setTypeface(FontUtil.FontType.DINBlackAlternate, findViewById<TextView>(R.id.money))
        val circularView3 = findViewById<CircularView3>(R.id.circle3)
        // The same isAnimation and setValue pair, in the same order, is repeated in the click
        // listener below, so a change to these values must be made in both places.
        circularView3.isAnimation(true)
        circularView3.setValue(100f,19f)

        // Replays the progress animation on any item tap
        typeAdapter.setOnItemClickListener { _, _, _ ->
            circularView3.isAnimation(true)
            circularView3.setValue(100f,19f)

        }
    }

    /**
     * src holds a drawable resource id and title holds the text shown under it.
     */
    data class ItemType(var src: Int, var title: String)
}

/*
 * Offers a fixed, locally built list of approval types and returns the tapped one to the caller.
 * It makes no network call. initItems() must run before initView(). If the order were reversed,
 * the adapter would bind the empty list the field starts with, and the later reassignment would
 * never reach it. Two entries appear only when FeaturesUtils allows them.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.utils.FeaturesUtils

class SelectApplyTypeActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var items: MutableList<SimpleEntity> = mutableListOf()
    private val shopTypeAdapter = object : BaseQuickAdapter<SimpleEntity, BaseViewHolder>(R.layout.textview_common_layout) {
        override fun convert(helper: BaseViewHolder, item: SimpleEntity) {
            helper.setText(R.id.tv,item.name)
        }

    }

    override fun setLayID(): Int {
        return R.layout.common_rv2
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("审批类型")
        initItems()
        initView()
    }

    private fun initItems(){
        // Reassigning the field, rather than clearing it, leaves any list already handed to the
        // adapter untouched.
        items = mutableListOf()
        // The id is what identifies the type to the caller. Display order is insertion order, not
        // id order: 28 and 30 come first and 1 comes last.
        items.add(SimpleEntity(id = 28, name = "报修申请"))
        // Only this label comes from string resources; the others are literals.
        items.add(SimpleEntity(id = 30, name = this.getString(R.string.payment_request)))
        // With both feature checks false the list has 11 entries. Each passing check adds one, up
        // to 13.
        if (FeaturesUtils.isCanUse(2))
            items.add(SimpleEntity(id = 21, name = "销售资料"))
        if (FeaturesUtils.isCanUse(5))
            items.add(SimpleEntity(id = 23, name = "店铺公告"))
        items.add(SimpleEntity(id = 22, name = "公告申请"))
        items.add(SimpleEntity(id = 24, name = "开店申请"))
        items.add(SimpleEntity(id = 25, name = "重装申请"))
        items.add(SimpleEntity(id = 26, name = "移位申请"))
        items.add(SimpleEntity(id = 27, name = "撤柜申请"))

        items.add(SimpleEntity(id = 20, name = "报价申请"))
        items.add(SimpleEntity(id = 9, name = "请假申请"))
        items.add(SimpleEntity(id = 3, name = "报销申请"))
        items.add(SimpleEntity(id = 1, name = "通用申请"))
    }

    private fun initView() {
        val commonRv = findViewById<RecyclerView>(R.id.common_rv)
        commonRv.layoutManager = LinearLayoutManager(this)
        commonRv.adapter = shopTypeAdapter
        shopTypeAdapter.setNewInstance(items)
        shopTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = shopTypeAdapter.getItem(position)
            item?.let {
                val intent = Intent()
                // The whole SimpleEntity goes back, type included, though rows only show its name.
                // The caller reads it as a Parcelable "type" extra with result code
                // CHECK_APPLY_TYPE_RESULT_CODE.
                intent.putExtra("type", item as Parcelable)
                setResult(IntentConstant.CHECK_APPLY_TYPE_RESULT_CODE, intent)
                finish()
            }
        }
    }

}

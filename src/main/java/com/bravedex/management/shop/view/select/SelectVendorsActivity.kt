/*
 * Shows suppliers fetched once from VendorModel and returns either one tapped vendor or all the
 * checked ones. The single flag controls both how rows are drawn and which click handler
 * initItemOnClick installs. In single mode a tap returns that vendor under "bean" straight away.
 * In multi mode taps toggle isCheck and refresh checks until the complete button returns them
 * under "list". Both paths use CHECK_VENDORS_RESULT_CODE.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.mvp.model.VendorModel
import com.bravedex.management.shop.utils.getEmptyView
import java.io.Serializable

class SelectVendorsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var single = true // 是否单选
    /**
     * Snapshot of the checked vendors, rebuilt after each toggle. If nothing was tapped,
     * completing returns an empty list.
     */
    private var checks: List<VendorSimpleEntity> = ArrayList()

    override fun setLayID(): Int {
        return R.layout.activity_select_vendors
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.supplier))
        // The adapter is attached before the request is sent, so the rows appear as soon as the
        // callback fills it.
        findViewById<RecyclerView>(R.id.common_rv).run {
            layoutManager = LinearLayoutManager(this@SelectVendorsActivity)
            adapter = vendorAdapter
        }

        VendorModel().getVendorsSimple(1, "", 0, 1, -1, object : OnHttpEntitysListener<VendorSimpleEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorSimpleEntity>) {
                // setNewInstance replaces any rows with the fetched list instead of appending.
                vendorAdapter.setNewInstance(list)
                vendorAdapter.setEmptyView(getEmptyView(this@SelectVendorsActivity))
            }
        })
        initItemOnClick()
    }


    val vendorAdapter = object : BaseQuickAdapter<VendorSimpleEntity, BaseViewHolder>(R.layout.common_textview_check_layout) {
        override fun convert(helper: BaseViewHolder, item: VendorSimpleEntity) {
            helper.setText(R.id.tv_title, item.name)
            // The check box ignores touches, so a tap reaches the row click listener, which flips
            // the model's isCheck.
            helper.getView<CheckBox>(R.id.check_box).isClickable = false
            helper.getView<CheckBox>(R.id.check_box).isChecked = item.isCheck
            if (single) {
                helper.getView<CheckBox>(R.id.check_box).visibility = View.GONE
            } else {
                helper.getView<CheckBox>(R.id.check_box).visibility = View.VISIBLE
            }

        }
    }

    private fun initItemOnClick() {
        if (!single) {//多选
            setRightText(getString(R.string.complete))
            setRightTextClickListener {
                val intent = Intent()
                // filter returns a java.util.ArrayList, which is Serializable, so this cast holds
                // for both the initial value and later snapshots.
                intent.putExtra("list", checks as Serializable)
                setResult(IntentConstant.CHECK_VENDORS_RESULT_CODE, intent)
                finish()
            }
            vendorAdapter.setOnItemClickListener { adapter, view, position ->
                val item = vendorAdapter.getItem(position)
                item?.run {
                    isCheck = !isCheck
                    // Rebinds every row so the tapped row's check box shows its new state.
                    vendorAdapter.notifyDataSetChanged()
                    checks = vendorAdapter.data.filter { it.isCheck }
                    // The count comes from the fresh snapshot. For example, two checked vendors
                    // show "完成(2)".
                    setRightText("完成(${checks.size})")
                }
            }

        } else {
            vendorAdapter.setOnItemClickListener { adapter, view, position ->
                val item = vendorAdapter.getItem(position)
                val intent = Intent()
                // Returns the tapped vendor itself, so VendorSimpleEntity must implement
                // Serializable for this cast to succeed.
                intent.putExtra("bean", item as Serializable)
                setResult(IntentConstant.CHECK_VENDORS_RESULT_CODE, intent)
                finish()
            }
        }


    }
}

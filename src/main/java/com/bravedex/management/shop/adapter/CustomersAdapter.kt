/*
 * Lists clients with an avatar, a name and a status badge, and offers an optional multi-select
 * mode. While isShowCheck is on, tapping the row or its checkbox calls onCheck. onCheck flips the
 * client's isP_checke flag, rebinds every row and passes the whole data list to the registered
 * listener. The checks property collects the flagged clients.
 */
package com.bravedex.management.shop.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.listener.OnBaseDataChangeListener

class CustomersAdapter(data: MutableList<ClientEntity>?) :
    BaseQuickAdapter<ClientEntity, BaseViewHolder>(R.layout.child_department_member_layout, data) {

    /**
     * Assigning this property directly does not refresh the rows; the isShowCheck(Boolean)
     * function below also calls notifyDataSetChanged.
     */
    var isShowCheck = false

    private var mOnDataChangeListener: OnBaseDataChangeListener<ClientEntity>? = null

    /**
     * Builds a new list on every read, in data order, holding only clients whose isP_checke is
     * true.
     */
    val checks: List<ClientEntity>
        get() {
            val checks = ArrayList<ClientEntity>()
            for (client in data) {
                if (client.isP_checke) {
                    checks.add(client)
                }
            }
            return checks
        }

    override fun convert(helper: BaseViewHolder, item: ClientEntity) {
        val img = helper.getView<ImageView>(R.id.icon)
        ImageloadUtils.loadImageCircleCropTrans(context, img, item.extprops, 1)
        helper.setText(R.id.tv_name, item.name)
        val checkBox = helper.getView<CheckBox>(R.id.check_box)
        // Listeners are set or cleared on every bind because views are recycled, and a listener
        // left from select mode would still toggle items.
        if (isShowCheck) {
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = item.isP_checke
            helper.getView<View>(R.id.itemView)
                .setOnClickListener { onCheck(item) }
            helper.getView<View>(R.id.check_box)
                .setOnClickListener { onCheck(item) }
        } else {
            checkBox.visibility = View.GONE
            helper.getView<View>(R.id.itemView).setOnClickListener(null)
            checkBox.setOnClickListener(null)
        }
        val roundTextView = helper.getView<RoundTextView>(R.id.work_status)
        // A client status missing from CLIENT_STATUS hides the badge.
        val status = XConstant.CLIENT_STATUS[item.status]
        if (status != null) {
            roundTextView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    status.bgcolor
                )
            )
            roundTextView.text = status.text
            roundTextView.visibility = View.VISIBLE
        } else {
            roundTextView.visibility = View.GONE
        }
    }

    /**
     * The listener receives the full data list, not just the checked clients, so it has to filter
     * by isP_checke itself.
     */
    private fun onCheck(item: ClientEntity) {
        item.isP_checke = !item.isP_checke
        notifyDataSetChanged()
        if (mOnDataChangeListener != null) {
            mOnDataChangeListener!!.onDataChange(data)
        }
    }

    fun isShowCheck(isShow: Boolean) {
        isShowCheck = isShow
        notifyDataSetChanged()
    }

    fun setOnDataChangeListener(onDataChangeListener: OnBaseDataChangeListener<ClientEntity>) {
        mOnDataChangeListener = onDataChangeListener
    }
}

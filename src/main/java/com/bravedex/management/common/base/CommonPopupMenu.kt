/*
 * Shows a list of FunctionItem entries in a popup dropped down from an anchor view, and passes the
 * tapped entry to one registered listener. Call addMenu and setOnItemClickListener first, then
 * show. Each show inflates a new popup view and reuses the single MenuAdapter, loading it with a
 * copy of the current menu. popWindow is then replaced with the new window. A tap forwards the
 * item and then dismisses that window.
 */
package com.bravedex.management.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.R
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.widget.CustomPopWindow

/**
 * 描    述：自定义弹窗
 */
class CommonPopupMenu(private val mContext: Context) {

    private var popWindow: CustomPopWindow? = null
    private var menu: List<FunctionItem> = ArrayList()
    /**
     * One adapter is shared by every show call, and its data is replaced each time.
     */
    private val menuAdapter = MenuAdapter(R.layout.pop_menu_item_layout)
    private var listener: OnItemListener? = null

    interface OnItemListener {
        fun onClick(item: FunctionItem)
    }

    fun addMenu(menu: List<FunctionItem>) {
        // Only the reference is stored, so the change takes effect on the next show.
        this.menu = menu
    }

    fun show(view: View) {
        val popView = LayoutInflater.from(mContext).inflate(R.layout.common_pop_menu, null)

        val rvMenu = popView.findViewById<RecyclerView>(R.id.pop_menu)
        rvMenu.layoutManager = LinearLayoutManager(mContext)
        rvMenu.adapter = menuAdapter
        // toMutableList copies the list, so changes the adapter makes do not reach the caller's
        // list.
        menuAdapter.setNewInstance(menu.toMutableList())
        // The listener field is read at tap time, so a listener set after show still receives
        // taps.
        menuAdapter.setOnItemClickListener(OnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = menuAdapter.getItem(position)
            if (item != null) {
                listener?.onClick(item)
            }
            // Dismiss runs even when getItem returns null, so the popup always closes after a tap.
            popWindow?.dissmiss()
        })

        // The x offset is minus the width difference: a 300px popup on a 100px anchor shifts 200px
        // left, lining up the right edges. This relies on popView's measuredWidth, which stays 0
        // until the view has been measured.
        popWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(popView)
            .setAnimationStyle(R.style.anim_right_pop)
            .create()
            .showAsDropDown(
                view,
                -(popView.measuredWidth - view.measuredWidth),
                0
            )
    }

    fun setOnItemClickListener(listener: OnItemListener) {
        this.listener = listener
    }
}

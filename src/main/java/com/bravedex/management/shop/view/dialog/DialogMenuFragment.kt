/*
 * Shows a list of FunctionItem entries, each as an icon and a title, and hands the tapped entry to
 * a registered listener before closing. newInstance stores the list in the arguments bundle as a
 * Serializable, onCreate reads it back into items, and onViewCreated binds items to the adapter
 * and wires the clicks. The listener is a plain field set through setOnItemClickListener and is
 * not stored in the arguments, so it starts as null whenever the fragment is rebuilt from its
 * arguments.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.shop.R

import java.io.Serializable

class DialogMenuFragment : CommonDialog() {

    /**
     * Stays empty if the arguments hold no usable list, so the menu then shows no rows.
     */
    private var items: MutableList<FunctionItem> = mutableListOf()
    private val menuAdapter = object :
        BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.dialog_item_menu_layout) {

        override fun convert(helper: BaseViewHolder, item: FunctionItem) {
            helper.setImageResource(R.id.iv_icon, item.res)
                .setText(R.id.tv_title, item.title)
        }
    }
    private var listener: OnItemListener? = null

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked: it checks only that the value is a MutableList, not that its
        // elements are FunctionItem.
        arguments?.apply {
            (getSerializable(ITEMS) as? MutableList<FunctionItem>)?.apply { items = this }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dialog_menu,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_menu)
        recyclerView.adapter = menuAdapter
        // items must already be loaded by onCreate, because this is the only place the adapter
        // receives data.
        menuAdapter.setNewInstance(items)
        menuAdapter.setOnItemClickListener { _, _, i ->
            menuAdapter.getItem(i)?.apply {
                // The listener is called before dismiss, so it gets the item while the dialog is
                // still showing.
                listener?.onClick(this)
                dismiss()
            }
        }
        // Tapping item_layout only closes the menu and never notifies the listener.
        requireView().findViewById<RelativeLayout>(R.id.item_layout)
            .setOnClickListener {
                dismiss()
            }
    }

    fun setOnItemClickListener(listener: OnItemListener) {
        this.listener = listener
    }

    interface OnItemListener {
        fun onClick(item: FunctionItem)
    }

    companion object {

        private const val ITEMS = "items"

        fun newInstance(items: MutableList<FunctionItem>): DialogMenuFragment {
            val fragment = DialogMenuFragment()
            val bundle = Bundle()
            // The list passed in must be a Serializable implementation at runtime, such as the
            // ArrayList from mutableListOf, or this cast throws ClassCastException.
            bundle.putSerializable(ITEMS, items as Serializable)
            fragment.arguments = bundle
            return fragment
        }
    }

}

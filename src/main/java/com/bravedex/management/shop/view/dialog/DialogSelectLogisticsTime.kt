/*
 * A picker that goes level by level. Each level is a TimeListFragment listing the children of the
 * item picked above it, swapped into time_container. The fragment reports a pick through
 * selectItem, which trims picks to that level, appends the item, shows the path, and then either
 * opens the next level or finishes at the last level. Confirm finishes with whatever is picked so
 * far; an empty path closes without calling the listener.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.select.TimeListFragment

/**
 * Picks an entry level by level (province, city, district): each level is a TimeListFragment
 * listing the children of the entry picked on the level above. The path goes to the listener.
 */
class DialogSelectLogisticsTime : CommonDialog() {

    fun interface OnSelectListener {
        fun onSelect(items: List<INameEntity>)
    }

    /**
     * The number of levels before a pick ends the dialog by itself; with 2, a pick on level 1
     * finishes.
     */
    var levels = 3
    var listener: OnSelectListener? = null
    /**
     * One picked item per level, indexed by level.
     */
    private val picks = mutableListOf<INameEntity>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_select_logistics_time_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bg).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.determine).setOnClickListener { finishSelect() }
        showLevel(0, 0)
    }

    private fun showLevel(parent: Int, level: Int) {
        val fragment = TimeListFragment.newInstance(parent, level)
        // The fragment needs the dialog so it can call selectItem back.
        fragment.setDialog(this)
        childFragmentManager.beginTransaction().replace(R.id.time_container, fragment).commit()
    }

    fun selectItem(item: INameEntity, level: Int) {
        // Picking again on a level drops that level and every level below it: from [A, B, C], a
        // pick at level 1 leaves [A] and then adds the new item.
        while (picks.size > level) picks.removeAt(picks.size - 1)
        picks.add(item)
        requireView().findViewById<TextView>(R.id.tv_path).text = picks.joinToString(" ") { it.name ?: "" }
        // With levels 3, picks at levels 0 and 1 open levels 1 and 2; a pick at level 2 makes 3 <
        // 3 false and finishes.
        if (level + 1 < levels) showLevel(item.id, level + 1) else finishSelect()
    }

    private fun finishSelect() {
        // Passes a copy, so later changes to picks do not reach the listener.
        if (picks.isNotEmpty()) listener?.onSelect(picks.toList())
        dismiss()
    }
}

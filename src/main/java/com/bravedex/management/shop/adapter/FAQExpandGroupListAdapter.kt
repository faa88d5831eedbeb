/*
 * Feeds a two-level FAQ list to an ExpandableListView. Each FAQEntity passed to setData is a
 * group, and the entries in its childBeans are the rows under it. setData must run before the list
 * asks for anything, because the count and lookup methods dereference memberBeans and views are
 * inflated with the stored context. Group and child views are reused through holder objects kept
 * in each view's tag. Group rows turn a single arrow drawable to show whether they are open.
 */
package com.bravedex.management.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.FAQEntity

class FAQExpandGroupListAdapter : BaseExpandableListAdapter() {
    private var memberBeans: List<FAQEntity>? = null
    private var selectable = false
    private var mContext: Context? = null

    /**
     * Replaces the whole group list, stores the context used for inflation, and refreshes the
     * list.
     */
    fun setData(context: Context, memberBeans: List<FAQEntity>, selectable: Boolean) {
        this.memberBeans = memberBeans
        mContext = context
        this.selectable = selectable
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int {
        // Throws if setData has not run yet, because memberBeans starts as null.
        return memberBeans!!.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose childBeans is null throws here, so every group needs a list, even an empty
        // one.
        return memberBeans!![groupPosition].childBeans!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return memberBeans!![groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return memberBeans!![groupPosition].childBeans!![childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, viewGroup: ViewGroup): View? {
        var convertView = convertView
        val holder: GroupHolder
        // Inflates and caches the views only for a new row; a recycled row reuses the holder kept
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.faq_title_layout, null)
            holder = GroupHolder()
            holder.title = convertView.findViewById<View>(R.id.content) as TextView
            holder.icon = convertView.findViewById<View>(R.id.icon_go) as ImageView
            convertView.tag = holder
        } else {
            holder = convertView.tag as GroupHolder
        }
        // Both states use the same arrow image: 270 degrees when the group is open and 90 degrees
        // when it is closed.
        if (isExpanded) {
            holder.icon!!.setImageResource(R.drawable.arrow_right)
            holder.icon!!.rotation = 270F
        } else {
            holder.icon!!.setImageResource(R.drawable.arrow_right)
            holder.icon!!.rotation = 90F
        }
        val entity: FAQEntity
        entity = getGroup(groupPosition) as FAQEntity
        holder.title!!.text = entity.content
        return convertView
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
                              viewGroup: ViewGroup): View? {
        var convertView = convertView
        // Child entries are also FAQEntity objects, and their content fills the row.
        val entity = getChild(groupPosition, childPosition) as FAQEntity
        var holder: ChildrenHolder? = null
        // As with groups, the layout is inflated and its holder cached only when there is no
        // recycled view.
        if (convertView == null) {
            holder = ChildrenHolder()
            val inflater = LayoutInflater.from(mContext)
            convertView = inflater.inflate(R.layout.faq_content_layout, null)
            holder.content = convertView.findViewById(R.id.content) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ChildrenHolder
        }
        if (holder.content != null) {
            val content = entity.content
            holder.content!!.text = content
        }
        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Every child reports itself as selectable, so the list can deliver child clicks.
        return true
    }

    inner class GroupHolder {
        var title: TextView? = null
        var icon: ImageView? = null
    }

    inner class ChildrenHolder {
        var content: TextView? = null
    }
}

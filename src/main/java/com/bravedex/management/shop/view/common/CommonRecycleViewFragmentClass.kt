/*
 * Base for fragments made of a single vertical RecyclerView. The layout is fixed, and once the
 * view exists the list gets a linear layout manager and the adapter the subclass builds. The
 * subclass fills the list through that adapter.
 */
package com.bravedex.management.shop.view.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A fragment that is one vertical list; the subclass supplies the adapter and fills it.
 */
abstract class CommonRecycleViewFragment<V, P : BasePresenter<V>> : BaseFragment<V, P>() {

    /**
     * Called from onViewCreated after the RecyclerView is found, so it runs again whenever the
     * view is recreated.
     */
    abstract fun initAdapter(): BaseQuickAdapter<*, BaseViewHolder>

    override fun setLayID(): Int = R.layout.fragment_common_recycle_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain a RecyclerView with id common_rv, or the next line fails on
        // null.
        val rv = view.findViewById<RecyclerView>(R.id.common_rv)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = initAdapter()
    }
}

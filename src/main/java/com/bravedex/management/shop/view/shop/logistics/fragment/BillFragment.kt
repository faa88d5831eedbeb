package com.bravedex.management.shop.view.shop.logistics.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.LogisticsBillAdapter
import com.bravedex.management.shop.utils.getEmptyView

/**
 * One tab (paid or unpaid) of LogisticsBillListActivity. The bill list screen is static: nothing is
 * requested, so the list shows its empty view.
 */
class BillFragment : BaseFragment<Any, BasePresenter<Any>>() {

    private val billAdapter = LogisticsBillAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.common_rv
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.common_rv).adapter = billAdapter
        billAdapter.setEmptyView(getEmptyView())
    }
}

/*
 * Shows company announcements as a paged list with pull-to-refresh and load-more, fed by
 * CompanyPostPresenter. Pull-to-refresh sets offset to 0, and both gestures then pass the current
 * offset to the presenter. onShowMessages replaces the list when offset is 0 or appends otherwise,
 * then advances offset by one. Tapping a row opens the detail page with the announcement's id.
 */
package com.bravedex.management.shop.view.notification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.mvp.contract.CompanyPostContract
import com.bravedex.management.shop.mvp.presenter.CompanyPostPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class CompanyPostFragment : BaseFragment<CompanyPostContract.View ,CompanyPostPresenter>(), CompanyPostContract.View {
    override fun initPresenter(): CompanyPostPresenter {
        return CompanyPostPresenter()
    }
    /**
     * Counts pages delivered, not items. After the first load it is 1, so the next load-more
     * passes 1 to the presenter.
     */
    private var offset = 0
    private val messageAdapter = CompanyMessageAdapter(R.layout.rv_item_notification)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.fab_new).setOnClickListener {
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnRefreshListener {
            offset = 0
            getMessages()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnLoadMoreListener {
            getMessages()
        }
        requireView().findViewById<RecyclerView>(R.id.notification_rv).layoutManager = LinearLayoutManager(hostAct)
        requireView().findViewById<RecyclerView>(R.id.notification_rv).adapter = messageAdapter
        requireView().findViewById<RecyclerView>(R.id.notification_rv).isNestedScrollingEnabled = false
        // The detail route gets only the int id, whereas NotificationFragment opens the same path
        // with a serialized entity.
        messageAdapter.setOnItemClickListener { adapter, view, position->
            val entity = adapter.data[position] as? CompanyMessageEntity
            entity?.let { ARouter.getInstance().build("/App/CompanyMessageDetails").withInt("id", it.id).navigation() }
        }
        getMessages()
    }

    private fun getMessages() {
        presenter.getMessages(offset)
    }

    override fun setLayID(): Int = R.layout.fragment_notification_layout

    override fun onShowMessages(messages: List<CompanyMessageEntity>) {
        if(offset == 0) messageAdapter.setNewInstance(messages.toMutableList())
        else messageAdapter.addData(messages)
        // Set again after every delivery, so an empty first page shows the placeholder.
        messageAdapter.setEmptyView(this.getEmptyView(R.drawable.icon_default_notification, "暂无公告哦～"))
        // Advanced even when the page is empty.
        offset++
    }

}

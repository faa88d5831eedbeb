/*
 * Shows a project's log entries as a paged list that is refreshed by pull-to-refresh, load-more or
 * an event-bus message. getLogs sends the project's contract, owner and item offset to the
 * presenter, and the presenter answers through showLogs. The shared offset field counts pages:
 * showLogs replaces the list when it is 0 and appends otherwise, then advances it. Tapping an item
 * opens the detail route, and tapping its like count updates the row at once and then tells the
 * presenter.
 */
package com.bravedex.management.shop.view.decorate

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ProjectLogAdapter
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.DecorationLogContract
import com.bravedex.management.shop.mvp.presenter.DecorationLogPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DrawImageUtils
import kotlinx.android.synthetic.main.fragment_logs.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 装修日志
 */
class DecorationLogFragment : BaseFragment<DecorationLogContract.View, DecorationLogPresenter>(), DecorationLogContract.View {

    /**
     * Stores the project under the PROJECT key, which onCreate reads back into mProjectEntity.
     */
    companion object {
        @JvmStatic
        fun newInstance(project: ProjectEntity): DecorationLogFragment {
            val fragment = DecorationLogFragment()
            val bundle = Bundle()
            bundle.putSerializable(PROJECT, project)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mProjectEntity: ProjectEntity? = null

    /**
     * These are copied from the project's id and owner in onCreate and stay 0 when no project was
     * passed.
     */
    private var param_contract = 0
    private var param_owner = 0
    /**
     * Counts pages already loaded, not items, and getLogs multiplies it by PAGE_SIZE; after two
     * pages it is 2, so the next request asks from item 2 × PAGE_SIZE.
     */
    private var offset = 0

    override fun initPresenter(): DecorationLogPresenter {
        return DecorationLogPresenter()
    }


    private val logAdapter = ProjectLogAdapter(ArrayList())

    override fun setLayID(): Int {
        return R.layout.fragment_logs
    }


    /**
     * Returning true lets onReceiver get REFRESH_LOG messages.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast leaves the field null for a missing or wrong-typed value, and getLogs
            // then sends no request.
            mProjectEntity = it.getSerializable(PROJECT) as? ProjectEntity

            mProjectEntity?.run {
                param_contract = id
                param_owner = owner
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefresh()
        initRecycle()
    }

    private fun initRecycle() {
        recycler_view.let {
            it.layoutManager = LinearLayoutManager(hostAct)
            it.isNestedScrollingEnabled = false
            it.adapter = logAdapter
            logAdapter.setOnItemClickListener(
                    OnItemClickListener { adapter, _, position ->
                        val log = adapter.data[position] as ProjectLogEntity
                        // Passes the tapped log and the owner id to the detail screen.
                        ARouter
                                .getInstance()
                                .build("/App/dynamic_details")
                                .withSerializable("bean", log)
                                .withInt("owner", param_owner)
                                .navigation()
                    })


            logAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.txt_like_num -> {

                        // Marks the log as liked and swaps in the liked icon before any server
                        // reply, then disables the view so it can't be tapped again.
                        logAdapter.data[position].apply {
                            isLiker = 1
                            if (view is TextView) {
                                DrawImageUtils.setDrawLeft(hostAct, view, R.drawable.icon_rizhi_dianzan_s)
                                view.startAnimation(AnimationUtils.loadAnimation(hostAct, R.anim.log_like_anim))
                            }
                            view.isEnabled = false
                            view.isFocusable = false

                            // The like count is raised locally first; likeSuccess does nothing, so
                            // the shown count is not changed by the reply.
                            logAdapter.getItem(position)?.run {
                                likes++
                                logAdapter.notifyItemChanged(position)
                                presenter.likeLog(id.toString() + "")
                            }
                        }

                    }
                }

            }
        }

        // Runs after the adapter is attached, so the first page lands in this adapter.
        getLogs()
    }


    private fun initRefresh() {
        // Refresh resets offset so showLogs replaces the list, while load-more keeps it so the
        // next page is appended.
        refreshLayout.setOnRefreshListener { offset = 0;getLogs() }
        refreshLayout.setOnLoadMoreListener { getLogs() }
    }

    override fun showLogs(logs: List<ProjectLogEntity>) {
        finishRefresh()
        // Offset 0 means the first page, so that page replaces the data; later pages are appended.
        if (offset == 0) {
            logAdapter.setNewInstance(logs.toMutableList())
        } else {
            logAdapter.addData(logs)
        }

        // Set on every delivery, so an empty result shows the empty view.
        logAdapter.setEmptyView(getEmptyView())

        // Advances even when the page came back empty.
        offset++
    }

    override fun likeSuccess() {
    }

    /**
     * Ends both indicators because the caller doesn't track whether a refresh or a load-more
     * started the request.
     */
    private fun finishRefresh() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * 获取装修日志
     */
    fun getLogs() {
        // Without a project nothing is sent, so the list stays as it is.
        mProjectEntity?.let {
            val data: MutableMap<String, Any> = LinkedHashMap()
            data["contract"] = param_contract
            data["owner"] = param_owner
            data["offset"] = offset * Constants.PAGE_SIZE
            data["pop"] = 1
            presenter.getLogs(data)
        }

    }

    /**
     * Delivered on the main thread because it changes offset and starts a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            EventCode.REFRESH_LOG -> {
                offset = 0
                getLogs()
            }
        }
    }

}

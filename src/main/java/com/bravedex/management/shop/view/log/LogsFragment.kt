/*
 * Shows one paged, pull-to-refresh list of project logs, loaded through LogsPresenter. The page
 * index offset drives both the request and how showLogs merges the results: 0 replaces the list,
 * any other value appends, and each response moves offset on by one. Filter changes from the host
 * LogsActivity, pull-to-refresh and a REFRESH_LOG event all reset offset to 0 before loading;
 * load-more does not. Liking an item updates it on screen before the presenter call is made.
 */
package com.bravedex.management.shop.view.log

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ProjectLogAdapter
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.LogsContract
import com.bravedex.management.shop.mvp.presenter.LogsPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DrawImageUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val PROJECT = "Project"
private const val IS_MY = "isMy"

class LogsFragment : BaseFragment<LogsContract.View, LogsPresenter>(), LogsContract.View {

    override fun initPresenter(): LogsPresenter {
        return LogsPresenter()
    }


    override fun setLayID(): Int {
        return R.layout.fragment_logs
    }

    /**
     * Project and author filters. The author is sent only when isMy is true, because getLogs
     * zeroes it otherwise.
     */
    private var param_project: Int = 0
    private var param_account: Int = 0
    private var isMy: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param_project = it.getInt(PROJECT)
            isMy = it.getBoolean(IS_MY)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a LogsActivity host receives a listener. Under any other host, the filters stay as
        // the arguments set them.
        val hostAct = getHostAct()
        if (hostAct is LogsActivity) {
            hostAct.setOnSearchConditionListener(object : LogsActivity.onAcceptanceReportSearchConditionListener {
                override fun onChange(key: Int, user: Int) {
                    param_project = key
                    param_account = user
                    // A filter change always starts again from the first page, so showLogs
                    // replaces the list.
                    offset = 0
                    getLogs()
                }
            })
        }
        initRefresh()
        initRecycle()
    }

    private val logAdapter = ProjectLogAdapter(ArrayList())

    private fun initRecycle() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(getHostAct())
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = logAdapter

        logAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as ProjectLogEntity
            ARouter.getInstance().build("/App/dynamic_details").withSerializable("bean", entity).navigation()
        }
        logAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txt_like_num) {
                (logAdapter.data[position]).isLiker = 1
                if (view is TextView) {
                    // Swaps the like icon to its selected form and plays the like animation on the
                    // tapped count.
                    DrawImageUtils.setDrawLeft(getHostAct(), view, R.drawable.icon_rizhi_dianzan_s)
                    view.startAnimation(AnimationUtils.loadAnimation(getHostAct(), R.anim.log_like_anim))
                }
                // Disabling the view stops further taps on this item from raising likes again.
                view.isEnabled = false
                view.isFocusable = false
                logAdapter.getItem(position)?.let {
                    // The count is raised locally before the request is sent. likeSuccess is
                    // empty, so no server value replaces this count.
                    it.likes++
                    logAdapter.notifyItemChanged(position)
                    presenter.likeLog("" + it.id)
                }
            }
        }
        // First load, run only once the adapter is attached.
        getLogs()
    }

    /**
     * This is a page index, not an item count. For example, offset 2 with a PAGE_SIZE of 20
     * requests from item 40.
     */
    private var offset: Int = 0

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                offset = 0
                getLogs()
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getLogs()
        }
    }

    override fun showLogs(logs: MutableList<ProjectLogEntity>) {
        // Ends whichever refresh or load-more animation started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        if (offset == 0) {
            logAdapter.setNewInstance(logs)
        } else {
            logAdapter.addData(logs)
        }
        logAdapter.setEmptyView(getEmptyView())
        // Moves to the next page only after a response has arrived.
        offset++
    }

    fun getLogs() {
        // For isMy, the owner flag is 0 and the chosen author is sent. Otherwise the flag is 1 and
        // param_account is forced to 0, so the author filter never applies to that tab.
        val owner: Int =
                if (isMy) 0
                else {
                    param_account = 0
                    1
                }
        presenter.getLogs(param_project, param_account.toString(), owner, offset * Constants.PAGE_SIZE)
    }

    override fun likeSuccess() {
    }

    override fun isRegisterEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        // Event code REFRESH_LOG reloads this tab from the first page.
        if (msg.code == EventCode.REFRESH_LOG) {
            offset = 0
            getLogs()
        }
    }


    companion object {
        /**
         * The project id and isMy flag go into the arguments, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(project: Int, isMy: Boolean) =
                LogsFragment().apply {
                    arguments = Bundle().apply {
                        putInt(PROJECT, project)
                        putBoolean(IS_MY, isMy)
                    }
                }
    }
}

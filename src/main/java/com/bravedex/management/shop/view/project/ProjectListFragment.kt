/*
 * Shows a paged list of shop projects, optionally limited to those whose manager is the signed-in
 * user. Filter changes from the hosting ProjectListActivity, pull-to-refresh and an EventBus
 * refresh event all reset paging to the first page, while load-more asks for the next one.
 * getProjects builds the query map and passes it to the presenter, and showProjects later receives
 * the result. requested_offset links the two, telling the response whether to replace or append.
 */
package com.bravedex.management.shop.view.project

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ProjectListAdapter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ProjectListContract
import com.bravedex.management.shop.mvp.presenter.ProjectListPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.aop.Permission
import kotlinx.android.synthetic.main.fragment_project_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.LinkedHashMap

class ProjectListFragment : BaseFragment<ProjectListContract.View, ProjectListPresenter>(), ProjectListContract.View {
    override fun setLayID(): Int {
        return R.layout.fragment_project_list
    }

    companion object {
        private const val IS_MY = "isMy"

        /**
         * The flag travels in the arguments Bundle so it survives fragment recreation; onCreate
         * reads it back.
         */
        fun newInstance(isMy: Boolean): ProjectListFragment {
            val fragment = ProjectListFragment()
            val args = Bundle()
            args.putBoolean(IS_MY, isMy)
            fragment.arguments = args
            return fragment
        }
    }

    private var isMy = false
    private var param_key: String = ""
    private var param_status = 0            //状态
    private var param_zone = 0             //城市
    private var param_brand = 0           //公司
    /**
     * A page index, not an item count; getProjects multiplies it by Constants.PAGE_SIZE.
     */
    private var param_offset = 0            //偏移量，用于查看更多
    /**
     * param_offset only advances after a response arrives, so showProjects uses this value to know
     * which page it received.
     */
    private var requested_offset = 0        //最近一次请求的偏移量

    private var projectAdapter = ProjectListAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isMy = arguments?.getBoolean(IS_MY) ?: false
        }
    }

    override fun initPresenter(): ProjectListPresenter {
        return ProjectListPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter listener is only attached when the host is ProjectListActivity; under any
        // other host the filters keep their defaults.
        if (hostAct is ProjectListActivity) {
            (hostAct as ProjectListActivity).setOnSearchConditionListener(object : ProjectListActivity.OnSearchConditionListener {
                override fun onChange(key: String, status: Int, zone: Int, brand: Int) {
                    param_key = key
                    param_status = status
                    param_zone = zone
                    param_brand = brand
                    // New criteria restart paging so stale pages are not mixed with the new
                    // results.
                    param_offset = 0
                    getProjects()
                }
            })
        }
        initRefresh()
        initRecycle()
        initOnClick()
        getProjects()
    }

    /**
     * 跳转到经纬地图
     */
    @Permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    private fun navToMap() {
        ARouter.getInstance().build("/App/ProjectLocation").withSerializable("list", projectAdapter.data as Serializable).navigation()
    }

    private fun initRecycle() {
        recycler_view.layoutManager = LinearLayoutManager(hostAct)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.adapter = projectAdapter
    }

    private fun initRefresh() {
        refreshLayout.setOnRefreshListener {
            param_offset = 0
            getProjects()
        }
        // Load-more leaves param_offset as is, which already points at the page after the last one
        // shown.
        refreshLayout.setOnLoadMoreListener {
            getProjects()
        }
    }

    private fun getProjects() {
        var map = LinkedHashMap<String, Any>()
        map["name"] = param_key
        map["status"] = param_status
        // With a page size of 20, page 2 sends offset 40.
        map["offset"] = param_offset * Constants.PAGE_SIZE
        map["zone"] = param_zone
        map["brand"] = param_brand
        if (isMy) {
            // If no local user id exists, the method returns before any request, and
            // requested_offset stays unchanged.
            map["manager"] = UserUtils.getInstance().getUserInfoFromLocal()?.id ?: return
        }
        requested_offset = param_offset
        presenter.searchObject(map)
    }

    override fun showProjects(data: MutableList<ShopProjectEntity>) {
        refreshLayout.closeHeaderOrFooter()
        // Page 0 replaces the adapter contents (refresh or new filters); any later page is
        // appended.
        if (requested_offset == 0) {
            projectAdapter.setNewInstance(data)
        } else {
            projectAdapter.addData(data)
        }
        // After page 0 arrives, param_offset becomes 1, so the next load-more requests offset 1 *
        // PAGE_SIZE.
        param_offset = requested_offset + 1
        projectAdapter.setEmptyView(getEmptyView())
    }


    /**
     * 接收类似广播传过来的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.PROJECT_LIST_REFRESH_2 -> {
                // An external refresh event reloads from the first page, like pull-to-refresh.
                param_offset = 0
                getProjects()
            }
        }
    }

    private fun initOnClick() {
    }

    /**
     * 是否注册EventBus
     */
    override fun isRegisterEventBus(): Boolean {
        // Returning true registers the fragment with EventBus, which onReceiver needs in order to
        // get events.
        return true;
    }
}

package com.bravedex.management.shop.view.acceptance

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.InspectionProjectListAdapter
import com.bravedex.management.shop.entity.InspectionProjectEntity
import com.bravedex.management.shop.entity.filter.ProjectFilter
import com.bravedex.management.shop.mvp.model.AcceptanceReportModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_inspection_project_list.*

/**
 * 项目巡检
 */
class InspectionProjectListActivity :
    BaseActivity<Any, BasePresenter<Any>>() {
    // Last filter returned from the filter page, sent back to it so earlier choices reappear; null
    // until the first result arrives.
    private var filter: ProjectFilter? = null
    // Count of pages loaded so far; 0 means the next response replaces the list.
    private var offset = 0
    // Tags each request so its callback can tell whether a newer one has started since.
    private var requestId = 0
    // Query sent with every request; name, brand, zone and status entries stay between loads until
    // overwritten.
    private var params: MutableMap<String, Any> = mutableMapOf()
    private val mInspectionProjectAdapter = InspectionProjectListAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        initView()
        getProjects()
    }

    private fun initView() {
        setToolbarTitle("项目巡检")
        setRightText(getString(R.string.filter))
        // The filter page is opened for a result with BASE_CODE, but onActivityResult checks only
        // the result code.
        setRightTextClickListener {
            ARouter.getInstance().build("/App/ProjectListFilter")
                .withSerializable("filter",
                    filter ?: ProjectFilter()
                )
                .navigation(this, IntentConstant.BASE_CODE)
        }
        et_search.hint = "搜索项目名称"
        // Clearing the search and tapping search both store the current text as name and restart
        // from the first page.
        et_search.setOnClearListener {
            params["name"] = et_search.text.toString()
            offset = 0
            getProjects()
        }
        tv_search.setOnClickListener {
            params["name"] = et_search.text.toString()
            offset = 0
            getProjects()
        }
        rv_project.adapter = mInspectionProjectAdapter
        // Opens the report with the tapped item's project and name; if getItem returns null,
        // nothing happens.
        mInspectionProjectAdapter.setOnItemClickListener { _, _, position ->
            mInspectionProjectAdapter.getItem(position)?.let {
                ARouter.getInstance().build("/App/AcceptanceReport")
                    .withInt("type", PageConstant.PROJECT_REPORT)
                    .withSerializable("bean",
                        INameEntity(
                            it.project,
                            it.name
                        )
                    )
                    .navigation()
            }
        }
        // Refresh restarts at page 0, while load-more keeps offset and so asks for the page after
        // the last one loaded.
        refreshLayout.setOnRefreshListener {
            offset = 0
            getProjects()
        }.setOnLoadMoreListener { getProjects() }
    }

    private fun getProjects() {
        // Converts pages to an item offset: with a page size of 20, offset 2 sends 40.
        params["offset"] = offset * Constants.PAGE_SIZE
        val id = ++requestId
        AcceptanceReportModel().getProjectPatrolReportings(
            params,
            object : OnHttpEntitysListener<InspectionProjectEntity>() {
                override fun onSucceed(
                    tag: Any?,
                    list: List<InspectionProjectEntity>
                ) {
                    // A response superseded by a newer request is dropped.
                    if (id != requestId) return
                    // Closes whichever refresh or load-more indicator is showing.
                    refreshLayout.closeHeaderOrFooter()
                    if (offset == 0) {
                        mInspectionProjectAdapter.setNewInstance(list.toMutableList())
                    } else {
                        mInspectionProjectAdapter.addData(
                            list
                        )
                    }
                    // Only a current, successful response advances the page count, so a dropped
                    // stale response leaves offset unchanged.
                    offset++
                    mInspectionProjectAdapter.setEmptyView(getEmptyView())
                }
            })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        // A new filter is applied only when resultCode is CHECK_PROJECT_FILTER_RESULT_CODE and data
        // is present. If the extra is missing, an empty ProjectFilter is used instead.
        if (data != null && resultCode == IntentConstant.CHECK_PROJECT_FILTER_RESULT_CODE) {
            (data.getSerializableExtra("filter") as? ProjectFilter ?: ProjectFilter()).let {
                // Brand, zone and status replace their earlier values while the name search is
                // kept, then the list reloads from page 0.
                filter = it
                params["brand"] = it.brand
                params["zone"] = it.zone
                params["status"] = it.status
                offset = 0
                getProjects()
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_inspection_project_list
    }
}

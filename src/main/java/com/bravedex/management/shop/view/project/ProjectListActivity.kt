/*
 * Hosts two ProjectListFragment pages under a tab layout and broadcasts the current search
 * conditions to registered listeners. The conditions are the key typed in the search box plus
 * status, zone and brand from the filter screen. Any change calls onChange, which pushes all four
 * values to every listener added through setOnSearchConditionListener. The filter screen is opened
 * for a result with the last ProjectFilter and sends back an updated one, handled in
 * onActivityResult.
 */
package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.filter.ProjectFilter
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import kotlinx.android.synthetic.main.activity_project_list.*

@Route(path = "/App/ProjectList")
class ProjectListActivity : BaseActivity<Any, BasePresenter<Any?>>() {

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun setLayID(): Int = R.layout.activity_project_list
    // Stays null until the first filter result arrives; until then the filter button sends a fresh
    // ProjectFilter.
    private var filter: ProjectFilter? = null

    // Listeners are only ever added, never removed; a listener added twice is notified twice.
    private val mListeners: ArrayList<OnSearchConditionListener> = ArrayList()

    // Current search conditions: an empty key and 0 for the rest until the user types or a filter
    // result comes back.
    var param_key = ""
    var param_status = 0
    var param_zone = 0
    var param_brand = 0

    override fun todo() {
        setToolbarTitle("项目列表")

        initView()
        initViewPage()
        initSearch()
    }

    private fun initView() {
        setRightText(getString(R.string.filter))

        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The result is recognised in onActivityResult by its result code; the BASE_CODE
                // request code is not checked there.
                ARouter.getInstance()
                    .build("/App/ProjectListFilter")
                    .withSerializable("filter", filter ?: ProjectFilter())
                    .navigation(this@ProjectListActivity, IntentConstant.BASE_CODE)
            }
        })

        iv_project_overview.setOnClickListener {
            ARouter.getInstance().build("/App/ProjectOverview").navigation()
        }

    }

    private fun initSearch() {
        et_search.run {
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            addTextChangedListener(object : SimplifyTextWatcher() {
                // Every text change updates the key and notifies the listeners at once, with no
                // delay or batching.
                override fun afterTextChanged(editable: String) {
                    param_key = editable
                    onChange()
                }
            })
        }
    }

    private fun initViewPage() {
        val viewList: ArrayList<Fragment> = ArrayList()
        // The pages are the false and true variants, in the same order as the titles in
        // R.array.project_items.
        viewList.add(ProjectListFragment.newInstance(false))
        viewList.add(ProjectListFragment.newInstance(true))

        view_pager.setScroll(false)
        val list =
            resources.getStringArray(R.array.project_items)
        mTabLayout.setViewPager(view_pager, list, this, viewList)
    }


    interface OnSearchConditionListener {
        fun onChange(key: String, status: Int, zone: Int, brand: Int)
    }


    /**
     * 搜索条件状态变化
     */
    fun onChange() {
        // Sends the current values to the listeners in the order they were registered.
        for (mListener in mListeners) {
            mListener.onChange(param_key, param_status, param_zone, param_brand)
        }
    }


    fun setOnSearchConditionListener(listener: OnSearchConditionListener) {
        mListeners.add(listener)
    }


    // Acts only when data is present and the result code is CHECK_PROJECT_FILTER_RESULT_CODE.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null) {
            if (resultCode == IntentConstant.CHECK_PROJECT_FILTER_RESULT_CODE) {
                // A missing or wrong-type extra falls back to a new ProjectFilter, so brand, zone
                // and status take that object's defaults; param_key is left unchanged.
                val mfilter = data.getSerializableExtra("filter") as? ProjectFilter ?: ProjectFilter()
                filter = mfilter

                filter?.run {
                    param_brand = brand
                    param_zone = zone
                    param_status = status

                    onChange()
                }
            }
        }
    }
}

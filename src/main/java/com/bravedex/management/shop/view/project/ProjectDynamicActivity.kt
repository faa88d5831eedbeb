package com.bravedex.management.shop.view.project

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.TaskNotification_RvAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CustomLinearLayoutManager
import com.norbemex.baselibrary.constants.Constants
import kotlinx.android.synthetic.main.activity_project_dynamic.*

@Route(path = "/App/ProjectDynamic")
class ProjectDynamicActivity : BaseActivity<Any, BasePresenter<Any?>>() {

    // Contract id filled from the launch intent; 0 makes getNotifications return without any
    // request.
    @JvmField
    var contract: Int = 0

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    private var notificationAdapter = TaskNotification_RvAdapter(ArrayList())


    override fun setLayID(): Int = R.layout.activity_project_dynamic

    override fun todo() {
        setToolbarTitle("项目动态")
        getNotifications()

        rv_notification.run {
            layoutManager = CustomLinearLayoutManager(this@ProjectDynamicActivity)
            isNestedScrollingEnabled = false
            adapter = notificationAdapter
        }

        refreshlayout.run {
            setOnRefreshListener {
                offset = 0
                getNotifications()
            }

            setOnLoadMoreListener {
                getNotifications()
            }
        }

    }

    // Counts pages already loaded, not items. The request start is offset * Constants.PAGE_SIZE,
    // so after two pages the next request begins at 2 * PAGE_SIZE.
    private var offset = 0
    private fun getNotifications() {
        contract.let {
            if (it == 0) return

            NotificationModel().getProjectDynamics(
                it,
                offset * Constants.PAGE_SIZE,
                object : OnHttpEntitysListener<NotificationEntity>() {
                    override fun onSucceed(tag: Any?, bean: MutableList<NotificationEntity>) {
                        showNotification(bean)
                    }
                })
        }
    }

    // When offset is 0 (first load or refresh) the data is replaced, and otherwise appended.
    // offset is raised only after this, so the next load-more asks for the following page. The
    // empty view is set on every response and the refresh header or footer is closed.
    fun showNotification(bean: MutableList<NotificationEntity>) {
        if (offset == 0) {
            notificationAdapter.setNewInstance(bean)
        } else {
            notificationAdapter.addData(bean)
        }
        offset++
        notificationAdapter.setEmptyView(getEmptyView(this))
        refreshlayout.closeHeaderOrFooter()
    }

}

/*
 * Lists notifications in pages loaded through NotificationModel and opens a detail page when a row
 * is tapped. offset counts pages already shown, and each request starts at offset ×
 * Constants.PAGE_SIZE. Pull-to-refresh, the NOTIFICATION_REFRESH event and becoming visible again
 * after the first load all reset offset to 0 and reload. showNotification then either replaces the
 * list or appends only new entries, and advances offset. The tap handler routes by type and, for
 * type 16, by formType, passing the entity to the target page.
 */
package com.bravedex.management.shop.view.notification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.NotificationAdapter
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.apply.details.RoutineAppDetailsActivity
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationFragment : BaseFragment<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int = R.layout.fragment_notification_layout
    private lateinit var mContentView: View
    /**
     * Page counter, not item count. If PAGE_SIZE were 10, the third request (offset 2) would start
     * at item 20.
     */
    private var offset = 0
    private var mNotificationAdapter: NotificationAdapter? = null
    /**
     * Stays false until the first page arrives. Until then onSupportVisible does not reload, which
     * avoids a second load alongside the one started in onViewCreated.
     */
    private var isInit = false
    /**
     * Returning true opts into EventBus registration, which onReceiver needs in order to receive
     * events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    private fun initView() {
        val rv = requireView().findViewById<RecyclerView>(R.id.notification_rv)
        rv.setBackgroundColor(ContextCompat.getColor(App.getInstance() as Context, R.color.view_bg))
        initAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContentView = view
        // The adapter must exist before the first load: showNotification reaches it through ?. and
        // would silently drop a page that arrives while it is null.
        initView()
        initRefreshLayout()
        getNotifications()
    }

    /**
     * Reads offset when called and leaves advancing it to showNotification, so the counter moves
     * only once a page arrives.
     */
    private fun getNotifications() {
        // showNotification runs only for a successful result; onComplete closes the indicator
        // after a failure too.
        NotificationModel().getNotifications(1,
            (offset * Constants.PAGE_SIZE),
            object : OnHttpEntitysListener<NotificationEntity>() {
                override fun onSucceed(tag: Any?, entities: List<NotificationEntity>) {
                    showNotification(entities)
                }

                override fun onComplete(tag: Any?) {
                    super.onComplete(tag)
                    // view?. covers a response that arrives after the fragment's view is gone. The
                    // call closes whichever of header or footer is open.
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout)?.closeHeaderOrFooter()
                }
            })
    }

    /**
     * Reloads at the current offset without resetting it, unlike the pull-to-refresh listener
     * below.
     */
    override fun onRefresh() {
        super.onRefresh()
        getNotifications()
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnRefreshListener {
            // Back to 0 so that showNotification replaces the list instead of appending to it.
            offset = 0
            getNotifications()
        }
        // Keeps offset, so this requests the page after the last one shown.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnLoadMoreListener {
            getNotifications()
        }
    }

    private fun initAdapter() {
        mNotificationAdapter = NotificationAdapter(ArrayList(), false)
        val rv = requireView().findViewById<RecyclerView>(R.id.notification_rv)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = mNotificationAdapter
        rv.isNestedScrollingEnabled = false
        mNotificationAdapter?.run{
            // The placeholder shows whenever the adapter's data is empty, including after a
            // refresh that returns nothing.
            setEmptyView(this@NotificationFragment.getEmptyView(text = "暂无通知哦～"))
            setOnItemClickListener { adapter, view, position ->
                val notificationEntity = adapter.data[position] as NotificationEntity
                // Only rows with status 1 open anything; a tap on any other status is ignored.
                if (notificationEntity.status != 1) return@setOnItemClickListener
                val type = notificationEntity.type
                // Any type not listed here falls through without navigating.
                when (type) {
                    // Types 1, 13, 15 and 4 to 8 (next branch) open the same task page with the
                    // entity under "bean".
                    1, 13, 15 -> {
                        ARouter.getInstance().build("/App/NotificationTaskOperation")
                            .withSerializable("bean", notificationEntity).navigation()
                    }
                    4, 5, 6, 7, 8 -> {
                        ARouter.getInstance().build("/App/NotificationTaskOperation")
                            .withSerializable("bean", notificationEntity).navigation()
                    }
                    // Types 31 to 33 all open the quote detail page in approval-notification mode.
                    31 -> {
                        ARouter.getInstance().build("/App/QuoteApplyDetails")
                            .withSerializable("Notification", notificationEntity)
                            .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                            .navigation()
                    }
                    32, 33 -> {
                        ARouter.getInstance().build("/App/QuoteApplyDetails")
                            .withSerializable("Notification", notificationEntity)
                            .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                            .navigation()
                    }
                    44 -> {
                        ARouter.getInstance().build("/App/ConstructionOrderDetails")
                            .withSerializable("Notification", notificationEntity as Serializable)
                            .navigation()
                    }
                    34 -> {
                        ARouter.getInstance().build("/App/ProjectCompletedApplyDetail")
                            .withSerializable("Notification", notificationEntity).navigation()
                    }
                    // Approval notifications open a detail page chosen by form type
                    16 -> when (notificationEntity.formType) {
                        1 -> {
                            ARouter.getInstance().build("/App/ApplyCommonDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        3 -> {
                            ARouter.getInstance().build("/App/ApplyExpenseDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        20 -> {
                            ARouter.getInstance().build("/App/QuoteApplyDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        21, 23 -> {
                            ARouter.getInstance().build("/App/ArticleDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        22 -> {
                            ARouter.getInstance().build("/App/CompanyMessageDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        24, 25, 26 -> {
                            ARouter.getInstance().build("/App/openShopApplyDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        27 -> {
                            // Form type 27 also passes the notification source to the close-shop
                            // page.
                            ARouter.getInstance().build("/App/ApplyCloseShopDetails")
                                .withInt("source", PageConstant.APPLY_SOURCE_NOTIFICATION)
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        28 -> {
                            ARouter.getInstance().build("/App/ApplyRepairsDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        29, 30 -> {
                            ARouter.getInstance().build("/App/ApplyPaymentDetails")
                                .withSerializable("Notification", notificationEntity)
                                .withInt("PageType", PageConstant.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                        else -> {
                            // Any other form type opens the routine detail page, which takes the
                            // entity under "bean" and the mode under "type" instead.
                            ARouter.getInstance().build("/App/RoutineAppDetails")
                                .withSerializable("bean", notificationEntity)
                                .withInt("type", RoutineAppDetailsActivity.APPROVAL_NOTIFICATION)
                                .navigation()
                        }
                    }
                }
            }
        }
    }

    /**
     * After the first load, each return to visibility reloads from page 0 and replaces the list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isInit) {
            offset = 0
            getNotifications()
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * Replaces the list for page 0. For later pages it appends only entries not already in the
     * adapter, relying on NotificationEntity equality. For example, a page of three where one
     * entry is already shown adds two.
     */
    fun showNotification(entities: List<NotificationEntity>) {
        if (offset == 0) {
            mNotificationAdapter?.setNewInstance(entities.toMutableList())
        } else {
            for (entity in entities) {
                // If the adapter is null, the comparison is null != false, which is true, so every
                // entry is skipped.
                if (mNotificationAdapter?.data?.contains(entity) != false) continue
                mNotificationAdapter?.addData(entity)
            }
        }
        // Advanced even when every entry was a duplicate, so the next load-more moves on to the
        // following page.
        offset++
        isInit = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // Event code that requests a reload from the first page
        if (msg.code == EventCode.NOTIFICATION_REFRESH) {
            // Sets offset to 0 so the incoming page replaces the current list instead of being
            // appended.
            offset = 0
            getNotifications()
        }
    }
}

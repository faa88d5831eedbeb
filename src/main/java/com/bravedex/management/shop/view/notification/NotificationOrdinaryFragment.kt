/*
 * Shows a paged list of notifications fetched from NotificationModel in a RecyclerView with
 * pull-to-refresh and load-more. The shared counter offset tracks how many pages have arrived: a
 * refresh, a read confirmation or a NOTIFICATION_REFRESH event resets it to 0 before fetching. The
 * success callback's showNotification then either replaces or appends the adapter's data. Tapping
 * an item marks it read locally, tells the server, and on success reloads from the first page.
 */
package com.bravedex.management.shop.view.notification

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.NotificationAdapter
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_notification_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationOrdinaryFragment : BaseFragment<Any,BasePresenter<Any>>() {


    private var mNotificationAdapter:NotificationAdapter?=null
    /**
     * Counts pages received, not items; getNotifications turns it into an item offset by
     * multiplying by Constants.PAGE_SIZE.
     */
    internal var offset=0

    override fun setLayID(): Int {
      return  R.layout.fragment_notification_layout
    }
    override fun isRegisterEventBus()=true//需要订阅广播请重写该方法
    /**
     * The adapter must exist before getNotifications runs, because showNotification dereferences
     * it with !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRefreshView()
        getNotifications()
    }

    private fun initView() {
        notification_rv.setBackgroundColor(ContextCompat.getColor(hostAct, R.color.view_bg))
        initAdapter()
    }

    /**
     * Sends offset as it stands when called, so callers that want the first page set offset to 0
     * first.
     */
    private fun getNotifications(){
        // type 2, 20 items per page
        NotificationModel().getNotifications(2,offset * Constants.PAGE_SIZE, object : OnHttpEntitysListener<NotificationEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<NotificationEntity>) {
                showNotification(list)
            }

            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                // Ends whichever of refresh or load-more is running, after a failure too.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout)?.closeHeaderOrFooter()
            }
        })
    }



    private fun initRefreshView() {
        refreshlayout.setOnRefreshListener {
            offset = 0
            getNotifications()
        }

        // Leaves offset unchanged, so this requests the page after the last one received; for
        // example, after one page it sends 1 * PAGE_SIZE.
        refreshlayout.setOnLoadMoreListener {
            getNotifications()
        }
    }

    private fun initAdapter(){
        mNotificationAdapter=NotificationAdapter(mutableListOf(),true)
        notification_rv.layoutManager=LinearLayoutManager(notification_rv.context)
        notification_rv.adapter=mNotificationAdapter
        notification_rv.isNestedScrollingEnabled=false

        mNotificationAdapter?.setEmptyView(getEmptyView(msg = "暂无通知哦～"))

        // Setting status to 2 and redrawing updates the row at once, before the server confirms
        // the read.
        mNotificationAdapter?.setOnItemClickListener { adapter, _, position ->
            //点击阅读系统消息
            val item = adapter.data[position] as NotificationEntity?
            if (item != null) {
                item.status = 2
                mNotificationAdapter?.notifyDataSetChanged()
                readEventFlow(item.id)
            }

        }
    }

    /**
     * A successful read reloads the whole list from the first page, replacing the locally edited
     * items with server data.
     */
    private fun readEventFlow(id:Int){
        NotificationModel().readEventFlow(id,object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                offset = 0
                getNotifications()
            }
        })
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * With offset 0 the list is cleared first, so a refresh replaces the data instead of appending
     * to it.
     */
    fun showNotification(list:List<NotificationEntity>){
        if (offset==0){
            mNotificationAdapter!!.setNewInstance(mutableListOf())
        }
        // Incremented on every successful response, including an empty list, so a further
        // load-more asks for the next page regardless.
        offset++
        mNotificationAdapter!!.addData(list)
    }

    /**
     * Runs on the main thread because it triggers a fetch whose results update the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg:EventMessage<Any>){
        when(msg.code){
            EventCode.NOTIFICATION_REFRESH->{
                offset=0
                getNotifications()
            }
        }

    }
}

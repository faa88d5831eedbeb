package com.bravedex.management.shop.view.main

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.common.widget.NoScrollViewPager
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.NotificationModel
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.view.notification.CompanyPostFragment
import com.bravedex.management.shop.view.notification.NotificationFragment
import com.bravedex.management.shop.view.notification.NotificationOrdinaryFragment

class NotificationHomeFragment  : BaseFragment<Any, BasePresenter<Any>?>() {



    private var isInit = false
    private var mNotificationModel : NotificationModel? = null
    private var mContentView: View? = null
    override fun setLayID(): Int {

        return R.layout.fragment_notification_home
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        updateNotificationNumber()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mContentView = view;
        // This id comes from the xmcamera module's R, not this module's R.
        val toolBarBack: View = view.findViewById(management.bravedex.com.xmcamera.R.id.toolbar_back)
        toolBarBack.setVisibility(View.GONE)
        val toolbartitle: TextView = view.findViewById(R.id.toolbar_title)
        toolbartitle.text ="通知"
        val items  = resources.getStringArray(R.array.notifaication_items)
        val list = ArrayList<Fragment>()
        list.add(NotificationFragment())
        list.add(NotificationOrdinaryFragment())
        list.add(CompanyPostFragment())
        // The titles from notifaication_items pair with these three fragments by position, so the
        // array must list them in this same order.
        getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout).setViewPager(getView()!!.findViewById<NoScrollViewPager>(R.id.view_pager), items, hostAct,list)


    }


    private fun showMsg(result :Int){
        getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout)?.showDot(0)
        var msgView = getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout)
            ?.getMsgView(0)

        msgView?.setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
        // A count of zero hides the badge on tab 0 rather than showing "0".
        if (result == 0) {
            getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout)?.hideMsg(0)
        } else {
            getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout)?.showMsg(0, result)
        }

       var width : Int? = getView()!!.
        findViewById<MySlidingTabLayout>(R.id.mTabLayout)?.getTitleView(0)?.
        width


        // The badge sits at half the first tab title's width. For example, a 120 px title gives 60
        // px, which is converted to dp and then 12 is added. Nothing is set when the title view is
        // null.
        val msgMargin = width?.let { width.toInt() / 2f }
        msgMargin?.let {

            if (msgMargin != null) {
                getView()!!.findViewById<MySlidingTabLayout>(R.id.mTabLayout)
                    ?.setMsgMargin(0, UiUtils.px2dip(msgMargin) + 12f, 0f)
            }
        }

    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Refresh only once the view exists and isInit is true. The first load goes through
        // onLazyInitView.
        if (mContentView!=null&& isInit == true ) {

            updateNotificationNumber()
        }

    }


    override fun onResume() {
        super.onResume()
        if (isInit) updateNotificationNumber()
    }


    private fun updateNotificationNumber() {
    }



}

/*
 * Lists waybills in a vertical RecyclerView through WaybillAdapter. Tapping a row opens the mail
 * order details route with that row's id, and MailOrderDetailsActivity's injector reads this id
 * back out.
 */
package com.bravedex.management.shop.view.shop.logistics

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WaybillAdapter

class MailRecordActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Created with the activity and kept in a field, so the click listener can read rows from the
     * same adapter the list shows.
     */
    private val waybillAdapter = WaybillAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("门店寄件")
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_mail).apply {
            layoutManager = LinearLayoutManager(this@MailRecordActivity)
            adapter = waybillAdapter
        }
        waybillAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getItem can return null for a position it has no row for, and then no navigation
                // happens.
                waybillAdapter.getItem(position)?.also {
                    ARouter.getInstance().build("/App/MailOrderDetails")
                        .withInt("id",it.id).navigation()
                }
            }
        })
    }

    override fun setLayID(): Int {
        return R.layout.activity_mail_record
    }
}

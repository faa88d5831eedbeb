package com.bravedex.management.shop.view.channel

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorEntity
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SaleAgentMembersActivity : BaseActivity<Any, BasePresenter<Any>>() {
    companion object {
        fun navTo(activity: Activity, saleAgentId: VendorEntity) {
            val intent = Intent(activity, SaleAgentMembersActivity::class.java)
            intent.putExtra("bean", saleAgentId)
            activity.startActivity(intent)
        }
    }

    private var saleAgent: VendorEntity? = null
    private val memberAdapter =
        SaleAgentMembersActivityMemberAdapter(R.layout.item_sale_agent_member_layout)

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter();
    }

    override fun setLayID(): Int {
        return R.layout.activity_sale_agent_members
    }

    override fun todo() {
        setToolbarTitle("成员列表")
        // Runs before initView and initOnClick, which both read saleAgent.
        saleAgent = intent.getSerializableExtra("bean") as VendorEntity
        initView()
        initOnClick()
    }

    private fun initView() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.common_rv)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = memberAdapter
        // The adapter receives the agent's members list as its data.
        if (saleAgent != null) memberAdapter.setNewInstance(saleAgent!!.members)
    }

    private fun initOnClick() {
        val mFabNew = findViewById<ImageView>(R.id.fab_new)
        mFabNew.setOnClickListener {
            val mSale = saleAgent ?: return@setOnClickListener;
            // Sends the vendor field under "id", the key AddSaleAgentMemberActivity's injector
            // reads into saleAgentId.
            ARouter.getInstance().build("/App/AddSaleAgentMember")
                .withInt("id", mSale.vendor)
                .navigation()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>){
        when(msg.code){

        }
    }
}

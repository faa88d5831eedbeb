package com.bravedex.management.shop.view.shop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.PatrolReportAdapter
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.DisplayInspectionContract
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.mvp.presenter.DisplayInspectionPresenter
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_display_inspection.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DisplayInspectionActivity : BaseActivity<DisplayInspectionContract.View, DisplayInspectionPresenter>(),
    DisplayInspectionContract.View {

    /**
     * Starts empty; onShowPatrolReports either replaces its list for a first page or appends to
     * it.
     */
    private val mPatrolReportAdapter = PatrolReportAdapter(ArrayList())

    @JvmField
    var shopEntity: ShopEntity? = null

    @JvmField
    var shopId: Int = 0

    override fun initPresenter() = DisplayInspectionPresenter()

    override fun isRegisterEventBus() = true

    override fun todo() {
        setToolbarTitle("陈列巡检")
        initView()
        // Must run before getPatrolReports, which sends shopId; an entity's id takes precedence
        // over any "ShopId" extra.
        shopEntity?.let { shopId = it.id }
        getPatrolReports()
        if (shopEntity == null) {
            getShop()
        }
    }

    private fun getShop() {
        // With no entity and no id there is nothing to fetch, so the button keeps whatever
        // visibility the layout gives it.
        if (shopId == 0) {
            return
        }
        ShopModel().getShop(shopId, object : OnHttpEntityListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, bean: ShopEntity) {
                shopEntity = bean
                refreshView()
            }
        })
    }

    private fun refreshView() {
        shopEntity?.let {
            // Proxy shops get no button for creating a new inspection.
            if (AgencyHelper.isProxyShop(it)) {
                fab_new.visibility = View.GONE
            } else {
                fab_new.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        comment_rv.layoutManager = LinearLayoutManager(this)
        comment_rv.adapter = mPatrolReportAdapter
        comment_rv.isNestedScrollingEnabled = false
        mPatrolReportAdapter.setOnItemClickListener { _, _, position ->
            val entity = mPatrolReportAdapter.getItem(position)
            if (entity != null) {
                ARouter.getInstance()
                    .build("/App/DisplayInspectionDetails")
                    .withSerializable("Entity", entity)
                    .navigation()
            }
        }
        // Load-more leaves offset as it is, so it asks for the page after the last non-empty one.
        refreshLayout.setOnLoadMoreListener {
            getPatrolReports()
        }
        refreshLayout.setOnRefreshListener {
            offset = 0
            getPatrolReports()
        }
        refreshView()
        fab_new.setOnClickListener {
            if (shopEntity != null) {
                ARouter.getInstance()
                    .build("/App/NewDisplayInspection")
                    .withSerializable("Shop", shopEntity)
                    .navigation()
            }
        }
    }

    var offset = 0

    private fun getPatrolReports() {
        val parameter = LinkedHashMap<String, Any>()
        parameter["shop"] = shopId
        parameter["type"] = 2
        // offset counts pages, not rows: after two non-empty pages it is 2, and the request skips
        // 2 * PAGE_SIZE reports.
        parameter["offset"] = offset * Constants.PAGE_SIZE
        presenter.getPatrolReports(parameter)
    }

    override fun onShowPatrolReports(reports: List<PatrolReportEntity>) {
        refreshLayout.closeHeaderOrFooter()
        // An offset of 0 marks a first page, so the old rows are dropped rather than kept.
        if (offset == 0) {
            mPatrolReportAdapter.setNewInstance(reports.toMutableList())
        } else {
            mPatrolReportAdapter.addData(reports)
        }
        mPatrolReportAdapter.setEmptyView(getEmptyView(this))
        // An empty page leaves offset unchanged, so the next load-more sends the same request
        // again.
        if (reports.isNotEmpty()) {
            offset++
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_DISPLAY_INSPECTIONS -> {
                // reload the reports from the first page
                offset = 0
                getPatrolReports()
            }
        }
    }

    override fun setLayID() = R.layout.activity_display_inspection
}

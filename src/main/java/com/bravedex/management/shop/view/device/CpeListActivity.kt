/*
 * Lists CPE devices page by page, filtered by status, with pull-to-refresh, load-more and a
 * floating menu for the flow-pool and register screens. getRouters is the only loader. Refresh,
 * the status filter and the event handler each reset param_offset to 0 before calling it, while
 * load-more keeps the offset. param_offset counts loaded pages. The success callback replaces the
 * list when that count is 0, appends otherwise, and then moves the count on by one. Tapping a row
 * opens one of two detail screens, chosen by the device's status.
 */
package com.bravedex.management.shop.view.device

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CpeEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.cpe.CpeDetailsActivity
import com.bravedex.management.shop.view.dialog.DialogMenuFragment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DrawImageUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CpeListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * param_status 0 matches the filter's first entry, so the first load is unfiltered.
     * param_offset counts pages, not items; for example, after two successful loads it is 2, and
     * the next request sends offset 2 × PAGE_SIZE.
     */
    private var param_status: Int = 0
    private var param_offset: Int = 0

    /**
     * Reuses the camera row layout. The avatar is the same CPE icon for every row.
     */
    private val cpeAdapter = object : BaseQuickAdapter<CpeEntity, BaseViewHolder>(R.layout.item_camera_layout) {

        override fun convert(helper: BaseViewHolder, item: CpeEntity) {
            helper.setImageResource(
                R.id.iv_avatar,
                R.drawable.icon_device_cpe_avatar
            )

            helper.setText(R.id.tv_name, item.name)

            val mRTextView = helper.getView<RoundTextView>(R.id.rtv_status)
            // The status chip is looked up by status code. Codes with no entry in CPE_STATUS hide
            // the chip, and both branches set visibility because rows are recycled.
            val status = XConstant.CPE_STATUS.get(item.status)
            if (null != status) {
                mRTextView.visibility = View.VISIBLE
                // The border and the text share status.bgcolor, so the chip is drawn as an
                // outline.
                mRTextView.setBorderColor(
                    ContextCompat.getColor(
                        context,
                        status.bgcolor
                    )
                )
                mRTextView.setText(status.text)
                mRTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        status.bgcolor
                    )
                )
            } else {
                mRTextView.visibility = View.GONE
            }
        }
    }

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("CPE列表")

        initView()
        getRouters()
    }

    private fun initView() {
        val toolbar_right_tv = findViewById<TextView>(R.id.toolbar_right_tv)
        toolbar_right_tv.text = getString(R.string.all)
        toolbar_right_tv.visibility = View.VISIBLE
        DrawImageUtils.setDrawRight(this, toolbar_right_tv, R.drawable.arrow_bottom, UiUtils.dip2px(5f))
        toolbar_right_tv.setOnClickListener {
            showFilterDialog()
        }

        // Refresh restarts at page 0, while load-more keeps the current offset and so asks for the
        // next page.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            param_offset = 0
            getRouters()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            getRouters()
        }

        val rv = findViewById<RecyclerView>(R.id.rv_cpe)
        rv.adapter = cpeAdapter
        cpeAdapter.setOnItemClickListener { _, _, position ->
            val cameraEntity = cpeAdapter.getItem(position)
            cameraEntity?.run {
                // Status 4 opens CpeDetailsActivity with the serial under "device_cpe". Every
                // other status goes to the unbound-details route with the serial as "RouterId".
                if (status == 4) {
                    val intent = Intent(this@CpeListActivity, CpeDetailsActivity::class.java)
                    intent.putExtra("device_cpe", seq)
                    startActivity(intent)
                } else {
                    ARouter.getInstance()
                        .build("/App/CpeUnboundDetails")
                        .withString("RouterId", seq)
                        .navigation()
                }
            }
        }

        val array = ArrayList<FunctionItem>()
        // The flow-pool entry is added only with that authority; register is always offered. The
        // list is built once, and types FUNCTION_CARD_POOL_STATIS and 118 select the action below.
        if (AppAuthorityUtils.canFlowPoolAuthority()) {
            array.add(FunctionItem(R.drawable.icon_cpe_flow_pool, "流量池", MenuConstants.FUNCTION_CARD_POOL_STATIS))
        }
        array.add(FunctionItem(R.drawable.icon_cpe_register, "注册", 118))
        // The item list is built once in initView, but each tap makes a new menu dialog from it.
        findViewById<AppCompatImageView>(R.id.fab_more).setOnClickListener {
            val dialog = DialogMenuFragment.newInstance(array)
            dialog.show(supportFragmentManager, "menu")
            dialog?.setOnItemClickListener(object : DialogMenuFragment.OnItemListener {
                override fun onClick(item: FunctionItem) {
                    when (item.type) {
                        MenuConstants.FUNCTION_CARD_POOL_STATIS -> ARouter.getInstance().build("/App/FlowPool").navigation()
                        118 -> ARouter.getInstance()
                            .build("/App/DeviceSeqOperate")
                            .withInt("PageType", 2)
                            .navigation()
                    }
                    // The menu closes after any item, even a type that matches neither branch.
                    dialog.dismiss()
                }
            })
        }
    }

    private fun showFilterDialog() {
        val items = ArrayList<INameEntity>()
        // Position 0 is the "all" entry with id 0, and the statuses from CPE_STATUS follow it. The
        // position picked in the dialog therefore indexes items directly.
        items.add(INameEntity(0, "全部"))
        items.addAll(XConstant.CPE_STATUS.statusConvertArray())

        val dialog = DialogUtils.getInstance()
        dialog.showListDialog(
            this, items.toList(),
            object : DialogUtils.OnDialogListClickListener {
                override fun onSelect(position: Int) {
                    // Resetting to page 0 makes the next result replace the list instead of
                    // appending to it under the old filter.
                    param_offset = 0
                    param_status = items[position].id
                    // Shows the chosen status name on the toolbar button that opened the filter.
                    setRightText(items[position].name)
                    getRouters()
                }
            })
    }

    private fun getRouters() {
        val data = LinkedHashMap<String, Any>()
        data["status"] = param_status
        // The page index turns into an item offset here. With page 0 the request sends 0, whatever
        // PAGE_SIZE is.
        data["offset"] = param_offset * Constants.PAGE_SIZE
        val cpeModel = CpeModel()
        cpeModel.getRouters(data, object : OnHttpEntitysListener<CpeEntity>(true) {
            override fun onSucceed(tag: Any?, result: List<CpeEntity>) {
                // Ends whichever indicator is running, the refresh header or the load-more footer.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                if (param_offset == 0) {
                    // Page 0 replaces the adapter's data with a copy of the result, and later
                    // pages are appended after the existing rows.
                    cpeAdapter.setNewInstance(result.toMutableList()!!)
                } else {
                    cpeAdapter.addData(result)
                }
                // The counter moves on only on success, so a failed request leaves the same page
                // to be asked for again.
                param_offset += 1
                // Set after every successful load, so an empty page-0 result shows the empty view
                // instead of a blank list.
                cpeAdapter.setEmptyView(getEmptyView())
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // All three codes reload from the first page. CpeBindShopActivity posts
            // BIND_CPE_SUCCESS after a successful bind.
            EventCode.REFRESH_CPE_NAME -> {
                param_offset = 0
                getRouters()
            }
            EventCode.BIND_CPE_SUCCESS -> {
                param_offset = 0
                getRouters()
            }
            EventCode.REFRESH_CPE_LIST -> {
                param_offset = 0
                getRouters()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        // Returns true so this screen takes part in event delivery, which onReceiver depends on to
        // reload after binds and renames.
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_list
    }

}

package com.bravedex.management.shop.view.decorate

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ProjectProcessEntity
import com.bravedex.management.shop.mvp.model.ProcessModel
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.utils.DateUtil

/***
 * 项目流程
 */
class ProjectProcessActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var mProjectEntity: ProjectEntity? = null

    /**
     * A value of 0 means there is no project, and getProcess then skips the network call entirely.
     */
    private var projectId = 0
    private var paramOwner = 0

    /**
     * Binds one stage per row, and both dates go through DateUtil.formatToYMD before they are
     * shown.
     */
    private var mProcessAdapter = object : BaseQuickAdapter<ProjectProcessEntity, BaseViewHolder>(R.layout.item_process_layout) {
        override fun convert(holder: BaseViewHolder, item: ProjectProcessEntity) {
            holder.setText(R.id.tv_process_name, item.name)
                    .setText(R.id.tv_manager, item.managerName)
                    .setText(R.id.tv_bgn, DateUtil.formatToYMD(item.bgndate))
                    .setText(R.id.tv_due, DateUtil.formatToYMD(item.duedate))

        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_project_process
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("项目流程")
        mProjectEntity?.let {
            projectId = it.id
            paramOwner = it.owner
        }
        initView()
        getProcess()
    }

    private fun initView() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.rv_process)
        mRecyclerView.adapter = mProcessAdapter
        // The position is looked up in the adapter's current data, so the id sent is that of the
        // tapped row. NORMAL tells the details screen to load by this id rather than from a
        // notification.
        mProcessAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mProcessAdapter.getItem(position)
            ARouter.getInstance().build("/App/ProcessDetails")
                    .withInt("ProcessId", item.id)
                    .withInt("PageType", ProjectProcessDetailsActivity.NORMAL)
                    .navigation()
        }
    }


    private fun getProcess() {
        if (projectId == 0) {
            return
        }
        // The whole returned list replaces the old data. The empty view is set after the data, so
        // an empty list shows the placeholder instead of a blank area.
        ProcessModel().getContractProcess(projectId, object : OnHttpEntitysListener<ProjectProcessEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<ProjectProcessEntity>) {
                mProcessAdapter.setNewInstance(list)
                mProcessAdapter.setEmptyView(this@ProjectProcessActivity.getEmptyView())
            }
        })
    }


}

package com.bravedex.management.shop.view.task.create

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.model.ProjectModel

class NewCriticalTaskActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("新建关键任务")
        initView()
        getProject()
    }

    /**
     * A plain public field, so the injector can assign it directly.
     */
    @JvmField
    var projectId = 0

    private fun getProject(){
        // A projectId of 0 means no project: no request is made, and maxTime stays 0.
        if (projectId!=0) {
            val projectModel = ProjectModel()
            projectModel.getProjectDetail(projectId, object : OnHttpEntityListener<ShopProjectEntity>() {
                override fun onSucceed(tag: Any?, bean: ShopProjectEntity) {
                    findViewById<ItemViewGroup>(R.id.item_project_name).setRightText(bean.name)
                    // Stores the project's duedate. Nothing in this class reads maxTime
                    // afterwards.
                    maxTime = bean.duedate

                }
            })
        }
    }

    var maxTime : Long = 0

    private fun initView() {

    }

    override fun setLayID(): Int {
        return R.layout.activity_new_critical_task
    }
}

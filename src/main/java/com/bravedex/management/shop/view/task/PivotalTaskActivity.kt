/*
 * Shows a screen built from the pivotal-task layout with a fixed toolbar title; it creates a plain
 * BasePresenter and adds no behavior of its own.
 */
package com.bravedex.management.shop.view.task

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class PivotalTaskActivity : BaseActivity<Any?, BasePresenter<Any?>>() {

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("任务详情")
    }

    override fun setLayID(): Int {
        return R.layout.activity_pivotal_task
    }
}

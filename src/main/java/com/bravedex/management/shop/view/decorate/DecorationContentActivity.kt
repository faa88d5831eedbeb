package com.bravedex.management.shop.view.decorate

import android.app.Activity
import android.content.Intent

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ProjectEntity
import com.norbemex.baselibrary.constants.MenuConstants

import me.yokeyword.fragmentation.ISupportFragment

class DecorationContentActivity : BaseActivity<Any?, BasePresenter<Any?>?>() {
    companion object {
        fun navTo(activity: Activity, project: ProjectEntity, type: Int) {
            val intent = Intent(activity, DecorationContentActivity::class.java)
            intent.putExtra("Project", project)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_decoration_acceptance
    }


    override fun initPresenter(): BasePresenter<Any?>? {
        return BasePresenter()
    }

    override fun todo() {
        val intent = intent
        val projectEntity = intent.getSerializableExtra("Project") as? ProjectEntity
        // A missing type extra is read as 0.
        val type = intent.getIntExtra("type",0)
        // P_M_ACCEPTANCE = inspection, P_M_LOG = log
        when(type){
            MenuConstants.P_M_ACCEPTANCE->{
                setToolbarTitle("巡检")
                // Without a project the title is still set, but the container stays empty.
                projectEntity?.let {
                    loadRootFragment(R.id.container,DecorationAcceptanceFragment.newInstance(it)as ISupportFragment)
                }
            }
            MenuConstants.P_M_LOG->{
                setToolbarTitle("日志")
                projectEntity?.let {
                    loadRootFragment(R.id.container,DecorationLogFragment.newInstance(it)as ISupportFragment)
                }
            }
        }

    }

}

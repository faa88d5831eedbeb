/*
 * Hosts the region list. On start it sets the title and places a root RegionalManagerFragment in
 * dept_content. That fragment is seeded with a placeholder DepartmentEntity whose id is 0 and
 * whose children form the top-level list. Deeper fragments record the level being shown in
 * currentDepartment.
 */
package com.bravedex.management.shop.view.Internal.regional_manager

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

@Route(path = "/App/regionalManager")
class RegionalManagerActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_regional_manager
    }

    override fun todo() {
        setToolbarTitle("区域列表")
        // True marks the first fragment as root, so it hides the edit button and lets the activity
        // handle back.
        initDeptFragment(true)
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    private fun initDeptFragment(isShell: Boolean) {
        val deptFragment = RegionalManagerFragment()
        val fragmentManager = supportFragmentManager
        var mBundle = Bundle()
        var mBean =
            DepartmentEntity(0, "区长列表")
                mBundle.putBoolean("isRoot", isShell)
                mBundle.putSerializable("bean", mBean)
        deptFragment.arguments = mBundle
        // Replace is not added to the back stack, so the root list is the base the deeper levels
        // pop back to.
        fragmentManager.beginTransaction().replace(R.id.dept_content, deptFragment)
            .commit()
    }

    /**
     * Written by RegionalManagerFragment.onInitView whenever a fragment with a current department
     * is shown.
     */
    var currentDepartment : DepartmentEntity?=null
}

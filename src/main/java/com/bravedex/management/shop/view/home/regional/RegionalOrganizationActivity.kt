package com.bravedex.management.shop.view.home.regional

import android.os.Bundle
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class RegionalOrganizationActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("区域组织")
        initDeptFragment(true)
    }

    private fun initDeptFragment(isRoot: Boolean) {
        val deptFragment = RegionalOrganizationFragment()
        val fragmentManager = supportFragmentManager
        val bundle = Bundle()
        bundle.putBoolean("isRoot", isRoot) //是否是根目录
        // The root level is a placeholder department with id 0 named 区域组织, and type 4 is what
        // child levels copy from here.
        bundle.putSerializable("bean", DepartmentEntity(0, "区域组织")) //所选部门
        bundle.putInt("type", 4)
        deptFragment.arguments = bundle
        fragmentManager.beginTransaction().replace(R.id.dept_content, deptFragment).commit()
    }

    override fun setLayID(): Int = R.layout.activity_regional_organization
}

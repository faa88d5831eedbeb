package com.bravedex.management.shop.view.select

import android.os.Bundle

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class SelectDepartmentActivity2 : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_select_region
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.department))
        initDeptFragment(true)
    }

    private fun initDeptFragment(isRoot: Boolean) {
        val deptFragment = SelectDepartmentFragment()
        val deptArgs = Bundle()
        // With isRoot true, the fragment's getDepartments() asks for top-level departments instead
        // of children of the placeholder bean.
        deptArgs.putBoolean("isRoot", isRoot)
        deptArgs.putSerializable(
            "bean",
            DepartmentEntity(0, getString(R.string.department))
        )
        deptFragment.arguments = deptArgs
        // The root fragment is placed with replace and no addToBackStack, so it is not on the back
        // stack.
        supportFragmentManager.beginTransaction().replace(R.id.dept_content, deptFragment).commit()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

}

package com.bravedex.management.shop.view.select

import android.os.Bundle

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class SelectRegionActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var lowestLevel = false

    /**
     * Written by the fragment level being shown. Stays null until a fragment of this screen
     * initialises its view.
     */
    var currentDepartment: DepartmentEntity? = null

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle(getString(R.string.region))
        initDeptFragment(true)
    }


    private fun initDeptFragment(isRoot: Boolean) {
        val departmentFragment = SelectRegionFragment()
        supportFragmentManager.beginTransaction().also { transaction -> //开启一个事务
            Bundle().apply {
                putBoolean("isRoot", isRoot)
                putSerializable("bean", DepartmentEntity(0, getString(R.string.region)))
                putBoolean("lowestLevel", lowestLevel)
            }.also { departmentFragment.arguments = it }
            // replace swaps out whatever fragment was already in dept_content, so the root level
            // always starts fresh.
            transaction.replace(R.id.dept_content, departmentFragment).commit()
        }
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()

    }

    override fun setLayID() = R.layout.activity_select_region
}

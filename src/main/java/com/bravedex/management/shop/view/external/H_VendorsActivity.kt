package com.bravedex.management.shop.view.external

import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class H_VendorsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private var title: String = "供应商管理"

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_vendors2
    }

    override fun todo() {
        setToolbarTitle("供应商管理")
        val fragment = H_VendorFragment()
        val fragmentManager = supportFragmentManager
        val arg = Bundle()
        arg.putBoolean("isRoot", true)
        // The root category uses id 0, and the title field becomes its display name.
        arg.putSerializable("bean", DepartmentEntity(0, title))
        fragment.arguments = arg
        val transaction: FragmentTransaction = fragmentManager.beginTransaction().replace(R.id.dept_content, fragment)
        transaction.commit()
        fragmentManager.beginTransaction().replace(R.id.dept_content, fragment).commit()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }
}

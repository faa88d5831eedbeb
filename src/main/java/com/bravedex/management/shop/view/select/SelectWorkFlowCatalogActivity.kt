package com.bravedex.management.shop.view.select

import android.os.Bundle
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity

class SelectWorkFlowCatalogActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("分类")
        initDeptFragment(true)
    }

    private fun initDeptFragment(isRoot: Boolean) {
        val fragment = SelectWorkFlowCatalogFragment()
        val fragmentManager = supportFragmentManager
        val bundle = Bundle()
        bundle.putBoolean("isRoot", isRoot)
        // The root node is a DepartmentEntity with id 0 under "bean". No "Parent" key is set, so
        // the fragment's mParent reads back as 0.
        bundle.putSerializable("bean", DepartmentEntity(0, "分类"))
        fragment.arguments = bundle
        fragmentManager.beginTransaction().replace(R.id.dept_content, fragment).commit()
    }

    override fun setLayID(): Int {
        return R.layout.activity_select_flow_catalog
    }


}

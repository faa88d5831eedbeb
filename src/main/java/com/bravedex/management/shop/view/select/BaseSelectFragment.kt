package com.bravedex.management.shop.view.select

import android.os.Bundle
import android.view.View

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

abstract class BaseSelectFragment<V, T : BasePresenter<V>>: BaseFragment<V, T>(){

    override fun initPresenter(): T {
        return BasePresenter<Any>() as T
    }

    abstract fun todo()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated so subclasses can reach the inflated views.
        todo()
    }

    override fun setLayID(): Int {
        return R.layout.activity_select_all_team
    }

}

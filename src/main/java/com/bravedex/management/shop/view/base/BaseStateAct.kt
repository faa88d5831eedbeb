/*
 * Keeps an optional MultiStateView and maps the ViewStateListener calls to its states: content 0,
 * error 1, empty 2 and loading 3. stateView is set from initStateView after the base onCreate
 * runs, and while it is null every show call does nothing.
 */
package com.bravedex.management.shop.view.base

import android.os.Bundle
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.norbemex.baselibrary.widget.MultiStateView

abstract class BaseStateAct<V1: Any, T2: BasePresenter<V1>> : BaseActivity<V1,T2>(),ViewStateListener{

    var stateView: MultiStateView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stateView = initStateView()
    }

    fun initStateView(): MultiStateView?{
        return null
    }

    override fun showContent() {
        stateView?.setViewState(0)
    }

    override fun showError() {
        stateView?.setViewState(1)
    }

    override fun showEmpty() {
        stateView?.setViewState(2)
    }

    override fun showLoad() {
        stateView?.setViewState(3)
    }

}

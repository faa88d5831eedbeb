/*
 * Message screen fragment that only supplies a plain presenter and its layout id; its lazy-init
 * hook adds nothing beyond the base class.
 */
package com.bravedex.management.shop.view.im

import android.os.Bundle

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class MessageFragment: BaseFragment<Any,BasePresenter<Any>>() {
    override fun initPresenter() = BasePresenter<Any>()
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun setLayID(): Int {
        return R.layout.fragment_message
    }
}

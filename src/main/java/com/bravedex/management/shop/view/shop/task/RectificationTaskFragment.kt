/*
 * Shows one tab page of rectification tasks. newInstance stores pageType in the arguments Bundle,
 * onCreate reads it back, and the base class inflates fragment_rectification_task.
 */
package com.bravedex.management.shop.view.shop.task

import android.os.Bundle

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

import kotlin.jvm.JvmStatic

/**
 * 整改任务
 */
class RectificationTaskFragment : BaseFragment<Any, BasePresenter<Any>>() {
    private var pageType: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getInt returns 0 when the key is absent, so pageType stays 0 when the arguments
            // carry no PageType.
            pageType = getInt(PageType)
        }
    }

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.fragment_rectification_task

    companion object {
        private const val PageType="PageType"
        @JvmStatic
        fun newInstance(pageType: Int) = RectificationTaskFragment().apply {
            arguments = Bundle().apply {
                putInt(PageType, pageType)
            }
        }
    }
}

package com.bravedex.management.shop.view.helper

import android.content.Intent

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_help_feedback.*

class HelpFeedbackActivity: BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int  = R.layout.activity_help_feedback

    override fun todo() {
        setToolbarTitle("帮助与反馈")
        // Opens FAQActivity with an explicit Intent and no extras. FAQActivity builds its list
        // locally and reads none.
        item_faq.setOnClickListener {
            startActivity(Intent(this, FAQActivity::class.java))
        }
    }
}

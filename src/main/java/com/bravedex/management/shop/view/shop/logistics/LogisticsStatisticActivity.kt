/*
 * Sets the title and a right-side filter text that opens the filter page through ARouter. Then it
 * makes each of the three shipping panels open the same mail record route. None of these
 * navigations passes extras, so the page that opens receives nothing that tells it which panel was
 * tapped.
 */
package com.bravedex.management.shop.view.shop.logistics

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R

class LogisticsStatisticActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun initPresenter():BasePresenter<Any> {
        return BasePresenter()
    }
    override fun setLayID(): Int {
        return R.layout.activity_logistics_statistic
    }
    override fun todo() {
        setToolbarTitle("物流统计")
        setRightText(getString(R.string.filter))
        // The filter page is opened with no parameters, and no result from it is read back here.
        setRightTextClickListener {
            ARouter.getInstance().build("/App/LogisticsFilter").navigation()
        }
        initOnClick()
    }

    private fun initOnClick(){
        // This panel and the two below are wired identically, so changing one route means changing
        // all three.
        findViewById<ConstraintLayout>(R.id.cl_other_shipping).setOnClickListener {
            //邮寄记录
            ARouter.getInstance().build("/App/MailRecord").navigation()
        }
        findViewById<ConstraintLayout>(R.id.cl_shop_shipping).setOnClickListener {
            //邮寄记录
            ARouter.getInstance().build("/App/MailRecord").navigation()
        }
        findViewById<ConstraintLayout>(R.id.cl_transfer_shipping).setOnClickListener {
            //邮寄记录
            ARouter.getInstance().build("/App/MailRecord").navigation()
        }
    }
}

/*
 * Hosts a year filter for performance goals. The toolbar shows the selected year, and a
 * PerformanceGoalFragment is placed for a root department. Each chosen year is pushed to every
 * registered OnFilterListener. A listener added through addFilterListener receives currentYear at
 * once, so it gets the year whether it registers before or after the first notice. Picking a year
 * updates currentYear, then the toolbar text, then all listeners, in that order.
 */
package com.bravedex.management.shop.view.home.sales

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.TimeUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.utils.TimeSelectUtils

class PerformanceGoalActivity : BaseActivity<Any, BasePresenter<Any>>() {
    val listeners = mutableListOf<OnFilterListener>()
    /**
     * A four-digit year string taken from the device clock when the activity is created, and
     * replaced whenever a year is picked.
     */
    var currentYear = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy")

    override fun setLayID(): Int = R.layout.activity_performance_goal

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        setToolbarTitle("绩效目标")
        setRightText(currentYear + "年")
        rightText?.setTextColor(ContextCompat.getColor(this, R.color.blue_42B0ED))
        setRightTextClickListener {
            TimeSelectUtils.getInstance().showY(this, rightText, 0L, 0L, object : TimeSelectUtils.OnSelectCall {
                override fun call(millis: Long) {
                    currentYear = TimeUtils.millis2String(millis, "yyyy")
                    setRightText(currentYear + "年")
                    notice(currentYear)
                }
            })
        }
        initDeptFragment(true)
        // This reaches only listeners that are already registered; later ones get the year from
        // addFilterListener instead.
        notice(currentYear)
    }

    private fun initDeptFragment(isRoot: Boolean) {
        val fragment = PerformanceGoalFragment()
        val fm = supportFragmentManager
        Bundle().apply {
            putBoolean("isRoot", isRoot)
            // The fragment always starts from a department with id 0.
            putSerializable("bean", DepartmentEntity(0, "区域组织"))
            fragment.arguments = this
        }
        // Uses replace, so calling this again swaps out the fragment in dept_content rather than
        // stacking a second one.
        fm.beginTransaction().replace(R.id.dept_content, fragment).commit()
    }

    fun addFilterListener(listener: OnFilterListener) {
        listeners.add(listener)
        listener.onYear(currentYear)
    }

    private fun notice(year: String) {
        // Listeners are called in the order they registered.
        listeners.forEach { t -> t?.onYear(year) }
    }

    interface OnFilterListener {
        fun onYear(year: String)
    }
}

/*
 * Gives empty default bodies for all three ViewPager page-change callbacks, so an implementer
 * overrides only the ones it needs.
 */
package com.bravedex.management.shop.listener

import androidx.viewpager.widget.ViewPager

interface OnMyPageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}

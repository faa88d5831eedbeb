package com.bravedex.management.shop.view.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.LeadFirstAdapter
import com.norbemex.baselibrary.utils.Preferences

class LeadFirstActivity : BaseActivity<Any, BasePresenter<Any>>(), ViewPager.OnPageChangeListener {
    override fun todo() {
        isHideToolbar(true)
        init()
        // first_in is set to false as soon as the guide is shown, even if the user never taps
        // enter.
        Preferences.getInstance().putBoolean("first_in",false)
    }

    override fun setLayID(): Int {
        return R.layout.activity_lead_first
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    private var mViewPager: ViewPager? = null
    private lateinit var mAdapter: LeadFirstAdapter
    private val mImageViews: MutableList<View> = ArrayList()

    private var tvEnter: TextView? = null

    /**
     * 初始化组件
     */
    private fun init() {
        //图片资源
        val imageResId = arrayOf(
            R.drawable.ic_lead1,
            R.drawable.ic_lead2,
            R.drawable.ic_lead3
        )
        //循环创建ImageView添加到集合中
        for (aImageResId in imageResId) {
            val imageView = ImageView(this)
            imageView.setImageResource(aImageResId)
            mImageViews.add(imageView)
        }
        //创建适配器
        mAdapter = LeadFirstAdapter(mImageViews)
        mViewPager = findViewById(R.id.viewpager)
        mViewPager?.adapter = mAdapter //设置适配器
        tvEnter = findViewById(R.id.tv_enter)
        mViewPager?.addOnPageChangeListener(this)   //设置滑动监听
    }

    /**
     * ViewPager.OnPageChangeListener 监听
     */
    override fun onPageSelected(position: Int) {
        //当滑到最后一个显示立即体验，否则显示跳过
        if (position == mImageViews.size - 1) {
            tvEnter?.text = getString(R.string.enter)
        } else {
            tvEnter?.text = getString(R.string.leapfrog)
        }
    }

    fun enter(v: View){
        // A stored login_shop_flag of true goes straight to the main screen, and a missing or
        // false flag goes to login. Calling finish removes the guide from the back stack.
        if (Preferences.getInstance().getBoolean("login_shop_flag", false)){
            ARouter.getInstance().build("/App/AppMain").navigation()
        }else{
            ARouter.getInstance().build("/App/LoginAct").navigation()
        }
        finish()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,positionOffset: Float,positionOffsetPixels: Int) {
    }
}

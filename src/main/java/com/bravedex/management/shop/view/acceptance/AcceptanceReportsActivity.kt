package com.bravedex.management.shop.view.acceptance

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.MySlidingTabLayout
import com.bravedex.management.common.widget.NoScrollViewPager
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.filter.InspectionReportFilter
import com.bravedex.management.shop.helper.ProjectOperateHelper

/**
 * 验收报告列表
 */
class AcceptanceReportsActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {

    @JvmField
    var mShopProjectBean: ShopProjectEntity? = null

    @JvmField
    var mSimpleINameEntity: INameEntity? = null

    //合同id
    private var params_contract = 0

    //状态
    private var params_status = 0

    //列表类型
    @JvmField
    var mType: Int? = PageConstant.COMPANY_REPORT

    /**
     * Last filter received in onActivityResult; only its status is passed on to the fragments.
     */
    var filter = InspectionReportFilter()
    override fun setLayID(): Int {
        return R.layout.activity_acceptance_reports
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.acceptance_report))
        if(mShopProjectBean!=null){
            params_contract = mShopProjectBean!!.id
            params_contract_name = mShopProjectBean!!.name
        }
        if (mSimpleINameEntity!=null){
            params_contract = mSimpleINameEntity!!.id
            params_contract_name=mSimpleINameEntity!!.name
        }
        initViewPage()
        findViewById<ImageView>(R.id.fab_new).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.iv_search -> {
                ARouter.getInstance().build("/App/selectObject").navigation(this, 0)
                overridePendingTransition(0, 0)
            }
            R.id.fab_new -> {
                //新建验收报告
                val postcard = ARouter.getInstance().build("/App/NewTaskAcceptanceReport")
                    .withInt("type", PageConstant.NEW_REPORT)
                // A contract id of 0 means none was supplied, so the new report opens without a
                // preset project.
                if (params_contract !=0 ){
                    postcard.withSerializable("ProjectBean", INameEntity(params_contract, params_contract_name))
                }
                postcard.navigation()
            }
        }
    }

    private fun initViewPage() {
        val mFragments = ArrayList<Fragment>()
        mFragments.add(AcceptanceReportsFragment.newInstance(params_contract, true))
        mFragments.add(AcceptanceReportsFragment.newInstance(params_contract, false))
        // Swipe paging is turned off, so only the tab layout changes pages; tab 0 holds the
        // isMy-true list and tab 1 the isMy-false list.
        findViewById<NoScrollViewPager>(R.id.view_pager).setScroll(false)
        var tabList = arrayOf<String>(getString(R.string.party_a_inspection), getString(R.string.party_b_inspection))
        findViewById<MySlidingTabLayout>(R.id.mTabLayout).setViewPager(findViewById<NoScrollViewPager>(R.id.view_pager), tabList, this, mFragments)
        findViewById<NoScrollViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                changeFabView(position)
            }

        })
        // Adding the listener does not report the page already shown, so the button state for tab
        // 0 is set here directly.
        changeFabView(0)
    }

    private fun changeFabView(position: Int) {
        // Without a project bean, owner and status default to 0 for the permission check; any tab
        // other than 0 always hides the button.
        if (position == 0 && ProjectOperateHelper.isCanOperate(mShopProjectBean?.owner ?: 0, mShopProjectBean?.status ?: 0)){
            findViewById<ImageView>(R.id.fab_new).visibility = View.VISIBLE
        }else{
            findViewById<ImageView>(R.id.fab_new).visibility = View.GONE
        }
    }

    /**
     * Sends the current contract id and status to every registered fragment; each one resets its
     * offset and reloads.
     */
    private fun onChange() {
        for (listener in mListeners) {
            listener.onChange(params_contract, params_status)
        }
    }

    private val mListeners = arrayListOf<OnAcceptanceReportSearchConditionListener>()
    private var params_contract_name=""

    interface OnAcceptanceReportSearchConditionListener {
        fun onChange(key: Int, status: Int)
    }

    fun setOnSearchConditionListener(listener: OnAcceptanceReportSearchConditionListener) {
        mListeners.add(listener)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data carries no filter, so nothing changes.
        if (data == null) return
        when (resultCode) {
            IntentConstant.CHECK_INSPECTION_REPORT_FILTER_RESULT_CODE -> {
                val filter = data.getSerializableExtra("filter")
                // The type check also drops a missing or null filter extra, which leaves the
                // previous filter and status in place.
                if (filter is InspectionReportFilter) {
                    this.filter = filter
                    params_status = this.filter.status
                    onChange()
                }
            }
        }
    }
}

package com.bravedex.management.shop.view.setting

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.solsaza.baselib.eventbus.EventMessage

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompanyInfoActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var mModel: CustomerModel? = null
    private var mRightTv: TextView? = null




    override fun setLayID(): Int = R.layout.activity_company_info


    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * Returning true opts this activity into EventBus, which is what lets onReceiver receive
     * refresh events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }


    override fun todo() {

        setToolbarTitle("公司信息")
        // The model must exist before initSave runs, because initSave finishes by calling
        // getCustomer.
        mModel = CustomerModel()
        initSave()

    }


    private fun initSave() {


        mRightTv = findViewById(R.id.toolbar_right_tv)
        mRightTv?.run {

            setText("编辑")
            // The edit button is visible only when isComparisonRole(2, 1) returns true. Otherwise
            // it is GONE, and the screen offers no way into editing.
            if (UserUtils.getInstance().isComparisonRole(2, 1)) {
                visibility = View.VISIBLE
            } else {

                visibility = View.GONE
            }

        }
        mRightTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // Editing happens on another screen. This one is refreshed through the
                // REFRESH_COMPANY_INFO event, not through onResume.
                ARouter.getInstance().build("/App/UpdateCompanyInfo")
                    .navigation()
            }

        })
        getCustomer()
    }


    private fun getCustomer() {

        // With no local user info no request is sent, and the views keep their layout defaults.
        val userInfoFromLocal = UserUtils.getInstance().userInfoFromLocal
        userInfoFromLocal?.apply {

            mModel?.run {

                // owner here resolves to the local user info's field, because it sits inside the
                // apply block. On success the returned bean goes straight to setData.
                getCustomer(owner, object : OnHttpEntityListener<CustomerBean>() {
                    override fun onSucceed(tag: Any?, bean: CustomerBean) {

                        setData(bean)
                    }
                })

            }

        }

    }


    private fun setData(bean: CustomerBean?) {
        // A null bean leaves every view unchanged.
        if (bean == null) return

        ImageloadUtils.loadImageCircleCropTrans(
            this,
            findViewById(R.id.companyAvatar),
            bean.logourl,
            2
        )
        findViewById<TextView>(R.id.tv_name).text = bean.name
        // Prefixed with "ID:". For example, an eid of 1024 displays as "ID:1024".
        findViewById<TextView>(R.id.tv_eid).text = "ID:" +  bean.eid
        findViewById<ItemViewGroup>(R.id.businessShortName).setRightText(bean.alias)
        findViewById<ItemViewGroup>(R.id.englishAbbreviation).setRightText(bean.prefix)
        findViewById<ItemViewGroup>(R.id.contactName).setRightText(bean.contactor)
        findViewById<ItemViewGroup>(R.id.contactNumber).setRightText(bean.telephone)
        // Province, city and district are joined with no separator. For example, names "A", "B"
        // and "C" display as "ABC".
        findViewById<ItemViewGroup>(R.id.city).setRightText(

            bean.provinceName + bean.cityName + bean.districtName

        )
        findViewById<ItemViewGroup>(R.id.address).setRightText(bean.address)
        findViewById<ItemViewGroup>(R.id.item_license).setRightText(bean.license)
        findViewById<ItemViewGroup>(R.id.bank).setRightText(bean.bank)
        findViewById<ItemViewGroup>(R.id.bank).setRightText(bean.bank)
        findViewById<ItemViewGroup>(R.id.bankName).setRightText(bean.bankName)
        findViewById<ItemViewGroup>(R.id.bankNum).setRightText(bean.bankNum)



    }

    /**
     * Delivered on the main thread because the handler ends in view updates. Only code
     * REFRESH_COMPANY_INFO triggers a refetch; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {

        when (msg.code) {

            EventCode.REFRESH_COMPANY_INFO -> {
                getCustomer()

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // After destroy, any later getCustomer call skips the request because mModel is null.
        this.mModel = null
    }
}

package com.bravedex.management.shop.view.external

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ContractExtPropEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.VendorDetailContract
import com.bravedex.management.shop.mvp.presenter.VendorDetailPresenterImpl
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VendorDetailsActivity : BaseActivity<VendorDetailContract.View, VendorDetailPresenterImpl>(), VendorDetailContract.View {

    /**
     * Only `id` and `type` are read from this; with a null bean, fetching and the member link do
     * nothing.
     */
    @JvmField
    var bean: VendorEntity? = null
    @JvmField
    var pageType: Int = 0

    /**
     * This is the container `addView` appends rows to; it is set in `initView`.
     */
    private var mContentView: LinearLayout? = null
    /**
     * This holds the server copy and is null until the first `onShowVendor`, so the settings
     * button does nothing before then.
     */
    private var vendorBean: VendorEntity? = null
    private var mExtProps:List<ContractExtPropEntity>? = null

    override fun todo() {
        setToolbarTitle("供应商详情")
        setRightText("设置")
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (vendorBean == null) {
                    return
                }

                // The settings page gets the fetched copy in `SETUP_VENDOR` mode, not the injected
                // bean.
                ARouter.getInstance().build("/App/newVendor").withInt("type", PageConstant.SETUP_VENDOR).withSerializable("Entity", vendorBean).navigation()
            }
        })

        // `&&` binds tighter than `||`, so the button shows for a supplier page with vendor edit
        // rights or an agent page with agent edit rights; any other `pageType` hides it.
        if (pageType == PageConstant.SUPPLIER_DETAIL && AppAuthorityUtils.canVendorEditAuthority() || pageType == PageConstant.AGENT_DETAIL && AppAuthorityUtils.canAgentEditAuthority()) {
            getRightText()?.visibility = View.VISIBLE
        } else {
            getRightText()?.visibility = View.GONE
        }
        initView()
        getVendorDetail()
    }

    private fun getVendorDetail() {
        bean ?: return

        presenter.getVendorship(bean!!.id)
    }

    override fun initPresenter(): VendorDetailPresenterImpl = VendorDetailPresenterImpl()


    private fun initView() {
        mContentView = findViewById<View>(R.id.ll_content) as LinearLayout


        when(pageType){
            PageConstant.SUPPLIER_DETAIL ->{
                setToolbarTitle("供应商详情")
                findViewById<TextView>(R.id.msg_title).text = "供应商信息"
            }
            PageConstant.AGENT_DETAIL ->{
                setToolbarTitle("代理商详情")
                getRightText()?.visibility = View.GONE
                findViewById<TextView>(R.id.msg_title).text = "代理商信息"
            }
            PageConstant.BRAND_DETAIL ->{
                setToolbarTitle("品牌商详情")
                getRightText()?.visibility = View.GONE
                findViewById<TextView>(R.id.msg_title).text = "品牌商信息"
            }
        }

        findViewById<TextView>(R.id.item_member).setOnClickListener {
            if (bean == null) return@setOnClickListener
            // The member list is keyed by the injected bean's type and id, so it opens even before
            // the detail arrives.
            ARouter.getInstance().build("/App/VendorMembers").withInt("type", bean!!.type).withInt("id", bean!!.id).navigation()

        }
    }

    override fun onShowVendor(vendorBean: VendorEntity) {
        this.vendorBean = vendorBean

        // The logo is loaded as a circular crop into the header image.
        ImageloadUtils.loadImageCircleCropTrans(this, this.findViewById<ImageView>(R.id.headPortrait), vendorBean.logourl, 2)
        findViewById<TextView>(R.id.tv_vendor_name).text = vendorBean.name
        findViewById<TextView>(R.id.clientSName).text = vendorBean.name
        findViewById<TextView>(R.id.customerShortName).text = vendorBean.alias
        findViewById<TextView>(R.id.contact).text = vendorBean.contactor
        findViewById<TextView>(R.id.telephone).text = vendorBean.telephone

        findViewById<TextView>(R.id.customerAddress).text = vendorBean.address
        // The start and due dates go through `DateUtil.formatToYMD` for year-month-day text.
        findViewById<TextView>(R.id.bgnDate).text = DateUtil.formatToYMD(vendorBean.bgndate)
        findViewById<TextView>(R.id.dueDate).text = DateUtil.formatToYMD(vendorBean.duedate)
        findViewById<TextView>(R.id.remark).text = vendorBean.summary

    }

    /**
     * 添加显示内容的Item
     */
    fun addView(title: String, name: String) {
        // Each row has a 1dp top margin, a white background, the title as both label and tag, and
        // the value as right text with no arrow. `mContentView!!` requires `initView` to have run
        // first.
        val itemViewGroup = ItemViewGroup(this)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemViewGroup.layoutParams = layoutParams
        layoutParams.setMargins(0, resources.getDimension(R.dimen.dp_1).toInt(), 0, 0)
        itemViewGroup.setTag("$title")
        itemViewGroup.setTitle(title)
        itemViewGroup.setShowRightImg(false)
        itemViewGroup.setRightText(name)
        itemViewGroup.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        mContentView!!.addView(itemViewGroup)
    }


    /**
     * Events arrive on the main thread, so the refetch and the view updates it causes need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // Code REFRESH_CLIENT_DETAIL reloads the detail from the server.
            EventCode.REFRESH_CLIENT_DETAIL -> getVendorDetail()
        }
    }

    override fun isRegisterEventBus(): Boolean = true
    override fun setLayID(): Int = R.layout.activity_client_details

    /**
     * Fetching again on every resume shows edits made on the settings page when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        getVendorDetail()
    }
}

package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.setVisible
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.VendorMembersContract
import com.bravedex.management.shop.mvp.presenter.VendorMembersPresenter
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_vendor_members.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VendorMembersActivity : BaseActivity<VendorMembersContract.View, VendorMembersPresenter>(), VendorMembersContract.View {

    // Filled from the "id" extra by VendorMembersActivity$$ARouter$$Autowired
    @JvmField
    var vendorship = 0

    // Filled from the "type" extra by VendorMembersActivity$$ARouter$$Autowired
    @JvmField
    var vendorType = 0

    private var mUserAdapter = VendorMembersAdapter(R.layout.child_department_member_layout)

    override fun initPresenter(): VendorMembersPresenter {
        return VendorMembersPresenter()
    }

    override fun setLayID(): Int  = R.layout.activity_vendor_members

    override fun todo() {
        setToolbarTitle("公司人员")
        // The request is sent before initView attaches the adapter. This is harmless because the
        // result only arrives later, through onShowUsers. If the "id" extra was missing,
        // vendorship is still 0 and is sent as is.
        presenter.getExternalUsers(0, vendorship)
        initView()
    }

    private fun initView() {
        rv_member.adapter = mUserAdapter
        // Type 1 needs the vendor edit authority and type 3 needs the agent edit authority. Any
        // other type, such as 2, always hides the button.
        when {
            (vendorType == 1 && AppAuthorityUtils.canVendorEditAuthority()) ||
                    (vendorType == 3 && AppAuthorityUtils.canAgentEditAuthority()) -> {
                fab_new.setVisible(true)
            }
            else -> {
                fab_new.setVisible(false)
            }
        }
        fab_new.setOnClickListener {
            // vendorship is passed under the same "id" key that this screen reads, so the add
            // screen targets the same vendor.
            ARouter.getInstance().build("/App/AddVendorMember")
                    .withInt("id", vendorship)
                    .navigation()
        }
    }

    override fun onShowUsers(users: List<UserEntity>) {
        // This replaces the whole data set with the received list. The empty view is set
        // afterwards, so an empty result shows the placeholder instead of a blank list.
        mUserAdapter.setNewInstance(users as MutableList<UserEntity>?)
        mUserAdapter.setEmptyView(getEmptyView(this@VendorMembersActivity))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        when(msg.code){
            // An event with code REFRESH_VENDOR_MEMBER closes this screen. All other codes are
            // ignored.
            EventCode.REFRESH_VENDOR_MEMBER -> finish()
        }
    }

    override fun isRegisterEventBus(): Boolean = true


}

/*
 * Screen for adding a member to a vendor by mobile number. The submit button runs addMember, which
 * checks the number and the vendor id from the launch Intent, then calls importVendorMembers; on
 * success it toasts, closes the screen and posts REFRESH_VENDOR_MEMBER over the event bus.
 */
package com.bravedex.management.shop.view.Internal

import android.widget.Button
import com.blankj.utilcode.util.RegexUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.UModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class AddVendorMemberActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun setLayID(): Int = R.layout.activity_add_vendor_member

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    /**
     * Vendor id from the "id" extra; 0 means none was given.
     */
    @JvmField
    var vendorship = 0

    override fun todo() {
        setToolbarTitle("添加人员")

        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        btnSubmit.setOnClickListener{
            addMember()
        }
    }


    private fun addMember(){
        val itemMobile = findViewById<ItemViewGroup>(R.id.item_mobile)
        val mobile = itemMobile.text

        // The number must fully match the library's mobile-number pattern.
        if(!RegexUtils.isMobileExact(mobile)){
            showToast(getString(R.string.please_fill_in_your_phone_number))
            return
        }

        // Without a vendor id the request is skipped with no message to the user.
        if(vendorship == 0){
            return
        }

        UModel().importVendorMembers(vendorship,mobile,object : OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                showToast(R.string.added_successfully)
                finish()
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_VENDOR_MEMBER))
            }
        })
    }
}

/*
 * Validates the name and telephone rows, then sends a registration request through UModel with the
 * team taken from the intent. A submit tap runs checking first, which copies both rows into
 * param_name and param_telephone. registerUser reads those fields, so the two must run in that
 * order. Only the success callback is handled here.
 */
package com.bravedex.management.shop.view.home.logistics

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

/**
 * Form that registers a new member into the team passed as "department"; on success it posts event
 * REFRESH_WAREHOUSE_STAFF_DETAIL and closes.
 */
class AddWarehouseMemberActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Injected from the "department" intent extra
    @JvmField var param_team = 0
    /**
     * Filled by checking on each submit tap and empty until the first tap.
     */
    private var param_name: String = ""
    private var param_telephone: String = ""

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("添加人员")
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (checking()) {
                registerUser()
            }
        }
    }

    private fun registerUser () {
        // A missing "department" extra leaves param_team at 0, so a valid form then ends here with
        // no request and no message.
        if (param_team <= 0) { return}
        val params = mutableMapOf<String, Any>().apply {
            // type is always 1 from this screen; name and mobile are the values captured by the
            // latest checking call.
            put("type",1)
            put("team", param_team)
            put("name", param_name)
            put("mobile", param_telephone)
        }
        UModel().registerUser(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // Tell listeners that the member list changed
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WAREHOUSE_STAFF_DETAIL))
                finish()
            }
        })
    }
    /**
     * Returns true only when the name is non-empty and the phone passes RegexUtils.isMobileSimple;
     * the first failure shows its toast and stops, so an empty name hides a bad phone number.
     */
    private fun checking(): Boolean {
        param_name = (findViewById<ItemViewGroup>(R.id.item_name)).text
        param_telephone = (findViewById<ItemViewGroup>(R.id.item_telephone)).text
        if (isEmpty(param_name)) {
            this.showToast("请输入姓名")
            return false
        }
        if(!RegexUtils.isMobileSimple(param_telephone)){
            this.showToast(getString(R.string.please_fill_in_your_phone_number))
            return false
        }
         return true
    }
    override fun setLayID() = R.layout.activity_add_warehouse_member
}

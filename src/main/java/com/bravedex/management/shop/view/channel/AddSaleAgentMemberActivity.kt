/*
 * Lets the user look up a person by phone number and add them as a member of the sale agent whose
 * id comes in the intent. Typing feeds presenter.getUser, and the presenter answers through
 * showUser. showUser fills the detail rows and stores the mobile that the submit button later
 * sends with addMember. On addMemberSuccess the screen posts a refresh event on the event bus and
 * closes itself.
 */
package com.bravedex.management.shop.view.channel

import android.view.View
import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.contract.AddSaleAgentMemberContract
import com.bravedex.management.shop.mvp.presenter.AddSaleAgentMemberPresenter
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.listener.SimplifyTextWatcher

class AddSaleAgentMemberActivity : BaseActivity<AddSaleAgentMemberContract.View, AddSaleAgentMemberPresenter>(), AddSaleAgentMemberContract.View {

    /**
     * Set by `AddSaleAgentMemberActivity$$ARouter$$Autowired` from the "id" int extra; it stays 0
     * when that extra is absent, and 0 blocks submission.
     */
    @JvmField
    var saleAgentId = 0
    /**
     * Mobile of the last user passed to showUser; it stays empty until then, so submit does
     * nothing before a lookup succeeds.
     */
    private var param_mobile: String = ""
    override fun initPresenter(): AddSaleAgentMemberPresenter {
        return AddSaleAgentMemberPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_add_sale_agent_member
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.add_members))
        initSearch()
        findViewById<Button>(R.id.btn_submit)
            .setOnClickListener {
                // Both guards must pass, a nonzero agent id and a looked-up mobile; otherwise the
                // click is silently ignored.
                if (saleAgentId != 0 && !isEmpty(param_mobile)) {
                    presenter.addMember(saleAgentId, param_mobile)
                }
            }
    }

    private fun initSearch() {
        val mSearchEdit = findViewById<ClearEditText>(R.id.et_search)
        mSearchEdit.hint = getString(R.string.search_phone_number)
        mSearchEdit.isFocusable = true
        mSearchEdit.isCursorVisible = true
        mSearchEdit.isEnabled = true
        mSearchEdit.isFocusableInTouchMode = true
        mSearchEdit
            .addTextChangedListener(object : SimplifyTextWatcher() {
                override fun afterTextChanged(s: String) {
                    // Queries only when the text is exactly 11 characters long; 10 or 12
                    // characters trigger nothing, and each edit that lands back on length 11
                    // queries again.
                    if (s.length == 11) {
                        presenter.getUser(s)
                    }
                }
            })
    }

    override fun showUser(user: UserEntity) {
        findViewById<ItemViewGroup>(R.id.item_department).setRightText(user.departmentName)
        findViewById<ItemViewGroup>(R.id.item_name).setRightText(user.name)
        findViewById<ItemViewGroup>(R.id.item_phone).setRightText(user.mobile)
        findViewById<Button>(R.id.btn_submit).visibility = View.VISIBLE
        // Later lookups overwrite this, so submit sends the mobile of the most recently shown
        // user.
        param_mobile = user.mobile.toString()
    }

    override fun addMemberSuccess() {
        val toast = getString(R.string.added_successfully)
        this.showToast(toast)
        // Posted before finish, so subscribers to REFRESH_SALEAGENT_MEMBERS learn of the new
        // member as this screen closes.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SALEAGENT_MEMBERS))
        finish()
    }
}

/*
 * Screen for adding an agent by id. Each non-empty edit of the id field asks the presenter to look
 * up a customer. The presenter answers through onShowCustomer, which fills the detail rows and
 * stores the customer's id in param_id. Submit passes that id to newAgent, and newAgentSuccess
 * shows a toast and closes the screen. param_id is the only shared state: every edit resets it,
 * and only a lookup result sets it again.
 */
package com.bravedex.management.shop.view.external

import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.mvp.contract.NewAgentContract
import com.bravedex.management.shop.mvp.presenter.NewAgentPresenter
import com.norbemex.baselibrary.listener.SimplifyTextWatcher

class NewAgentActivity : BaseActivity<NewAgentContract.View, NewAgentPresenter>(), NewAgentContract.View {

    /**
     * Zero means no customer has been found yet. Only onShowCustomer sets a customer id, and submit is
     * refused while it is zero.
     */
    private var param_id: Int = 0

    override fun setLayID(): Int = R.layout.activity_new_agent

    override fun initPresenter(): NewAgentPresenter = NewAgentPresenter()

    /**
     * Sets the toolbar title and then wires the id field and the submit button.
     */
    override fun todo() {
        setToolbarTitle("添加代理商")
        initView()
    }

    private fun initView() {

        findViewById<ItemViewGroup>(R.id.eid).addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                // Every edit clears param_id. Every non-empty edit triggers a lookup; an empty
                // field skips the lookup.
                param_id = 0
                if (!isEmpty(s))
                    presenter.findCustomer(s)
            }
        })
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (param_id == 0)
                this.showToast("请输入Eid找到需要添加的公司")
            else
                presenter.newAgent(param_id)
        }

    }

    /**
     * Contract callback for a found customer. It overwrites every detail row and sets param_id to
     * customer.id, which enables submit.
     */
    override fun onShowCustomer(customer: CustomerBean) {
        param_id = customer.id
        findViewById<ItemViewGroup>(R.id.item_name).setRightText(customer.name)
        // The four parts are joined with no separator. For example, province "A", city "B",
        // district "C" and address "D" show as "ABCD".
        findViewById<ItemViewGroup>(R.id.item_address).setRightText(customer.provinceName + customer.cityName + customer.districtName + customer.address)
        findViewById<ItemViewGroup>(R.id.item_contactor).setRightText(customer.contactor)
        findViewById<ItemViewGroup>(R.id.item_telephone).setRightText(customer.telephone)
        findViewById<ItemViewGroup>(R.id.item_code).setRightText(customer.bizlid)//商家代码
        findViewById<ItemViewGroup>(R.id.item_brand).setRightText(customer.bank)//开户机构
        findViewById<ItemViewGroup>(R.id.item_bankName).setRightText(customer.bankName)//银行信息
        findViewById<ItemViewGroup>(R.id.item_bankNum).setRightText(customer.bankNum)//银行卡号
    }

    /**
     * Closes the screen right after the toast, so the user adds one agent per visit.
     */
    override fun newAgentSuccess() {
        this.showToast(R.string.added_successfully)
        finish()
    }
}

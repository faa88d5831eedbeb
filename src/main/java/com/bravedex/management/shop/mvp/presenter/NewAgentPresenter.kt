/*
 * Looks up a customer by eid and registers a vendorship through two separate models, reporting
 * each outcome to the view. findCustomer and newAgent share no state, and nothing in the code
 * makes one run before the other.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.mvp.contract.NewAgentContract
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.bravedex.management.shop.mvp.model.VendorModel

class NewAgentPresenter : BasePresenter<NewAgentContract.View>(), NewAgentContract.Presenter {
    private val vendorModel = VendorModel()
    private val customerModel = CustomerModel()

    override fun findCustomer(eid: String) {
        customerModel.getCustomer(eid, object : OnHttpEntityListener<CustomerBean>() {
            override fun onSucceed(tag: Any?, bean: CustomerBean) {
                mView?.onShowCustomer(bean)
            }
        })
    }

    override fun newAgent(agentId: Int) {
        // LinkedHashMap keeps its keys in insertion order. For agentId 17 the request carries
        // {type=3, vendor=17}; type is fixed and only vendor varies.
        val params = LinkedHashMap<String, Any>()
        params["type"] = 3
        params["vendor"] = agentId
        vendorModel.newVendorship(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.newAgentSuccess()
            }
        })
    }
}

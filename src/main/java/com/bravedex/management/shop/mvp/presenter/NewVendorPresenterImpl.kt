/*
 * Reads and writes vendor and client records, spreading the work over three models. VendorModel
 * handles vendorship reads and writes, CustomerModel handles customer lookup and client import,
 * and ClientModel handles client edits. Each method issues a single request and, on success, calls
 * the matching view method, so the view learns which action finished by which callback arrives. No
 * state is shared between calls beyond the model instances.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.mvp.contract.NewVendorContract
import com.bravedex.management.shop.mvp.model.ClientModel
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.bravedex.management.shop.mvp.model.VendorModel

class NewVendorPresenterImpl : BasePresenter<NewVendorContract.View>(), NewVendorContract.Presenter {
    private val vendorModel = VendorModel()
    private val customerModel = CustomerModel()
    private val clientModel = ClientModel()

    /**
     * Looks up a customer by the string eid. This presenter calls the view only from onSucceed,
     * with the parsed CustomerBean.
     */
    override fun findCustomer(eid: String) {
        customerModel.getCustomer(eid, object : OnHttpEntityListener<CustomerBean>() {
            override fun onSucceed(tag: Any?, bean: CustomerBean) {
                mView?.onShowCustomer(bean)
            }
        })
    }

    override fun getVendor(id: Int) {
        vendorModel.getVendorship(id, object : OnHttpEntityListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, bean: VendorEntity) {
                mView?.onShowVendor(bean)
            }
        })
    }

    override fun newVendor(params: Map<String, Any>) {
        vendorModel.newVendorship(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onNewVendorSuccess()
            }
        })
    }

    /**
     * Unlike the other writes here, this listener is built with no argument instead of true.
     * Success ends in onUpdateVendorSuccess.
     */
    override fun updateVendorship(params: Map<String, Any>) {
        vendorModel.setVendorship(params, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onUpdateVendorSuccess()
            }
        })
    }

    /**
     * Creating a client goes through CustomerModel.importClient, while editing one goes through
     * ClientModel.setClient below, so the two paths use different models.
     */
    override fun newClient(params: Map<String, Any>) {
        customerModel.importClient(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onNewClientSuccess()
            }
        })
    }

    override fun updateClient(params: Map<String, Any>) {
        clientModel.setClient(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onUpdateClientSuccess()
            }
        })
    }

}

/*
 * Feeds a contact list with SimpleEntity rows from four sources: department managers, users by
 * type, status, offset and key, external users, and a shop's salesmen. The first three come from
 * ContactsModel and go straight to mView.onShowData. The shop source comes from ShopModel and is
 * filtered and converted first, so the view receives one row type whatever the source. The
 * presenter keeps no results of its own; each reply flows only to the view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.mvp.contract.AddContactsContract
import com.bravedex.management.shop.mvp.model.ContactsModel
import com.bravedex.management.shop.mvp.model.ShopModel

class AddContactsPresenter : BasePresenter<AddContactsContract.View>(), AddContactsContract.Presenter {

    private val mModel: ContactsModel = ContactsModel()
    private val mShopModel = ShopModel()

    override fun getDepartmentManagers() {
        mModel.getDepartmentManagers(object : OnHttpEntitysListener<SimpleEntity>() {
            override fun onSucceed(tag: Any?, result: List<SimpleEntity>) {
                mView?.onShowData(result)
            }
        })
    }

    override fun getUsers(type: Int, status: Int, offset: Int, key: String) {
        mModel.getUsersSimple2(type, status, offset, key, object : OnHttpEntitysListener<SimpleEntity>() {
            override fun onSucceed(tag: Any?, result: List<SimpleEntity>) {
                mView?.onShowData(result)
            }
        })
    }

    override fun getExternalUsers(department: Int, peer: Int) {
        mModel.getExternalUsersSimple2(department, peer, object : OnHttpEntitysListener<SimpleEntity>() {
            override fun onSucceed(tag: Any?, result: List<SimpleEntity>) {
                mView?.onShowData(result)
            }
        })
    }

    override fun getShopMembers(shop: Int) {

        // The salesmen list is narrowed and mapped before display. Example: rows with (status 1,
        // motto "manager"), (1, "seller") and (0, "seller") leave only the second.
        mShopModel.getShopSalesmen(shop, object : OnHttpEntitysListener<ShopSalesmenEntity>() {
            override fun onSucceed(tag: Any?, result: List<ShopSalesmenEntity>) {

                // Active members only, excluding the shop manager
                val localList = result.filter {
                    return@filter it.status == 1 && it.motto != "manager"
                }

                // Each kept salesman becomes a new SimpleEntity with transform applied to it;
                // filter and map keep the server's order, and an empty result still reaches the
                // view as an empty list.
                val entities = localList.map {
                    SimpleEntity().apply {
                        transform(it)
                    }
                }
                mView?.onShowData(entities)
            }
        })
    }


}

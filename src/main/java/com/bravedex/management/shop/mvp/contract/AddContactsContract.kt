/*
 * Declares a contacts-picking contract: the presenter has four separate user queries, while the
 * view has only one callback, onShowData, for a list of SimpleEntity.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.SimpleEntity

interface AddContactsContract {


    interface View {

        fun onShowData(list: List<SimpleEntity>)
    }

    interface Presenter {

        fun getDepartmentManagers()

        fun getExternalUsers(department: Int, peer: Int)


        fun getShopMembers(shop: Int)

        fun getUsers(type: Int, status: Int, offset: Int, key: String)

    }
}

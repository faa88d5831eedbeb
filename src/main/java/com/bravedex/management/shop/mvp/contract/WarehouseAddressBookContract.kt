/*
 * Lists a department's users, sets a warehouse manager from two ids and deletes members given as
 * one users String; the two actions have separate callbacks that carry no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.UserEntity

interface WarehouseAddressBookContract {
    interface View {
        fun onShowUsers(users: MutableList<UserEntity>)
        fun onDeleteSuccess()
        fun onSetUpSuccess()
    }

    interface Presenter {
        fun getUsers(department: Int)
        fun setUpWarehouseManager(id: Int, manager: Int)
        fun deleteWarehouseMember(warehouse: Int, users: String)
    }
}

/*
 * getEventFlows is overloaded: two Ints select the contract and offset form, three select the
 * catalog, status and offset form, so the argument count alone chooses the call.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.NotificationEntity

interface TodoNotificationContract {
    interface View{
        fun onShowNotification(list:List<NotificationEntity>)
        fun onReadSuccess()
        fun onLoadFinsh()
    }
    interface Presenter{
        fun readEventFlow(id:Int)
        fun getEventFlows(contract:Int,offset:Int)
        fun getEventFlows(catalog:Int, status:Int,offset:Int)
    }
}

/*
 * Declares paging company messages by offset and a view that shows the result as a list.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CompanyMessageEntity

interface CompanyPostContract {

    interface View {
        fun onShowMessages(messages: List<CompanyMessageEntity>)
    }

    interface Presenter {
        fun getMessages(offset: Int)
    }
}

/*
 * Unreported shops and reported receipts are requested separately by article id and offset, and a
 * reminder request takes an article, a shop and a nullable name.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.entity.ShopEntity

interface ReceiptListContract {
    interface View {
        fun showUnRead(shops: MutableList<ShopEntity>)
        fun showHaveRead(receipts: MutableList<ReceiptEntity>)
        fun onReminderSent()
    }

    interface Presenter {
        fun getUnreportedShops(articleId: Int, offset: Int)
        fun getReportedReports(articleId: Int, offset: Int)
        fun pleaseReply(articleId: Int, shop: Int, name: String?)
    }
}

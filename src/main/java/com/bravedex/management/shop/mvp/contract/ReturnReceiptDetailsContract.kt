/*
 * The Presenter requests a receipt by shop and article ids and returns nothing; the View gets the
 * result through onShowReceipt.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ReceiptEntity

/**
 * 入库回执单详情
 */
interface ReturnReceiptDetailsContract {
    interface View {
        fun onShowReceipt(receipt: ReceiptEntity)
    }

    interface Presenter {
        fun getWorkReportByArticle(shop: Int, article: Int)
    }
}

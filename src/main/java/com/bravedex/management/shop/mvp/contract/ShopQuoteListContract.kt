/*
 * getQuotes takes no arguments; QuoteEntity results reach the View through showQuotes.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.QuoteEntity

interface ShopQuoteListContract {
    interface View {
        fun showQuotes(quotes: List<QuoteEntity>)
    }

    interface Presenter {
        fun getQuotes()
    }
}

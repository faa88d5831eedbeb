/*
 * getQuotes has an empty body, so calling it sends no request and leaves the view unchanged.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ShopQuoteListContract

class ShopQuoteListPresenter : BasePresenter<ShopQuoteListContract.View>(), ShopQuoteListContract.Presenter {

    override fun getQuotes() {
    }
}

/*
 * Pairs fetch, remove and add requests with View callbacks; removal takes its ids as one String,
 * while fetch and add take an Int catalog.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.INameEntity

interface HotWordsContract {
    interface View {

        fun onShowHotWords(beans: MutableList<INameEntity>)
        fun onRemoveHotWordsSuccess()
        fun onNewHotWordsSuccess()
    }

    interface Presenter {
        fun getHotWords(catalog: Int, critical: Int)
        fun removeHotWords(ids: String)
        fun newHotWords(catalog: Int, words: String)
    }
}

/*
 * Keeps HotWordsContract's fetch signature but deletes by a single Int id rather than a String of
 * ids.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.INameEntity

interface HotWordsSettingContract {
    interface View {
        fun showHotWords(beans: MutableList<INameEntity>)
        fun addSuccess()
        fun deleteSuccess()
    }

    interface Presenter {
        fun getHotWords(catalog: Int, critical: Int)
        fun deleteHotWrod(id: Int)
        /**
         * `val` needs backquotes because val is a Kotlin keyword.
         */
        fun addHotWord(catalog: Int, `val`: String)
    }
}

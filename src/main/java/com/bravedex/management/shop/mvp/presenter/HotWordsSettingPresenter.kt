/*
 * Manages the hot words of a catalog on a settings screen using the same HotWordsModel calls as
 * HotWordsPresenter. Unlike that presenter, add and delete report their success to the view, and
 * their listeners are built with true.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.HotWordsSettingContract
import com.bravedex.management.shop.mvp.model.HotWordsModel

class HotWordsSettingPresenter : BasePresenter<HotWordsSettingContract.View>(), HotWordsSettingContract.Presenter {
    private var hotWordsModel = HotWordsModel()

    override fun getHotWords(catalog: Int, critical: Int) {
        hotWordsModel.getHotWords(catalog, critical, object : OnHttpEntitysListener<INameEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<INameEntity>) {
                mView?.showHotWords(list)
            }
        })

    }

    override fun deleteHotWrod(id: Int) {
        // removeHotWords takes its ids as a string, so the single id is turned into one by
        // appending it to ""; id 5 is sent as "5".
        hotWordsModel.removeHotWords("" + id, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.deleteSuccess()
            }
        })
    }

    /**
     * val is in backticks because it is a Kotlin keyword; the text is passed to newHotWords as the
     * words argument.
     */
    override fun addHotWord(catalog: Int, `val`: String) {
        hotWordsModel.newHotWords(catalog, `val`, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.addSuccess()
            }
        })
    }
}

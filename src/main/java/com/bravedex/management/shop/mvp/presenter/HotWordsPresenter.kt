/*
 * Lists, adds and removes hot words for a catalog through HotWordsModel. Only getHotWords updates
 * the view. newHotWords and removeHotWords send their requests and do nothing on success, so
 * nothing here reloads the list after a change.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.HotWordsContract
import com.bravedex.management.shop.mvp.model.HotWordsModel

class HotWordsPresenter : BasePresenter<HotWordsContract.View>(), HotWordsContract.Presenter {
    private var hotWordsModel = HotWordsModel()

    override fun getHotWords(catalog: Int, critical: Int) {
        hotWordsModel.getHotWords(catalog, critical, object : OnHttpEntitysListener<INameEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<INameEntity>) {
                mView?.onShowHotWords(list)
            }
        })
    }

    override fun newHotWords(catalog: Int, words: String) {
        // This listener is built with no argument, unlike the true passed for the same calls in
        // HotWordsSettingPresenter.
        hotWordsModel.newHotWords(catalog, words, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                //添加成功不需要处理
            }
        })
    }

    override fun removeHotWords(ids: String) {
        // ids goes to the model as one string in whatever form the caller builds.
        hotWordsModel.removeHotWords(ids, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                //删除成功不需要处理
            }
        })
    }
}

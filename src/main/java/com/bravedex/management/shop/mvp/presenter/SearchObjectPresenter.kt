/*
 * Searches projects through ProjectModel and lets only replies for the most recent key reach the
 * view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.SearchObjectContract
import com.bravedex.management.shop.mvp.model.ProjectModel

class SearchObjectPresenter :BasePresenter<SearchObjectContract.View>(),SearchObjectContract.Presenter{
    private var projectModel = ProjectModel()
    private var lastKey = ""

    override fun searchObjects(key: String, status: Int, offset: Int) {
        // Only the key is compared, so two searches with the same key but a different status or
        // offset both pass the check and reach the view in whatever order they answer.
        lastKey = key
        projectModel.searchObject(key,status,offset,false,object :OnHttpEntitysListener<ShopProjectEntity>(){
            override fun onSucceed(tag: Any?, list: MutableList<ShopProjectEntity>) {
                // A reply for a key that a newer search has replaced is dropped.
                if (key == lastKey) mView?.showpRojects(list)
            }
        })
    }

}

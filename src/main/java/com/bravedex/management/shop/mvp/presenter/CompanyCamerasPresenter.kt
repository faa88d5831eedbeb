/*
 * Lists, adds and unbinds company cameras, and fetches a camera service token, all through one
 * CameraModel. Listing signals the view twice: with the list on success, and again in onComplete
 * once the request ends. Adding and unbinding both reply through onOperationSuccess, so that
 * callback does not tell the view which of the two finished.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.mvp.contract.CompanyCamerasContract

class CompanyCamerasPresenter : BasePresenter<CompanyCamerasContract.View>(), CompanyCamerasContract.Presenter {

    private var cameraModel = CameraModel()

    override fun getCameras(contract: Int, offset: Int) {
        // The contract id is sent as its string form, so 12 becomes "12"; the offset is passed
        // through unchanged.
        cameraModel.getCameraList("$contract", offset, object : OnHttpEntitysListener<CameraEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<CameraEntity>) {
                mView?.onShowCameras(list)
            }

            // super.onComplete runs first, so the base listener's own completion step happens
            // before the view is told that loading is done.
            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                mView?.onLoadingCompleted()
            }
        })
    }

    override fun addCameras(params: Map<String, Any>) {
        cameraModel.addCamera(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.onOperationSuccess()
            }
        })
    }

    override fun bindCamera(id: Int, contract: Int) {

    }

    override fun untiedCamera(id: Int, shop: Int) {
        // The camera id and shop are passed unchanged to unbindCamera, and the response body is
        // not read.
        cameraModel.unbindCamera(id, shop, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, res: String?) {
                mView?.onOperationSuccess()
            }
        })
    }

    override fun getHaiKangToken() {
        cameraModel.getHiKToken(object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, res: String?) {
                // The raw response string is used as the token, and a null reply becomes an empty
                // string, so onShowHaiKangToken is never given null.
                mView?.onShowHaiKangToken(res ?: "")
            }

        })
    }
}

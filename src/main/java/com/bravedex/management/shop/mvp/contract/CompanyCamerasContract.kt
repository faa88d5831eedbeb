/*
 * Declares camera management: the presenter fetches a token, adds cameras from a parameter map,
 * pages camera lists by contract and offset, and binds or unties a camera. The view has callbacks
 * for the token, the camera list, operation success and loading completion.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CameraEntity

interface CompanyCamerasContract {

    interface View {
        fun onShowHaiKangToken(token: String)
        fun onOperationSuccess()

        fun onShowCameras(camerasBeans: MutableList<CameraEntity>)

        fun onLoadingCompleted()
    }

    interface Presenter {
        fun getHaiKangToken()
        fun addCameras(params: Map<String, Any>)
        fun getCameras(contract: Int, offset: Int)
        fun untiedCamera(id: Int, shop: Int)
        fun bindCamera(id: Int, contract: Int)

    }

}

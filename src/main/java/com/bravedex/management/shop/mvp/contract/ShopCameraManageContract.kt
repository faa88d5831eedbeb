/*
 * The token from getHaiKangToken comes back as a String through onShowHaiKangToken; bindCamera
 * takes one camera id and a contract, untiedCamera takes cameras as one String, and
 * onOperationSuccess carries no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.CameraEntity

interface ShopCameraManageContract {
    interface View {
        fun onShowHaiKangToken(token: String)
        fun onOperationSuccess()
        fun onShowCameras(camerasBeans: List<CameraEntity>)
    }

    interface Presenter {
        fun getHaiKangToken()
        fun bindCamera(id: Int, contract: Int)
        fun untiedCamera(cameras: String)
        fun getCameras(contract: Int, offset: Int)
    }
}

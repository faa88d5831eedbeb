/*
 * Implements the camera management presenter contract on BasePresenter for its view and creates
 * one CameraModel for each presenter instance.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.mvp.contract.ShopCameraManageContract

class ShopCameraManagePresenter : BasePresenter<ShopCameraManageContract.View>(), ShopCameraManageContract.Presenter {

    private val mCameraMode = CameraModel()

    override fun getHaiKangToken() {
    }

    override fun getCameras(contract: Int, offset: Int) {
    }

    override fun untiedCamera(cameras: String) {
    }

    override fun bindCamera(id: Int, contract: Int) {
    }
}

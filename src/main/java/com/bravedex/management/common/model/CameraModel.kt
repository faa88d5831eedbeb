/*
 * Wraps the camera, shop-device, traffic and billing calls. Most methods pack their arguments into
 * an insertion-ordered map and pass the API name, that map, the constant 1 and the callback to
 * BaseModel.postBaseParameter. The token and bind-check calls use the overload without a map. No
 * method returns a value or keeps state, so results can only come back through the HttpCallBack.
 * All getCameraList overloads post to Cameras and differ only in the keys they send.
 */
package com.bravedex.management.common.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

class CameraModel : BaseModel() {
    /**
     * The contract argument is sent under the key order, together with the paging offset.
     */
    fun getCameraList(contract: String, offset: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("order", contract)
        params.put("offset", offset)

        postBaseParameter("Cameras", params, 1, listener)

    }

    /**
     * Passes the caller's map straight through, for filter combinations the fixed overloads do not
     * build.
     */
    fun getCameraList(params: Map<String, Any>, listener: HttpCallBack) {

        postBaseParameter("Cameras", params, 1, listener)

    }

    fun getContractCameras(contract: Int, owner: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("contract", contract)
        // Offset is fixed at -1 here, so the caller cannot page this list.
        params.put("offset", -1)
        params.put("owner", owner)
        postBaseParameter("ContractCameras", params, 1, listener)

    }

    fun getProjectCameras(contract: Int, owner: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        // The contract argument is sent as project, and an owner of 0 leaves the owner key out
        // entirely.
        params.put("project", contract)
        if (owner != 0)
            params.put("owner", owner)
        postBaseParameter("ProjectCameras", params, 1, listener)

    }

    /**
     * Same endpoint as the contract overload, but filtered by shop id; it adds the keys shop and
     * offset in that order.
     */
    fun getCameraList(shop: Int, offset: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("shop", shop)
        params.put("offset", offset)

        postBaseParameter("Cameras", params, 1, listener)

    }

    fun getShopDevices(shop: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("shop", shop)
        postBaseParameter("ShopDevices", params, 1, listener)

    }

    fun getHiKToken(listener: HttpCallBack) {

        // Uses the postBaseParameter overload without a parameter map, as checkCameraBind does.
        postBaseParameter("HikAccessToken", 1, listener)
    }

    fun addCamera(params: Map<String, Any>, listener: HttpCallBack) {

        postBaseParameter("NewCamera", params, 1, listener)
    }

    /**
     * The camera is named by uuid here, but by numeric id in unbindCamera, renameCamera and the
     * other id-based calls.
     */
    fun bindShop(uuid: String, shop: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("shop", shop)
        params.put("uuid", uuid)
        postBaseParameter("BindCamera", params, 1, listener)
    }

    fun unbindCamera(id: Int, shop: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("id", id)
        params.put("shop", shop)
        postBaseParameter("UnbindCamera", params, 1, listener)
    }

    fun toggleCamera(params: Map<String, Any>, listener: HttpCallBack) {
        postBaseParameter("ToggleCamera", params, 1, listener)
    }

    fun checkCameraBind(listener: HttpCallBack) {

        postBaseParameter("CheckCameraBind", 1, listener)
    }

    fun calcCameraTraffic(contract: String, camera: Int, bgn: String, due: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("contract", contract)
        params.put("bgn", bgn)
        params.put("due", due)
        params.put("camera", camera)
        // bgn and due are passed exactly as given, with no format check and no check of their
        // order relative to each other.
        postBaseParameter("CalcCameraTraffic", params, 1, listener)
    }

    fun renameCamera(id: Int, name: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("id", id)
        params.put("name", name)
        postBaseParameter("RenameCamera", params, 1, listener)
    }

    fun setCameraToken(id: Int, token: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("id", id)
        params.put("token", token)
        postBaseParameter("SetCameraToken", params, 1, listener)
    }

    fun acceptCamera(uuid: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("uuid", uuid)
        postBaseParameter("AcceptCamera", params, 1, listener)
    }

    fun cancelCamera(id: Int, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("id", id)
        postBaseParameter("CancelCamera", params, 1, listener)
    }

    /**
     * Both id and uuid are always sent, so a caller that knows only one must still supply a value
     * for the other.
     */
    fun getCamera(id: Int, uuid: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("id", id)
        params.put("uuid", uuid)
        postBaseParameter("Camera", params, 1, listener)
    }

    /** Scraps the camera (报废), as CancelCamera. */
    fun logOutCamera(id: Int, listener: HttpCallBack) {
        cancelCamera(id, listener)
    }

    fun getVideoServiceBill(year: String, listener: HttpCallBack) {
        val params = LinkedHashMap<String, Any>()
        params.put("year", year)
        postBaseParameter("VideoServiceBill", params, 1, listener)
    }
}

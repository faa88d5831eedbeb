/*
 * Fetches an image from a separately configured server, and sends or checks SMS verification codes
 * by mobile. The image request uses postThirdPartyServer with a full address. The code requests
 * use postNoParameter with action names. Results reach the caller only through the HttpCallBack.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.utils.Preferences
import com.solsaza.baselib.network.HttpCallBack

class VerifyModel : BaseModel() {

    fun getVerifyImg(listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["lv"] = "1"
        // The server address is read from Preferences under Constants.CAPTCHA_SERVER. The literal
        // default is used when no value is stored. "lv" is sent as the string "1", not as a
        // number.
        postThirdPartyServer(
            Preferences.getInstance().getString(Constants.CAPTCHA_SERVER, "http://img.example/sc/vpic"),
            params,
            1,
            listener
        )
    }

    /**
     * Same action as UModel.matchCode, but with 1 as the third argument instead of
     * XConstant.MATCH_CODE.
     */
    fun checkVerCode(mobile: String, code: String, listener: HttpCallBack) {
        val map = hashMapOf<String, Any?>()
        map["mobile"] = mobile
        map["code"] = code
        postNoParameter("CheckVerCode", map, 1, listener)
    }

    fun sendVerCode(mobile: String, listener: HttpCallBack) {
        val map = hashMapOf<String, Any?>()
        map["mobile"] = mobile
        postNoParameter("SendVerCode", map, 1, listener)
    }

}

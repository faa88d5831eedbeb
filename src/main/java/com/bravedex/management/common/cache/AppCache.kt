/*
 * Posts the logged-in user's id, session and owner to the XAPIs endpoint on that user's xserver,
 * and XApisCallBack stores the reply. No request is sent when there is no logged-in user or
 * xserver is empty.
 */
package com.bravedex.management.common.cache

import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.isEmpty
import com.solsaza.baselib.network.HttpManager

object AppCache {

    /**
     * 调用登录之后的XAPIs接口，并缓存返回结果
     */
    fun loadXApis() {
        // LinkedHashMap keeps the form fields in insertion order.
        val params: MutableMap<String, String> = LinkedHashMap()
        val loginUserInfo = UserUtils.getInstance().loginUserInfo
        if (loginUserInfo != null) {
            params["userId"] = loginUserInfo.id.toString()
            params["session"] = loginUserInfo.session
            params["owner"] = loginUserInfo.owner.toString()
            if (!isEmpty(loginUserInfo.xserver)) {
                // The URL is xserver with "/XAPIs" appended.
                HttpManager.post(loginUserInfo.xserver + "/XAPIs", params, XApisCallBack())
            }
        }
    }
}

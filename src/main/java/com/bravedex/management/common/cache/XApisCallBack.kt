/*
 * Saves the raw XAPIs response body in SPUtils under AppContstants.XAPIS, overwriting any earlier
 * value.
 */
package com.bravedex.management.common.cache

import com.blankj.utilcode.util.SPUtils
import com.bravedex.management.common.constant.AppContstants
import com.bravedex.management.common.http.OnHttpSuccessListener

class XApisCallBack: OnHttpSuccessListener() {
    override fun onSuccess(tag: Any?, data: String?) {
        SPUtils.getInstance().put(AppContstants.XAPIS,data)
    }
}

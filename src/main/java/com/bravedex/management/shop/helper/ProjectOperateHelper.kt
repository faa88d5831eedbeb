/*
 * Allows project operations when compareOwner accepts the owner and the status is not 4.
 */
package com.bravedex.management.shop.helper

import com.bravedex.management.common.utils.UserUtils

object ProjectOperateHelper {

    fun isCanOperate(owner: Int, projectStatus:Int):Boolean{
        return UserUtils.getInstance().compareOwner(owner)  && projectStatus != 4
    }
}

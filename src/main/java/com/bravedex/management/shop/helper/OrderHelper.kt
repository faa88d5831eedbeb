/*
 * Decides which order actions are allowed from a numeric status. Each action needs compareId to
 * match the founder.
 */
package com.bravedex.management.shop.helper

import com.bravedex.management.common.utils.UserUtils

/**
 * 功能描述：订单辅助类
 */
object OrderHelper {

    fun isCanCancel(status: Int, founder: Int): Boolean {
        return UserUtils.getInstance().compareId(founder) && (status == 2 || status == 3 || status == 4)
    }

    fun isCanPause(status: Int, founder: Int): Boolean {
        return UserUtils.getInstance().compareId(founder) && (status == 6 || status == 8)
    }

    fun isCanRestore(status: Int, founder: Int): Boolean {
        // Any negative status counts, e.g. -1 can be restored but 0 cannot.
        return UserUtils.getInstance().compareId(founder) && status < 0
    }
}

/*
 * Decides whether a feature code is bought, on trial or disabled, from the comma-separated modules
 * of the locally stored user. Every check goes through contain, and a missing stored user always
 * means DISABLE.
 */
package com.bravedex.management.shop.utils

import com.bravedex.management.common.utils.UserUtils

object FeaturesUtils {

    fun contain(features: Int): Status {
        val userInfo = UserUtils.getInstance().userInfoFromLocal
        if (userInfo != null) {
            val modules = userInfo.modules
            // Matching uses whole tokens. With modules "3,-5", code 3 is EMPLOY, 5 is TRY_OUT, and
            // 35 is DISABLE.
            val split = modules.split(",")
            return when {
                split.contains(features.toString()) -> Status.EMPLOY
                split.contains("-$features") -> Status.TRY_OUT
                else -> Status.DISABLE
            }
        }
        return Status.DISABLE
    }

    fun isEmploy(features: Int): Boolean {
        return contain(features) == Status.EMPLOY
    }

    fun isTryOut(features: Int): Boolean {
        return contain(features) == Status.TRY_OUT
    }

    fun isCanUse(features: Int): Boolean {
        // This can read the stored user twice, once per check.
        return isEmploy(features) || isTryOut(features)
    }

    fun isDisable(features: Int): Boolean {
        return contain(features) == Status.DISABLE
    }

    enum class Status {

        DISABLE,//禁用
        EMPLOY,//已购买
        TRY_OUT,//试用
    }
}

/*
 * Maps a salesman's motto code to a displayed role label.
 */
package com.bravedex.management.shop.helper

import com.bravedex.management.common.utils.CommonUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopSalesmenEntity

/**
 * 功能描述：UI辅助类
 */
object ShopUiHelper {

    fun getOffice(item: ShopSalesmenEntity): String {
        // Unknown codes get the same label as "0", and "manager" appends a string resource to the
        // nickname.
        return when (item.motto) {
            "0" -> "店员"
            "1" -> "店长"
            "manager" -> item.nickname + CommonUtils.getString(R.string.principal)
            else -> "店员"
        }

    }
}

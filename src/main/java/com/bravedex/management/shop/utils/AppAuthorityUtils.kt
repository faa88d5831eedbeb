package com.bravedex.management.shop.utils

import com.bravedex.management.shop.app.AppPermissionUtils

/**
 * What the signed-in user's roles allow, by feature.
 */
object AppAuthorityUtils {

    /**
     * Managing the internal organisation (departments and their members): roles 1, 2 and 4.
     */
    @JvmStatic
    fun canInternalOrganizationAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.PERSONNEL_MATTERS)
    }
}

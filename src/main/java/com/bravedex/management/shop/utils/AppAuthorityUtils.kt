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

    /** Seeing and managing vendors (suppliers): roles 1, 2, 4 and 6. */
    @JvmStatic
    fun canVendorViewAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.SUPPLIER_OPERATION)
    }

    @JvmStatic
    fun canVendorEditAuthority(): Boolean = canVendorViewAuthority()

    /** Seeing and managing sale agents: roles 1, 2, 4 and 7. */
    @JvmStatic
    fun canAgentViewAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.AGENT_OPERATION)
    }

    @JvmStatic
    fun canAgentEditAuthority(): Boolean = canAgentViewAuthority()

    /** Changing a shop's entry and opening dates once set: roles 1 and 2. */
    @JvmStatic
    fun canShopTimeEdit(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.CHECK_IS_ROOT_OR_BOSS)
    }

    /** Seeing the sales figures (performance goals, reports, ranking): roles 2, 3 and 7. */
    @JvmStatic
    fun canPerformanceAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.SEE_SALE)
    }

    /** Logistics management (waybills, bills, complaints): roles 2, 3 and 8. */
    @JvmStatic
    fun canLogisticsAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.SEE_LOGISTICS)
    }

    @JvmStatic
    fun canWarehouseAuthority(): Boolean = canLogisticsAuthority()

    @JvmStatic
    fun canAddressAuthority(): Boolean = canLogisticsAuthority()

    /** Payment management (payment requests and expense claims): roles 1, 2 and 3. */
    @JvmStatic
    fun canPaymentAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.PAYMENT)
    }

    /** The routers' shared data pool (流量池) and its warning: roles 1 and 2. */
    @JvmStatic
    fun canFlowPoolAuthority(): Boolean {
        return AppPermissionUtils.checkPermission(AppPermissionUtils.Judge.CHECK_IS_ROOT_OR_BOSS)
    }
}

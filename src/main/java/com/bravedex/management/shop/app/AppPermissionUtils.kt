/*
 * Answers permission questions by mapping each Judge value to a set of role numbers and checking
 * whether the locally stored user's role collection holds any of them. checkPermission reads the
 * roles on each call, so its answer follows whatever user info is stored locally at that moment;
 * it returns true when at least one listed role is present.
 */
package com.bravedex.management.shop.app

import com.bravedex.management.common.utils.UserUtils

object AppPermissionUtils {
    enum class Judge {
        //1.2.4
        PERSONNEL_MATTERS,
        //1.2.4.7
        ZONE_MATTERS,

        //1.2
        SET_COMPANY_INFO,
        //1.2.4.6
        SUPPLIER_OPERATION,
        //1.2.4.7
        AGENT_OPERATION,
        //1.2.7
        AGENT_SHOP,

        //1
        SET_ROOT,

        //1.2.4
        SET_ROLE,

        //1.2.3
        PAYMENT,

        //2.3.6
        SEE_AGREEMENT,

        //2.3.8
        SEE_LOGISTICS,

        //2.3.7
        SEE_SALE,

        //1.2.4
        SET_DEPARTMENT_MANAGER,

        //1.2.3.4.5.6.7.8.10.16.20.21.22.23
        COMPANY_FILE_COMMON_OPERATE,

        //1.2.3.4.5.6.7.8.10.16.20.21.22.23
        APPROVAL_TMPL_OPERATE,

        //1.2
        OPEN_ENCRYPT_FILE,

        //1.2.6
        CONTRACT_FILE_COMMON_OPERATE,

        SHOP_FILE_COMMON_OPERATE,

        //1.2
        CHECK_IS_ROOT_OR_BOSS,
    }

    /**
     * 根据操作权限不同来判断是否有权限
     * @return true有权限
     */
    fun checkPermission(operate: Judge): Boolean {
        val roles = UserUtils.getInstance().userInfoFromLocal.role
        when (operate) {
            // Each branch is an OR over role numbers: a user holding role 7 alone, for example,
            // passes ZONE_MATTERS but fails PERSONNEL_MATTERS, which lists only 1, 2 and 4.
            Judge.ZONE_MATTERS -> return roles.contains(1) || roles.contains(2) || roles.contains(4)
                    || roles.contains(7)
            Judge.PERSONNEL_MATTERS -> return roles.contains(1) || roles.contains(2) || roles.contains(
                4)
            // Two Judge values share this branch, as three do in the branch below, so editing the
            // role list changes all of them together.
            Judge.COMPANY_FILE_COMMON_OPERATE, Judge.APPROVAL_TMPL_OPERATE -> return roles.contains(
                1) || roles.contains(2) || roles.contains(3) || roles.contains(4) || roles.contains(
                5) || roles.contains(6) ||
                    roles.contains(7) || roles.contains(8) || roles.contains(16)
                    || roles.contains(10) || roles.contains(20) || roles.contains(21) || roles.contains(
                22) || roles.contains(23)
            Judge.SET_COMPANY_INFO, Judge.OPEN_ENCRYPT_FILE, Judge.CHECK_IS_ROOT_OR_BOSS -> return roles.contains(
                1) || roles.contains(2)
            Judge.SUPPLIER_OPERATION -> return roles.contains(1) || roles.contains(2) || roles.contains(
                4)
                    || roles.contains(6)
            Judge.AGENT_OPERATION -> return roles.contains(1) || roles.contains(2) || roles.contains(
                4)
                    || roles.contains(7)
            Judge.AGENT_SHOP -> return roles.contains(1) || roles.contains(2) || roles.contains(
                7)
            Judge.SET_DEPARTMENT_MANAGER -> return roles.contains(1) || roles.contains(2) || roles.contains(
                4)
            Judge.SET_ROOT -> return roles.contains(1)
            Judge.SET_ROLE -> return roles.contains(1) || roles.contains(2) || roles.contains(4)
            Judge.PAYMENT -> return roles.contains(1) || roles.contains(2) || roles.contains(3)
            // SEE_AGREEMENT, SEE_LOGISTICS and SEE_SALE leave out role 1, so a user holding only
            // role 1 gets false for these three.
            Judge.SEE_AGREEMENT -> return roles.contains(2) || roles.contains(6) || roles.contains(3)
            Judge.CONTRACT_FILE_COMMON_OPERATE -> return roles.contains(1) || roles.contains(2) || roles.contains(
                6)
            Judge.SEE_LOGISTICS -> return roles.contains(2) || roles.contains(8) || roles.contains(3)
            Judge.SEE_SALE -> return roles.contains(2) || roles.contains(7) || roles.contains(3)
            else -> {}
        }

        // SHOP_FILE_COMMON_OPERATE has no branch, so it, like any Judge without a branch, reaches
        // the empty else and returns false.
        return false
    }
}

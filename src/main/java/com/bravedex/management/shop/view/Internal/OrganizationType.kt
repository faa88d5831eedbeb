package com.bravedex.management.shop.view.Internal

/**
 * INTERNAL and WORKER use the same values as param_type. The OPERATE_ codes are a separate
 * numbering.
 */
object OrganizationType {
    //供应商
    val SUPPLIER = 4

    //客户
    val CLIENT = 3

    //工人
    val WORKER = 2

    //内部员工
    val INTERNAL = 1

    //删除用户操作
    const val OPERATE_DELETE_USER = 3

    //排班操作
    const val OPERATE_SET_SCHEDULING = 2

    //部门操作
    const val OPERATE_SET_DEPARTMENT = 1
}

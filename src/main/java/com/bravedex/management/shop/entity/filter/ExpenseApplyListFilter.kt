/*
 * Serializable filter holding department and status ids, both 0 by default, each with a display
 * name.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 支出申请单
 */
class ExpenseApplyListFilter : Serializable {
    var department: Int = 0
    var status: Int = 0

    var departmentName: String = ""
    var statusName: String = ""
}

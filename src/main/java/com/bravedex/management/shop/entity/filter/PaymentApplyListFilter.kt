/*
 * Serializable payment filter in which type defaults to -1, unlike department and status, which
 * start at 0.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 付款单
 */
class PaymentApplyListFilter : Serializable {
    var type: Int = -1
    var department: Int = 0
    var status: Int = 0

    var typeName: String = ""
    var departmentName: String = ""
    var statusName: String = ""
}

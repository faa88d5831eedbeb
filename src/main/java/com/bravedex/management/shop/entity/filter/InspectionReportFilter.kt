/*
 * A status filter: its code, 0 by default, and its shown name.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class InspectionReportFilter : Serializable {

    var status: Int = 0
    var statusName: String = ""
}

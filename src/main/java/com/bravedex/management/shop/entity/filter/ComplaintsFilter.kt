/*
 * Serializable complaint filter in which each integer id defaults to 0 and is paired with a
 * display name.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

class ComplaintsFilter : Serializable {

    var zone: Int = 0
    var status: Int = 0
    var bgn: String = ""
    var due: String = ""

    var zoneName: String = ""
    var statusName: String = ""
}

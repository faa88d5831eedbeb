/*
 * Serializable filter whose typeName starts with a label matching the default type 0.
 */
package com.bravedex.management.shop.entity.filter

import java.io.Serializable

/**
 * 总项目
 */
class ProjectOverViewFilter : Serializable {
    var type: Int = 0
    var bgn: String = ""
    var due: String = ""

    var typeName: String = "所有项目"
}

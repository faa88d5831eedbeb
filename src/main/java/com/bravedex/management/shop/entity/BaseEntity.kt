/*
 * Open base class giving subclasses two mutable fields, defaulting to false and 0.
 */
package com.bravedex.management.shop.entity

open class BaseEntity {
    var isP_checke: Boolean = false
    var p_type: Int = 0
}

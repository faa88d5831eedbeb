/*
 * Immutable salesman record whose data-class form gives value equality and copy; it is
 * Serializable so a whole record can be written out or passed along.
 */
package com.bravedex.management.shop.entity

import java.io.Serializable

data class ShopSalesmenEntity(
        val account: String,
        val contactor: Any,
        val department: Int,
        val duedate: Long,
        val extprops: Any,
        val gender: Int,
        val headurl: String,
        val id: Int,
        val idnum: String,
        val imUser: String,
        val mobile: String,
        val motto: String,
        val name: String,
        val nickname: String,
        val offset: Int,
        val owner: Int,
        val ownerName: Any,
        val priority: Int,
        val project: Int,
        val proprietor: Int,
        val psize: Int,
        val status: Int,
        val telephone: String,
        val title: String
) : Serializable

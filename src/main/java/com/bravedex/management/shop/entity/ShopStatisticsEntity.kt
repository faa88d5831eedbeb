/*
 * Holds regular and discount area and quantity figures; every property starts at zero.
 */
package com.bravedex.management.shop.entity

class ShopStatisticsEntity{
    val discountArea:Double = 0.0
    val discountQty:Int = 0
    val id:Int = 0
    val regularArea:Double = 0.0
    val regularQty:Int = 0
    val status:Int = 0
    val type:Int = 0
}

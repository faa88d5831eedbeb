/*
 * Serializable sales-ranking filter in which the integer criteria default to 0 and year and month
 * default to the current date.
 */
package com.bravedex.management.shop.entity.filter

import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable

/**
 * 销售排行
 */
class SalesRankingFilter : Serializable {
    var focus: Int = 0          //关注点
    var desc: Int = 0           //排序方式
    var zone: Int = 0
    var brand: Int = 0
    var ratio: Int = 0
    /**
     * Year is four digits and month is two digits, zero-padded, both read from the device clock
     * when the object is built.
     */
    var year = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy")
    var month = TimeUtils.millis2String(System.currentTimeMillis(), "MM")

    var zoneName: String = ""
    var brandName: String = ""
    var descName: String = ""
}

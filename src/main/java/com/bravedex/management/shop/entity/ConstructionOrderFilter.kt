/*
 * Mutable, Serializable holder of filter choices, pairing each numeric selection with a display
 * name.
 */
package com.bravedex.management.shop.entity

import com.bravedex.management.shop.R
import com.bravedex.management.shop.app.App

import java.io.Serializable

class ConstructionOrderFilter: Serializable {
    //选中的项目所在分区
    var zone:Int = 0
    //选中的项目分区所对应的品牌(用来筛选项目)
    var brand:Int = 0

    var type:Int= 0
    //筛选条件中的状态选项
    var status:Int = -1

    var vendor:Int = 0

    var zoneName:String = ""
    var brandName:String = ""
    var vendorName:String = ""
    var typeName:String = ""
    /**
     * Defaults to the localized "all" string, which pairs with the default status of -1.
     */
    var statusName = App.getAppString(R.string.all)
}

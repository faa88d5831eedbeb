/*
 * Picker-ready record with an id, a name and many mutable attributes; as an IPickerViewData, it
 * gives a picker its label through getPickerViewText.
 */
package com.bravedex.management.shop.entity

import android.text.TextUtils

import com.contrarywind.interfaces.IPickerViewData
import com.bravedex.management.common.constant.XConstant

class SaleAgentEntity(var id:Int, name:String):IPickerViewData{

    var cat:Int = 0
    var duedate:Long = 0
    var extprops:String = ""
    var key:Int = 0
    var leaf:Int= 0
    var contactor:String = ""
    var isCheck:Boolean = false
    var kye:Int = 0
    var `val`:String = ""
    /**
     * The constructor name is copied into a mutable property, so it can be replaced later and the
     * picker label follows it.
     */
    var name:String = name
    var ownerName:String = ""
    var telephone:String = ""

    var parent:Int = 0
    var offset:Int = 0
    var owner :Int = 0
    var priority :Int = 0
    var project :Int = 0
    var proprietor :Int = 0
    var psize :Int = 0
    var status :Int = 0

    /**
     * When name is empty, uses the SHOP_RUN_TYPE entry for the absolute value of id instead, so
     * ids -2 and 2 give the same label.
     */
    override fun getPickerViewText(): String {
        return if(TextUtils.isEmpty(name))XConstant.SHOP_RUN_TYPE.get(Math.abs(id)) else name
    }
}

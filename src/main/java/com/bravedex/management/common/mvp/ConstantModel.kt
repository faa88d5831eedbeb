/*
 * Wraps the Constants, NewConst, SetConst and DelConst endpoints with fixed parameter sets. Each
 * is sent through postBaseParameter with request tag 1, so nothing is sent without a stored user,
 * and callers sharing one listener cannot tell the replies apart by tag.
 */
package com.bravedex.management.common.mvp

import com.solsaza.baselib.network.HttpCallBack

import java.util.LinkedHashMap

class ConstantModel:BaseModel() {

    //按父级和type获取常量分组
    fun getGroup(parent:Int,type:Int,listener:HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["objects"] = "1"
        mp["type"] = type
        mp["parent"] = parent
        mp["offset"] = -1
        // listener!! throws a NullPointerException before any request when the listener is null,
        // as in every method here.
        postBaseParameter("Constants",mp,1,listener!!)
    }

    //获取指定type的常量
    fun getConstants(type:Int,listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["objects"] = "1"
        mp["type"] = type
        mp["parent"] = 0
        mp["offset"] = -1
        postBaseParameter("Constants",mp,1,listener!!)
    }


    /**
     * Always queries type 41 with parent -1.
     */
    fun getWorkFlowCatalogs(type:Int,listener: HttpCallBack?){
        val mapParams = LinkedHashMap<String, Any>()
        mapParams["objects"] = "1"
        mapParams["type"] = 41
        mapParams["parent"] = -1
        mapParams["offset"] = -1
        postBaseParameter("Constants",mapParams, what=1, listener!!)
    }

    /**
     * Queries type 3 with objects "1"; no parent or offset is sent.
     */
    fun getClientExtProps(objects:Int,listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["objects"] = "1"
        mp["type"] = 3
        postBaseParameter("Constants",mp,1,listener!!)
    }


    /**
     * Queries type 10 with objects "0"; no parent or offset is sent.
     */
    fun getWorkerTypes(listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["objects"] = "0"
        mp["type"] = 10
        postBaseParameter("Constants",mp,1,listener!!)
    }

    //获取单个 类型的数据
    fun getTypeConstants(type:Int,objects:String,listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["objects"] = objects
        mp["type"] = type
        postBaseParameter("Constants",mp,1,listener!!)
    }

    /**
     * Deletion is keyed by both type and id.
     */
    fun deleteConstant(type:Int,id:Int,listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["id"] = id
        mp["type"] = type
        postBaseParameter("DelConst",mp,1,listener!!)
    }

    //新增常量
    fun newConstant(type:Int,parent:Int,value:String,listener: HttpCallBack?){
        // The new constant sits under the given parent of the given type.
        val mp = mutableMapOf<String, Any>()
        mp["type"] = type
        mp["parent"] = parent
        mp["value"] = value
        postBaseParameter("NewConst",mp,1,listener!!)
    }

    fun setConstant(type:Int,id:Int,value:String,listener: HttpCallBack?){
        val mp = mutableMapOf<String, Any>()
        mp["type"] = type
        mp["id"] = id
        mp["value"] = value
        postBaseParameter("SetConst",mp,1,listener!!)
    }

}

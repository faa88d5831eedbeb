/*
 * Builds request parameter maps for hot-word operations and hands each map to postBaseParameter
 * from BaseModel, along with an action name, the literal 1 and the caller's listener. The methods
 * keep no state between calls, and results reach the caller only through the listener.
 */
package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.solsaza.baselib.network.HttpCallBack

/**
 * 热词相关
 */
class HotWordsModel : BaseModel() {


    fun getHotWords(catalog:Int, critical:Int, listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["catalog"] = catalog
        map["critical"] = critical
        postBaseParameter("HotWords", map, 1,listener)
    }
    /**
     * All three newHotWords overloads post "NewHotWord" and differ only in which keys they put in
     * the map. A key that an overload does not take is left out of the request rather than sent
     * empty.
     */
    fun newHotWords(catalog: Int,name: String,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["catalog"] = catalog
        map["name"] = name
        postBaseParameter("NewHotWord", map, 1,listener)
    }

    fun newHotWords(catalog: Int,critical:Int,summary:String,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["catalog"] = catalog
        map["critical"] = critical
        map["summary"] = summary
        postBaseParameter("NewHotWord", map, 1,listener)
    }

    fun newHotWords(catalog: Int,name: String, critical: Int,summary:String,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["catalog"] = catalog
        map["name"] = name
        map["critical"] = critical
        map["summary"] = summary
        postBaseParameter("NewHotWord", map, 1,listener)
    }
    /**
     * The hot word is identified by "id", while name and summary are sent exactly as given.
     */
    fun setHotWords(id: Int,name: String,summary:String,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["name"] = name
        map["summary"] = summary
        postBaseParameter("SetHotWord", map, 1,listener)
    }

    /**
     * ids is one string passed on unchanged, so the caller must join several ids before calling.
     */
    fun removeHotWords(ids:String,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["ids"] = ids
        postBaseParameter("RemoveHotWords", map, 1,listener)
    }

    fun getHotWord(id: Int,listener: HttpCallBack) {
        val map = HashMap<String, Any>()
        map["id"] = id
        postBaseParameter("HotWord", map, 1,listener)
    }

}

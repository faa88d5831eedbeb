/*
 * Sends the app's POST requests through HttpManager: each helper puts the endpoint name under key
 * "f", adds the caller's parameters, and builds the URL with getServerUrl. The host comes from the
 * locally stored user. Endpoints in the saved XApis list use the user's xserver, others the user's
 * server, and otherwise the stored environment URL. postFile builds a separate upload to the
 * configured upload server.
 */
package com.bravedex.management.common.mvp

import android.util.Base64

import com.blankj.utilcode.util.SPUtils
import com.bravedex.management.common.utils.isEmpty
import com.bravedex.management.common.utils.UserUtils
import com.norbemex.baselibrary.constants.Constants
import com.norbemex.baselibrary.utils.Preferences
import com.solsaza.baselib.gson.GsonUtils
import com.solsaza.baselib.network.HttpCallBack
import com.solsaza.baselib.network.HttpManager

import java.io.File
import java.util.LinkedHashMap

open class BaseModel {


    //将post参数统一放到这里进行拼接，业务Model直接调用
    fun postBaseParameter(api: String, params: Map<String, Any?>,what: Int,listener: HttpCallBack) {
        val uModel= UserUtils.getInstance().getUserInfoFromLocal()
        if (uModel==null) return
        val realParams=LinkedHashMap<String,Any?>()
        realParams["f"]=api
        realParams.putAll(params)
        HttpManager.post(getServerUrl(api), realParams,what,listener)

    }

    //将post参数统一放到这里进行拼接，业务Model直接调用
    fun postNoParameter(api: String,what: Int, listener: HttpCallBack) {
        LinkedHashMap<String,Any?>().apply {
            put("f",api)
        }.apply {
            HttpManager.post(getServerUrl(api), this,tag = what,listener)
        }
    }
    /**
     * Same user check as above; only "f" is sent.
     */
    fun postBaseParameter(api: String,what: Int,listener: HttpCallBack) {
        val uModel= UserUtils.getInstance().getUserInfoFromLocal()
        if (uModel==null) return
        LinkedHashMap<String,Any?>().apply {
            put("f",api)
        }.apply {
            HttpManager.post(getServerUrl(api), this,tag = what,listener)
        }

    }
    /**
     * No user check here, but getServerUrl still picks the user's host when a user is stored.
     */
    fun postNoParameter(api: String,params: Map<String, Any?>,what: Int,listener: HttpCallBack) {
        LinkedHashMap<String,Any?>().apply {
            put("f",api)
            putAll(params)
        }.apply {
            HttpManager.post(getServerUrl(api), this,tag = what,listener)
        }
    }

    /**
     * Example: for "Constants", not in XApis, with stored server S this returns "S/Constants".
     * With no stored user the environment value or its default is used.
     */
    private fun getServerUrl(api:String): String {
        var serverUrl= Preferences.getInstance().getString(Constants.CURRENT_ENVIRONMENT, "https://server.example/services")
        val uModel= UserUtils.getInstance().getUserInfoFromLocal()
        if (uModel!=null){
            if (api == "XAPIs"){
                val xserver = uModel.xserver
            }
            if (loadXApis().contains(api)){
                serverUrl = uModel.xserver
            }else{
                if (!isEmpty(uModel.server)){
                    serverUrl = uModel.server
                }
            }
        }
        return "$serverUrl/$api"
    }

    /**
     * Parses the XApis preference as a JSON string array on every call; an unset or empty value
     * gives an empty list.
     */
    fun loadXApis():List<String>{
        var xapis= SPUtils.getInstance().getString("XApis")
        if (isEmpty(xapis)) return emptyList()

        return GsonUtils.GsonToList(xapis, String::class.java)
    }


    //直接post 三方服务地址
    fun postThirdPartyServer(serverApi: String,params: MutableMap<String, Any?>,what: Int,listener: HttpCallBack) {
        HttpManager.post(serverApi,params,tag = what,listener)
    }
    //直接post 三方服务地址
    fun postThirdPartyServer(serverApi: String,what: Int,listener: HttpCallBack) {
        HttpManager.post(serverApi, mutableMapOf(),tag = what,listener)
    }


    /**
     * Without a stored user it reports code -11110 and sends nothing. Any exception while building
     * or posting the upload reports the same code. x:target is added only when target is non-null.
     */
    fun postFile(token:String,filePath:String,type:Int,target:String?,what: Int, listener: HttpCallBack){
        val map = mutableMapOf<String, Any?>()
        val uModel= UserUtils.getInstance().getUserInfoFromLocal()
        if (uModel == null) {
            listener.onError(what,-11110,"文件上传失败")
            return
        }
        map["x:owner"] = uModel.owner
        map["x:creator"] = uModel.id
        map["token"] = token
        map["x:summary"] = ""
        map["x:type"] = type
        target?.let {
            map["x:target"] = target
        }
        val file = File(filePath)
        try {
            val key = file.name
            // The file name is sent Base64-encoded as resource_key.
            map["resource_key"] = encodeBase64(key)
            map["file"] = file
            HttpManager.postFile(Preferences.getInstance().getString(Constants.UPLOAD_SERVER, "https://up.QINIUP.com"), map,tag = what, listener)
        } catch (e: Exception) {
            listener.onError(what,-11110,"文件上传失败")
        }

    }

    // 编码
    private fun encodeBase64(str: String): String {
        val bt = str.toByteArray()
        return Base64.encodeToString(bt,Base64.DEFAULT)
    }

}

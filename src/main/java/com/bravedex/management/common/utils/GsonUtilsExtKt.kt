/*
 * Turns a JSON object's top-level keys and string values into CheckKvBean entries, all with the
 * flag false. Empty input gives an empty list, and malformed JSON is logged and also gives an
 * empty list.
 */
package com.bravedex.management.common.utils

import android.text.TextUtils

import com.bravedex.management.common.bean.CheckKvBean

import org.json.JSONException
import org.json.JSONObject

//将JSON对象的键值对解析为CheckKvBean列表
fun getCheckKvList2(jsonarray:String):List<CheckKvBean>{

    val list=ArrayList<CheckKvBean>()
    if (!TextUtils.isEmpty(jsonarray)){
        try {
            var jsonObj = JSONObject(jsonarray)
            for( key in jsonObj.keys()){
                var value = jsonObj.getString(key)
                list.add(CheckKvBean(key, value,false))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    return list
}

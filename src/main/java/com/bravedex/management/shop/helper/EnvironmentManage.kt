/*
 * Keeps a list of selectable URLs, an on/off flag and a current URL in Preferences. The list is
 * stored as one JSON string under a single key. addUrl reads the list through getAllUrl, appends
 * an entry and rewrites the whole JSON.
 */
package com.bravedex.management.shop.helper

import android.text.TextUtils
import com.solsaza.baselib.gson.GsonUtils
import com.norbemex.baselibrary.utils.Preferences

/**
 * 功能描述：环境切换
 */
class EnvironmentManage private constructor() {

    companion object {
        val instance: EnvironmentManage by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EnvironmentManage()
        }
    }

    fun isOpen(isOpen: Boolean) {
        Preferences.getInstance().putBoolean("isOpenEnvironment", isOpen)
    }

    fun addUrl(url: String, title: String) {
        // The id is the current time in milliseconds, so two adds in the same millisecond get
        // equal ids.
        val urlEntity = UrlEntity(System.currentTimeMillis(), url, title)
        deleteUrl(urlEntity.id)
        val list = getAllUrl()
        list.add(urlEntity)

        // If serialization returns null, an empty string is stored, and getAllUrl then yields an
        // empty list.
        Preferences.getInstance().putString("Environment", GsonUtils.toJson(list) ?: "")

    }
    fun initDefaultUrl(url: String){
        Preferences.getInstance().putString("currentEnvironment", url)

    }

    private fun deleteUrl(id: Long) {
        val source = getAllUrl()
        val newList = mutableListOf<UrlEntity>()
        for (item in source) {
            // Every entry with the given id is dropped, duplicates included.
            if (item.id != id) {
                newList.add(item)
            }
        }
        Preferences.getInstance().putString("Environment", GsonUtils.toJson(newList) ?: "")
    }

    /**
     * An empty stored string gives a new empty ArrayList. Otherwise the JSON is parsed into
     * UrlEntity items.
     */
    fun getAllUrl(): MutableList<UrlEntity> {
        val string = Preferences.getInstance().getString("Environment", "")
        return if (TextUtils.isEmpty(string)) {
            ArrayList()
        } else {
            GsonUtils.GsonToList(string, UrlEntity::class.java)
        }
    }

    data class UrlEntity(val id: Long, val url: String, val title: String)
}

/*
 * Joins lists of ids, names and role ids, and the entries of maps, into comma-separated strings,
 * and pulls the part after the colon out of each pair in brace-wrapped text. Every method works
 * the same way: it appends each kept item plus a comma to a StringBuffer, then cuts off the last
 * comma with substring. If nothing was appended, the result is "", except in getVs. A null list or
 * map returns "" at once. The methods hold no state and do not call each other.
 */
package com.bravedex.management.shop.utils

import android.text.TextUtils

import com.bravedex.management.common.bean.DepartmentManagersBean
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.entity.base.DBean

object DataUtils {
    /**
     * k=v轉成v
     */
    fun getKeys(json: String): String {
        if (TextUtils.isEmpty(json)) return ""
        // A string of fewer than two characters cannot hold the wrapping first and last character
        // that the next line strips, and substring would fail on it.
        if (json.length < 2) return ""

        // Drops the first and last character, then splits on commas, with trailing empty pieces
        // removed. For example, "{1:a,2:b}" becomes ["1:a", "2:b"]. Quotes are not stripped, so
        // {"1":"a"} keeps "a" with its quotes.
        val split = json.substring(1, json.length - 1).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.isEmpty()) return ""

        val buffer = StringBuffer()
        for (s in split) {
            val split1 = s.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Pieces that do not split into exactly two parts are skipped. This covers "x" and
            // "a:b:c", and also "1:", because the trailing empty part is dropped and leaves one
            // part.
            if (split1.size != 2) continue

            // The part after the colon is kept, so "{1:a,2:b}" ends as "a,b".
            val key = split1[1];
            buffer.append(key);
            buffer.append(",");
        }
        // Removes the trailing comma left by the loop. If every piece was skipped, the result is
        // "".
        val keys = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return keys
    }

    /**
     * 取出map中值
     */
    fun getVs(map: Map<Int, String>?): String {
        if (map == null || map.isEmpty()) return ""
        val buffer = StringBuffer()
        // Values come out in the map's own key iteration order.
        for (key in map.keys) {
            val value = map[key]
            // Null or empty values are skipped, so {1:"x", 2:""} gives "x".
            if (TextUtils.isEmpty(value)) continue
            buffer.append(value);
            buffer.append(",");
        }
        val vs = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            // This branch is reached only when the map is non-empty but every value is empty. It
            // returns the app's R.string.not text rather than "", unlike a null or empty map.
            App.getAppString(R.string.not)
        }
        return vs
    }

    /**
     * 取出map中的key
     */
    fun getKs(map: Map<Int, String>?): String {
        if (map == null || map.isEmpty()) return ""
        val buffer = StringBuffer()
        for (key in map.keys) {
            // Every key is appended with no filtering. The map is non-empty here, so the buffer
            // always gets at least one key.
            buffer.append(key);
            buffer.append(",");
        }
        val ks = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ks
    }

    /****-------------数据源转换字符串START ---------------********/
    /**
     * bean->string Ids
     */
    fun getIds(data: List<DepartmentManagersBean>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            // An id of 0 is left out, so ids [0, 4, 9] give "4,9".
            if (bean.id == 0) continue
            buffer.append(bean.id);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string Ids
     */
    fun getSimpleIds(data: List<SimpleEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            if (bean.id == 0) continue
            buffer.append(bean.id);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string names
     */
    fun getNames(data: List<DepartmentManagersBean>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            // Null or empty names are left out. Because of this, the result need not line up
            // position by position with getIds for the same list.
            if (TextUtils.isEmpty(bean.name)) continue
            buffer.append(bean.name);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string names
     */
    fun getSimpleNames(data: List<SimpleEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            if (TextUtils.isEmpty(bean.name)) continue
            buffer.append(bean.name);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /********************User********************************/
    /**
     * bean->string Ids
     */
    fun getUserIds(data: List<UserEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            if (bean.id == 0) continue
            buffer.append(bean.id);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string names
     */
    fun getUserNames(data: List<UserEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            if (TextUtils.isEmpty(bean.name)) continue
            buffer.append(bean.name);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /***************************Vendor********************************************/
    /**
     * bean->string Ids
     */
    fun getVendorIds(data: List<VendorEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            // Same id filter as the other id joins: 0 is skipped.
            if (bean.id == 0) continue
            buffer.append(bean.id);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string names
     */
    fun getVendorNames(data: List<VendorEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            // The filter is on id, not name, so the names kept are exactly those of the entries
            // getVendorIds keeps, and the two strings line up position by position.
            if (bean.id == 0) continue
            buffer.append(bean.name);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /***************************VendorSimple********************************************/
    /**
     * bean->string Ids
     */
    fun getVendorSimpleIds(data: List<VendorSimpleEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            if (bean.id == 0) continue
            buffer.append(bean.id);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /**
     * bean->string names
     */
    fun getVendorSimpleNames(data: List<VendorSimpleEntity>?): String {
        if (data == null) return ""
        val buffer = StringBuffer()
        for (bean in data) {
            // Filters on id like getVendorSimpleIds, so the two strings stay aligned entry for
            // entry.
            if (bean.id == 0) continue
            buffer.append(bean.name);
            buffer.append(",");
        }
        val ids = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return ids
    }

    /****-------------数据源转换字符串END ---------------********/

    /**
     * 角色ID转字符串
     */
    fun getRoleName(roleIds: List<Int>?): String {
        if (roleIds == null) return ""
        val buffer = StringBuffer()
        for (id in roleIds) {
            // Each id is looked up in XConstant.ROLES. Ids whose lookup gives a null or empty name
            // are left out of the joined names.
            val roleName = XConstant.ROLES[id]
            if (TextUtils.isEmpty(roleName)) continue
            buffer.append(roleName)
            buffer.append(",")
        }
        val roleNames = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return roleNames
    }

    /**
     * 多选角色ID转字符串
     */
    fun getRoleName(datas: List<DBean>?, roleIds: BooleanArray?): String {
        // The flags are matched by index to datas. A null argument or a size mismatch returns ""
        // without reading either one.
        if (datas == null || roleIds == null || datas.size != roleIds.size) return ""
        val buffer = StringBuffer()
        for (i in roleIds.indices) {
            if (!roleIds.get(i)) continue
            // Each selected item is appended in its string form. For flags [true, false, true],
            // items 0 and 2 are joined.
            buffer.append(datas.get(i))
            buffer.append(",")
        }
        val roleNames = if (buffer.length > 0) {
            buffer.substring(0, buffer.length - 1)
        } else {
            ""
        }
        return roleNames
    }
}

/*
 * Shared string constants: preference keys such as FIRST_IN, LOGIN_NAME, LOGIN_PASS, LOGIN_FLAG
 * and XAPIS, plus labels, a log tag and a date pattern.
 */
package com.bravedex.management.common.constant

/**
 * All members are const, so their values are inlined at each use. Renaming a preference key means
 * values already saved under the old key are no longer read.
 */
object AppContstants {
    /**
     * 应用名称
     */
    const val APPNAME = "应用名称"

    /**
     * 首次安装Key
     */
    const val FIRST_IN = "first_in"

    /**
     * 版本名称key
     */
    const val VERSIONNAME = "版本名称"

    /**
     * 版本号key
     */
    const val VERSIONCODE = "版本号"

    /**
     * 验证密码Key
     */
    const val LOGIN_PASS = "login_password"

    /**
     * 登录名Key
     */
    const val LOGIN_NAME = "login_name"

    /**
     * 登录标记Key
     */
    const val LOGIN_FLAG = "login_shop_flag"

    /**
     * 接口获取的东西XAPIS
     */
    const val XAPIS = "XApis"

    const val XIANGMULIN = "xiangmulin"

    /**
     * 日志里面的TAG
     */
    const val TAG = "示例"

    /**
     * 错误关键字
     */
    const val ERROR = "error"

    /**
     * 时间格式
     */
    const val DATE_PATTERN = "yyyy-MM-dd_HH-mm-ss"

    const val DYNAMIC_ALL = "dynamic_all"

    /**
     * 文件保存路径
     */
    const val FILE_PATH = "filePath"
}

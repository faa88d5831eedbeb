package com.bravedex.management.shop.utils

/**
 * Input format checks used by the registration, password and amount forms. A null value fails.
 */
object ValidateUtil {

    // 2 to 20 Chinese characters or letters.
    private val NAME = Regex("^[\\u4e00-\\u9fa5a-zA-Z]{2,20}$")

    // 6 to 20 letters or digits.
    private val PASSWORD = Regex("^[a-zA-Z0-9]{6,20}$")

    // A non-negative amount with at most two decimals.
    private val MONEY = Regex("^\\d+(\\.\\d{1,2})?$")

    fun isName(name: String?): Boolean = name != null && NAME.matches(name)

    fun isPassWord(password: String?): Boolean = password != null && PASSWORD.matches(password)

    fun isMoney(money: String?): Boolean = money != null && MONEY.matches(money)
}

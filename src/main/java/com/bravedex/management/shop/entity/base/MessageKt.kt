/*
 * Immutable wrapper pairing a typed payload with an integer code and a message.
 */
package com.bravedex.management.shop.entity.base

data class MessageKt<T>(
    val data: T,
    val code: Int,
    val msg: String
)

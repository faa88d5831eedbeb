/*
 * Codes identifying the edit and delete menu actions.
 */
package com.bravedex.management.shop.constant

/**
 * 编辑、删除操作的值
 */
const val POP_DELETE = 102
const val POP_EDIT = 101

/*
 * Contact is a second name for UserEntity; both names denote one type.
 */
package com.bravedex.management.shop.view.acceptance

typealias Contact = com.bravedex.management.common.bean.UserEntity

/*
 * Three empty marker interfaces; none of them declares a member.
 */
package com.bravedex.management.shop.mvp.contract

interface UContract {
    interface Model

    interface View

    interface Presenter
}

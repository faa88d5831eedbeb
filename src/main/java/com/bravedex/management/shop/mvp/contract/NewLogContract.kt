/*
 * One report request takes a read-only map; the View's callback carries no data.
 */
package com.bravedex.management.shop.mvp.contract

interface NewLogContract {
    interface View {
        fun writeSuccess()
    }

    interface Presenter {
        fun writeWorkReport(params: Map<String, Any>)
    }
}

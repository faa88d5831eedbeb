/*
 * Pairs two argument-free View callbacks with two Presenter commands that return Unit, so any
 * result must come back by another path.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.DepartmentEntity

interface EditRegionalManagerContract {
    interface View {
        fun onSetSuccess()

        fun onDeleteRegionalSuccess()
    }

    interface Presenter {
        fun deleteRegional(id: Int, type: Int)

        fun setRegionalManager(department: DepartmentEntity)
    }
}

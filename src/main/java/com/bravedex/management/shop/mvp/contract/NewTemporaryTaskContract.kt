/*
 * Two Int-keyed lookups pair with View callbacks taking ShopProjectEntity and ProjectEntity, and
 * two map-based task requests pair with argument-free callbacks.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

interface NewTemporaryTaskContract {
    interface View {
        fun onShowProjectDetails(projectEntity: ShopProjectEntity)
        fun onShowContractDetails(contract: ProjectEntity)
        fun savedSuccess()
        fun updateSuccess()
    }

    interface Presenter {
        fun getProject(projectId: Int)
        fun getContract(contract: Int)
        fun newTask(params: Map<String, Any>)
        fun updateTask(params: Map<String, Any>)
    }
}

/*
 * Declares department management: loading all departments, setting a catalog for clients and a
 * department for users, where the clients and users are each passed as one String, and loading
 * sorts by parent and type. The view has a callback for each of the four results.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.DepartmentEntity

interface DepartmentManagementContract {
    interface View {
        fun onShowDepartments(list: List<DepartmentEntity>)
        fun onSetUpClientCatalogSuccess()
        fun onSetUpUserDepartmentSuccess()
        fun onShowSorts(list: List<ConstantEntity>)
    }

    interface Presenter {
        fun getAllDepartments()
        fun setClientCatalog(clients: String, catalog: Int)
        fun setUserDepartment(users: String, department: Int)
        fun getSorts(parent: Int, type: Int)
    }

}

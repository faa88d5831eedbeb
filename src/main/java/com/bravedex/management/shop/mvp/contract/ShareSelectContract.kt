/*
 * Projects, departments and users are each fetched without arguments into their own View callback;
 * shareFiles then passes files, users, contract and department as four Strings, and shareSuccess
 * carries no data.
 */
package com.bravedex.management.shop.mvp.contract

import com.bravedex.management.common.bean.DepartmentManagersBean
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopProjectEntity

// 向外部人员共享文件界面接口
interface ShareSelectContract{

    interface Model

    interface View{
        fun showProjects( data:MutableList<ShopProjectEntity>)
        fun showDepartments( departments:List<DepartmentEntity>)
        fun showUsers(users:List<DepartmentManagersBean>)
        fun shareSuccess()
    }

    interface Presenter{
        fun getProjects()
        fun getDepartments()
        fun getUsers()
        fun shareFiles(files:String, users:String, contract:String, department:String)
    }
}

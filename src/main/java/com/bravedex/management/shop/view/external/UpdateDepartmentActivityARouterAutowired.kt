/*
 * Copies four launch extras into `UpdateDepartmentActivity`: "Title", "isNew", "bean" and "type".
 * `isNew` and `param_type` keep their current values when their extras are missing, while `title`
 * and `mDepartment` become null. A "bean" that is not a DepartmentEntity throws on the cast.
 */
package com.bravedex.management.shop.view.external

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `UpdateDepartmentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UpdateDepartmentActivity
        substitute.title = substitute.intent.getStringExtra("Title")
        substitute.isNew = substitute.intent.getBooleanExtra("isNew", substitute.isNew)
        substitute.mDepartment = substitute.intent.getSerializableExtra("bean") as DepartmentEntity?
        substitute.param_type = substitute.intent.getIntExtra("type", substitute.param_type)
    }
}

/*
 * When ARouter injects an EditDepartmentActivity, copies the intent's "bean" extra into its
 * departmentBean field and looks up the SerializationService.
 */
package com.bravedex.management.shop.view.Internal

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.DepartmentEntity

class `EditDepartmentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: EditDepartmentActivity = target as EditDepartmentActivity
        // A missing extra leaves the field null, which initView treats as nothing to show.
        substitute.departmentBean = substitute.intent.getSerializableExtra("bean") as DepartmentEntity?
    }
}

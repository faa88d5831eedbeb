/*
 * Fills RegionalPersonnelDetailsActivity's userEntity from the launching intent's "Entity"
 * serializable extra when ARouter calls inject with that activity. A missing extra gives null, and
 * a value that is not a UserEntity throws ClassCastException.
 */
package com.bravedex.management.shop.view.home.regional

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.UserEntity

class `RegionalPersonnelDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as RegionalPersonnelDetailsActivity
        target.userEntity = target.getIntent().getSerializableExtra("Entity") as UserEntity?
    }
}

/*
 * Reads the serializable "Router" extra of the started intent, casts it to CpeEntity and stores it
 * in the activity's mCpeEntity. A missing extra leaves the field null.
 */
package com.bravedex.management.shop.view.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.CpeEntity

public class `CpeBindShopActivity$$ARouter$$Autowired`: ISyringe {
private var serializationService : SerializationService? = null
override fun inject(`object`: Any) {
serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
val  t: CpeBindShopActivity = `object` as CpeBindShopActivity
t.mCpeEntity = t.getIntent().getSerializableExtra("Router") as CpeEntity?
}
}

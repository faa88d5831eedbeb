package com.bravedex.management.shop.view.project

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.ShopProjectEntity

class `ProjectLocationActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ProjectLocationActivity
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type List<ShopProjectEntity> for
      // parsing.
      substitute.shopProjects = serializationService!!.parseObject(substitute.getIntent().getStringExtra("list"), object : TypeWrapper<List<ShopProjectEntity>>() {
      }.type) as List<ShopProjectEntity>?
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'shopProjects' in class 'ProjectLocationActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}

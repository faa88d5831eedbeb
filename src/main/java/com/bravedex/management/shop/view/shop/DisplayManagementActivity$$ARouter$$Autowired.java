/*
 * Copies the serialized "Shop" intent extra into a DisplayManagementActivity's mShopEntity field
 * when ARouter calls inject, so the activity can read it only after injection.
 */
package com.bravedex.management.shop.view.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravedex.management.shop.entity.ShopEntity;

public class DisplayManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a DisplayManagementActivity, or this cast throws ClassCastException.
    DisplayManagementActivity substitute = (DisplayManagementActivity)target;
    substitute.mShopEntity = (ShopEntity) substitute.getIntent().getSerializableExtra("Shop");
  }
}

/*
 * Fills SelectRegionActivity.lowestLevel from the "lowestLevel" boolean extra of its launch
 * intent. When the extra is absent, it keeps the current value, which is false by default.
 */
package com.bravedex.management.shop.view.select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectRegionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectRegionActivity substitute = (SelectRegionActivity)target;
    substitute.lowestLevel = substitute.getIntent().getBooleanExtra("lowestLevel", substitute.lowestLevel);
  }
}

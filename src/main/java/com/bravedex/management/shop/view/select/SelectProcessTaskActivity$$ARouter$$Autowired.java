/*
 * Fills SelectProcessTaskActivity.contract from the "contract" int extra of its launch intent.
 * When the extra is absent, it keeps the current value, which is -1 by default.
 */
package com.bravedex.management.shop.view.select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectProcessTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectProcessTaskActivity substitute = (SelectProcessTaskActivity)target;
    substitute.contract = substitute.getIntent().getIntExtra("contract", substitute.contract);
  }
}

/*
 * Copies two launch-intent extras into a SelectDepartmentUsersActivity: the "Radio" boolean goes
 * to isRadio and the "department" int goes to department. When an extra is absent, the field keeps
 * its current value.
 */
package com.bravedex.management.shop.view.select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectDepartmentUsersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectDepartmentUsersActivity substitute = (SelectDepartmentUsersActivity)target;
    // The key is "Radio" with a capital R, so callers must use that exact spelling. Without it,
    // isRadio keeps its default of true.
    substitute.isRadio = substitute.getIntent().getBooleanExtra("Radio", substitute.isRadio);
    substitute.department = substitute.getIntent().getIntExtra("department", substitute.department);
  }
}

/*
 * Copies the CameraId intent extra into CameraUnboundDetailsActivity.cameraId when ARouter injects
 * the activity.
 */
package com.bravedex.management.shop.view.device;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraUnboundDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraUnboundDetailsActivity substitute = (CameraUnboundDetailsActivity)target;
    // A missing extra keeps the field's current value, 0 by default.
    substitute.cameraId = substitute.getIntent().getIntExtra("CameraId", substitute.cameraId);
  }
}

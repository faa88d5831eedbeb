/*
 * Copies the "RouterId" string extra from the launching intent into the activity's router_seq
 * field when ARouter injects it. The serialization service is fetched but not used for this field.
 */
package com.bravedex.management.shop.view.device;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CpeUnboundDetailsActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CpeUnboundDetailsActivity activity = (CpeUnboundDetailsActivity) target;
        // A missing extra gives null, which replaces the empty-string default in the Kotlin field.
        activity.router_seq = activity.getIntent().getStringExtra("RouterId");
    }

}

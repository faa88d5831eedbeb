package com.bravedex.management.shop.view.document;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Looked up by ARouter through its class name to fill the activity's route extras.
public class ShareFileActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShareFileActivity substitute = (ShareFileActivity) target;
        // The key is "Files" with a capital F. An absent extra gives null.
        substitute.param_files = substitute.getIntent().getStringExtra("Files");
    }
}

/*
 * Copies the "name" and "type" intent extras into the public fields of a LocalFilesActivity.
 */
package com.bravedex.management.shop.view.document;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

// Looked up by ARouter through its class name to fill the activity's route extras.
public class LocalFilesActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LocalFilesActivity substitute = (LocalFilesActivity) target;
        substitute.name = substitute.getIntent().getStringExtra("name");
        // The field's current value is passed as the default, so a missing "type" extra leaves the
        // activity's initial -1, which shows no list.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}

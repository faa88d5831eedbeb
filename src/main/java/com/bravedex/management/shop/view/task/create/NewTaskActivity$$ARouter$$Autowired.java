/*
 * Fills NewTaskActivity's fields from the Intent that launched it when ARouter runs inject. The
 * "type" extra becomes intentType, "ShopProject" becomes the project entity and "bean" becomes the
 * task entity.
 */
package com.bravedex.management.shop.view.task.create;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewTaskActivity$$ARouter$$Autowired implements ISyringe{
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {

        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NewTaskActivity substitute = (NewTaskActivity)target;
        // A missing "type" extra keeps the current value, 0, which matches none of the task modes.
        substitute.intentType = substitute.getIntent().getIntExtra("type", substitute.intentType);
        substitute.mShopProjectEntity = (com.bravedex.management.shop.entity.ShopProjectEntity)substitute.getIntent().getSerializableExtra("ShopProject");
        substitute.taskBean = (com.bravedex.management.shop.entity.TaskEntity)substitute.getIntent().getSerializableExtra("bean");
    }
}

/*
 * Fills RoutineAppDetailsActivity's fields from its launching Intent. Each field uses its current
 * value as the default, so a missing extra keeps the class default: APPLY_DETAILS, 1, null, 0 and
 * 0. The type keys are case-sensitive, "FormType" next to lowercase "type" and "type2".
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

public class `RoutineAppDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RoutineAppDetailsActivity
    substitute.mCurrentType = substitute.getIntent().getIntExtra("type",
        substitute.mCurrentType)

    substitute.mCurrentType2 = substitute.getIntent().getIntExtra("type2",
        substitute.mCurrentType2)

    // Null when the "bean" extra is absent; a serializable of another type would fail this cast.
    substitute.notificationBean =
        substitute.getIntent().getSerializableExtra("bean") as NotificationEntity?

    substitute.formType = substitute.getIntent().getIntExtra("FormType", substitute.formType)

    substitute.formId = substitute.getIntent().getIntExtra("id", substitute.formId)
  }
}

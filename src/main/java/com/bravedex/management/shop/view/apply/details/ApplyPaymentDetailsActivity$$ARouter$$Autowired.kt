/*
 * Copies intent extras into an ApplyPaymentDetailsActivity when inject is called with it. The "id"
 * and "PageType" ints fall back to the fields' current values when the extra is absent, and
 * "Notification" is read as a serializable NotificationEntity, staying null when absent.
 */
package com.bravedex.management.shop.view.apply.details

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.shop.entity.NotificationEntity

class `ApplyPaymentDetailsActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		// The cast throws ClassCastException for any other target type.
		val substitute = target as ApplyPaymentDetailsActivity
		substitute.fromId = substitute.intent.getIntExtra("id", substitute.fromId)
		substitute.pageType = substitute.intent.getIntExtra("PageType", substitute.pageType)
		substitute.notification = substitute.intent.getSerializableExtra("Notification") as NotificationEntity?
	}
}

/*
 * Backs the company notice form and splits its work across two models: new notices are posted
 * through ApplyModel, while an existing one is read back through NotificationModel as a
 * CompanyMessageEntity. Each method makes one asynchronous request and informs the view only on
 * success.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.mvp.contract.ApplyNoticeContract
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.NotificationModel

class ApplyNoticePresenter : BasePresenter<ApplyNoticeContract.View>(),
        ApplyNoticeContract.Presenter {


    private var applyModel: ApplyModel = ApplyModel()

    private var notificationModel: NotificationModel = NotificationModel()

    override fun applyMessage(params: MutableMap<String, Any>) {
        applyModel.newApplyMessage(params, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.applySuccess()
            }
        })
    }


    override fun getApplyDetail(id: Int) {
        // Details come from NotificationModel rather than ApplyModel; the extra true flag is
        // passed to getMessage unchanged.
        notificationModel.getMessage(id, true, object : OnHttpEntityListener<CompanyMessageEntity>() {
            override fun onSucceed(tag: Any?, bean: CompanyMessageEntity) {
                mView?.showApplyDetail(bean)
            }
        })

    }
}

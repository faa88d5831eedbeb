/*
 * Lets a user search companies page by page and apply to join one, forwarding each successful
 * reply to the view. The search goes through CustomerModel and the join request through UModel,
 * and the two calls share no state.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.CompanEntity
import com.bravedex.management.shop.mvp.contract.JoinTheTeamContract
import com.bravedex.management.shop.mvp.model.CustomerModel
import com.bravedex.management.shop.mvp.model.UModel

class JoinTheTeamPresenter : BasePresenter<JoinTheTeamContract.View>(), JoinTheTeamContract.Presenter {
    private var companyModel: CustomerModel = CustomerModel()
    private val uModel = UModel()

    override fun getCompany(offset: Int, key: String) {
        companyModel.getCompany(offset, key, object : OnHttpEntityListener<CompanEntity>(true) {
            override fun onSucceed(tag: Any?, bean: CompanEntity) {
                mView?.onShowData(bean)
            }
        })
    }

    override fun joinCompany(org: String) {
        // The reply's data string is ignored, so the view learns only that the application went
        // through, via onApplySuccess.
        uModel.applyToJoinTheCompany(org, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplySuccess()
            }
        })
    }


}

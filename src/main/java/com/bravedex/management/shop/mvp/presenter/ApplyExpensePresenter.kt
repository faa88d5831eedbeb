/*
 * Backs the expense application form, submitting a new request and loading an existing one for
 * display, each through a single ApplyModel call.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.mvp.contract.ApplyExpenseContract
import com.bravedex.management.shop.mvp.model.ApplyModel

class ApplyExpensePresenter : BasePresenter<ApplyExpenseContract.View>(),
        ApplyExpenseContract.Presenter{

    val mApplyModel = ApplyModel()

    /**
     * Submission goes through newRoutineApp, the same model call the leave form uses, so the
     * params map itself must carry whatever marks this as an expense request.
     */
    override fun newExpenseApply(params: MutableMap<String, Any>) {
        mApplyModel.newRoutineApp(params,object :OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
               mView?.onApplySuccess()
            }
        })
    }

    override fun getApplyDetails(id: Int) {
        mApplyModel.getExpenseApplyDetail(id,object :OnHttpEntityListener<ExpenseApplyEntity>(){
            override fun onSucceed(tag: Any?, bean: ExpenseApplyEntity) {
                mView?.showApplyDetails(bean)
            }
        })
    }
}

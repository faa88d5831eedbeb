/*
 * Serves a travel expense screen with three independent requests: the list of expense types,
 * submitting an expense application, and loading one existing application's details. Each request
 * uses its own model instance, created with the presenter, and forwards only successful results to
 * the view. The requests share no state, so they may be called in any order.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.mvp.ConstantModel
import com.bravedex.management.common.utils.getCheckKvList2
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.mvp.contract.TravelExpensesContract
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.ExpenseModel

class TravelExpensesPresenterImpl : BasePresenter<TravelExpensesContract.View>(), TravelExpensesContract.Presenter {

    private var constantModel: ConstantModel = ConstantModel()
    private var expenseModel: ExpenseModel = ExpenseModel()
    private var applyModel: ApplyModel = ApplyModel()

    override fun getExpensesType() {
        constantModel.getTypeConstants(24,"0",object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                // The raw response text is parsed into a key-value list by getCheckKvList2; a null
                // body is passed on as an empty string so the parser never receives null.
                val list = getCheckKvList2(data ?: "")
                mView?.onExpensesType(list)
            }

        })
    }

    override fun applyExpense(params: Map<String, Any>) {
        expenseModel.applyExpense(params,object : OnHttpSuccessListener(true){
            override fun onSuccess(tag: Any?, data: String?) {
                mView?.onApplyExpenseSuccess()
            }

        })
    }

    override fun getApplyDetail(id: Int) {
        applyModel.getExpenseApplyDetail(id,object : OnHttpEntityListener<ExpenseApplyEntity>(){
            override fun onSucceed(tag: Any?, bean: ExpenseApplyEntity) {
                mView?.onShowApplyDetail(bean)
            }

        })
    }
}

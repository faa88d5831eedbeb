/*
 * Loads task lists and task counts for a task screen through TaskModel. getTasks packs its filter
 * arguments into a request map and forwards the parsed list. getTaskNumbers parses the raw JSON
 * reply itself into a string-to-int map, using TaskNumbersTypeToken, before passing it to the
 * view.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CipTaskContract
import com.bravedex.management.shop.mvp.model.TaskModel
import com.solsaza.baselib.gson.GsonUtils

class CipTaskPresenter : BasePresenter<CipTaskContract.View>(), CipTaskContract.Presenter {


    private var taskModel = TaskModel()

    /**
     * Each argument is copied unchanged under its own key, so offset 20 is sent as offset=20;
     * psize and list are fixed values, not taken from the caller.
     */
    override fun getTasks(type: Int, temp: Int, executor: Int, assigner: Int, contract: Int, status: Int, offset: Int, pop: Int) {
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["executor"] = executor
        map["status"] = status
        map["temp"] = temp
        map["offset"] = offset
        map["contract"] = contract
        map["psize"] = -1
        map["assigner"] = assigner
        map["pop"] = pop
        map["list"] = 1
        taskModel.getCipTasks(map, object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                mView?.showTasks(list)
            }
        })
    }

    override fun getTaskNumbers(contract: Int, pop: Int) {
        taskModel.getCipTaskNumbers(contract, pop, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, res: String?) {

                try {
                    // A null reply is passed to the parser as an empty string. Any exception
                    // thrown while parsing or casting is caught here, and in that case
                    // showAllTaskNumbers is not called.
                    val map = GsonUtils.fromJson(res ?: "", TaskNumbersTypeToken().type) as MutableMap<String, Int>
                    mView?.showAllTaskNumbers(map)
                } catch (e: Exception) {

                }
            }

        })
    }

}

/*
 * Loads task lists for a shared task screen through TaskModel. One getTasks overload builds the
 * request map from separate filter arguments; the other takes a map the caller builds. Both set
 * offset and psize to -1 and list to 1. The map overload also chooses the endpoint:
 * getContractTasks when a contract key is present, getCipTasks otherwise. Every path replies to
 * showTasks.
 */
package com.bravedex.management.shop.mvp.presenter

import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.CommonTaskContract
import com.bravedex.management.shop.mvp.model.TaskModel

class CommonTaskPresenter : BasePresenter<CommonTaskContract.View>(), CommonTaskContract.Presenter {


    private var taskModel = TaskModel()

    /**
     * Unlike CipTaskPresenter.getTasks, this overload takes no offset and always sends offset=-1;
     * the other arguments are copied under their own keys.
     */
    override fun getTasks(type: Int, temp: Int, executor: Int, assigner: Int, contract: Int, status: Int, pop: Int) {
        val map = mutableMapOf<String, Any>()
        map["executor"] = executor
        map["status"] = status
        map["temp"] = temp
        map["offset"] = -1
        map["contract"] = contract
        map["psize"] = -1
        map["assigner"] = assigner
        map["type"] = type
        map["pop"] = pop
        map["list"] = 1
        taskModel.getCipTasks(map, object : OnHttpEntitysListener<TaskEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                mView?.showTasks(list)
            }
        })
    }

    /**
     * The caller's map is changed in place: afterwards it holds offset=-1, psize=-1 and list=1,
     * replacing any earlier values for those keys. A reused map carries these values into later
     * requests.
     */
    override fun getTasks(params: MutableMap<String, Any>) {
        params["offset"] = -1
        params["psize"] = -1
        params["list"] = 1
        // Only whether the contract key exists matters, not its value: a map holding contract=0
        // still goes to getContractTasks, and a map without the key goes to getCipTasks.
        if (params["contract"] != null) {
            taskModel.getContractTasks(params, object : OnHttpEntitysListener<TaskEntity>() {
                override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                    mView?.showTasks(list)
                }
            })
        } else {
            taskModel.getCipTasks(params, object : OnHttpEntitysListener<TaskEntity>() {
                override fun onSucceed(tag: Any?, list: MutableList<TaskEntity>) {
                    mView?.showTasks(list)
                }
            })
        }
    }

}

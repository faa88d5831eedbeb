package com.bravedex.management.shop.mvp.model

import com.bravedex.management.common.mvp.BaseModel
import com.norbemex.baselibrary.constants.ServerApi
import com.solsaza.baselib.network.HttpCallBack

/**
 * 合作(合同)model层: one contract by its id; the reply is read as a ProjectEntity.
 */
class ContractModel : BaseModel() {

    fun getContract(contract: Int, listener: HttpCallBack) {
        val params = linkedMapOf<String, Any?>()
        params["id"] = contract
        postBaseParameter(ServerApi.CONTRACT, params, 1, listener)
    }
}

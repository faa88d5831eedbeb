package com.bravedex.management.shop.view.home.logistics

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WaybillComplaintEntity
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.norbemex.baselibrary.utils.DateUtil

@Route(path = "/App/LogisticsComplaintsDetails")
class LogisticsComplaintsDetailsActivity : BaseActivity<Any,BasePresenter<Any>>() {
    @JvmField
    @Autowired
    var id:Int = 0
    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_logistics_complaints_details
    }

    override fun todo() {
        setToolbarTitle("申诉详情")
        getDetail()
    }

    private fun getDetail() {
        val waybillModel = WaybillModel()
        // Only onSucceed is overridden here, so the views are updated only when the request
        // succeeds.
        waybillModel.getWaybillComplaint(id,object :OnHttpEntityListener<WaybillComplaintEntity>(){
            override fun onSucceed(tag: Any?, result: WaybillComplaintEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(bean: WaybillComplaintEntity) {
        findViewById<ItemViewGroup>(R.id.tv_seq).setRightText(bean.seq)
        findViewById<ItemViewGroup>(R.id.tv_creator_name).setRightText(bean.creatorName)
        findViewById<ItemViewGroup>(R.id.tv_creator_mobile).setRightText(bean.creatorMobile)
        findViewById<ItemViewGroup>(R.id.tv_time).setRightText(DateUtil.formatToYMD_HM(bean.applydate))
        findViewById<TextView>(R.id.tv_reason).text = bean.reason
        findViewById<TextView>(R.id.tv_summary).text = bean.summary
        // The status code is used as the lookup key, and a code with no entry gives null, which
        // leaves the status row as laid out; otherwise the entry's text is shown, coloured with
        // its bgcolor resource.
        val complaintsStatus = XConstant.COMPLAINT_STATUS[bean.status]
        complaintsStatus?.let {
            findViewById<ItemViewGroup>(R.id.tv_status).setRightText(it.text)
            findViewById<ItemViewGroup>(R.id.tv_status).setRightColor(ContextCompat.getColor(this, it.bgcolor))
        }

    }
}

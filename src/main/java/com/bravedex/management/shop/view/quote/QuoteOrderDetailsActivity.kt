package com.bravedex.management.shop.view.quote

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.model.OrderModel
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_quote_project_details.*

class QuoteOrderDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Set by the ARouter injector from the "Project" extra and sent as the order id in the
    // request.
    @JvmField
    var projectId: Int = 0
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("订单详情")
        getDetails()
    }

    private fun getDetails() {
        OrderModel().getOrderedDetails(projectId, object : OnHttpEntityListener<OrderedTaskEntity>() {
            override fun onSucceed(tag: Any?, bean: OrderedTaskEntity) {
                updateView(bean)
            }
        })
    }

    private fun updateView(bean: OrderedTaskEntity) {
        tv_name.text = bean.name
        // Looks up the status label by shopStatus, and an unknown code gives an empty string.
        val statusText = XConstant.SHOP_STATUS[bean.shopStatus]?.text ?: ""
        tv_status.text = statusText
        title_manager.text = "店长姓名：" + bean.managerName
        tv_contact_number.text = "联系电话：" + bean.managerMobile
        tv_bgn.text = "进场日期:" + DateUtil.formatToYMD(bean.shopBgndate)
        tv_due.text = "开业日期:" + DateUtil.formatToYMD(bean.shopDuedate)
        // Province, city, district and street are joined with no separator.
        tv_address.text = bean.provinceName + bean.cityName + bean.districtName + bean.address
        tv_modules.text = bean.modules
        // A positive vendor id shows "指定供应商", and any other value shows "保存为计划".
        if (bean.vendor > 0) {
            tv_method.text = "指定供应商"
        } else {
            tv_method.text = "保存为计划"
        }
        tv_vendor_name.text = bean.vendorName
        // Each name and phone pair is joined with "/".
        tv_assigner.text = bean.assignerName + "/" + bean.assignerMobile
        tv_project_manager.text = bean.directorName + "/" + bean.directorMobile
        tv_shop_contact.text = bean.contactor + "/" + bean.telephone
        tv_construction_manager.text = bean.contractManagerName + "/" + bean.contractManagerMobile
        tv_order_bgn.text = DateUtil.formatToYMD(bean.bgndate)
        tv_order_due.text = DateUtil.formatToYMD(bean.duedate)
        tv_summary.text = bean.summary
        common_fileView.setFiles(bean.files)
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_project_details
    }

}

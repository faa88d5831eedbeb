package com.bravedex.management.shop.view.home.logistics

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.widget.CommonEditFileView

/**
 * 异常订单申报
 */
class NewLogisticsComplaintsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private val fileHelper = ImageAndFileListViewHelper()
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("异常订单申报")
        fileHelper.init(findViewById<CommonEditFileView>(R.id.common_fileView), this)
    }

    override fun setLayID(): Int =R.layout.activity_new_logistics_complaints
}

package com.bravedex.management.shop.view.article

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.utils.AppUiUtils
import kotlinx.android.synthetic.main.activity_shop_display_management_layout.*

@Route(path = "/App/DisplayManagementActivity")
class DisplayManagementActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Filled from the "Shop" extra by DisplayManagementActivity$$ARouter$$Autowired
    @JvmField
    var mShopEntity: ShopEntity? = null

    // Stays 0 when no "Shop" extra was passed.
    var shopId = 0

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.shop_tour_management))
        mShopEntity?.let {
            shopId = it.id
        }
        initView()
        initOnClick()
    }

    private fun initView() {
        AppUiUtils.setLeftBgColor(this, tv_display_announcement, R.color.color_ffb126, R.color.color_ffc613)
        AppUiUtils.setLeftBgColor(this, tv_exhibition_inspection, R.color.color_ff5e65, R.color.color_ff4c4c)
        AppUiUtils.setLeftBgColor(this, displayTask, R.color.color_4099ff, R.color.color_4088db)
    }

    private fun initOnClick() {
        tv_display_announcement.setOnClickListener {
            // Type 2 selects one of the two article kinds ArticlesActivity titles, and that screen
            // sends it as "type" in its list requests.
            ARouter.getInstance().build("/App/Articles").withInt("type", 2).navigation()
        }
        tv_exhibition_inspection.setOnClickListener {
            ARouter.getInstance().build("/App/DisplayShopList").navigation()
        }
        displayTask.setOnClickListener {
            navToTasks(4)
        }
    }

    // Opens the task list with the given value as the "PageType" int extra; only 4 is passed here.
    private fun navToTasks(type: Int) {
        ARouter.getInstance().build("/App/Tasks")
            .withInt("PageType", type)
            .navigation()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_display_management_layout
    }

}

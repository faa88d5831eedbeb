package com.bravedex.management.shop.view.quote

import androidx.core.content.ContextCompat

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.StringConvert
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_quote_shop_detail.*

class QuoteShopDetailActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // @JvmField makes this a plain field that the injector writes directly; it stays 0 when the
    // "Shop" extra is absent.
    @JvmField
    var shopId: Int = 0

    override fun setLayID(): Int {
        return R.layout.activity_quote_shop_detail
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.store_details))
        initView()
        getData()
    }

    private fun initView() {}

    private fun getData() {
        // Only onSucceed is overridden, and it hands the result straight to updateView.
        ShopModel().getShop(shopId, object : OnHttpEntityListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: ShopEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(shop: ShopEntity) {
        // An id of 0 sets stateView to 2, any other id sets it to 0; the remaining fields are
        // filled in both cases.
        if (shop.id == 0) {
            stateView.viewState = 2
        } else {
            stateView.viewState = 0
        }
        ImageloadUtils.loadImageCircleCropTransRadius(this, Cover, shop.coverurl, 0, R.drawable.icon_shop_default_head, R.drawable.icon_shop_default_head)
        // Builds "name(brandName)", and drops the bracket part when isEmpty(brandName); for
        // example name "A" with brand "B" gives "A(B)".
        val buffer = java.lang.StringBuffer(shop.name)
        if (!isEmpty(shop.brandName)) {
            buffer.append("(").append(shop.brandName).append(")")
        }
        storeName.text = buffer.toString()
        storeManager.text = "店长：" + shop.managerName + "/" + shop.managerMobile
        shopBgn.text = "开业日期：" + DateUtil.formatToYMD(shop.duedate)
        // The status picks the second date row: status 3 shows the days count, every other status
        // shows the formatted bgndate.
        if (shop.status != 3) {
            shopDue.text = "进场时间：" + DateUtil.formatToYMD(shop.bgndate)
        } else {
            shopDue.text = "营业天数：${shop.days}天"
        }
        val address = shop.provinceName + shop.cityName + shop.districtName + shop.address
        shopAddress.text = address
        shop_seq.text = getString(R.string.seq2) + shop.seq
        tv_shop_area.text = "面积：" + StringConvert.getNotScience(shop.area) + "m²"

        // The lookup is keyed by the status number; with no entry, shop_status keeps its current
        // text and colors. bgcolor and textColor are resource ids, resolved through
        // ContextCompat.getColor.
        var entity = XConstant.SHOP_STATUS[shop.status]
        if (entity != null) {
            shop_status.text = entity.text
            shop_status.setBackgroundColor(ContextCompat.getColor(this, entity.bgcolor))
            shop_status.setTextColor(ContextCompat.getColor(this, entity.textColor))
        }
        // A missing type or pricing key falls back to an empty string, so the view never shows the
        // text "null".
        tv_shop_type.text = XConstant.SHOP_TYPE[shop.type] ?: ""
        tv_shop_zone.text = "区域:" + shop.zoneName
        tv_shop_pricing.text = "货品:" + (XConstant.GOODS_TYPE[shop.pricing] ?: "")

    }
}

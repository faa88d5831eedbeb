package com.bravedex.management.shop.view.shop

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopSalesmenEntity
import com.bravedex.management.shop.helper.ShopUiHelper
import com.bravedex.management.shop.mvp.contract.ShopSalesmenDetailsContract
import com.bravedex.management.shop.mvp.presenter.ShopSalesmenDetailsPresenter
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_shop_salesmen_details.*

/**
 *    desc   : 详情
 */
class ShopSalesmenDetailsActivity :
    BaseActivity<ShopSalesmenDetailsContract.View, ShopSalesmenDetailsPresenter>(),
    ShopSalesmenDetailsContract.View, View.OnClickListener {

    private var bean: ShopSalesmenEntity? = null
    private var shopBean: ShopEntity? = null

    override fun initPresenter(): ShopSalesmenDetailsPresenter {
        return ShopSalesmenDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_salesmen_details
    }

    override fun todo() {
        setToolbarTitle("店员详情")
        edit.visibility = View.VISIBLE

       intent.getSerializableExtra("bean")?.let {
            (it as? ShopSalesmenEntity)?.let { b ->
                bean = b
                intent.getSerializableExtra("Entity")?.let {
                    (it as? ShopEntity)?.let { a ->
                        shopBean = a
                        initView()
                        initOnClick()
                    }
                }
            }
        }
    }

    private fun initView() {
        bean?.apply {
            tv_name.text = name
            if (!isEmpty(mobile)) {
                item_telephone.setRightText(mobile)
            }
            // Both values go to the same telephone row, so a non-empty account replaces mobile;
            // mobile stays visible only when account is empty.
            if (!isEmpty(account)) {
                item_telephone.setRightText(account)
            }
            item_idCard.setRightText(idnum)
            item_office.setRightText(ShopUiHelper.getOffice(this))
            ImageloadUtils.loadCenterCrop(this@ShopSalesmenDetailsActivity, findViewById(R.id.avatar), headurl, 0, 0)
            // The appoint-manager button appears only when nickname is empty and the salesman's id
            // differs from the shop's manager id; for example, manager 7 and salesman id 7 hide
            // it.
            if (TextUtils.isEmpty(nickname) && (shopBean == null || shopBean!!.manager != id)) {
                appointedManager.visibility = View.VISIBLE
            } else {
                appointedManager.visibility = View.GONE
            }

        }
    }

    private fun initOnClick() {
        toolbar_back.setOnClickListener(this)
        edit.setOnClickListener(this)
        tv_leave.setOnClickListener(this)
        tv_remove.setOnClickListener(this)
        appointedManager.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.toolbar_back -> {
                finish()
            }
            R.id.appointedManager -> {
                // Sends the shop id and the salesman id; success arrives in setShopManagerSuceess.
                if (shopBean == null || bean == null)return
                presenter.setShopManager(shopBean!!.id, bean!!.id)
            }
            R.id.edit -> {
                if (bean == null || shopBean == null)return
                // Uses the same route as the list screen's add button but also passes this
                // salesman under "bean", which that button does not.
                ARouter.getInstance().build("/App/addShopSalesment")
                    .withInt("id", shopBean!!.id)
                    .withSerializable("bean", bean!!)
                    .navigation()
            }
            R.id.tv_leave -> {
                if (shopBean == null || bean == null)return
                // The leave and remove buttons make the same call with the salesman id as a string
                // and differ only in the last argument, 1 here and 0 below.
                presenter.removeShopSalesmen(shopBean!!.id, bean!!.id.toString(), 1)

            }
            R.id.tv_remove -> {
                if (shopBean == null || bean == null )return
                presenter.removeShopSalesmen(shopBean!!.id, bean!!.id.toString(), 0)
            }
        }
    }

    override fun setShopManagerSuceess() {
        showToast("设置成功")
        // Posting before finish lets the list screen's onReceiver fetch the salesmen again.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SHOP_SALESMENT))
        finish()
    }

    override fun removeShopSalesmenSuccess() {
        showToast("操作成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SHOP_SALESMENT))
        finish()
    }

}

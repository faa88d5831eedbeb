/*
 * Lets the user edit a shop filter (agent, brand, area, status, type) and hand it back to the
 * screen that opened it. The filter arrives as the "filter" extra, updateView copies its names
 * onto the item rows, and each picker writes both an id and a display name into shopFilter. Agent
 * and brand come back from the common select page through onActivityResult, while area, status and
 * type come from dialogs opened in place. Reset replaces the filter with a fresh ShopEntity, and
 * submit returns it under "Entity".
 */
package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogUtils

/**
 * 代理门店筛选
 */
class AgentShopFilterActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * 筛选条件
     */
    @Autowired(name = "filter")
    @JvmField
    var shopFilter:ShopEntity? = ShopEntity()
    /**
     * Supplies the layout that holds every row and button looked up by id below.
     */
    override fun setLayID(): Int {
        return R.layout.activity_agent_shop_filter
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * Listeners are set first, then updateView shows whatever shopFilter holds at this point, so
     * values chosen earlier appear on the rows when the screen opens.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        initOnClick()
        updateView()
    }

    /**
     * 更新界面 :将筛选条件显示在界面上
     */
    private fun updateView(){
        // With a null filter, run does nothing and the rows keep their layout text.
        shopFilter?.run {
            findViewById<ItemViewGroup>(R.id.item_agent).setRightText(agentName)
            findViewById<ItemViewGroup>(R.id.item_brand).setRightText(brandName)
            findViewById<ItemViewGroup>(R.id.item_store_location).setRightText(address)
            findViewById<ItemViewGroup>(R.id.item_shop_status).setRightText(statusName)
            findViewById<ItemViewGroup>(R.id.storeType).setRightText(typeName)
        }
    }

    private fun initOnClick(){
        setRightText(getString(R.string.reset))
        setRightTextClickListener {
            // Reset swaps in a new object rather than clearing fields one by one, then redraws, so
            // every row shows the defaults of a new ShopEntity.
            shopFilter = ShopEntity()
            updateView()
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val intent = Intent()
            // "Entity" is the key AgentShopsActivity reads the returned filter from.
            intent.putExtra("Entity",shopFilter)
            // CHECK_SHOP_FILTER_RESULT_CODE is the result code AgentShopsActivity checks. Leaving
            // with back sets no result, so the list keeps its old filter.
            setResult(IntentConstant.CHECK_SHOP_FILTER_RESULT_CODE ,intent)
            finish()
        }
        //代理选择
        findViewById<ItemViewGroup>(R.id.item_agent).setOnClickListener {
            // Both pickers use request code 0, so onActivityResult tells them apart by result
            // code: CHECK_VENDOR_RESULT_CODE for agent, CHECK_BRAND_RESULT_CODE for brand.
            ARouter.getInstance().build("/App/ShopCommonSelect")
                .withInt("type",PageConstant.AGENT)
                .navigation(this@AgentShopFilterActivity,0)
        }
        //品牌商选择
        findViewById<ItemViewGroup>(R.id.item_brand).setOnClickListener {
            ARouter.getInstance().build("/App/ShopCommonSelect")
                .withInt("type",PageConstant.BRAND)
                .navigation(this@AgentShopFilterActivity,0)
        }
        //店铺所在地区
        findViewById<ItemViewGroup>(R.id.item_store_location).setOnClickListener {
            // The callback updates the row text at once and stores province, city and address in
            // the filter, so the screen and the filter stay in step without calling updateView.
            DialogAddressSelect2.newInstance(1).apply {
                show(this@AgentShopFilterActivity.supportFragmentManager,"")
                setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        findViewById<ItemViewGroup>(R.id.item_store_location).setRightText(address)
                        shopFilter!!.let {
                            it.province = province
                            it.city = city
                            it.address = address
                        }
                    }
                })
            }
        }
        //门店状态
        findViewById<ItemViewGroup>(R.id.item_shop_status).setOnClickListener {
            // Builds the choices from XConstant.SHOP_STATUS in index order, keeping each key as
            // the id and its text as the name, so a key such as 2 is what goes into status.
            ArrayList<INameEntity>().apply {
                for (index in 0 until XConstant.SHOP_STATUS.size()) {
                    val key = XConstant.SHOP_STATUS.keyAt(index)
                    val name = XConstant.SHOP_STATUS[key].text
                    add(INameEntity(key, name))
                }
            }.toList().run {
                DialogUtils.getInstance().showListDialog(this@AgentShopFilterActivity, this, object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(index: Int) {
                        // index is a position in the shown list, so it picks the same entry whose
                        // name was displayed.
                        val entity = this@run[index]
                        findViewById<ItemViewGroup>(R.id.item_shop_status).setRightText(entity.name)
                        shopFilter!!.let {
                            it.status = entity.id
                            it.statusName = entity.name
                        }
                    }
                })
            }
        }

        // Works like the status picker, but SHOP_TYPE values are used directly as names.
        findViewById<ItemViewGroup>(R.id.storeType).setOnClickListener {
            ArrayList<INameEntity>().apply {
                for (index in 0 until XConstant.SHOP_TYPE.size()) {
                    val key = XConstant.SHOP_TYPE.keyAt(index)
                    val name = XConstant.SHOP_TYPE[key]
                    add(INameEntity(key, name))
                }
            }.toList().run {
                DialogUtils.getInstance().showListDialog(this@AgentShopFilterActivity, this, object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(index: Int) {
                        val entity = this@run[index]
                        findViewById<ItemViewGroup>(R.id.storeType).setRightText(entity.name)
                        shopFilter!!.let {
                            it.type = entity.id
                            it.typeName = entity.name
                        }
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker left without returning data changes nothing.
        data ?: return
        when(resultCode){
            //品牌筛选
            IntentConstant.CHECK_BRAND_RESULT_CODE ->{
               (data.getSerializableExtra("bean") as? BrandEntity)?.run {
                   findViewById<ItemViewGroup>(R.id.item_brand).setRightText(`val`)
                   shopFilter!!.let {
                       it.brand = this.id
                       it.brandName = `val`
                   }
               }
            }
            //代理筛选
            IntentConstant.CHECK_VENDOR_RESULT_CODE ->{
                // The agent page returns a list and only its first entry is used; a missing or
                // empty list leaves the agent unchanged.
                val list = data.getSerializableExtra("list") as? MutableList<VendorEntity> ?: return
                if (list.isNotEmpty()){
                    list[0].run {
                        findViewById<ItemViewGroup>(R.id.item_agent).setRightText(name)
                        shopFilter!!.let {
                            it.agent = id
                            it.agentName = name
                        }
                    }

                }
            }
        }
    }
}

package com.bravedex.management.shop.view.select

import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.listener.OnVenderDataChangeListener
import com.bravedex.management.shop.mvp.contract.ShopCommonSelectContract
import com.bravedex.management.shop.mvp.presenter.ShopCommonSelectPresenter
import com.bravedex.management.shop.utils.strConvertArray

import java.io.Serializable

/**
 * @description: 通用选择类
 */
class ShopCommonSelectActivity : BaseActivity<ShopCommonSelectContract.View, ShopCommonSelectPresenter>(), ShopCommonSelectContract.View {

    /**
     * Set from the "Shop_status" extra by the ARouter injector; nothing in this class reads it.
     */
    @JvmField
    var param_shop_status: Int = 0
    /**
     * When nonzero, showSaleAgents keeps only vendors with status 1 and showSuppliers keeps only
     * vendors whose status equals this value; 0 turns both filters off.
     */
    @JvmField
    var param_status: Int = 0 //代理商业务审核状态
    /**
     * Passed unchanged to presenter.getSaleAgents when the agent list loads.
     */
    @JvmField
    var vendorType: Int = 0 //代理商类型
    /**
     * Decides in initAgentView between an immediate pick and multi-select with a Done button; when
     * true, AgentAdapter also hides every row's checkbox.
     */
    @JvmField
    var single: Boolean = true//是否单选

    /**
     * Returned under "list". Multi mode replaces it with the ticked subset after every checkbox
     * tap; single mode clears it and adds only the tapped vendor.
     */
    private var checkAgent: MutableList<VendorEntity> = mutableListOf()

    private var departmentAdapter = DepartmentAdapter(R.layout.textview_common_layout, ArrayList())
    private var brandAdapter = BrandAdapter(R.layout.textview_common_layout, ArrayList())
    private var channelAdapter = ChannelAdapter(R.layout.textview_common_layout, ArrayList())
    private var agentAdapter = AgentAdapter(R.layout.common_item_contacts, ArrayList())

    override fun initPresenter(): ShopCommonSelectPresenter {
        return ShopCommonSelectPresenter()
    }

    override fun todo() {
        // The "type" extra picks the list. Any value other than 1, 2, 4, 5, 6, 7 or 10, including the
        // default 0, sets no title and no adapter, so the screen stays empty.
        val type = intent.getIntExtra("type", 0)
        when (type) {
            // Brand and region attach an empty adapter first; rows appear only once the presenter
            // calls showBrands or showDistricts.
            PageConstant.BRAND -> {
                setToolbarTitle(getString(R.string.brand))
                findViewById<RecyclerView>(R.id.common_rv).adapter = brandAdapter
                presenter.getBrand()
            }
            PageConstant.REGION -> {
                setToolbarTitle(getString(R.string.region))
                findViewById<RecyclerView>(R.id.common_rv).adapter = departmentAdapter
                presenter.getDistricts()
            }
            PageConstant.CHANNEL -> {
                setToolbarTitle("经营类型")
                getChannelType()
            }
            PageConstant.PROPERTY_CATEGORY -> {
                setToolbarTitle("物业类别")
                getPropertyCategory()
            }
            PageConstant.DECORATION_CATEGORY -> {
                setToolbarTitle("装修类别")
                getDecorationCategory()
            }
            PageConstant.GOODS_TYPE -> {
                setToolbarTitle("货品")
                getGoodsType()
            }
            PageConstant.AGENT -> {
                setToolbarTitle(getString(R.string.agent))
                initAgentView()
            }
        }
    }

    /**
     * Wires the selection mode before attaching the adapter and requesting agents, so the
     * listeners are in place when data arrives.
     */
    private fun initAgentView() {
        if (!single) {
            setRightText(getString(R.string.complete))
            setRightTextClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent()
                    // If nothing is ticked, this returns an empty list under code
                    // CHECK_VENDOR_RESULT_CODE.
                    intent.putExtra("list", checkAgent as Serializable)
                    setResult(IntentConstant.CHECK_VENDOR_RESULT_CODE, intent)
                    finish()
                }

            })

            agentAdapter.setOnDataChangeListener(object : OnVenderDataChangeListener {
                override fun onDataChange(simples: MutableList<VendorEntity>?) {
                    simples?.let { list ->
                        val checks = list.filter { it.isCheck == true }
                        setRightText("完成(${checks.size})")
                        checkAgent = checks.toMutableList()
                    }
                }

            })
        } else {
            agentAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    agentAdapter.getItem(position)?.let { item ->
                        checkAgent.clear()
                        checkAgent.add(item)
                        val intent = Intent()
                        intent.putExtra("list", checkAgent as Serializable)
                        setResult(IntentConstant.CHECK_VENDOR_RESULT_CODE, intent)
                        finish()
                    }
                }
            })
        }

        // Rows arrive later through showSaleAgents; showSuppliers also fills this same adapter.
        findViewById<RecyclerView>(R.id.common_rv).adapter = agentAdapter
        presenter.getSaleAgents(vendorType)
    }

    /**
     * The decoration types are a fixed list with ids 1, 3 and 4. The id travels back inside the
     * returned INameEntity.
     */
    private fun getDecorationCategory() {
        val list: MutableList<INameEntity> = mutableListOf()
        list.add(INameEntity(1, "新装门店"))
        list.add(INameEntity(3, "原位重装"))
        list.add(INameEntity(4, "移位重装"))
        findViewById<RecyclerView>(R.id.common_rv).adapter = channelAdapter
        channelAdapter.setNewInstance(list)
        channelAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                channelAdapter.getItem(position)?.let { item ->
                    val intent = Intent()
                    intent.putExtra("bean", item as Serializable)
                    // Each list returns its pick under "bean" with its own result code.
                    // CHECK_BRAND_RESULT_CODE is brand, CHECK_REGION_RESULT_CODE region,
                    // CHECK_PROPERTY_CATEGORY_RESULT_CODE property,
                    // CHECK_DECORATION_CATEGORY_RESULT_CODE decoration and
                    // CHECK_GOODS_TYPE_RESULT_CODE goods.
                    setResult(IntentConstant.CHECK_DECORATION_CATEGORY_RESULT_CODE, intent)
                    finish()
                }

            }
        })
    }

    /**
     * Follows the same flow as getTypes, but with the property table and its own result code.
     */
    private fun getPropertyCategory() {
        val list = strConvertArray(XConstant.PROPERTY_TYPE)
        findViewById<RecyclerView>(R.id.common_rv).adapter = channelAdapter

        channelAdapter.setNewInstance(list)
        channelAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                channelAdapter.getItem(position)?.let { item ->
                    val intent = Intent()
                    intent.putExtra("bean", item as Serializable)
                    setResult(IntentConstant.CHECK_PROPERTY_CATEGORY_RESULT_CODE, intent)
                    finish()
                }
            }
        })
    }

    private fun getChannelType() = getTypes(XConstant.SHOP_RUN_TYPE, IntentConstant.CHECK_CHANNEL_RESULT_CODE)

    /**
     * Uses the literal result code 1449 rather than an IntentConstant, so the caller must match on
     * that number.
     */
    private fun getGoodsType() = getTypes(XConstant.GOODS_TYPE, 1449)

    /** Lists a table of types and hands the picked one back as "bean" with the result code. */
    private fun getTypes(types: SparseArray<String>, resultCode: Int) {
        // setNewInstance replaces any earlier rows, and the item-click listener set here replaces
        // any earlier one on the shared channelAdapter.
        val list = strConvertArray(types)
        findViewById<RecyclerView>(R.id.common_rv).adapter = channelAdapter
        channelAdapter.setNewInstance(list)
        channelAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                channelAdapter.getItem(position)?.let { item ->
                    val intent = Intent()
                    intent.putExtra("bean", item as Serializable)
                    setResult(resultCode, intent)
                    finish()
                }

            }
        })
    }

    /**
     * Shared by the channel, property, decoration and goods lists. It only binds names; clicks go
     * to the listener each caller sets.
     */
    private inner class ChannelAdapter(layoutResId: Int,
                                       data: MutableList<INameEntity>
    ) : BaseQuickAdapter<INameEntity, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: INameEntity) {
            helper.setText(R.id.tv, item.name)
        }

    }

    private inner class BrandAdapter(layoutResId: Int,
                                     data: MutableList<BrandEntity>
    ) : BaseQuickAdapter<BrandEntity, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: BrandEntity) {
            helper.setText(R.id.tv, item.`val`)
            // Brand and region rows set a click listener on the text view at each bind, so the
            // pick comes straight from the bound item without an item-click listener.
            helper.getView<View>(R.id.tv).setOnClickListener { v ->
                val intent = Intent()
                intent.putExtra("bean", item as Serializable)
                setResult(IntentConstant.CHECK_BRAND_RESULT_CODE, intent)
                finish()
            }
        }

    }

    private inner class DepartmentAdapter(layoutResId: Int,
                                          data: MutableList<DepartmentEntity>
    ) : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv, item.name)
            // Same pattern as BrandAdapter, returning the department with the region result code.
            helper.getView<View>(R.id.tv).setOnClickListener { v ->
                val intent = Intent()
                intent.putExtra("bean", item as Serializable)
                setResult(IntentConstant.CHECK_REGION_RESULT_CODE, intent)
                finish()
            }
        }

    }

    /**
     * Binds name, avatar and checkbox state from VendorEntity.isCheck, and after each checkbox tap
     * reports the whole data list to mOnDataChangeListener.
     */
    private inner class AgentAdapter(layoutId: Int,
                                     data: MutableList<VendorEntity>
    ) : BaseQuickAdapter<VendorEntity, BaseViewHolder>(layoutId, data) {
        private var mOnDataChangeListener: OnVenderDataChangeListener? = null

        override fun convert(helper: BaseViewHolder, item: VendorEntity) {
            helper
                    .setText(R.id.contacts_item_name, item.name)
                    .getView<CheckBox>(R.id.check_box)
                    .isChecked = item.isCheck

            // single is fixed once injected, so every row is hidden alike and a recycled row keeps
            // the same visibility.
            if (single) helper.getView<View>(R.id.check_box).visibility = View.GONE

            val imageView = helper.getView<ImageView>(R.id.contacts_item_head2)
            //加载图片
            ImageloadUtils.loadImageCircleCropTrans(context, imageView, item.logourl, 2)

            helper.getView<View>(R.id.check_box).setOnClickListener {
                // Toggles the flag on the model itself, so the checked state survives rebinding
                // and scrolling.
                item.isCheck = !item.isCheck

                // In single mode this clears the flag on every other vendor, leaving at most one
                // checked.
                if (single) {
                    for (entity in data) {
                        if (entity!= item) {
                            entity?.isCheck = false
                            notifyDataSetChanged()
                        }
                    }
                }

                // Passes the full list rather than just the change; the activity's listener
                // filters on isCheck itself.
                mOnDataChangeListener?.onDataChange(data)
            }
        }

        fun setOnDataChangeListener(onDataChangeListener: OnVenderDataChangeListener) {
            mOnDataChangeListener = onDataChangeListener
        }
    }

    /**
     * Presenter callback for getDistricts; replaces the region adapter's rows.
     */
    override fun showDistricts(departments: MutableList<DepartmentEntity>) {
        departmentAdapter.setNewInstance(departments)
    }

    override fun showBrands(brands: MutableList<BrandEntity>) {
        brandAdapter.setNewInstance(brands)
    }

    /**
     * Drops vendors with id 0 or below first. Example: ids 5, 0 and 7 with statuses 1, 1 and 2,
     * and param_status 3, leave only id 5.
     */
    override fun showSaleAgents(result: MutableList<VendorEntity>) {
        val mutableList = result.filter { it.id > 0 }.toMutableList()
        if (param_status != 0) {
            val result = mutableList.filter { it.status == 1 }.toMutableList()
            agentAdapter.setNewInstance(result)
        } else {
            agentAdapter.setNewInstance(mutableList)
        }
    }

    /**
     * Unlike showSaleAgents, this keeps every id and matches status against param_status itself.
     * Example: param_status 2 keeps only status-2 vendors.
     */
    override fun showSuppliers(list: MutableList<VendorEntity>) {
        if (param_status != 0) {
            val result = list.filter { it.status == param_status }.toMutableList()
            agentAdapter.setNewInstance(result)
        } else {
            agentAdapter.setNewInstance(list)
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_common_select
    }
}

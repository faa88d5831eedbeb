package com.bravedex.management.shop.view.external

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.SaleAgentAdapter
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.model.BrandOwnerModel
import com.bravedex.management.shop.utils.getEmptyView

class BrandOwnerListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Starts with an empty list; getData replaces its contents, and the click listener reads items
     * from it by position.
     */
    private val brandOwnerAdapter = SaleAgentAdapter(arrayListOf())


    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("品牌商管理")
        initView()
        getData()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_owner).apply {
            adapter = brandOwnerAdapter
        }
        brandOwnerAdapter.setOnItemClickListener { _, _, position ->
            brandOwnerAdapter.getItem(position)?.let {
                // Passes the tapped VendorEntity whole as "bean", with PageType set to
                // PageConstant.BRAND_DETAIL.
                ARouter.getInstance().build("/App/VendorDetails")
                        .withSerializable("bean", it)
                        .withInt("PageType", PageConstant.BRAND_DETAIL)
                        .navigation()
            }

        }


    }

    private fun getData() {
        BrandOwnerModel().getBrandOwners(object : OnHttpEntitysListener<VendorEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<VendorEntity>) {
                // The empty view is set only on success, after the new list is in place.
                brandOwnerAdapter.setNewInstance(list)
                brandOwnerAdapter.setEmptyView(getEmptyView(this@BrandOwnerListActivity))
            }
        })
    }


    override fun setLayID(): Int = R.layout.activity_brand_owner_list


}

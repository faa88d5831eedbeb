package com.bravedex.management.shop.view.select

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.BrandVersionAdapter
import com.bravedex.management.shop.entity.BrandVersionEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.getEmptyView

import java.io.Serializable

class SelectBrandVersionActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the "Brand" intent extra by the ARouter injector
    @JvmField
    var param_brand: Int = 0

    private val brandVersionAdapter = BrandVersionAdapter()

    override fun setLayID(): Int {
        return R.layout.activity_select_brand_version
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("装修形象")
        initView()
        getBrandVersions()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_brand_version).adapter = brandVersionAdapter
        brandVersionAdapter.setOnItemClickListener { adapter, view, position ->
            val item = brandVersionAdapter.getItem(position)
            // The clicked BrandVersionEntity goes back under "brand_version" with result code
            // CHECK_BRAND_VERSION_RESULT_CODE. The cast needs the entity to be Serializable.
            val intent = Intent()
            intent.putExtra("brand_version", item as Serializable)
            setResult(IntentConstant.CHECK_BRAND_VERSION_RESULT_CODE,intent)
            finish()
        }
    }

    private fun getBrandVersions() {
        // If param_brand was never injected, the request still goes out with brand 0.
        ShopModel().getBrandVersions(param_brand,object : OnHttpEntitysListener<BrandVersionEntity>(){
            override fun onSucceed(
                tag: Any?,
                list: MutableList<BrandVersionEntity>
            ) {
                // The response list replaces the adapter's data as a whole; nothing is merged with
                // earlier rows.
                brandVersionAdapter.setNewInstance(list)
                // The empty view is set only after a successful response, so a failed request
                // shows a blank list with no empty view.
                brandVersionAdapter.setEmptyView(getEmptyView(this@SelectBrandVersionActivity))
            }
        })
    }
}

package com.bravedex.management.shop.view.home.regional

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.JurisdictionShopContract
import com.bravedex.management.shop.mvp.presenter.JurisdictionShopPresenter
import com.norbemex.baselibrary.constants.Constants

import kotlinx.android.synthetic.main.activity_jurisdiction_shop.*

@Route(path = "/App/JurisdictionShop")
class JurisdictionShopActivity : BaseActivity<JurisdictionShopContract.View, JurisdictionShopPresenter>(),
        JurisdictionShopContract.View {

    override fun initPresenter(): JurisdictionShopPresenter? {
        return JurisdictionShopPresenter()
    }

    @Autowired
    @JvmField
    var mCurrentDepartment: DepartmentEntity? = null

    private var offset = 0

    override fun todo() {
        setToolbarTitle("辖区门店")

        // Without a department, no request is sent and the generic title stays.
        mCurrentDepartment?.let {
            setToolbarTitle("${it.name}门店")
            //获取门店列表
            getShops(it)
        }

        initView()
    }

    private fun getShops(department: DepartmentEntity?) {
        department?.let {
            // The page index becomes an item offset: with a page size of 20, offset 2 asks for
            // items starting at 40.
            presenter.getShops(it.id, offset * Constants.PAGE_SIZE)
        }
    }

    lateinit var shopAdapter: ShopAdapter

    init {
        shopAdapter = ShopAdapter(mutableListOf())
    }

    private fun initView() {
        rv_shop.adapter = shopAdapter

        shopAdapter.setOnItemClickListener { adapter, view, position ->
            val shop: ShopEntity? = shopAdapter.getItem(position)
            shop?.let {
                // Opens the shop details route, passing the shop id under "id".
                ARouter.getInstance().build("/App/ShopDetails").withInt("id", it.id).navigation()
            }

        }

        refreshLayout.setOnRefreshListener {
            // Reset before requesting, so showShops replaces the list instead of appending.
            offset = 0
            getShops(mCurrentDepartment)
        }

        refreshLayout.setOnLoadMoreListener {
            getShops(mCurrentDepartment)
        }

    }

    override fun setLayID(): Int {
        return R.layout.activity_jurisdiction_shop
    }

    override fun showShops(shops: MutableList<ShopEntity>) {
        if (offset == 0) {
            shopAdapter.setNewInstance(shops)
        } else {
            shopAdapter.addData(shops)
        }
        // An empty page leaves offset unchanged, so the next load-more asks for the same range
        // again.
        if (shops.isNotEmpty()) offset++

        refreshLayout.closeHeaderOrFooter()

    }
}

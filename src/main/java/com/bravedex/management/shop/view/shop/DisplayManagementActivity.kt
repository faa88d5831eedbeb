package com.bravedex.management.shop.view.shop

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopArticlesAdapter
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.DisplayManagementContract
import com.bravedex.management.shop.mvp.presenter.DisplayManagementPresenter
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.solsaza.baselib.eventbus.EventMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DisplayManagementActivity :
    BaseActivity<DisplayManagementContract.View, DisplayManagementPresenter>(),
    DisplayManagementContract.View {


    // Filled from the "Shop" intent extra by DisplayManagementActivity$$ARouter$$Autowired
    @JvmField
    var mShopEntity: ShopEntity? = null

    /**
     * Stays 0 when no shop was injected, so getData then requests articles for id 0 and the routes
     * pass 0 as "Shop".
     */
    var shopId = 0

    /**
     * Starts empty, and each showArticles call replaces its list.
     */
    private val alAdapter: ShopArticlesAdapter =
        ShopArticlesAdapter(arrayListOf())

    override fun setLayID(): Int {
        return R.layout.activity_display_management
    }

    override fun initPresenter(): DisplayManagementPresenter {
        return DisplayManagementPresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.shop_tour_management))
        initView()
        initOnClick()
        // shopId must be set before getData runs, because getData reads it.
        mShopEntity?.run {
            shopId = this.id
        }
        getData()

    }

    private fun getData() {
        // The same type value 2 is passed to the "/App/ShopArticles" route by the tv_more click.
        presenter.getArticles(shopId, 2)
    }

    private fun initOnClick() {
        // Passes the shop as an int id under "Shop", while the inspection and task routes pass the
        // whole ShopEntity under the same key.
        findViewById<TextView>(R.id.tv_more).setOnClickListener {
            ARouter.getInstance().build("/App/ShopArticles")
                .withInt("type", 2)
                .withInt("Shop", shopId).navigation()
        }

        findViewById<AppCompatTextView>(R.id.tv_exhibition_inspection).setOnClickListener {
            // Does nothing when no shop was injected.
            mShopEntity?.run {
                ARouter.getInstance().build("/App/DisplayInspection")
                    .withSerializable("Shop", this).navigation()
            }
        }

        findViewById<AppCompatTextView>(R.id.tv_task_manage).setOnClickListener {
            mShopEntity?.run {
                ARouter.getInstance().build("/App/shopTaskManage")
                    .withSerializable("Shop", this).navigation()
            }
        }

        alAdapter.setOnItemClickListener { _, _, position ->
            alAdapter.getItem(position)?.let {
                navTo(it)
            }
        }
    }

    private fun navTo(item: ArticleEntity) {
        ARouter.getInstance().build("/App/SalesOrCaseArticleDetail")
            .withInt("id", item.id).withInt("Shop", shopId).navigation()
    }

    private fun initView() {
        val rvDisplay = findViewById<RecyclerView>(R.id.rv_display)
        rvDisplay.layoutManager = LinearLayoutManager(this)
        rvDisplay.adapter = alAdapter
        rvDisplay.isNestedScrollingEnabled = false
        rvDisplay.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_1), 1))
    }

    /**
     * type is not used. The list must be a MutableList at runtime, or the cast throws. The empty
     * view appears when the list has no items.
     */
    override fun showArticles(article: List<ArticleEntity>, type: Int) {
        alAdapter.setNewInstance(article as MutableList<ArticleEntity>)
        alAdapter.setEmptyView(getEmptyView(text = "暂无陈列公告哦～"))
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the request and any resulting
     * adapter update start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        // Events with any other code are ignored. A refresh requests the articles again with the
        // current shopId.
        if (msg.code == EventCode.REFRESH_ARTICLES) {
            getData()
        }
    }

}

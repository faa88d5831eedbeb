/*
 * Shows, for one article, either the shops that have not replied yet or the receipts already
 * submitted, chosen once by the isRead argument. newInstance packs the article id and flag into
 * arguments, onCreate reads them back, initAdapter picks the matching adapter and onLazyInitView
 * asks the presenter for the matching list. The presenter answers through showHaveRead or
 * showUnRead, which load the rows and attach click handling. Tapping urge on a shop sends a
 * reminder, and onReminderSent confirms it.
 */
package com.bravedex.management.shop.view.article

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ReceiptListContract
import com.bravedex.management.shop.mvp.presenter.ReceiptListPresenter
import com.bravedex.management.shop.view.common.CommonRecycleViewFragment

/**
 * 回执列表
 */
class ReceiptListFragment : CommonRecycleViewFragment<ReceiptListContract.View, ReceiptListPresenter>(), ReceiptListContract.View {
    /**
     * 缓存已回复和未回复状态 默认未回复false
     */
    private var isRead = false
    /**
     * Article whose receipts are listed; stays 0 when the argument is missing.
     */
    private var articleId = 0
    private var offset = 0
    /**
     * Rows for shops that have not replied. Registering tv_urge as a child click view is what lets
     * the listener set in showUnRead receive taps on that button.
     */
    private val shopAdapter = object : BaseQuickAdapter<ShopEntity, BaseViewHolder>(R.layout.item_receipet_shop_layout) {
        init {
            addChildClickViewIds(R.id.tv_urge)
        }

        override fun convert(helper: BaseViewHolder, item: ShopEntity) {
            helper.setText(R.id.tv_shop_name, item.name)
            helper.setVisible(R.id.tv_urge, true)
        }
    }
    /**
     * Submitted receipts reuse the shop row layout but show tv_submitted instead of the urge
     * button, and react to whole-row clicks rather than child clicks.
     */
    private val receiptAdapter = object : BaseQuickAdapter<ReceiptEntity, BaseViewHolder>(R.layout.item_receipet_shop_layout) {
        override fun convert(helper: BaseViewHolder, item: ReceiptEntity) {
            helper.setText(R.id.tv_shop_name, item.shopName)
            helper.setVisible(R.id.tv_submitted, true)
        }

    }


    /**
     * The choice depends on isRead, so this must run after onCreate has read the arguments; called
     * earlier it returns shopAdapter.
     */
    override fun initAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return if (isRead) {
            receiptAdapter
        } else {
            shopAdapter
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to false and 0, which selects the unreplied-shop list.
        if (arguments != null) {
            isRead = arguments?.getBoolean(IS_READ) ?: false
            articleId = arguments?.getInt("article", 0) ?: 0
        }
    }

    override fun initPresenter(): ReceiptListPresenter = ReceiptListPresenter()
    /**
     * The same flag that chose the adapter chooses the request, so the data fetched matches the
     * rows being shown.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (isRead) {
            presenter.getReportedReports(articleId, offset)
        } else {
            presenter.getUnreportedShops(articleId, offset)
        }
    }

    companion object {
        private var IS_READ = "isRead"
        fun newInstance(articleId: Int, isRead: Boolean): ReceiptListFragment {
            val fragment = ReceiptListFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putBoolean(IS_READ, isRead)
            args.putInt("article", articleId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun showHaveRead(receipts: MutableList<ReceiptEntity>) {
        // Replaces any earlier list. The click listener is set again on each call, so only the
        // latest one is kept.
        receiptAdapter.setNewInstance(receipts)
        receiptAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val receiptEntity = receiptAdapter.getItem(position)
                ARouter.getInstance()
                        .build("/App/ReturnReceiptDetails")
                        .withSerializable("Receipt", receiptEntity)
                        .navigation()
            }
        })
    }

    override fun showUnRead(shops: MutableList<ShopEntity>) {
        shopAdapter.setNewInstance(shops)
        shopAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The reminder carries the article id plus the shop's id and name; the presenter
                // reports success through onReminderSent.
                val shopEntity = shopAdapter.getItem(position)
                if (shopEntity != null) {
                    presenter.pleaseReply(articleId, shopEntity.id, shopEntity.name)
                }
            }

        })

    }

    override fun onReminderSent() {
        showToast("已发出提醒")
    }
}

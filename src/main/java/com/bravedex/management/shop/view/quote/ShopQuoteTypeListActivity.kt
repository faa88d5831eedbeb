package com.bravedex.management.shop.view.quote

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuoteOrderEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import java.io.Serializable

class ShopQuoteTypeListActivity : BaseActivity<Any, BasePresenter<Any>>() {
    @JvmField
    var quoteType: Int = 0
    @JvmField
    var shopId: Int = 0
    /**
     * Kept on the activity; getQuotes overwrites the same three keys each time it runs.
     */
    val params = mutableMapOf<String, Any>()
    private val shopQuoteAdapter = ShopQuoteTypeAdapter(R.layout.item_shop_quote_type_layout)
    /**
     * Stays null until the request succeeds, and the chart link does nothing while it is null.
     */
    private var quotes: List<QuoteOrderEntity>? = null
    override fun setLayID(): Int {
        return R.layout.activity_shop_quote_type_list
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter();
    }

    override fun todo() {

        // With no quote type, the screen gets no title, no adapter and no request.
        if (quoteType == 0) {
            return
        }
        val s = XConstant.QUOTE_TYPE.get(quoteType)
        setToolbarTitle(s ?: "报价")

        val tvChaet = findViewById<TextView>(R.id.tv_chart)
        tvChaet.text = "${XConstant.QUOTE_TYPE[quoteType] ?: ""}图示 >"

        val rvQuote = findViewById<RecyclerView>(R.id.rv_quote)
        rvQuote.adapter = shopQuoteAdapter
        getQuotes()
        tvChaet.setOnClickListener {

            val list = quotes ?: return@setOnClickListener
            ARouter.getInstance().build("/App/ShopQuoteTypeChart")
                    .withSerializable("list", list as Serializable)
                    .navigation()
        }


        shopQuoteAdapter.setOnItemClickListener { _, _, position ->

            val quote = shopQuoteAdapter.getItem(position)
            quote?.apply {

                ARouter.getInstance().build("/App/QuoteDetail")
                        .withInt("id", this.id)
                        .navigation()
            }
        }
        shopQuoteAdapter.setEmptyView(getEmptyView(text = "暂无相关数据哦～"))
    }

    private fun getQuotes() {
        // A shopId of 0 only sets the empty view early; the request is still sent with shop = 0.
        if (shopId == 0) {
            shopQuoteAdapter.setEmptyView(getEmptyView(text = "暂无相关数据哦～"))
        }
        params["type"] = quoteType
        params["shop"] = shopId
        params["pop"] = 1

        QuoteModel().getQuotes(params, object : OnHttpEntitysListener<QuoteOrderEntity>() {
            override fun onSucceed(tag: Any?, result: List<QuoteOrderEntity>) {
                quotes = result
                shopQuoteAdapter.setNewInstance(result.toMutableList())
                var amountTotal = 0.0

                result.forEach {

                    amountTotal += it.amount + it.taxAmount
                }
                // A zero total, as with an empty result, leaves the total row untouched.
                if (amountTotal > 0) {
                    findViewById<TextView>(R.id.tv_total).text = "含税金额合计：${amountTotal}元"
                    findViewById<LinearLayout>(R.id.li_total).visibility = View.VISIBLE

                }
            }
        })

    }


}

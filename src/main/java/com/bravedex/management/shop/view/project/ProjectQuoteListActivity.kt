package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ProjectQuoteAdapter
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.filter.QuoteFilter
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.StringConvert
import kotlinx.android.synthetic.main.activity_project_quote_list.*

/**
 * 项目中的报价列表
 */
class ProjectQuoteListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // This field is filled by ARouter from the route extras. While it is null, getQuotes returns
    // without any request.
    @Autowired
    @JvmField
    var project: ShopProjectEntity? = null

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    // Once "status" is set it stays here and is sent with every later request.
    private val params = mutableMapOf<String, Any>()

    private var filter = QuoteFilter()

    override fun todo() {
        setToolbarTitle("报价列表")
        setRightText(getString(R.string.filter))
        setRightTextClickListener(View.OnClickListener {
            // The current filter is passed in so the filter screen opens with the last chosen
            // status. Only the result code is checked when the screen returns.
            ARouter.getInstance().build("/App/ProjectQuoteFilter").withSerializable("filter", filter)
                .navigation(this@ProjectQuoteListActivity, IntentConstant.BASE_CODE)
        })

        initView()

        getQuotes()
    }

    private fun initView() {
        rv_quote.adapter = quoteAdapter
        //报价 item 点击
        quoteAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = quoteAdapter.getItem(position) as? QuoteEntity ?: return@setOnItemClickListener
            //报价状态为驳回
            if (entity.status == 5) {
                // Quotes with status 5 only show this toast. All other quotes open QuoteDetail
                // with the quote id.
                this.showToast("报价已驳回，等待乙方重新提交")
                return@setOnItemClickListener
            }

            ARouter.getInstance().build("/App/QuoteDetail").withInt("id", entity.id).navigation()
        }
    }

    private var quoteAdapter = ProjectQuoteAdapter()

    /**
     * 获取报价
     */
    private fun getQuotes() {
        project ?: return

        // The project's id is sent as the "contract" parameter.
        params["contract"] = project?.id ?: 0

        QuoteModel().getQuotes(params, object : OnHttpEntitysListener<QuoteEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<QuoteEntity>) {
                updateView(result)
            }
        })
    }

    /**
     *更新视图
     */
    private fun updateView(result: MutableList<QuoteEntity>) {
        //汇总支出
        var total = 0.0
        // The total is the sum of camount over all results, for example 1200.5 + 800 = 2000.5.
        result.forEachIndexed { index, quoteEntity ->
            total += quoteEntity.camount
        }

        tv_total.text = "项目支出汇总：${StringConvert.getNotScience(total)}元"
        // A missing area or an area of 0 shows "--" instead of dividing. With a total of 2000.5
        // and an area of 100, the average is 20.005 per m².
        val area = project?.area ?: 0.00
        tv_average_price.text =
            if (area != 0.00) "均价：m²：${StringConvert.getNotScience(total / area)}元/m²" else "均价：m²：--元/m²"

        // The new result replaces the list rather than appending to it, and the empty view shows
        // its text when the result is empty.
        quoteAdapter.setNewInstance(result)
        quoteAdapter.setEmptyView(getEmptyView(text = "暂无报价哦~"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a CHECK_QUOTE_FILTER_RESULT_CODE result carrying data is used. A back press or other
        // result leaves the list and params unchanged.
        if (data != null && resultCode == IntentConstant.CHECK_QUOTE_FILTER_RESULT_CODE) {
            // A returned extra that is not a QuoteFilter is ignored, and no reload happens.
            filter = data.getSerializableExtra("filter") as? QuoteFilter ?: return
            params["status"] = filter.status
            getQuotes()
        }
    }

    override fun setLayID(): Int = R.layout.activity_project_quote_list
}

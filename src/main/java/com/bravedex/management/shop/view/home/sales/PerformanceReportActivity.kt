package com.bravedex.management.shop.view.home.sales

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.view.WheelView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.TypefaceTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PerformanceReportEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.filter.PerformanceReportFilter
import com.bravedex.management.shop.entity.other.StatisticsItemModel
import com.bravedex.management.shop.mvp.model.SalesModel
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CircularView2
import com.bravedex.management.shop.widget.WorkItemDecoration

class PerformanceReportActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Rebuilt by each getData call. The trend chart button reads it at click time, so it holds the
     * filter of the latest request, whether or not that request has answered.
     */
    val params = mutableMapOf<String, Any>()

    /**
     * Binds one tile per StatisticsItemModel. It stays empty until updateView hands it a list
     * after the first successful request.
     */
    private val itemAdapter =
        object : BaseQuickAdapter<StatisticsItemModel, BaseViewHolder>(R.layout.item_performance_statistics_layout) {
            override fun convert(helper: BaseViewHolder, item: StatisticsItemModel) {
                helper.setImageResource(R.id.iv_icon, item.icon)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_total_count, item.content)
                    .setText(R.id.tv_unit, item.unit)
            }
        }

    var filter = PerformanceReportFilter()

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_performance_report

    override fun todo() {
        setToolbarTitle("绩效报表")
        // The patterns give zero-padded text, e.g. month three becomes "03". This is the same
        // format the filter screen writes after a date pick.
        filter.year = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy")
        filter.month = TimeUtils.millis2String(System.currentTimeMillis(), "MM")
        initView()
    }

    private fun initView() {
        setRightText(getString(R.string.filter))
        // The filter goes out as a Serializable extra. Edits made on the other screen come back as
        // a separate object through onActivityResult.
        setRightTextClickListener(View.OnClickListener {
            // The answer is matched in onActivityResult by result code
            // CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE, not by this request code BASE_CODE.
            ARouter.getInstance()
                .build("/App/PerformanceReportFilter")
                .withSerializable("filter", filter)
                .navigation(this, IntentConstant.BASE_CODE)
        })
        findViewById<TextView>(R.id.tv_year_month).text =
            "${findViewById<WheelView>(R.id.year)}年${findViewById<WheelView>(R.id.month)}月"
        findViewById<CircularView2>(R.id.circle).isAnimation(true)
        // This runs before the adapter is attached below. The order does no harm, because
        // updateView only gives data to itemAdapter, which the list shows once attached.
        getData()
        findViewById<TextView>(R.id.view_trend_graph).setOnClickListener {
            ARouter.getInstance().build("/App/SalesPerformanceTrendChart")
                .withSerializable("filter", SerializableMap(params)).navigation()
        }
        findViewById<RecyclerView>(R.id.rv_statistics).adapter = itemAdapter
        findViewById<RecyclerView>(R.id.rv_statistics).addItemDecoration(
            WorkItemDecoration(
                UiUtils.dip2px(0.8F),
                Color.parseColor("#F7F7F7")
            )
        )
    }

    private fun getData() {
        // All four keys are written on each call, so params never keeps a zone or brand from an
        // earlier filter. The header label is set from params before the answer arrives.
        filter.let {
            params["year"] = it.year
            params["month"] = it.month
            params["zone"] = it.zone
            params["brand"] = it.brand
            findViewById<TextView>(R.id.tv_year_month).text = "${params["year"]}年${params["month"]}月"
            SalesModel().getPerformanceReport(params, object : OnHttpEntityListener<PerformanceReportEntity>() {
                // Only success is overridden here, so the figures on screen change only when a
                // report arrives.
                override fun onSucceed(tag: Any?, bean: PerformanceReportEntity) {
                    updateView(bean)
                }
            })
        }

    }

    private fun updateView(result: PerformanceReportEntity) {
        // cexpect and cactual feed both the text and the ring, so both views show the same pair
        // from one answer.
        findViewById<TypefaceTextView>(R.id.tv_cexpect).text = StringConvert.getNotScience(result.cexpect)
        findViewById<TypefaceTextView>(R.id.tv_cactual).text = StringConvert.getNotScience(result.cactual)
        findViewById<CircularView2>(R.id.circle).setValue(
            result.cexpect.toFloat(),
            result.cactual.toFloat()
        )
        // The six tiles come in pairs: a count (shops, area, salesmen), then the per-unit figure
        // that CountUtils.ratio gives for cactual and that count.
        val listTemp = mutableListOf<StatisticsItemModel>()
        listTemp.add(StatisticsItemModel(R.drawable.icon_performance_shop_number, "门店数量", "${result.cshops}", "家"))
        listTemp.add(
            StatisticsItemModel(
                R.drawable.icon_performance_shop_average,
                "店均绩效",
                StringConvert.getNotScience(CountUtils.ratio(result.cactual, result.cshops)),
                "元"
            )
        )
        listTemp.add(StatisticsItemModel(R.drawable.icon_performance_area, "营业面积", "${result.careas}", "m²"))
        listTemp.add(
            StatisticsItemModel(
                R.drawable.icon_performance_average,
                "平均平效",
                StringConvert.getNotScience(CountUtils.ratio(result.cactual, result.careas)),
                "元"
            )
        )
        listTemp.add(StatisticsItemModel(R.drawable.icon_performance_shop_assistant, "店员数量", "${result.csalesmen}", "人"))
        listTemp.add(
            StatisticsItemModel(
                R.drawable.icon_performance_personnel,
                "人均绩效",
                StringConvert.getNotScience(CountUtils.ratio(result.cactual, result.csalesmen)),
                "元"
            )
        )
        // setNewInstance replaces the whole list, so a reload after a filter change leaves no
        // tiles from the previous report.
        itemAdapter.setNewInstance(listTemp)
    }

    /**
     * The request code is not checked. Any result with this result code and a
     * PerformanceReportFilter under "filter" triggers a reload. A cancelled or empty result leaves
     * filter as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE: result code set by the filter screen on
        // submit
        if (data != null && resultCode == IntentConstant.CHECK_PERFORMANCE_REPORT_FILTER_RESULT_CODE) {
            (data.getSerializableExtra("filter") as? PerformanceReportFilter)?.let {
                this.filter = it
                getData()
            }
        }

    }
}

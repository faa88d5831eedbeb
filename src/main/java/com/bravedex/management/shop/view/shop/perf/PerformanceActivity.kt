package com.bravedex.management.shop.view.shop.perf

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.TimeUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.TypefaceTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.entity.ShopPerformanceReportEntity
import com.bravedex.management.shop.entity.other.StatisticsItemModel
import com.bravedex.management.shop.mvp.model.SalesModel
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CircularView2
import com.bravedex.management.shop.widget.WorkItemDecoration
import com.norbemex.baselibrary.utils.DateUtil
import java.util.Date
import java.util.LinkedHashMap

class PerformanceActivity : BaseActivity<Any, BasePresenter<Any>>() {
    /**
     * Set by the injector from the "Shop" extra; it stays 0 when the extra is absent.
     */
    @JvmField
    var param_shop: Int = 0
    /**
     * Shared between getPerformance, which writes it, and the trend-graph button, which sends it
     * on. LinkedHashMap keeps the keys in insertion order: year, month, shop.
     */
    val params: MutableMap<String, Any> = LinkedHashMap()
    /**
     * Both defaults are taken from the clock once, when the activity is constructed.
     */
    var param_year = DateUtil.getYear(System.currentTimeMillis())
    var param_month = DateUtil.getMonth(System.currentTimeMillis())

    private val itemAdapter = object : BaseQuickAdapter<StatisticsItemModel, BaseViewHolder>(R.layout.item_performance_statistics_layout) {
        override fun convert(helper: BaseViewHolder, item: StatisticsItemModel) {
            helper.setImageResource(R.id.iv_icon, item.icon)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_unit, item.unit)
        }
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("绩效统计")
        initView()
        getPerformance()
    }

    private fun initView() {
        // The first label joins the raw year and month values, while later picks use the "yyyy-MM"
        // format.
        setRightText("${param_year}-${param_month}")
        setRightTextClickListener(View.OnClickListener {
            ARouter.getInstance().build("/App/PerformanceTrendChart").navigation()
        })
        // Assigning flags replaces every paint flag, which turns anti-aliasing off, so the next
        // line turns it back on.
        rightText?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        rightText?.paint?.isAntiAlias = true
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker is anchored on rightText and reports the chosen time as a millisecond
                // timestamp.
                TimeSelectUtils.getInstance().showYM(this@PerformanceActivity, rightText, object : TimeSelectUtils.OnSelectCall {
                    override fun call(timestamp: Long) {
                        param_year = DateUtil.getYear(timestamp)
                        param_month = DateUtil.getMonth(timestamp)
                        rightText?.text = TimeUtils.date2String(Date(timestamp), "yyyy-MM")
                        // Refetches with the new year and month; the shop stays the same.
                        getPerformance()
                    }
                })
            }
        })
        findViewById<AppCompatImageView>(R.id.iv_clerk_performance).setOnClickListener {
            ARouter.getInstance().build("/App/ShopEmployeePerformance")
                .withInt("Shop",param_shop).navigation()
        }

        findViewById<TextView>(R.id.view_trend_graph).setOnClickListener {
            ARouter.getInstance().build("/App/SalesPerformanceTrendChart")
                .withSerializable("filter", SerializableMap(params))
                .withSerializable("Shop", param_shop)
                .navigation()
        }

        findViewById<RecyclerView>(R.id.rv_statistics).adapter = itemAdapter
        // The divider is 0.8dp, converted to pixels, in a light grey color.
        findViewById<RecyclerView>(R.id.rv_statistics).addItemDecoration(WorkItemDecoration(UiUtils.dip2px(0.8f), Color.parseColor("#F7F7F7")))
    }

    private fun getPerformance() {
        // These keys are overwritten on each fetch, so the map always holds the last requested
        // filter.
        params["year"] = param_year
        params["month"] = param_month
        params["shop"] = param_shop
        val model = SalesModel()
        // Only success is handled; on failure, the previous month's figures stay on screen.
        model.getShopPerformanceReport(params, object : OnHttpEntityListener<ShopPerformanceReportEntity>() {
            override fun onSucceed(tag: Any?, result: ShopPerformanceReportEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(result: ShopPerformanceReportEntity) {
        findViewById<TypefaceTextView>(R.id.tv_cexpect).text = StringConvert.getNotScience(result.expect)
        findViewById<TypefaceTextView>(R.id.tv_cactual).text = StringConvert.getNotScience(result.actual)
        findViewById<CircularView2>(R.id.circle).isAnimation(true)
        // The ring chart takes the expected and actual values as floats, with animation turned on
        // just before.
        findViewById<CircularView2>(R.id.circle).setValue(result.expect.toFloat(), result.actual.toFloat())
        val list: MutableList<StatisticsItemModel> = ArrayList()
        val m1 = StatisticsItemModel(R.drawable.icon_performance_area, "营业面积",
                result.area.toString(), "m²")
        // Average per area is CountUtils.ratio of actual to area, formatted the same way as the
        // totals.
        val m2 = StatisticsItemModel(R.drawable.icon_performance_average, "平均平效",
                StringConvert.getNotScience(CountUtils.ratio(result.actual, result.area)), "元")
        val m3 = StatisticsItemModel(R.drawable.icon_performance_shop_assistant, "店员数量",
                result.quantity.toString(), "人")
        // Per-person performance is CountUtils.ratio of actual to the staff count in quantity.
        val m4 = StatisticsItemModel(R.drawable.icon_performance_personnel, "人均绩效",
                StringConvert.getNotScience(CountUtils.ratio(result.actual, result.quantity)), "元")
        list.add(m1)
        list.add(m2)
        list.add(m3)
        list.add(m4)
        // The list is replaced on each refresh, so the rows never pile up across month changes.
        itemAdapter.setNewInstance(list)
    }

    override fun setLayID(): Int {
        return R.layout.activity_performance
    }
}

package com.bravedex.management.shop.view.quote

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopQuoteChartEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.BarMarkerView
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_shop_quote_chart.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopQuoteChartActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * Filled from the "Shop" intent extra by the ARouter syringe. If the extra is absent it stays
     * null, and the three fields below keep their zero defaults.
     */
    @JvmField
    var shopEntity: ShopEntity? = null

    var param_shop = 0     // 门店ID
    var param_shop_days = 0     // 营业天数
    var param_area = 0.0        // 门店面积

    /**
     * Request parameters for QuoteModel.getQuotes. The same map is reused on every refresh, and
     * pop and shop are written again each time.
     */
    private val params = mutableMapOf<String, Any>()
    fun getParams_2(): Map<String, Any> {
        return params
    }

    /**
     * The six table rows, one per quote type 1 to 6, created in initView. updateView changes these
     * objects in place, and the chart reads them by index.
     */
    private val items: MutableList<ShopQuoteChartEntity> = mutableListOf()
    fun getItems(): List<ShopQuoteChartEntity> {
        return items
    }

    /**
     * 报价集合
     */
    private val shopQuoteAdapter: BaseQuickAdapter<ShopQuoteChartEntity, BaseViewHolder> =
        object :
            BaseQuickAdapter<ShopQuoteChartEntity, BaseViewHolder>(R.layout.item_shop_quote_type_table_layout) {

            // Binds a row: only the first row also shows the table header, and rows alternate
            // background colors by position. Every figure comes from the row's amount plus
            // taxAmount, combined with the store's area and business days.
            override fun convert(helper: BaseViewHolder, item: ShopQuoteChartEntity) {
                val tableView = helper.getView<View>(R.id.table_view)
                if (helper.layoutPosition == 0) {
                    helper.getView<View>(R.id.table_title).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.table_title).visibility = View.GONE
                }
                if (helper.layoutPosition % 2 == 0) {
                    tableView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_white))
                } else {
                    tableView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f6f7))
                }

                // Example: amount 1200 and taxAmount 72 give value 1272. It is shown as the row
                // amount and passed to CountUtils.ratio, once with param_area and once with
                // param_shop_days.
                val value = item.amount + item.taxAmount
                // A type with no entry in XConstant.QUOTE_TYPE shows an empty name instead of
                // failing.
                helper.setText(
                        R.id.tv_name,
                        XConstant.QUOTE_TYPE[item.type] ?: "")
                        .setText(R.id.tv_area, "面积：$param_area" + "平方米")
                        .setText(R.id.tv_price, StringConvert.getNotScience(CountUtils.ratio(value, param_area)))
                        .setText(R.id.tv_business_days, param_shop_days.toString())
                        .setText(R.id.tv_apportion, StringConvert.getNotScience(CountUtils.ratio(value, param_shop_days.toDouble())))
                        .setText(R.id.tv_amount, StringConvert.getNotScience(value))
            }

        }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_quote_chart
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Order matters here. The fields must be set before initView and getQuotes, because getQuotes
     * skips the request while param_shop is 0 and convert reads param_area and param_shop_days.
     * initBarChart must also come before the first setData, so the axes and marker are configured.
     */
    override fun todo() {
        setToolbarTitle("门店报价")
        if (shopEntity != null) {
            param_shop = shopEntity?.id ?: 0
            param_shop_days = shopEntity?.days ?: 0
            param_area = shopEntity?.area ?: 0.0
        }
        initBarChart()
        initView()
        getQuotes()
    }

    private fun initView() {
        val rightImageView = findViewById<ImageView>(R.id.toolbar_right_iv)
        rightImageView.setImageResource(R.drawable.icon_home_more)
        rightImageView.visibility = View.VISIBLE
        // The detail page gets only the store id and opens only when shopEntity is present.
        rightImageView.setOnClickListener {
            //查看详情
            shopEntity?.let {
                ARouter.getInstance().build("/App/QuoteShopDetail")
                    .withInt("Shop", it.id)
                    .navigation()
            }
        }

        rv_quote.adapter = shopQuoteAdapter
        // Rows are added in type order 1 to 6, so the table and chart have six fixed slots before
        // data arrives.
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[1], 1))
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[2], 2))
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[3], 3))
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[4], 4))
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[5], 5))
        items.add(ShopQuoteChartEntity(XConstant.QUOTE_TYPE[6], 6))
        shopQuoteAdapter.setNewInstance(items)
        // A row tap opens that type's quote list with the row's type and its shop value;
        // updateView sets shop on each row.
        shopQuoteAdapter.setOnItemClickListener { adapter, view, position ->
            val item = shopQuoteAdapter.getItem(position)
            item?.let { it ->
                ARouter.getInstance().build("/App/ShopQuoteTypeList")
                    .withInt("type", it.type)
                    .withInt("Shop", it.shop)
                    .navigation()
            }
        }

        // Stores that AgencyHelper.isProxyShop accepts hide the historical quote button. With no
        // shopEntity, the button's visibility stays as laid out.
        shopEntity?.let {
            if (AgencyHelper.isProxyShop(it)) {
                btn_enter_historical_quote.visibility = android.view.View.GONE
            } else {
                btn_enter_historical_quote.visibility = android.view.View.VISIBLE
            }
        }

        btn_enter_historical_quote.setOnClickListener {
            ARouter.getInstance().build("/App/EnterHistoricalQuote")
                .withInt("Shop", param_shop)
                .navigation()
        }
    }

    /**
     * Sends pop 1 and the store id. The success callback passes the list straight to updateView,
     * and no failure callback is overridden here.
     */
    private fun getQuotes() {
        if (param_shop == 0) return
        params["pop"] = 1
        params["shop"] = param_shop
        QuoteModel().getQuotes(params, object : OnHttpEntitysListener<ShopQuoteChartEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopQuoteChartEntity>) {
                updateView(result)
            }

        })
    }

    /**
     * For each quote type among the rows, sums the amount and taxAmount of the returned quotes
     * with that type. It then stores both sums, plus the store id, on each row of that type. Types
     * missing from the response get 0, and quotes whose type matches no row are ignored.
     */
    private fun updateView(quotes: List<ShopQuoteChartEntity>) {
        val itemsGroup = items.groupBy { it.type }
        itemsGroup.forEach {
            val itemGroup = items.filter { item ->
                item.type == it.key
            }
            val amount = quotes.filter { quote ->
                quote.type == it.key
            }

            var amountNum = 0.0
            var taxAmountNum = 0.0
            amount.forEach { cost ->
                amountNum += cost.amount
                taxAmountNum += cost.taxAmount
            }
            itemGroup.forEach { itemGroupItem ->
                itemGroupItem.shop = param_shop
                itemGroupItem.amount = amountNum
                itemGroupItem.taxAmount = taxAmountNum
            }
        }
        // Grand total over all rows: for example, rows totalling 1272 and 500 give 1772, formatted
        // without scientific notation into countNum.
        var countNum = 0.0
        items.forEach {
            countNum += (it.amount + it.taxAmount)
        }
        this.countNum.text = "总金额：${StringConvert.getNotScience(countNum)}元"

        // The rows were changed in place, so a full notify is needed to rebind them.
        shopQuoteAdapter.notifyDataSetChanged()
        shopQuoteAdapter.setEmptyView(getEmptyView())

        // create a dataset and give it a type
        var colors = arrayListOf(
            Color.parseColor("#70A9FF"), Color.parseColor("#4AE2E4"), Color.parseColor("#FF8E4E"),
            Color.parseColor("#FF5050"), Color.parseColor("#DC4CDB"), Color.parseColor("#6D7DFF")
        );
        // One color per row: the chart is built only when there are exactly six rows. Otherwise
        // the method returns after updating the table.
        if (colors.size != items.size) return

        // Each row becomes its own single-entry dataset at x equal to the row index, so each bar
        // gets its own color.
        val iBarDataSets = ArrayList<IBarDataSet>()
        for (i in colors.indices) {
            val entries = ArrayList<BarEntry>()
            val itemAmountNum = items[i].amount + items[i].taxAmount
            entries.add(BarEntry(i.toFloat(), itemAmountNum.toFloat()))
            val set = BarDataSet(entries, getString(R.string.project_statistics))
            set.setColor(colors[i].toInt())
            iBarDataSets.add(set)
        }
        setData(iBarDataSets)
    }

    //---------------柱状图--------------------------
    private fun setData(iBarDataSets: ArrayList<IBarDataSet>) {
        //设置数据
        val data = BarData(iBarDataSets)
        //设置柱子宽度
        data.setBarWidth(0.5f)
        //设置字体
        data.setValueTextSize(13f)
        data.setValueTextColor(Color.parseColor("#D6D6D6"))
        data.setDrawValues(false) //设置不显示数值
        // groupBars places the datasets' entries side by side starting at x 0, with 0.5 bar space.
        // The final bar positions therefore come from this call, not from the x values set in
        // updateView.
        data.groupBars(0f, 0f, 0.5f)
        data.isHighlightEnabled = true

        var xAxis = barChart?.xAxis
        xAxis?.let {
            it.axisMinimum = 0f
            // The x range 0 to 6 covers the six categories, matching the six labels set in
            // initBarChart.
            it.axisMaximum = 6.toFloat()
            it.axisLineColor = Color.parseColor("#D6D6D6")
            it.setCenterAxisLabels(true)
        }
        barChart?.data = data
        // invalidate redraws with the new data, and the animations after it replay the bars on
        // each refresh.
        barChart.setFitBars(false)
        //分组属性介绍
        //start — the position of the first bar on the X-axis
        //width — the maximum width that the full dataset will occupy on the X-axis on the X-Axis
        //space — the blank space between the dataset groups on the X-Axis
        barChart.invalidate()
        barChart?.animateY(1000, Easing.EasingOption.Linear)//动画
        barChart?.animateX(1000, Easing.EasingOption.Linear)

    }


    /**
     * 初始化图标
     */
    private fun initBarChart() {
        // Sets up a fixed chart with no zoom, drag or scaling. Labels sit on the bottom x axis,
        // only the left y axis shows from 0, the legend and description are hidden, and a
        // BarMarkerView marker is attached.
        barChart?.let {
            //背景颜色
            it.setDrawGridBackground(false)
            //隐藏柱子的阴影
            barChart.setDrawBarShadow(false)
            barChart.setHighlightFullBarEnabled(false)
            barChart.setDoubleTapToZoomEnabled(false)//设置点两次不能缩放
            barChart.setDragEnabled(false) //设置不能拖动
            barChart.setScaleXEnabled(false) //设置X轴不能拉伸
            barChart.setScaleYEnabled(false) //设置y轴不能拉伸
            barChart.setScaleEnabled(false) //不能缩放
            barChart.setDrawBorders(false)

            //x轴标签
            val xAxis = barChart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM //x轴标签在底部
            // The x axis formatter and the marker share this label list, so editing it changes
            // both.
            val barChartXs = mutableListOf("新装", "整改", "后加", "维修", "撤柜", "其他")
            xAxis.valueFormatter = MyXFormatter(barChartXs)
            xAxis.setDrawLabels(true)
            val mAxisLeft = barChart.axisLeft
            val mAxisRight = barChart.axisRight
            xAxis.setDrawAxisLine(true)
            mAxisLeft.setDrawAxisLine(false)
            mAxisRight.setDrawAxisLine(false)
            mAxisLeft.isEnabled = true //显示左边刻度
            mAxisRight.isEnabled = false //隐藏右边刻度
            mAxisLeft.axisMinimum = 0f //最小值显示为0
            mAxisRight.axisMinimum = 0f
            xAxis.setDrawGridLines(false) // 是否显示X坐标轴上的网格线
            val legend = barChart.legend //设置比例块
            legend.form = Legend.LegendForm.LINE //设置比例块 默认为方块
            legend.textSize = 11f //字体
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM // 设置比例块显示在左边底部
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.setDrawInside(true)
            legend.isEnabled = false
            val description = barChart.description
            description.isEnabled = false

            //创建BarMarkerView标签对象
            val myMarkerView = BarMarkerView(this, barChartXs)
            //给这个BarChart设置一个小标签
            myMarkerView.setChartView(barChart)
            //将这个标签对象给BarChart
            barChart.marker = myMarkerView
        }
    }

    /**
     * Delivered on the main thread, because isRegisterEventBus returns true. Only
     * REFRESH_ORDER_QUOTE triggers a new fetch, which still does nothing while param_shop is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        if (msg.code == EventCode.REFRESH_ORDER_QUOTE) {
            getQuotes()
        }
    }
}

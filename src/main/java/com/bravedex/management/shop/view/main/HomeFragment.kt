/*
 * Builds the shop home screen: a header view with a banner, a pie chart and a bar chart of shop
 * statistics, feature shortcuts and the company badge, placed above a list of shops. Shop and
 * statistics requests go through the presenter, which calls back into the HomeContract.View
 * methods here to fill the list and charts or to stop the spinners. The header must be inflated
 * and its views looked up before any click, chart or banner setup, so initView runs before
 * initRefresh and initOnClick. The isInitChart flag makes pull-to-refresh load the charts only
 * until the first statistics arrive; after that, only the header's refresh icon reloads them.
 * EventBus messages reload the data or refresh the company badge and trial badges.
 */
package com.bravedex.management.shop.view.main

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ShopAdapter
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.ShopStatisticsEntity
import com.bravedex.management.shop.imagloader.GlideImageLoader
import com.bravedex.management.shop.mvp.contract.HomeContract
import com.bravedex.management.shop.mvp.presenter.HomePresenter
import com.bravedex.management.shop.utils.FeaturesUtils
import com.bravedex.management.shop.utils.ShapeUtils
import com.bravedex.management.shop.view.dialog.UserDialogUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.ServerApi
import com.norbemex.baselibrary.utils.aop.NeedPermission
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.youth.banner.Banner
import com.youth.banner.Transformer

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<HomeContract.View, HomePresenter>(), HomeContract.View {

    override fun initPresenter(): HomePresenter {
        return HomePresenter()
    }

    /**
     * Header inflated in initHeadChildView and added to shopsAdapter; every header field below is
     * looked up from it, so they stay null until that method has run.
     */
    private var mHeadView: View? = null

    private var mTaskMark: View? = null
    private var mTypeRound1: View? = null
    private var mTypeRound2: View? = null
    private var mBanner: Banner? = null
    private var mBarChart: BarChart? = null
    private var mTask: View? = null
    private var mShopTourManagement: View? = null
    private var mMoreShop: View? = null
    private var mShopManage: View? = null
    private var mDecorationManagement: View? = null
    private var mPieChart: PieChart? = null

    /**
     * Created once with an empty list; onShowShopList later swaps in each fetched list.
     */
    private val shopsAdapter: ShopAdapter = ShopAdapter(mutableListOf())

    /**
     * Three colours in type order 1, 3, 4 (direct, brand agent, agent). setPieData uses the same
     * index to pick a slice colour, and setShopCount uses it to colour each count.
     */
    private var colors: MutableList<Int>? = null

    /**
     * Set to true only in onShowShopStatistics. Once true, getDataFromNet no longer asks for chart
     * data.
     */
    private var isInitChart: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initRefresh()
        initOnClick()
    }

    /**
     * Colours are filled first because initHeadChildView reads them for the legend dots. The head
     * view must exist before the banner and charts are set up. initRecycle goes last because it
     * sends the first data request.
     */
    private fun initView() {
        colors = mutableListOf(
            ContextCompat.getColor(hostAct, R.color.b1),
            ContextCompat.getColor(hostAct, R.color.b2),
            ContextCompat.getColor(hostAct, R.color.b4)
        )

        initHeadChildView()
        initBanner()
        initPieChart()
        initBarChart()
        initRecycle()
    }

    /**
     * Inflates the header with no parent and adds it to the adapter, then looks up its widgets,
     * paints the legend dots, shows the trial badges and fills the company badge.
     */
    @NeedPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    private fun initHeadChildView() {
        val inflater = LayoutInflater.from(hostAct)
        mHeadView = inflater.inflate(R.layout.layout_home_head, null)
        shopsAdapter.addHeaderView(mHeadView!!)
        mChartRefresh = mHeadView?.findViewById(R.id.chartRefresh)
        // A tap on the chart refresh icon reloads only the statistics and starts the spinning
        // icon.
        mChartRefresh?.setOnClickListener {
            getShopChart(true)
        }
        checkTrialProduct()

        mBanner = mHeadView?.findViewById(R.id.banner)
        mPieChart = mHeadView?.findViewById(R.id.pieChart)
        mBarChart = mHeadView?.findViewById(R.id.barChart)

        mTask = mHeadView?.findViewById(R.id.li_task)
        mTaskMark = mHeadView?.findViewById(R.id.task_mark)
        mShopTourManagement = mHeadView?.findViewById(R.id.displayManagement)
        mShopManage = mHeadView?.findViewById(R.id.shopManage)
        mDecorationManagement = mHeadView?.findViewById(R.id.li_decoration_management)
        mMoreShop = mHeadView?.findViewById(R.id.moreShop)

        mTypeRound1 = mHeadView?.findViewById(R.id.type_round1)
        mTypeRound2 = mHeadView?.findViewById(R.id.type_round2)
        ShapeUtils.setShapeColor(mTypeRound1, ContextCompat.getColor(hostAct, R.color.color_3BA1FF))
        ShapeUtils.setShapeColor(mTypeRound2, ContextCompat.getColor(hostAct, R.color.color_3CDEAB))

        val round1 = mHeadView?.findViewById<View>(R.id.round1)
        val round2 = mHeadView?.findViewById<View>(R.id.round2)
        val round3 = mHeadView?.findViewById<View>(R.id.round3)

        // The dots are painted only when all three colours are present, so a shorter list leaves
        // them unchanged.
        colors?.let {
            if (it.size >= 3) {
                ShapeUtils.setShapeColor(round1, it[0])
                ShapeUtils.setShapeColor(round2, it[1])
                ShapeUtils.setShapeColor(round3, it[2])
            }
        }

        setCompanyInfo()
    }

    /**
     * Each badge is shown or hidden on its own from FeaturesUtils.isTryOut. Product 5 controls the
     * display-management badge and product 1 the decoration badge. The SET_MY_INFO event runs this
     * again.
     */
    private fun checkTrialProduct() {
        // 检查产品类型为5的试用状态
        if (FeaturesUtils.isTryOut(5)) {
            mHeadView?.findViewById<View>(R.id.iv_try_out_display)?.visibility = View.VISIBLE
        } else {
            mHeadView?.findViewById<View>(R.id.iv_try_out_display)?.visibility = View.GONE
        }
        // 检查产品类型为1的试用状态
        if (FeaturesUtils.isTryOut(1)) {
            mHeadView?.findViewById<View>(R.id.iv_try_out_decoration)?.visibility = View.VISIBLE
        } else {
            mHeadView?.findViewById<View>(R.id.iv_try_out_decoration)?.visibility = View.GONE
        }
    }

    /**
     * Rotating header icon. It spins while a user-started chart refresh is in progress.
     */
    private var mChartRefresh: ImageView? = null
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Builds a new rotation from 360 to 0 degrees around the icon's centre. With duration 1000 ms,
     * a linear interpolator and INFINITE repeats, the icon turns once a second until
     * endRefreshAnimation clears it.
     */
    private fun startRefreshAnimation() {
        rotateAnimation = RotateAnimation(
            360f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000
            fillAfter = true
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        mChartRefresh?.startAnimation(rotateAnimation)
    }

    private fun endRefreshAnimation() {
        mChartRefresh?.clearAnimation()
    }
    /**
     * Called by the presenter when the statistics request ends. Clearing an icon that is not
     * spinning does nothing.
     */
    override fun chartRefreshCompleted() {
        endRefreshAnimation()
    }

    /**
     * Shows or hides the task marker dot. The view is null until the header is inflated.
     */
    override fun onShowTaskMark(show: Boolean) {
        mTaskMark?.apply {
            if (show) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reads the cached user info. The name and logo are used only when status is 1. Any other
     * status, or missing info, leaves both null, so the loader shows the ic_round_login
     * placeholder and the name text is cleared.
     */
    private fun setCompanyInfo() {
        val userUtils = UserUtils.getInstance()
        val companyInfo = userUtils.userInfoFromLocal

        // 从本地获取企业信息
        var ownerName: String? = null
        var ownerLogoUrl: String? = null

        // 状态为 1 时取企业信息
        if (companyInfo != null) {
            if (companyInfo.status == 1) {
                ownerName = companyInfo.ownerName
                ownerLogoUrl = companyInfo.ownerLogoUrl
            }
        }
        // 确定不为空时加载图片和名称
        if (requireView().findViewById<ImageView?>(R.id.iv_avatar) != null) {
            if (requireView().findViewById<TextView?>(R.id.tv_companyShortName) != null) {
                ImageloadUtils.loadImageCircleCropTrans(hostAct,requireView().findViewById(R.id.iv_avatar), ownerLogoUrl, R.drawable.ic_round_login, R.drawable.ic_round_login)
                requireView().findViewById<TextView?>(R.id.tv_companyShortName)?.text = ownerName
            }
        }
    }
    /**
     * Each header shortcut opens its screen through an ARouter path. Listeners are attached only
     * to views found in the header, so a layout without one of them has no shortcut for it.
     */
    private fun initOnClick() {
        mMoreShop?.setOnClickListener {
            ARouter.getInstance().build("/App/Shops2").navigation()
        }
        mDecorationManagement?.setOnClickListener {
            ARouter.getInstance().build("/App/DecorateManagement")
                .navigation()
        }
        mShopTourManagement?.setOnClickListener {
            ARouter.getInstance().build("/App/DisplayManagement")
                .navigation()
        }
        mShopManage?.setOnClickListener {
            ARouter.getInstance().build("/App/ShopManage")
                .navigation()
        }
        mTask?.setOnClickListener {
            ARouter.getInstance().build("/App/TaskHome")
                .navigation()
        }
    }

    /**
     * Pull-to-refresh runs the same loading path as the first load. Load-more is disabled because
     * the shop list is fetched in one request.
     */
    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                getDataFromNet()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableLoadMore(false)
    }

    /**
     * Nested scrolling is turned off so the list scrolls with its parent. A tap on a row opens
     * shop details with the entity's id. The position comes from the adapter, and a null item is
     * ignored.
     */
    private fun initRecycle() {
        requireView().findViewById<RecyclerView>(R.id.rv_project).layoutManager =
            LinearLayoutManager(hostAct)
        requireView().findViewById<RecyclerView>(R.id.rv_project).adapter = shopsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_project).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.rv_project).addItemDecoration(
            CommonItemDecoration()
        )

        shopsAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = shopsAdapter.getItem(position)
            entity?.let {
                ARouter.getInstance().build("/App/ShopDetails")
                    .withInt("id", it.id)
                    .navigation()
            }
        }

        // First data request, made here once the adapter is attached so results have somewhere to
        // go.
        getDataFromNet()
    }

    /**
     * Does nothing for a user who has not joined a company. Otherwise it requests the shop list
     * every time, and the chart statistics only until isInitChart is set.
     */
    private fun getDataFromNet() {
        val userUtils = UserUtils.getInstance()
        if (!userUtils.isJoinCompany()) {
            return
        }
            presenter.getShopList()
        if (!isInitChart){
            getShopChart(false)
        }
    }

    /**
     * isRefresh is true only for the header icon tap, which also starts the spinner. The first
     * automatic load passes false, so no spinner shows. The same company check as getDataFromNet
     * applies.
     */
    private fun getShopChart(isRefresh: Boolean){
        val userUtils = UserUtils.getInstance()
        if (!userUtils.isJoinCompany()) {
            return
        }
        presenter.getStatShopTypes(isRefresh)
        if (isRefresh){
            startRefreshAnimation()
        }
    }
    /**
     * Slides images from ServerApi.BANNER_URLS2 through Glide, autoplaying every 2500 ms.
     */
    private fun initBanner() {
        mBanner?.apply {
            setBannerStyle(1)
            setImageLoader(GlideImageLoader())
            setImages(ServerApi.BANNER_URLS2.toList())
            setBannerAnimation(Transformer.Default)
            isAutoPlay(true)
            setDelayTime(2500)
            start()
        }
    }

    /**
     * The chart is a ring: a white hole at 65% radius with no transparent circle. The first slice
     * starts at 270 degrees, the top. The legend, entry labels and description are off, so the
     * three header dots act as the legend.
     */
    private fun initPieChart() {
        mPieChart?.apply {
            setUsePercentValues(false)
            description.isEnabled = false

            setExtraOffsets(10f, 10f, 10f, 10f)

            dragDecelerationFrictionCoef = 0.95f
            isDrawHoleEnabled = true
            setHoleColor(Color.WHITE)
            setTransparentCircleColor(Color.WHITE)
            setTransparentCircleAlpha(110)
            holeRadius = 65f
            transparentCircleRadius = 0f
            setDrawCenterText(false)
            rotationAngle = 270f
            isRotationEnabled = true
            isHighlightPerTapEnabled = true

            legend.apply {
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                orientation = Legend.LegendOrientation.VERTICAL
                setDrawInside(false)
                xEntrySpace = 7f
                yEntrySpace = 0f
                yOffset = 0f
                isEnabled = false
            }
            setDrawEntryLabels(false)
            setEntryLabelColor(Color.WHITE)
            setEntryLabelTextSize(12f)
        }
    }

    /**
     * Zoom, drag and scaling are off, so the chart is static. Only the left axis is shown, from 0.
     * X labels stay hidden until setBarData puts in the index formatter and turns them on.
     */
    private fun initBarChart() {
        mBarChart?.apply {
            setDrawGridBackground(false)
            setDrawBarShadow(false)
            setHighlightFullBarEnabled(false)

            setDoubleTapToZoomEnabled(false)
            isDragEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setScaleEnabled(false)
            setDrawBorders(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                granularity = 1f
                valueFormatter = IAxisValueFormatter { value, axis -> "value$value" }
                setDrawLabels(false)
            }

            val leftAxis = axisLeft
            val rightAxis = axisRight
            xAxis.setDrawAxisLine(true)
            leftAxis.setDrawAxisLine(true)
            rightAxis.setDrawAxisLine(false)

            leftAxis.isEnabled = true
            rightAxis.isEnabled = false

            leftAxis.axisMinimum = 0f
            rightAxis.axisMinimum = 0f

            xAxis.setDrawGridLines(false)
            rightAxis.enableGridDashedLine(10f, 0.1f, 0f)

            legend.apply {
                form = Legend.LegendForm.LINE
                textSize = 11f
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                orientation = Legend.LegendOrientation.HORIZONTAL
                setDrawInside(false)
                isEnabled = false
            }
        }

        mBarChart?.description?.isEnabled = false
    }

    /**
     * Ends the pull-to-refresh spinner and replaces the whole list with the new one.
     */
    override fun onShowShopList(shops: List<ShopEntity>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        shopsAdapter.setNewInstance(shops?.toMutableList())
    }

    /**
     * Indexes the statistics by type, so a later entry with a repeated type replaces the earlier
     * one. Types 1, 3 and 4 map to bar slots 0, 1 and 2. A missing type adds zero bars and nothing
     * to the totals. The totals feed the two summary texts, and the per-type counts feed the pie
     * chart.
     */
    override fun onShowShopStatistics(statistics: List<ShopStatisticsEntity>?) {
        // Both charts are made visible the first time data arrives, and later loads skip the
        // automatic chart request.
        mBarChart?.visibility = View.VISIBLE
        mPieChart?.visibility = View.VISIBLE
        isInitChart = true

        val shopStatisticsMap = mutableMapOf<Int, ShopStatisticsEntity>()
        statistics?.forEach { entity ->
            shopStatisticsMap[entity.type] = entity
        }
        val shopTypes = intArrayOf(1, 3, 4)
        val discountEntries = ArrayList<BarEntry>()
        val regularEntries = ArrayList<BarEntry>()
        var totalQty = 0
        var totalArea = 0.0

        for (index in shopTypes.indices) {

            // 获取数据
            val entity = shopStatisticsMap[shopTypes[index]]
            setShopCount(shopStatisticsMap, shopTypes[index])
            if (entity != null) {
                // Example: type 1 with discount area 10.5 and regular area 20 adds 30.5 to
                // totalArea and gives slot 0 bars of heights 20 and 10.5.
                totalArea += entity.discountArea + entity.regularArea
                totalQty += entity.discountQty + entity.regularQty
                regularEntries.add(BarEntry(index.toFloat(), entity.regularArea.toFloat()))
                discountEntries.add(BarEntry(index.toFloat(), entity.discountArea.toFloat()))
            } else {
                // 无数据时使用 0 作为默认值
                regularEntries.add(BarEntry(index.toFloat(), 0f))
                discountEntries.add(BarEntry(index.toFloat(), 0f))
            }
        }

        requireView().findViewById<TextView?>(R.id.tv_projectSum)?.let {
            val formattedCount =
                String.format(getString(R.string.total_number_of_shop), totalQty)
            it.text = formattedCount
        }
        requireView().findViewById<TextView?>(R.id.tv_projectAreaSum)?.let {
            val formattedCountArea =
                String.format(getString(R.string.total_area_of_shop), totalArea)
            it.text = formattedCountArea
        }
        val pieEntries = ArrayList<PieEntry>()
        pieEntries.add(PieEntry(getShopCount(shopStatisticsMap, 1).toFloat(),getString(R.string.plan)))
        pieEntries.add(PieEntry(getShopCount(shopStatisticsMap, 3).toFloat(),getString(R.string.completion)))
        pieEntries.add(PieEntry(getShopCount(shopStatisticsMap, 4).toFloat(),getString(R.string.delay)))

        setPieData(pieEntries)

        val dataSets = ArrayList<IBarDataSet>()

        // Both data sets share one label. They differ only in colour, which matches the two header
        // legend dots: regular in the first colour, discount in the second.
        val regularDataSet = BarDataSet(regularEntries, getString(R.string.project_statistics)).apply {
            this.color = ContextCompat.getColor(hostAct, R.color.color_3BA1FF)
        }

        val discountDataSet = BarDataSet(discountEntries, getString(R.string.project_statistics)).apply {
            this.color = ContextCompat.getColor(hostAct, R.color.color_3CDEAB)
        }

        dataSets.add(regularDataSet)
        dataSets.add(discountDataSet)


        setBarData(dataSets)
    }

    /**
     * Writes "<label><count>个" into the text view for that type, with only the count coloured by
     * the type's entry in colors. The count is discountQty plus regularQty, or the default
     * entity's values when the type is missing. Types other than 1, 3 or 4 are ignored.
     */
    private fun setShopCount(
        statistics: Map<Int, ShopStatisticsEntity>,
        index: Int,
    ) {
        val itemEntity = statistics[index] ?: ShopStatisticsEntity()
        val shopCount = (itemEntity.discountQty + itemEntity.regularQty).toString()
        when (index) {
            1 -> SpanUtils.with(requireView().findViewById(R.id.tv_direct_store))
                .append("直营")
                .append(shopCount)
                .setForegroundColor(colors?.get(0) ?: 0)
                .append("个")
                .create()

            3 -> SpanUtils.with(requireView().findViewById(R.id.tv_proxy))
                .append("品代")
                .append(shopCount)
                .setForegroundColor(colors?.get(1) ?: 0)
                .append("个")
                .create()

            4 -> SpanUtils.with(requireView().findViewById(R.id.tv_agent))
                .append("代理")
                .append(shopCount)
                .setForegroundColor(colors?.get(2) ?: 0)
                .append("个")
                .create()
        }
    }

    /**
     * Same sum as setShopCount, but a missing type gives 0.
     */
    private fun getShopCount(statistics: Map<Int, ShopStatisticsEntity>, index: Int): Int {
        return statistics[index]?.let {
            it.discountQty + it.regularQty
        } ?: 0
    }

    /**
     * Drops zero slices and keeps each kept slice's colour by its original index. For counts 2, 0,
     * 5 the entries are [2, 5] with colours [b1, b4]. When every count is 0 the filtered list is
     * empty, and all() on an empty list is true. That case draws a single grey placeholder slice
     * of 100 and skips the animation.
     */
    private fun setPieData(entries: ArrayList<PieEntry>) {
        if (mPieChart == null) {
            return
        }
        // 去除等于零的数据并更新颜色列表
        val newColors = ArrayList<Int>()
        val newEntries = ArrayList<PieEntry>()
        for (i in entries.indices) {
            if (entries[i].value > 0) {
                newColors.add(colors!![i])
                newEntries.add(entries[i])
            }
        }

        // 检查是否所有数据点都为零，如果是，则创建一个虚拟数据点
        val allZero = newEntries.all { it.value == 0f }
        if (allZero) {
            newEntries.clear() // 清空原始数据
            newEntries.add(PieEntry(100f)) // 添加虚拟数据点
        }

        // 创建 PieDataSet
        val dataSet = if (allZero) {
            PieDataSet(newEntries, "").apply {
                colors = mutableListOf(Color.parseColor("#FFEEF0F5"))
            }
        } else {
            PieDataSet(newEntries, "").apply {
                colors = newColors
            }
        }
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 0f

        val data = PieData(dataSet)
        data.setDrawValues(false)

        // 设置中心文本显示为 100%
        if (newEntries.size == 1) {
            mPieChart?.centerText = "100%"
            mPieChart?.setCenterTextSize(12F)
            mPieChart?.setCenterTextColor(Color.parseColor("#000000"))
            mPieChart?.setDrawCenterText(true)
            data.setDrawValues(false)
        } else {
            mPieChart?.setDrawCenterText(false)
        }

        data.setDrawValues(false)
        mPieChart?.data = data

        // Clears any earlier selection before the chart redraws with the new data.
        mPieChart?.highlightValues(null)
        mPieChart?.setNoDataText(getString(R.string.no_relevant_information_to_show))
        mPieChart?.invalidate()
        if (!allZero) {
            mPieChart?.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        }
    }

    /**
     * Two data sets with bar width 0.4, grouped from x 0 with group space 0.2 and bar space 0.
     * Each group is 0.2 + 2 × 0.4 = 1.0 wide, so the three groups fill 0 to 3. The axis runs to
     * 3.5, and centred labels sit under each group as direct, brand agent and agent.
     */
    private fun setBarData(barDataSets: ArrayList<IBarDataSet>) {

        val barData = BarData(barDataSets)

        barData.setBarWidth(0.4f)
        barData.setValueTextSize(10f)
        barData.setDrawValues(false)
        barData.groupBars(0f, 0.2f, 0f)
        barData.setValueTextColor(Color.BLACK) // 设置值的字体颜色为黑色
        barData.isHighlightEnabled = false // 禁用高亮

        val xAxis = mBarChart?.xAxis
        xAxis?.apply {
            axisMinimum = 0f
            axisMaximum = 3.5f
            setCenterAxisLabels(true)
            setDrawLabels(true)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false) // 隐藏 X 轴网格线
            valueFormatter = IndexAxisValueFormatter(arrayListOf("直营","品代","代理"))
        }

        val leftAxis = mBarChart?.axisLeft
        leftAxis?.setDrawGridLines(false)

        mBarChart?.data = barData

        mBarChart?.animateY(1000, Easing.EasingOption.Linear)
        mBarChart?.animateX(1000, Easing.EasingOption.Linear)
    }

    /**
     * Stops the pull-to-refresh spinner when a request ends without onShowShopList being called.
     */
    override fun onHideRefreshView() {
        //停止刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
    }

    /**
     * Checks tasks on every resume, so the task marker can update after coming back from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        presenter?.checkTasks()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_home
    }

    override fun onShowEventNumber(number: Int) {}

    /**
     * Returning true registers this fragment for onReceiver below.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Handled on the main thread because both branches touch views. REFRESH_SHOPS runs the normal
     * load, which follows the company and isInitChart rules. SET_MY_INFO shows the status dialog,
     * then refreshes the company badge and the trial badges.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_SHOPS -> {
                getDataFromNet()
            }

            EventCode.SET_MY_INFO -> {
                // 显示状态弹框
                UserDialogUtils.showStatusDialog(hostAct, childFragmentManager)
                // 刷新企业信息
                setCompanyInfo()
                // 检查试用状态
                checkTrialProduct()
            }
        }
    }
}

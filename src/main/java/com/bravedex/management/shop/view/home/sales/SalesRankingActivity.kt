/*
 * Shows a ranked list of shops for a whole year or a single month. The list is fetched with
 * SalesModel and bound by a quick adapter. The shared params map holds the query: year, month and
 * desc are rewritten on every getData call, while focus, zone, brand and ratio are added only
 * after the filter page returns. The tab bar, the sort toggle and a returned filter each change
 * state and then call getData, and the tab and filter paths also refresh the toolbar title.
 * Tapping a row opens a details dialog for that shop.
 */
package com.bravedex.management.shop.view.home.sales

import android.content.Intent
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.tablayout.listener.OnTabSelectListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopRankingEntity
import com.bravedex.management.shop.entity.filter.SalesRankingFilter
import com.bravedex.management.shop.mvp.model.SalesModel
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogRankingDetails
import com.norbemex.baselibrary.utils.DrawImageUtils
import kotlinx.android.synthetic.main.activity_sales_ranking.*

class SalesRankingActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.activity_sales_ranking

    // Sets a fixed title first; updateToolbar later replaces it with the chosen period.
    override fun todo() {
        setToolbarTitle("销售榜单")
        initView();
    }

    // Flipped by each tap on tv_sort_by and drives param_desc, which getData sends as desc: 1 with
    // the descending label, 0 with the ascending one.
    var isAscending = false
    // Query map reused by every request, so keys put here by onActivityResult stay in effect for
    // later tab and sort changes.
    val params = mutableMapOf<String, Any>()

    // Period sent as year and month; seeded from a default SalesRankingFilter and overwritten when
    // a filter comes back.
    var param_year = ""
    var param_month = ""
    var param_desc = 1

    // Tab position 0 makes this true; while true the request drops month and the title shows the
    // year only.
    private var isYear = true
    var filter: SalesRankingFilter = SalesRankingFilter()
    private fun initView() {

        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            // The filter page answers with result code CHECK_SALES_RANKING_FILTER_RESULT_CODE, and
            // onActivityResult matches on that result code rather than on request code BASE_CODE.
            ARouter.getInstance().build("/App/SalesRankingFilter").withSerializable("filter", filter)
                .navigation(this, IntentConstant.BASE_CODE)

        }

        rv_ranking.adapter = rankingAdapter

        // Copying the default filter's period before the first getData keeps the first request in
        // line with the filter page's starting values.
        param_year = filter.year;
        param_month = filter.month;

        // Position 0 is the yearly tab and 1 the monthly one, matching the isYear test in
        // onTabSelect.
        mTabLayout.setTabData(arrayOf("年度榜单", "月度榜单"))
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                isYear = position == 0
                getData()
                updateToolbar()
            }

            override fun onTabReselect(position: Int) {}
        })

        tv_sort_by.setOnClickListener {
            isAscending = !isAscending
            if (isAscending){
                tv_sort_by.text = "升序"
                DrawImageUtils.setDrawTop(this@SalesRankingActivity, tv_sort_by, R.drawable.icon_operate_oup)
                param_desc = 0
            }else
            {
                DrawImageUtils.setDrawTop(this@SalesRankingActivity, tv_sort_by, R.drawable.icon_operate_desc)
                tv_sort_by.text = "降序"
                param_desc = 1
            }

            getData()
        }
        // First load runs in yearly mode, since isYear starts true, with desc set to 1.
        getData()
    }

    fun updateToolbar()
    {
        // Yearly mode shows only param_year; monthly mode appends param_month after the year, each
        // with its unit suffix.
        setToolbarTitle("${if (isYear) param_year+ "年" else param_year+ "年" + param_month + "月" }门店榜单")
    }

    private val rankingAdapter = object : BaseQuickAdapter<ShopRankingEntity,
            BaseViewHolder>(R.layout.item_sales_ranking_layout) {

        override fun convert(helper: BaseViewHolder, item: ShopRankingEntity) {
            // The ratio of actual sales to target is multiplied by 100 for the percent label, so a
            // ratio of 0.85 is shown as 85.
            val ratio = CountUtils.ratio(item.actual, item.expect)

            // Rank comes from list position, so the first row shows 1; the order is whatever the
            // server returned for the desc value sent.
            helper.setText(R.id.tv_ranking, "${helper.layoutPosition + 1}")
                    .setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_completion, "完成度：${StringConvert.getNotScience(ratio * 100)}%")
                    .setText(R.id.tv_target, "目标：${StringConvert.getNotScience(item.expect)}")
                    .setText(R.id.tv_sales, "销售额：${StringConvert.getNotScience(item.actual)}")
            ImageloadUtils.loadImageCircleCropTrans(
                context, helper.getView<ImageView>(R.id.iv_avatar),
                item.field, R.drawable.icon_default_personal, R.drawable.icon_default_personal)

        }
    }

    // Month is removed in yearly mode so a value left by an earlier monthly request isn't sent.
    private fun getData() {
        params["year"] = param_year
        if (!isYear) {
            params["month"] = param_month
        } else {
            params.remove("month")
        }
        params["desc"] = param_desc
        // Only success is handled here; on failure the list keeps its previous contents.
        SalesModel().getShopRanking(params, object : OnHttpEntitysListener<ShopRankingEntity>() {
            override fun onSucceed(tag: Any?, result: MutableList<ShopRankingEntity>) {
                updateView(result)
            }
        })
    }

    private fun updateView(shops: MutableList<ShopRankingEntity>)
    {
        // Replaces the whole list with the result; an empty result shows the empty view set next.
        rankingAdapter.setNewInstance(shops)
        rankingAdapter.setEmptyView(getEmptyView(msg = "暂无更多哦～"))

        // Registered again on every load, replacing the previous listener; a null item is skipped.
        rankingAdapter.setOnItemClickListener() { adapter, view, i ->
            rankingAdapter.getItem(i)?.let {
                showDetails(it)
            }
        }
    }

    private fun showDetails(item: ShopRankingEntity) {
        DialogRankingDetails.newInstance(item).show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches on result code alone, so any page returning this code with data is handled
        // whatever the request code.
        when (resultCode) {
            // result code used by the filter page when it returns a filter
            IntentConstant.CHECK_SALES_RANKING_FILTER_RESULT_CODE -> {
                data?.let {
                    val p = data.getSerializableExtra("filter")
                    // A missing or wrong-typed extra falls back to a default filter, which resets
                    // every value below.
                    filter = if (p is SalesRankingFilter) {
                        p
                    } else {
                        SalesRankingFilter()
                    }
                    // These keys are written only here, so they reach the server only after a
                    // filter has been applied once.
                    params["focus"] = filter.focus
                    params["zone"] = filter.zone
                    params["brand"] = filter.brand
                    params["ratio"] = filter.ratio
                    param_month = filter.month;
                    param_year = filter.year;
                    getData()
                    updateToolbar()
                }
            }
        }
    }
}

package com.bravedex.management.shop.view.shop.perf

import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ClerkPerformanceEntity
import com.bravedex.management.shop.mvp.model.SalesModel
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.getEmptyView
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_shop_employee_performance.*

/**
 * 门店:员工绩效
 */
@Route(path = "/App/Performance")
class ShopEmployeePerformanceActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Shop id, injected from the "Shop" intent extra
    @JvmField
    var param_shop: Int = 0

    // The same request map is reused, and each getData call overwrites the same three keys.
    @get:JvmName("getParams_2")
    val params = mutableMapOf<String, Any>()
    // Year and month are read once, when the activity object is built, so the query covers the
    // month current at that moment.
    var param_year = DateUtil.getYear(System.currentTimeMillis())
    var param_month = DateUtil.getMonth(System.currentTimeMillis())

    override fun setLayID(): Int {
        return R.layout.activity_shop_employee_performance
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()

    }

    override fun todo() {
        setToolbarTitle("店员绩效")
        initView()
        getData()
    }

    private fun initView() {
        rv_performance.adapter = testAdapter

    }

    private fun getData() {

        params["year"] = param_year
        params["month"] = param_month
        params["shop"] = param_shop
        SalesModel().getSalesmenSalesAmount(params, object : OnHttpEntityListener<ClerkPerformanceEntity>() {
            override fun onSucceed(tag: Any?, result: ClerkPerformanceEntity) {
                updateView(result)

            }
        })
    }

    // Holds the shop-wide totals from the latest response; the adapter reads them while binding
    // each row.
    private var bean: ClerkPerformanceEntity? = null
    private fun updateView(result: ClerkPerformanceEntity) {
        bean = result
        // bean is assigned above before setNewInstance, so rows bound from the new list see the
        // new total. The empty view is attached only after a response arrives.
        testAdapter.run {
            setEmptyView(getEmptyView(this@ShopEmployeePerformanceActivity))
            setNewInstance(result.salesmen)

        }
    }

    private val testAdapter =
        object : BaseQuickAdapter<ClerkPerformanceEntity.SalesmenBean, BaseViewHolder>(R.layout.item_performance_layout) {
            override fun convert(helper: BaseViewHolder, item: ClerkPerformanceEntity.SalesmenBean) {
                val progressBar = helper.getView<ProgressBar>(com.norbemex.baselibrary.R.id.progress_bar)

                // Until bean is set, the bar keeps its layout default.
                bean?.let {
                    setProgress(progressBar, it.actual, item.fvalue, helper.layoutPosition)

                }

                // Rank is list position plus one, so it follows the order of the returned salesmen
                // list.
                helper.setText(R.id.statistics, "${item.name}   门店排名${helper.layoutPosition + 1}")
                    .setText(R.id.performance, "¥${StringConvert.getNotScience(item.fvalue)}")
                ImageloadUtils.loadImageCircleCropTrans(
                    context,
                    helper.getView<ImageView>(management.bravedex.com.xmcamera.R.id.iv_avatar),
                    item.headurl,
                    1
                )


            }
        }


    // Five bar colors, cycled by row position.
    val colors = mutableListOf(
        Color.parseColor("#FF3BA0FF"),
        Color.parseColor("#FF36CBCB"),
        Color.parseColor("#FF4DCB73"),
        Color.parseColor("#FFFAD337"),
        Color.parseColor("#FFFF4867")
    )

    // Builds a rounded grey track with a left-anchored clipped color fill. Max is set to the shop
    // total and progress to the person's amount, both truncated to Int. For example, actual 1000.7
    // and fvalue 250.9 give max 1000 and progress 250, a quarter-filled bar.
    public fun setProgress(progressBar: ProgressBar, maxProgress: Double, progress: Double, position: Int) {
        // position % 5 wraps around, so row 5 reuses the first color and row 6 the second.
        val mColor = colors[position % 5]
        val background = GradientDrawable().apply {
            cornerRadius = 20f
            setColor(Color.parseColor("#FFF1F1F1"))
        }
        val progressDraw =GradientDrawable().apply {
            cornerRadius = 20f
            setColor(mColor)
        }

        val progressDrawable = ClipDrawable(progressDraw, Gravity.LEFT, ClipDrawable.HORIZONTAL)

        val array = arrayOf<Drawable>(background, progressDrawable)
        val layerDrawable = LayerDrawable(array)

        // ProgressBar finds the track and fill layers by these ids and clips the fill according to
        // the progress level.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        progressBar.progressDrawable = layerDrawable
        progressBar.max = maxProgress.toInt()
        progressBar.progress = progress.toInt()
    }
}

package com.bravedex.management.shop.view.quote

import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuotasEntity
import com.bravedex.management.shop.entity.QuotationsEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.utils.StringConvert

import kotlinx.android.synthetic.main.activity_quote_table_details.*

class QuoteTableDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Filled from the "bean" extra; it also supplies the agreement and id that the comment list
    // route receives.
    @JvmField
    var bean: QuotationsEntity? = null

    @JvmField
    var quoteEntity: QuoteEntity? = null

    override fun setLayID(): Int {
        return R.layout.activity_quote_table_details
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("表格详情")
        initView()
        updateView()
    }

    private fun initView() {
        rv_details.adapter = quotaAdapter
        // bean is read when the tap happens, not when the handler is set. The route receives
        // agreement, the quotation id and quoteEntity, which may be null.
        view_comments.setOnClickListener {
            bean?.let {
                ARouter.getInstance().build("/App/QuoteCommentList")
                    .withInt("agreement", it.agreement)
                    .withInt("quotation", it.id)
                    .withSerializable("quote", quoteEntity)
                    .navigation()
            }
        }

    }

    // A property initialized when the object is built, so it already exists when initView attaches
    // it.
    private val quotaAdapter = object : BaseQuickAdapter<QuotasEntity, BaseViewHolder>(R.layout.item_quota_layout) {
        override fun convert(holder: BaseViewHolder, item: QuotasEntity) {
            val img = holder.getView<ImageView>(R.id.img)
            ImageloadUtils.loadCenterCrop(context, img, item.coverurl, 0, 0)
            // The subtotal is quantity times cprice; for example 3 × 2.5 gives 7.5, which then
            // goes to getNotScience. An empty unit shows the R.string.not text instead.
            holder
                .setText(R.id.name, item.name)
                .setText(R.id.seq, item.seq)
                .setText(R.id.quantity, "数量:" + item.quantity)
                .setText(R.id.tv_selling_price, "销售价:" + StringConvert.getNotScience(item.cprice) + "元")
                .setText(R.id.tv_subtotal, "小计:" + StringConvert.getNotScience(item.quantity.toDouble() * item.cprice) + "元")
                .setText(R.id.tv_unit,"单位：" + (if (isEmpty(item.unit)) getString(R.string.not) else item.unit))
        }
    }

    private fun updateView(){
        bean?.let {
            tv_name.text = it.name
            // Tax and gross total both derive from getTaxIncluded(it): with 100 and a ratio of
            // 0.25, the rows show 100, 25%, 25 and 125.
            tv_total_offer.text = StringConvert.getNotScience(QuoteUtils.getTaxIncluded(it)) + "元"
            tv_tax_ratio.text = StringConvert.getNotScience(it.ratio * 100.0) + "%"
            tv_total_tax.text = StringConvert.getNotScience(QuoteUtils.getTaxIncluded(it) * it.ratio) + "元"
            tv_total_tax_included.text = StringConvert.getNotScience(QuoteUtils.getTaxIncluded(it) * (1.0 + it.ratio)) + "元"
            // setNewInstance replaces the adapter's data with this quotas list.
            quotaAdapter.setNewInstance(it.quotas)
        }
    }
}

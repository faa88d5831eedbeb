/*
 * Binds article rows with a cover image, title, sequence, body text, send time and an approval
 * badge. The body collapses to three lines when it is longer, and a label toggles it open and
 * shut. convert fills the row and passes the body to textLinsChage, which takes the collapse state
 * from mTextStateList or measures the text on its first draw. Because that map is keyed by article
 * id and lives on the adapter, the state survives view recycling, so each article is measured
 * once.
 */
package com.bravedex.management.shop.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.CommonUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ArticleEntity
import com.norbemex.baselibrary.utils.DateUtil

class ShopArticlesAdapter(data: MutableList<ArticleEntity>?)
    : BaseQuickAdapter<ArticleEntity, BaseViewHolder>(R.layout.shop_article_item_layout, data) {

    val MAX_LINE_COUNT = 3
    val STATE_UNKNOW = -1
    val STATE_NOT_OVERFLOW = 1//文本的内容不超过指定行数
    val STATE_COLLAPSED = 2//文本的内容超过指定行数并收起
    val STATE_EXPANDED = 3  // 文本的内容超过指定行数并展开

    /**
     * Holds the text state of each article, keyed by item.id and storing one of the STATE_ values;
     * a missing key reads as STATE_UNKNOW. Entries are never removed here, so an article keeps its
     * state until this map is cleared or replaced.
     */
    var mTextStateList = SparseArray<Int>()

    override fun convert(helper: BaseViewHolder, item: ArticleEntity) {

        val ivHead = helper.getView<ImageView>(R.id.iv_head_portrait)
        val ivCover = helper.getView<ImageView>(R.id.iv_cover)

        ImageloadUtils.loadImageCircleCropTransRadius(
                context,
                ivCover,
                item.coverurl,
                4,
                R.drawable.icon_shop_default_cover,
                R.drawable.icon_shop_default_cover
        )

        helper.setText(R.id.title, item.name)
        helper.setText(R.id.seq, CommonUtils.getString(R.string.seq2) + item.seq)
        val tvContent = helper.getView<TextView>(R.id.content)
        tvContent.text = item.content
        textLinsChage(helper, item, tvContent, helper.getView(R.id.fullText))
        helper.setText(R.id.send_time, DateUtil.formatToYMD_HM(item.applyDate))

        // Badge text and colour come from the approval-status map. When the map has no entry for
        // item.approval, the badge is not touched and keeps what the layout or an earlier binding
        // of this view set.
        val entity = XConstant.APPROVAL_STATUS_TITLE_COLORS[item.approval]

        if (entity != null) {
            helper.getView<RoundTextView>(R.id.tv_status).let {
                it.text = entity.text
                it.setTextColor(ContextCompat.getColor(context, entity.bgcolor))
                it.setBorderColor(ContextCompat.getColor(context, entity.bgcolor))
            }
        }
    }

    private fun textLinsChage(helper: BaseViewHolder, item: ArticleEntity, tvContent: TextView, fullText: TextView) {

        // Defaulting to STATE_UNKNOW sends an article that has not been seen yet to the measuring
        // branch. Known articles reapply their stored state without waiting for layout.
        val state = mTextStateList[item.id, STATE_UNKNOW]
        if (state == STATE_UNKNOW) {
            // The line limit is lifted first so that lineCount reports the full text, not a count
            // capped at three by a recycled view.
            tvContent.maxLines = Integer.MAX_VALUE
            tvContent.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself at once so the check runs only on the
                            // first pre-draw after the new text is laid out. For example, 5 lines
                            // exceed MAX_LINE_COUNT of 3, so the text is cut to 3 lines, the 全文
                            // label shows and the state becomes STATE_COLLAPSED. With 2 lines the
                            // label is hidden and STATE_NOT_OVERFLOW is stored.
                            tvContent.viewTreeObserver.removeOnPreDrawListener(this)

                            if (tvContent.lineCount > MAX_LINE_COUNT) {
                                tvContent.maxLines = MAX_LINE_COUNT
                                fullText.visibility = View.VISIBLE
                                fullText.text = "全文"
                                mTextStateList.put(item.id, STATE_COLLAPSED)
                            } else {
                                fullText.visibility = View.GONE
                                mTextStateList.put(item.id, STATE_NOT_OVERFLOW)
                            }
                            return true// 如果true，绘制views，否则不会绘制。
                        }
                    }
            )
        } else if (state != null && state == STATE_NOT_OVERFLOW) {
            fullText.visibility = View.GONE
        } else if (state != null && state == STATE_COLLAPSED) {
            tvContent.maxLines = MAX_LINE_COUNT
            fullText.visibility = View.VISIBLE
            fullText.text = "全文"
        } else if (state != null && state == STATE_EXPANDED) {
            tvContent.maxLines = Integer.MAX_VALUE
            fullText.visibility = View.VISIBLE
            fullText.text = "收起"
        }

        // The handler reads the state again at click time, so it follows any toggles made since
        // binding. It swaps between collapsed and expanded, changing both the line limit and the
        // label. In any other state, such as before measurement, a click does nothing.
        fullText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val state = mTextStateList[item.id, STATE_UNKNOW]
                if (state != null && state == STATE_COLLAPSED) {
                    tvContent.maxLines = Integer.MAX_VALUE
                    fullText.text = "收起"
                    mTextStateList.put(item.id, STATE_EXPANDED)
                } else if (state != null && state == STATE_EXPANDED) {
                    tvContent.maxLines = MAX_LINE_COUNT
                    fullText.text = "全文"
                    mTextStateList.put(item.id, STATE_COLLAPSED)
                }
            }
        })
    }
}

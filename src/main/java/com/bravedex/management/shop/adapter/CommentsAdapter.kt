/*
 * Binds comment rows into a layout chosen by the caller, so that layout must contain the
 * comment_poster, comment_content, comment_time and deleteComment views.
 */
package com.bravedex.management.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.R
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 评论列表：评论人、内容、时间，deleteComment 交给子控件点击监听
 */
class CommentsAdapter(layoutResId: Int, data: MutableList<CommentEntity>?) :
    BaseQuickAdapter<CommentEntity, BaseViewHolder>(layoutResId, data) {

    /**
     * The id is registered once for the adapter, not on each bind, and it applies to every row.
     */
    init {
        addChildClickViewIds(R.id.deleteComment)
    }

    override fun convert(holder: BaseViewHolder, item: CommentEntity) {
        holder.setText(R.id.comment_poster, item.posterName)
            .setText(R.id.comment_content, item.content)
            .setText(R.id.comment_time, DateUtil.formatToYMD_HM(item.time))
    }
}

/*
 * Displays a review passed in as completedEntity, read-only: the comment text, three rating bars
 * and their STAR labels. If no entity was injected, the views keep their layout defaults.
 */
package com.bravedex.management.shop.view.completed

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompletedEntity

import kotlinx.android.synthetic.main.activity_completion_review_details.*

class CompletionReviewDetailsActivity :  BaseActivity<Any, BasePresenter<Any>>() {
    // The injector fills this field from the serializable "bean" extra; it is null when that extra
    // is missing.
    @JvmField
    var completedEntity: CompletedEntity? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("评价")
        completedEntity?.let {
            tv_summary.text = it.comment
            rating_quality.rating = it.rating1.toFloat()
            rating_give_back.rating = it.rating2.toFloat()
            rating_attitude.rating = it.rating3.toFloat()
            // The integer ratings index STAR directly, so a stored 4 shows the same label that a
            // 4-star tap shows on the review screen.
            tv_quality.text = XConstant.STAR[it.rating1]
            tv_give_back.text = XConstant.STAR[it.rating2]
            tv_attitude.text = XConstant.STAR[it.rating3]
        }
    }
    override fun setLayID(): Int {
        return R.layout.activity_completion_review_details
    }
}

/*
 * Collects three star ratings and a written comment for the completion record given by param_id,
 * and submits them once the user confirms. Each rating bar's listener stores its value and shows
 * the matching label from XConstant.STAR. The submit button requires a non-empty comment and then
 * opens a warning dialog; only confirming it sends the request through CompletedModel. On success,
 * the activity posts COMPLETION_REVIEW_SUCCEEDED on the event bus and finishes. The generated
 * ARouter injector fills param_id from the "id" extra.
 */
package com.bravedex.management.shop.view.completed

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.CompletedModel
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_completion_review.*

import management.lxgdgj.com.xmcamera.utils.DialogUtils

class CompletionReviewActivity :  BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var param_id = 0

    /**
     * Each rating stays 0 if the user never touches its bar.
     */
    var param_rating1 = 0
    var param_rating2 = 0
    var param_rating3 = 0
    var param_comment = ""
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("评价详情")
        initView()
    }

    private fun initView() {
        // rating.toInt() truncates, so 3.5 stars is stored and looked up as 3.
        rating_quality.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            tv_quality.text = XConstant.STAR[rating.toInt()]?:""
            param_rating1 = rating.toInt()
        }
        rating_give_back.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            tv_give_back.text = XConstant.STAR[rating.toInt()]
            param_rating2 = rating.toInt()
        }
        rating_attitude.setOnRatingBarChangeListener { ratingBar, rating, _ ->
            tv_attitude.text = XConstant.STAR[rating.toInt()]
            param_rating3 = rating.toInt()
        }

        btn_submit.setOnClickListener {
            // The comment is read when the button is clicked, not as the user types.
            param_comment = et_summary.text.toString()

            // Only the comment is checked here; ratings of 0 still pass to submission.
            if ( isEmpty(param_comment)){
                this@CompletionReviewActivity.showToast("请输入评价");
                return@setOnClickListener
            }
            submitComments()
        }
    }

    private fun submitComments() {
        // The request is sent only from define(), the dialog's confirm callback.
        DialogUtils.showWarning(this, "提交评论", "确认后不可再修改，是否确认您的评价内容？", object : DialogUtils.DialogOnClickListener2{
            override fun define() {
                // Only success is handled here, so on failure the screen stays open with the
                // entered values.
                CompletedModel().acceptCompletion(param_id, param_rating1, param_rating2, param_rating3, param_comment, object : OnHttpSuccessListener(){
                    override fun onSuccess(tag: Any?, data: String?) {
                        this@CompletionReviewActivity.showToast("评价成功")
                        // The event is posted before finish() so listening screens can refresh.
                        EventBusUtils.post(EventMessage(EventCode.COMPLETION_REVIEW_SUCCEEDED))
                        finish()
                    }

                } )
            }

        })
    }


    override fun setLayID(): Int {
        return R.layout.activity_completion_review
    }
}

package com.bravedex.management.shop.view.quote

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuoteCommentEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuoteCommentListActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var mQuoteEntity: QuoteEntity? = null

    @JvmField
    var agreement = 0

    @JvmField
    var quotation = 0

    var isOperate = false;

    val commentAdapter =
        object :
            BaseQuickAdapter<QuoteCommentEntity, BaseViewHolder>(R.layout.item_quote_comment_layout) {

            // Fills one row with the commenter, the post date as year-month-day, the comment text
            // and the attached files.
            override fun convert(holder: BaseViewHolder, item: QuoteCommentEntity) {
                holder.setText(R.id.tv_name, item.commenterName)
                    .setText(R.id.tv_date, DateUtil.formatToYMD(item.postdate))
                    .setText(R.id.tv_comment, item.comment)
                    .getView<CommonFileView>(R.id.cfv_file).setFiles(item.files)
            }
        }

    override fun setLayID(): Int {
        return R.layout.activity_quote_comment_list
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("批注")
        mQuoteEntity?.let {
            // True in three cases: the user is the current approver in the steps; the user matches
            // the owner and the manager and status is 2 or 5; or the user does not match the owner
            // but matches the director and status is 4. For example, status 4 with a matching
            // owner can only pass through the approver case.
            isOperate =
                ApplyHelper.isCurrentApprover(it.steps) ||
                        (UserUtils.getInstance().compareOwner(it.owner)
                                && (it.status == 2 || it.status == 5)
                                && UserUtils.getInstance().compareId(it.manager)) ||
                        (!UserUtils.getInstance().compareOwner(it.owner)
                                && it.status == 4 && UserUtils.getInstance().compareId(it.director))
        }
        // initView must run after isOperate is set, or the add action would never show.
        initView()
        getAgreementComments()
    }


    private fun getAgreementComments() {
        QuoteModel().getAgreementComments(agreement, quotation, object :
            OnHttpEntitysListener<QuoteCommentEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<QuoteCommentEntity>) {
                // setNewInstance replaces the whole list, so a refresh does not stack duplicate
                // rows.
                commentAdapter.setNewInstance(list)
                commentAdapter.setEmptyView(this@QuoteCommentListActivity.getEmptyView(text = "暂无批注哦～"))
            }
        })
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_comment).adapter = commentAdapter
        if (isOperate) {
            setRightText("添加")
            // The new comment is filed under the same agreement and quotation, and the list
            // reloads through the refresh event.
            setRightTextClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ARouter.getInstance()
                        .build("/App/QuoteAddComment")
                        .withInt("quotation", quotation)
                        .withInt("agreement", agreement)
                        .navigation()
                }
            })
        }
    }

    /**
     * Registration is what lets onReceiver get the refresh events.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_QUOTE_COMMON -> {
                getAgreementComments()
            }
        }
    }

}

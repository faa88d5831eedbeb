package com.bravedex.management.shop.view.shop

import android.graphics.Color
import android.view.View
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.mvp.contract.ReturnReceiptDetailsContract
import com.bravedex.management.shop.mvp.presenter.ReturnReceiptDetailsPresenter
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_return_receipt_details.*

class ReturnReceiptDetailsActivity :
    BaseActivity<ReturnReceiptDetailsContract.View, ReturnReceiptDetailsPresenter>(),
    ReturnReceiptDetailsContract.View {

    // Filled by the injector from the "Receipt", "Shop" and "article" extras.
    @JvmField var receiptEntity: ReceiptEntity? = null
    @JvmField var shopId: Int = 0
    @JvmField var article: Int = 0


    override fun initPresenter(): ReturnReceiptDetailsPresenter =
        ReturnReceiptDetailsPresenter()

    override fun todo() {
        setToolbarTitle("回执详情")
        receiptEntity?.let {
            setData(it, false)
            // Values from the entity override any "Shop" or "article" extras.
            shopId = it.shop
            article = it.article
        }
        // Runs even without an entity, using the extras or the defaults of 0.
        presenter.getWorkReportByArticle(shopId, article)
    }

    override fun onShowReceipt(receipt: ReceiptEntity) {
        setData(receipt, true)
    }

    private fun setData(receipt: ReceiptEntity, isHttp: Boolean) {
        if (isHttp) {
            // A returned id of 0 is taken as "no receipt yet". The detail views are hidden and
            // only the empty view is shown.
            if (receipt.id == 0) {
                empty_view.visibility = View.VISIBLE
                empty_icon.setImageResource(R.drawable.icon_default_notification)
                empty_content.text = "当前并未收到回执哦～"
                returnee_layout.visibility = View.GONE
                tv_receipt_title.visibility = View.GONE
                tv_receipt_content.visibility = View.GONE
            } else {
                empty_view.visibility = View.GONE
                returnee_layout.visibility = View.VISIBLE
                tv_receipt_title.visibility = View.VISIBLE
                tv_receipt_content.visibility = View.VISIBLE
                tv_submit_status.text = "已提交"
                tv_submit_status.setBorderColor(Color.parseColor("#FF16B176"))
                tv_submit_status.setTextColor(Color.parseColor("#FF16B176"))
                updateView(receipt)
            }
        } else {
            // Local display only fills the fields. The empty view and the status badge are left as
            // the layout set them.
            updateView(receipt)
        }
    }

    private fun updateView(receipt: ReceiptEntity) {
        tv_article_title.text = receipt.articleTitle
        tv_submitter.text = receipt.reporterName
        tv_submission_time.text = DateUtil.formatToYMD(receipt.rptdate)
        tv_article_seq.text = "文章编号：${receipt.articleSeq}"
        tv_receipt_title.text = receipt.name
        tv_receipt_content.text = receipt.summary
        common_fileView.setFiles(receipt.files)

        }

    override fun setLayID() = R.layout.activity_return_receipt_details
}

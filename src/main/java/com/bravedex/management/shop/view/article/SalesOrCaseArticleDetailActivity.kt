package com.bravedex.management.shop.view.article

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.entity.ReceiptEntity
import com.bravedex.management.shop.mvp.contract.ArticleDetailContract
import com.bravedex.management.shop.mvp.presenter.ArticleDetailPresenter
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

class SalesOrCaseArticleDetailActivity : BaseActivity<ArticleDetailContract.View, ArticleDetailPresenter>(), ArticleDetailContract.View, View.OnClickListener {
    override fun setLayID(): Int = R.layout.activity_sales_or_case_article_detail
    override fun initPresenter(): ArticleDetailPresenter = ArticleDetailPresenter()

    // filled from the "id" extra
    @Autowired(name = "id")
    @JvmField
    var articleId = 0

    // filled from the "Shop" extra
    @Autowired(name = "Shop")
    @JvmField
    var shopId = 0
    /**
     * initView must run before the request so that mRightImage is already set when
     * showArticleDetail toggles it.
     */
    override fun todo() {
        setToolbarTitle("公告详情")
        initView()
        getArticle()
    }

    private fun getArticle() {
        presenter.getArticleDetail(articleId)
    }

    private var mRightImage: ImageView? = null
    private fun initView() {
        // This is null if the layout has no such icon; every later use is null-guarded, so the
        // delete entry then never appears.
        mRightImage = findViewById(R.id.toolbar_right_iv) as ImageView?
        if (mRightImage != null) {
            mRightImage!!.setImageResource(R.drawable.icon_rizhi_shanchu)
            mRightImage!!.setOnClickListener(this)
            // Stays hidden until the loaded article passes the check in showArticleDetail.
            mRightImage!!.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.toolbar_right_iv -> {
                deleteArticle()
            }
        }
    }

    /**
     * 删除文章
     */
    private fun deleteArticle() {
        // The article is removed only from onConfirm. Any other way of leaving the dialog sends no
        // request.
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), getString(R.string.areYouSureToDeleteTheArticle), object : MyDialogOnClickListener() {
            override fun onConfirm() {
                presenter.removeArticle(articleId)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun showArticleDetail(article: ArticleEntity) {
        findViewById<TextView>(R.id.tv_title).text = article.name
        findViewById<TextView>(R.id.tv_author).text = article.applierName
        findViewById<TextView>(R.id.tv_issuingTime).text = DateUtil.formatToYMD_HM(article.applyDate)
        // Status text and colour come from a table keyed by approval. An approval value missing
        // from that table leaves the status view as laid out.
        val statusEntity = XConstant.APPROVAL_STATUS_TITLE_COLORS[article.approval]
        if (statusEntity != null) {
            findViewById<RoundTextView>(R.id.tv_status).text = statusEntity.text
            findViewById<RoundTextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, statusEntity.bgcolor))
            findViewById<RoundTextView>(R.id.tv_status).setBorderColor(ContextCompat.getColor(this, statusEntity.bgcolor))

        }

        findViewById<TextView>(R.id.tv_district).text = "发布范围：" + article.brandName + article.zoneName
        // When report is 1, the visibility just set for viewReport is then overridden by the
        // shopId branch below. When report is not 1, only needToReply and viewReport are hidden.
        if (article.report == 1) {
            findViewById<TextView>(R.id.needToReply).visibility = View.VISIBLE
            findViewById<TextView>(R.id.viewReport).visibility = View.VISIBLE
            // Example: with shopId 0 (no Shop extra), viewReports is shown and viewReport hidden;
            // with shopId 7, viewReport is shown and viewReports hidden.
            if (shopId == 0) {
                findViewById<TextView>(R.id.viewReports).visibility = View.VISIBLE
                findViewById<TextView>(R.id.viewReport).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.viewReports).visibility = View.GONE
                findViewById<TextView>(R.id.viewReport).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.needToReply).visibility = View.GONE
            findViewById<TextView>(R.id.viewReport).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_content).text = article.content
        // With null files, setFiles is skipped and the file view keeps its layout state.
        if (article.files != null) {
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(article.files)
        }

        // The delete icon is revealed only when the role check passes and approval equals 2;
        // nothing here hides it again.
        if (UserUtils.getInstance().isComparisonRole(5) && article.approval == 2){
            mRightImage?.visibility = View.VISIBLE
        }
        // Listeners go on both entries whatever their visibility. The receipt is built from the
        // article with transform, and its shop is set to shopId before it is sent along with the
        // Shop and article extras.
        findViewById<TextView>(R.id.viewReport).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val shop = ReceiptEntity()
                shop.transform(article)
                shop.shop = shopId
                ARouter.getInstance()
                        .build("/App/ReturnReceiptDetails")
                        .withInt("Shop", shopId)
                        .withInt("article", article.id)
                        .withSerializable("Receipt", shop)
                        .navigation()
            }
        })
        // Opens the receipt list for the whole article, passing only the article id.
        findViewById<TextView>(R.id.viewReports).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance()
                        .build("/App/ArticleReceipts")
                        .withInt("article", article.id)
                        .navigation()
            }
        })
    }

    override fun removeSuccess() {
        showToast(R.string.successfully_deleted)
        // Posts event REFRESH_ARTICLES so subscribers can react to the deletion, and they must test
        // for the same number.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_ARTICLES))
    }
}

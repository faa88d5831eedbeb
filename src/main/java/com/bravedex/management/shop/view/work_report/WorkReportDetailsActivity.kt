package com.bravedex.management.shop.view.work_report

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.common.ninegrid.NineGridView
import com.bravedex.management.common.ninegrid.preview.NineGridViewClickAdapter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WorkReportEntity
import com.bravedex.management.shop.mvp.contract.WorkReportsDetailsContract
import com.bravedex.management.shop.mvp.presenter.WorkReportsDetailsPresenter
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 工作报告详情
 */
class WorkReportDetailsActivity : BaseActivity<WorkReportsDetailsContract.View, WorkReportsDetailsPresenter>(),
    WorkReportsDetailsContract.View, View.OnClickListener {

    private var mRightImage: ImageView? = null
    /**
     * Stays 0 when the intent carries no "id" extra, and in that case the delete icon is hidden.
     */
    private var reportId: Int = 0

    override fun setLayID(): Int {
        return R.layout.activity_work_report_details
    }

    override fun initPresenter(): WorkReportsDetailsPresenter {
        return WorkReportsDetailsPresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.articleReportDetails))
        // Must run before initView, because the icon visibility check there reads reportId.
        reportId = intent.getIntExtra("id", 0)
        initView()
        getWorkReport()
    }

    private fun getWorkReport() {
        presenter.getWorkReport(reportId)
    }

    private fun initView() {
        mRightImage = findViewById(R.id.toolbar_right_iv)
        mRightImage?.apply {
            setImageResource(R.drawable.icon_rizhi_shanchu)
            setOnClickListener(this@WorkReportDetailsActivity)
            // Without a real id there is no report to delete, so the icon is not shown.
            visibility = if (reportId == 0) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.toolbar_right_iv -> {
                presenter.removeWorkReport(reportId)
            }
        }
    }

    override fun showWorkReport(workReport: WorkReportEntity) {
        setView(workReport)
    }

    private fun setView(workReport: WorkReportEntity?) {
        // If the report is null, every view keeps what the layout gave it.
        workReport?.apply {
            ImageloadUtils.loadImageCircleCropTrans(
                this@WorkReportDetailsActivity,
                findViewById(R.id.avatar),
                this.headurl,
                1
            )
            findViewById<TextView>(R.id.tvReporter).text = this.reporterName
            findViewById<TextView>(R.id.tvTime).text = DateUtil.formatToYMD_HM(this.rptdate)
            findViewById<TextView>(R.id.tvName).text = this.name
            findViewById<TextView>(R.id.tvContent).text = this.summary
            findViewById<ItemViewGroup>(R.id.tvTitle).setRightText(this.articleTitle)
            findViewById<ItemViewGroup>(R.id.tvSeq).setRightText(this.articleSeq)
            // Each attachment URL is used as both the thumbnail and the full-size image; if files
            // is null, no adapter is set on the picture grid.
            files?.let {
                val imageInfo = mutableListOf<ImageInfo>()
                for (i in 0 until it.size) {
                    val info = ImageInfo()
                    info.thumbnailUrl = it[i].url
                    info.bigImageUrl = it[i].url
                    imageInfo.add(info)
                }
                findViewById<NineGridView>(R.id.rvPicture).adapter =
                    NineGridViewClickAdapter(this@WorkReportDetailsActivity, imageInfo)
            }
        }
    }

    /**
     * This is the view callback for a completed delete, and it is the only place in this screen
     * that posts the refresh event, so the list reloads only after a removal.
     */
    override fun removeSuccess() {
        this.showToast(getString(R.string.successfullyDeleted))
        // notify the report list to reload
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WORK_REPORT))
        finish()
    }
}

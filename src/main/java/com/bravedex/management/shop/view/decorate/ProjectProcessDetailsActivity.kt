package com.bravedex.management.shop.view.decorate

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.ProcessDetailEntity
import com.bravedex.management.shop.mvp.contract.ProjectProcessDetailsContract
import com.bravedex.management.shop.mvp.presenter.ProjectProcessDetailsPresenterImpl
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

/***
 * 项目流程详情
 */
@Route(path = "/App/ProcessDetails")
class ProjectProcessDetailsActivity : BaseActivity<ProjectProcessDetailsContract.View, ProjectProcessDetailsPresenterImpl>(), ProjectProcessDetailsContract.View {

    companion object {
        const val NORMAL = 1
        const val NOTIFICATION = 2
    }


    @JvmField
    var type = 0

    @JvmField
    var processId = 0

    @JvmField
    var mNotificationEntity: NotificationEntity? = null
    /**
     * This is the notification id sent with the read mark. It is only set in notification mode and
     * otherwise stays 0.
     */
    private var eventId = 0
    private var mProcessEntity: ProcessDetailEntity? = null


    override fun setLayID(): Int {
        return R.layout.activity_project_process_details
    }

    override fun initPresenter(): ProjectProcessDetailsPresenterImpl {
        return ProjectProcessDetailsPresenterImpl()
    }

    override fun todo() {
        setToolbarTitle("流程详情")
        when (type) {
            NORMAL -> {
                presenter.getProcessDetail(processId)
            }
            NOTIFICATION -> {
                findViewById<RoundTextView>(R.id.tv_agree).visibility = View.VISIBLE
                // The notification's target replaces the ProcessId extra. If the entity is null,
                // processId keeps the value taken from the intent.
                mNotificationEntity?.run {
                    processId = target
                    eventId = id
                }
                presenter.getProcessDetail(processId)
                findViewById<RoundTextView>(R.id.tv_agree).setOnClickListener {
                    presenter.readMsg(eventId)
                }
            }
        }
    }

    /**
     * A null entity is ignored and the views keep their current content. Files are passed on only
     * when present, so without them the file view is left as it was.
     */
    override fun onShowProcesssDetails(entity: ProcessDetailEntity?) {
        if (entity == null) {
            return
        }
        mProcessEntity = entity
        findViewById<TextView>(R.id.tv_project).text = entity.contractName
        findViewById<TextView>(R.id.tv_process_name).text = entity.name
        findViewById<TextView>(R.id.tv_manager).text = entity.managerName
        findViewById<TextView>(R.id.tv_bgn).text = DateUtil.formatToYMD(entity.bgndate)
        findViewById<TextView>(R.id.tv_due).text = DateUtil.formatToYMD(entity.duedate)
        findViewById<TextView>(R.id.tv_summary).text = entity.summary
        if (entity.files != null) {
            findViewById<CommonFileView>(R.id.common_fileView).setFiles(entity.files)
        }
    }

    override fun onReadSuccess() {
        this.showToast(getString(R.string.successful_operation))
        // The event is posted before finish, so screens listening for NOTIFICATION_REFRESH can
        // reload once this one closes.
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        finish()
    }


}

/*
 * Lets the user submit a completion summary and attachments for the task passed in the "bean"
 * extra as an acceptance request. On submit, the summary is checked first. The chosen files are
 * then uploaded through FileUploadHelper, and its callback builds the request map for the
 * presenter. submitSuccess broadcasts refresh events and closes the page. The attachment helper is
 * bound at setup, and the click handler reads its paths only at submit time.
 */
package com.bravedex.management.shop.view.task

import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.TaskApplyAcceptanceContract
import com.bravedex.management.shop.mvp.presenter.TaskApplyAcceptancePresenter
import com.bravedex.management.shop.widget.CommonEditFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_task_accept.*

/**
 * 申请验收页面
 */
class TaskAcceptActivity : BaseActivity<TaskApplyAcceptanceContract.View, TaskApplyAcceptancePresenter>(), TaskApplyAcceptanceContract.View {
    // Read from the intent in initUI; it stays null when the extra is missing, and in that case no
    // submit handler is attached.
    var taskBean: TaskEntity? = null
    //附件
    private val mImageAndFileListViewHelper = ImageAndFileListViewHelper()

    override fun todo() {
        setToolbarTitle(getString(R.string.application_for_acceptance))
        initUI()
    }

    override fun setLayID(): Int {
        return R.layout.activity_task_accept
    }

    private fun initUI() {
        // The cast is nullable, so a missing "bean" gives null rather than a crash.
        taskBean = intent.getSerializableExtra("bean") as TaskEntity?
        //初始化附件选择帮助类
        mImageAndFileListViewHelper.init(findViewById<CommonEditFileView>(R.id.common_fileView), this)
        if (taskBean == null) return
        findViewById<TextView>(R.id.submit).setOnClickListener {
            if (taskBean == null) return@setOnClickListener
            //完工说明
            val summary = et_summary.text.toString()
            // An empty summary stops the submit before any upload starts.
            if (isEmpty(summary)) {
                this.showToast("请输入完工说明")
                return@setOnClickListener
            }
            // The request is sent only from the upload callback, so it carries the uploaded file
            // results rather than local paths, and nothing is sent unless the callback runs.
            FileUploadHelper.getInstance().postFile(
                    mImageAndFileListViewHelper.getPaths(),
                    39,
                    "1",
                    true,
                    FileUploadHelper.OnFileUploadCall { files ->
                        val map = HashMap<String, Any>()
                        // The !! relies on the earlier null checks on taskBean.
                        map["task"] = taskBean!!.id
                        map["files"] = files
                        // The summary checked before the upload is the one sent.
                        map["summary"] = summary
                        presenter?.applyAcceptance(map)
                    })
        }

    }

    override fun initPresenter(): TaskApplyAcceptancePresenter {
        return TaskApplyAcceptancePresenter()
    }

    // Both events are posted before finish, so pages listening for task status or task list
    // refreshes can reload.
    override fun submitSuccess() {
        EventBusUtils.post(EventMessage(EventCode.TASK_STATUS_REFRESH, ""))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_TASKS, ""))
        finish()
        ToastUtils.showShort(R.string.submit_successfully)
    }
}

package com.bravedex.management.shop.view.apply

import android.app.Activity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.TimeUtil
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.ApplyLeaveContract
import com.bravedex.management.shop.mvp.presenter.ApplyLeavePresenter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_apply_leave.*

class ApplyLeaveActivity : BaseActivity<ApplyLeaveContract.View, ApplyLeavePresenter>(),
        ApplyLeaveContract.View, View.OnClickListener {
    private val mImageAndFileListViewHelper = ImageAndFileListViewHelper()
    private var mStepListHelper = StepListHelper()
    // Epoch millis of the picked times; 0 means not picked yet and suppresses the duration
    // display.
    private var start_time: Long = 0
    private var end_time: Long = 0
    // 0 means no type chosen; selectLeaveType stores dialog index which as which + 1.
    private var params_xtype = 0b0//类型，从1开始
    private var params_bgn = ""//开始时间
    private var params_due = ""//结束时间
    private var params_detail = ""//请假详情
    private var params_cc = ""//抄送人
    // Taken from the step helper only for new forms; in edit mode only showApplyDetail sets it,
    // and checkForm rejects 0.
    private var params_workflow = 0b0//审批流程

    // Assigned by the ARouter syringe from the "id" extra; nonzero switches initView and checkForm
    // into edit mode.
    @JvmField
    @Autowired(name = "id")
    var formId = 0//表单id,有值时 为驳回才修改

    // Passed to the step helper and sent unchanged as formType in the submit map.
    private var formType = 9

    private var leaveItems: Array<String>? = null


    override fun initPresenter(): ApplyLeavePresenter {
        return ApplyLeavePresenter()
    }

    override fun todo() {
        setToolbarTitle("请假申请")
        // Loaded before initView, so a detail result requested there can map xtype to a label.
        leaveItems = resources.getStringArray(R.array.leaveType)
        initView()
        initOnClick()

    }

    private fun initView() {
        mImageAndFileListViewHelper.init(common_fileView, this)
        mStepListHelper.onAttach(this as Activity, formType, item_catalog, item_approval_process,
                rv_approval_process)
        // Edit mode: the approval flow item is disabled and the stored form is fetched to prefill
        // the views.
        if (formId != 0) {
            item_approval_process.setHintText("")
            item_approval_process.setShowRightImg(false)
            item_approval_process.isEnabled = false
            presenter.getApplyDetail(formId)
        }
    }

    private fun initOnClick() {
        item_x_type.setOnClickListener(this)
        item_startTime.setOnClickListener(this)
        item_endTime.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_x_type -> selectLeaveType()
            //开始时间
            R.id.item_startTime -> {
                // The callback stores the picked time and recomputes the duration, which shows
                // only once both ends are set.
                TimeSelectUtils.getInstance().showYMD_HM(this, item_startTime) { timeInMillis ->
                    start_time = timeInMillis
                    statisticsTime(start_time, end_time)
                }
            }
            //结束时间
            R.id.item_endTime -> {
                TimeSelectUtils.getInstance().showYMD_HM(this, item_endTime) { timeInMillis ->
                    end_time = timeInMillis
                    statisticsTime(start_time, end_time)
                }
            }
            R.id.btn_submit -> {
                // checkForm also refreshes params_* from the views, so the map below reads current
                // values.
                if (!checkForm()) return
                // The map is built and submitted only after the upload finishes, with it holding
                // the uploaded file result.
                FileUploadHelper.getInstance().postFile(mImageAndFileListViewHelper.getPaths(),
                        22, "", false) {
                    val data = mutableMapOf<String, Any>()
                    data["xtype"] = params_xtype
                    data["bgn"] = params_bgn//时间
                    data["due"] = params_due
                    data["detail"] = params_detail//请假详情
                    data["workflow"] = params_workflow //审批流程
                    data["cc"] = params_cc
                    data["formType"] = formType//表单类型
                    data["files"] = it//文件地址
                    // 0 here submits a new form; otherwise the rejected form is updated.
                    data["id"] = formId
                    presenter.applyLeave(data)
                }
            }
        }
    }

    /**
     * 选择类型
     */
    private fun selectLeaveType() {
        if (leaveItems == null) return

        var selections = 0
        // Preselects the current type, e.g. params_xtype 3 with 5 labels gives index 2; type 1 or
        // no type both start at index 0.
        if (params_xtype > 1 && leaveItems!!.size >= params_xtype)
            selections = params_xtype - 1
        DialogUtils.getInstance().showSingleSelectionDialog(this, leaveItems, selections) { di, which ->
            item_x_type.rightText = leaveItems!![which]
            di?.dismiss()
            params_xtype = which + 1
        }
    }

    /**
     * 计算时间差
     */
    private fun statisticsTime(start: Long, end: Long) {
        // Either end still 0 means not picked; ordering is checked later in checkForm.
        if (start == 0L || end == 0L) return
        duration.rightText = TimeUtil.getTimeDifference(start, end)
    }

    /**
     * 渲染详情
     */
    override fun showApplyDetail(bean: RoutineAppEntity) {
        if (leaveItems != null) {
            // An xtype outside 1..size leaves both the label and params_xtype unchanged.
            if (bean.xtype > 0 && leaveItems!!.size >= bean.xtype) {
                item_x_type.rightText = leaveItems!![bean.xtype - 1]
                params_xtype = bean.xtype
            }
        }

        item_startTime.setRightText(DateUtil.formatToYMD_HM(bean.bgndate))
        item_endTime.setRightText(DateUtil.formatToYMD_HM(bean.duedate))
        // Keeping the loaded times lets a later change to one picker recompute the duration
        // against the other end.
        start_time = bean.bgndate
        end_time = bean.duedate
        statisticsTime(start_time, end_time)
        content.setText(bean.detail)
        pv_cc.setData(bean.cc)
        // Read back from the view after setData rather than taken from bean.cc.
        params_cc = pv_cc.getUserIds()//抄送人
        mImageAndFileListViewHelper.setNewInstance(bean.files)
        mStepListHelper.setNewInstance(bean.steps)
        // The only source of workflow in edit mode, because checkForm skips the step helper when
        // formId is nonzero.
        params_workflow = bean.workflow //审批流程
    }

    /**
     * 校验表单数据是否完全
     */
    override fun checkForm(): Boolean {
        // The date-time pattern passed to compare below must match this display text.
        params_bgn = item_startTime.text
        params_due = item_endTime.text
        params_detail = content.text.toString()
        params_cc = pv_cc.getUserIds()//抄送人
        if (formId == 0) {
            params_workflow = mStepListHelper.workflow
        }
        if (isEmpty(params_bgn)) {
            this.showToast("开始时间不能为空")
            return false
        }
        if (isEmpty(params_due)) {
            this.showToast("结束时间不能为空")
            return false
        }
        // A true result from compare blocks submission with the time error message.
        if (DateUtil.compare("yyyy-MM-dd HH:mm", params_bgn, params_due)) {
            this.showToast(getString(R.string.time_wrong_one))
            return false
        }
        if (isEmpty(params_detail)) {
            this.showToast("请填写请假事由")
            return false
        }
        // In edit mode this triggers only if showApplyDetail has not run or the loaded workflow
        // was 0.
        if (params_workflow == 0) {
            this.showToast("请选择审批流程")
            return false
        }
        return true
    }

    /**
     * 申请成功
     */
    override fun applySuccess() {
        this.showToast(R.string.submit_successfully)
        // The screen is finished before REFRESH_APPLYS is posted, so subscribers can reload their
        // data.
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_leave

    }
}

package com.bravedex.management.shop.view.apply

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.TimeUtil
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.RoutineAppEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.NewRoutineAppContract
import com.bravedex.management.shop.mvp.presenter.NewRoutineAppPresenterImpl
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.ValidateUtil
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import kotlinx.android.synthetic.main.activity_routine_app_common.*

class RoutineAppCommonActivity: BaseActivity<NewRoutineAppContract.View, NewRoutineAppPresenterImpl>(), NewRoutineAppContract.View, View.OnClickListener {

    // Chooses which items initView shows, which checks verificationForm runs, and which presenter
    // call submit makes (30 goes to newApplyPayment, every other value to newRoutineApp). The
    // default -1 matches no branch in either when. @JvmField exposes it as a plain field for the
    // injector that fills it from the "type" extra.
    @JvmField
    var formType = -1
    // 0 means a new form, so verificationForm takes the workflow from mStepListHelper. A value
    // above 0 locks the process item, loads the saved form and is sent as "id". A negative value
    // does neither, so params_workflow stays 0 and submit is refused.
    @JvmField
    var formId = 0

    private var mImageAndFileListViewHelper = ImageAndFileListViewHelper()
    private var mStepListHelper = StepListHelper()
    // Options for the xtype dialog. Only types 9 and 12 load them, and while this is null a click
    // on xtype does nothing.
    private var leaveItems: Array<String>? = null
    // Holds the cc users last returned by the picker. params_cc is derived from this list whenever
    // the picker returns.
    var alertOthers: MutableList<UserEntity> = ArrayList()
    // The params_ fields hold what submit sends. Most are refreshed from view text in
    // verificationForm; xtype, contract, task and cc are set only by pickers or by a loaded
    // detail.
    private var params_bgn = ""
    private var params_due = ""
    // A 1-based index into leaveItems; 0 means nothing has been picked. Type 9 rejects 0.
    private var params_xtype = 0
    private var params_xname = ""
    // 0 means no approval process has been chosen, and verificationForm rejects that for every
    // type.
    private var params_workflow = 0
    private var params_payee = ""
    private var params_bank = ""
    private var params_bank_name = ""
    private var params_bank_num = ""
    private var params_contactor = ""
    private var params_telephone = ""
    // Ids handed to the cc picker so it can show the current selection. The submit map itself
    // reads the ids from pv_cc, not from this field.
    private var params_cc = ""
    private var params_handover = ""
    private var params_deadLine = ""
    private var params_detail: String = ""
    // The chosen project id, 0 until a project is picked. The task picker refuses to open while it
    // is 0.
    private var params_contract = 0
    private var params_task = 0
    // Set in verificationForm only for types 17, 18 and 30. Other types send 0.0 unless a loaded
    // detail filled it.
    private var params_amount: Double = 0.toDouble()

    // Time values from the start and end pickers or from a loaded detail. 0 means unset, and
    // statisticsTime waits until both are non-zero.
    private var start_time: Long = 0
    private var end_time: Long = 0
    private var error_content = ""

    private var isScroll = true

    override fun initPresenter(): NewRoutineAppPresenterImpl {
        return NewRoutineAppPresenterImpl()
    }

    override fun todo() {
        setToolbarTitle("申请")
        // Must run before initView, otherwise the default would overwrite the type-specific
        // messages set there.
        error_content = getString(R.string.please_enter_a_reason)
        initView()
        initOnClick()
    }

    private fun initView() {
        initHelper()
        // Editing locks the approval process item and requests the saved form; the reply arrives
        // in onShowRoutineApplyDetail.
        if (formId > 0) {
			//编辑状态
			item_approval_process.setHintText("")
			item_approval_process.setShowRightImg(false)
			item_approval_process.isEnabled = false
			//拉取数据
			presenter.getRoutineApplyDetail(formId)
        }
        // The step helper uses formType and these views to offer an approval process.
        // verificationForm reads its workflow for new forms, and it receives activity results in
        // onActivityResult.
        mStepListHelper.onAttach(this, formType, item_catalog, item_approval_process, rv_approval_process)
        // Each branch only shows and retitles type-specific items. Hidden items still have their
        // text read in verificationForm and sent on submit.
        when (formType) {
            13 -> {
                setToolbarTitle("印章借用申请")
                xname.visibility = View.VISIBLE
                xname.setTitle("印章名称")
                startTime.visibility = View.VISIBLE
                startTime.setTitle("借用日期")
                endTime.visibility = View.VISIBLE
                endTime.setTitle("归还日期")
                content_title.setTitle("用章事由")
            }
            9 -> {
                setToolbarTitle("请假申请")
                xtype.visibility = View.VISIBLE
                startTime.visibility = View.VISIBLE
                endTime.visibility = View.VISIBLE
                duration.visibility = View.VISIBLE
                // Type 9 fills the xtype dialog from this list. Picking the option at index i
                // stores i + 1 in params_xtype.
                leaveItems = resources.getStringArray(R.array.leaveType)
            }
            6 -> {
                setToolbarTitle("加班申请")
                project.visibility = View.VISIBLE
                task.visibility = View.VISIBLE
                startTime.visibility = View.VISIBLE
                endTime.visibility = View.VISIBLE
                duration.visibility = View.VISIBLE
                content_title.setTitle("加班事由")
            }
            10 -> {
                setToolbarTitle("外出申请")
                xname.visibility = View.VISIBLE
                startTime.visibility = View.VISIBLE
                endTime.visibility = View.VISIBLE
                duration.visibility = View.VISIBLE
                content_title.setTitle("外出事由")
            }
            14 -> {
                setToolbarTitle("离职申请")
				xname.visibility = View.VISIBLE
				xname.setTitle("职位名称")
				handover.visibility = View.VISIBLE
				startTime.visibility = View.VISIBLE
				startTime.setTitle("入职日期")
				endTime.visibility = View.VISIBLE
				endTime.setTitle("离职日期")
				content_title.setTitle("离职原因")
				content.hint = "请输入离职原因"
				error_content = "请输入离职原因"
			}
            15 -> {
                setToolbarTitle("转正申请")
                xname.visibility = View.VISIBLE
                xname.setTitle("职位名称")
                startTime.visibility = View.VISIBLE
                startTime.setTitle("入职日期")
                content_title.setTitle("自我评价")
                content.hint = "请输入自我评价"
                error_content = "请输入自我评价"
            }
            18 -> {
                setToolbarTitle("押金申请")
                project.visibility = View.VISIBLE
                amount.visibility = View.VISIBLE
                amount.setTitle("押金金额")
                startTime.visibility = View.VISIBLE
                startTime.setTitle("押款日期")
                endTime.visibility = View.VISIBLE
                endTime.setTitle("退还日期")
                bank.visibility = View.VISIBLE
                payee.setTitle("押款单位")
                payee.visibility = View.VISIBLE
                bankNum.visibility = View.VISIBLE
                contactor.visibility = View.VISIBLE
                telephone.visibility = View.VISIBLE
                content_title.setTitle("退款条件")
                content.hint = "请输入退款条件"
                error_content = "请输入退款条件"
            }
            17 -> {
                setToolbarTitle("备用金申请")
                amount.visibility = View.VISIBLE
                amount.setTitle("借款金额")
                startTime.visibility = View.VISIBLE
                startTime.setTitle("借款日期")
                endTime.visibility = View.VISIBLE
                endTime.setTitle("归还日期")
            }
            30 -> {
                setToolbarTitle("其他付款申请")
                bank.visibility = View.VISIBLE
                payee.visibility = View.VISIBLE
                bankName.visibility = View.VISIBLE
                payee.setTitle(getString(R.string.receiving_unit))
                bankNum.visibility = View.VISIBLE
                amount.visibility = View.VISIBLE
                amount.setTitle("应付金额")
                contactor.visibility = View.VISIBLE
                telephone.visibility = View.VISIBLE
                deadLine.visibility = View.VISIBLE
                content_title.setTitle("付款事由")
            }
            //证件借用申请
            12 -> {
                setToolbarTitle("证书借用申请")
                // Type 12 reuses the same xtype dialog and index rule, with its own list.
                leaveItems = resources.getStringArray(R.array.CertificateType)
                xname.visibility = View.VISIBLE
                xname.setTitle("证书名称")
                xtype.visibility = View.VISIBLE
                xtype.setTitle("证件类型")
                startTime.visibility = View.VISIBLE
                startTime.setTitle("借用日期")
                endTime.visibility = View.VISIBLE
                endTime.setTitle("归还日期")
                content_title.setTitle("借用事由")
            }
        }
    }

    private fun initHelper() {
        mImageAndFileListViewHelper.init(common_fileView, this)
    }

    // The click listeners all route to onClick by view id. The cc add button opens its picker
    // directly.
    fun initOnClick() {
        project.setOnClickListener(this)
        task.setOnClickListener(this)
        xtype.setOnClickListener(this)
        startTime.setOnClickListener(this)
        deadLine.setOnClickListener(this)
        endTime.setOnClickListener(this)
        submit.setOnClickListener(this)
        pv_cc.setIncreaseListener(object : PersonView.OnIncreaseListener { override fun onClick() {
            // Request code CC_REQUEST_CODE is matched in onActivityResult. The current cc ids are
            // passed along to the picker.
            ARouter.getInstance().build("/App/selectUsers2").withString("id", this@RoutineAppCommonActivity.params_cc).navigation(this@RoutineAppCommonActivity, IntentConstant.CC_REQUEST_CODE)
        } })
    }

    // Copies every text field into params_ first, so the map sends current view text even for
    // hidden items. It then runs the checks for formType in order and returns false at the first
    // failure, after a toast. Last come the detail and workflow checks that every type shares. For
    // example, type 17 with amount "abc" fails isMoney, shows a toast and returns false.
    private fun verificationForm(): Boolean {
        params_xname = xname.text
        params_bgn = startTime.text
        params_due = endTime.text
        params_deadLine = deadLine.text
        params_payee = payee.text
        params_bank = bank.text
        params_bank_name = bankName.text
        params_bank_num = bankNum.text
        params_contactor = contactor.text
        params_telephone = telephone.text
        params_detail = content.text.toString()
		// A new form takes the workflow chosen in the helper. An edited form keeps the workflow
		// loaded with the detail, since its process item is locked.
		if (formId == 0) {
			params_workflow = mStepListHelper.workflow
		}
		when (formType) {
            13 -> {
                if (isEmpty(params_xname)) {
                    showToast("印章名称不能为空")
                    return false
                }
                if (isEmpty(params_bgn)) {
                    showToast("借用日期不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("归还时间不能为空")
                    return false
                }
            }
            9 -> {
                // Leave type is checked through the picked index, not the view text.
                if (params_xtype == 0) {
                    showToast("请选择请假类型")
                    return false
                }
                if (isEmpty(params_bgn)) {
                    showToast("开始时间不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("结束时间不能为空")
                    return false
                }
            }
            10 -> {
                if (isEmpty(params_xname)) {
                    showToast("外出地点不能为空")
                    return false
                }
                if (isEmpty(params_bgn)) {
                    showToast("开始时间不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("结束时间不能为空")
                    return false
                }
            }
            6 -> {
                if (isEmpty(params_bgn)) {
                    showToast("请选择开始时间")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("请选择结束时间")
                    return false
                }
            }
            17 -> {
                // The amount is parsed only after isMoney accepts it, so params_amount never holds
                // a rejected value.
                val amount_: String = amount.text
                if (!ValidateUtil.isMoney(amount_)) {
                    showToast("请正确输入金额")
                    return false
                }
                params_amount = StringConvert.d(amount_)
                if (isEmpty(params_bgn)) {
                    showToast("借款日期不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("归还时间不能为空")
                    return false
                }
            }
            18 -> {
                if (isEmpty(params_bgn)) {
                    showToast("押款日期不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("退还时间不能为空")
                    return false
                }
                if (isEmpty(params_bank)) {
                    showToast("银行不能为空")
                    return false
                }
                if (isEmpty(params_payee)) {
                    showToast("银行账户名称不能为空")
                    return false
                }
                if (isEmpty(params_bank_num)) {
                    showToast("银行卡号不能为空")
                    return false
                }
                if (isEmpty(params_contactor)) {
                    showToast("联系人不能为空")
                    return false
                }
                if (isEmpty(params_telephone)) {
                    showToast("联系人电话不能为空")
                    return false
                }
                // Unlike type 17, type 18 checks the amount last, after the dates and bank
                // details.
                val amount_: String = amount.text
                if (!ValidateUtil.isMoney(amount_)) {
                    showToast("请正确输入金额")
                    return false
                }
                params_amount = StringConvert.d(amount_)
            }
            30 -> {
                if (isEmpty(params_payee)) {
                    showToast("收款单位不能为空")
                    return false
                }
                if (isEmpty(params_bank)) {
                    showToast("银行不能为空")
                    return false
                }
                if (isEmpty(params_bank_name)) {
                    showToast("银行账户名称不能为空")
                    return false
                }
                if (isEmpty(params_bank_num)) {
                    showToast("银行卡号不能为空")
                    return false
                }
                if (isEmpty(params_contactor)) {
                    showToast("联系人不能为空")
                    return false
                }
                if (isEmpty(params_telephone)) {
                    showToast("联系人电话不能为空")
                    return false
                }
                val amount_: String = amount.text
                if (!ValidateUtil.isMoney(amount_)) {
                    showToast("请正确输入金额")
                    return false
                }
                params_amount = StringConvert.d(amount_)
                if (isEmpty(params_deadLine)) {
                    showToast("请选择最迟付款时间")
                    return false
                }
            }
            12 -> {
                if (isEmpty(params_xname)) {
                    showToast("证书名称不能为空")
                    return false
                }
                if (isEmpty(params_bgn)) {
                    showToast("借用日期不能为空")
                    return false
                }
                if (isEmpty(params_due)) {
                    showToast("归还时间不能为空")
                    return false
                }
            }
            14 -> {
                if (isEmpty(params_xname)) {
                    showToast("职位不能为空")
                    return false
                }
				if (isEmpty(params_bgn)) {
					showToast("入职日期不能为空")
					return false
				}
				if (isEmpty(params_due)) {
					showToast("离职日期不能为空")
					return false
				}
				// handover is read only for type 14. Other types send "" or the value from a
				// loaded detail.
				params_handover = handover.text
                if (isEmpty(params_handover)) {
                    showToast("交接人员不能为空")
                    return false
                }
            }
            15 -> {
                if (isEmpty(params_xname)) {
                    showToast("职位不能为空")
                    return false
                }
                if (isEmpty(params_bgn)) {
                    showToast("入职日期不能为空")
                    return false
                }
            }
        }
        // Every formType reaches these two checks, including values that match no branch.
        if (isEmpty(params_detail)) {
            showToast(error_content)
            return false
        }
        if (params_workflow == 0) {
            showToast("请选择审批流程")
            return false
        }
        return true
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // Request code 0 is shared with the task picker. onActivityResult tells the results
            // apart by resultCode.
            R.id.project -> ARouter.getInstance().build("/App/selectObject").navigation(this, 0)
            R.id.task ->
                if (this.params_contract != 0)
                    ARouter.getInstance().build("/App/selectProjectTask").withInt("contract", this.params_contract).navigation(this, 0)
                else
                    showToast("请先选择项目")
            R.id.xtype -> {
                // Without a list (any type other than 9 or 12) the dialog is not shown.
                this.leaveItems ?: return
                var checkedItem = 0
                // Preselects the stored option. For example, params_xtype 3 with five options
                // gives checkedItem 2. A value of 0 or 1, or one beyond the list size, leaves it
                // at 0.
                if (this.params_xtype > 1 && leaveItems!!.size >= this.params_xtype) checkedItem = this.params_xtype - 1
                DialogUtils.getInstance().showSingleSelectionDialog(this, leaveItems, checkedItem, DialogInterface.OnClickListener { dialog, which ->
                    findViewById<ItemViewGroup>(R.id.xtype).setRightText(leaveItems!![which])
                    dialog?.dismiss()
                    // which + 1 keeps the first option at 1, so 0 still means nothing picked.
                    this@RoutineAppCommonActivity.params_xtype = which + 1
                })
            }
            // Only the view text changes here; verificationForm reads it back into
            // params_deadLine.
            R.id.deadLine -> TimeSelectUtils.getInstance().showYMD_HM(this, deadLine)
            // The picker writes the chosen text into the view, and the callback stores the time so
            // the duration can be recomputed. The end picker below does the same for end_time.
            R.id.startTime -> TimeSelectUtils.getInstance().showYMD_HM(this, startTime, object : TimeSelectUtils.OnSelectCall {
                override fun call(startTime: Long) {
                    this@RoutineAppCommonActivity.start_time = startTime
                    statisticsTime(start_time, end_time)
                }
            })
            R.id.endTime -> TimeSelectUtils.getInstance().showYMD_HM(this, endTime, object : TimeSelectUtils.OnSelectCall {
                override fun call(endTime: Long) {
                    this@RoutineAppCommonActivity.end_time = endTime
                    statisticsTime(start_time, end_time)
                }
            })
            R.id.submit -> {
                if (verificationForm()) {
                    // Runs only after validation passes. The submit map is built only once the
                    // upload calls back with the uploaded files string.
                    FileUploadHelper.getInstance().postFile(mImageAndFileListViewHelper.getPaths(), 22, "", false, object : FileUploadHelper.OnFileUploadCall {
                        override fun onCall(files: String) {
                            val map: MutableMap<String, Any> = LinkedHashMap()
                            map["xname"] = params_xname
                            map["xtype"] = params_xtype
                            map["bgn"] = params_bgn
                            map["due"] = params_due
                            map["deadline"] = params_deadLine
                            map["payee"] = params_payee//: 收款单位
                            map["bank"] = params_bank//: 银行
                            map["bankName"] = params_bank_name//: 银行账户名称
                            map["bankNum"] = params_bank_num//: 银行账号
                            map["amount"] = params_amount//: 金额
                            map["contract"] = params_contract
                            map["task"] = params_task
                            map["handover"] = params_handover
                            map["detail"] = params_detail
                            map["formType"] = formType
                            map["contactor"] = params_contactor
                            map["telephone"] = params_telephone
                            // cc ids come from the pv_cc view, not from params_cc.
                            map["cc"] = findViewById<PersonView>(R.id.pv_cc).getUserIds()
                            map["id"] = formId
                            map["workflow"] = params_workflow
                            map["files"] = files
							// Both presenter calls get the same keys; only type 30 goes to the
							// payment call.
							if (formType == 30){
								(presenter as NewRoutineAppPresenterImpl).newApplyPayment(map)
							}else {
								(presenter as NewRoutineAppPresenterImpl).newRoutineApp(map)
							}
						}
                    })
                }
            }
        }
    }

    // Updates the duration label only when both times are set. If either is 0, the label keeps its
    // previous text. This runs after each pick and after a detail loads.
    private fun statisticsTime(start: Long, end: Long) {
        if (start == 0.toLong() || end == 0.toLong()) return
        duration.setRightText(TimeUtil.getTimeDifference(start, end))

    }

    override fun onApplySuccess() {

        val string = getString(R.string.submittedApplication)
        showToast(string)
		// finish only schedules the close, so the event post below still runs.
		finish()
		// The event is posted after finish(). REFRESH_APPLYS is the value receivers must match.
		EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
    }

    // Fills both the views and the params_ fields, so submitting without edits resends the loaded
    // values. Types 9 and 12 each resolve xtype against their own list here.
    override fun onShowRoutineApplyDetail(bean: RoutineAppEntity) {
        when (formType) {
            9, 12 -> {
                setToolbarTitle(if (formType == 12) "证书借用申请" else "请假申请")
                xtype.visibility = View.VISIBLE
                leaveItems = resources.getStringArray(if (formType == 12) R.array.CertificateType else R.array.leaveType)
                // Guards the 1-based index: xtype 0 or one beyond the list leaves the text as it
                // is. For example, xtype 2 shows leaveItems[1].
                if (leaveItems != null && bean.xtype > 0 && leaveItems!!.size >= bean.xtype) {
                    xtype.setRightText(leaveItems!![bean.xtype - 1])
                }
            }
        }
        project.setRightText(bean.contractName)
        task.setRightText(bean.taskName)
        xname.setRightText(bean.xname)
        contactor.setRightText(bean.contactor)//: 联系人
        telephone.setRightText(bean.telephone)//: 联系电话
        bank.setRightText(bean.bank)//: 银行
        payee.setRightText(bean.payee)//: 收款单位
        amount.setRightText(StringConvert.getNotScience(bean.amount))//: 金额
        startTime.setRightText(DateUtil.formatToYMD_HM(bean.bgndate))
        endTime.setRightText(DateUtil.formatToYMD_HM(bean.duedate))
        bankNum.setRightText(bean.account)//:银行账户
        handover.setRightText(bean.handover)//: 交接人
        pv_cc.setData(bean.cc)
        content.setText(bean.detail)
        this.params_xtype = bean.xtype
        this.start_time = bean.bgndate
        this.end_time = bean.duedate
        this.params_bgn = DateUtil.formatToYMD_HM(bean.bgndate)
        this.params_due = DateUtil.formatToYMD_HM(bean.duedate)
        statisticsTime(start_time, end_time)
        this.params_detail = bean.detail
        this.params_xname = bean.xname
        this.params_contract = bean.contract
        this.params_payee = bean.payee//: 收款单位
        this.params_amount = bean.amount//: 金额
        this.params_bank = bean.bank//: 银行
        this.params_bank_num = bean.account//:银行账户
        this.params_contactor = bean.contactor//: 联系人
        this.params_telephone = bean.telephone//: 联系电话
        // Built from the loaded cc users, so the cc picker opens with them already selected.
        this.params_cc = DataUtils.getKs(bean.cc)//: 抄送人
        this.params_handover = bean.handover //: 交接人
        this.params_task = 0
        this.isScroll = false
        this.mStepListHelper.setNewInstance(bean.steps)
        this.mImageAndFileListViewHelper.setNewInstance(bean.files)
        // Because formId is non-zero here, verificationForm keeps this workflow instead of reading
        // the step helper.
        this.params_workflow = bean.workflow
    }

    // The project and task pickers are both started with request code 0, so they are told apart by
    // resultCode (CHECK_OBJECT_RESULT_CODE, GET_TASK_RESULT_CODE). The cc picker is told apart by
    // request code CC_REQUEST_CODE.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored entirely, including by the step helper.
        if (data == null) return
        //选择审批流程
        mStepListHelper.registerActivityResult(resultCode, data)
        if (resultCode == IntentConstant.CHECK_OBJECT_RESULT_CODE) {
            // A missing or wrongly typed "bean" returns from the whole method, which also skips
            // the cc handling below.
            val shopProjectEntity = data.getSerializableExtra("bean") as? ShopProjectEntity
                    ?: return
            findViewById<ItemViewGroup>(R.id.project).setRightText("" + shopProjectEntity.name)
            this@RoutineAppCommonActivity.params_contract = shopProjectEntity.id
            // A new project clears the task, since the task was chosen for the previous project
            // id.
            findViewById<ItemViewGroup>(R.id.task).setRightText("")
            this@RoutineAppCommonActivity.params_task = 0
        }
        if (resultCode == IntentConstant.GET_TASK_RESULT_CODE) {

            val entity = data.getSerializableExtra("Task") as? TaskEntity
                    ?: return
            findViewById<ItemViewGroup>(R.id.task).setRightText(entity.name)
			this@RoutineAppCommonActivity.params_task = entity.id
		}
        when (requestCode) {
            IntentConstant.CC_REQUEST_CODE -> {
                // A returned list replaces the cc selection rather than adding to it. The view,
                // alertOthers and params_cc are updated together.
                val contacts = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                if (contacts != null) {
                    this.alertOthers.clear()
                    this.alertOthers.addAll(contacts)
                    findViewById<PersonView>(R.id.pv_cc).setData(contacts)
                    this.params_cc = DataUtils.getUserIds(this.alertOthers)
                }
            }
        }
    }

    // The views used through the synthetic imports, such as xtype and pv_cc, come from this
    // layout.
    override fun setLayID(): Int {
		return R.layout.activity_routine_app_common
    }

}

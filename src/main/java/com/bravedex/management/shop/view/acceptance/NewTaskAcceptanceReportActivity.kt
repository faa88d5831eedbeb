/*
 * Creates or edits an acceptance report. In initUI, the launch mode in mIntent_type and the
 * injected project or report decide which rows are prefilled and locked. Picker screens opened
 * through ARouter return project, vendor and CC choices to onActivityResult, which stores them in
 * the param_ fields. On submit, verification reads and checks the inputs, FileUploadHelper uploads
 * the photos held by helper, and the returned file ids go into a map that the presenter sends as
 * an update or a create. The contract callbacks onResult and onUpdateSuccess close the screen.
 */
package com.bravedex.management.shop.view.acceptance

import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.ContractsProjectEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageListViewHelper
import com.bravedex.management.shop.mvp.contract.NewTaskAcceptanceReportContract
import com.bravedex.management.shop.mvp.presenter.NewTaskAcceptanceReportPresenter
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class NewTaskAcceptanceReportActivity : BaseActivity<NewTaskAcceptanceReportContract.View, NewTaskAcceptanceReportPresenter>(), View.OnClickListener, NewTaskAcceptanceReportContract.View {
    /**
     * Launch mode read from the "type" extra. In PageConstant.MODIFY_REPORT, the project,
     * contract, cc, status and process keys are left out of the submitted map, and their checks
     * are skipped.
     */
    @JvmField
    var mIntent_type: Int = 0
    /**
     * Project passed in when creating a report; if its id is nonzero, it presets and locks the
     * project row.
     */
    @JvmField
    var mProjectInfo: INameEntity? = null
    /**
     * Report being edited. When it is non-null, submit sends an update carrying its id instead of
     * a create, and the result row ignores clicks.
     */
    @JvmField
    var mReportEntity: AcceptanceReportEntity? = null
    private var param_project: Int = 0
    private var param_contract: Int = 0
    private var param_name: String = ""
    private var param_cc: String = ""
    private var param_place: String = ""
    /**
     * -1 means no result has been chosen yet; outside modify mode, verification rejects any value
     * at or below 0.
     */
    private var param_status = -1
    /**
     * Taken from the chosen vendor's owner and sent as "process" only when creating.
     */
    private var param_process: Int = 0
    private var param_summary = ""
    private var params: Map<String, Any>? = null
    /**
     * Backs the photo list in reportphotos; its paths are what submit uploads.
     */
    val helper = ImageListViewHelper()

    override fun setLayID(): Int {
        return R.layout.activity_new_task_acceptance_report
    }

    override fun initPresenter(): NewTaskAcceptanceReportPresenter {
        return NewTaskAcceptanceReportPresenter()
    }

    fun getParams_2(): Map<String, Any>? {
        return params
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.new_acceptance_report))
        initUI()
        initOnClick()
    }

    private fun initUI() {
        helper.init(findViewById<RecyclerView>(R.id.reportphotos), this)
        when (mIntent_type) {
            // A project with id 0 counts as none, so the project row stays selectable.
            PageConstant.NEW_REPORT -> if (mProjectInfo != null) {
                val info = mProjectInfo
                if (info!!.id != 0) {
                    param_project = info.id
                    findViewById<ItemViewGroup>(R.id.project).rightText = (info.name)
                    findViewById<ItemViewGroup>(R.id.project).isEnabled = false
                }
            }
            // Editing hides the CC and result rows, so the status loaded by updateView is
            // submitted unchanged.
            PageConstant.MODIFY_REPORT -> {
                setToolbarTitle(getString(R.string.modifyAcceptanceReport))
                if (this.mReportEntity != null) {
                    updateView()
                    findViewById<ItemViewGroup>(R.id.project).isEnabled = false
                    findViewById<PersonView>(R.id.pv_cc).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.result).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Copies the report into both the rows and the param_ fields, so a submit without edits
     * resends the same values. Status 1 shows as qualified; any other value shows as
     * unqualified-transferred.
     */
    private fun updateView() {
        val report = mReportEntity
        if (report != null) {
            findViewById<ItemViewGroup>(R.id.name).rightText = (report.name)
            findViewById<ItemViewGroup>(R.id.project).rightText = (report.contractName)
            findViewById<ItemViewGroup>(R.id.mSupplier).rightText = (report.vendorName)
            findViewById<ItemViewGroup>(R.id.acceptanceLocation).rightText = report.acceptPlace
            findViewById<ItemViewGroup>(R.id.result).rightText = if (report.status == 1) getString(R.string.qualifiedInspection) else getString(R.string.unqualifiedTransferredTask)
            findViewById<EditText>(R.id.summary).setText(report.summary)

            param_name = report.name
            param_project = report.project
            param_contract = report.contract
            param_status = report.status
            param_place = report.acceptPlace
            helper.addData(report.files)
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.result).setOnClickListener(this)
        findViewById<TextView>(R.id.submit).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.project).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.mSupplier).setOnClickListener(this)
        findViewById<PersonView>(R.id.pv_cc).setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                // CC_REQUEST_CODE, paired with ADD_CONTACTS_RESULT_CODE in onActivityResult,
                // delivers the chosen users.
                ARouter.getInstance().build("/App/selectUsers2").navigation(this@NewTaskAcceptanceReportActivity, IntentConstant.CC_REQUEST_CODE)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            // onActivityResult reads this pick when resultCode is CHECK_OBJECT_SIMPLE_RESULT_CODE,
            // whatever the request code.
            R.id.project -> ARouter.getInstance().build("/App/selectSimpleObject").withInt("filter", 1).withInt("pop", 1).navigation(this, IntentConstant.CHECK_OBJECT_REQUEST_CODE)
            R.id.mSupplier -> {
                // The vendor page is opened with the project id, so a project must be picked
                // first.
                if (param_project == 0) {
                    this.showToast("请选择项目")
                    return
                }
                // onActivityResult matches the vendor pick by CHECK_VENDORS_RESULT_CODE alone, so
                // request code 0 is never compared.
                ARouter.getInstance().build("/App/ProjectSupplier").withInt("id", param_project).navigation(this, 0)
            }
            R.id.result -> {
                // While a report is being edited, its result cannot be changed.
                if (mReportEntity != null) return
                var arr = arrayOf(getString(R.string.qualifiedInspection), getString(R.string.unqualifiedInspection))
                // Index 0 is preselected. Choosing index 1 stores status 2, which later triggers
                // the rectification prompt in onResult.
                DialogUtils.getInstance().showSingleSelectionDialog(this, arr, 0, DialogInterface.OnClickListener { dialog, which ->
                    findViewById<ItemViewGroup>(R.id.result).rightText = arr[which]
                    // 1 = qualified, 2 = unqualified
                    param_status = which + 1
                    dialog.dismiss()
                })
            }
            R.id.submit -> if (verification()) {
                // Photos are uploaded first. The map is built only inside the callback from the
                // ids string it receives, so the presenter call waits for the upload.
                FileUploadHelper.getInstance().postFile(helper.paths, 17, "", true, object : FileUploadHelper.OnFileUploadCall {
                    override fun onCall(ids: String) {
                        val map = LinkedHashMap<String, Any>()
                        map["files"] = ids
                        map["place"] = param_place
                        map["name"] = param_name
                        map["summary"] = param_summary
                        // When modifying, only files, place, name, summary and id are sent.
                        if (mIntent_type != PageConstant.MODIFY_REPORT) {
                            map["project"] = param_project
                            map["contract"] = param_contract
                            map["cc"] = param_cc
                            map["status"] = param_status
                            map["process"] = param_process
                        }
                        // Whether to update or create is decided by mReportEntity, not by
                        // mIntent_type.
                        if (mReportEntity != null) {
                            val report = mReportEntity
                            map["id"] = report!!.id
                            presenter.setAcceptanceReport(map)
                        } else presenter.newAcceptanceReport(map)
                    }
                })
            }
        }
    }

    /**
     * Rereads name, place and summary from the views, so submit uses the current input. Returns
     * false at the first failing check, after showing that check's toast.
     */
    fun verification(): Boolean {
        param_name = findViewById<ItemViewGroup>(R.id.name).text
        param_place = findViewById<ItemViewGroup>(R.id.acceptanceLocation).text
        param_summary = findViewById<EditText>(R.id.summary).text.toString()
        // The supplier is checked only when creating. Contract 0 means none was picked, or the
        // choice was cleared by a later project pick.
        if (param_contract == 0 && mIntent_type != PageConstant.MODIFY_REPORT) {
            this.showToast("供应商不能为空")
            return false
        }
        if (TextUtils.isEmpty(param_name)) {
            this.showToast(getString(R.string.name_is_required))
            return false
        }
        if (isEmpty(param_place)) {
            this.showToast(getString(R.string.acceptanceLocationCannotBeEmpty))
            return false
        }
        if (param_status <= 0 && mIntent_type != PageConstant.MODIFY_REPORT) {
            this.showToast(getString(R.string.pleaseSelectTheAcceptanceResult))
            return false
        }
        return true
    }

    /**
     * id becomes the id of the report entity handed to the rectification task page.
     */
    override fun onResult(isSuccess: Boolean, id: Int) {
        this.showToast(if (isSuccess) getString(R.string.newly_created_successfully) else getString(R.string.new_failed))
        if (isSuccess) {
            // An unqualified result offers to turn the report into a rectification task
            if (param_status == 2) DialogUtils.getInstance().showWarningDialog(this, "提示", "本次验收不合格，是否转为整改任务单？", object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    // The entity carries the new id, the name, the project id, the project row's
                    // text and the summary.
                    ARouter.getInstance().build("/App/newTemporaryTask").withInt("type",PageConstant.TYPE_RECTIFICATION).withSerializable("Report",AcceptanceReportEntity(id,param_name,param_project,findViewById<ItemViewGroup>(R.id.project).text,param_summary))
                            .navigation()
                    // Confirming finishes without posting ACCEPTANCE_REPORT_DATA, unlike the other
                    // success paths.
                    finish()
                }

                override fun onCancel() {
                    finish()
                    EventBusUtils.post(EventMessage<Any>(EventCode.ACCEPTANCE_REPORT_DATA))
                }
            }) else {
                finish()
                EventBusUtils.post(EventMessage<Any>(EventCode.ACCEPTANCE_REPORT_DATA))
            }
        }
    }

    /**
     * Unlike onResult, no rectification prompt follows an edit, even when the status is 2.
     */
    override fun onUpdateSuccess() {
        this.showToast(R.string.successfully_modified)
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.ACCEPTANCE_REPORT_DATA))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent ends handling, so no result code is acted on without extras.
        if (data == null) return
        if (requestCode == IntentConstant.CC_REQUEST_CODE && resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            val users = data.getSerializableExtra("contacts") as? MutableList<Contact>
            // A missing or non-list "contacts" extra leaves the CC list unchanged.
            if (users == null) return
            findViewById<PersonView>(R.id.pv_cc).addData(users)
            // param_cc is reread from the view after each pick.
            param_cc = findViewById<PersonView>(R.id.pv_cc).getUserIds()
        }
        if (resultCode == IntentConstant.CHECK_OBJECT_SIMPLE_RESULT_CODE) {
            val bean = data.getParcelableExtra<Parcelable>("bean") as? SimpleEntity ?: return
            findViewById<ItemViewGroup>(R.id.project).rightText = (bean.name + "")
            param_project = bean.id
            // A new project clears the supplier row and the contract, so verification demands a
            // new vendor pick before a create.
            findViewById<ItemViewGroup>(R.id.mSupplier).rightText = ("")
            param_contract = 0
        }
        if (resultCode == IntentConstant.CHECK_VENDORS_RESULT_CODE) {
            val data = data.getSerializableExtra("bean") as? ContractsProjectEntity
            if (data != null) {
                findViewById<ItemViewGroup>(R.id.mSupplier).rightText = (data.name)
                param_contract = (data.id)
                // The vendor's owner becomes the "process" value sent when creating.
                param_process = data.owner
            }
        }
    }
}

/*
 * Runs a screen for creating or editing an application with a name, a summary, attached images or
 * files, CC recipients and an approval workflow. A positive "id" extra puts it in edit mode: the
 * approval process item is locked and the presenter loads the saved details, which
 * onShowCommonApplyDetails writes back into the views. Submitting runs verification first, then
 * uploads the attached paths through FileUploadHelper. Only the upload callback builds the field
 * map that goes to presenter.newCommonForm. The presenter reports success through onApplySuccess,
 * which posts a refresh event and closes the screen.
 */
package com.bravedex.management.shop.view.apply

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyCommonDetailsEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.ApplyCommonContract
import com.bravedex.management.shop.mvp.presenter.ApplyCommonPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_apply_common.*

import java.util.LinkedHashMap

class ApplyCommonActivity : BaseActivity<ApplyCommonContract.View, ApplyCommonPresenter>(),
    ApplyCommonContract.View, View.OnClickListener {
    /**
     * Zero means a new form; a positive value read from the intent means editing, and it is then
     * sent as "id".
     */
    private var formId = 0
    /**
     * In edit mode this comes from the loaded details; for a new form verification reads it from
     * the fragment. Zero fails verification.
     */
    private var params_workflow = 0
    /**
     * Filled by verification from the content field and read later in the upload callback, so
     * verification must run before the map is built.
     */
    private var param_summary = ""
    private var params_cc = ""
    private val mImageAndFileListViewHelper = ImageAndFileListViewHelper()
    /**
     * Passed to the approval flow fragment's init.
     */
    private val formType = 1
    override fun todo() {
        setToolbarTitle("通用申请")
        formId = intent.getIntExtra("id", 0)
        if (formId > 0) {
            item_approval_process.setHintText("")
            item_approval_process.setShowRightImg(false)
            item_approval_process.setEnabled(false)
            // The details arrive later through onShowCommonApplyDetails, not as a return value.
            presenter.getCommonApplyDetails(formId)
        }
        initOnClick()
        initHelper()
        initApprovalProcessView()
        (select_approval_flow as com.bravedex.management.shop.view.fragment.SelectApprovalFlowFragment).init(formType)
    }

    private fun initHelper() {
        mImageAndFileListViewHelper.init(common_fileView, this)
    }

    override fun onShowCommonApplyDetails(bean: ApplyCommonDetailsEntity) {
        applyName.setRightText(bean.name)
        content.setText(bean.summary)
        mImageAndFileListViewHelper.setNewInstance(bean.files)
        pv_cc.setData(bean.cc)
        params_cc = DataUtils.getKs(bean.cc)
        // Keeps the loaded workflow because verification does not read the fragment when formId is
        // non-zero.
        params_workflow=bean.workflow
    }

    override fun initPresenter(): ApplyCommonPresenter {
        return ApplyCommonPresenter()
    }

    private fun initOnClick() {
        submit.setOnClickListener(this)
        pv_cc.setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                // Opens the user picker with multiple selection allowed. The chosen users come
                // back in onActivityResult under REQUEST_CODE_SELECT_USER.
                ARouter.getInstance().build("/App/selectUsers2")
                    .withBoolean("single", false)
                    .navigation(
                        this@ApplyCommonActivity,
                        REQUEST_CODE_SELECT_USER
                    )
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val btId = v.getId()
        if (btId == R.id.bt_select) {
            ARouter.getInstance().build("/App/selectObject").navigation(this, 0)
        } else if (btId == R.id.submit) {
            // A failed check stops the upload and the submit. A passing check also sets
            // param_summary and params_workflow for the callback.
            if (verification()) {
                FileUploadHelper.getInstance()
                    .postFile(
                        mImageAndFileListViewHelper.getPaths(),
                        8,
                        "0",
                        false,
                        object : FileUploadHelper.OnFileUploadCall {
                            override fun onCall(s: String) {
                                // LinkedHashMap keeps the keys in insertion order. "files" holds
                                // the string returned by the upload.
                                val commonMaps: MutableMap<String, Any> = LinkedHashMap()
                                commonMaps["name"] = applyName.text
                                commonMaps["summary"] = param_summary
                                commonMaps["files"] = s
                                commonMaps["cc"] = pv_cc.getUserIds()
                                commonMaps["workflow"] = params_workflow
                                // A new form leaves out "id"; an edited one sends it, for example
                                // "id" = 5.
                                if (formId != 0) {
                                    commonMaps["id"] = formId
                                }
                                presenter.newCommonForm(commonMaps)
                            }
                        })
            }
        }
    }

    fun verification(): Boolean {
        // Checks run in order. The first failure shows its toast and returns false, so later
        // fields are not checked.
        if (isEmpty(applyName.text)) {
            this.showToast(R.string.name_is_required)
            return false
        }
        param_summary = content.text.toString()
        if (isEmpty(param_summary)) {
            this.showToast(R.string.please_enter_a_reason)
            return false
        }
        // A new form takes the workflow from the fragment. An edited form keeps the loaded one:
        // with formId 5 and a loaded workflow of 3, the check passes without the fragment.
        if (formId == 0) {
            params_workflow = (select_approval_flow as com.bravedex.management.shop.view.fragment.SelectApprovalFlowFragment).getWorkflow()
        }
        if (params_workflow == 0) {
            this.showToast("请选择审批流程")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data, or with any other request code, are ignored.
        if (data != null && requestCode == REQUEST_CODE_SELECT_USER) {
            val users = data.getSerializableExtra("contacts")
            // Only a serialized MutableList is accepted. Its elements are then cast without a
            // check to UserEntity before being added to the CC view.
            if (users != null && users is MutableList<*>) {
                pv_cc.addData(users as List<com.bravedex.management.common.bean.UserEntity>)
                params_cc = pv_cc.getUserIds()
            }
        }
    }

    override fun onApplySuccess() {
        this.showToast(R.string.submittedApplication)
        // Screens that listen for REFRESH_APPLYS can reload their lists before this one finishes.
        EventBusUtils.post(EventMessage(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_common
    }

    private fun initApprovalProcessView() {

    }

    companion object {
        /**
         * Links the user picker launch to its result in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_USER = 1214
    }
}

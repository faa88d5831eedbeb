/*
 * Screen for composing a notice: the user enters a title and content, picks the notice's target
 * through a routed selector page chosen by params_type, attaches images, and picks an approval
 * workflow through StepListHelper. Selector results come back through onActivityResult and are
 * kept in the param_* fields, which verification() checks after refreshing title and content from
 * the views. On submit the images are uploaded first, and the upload callback builds the request
 * map for the presenter; applySuccess then broadcasts a refresh and closes the screen. When
 * param_id is non-zero, the existing notice is loaded and its approval item is locked.
 */
package com.bravedex.management.shop.view.apply

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CompanyMessageEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.ApplyNoticeContract
import com.bravedex.management.shop.mvp.presenter.ApplyNoticePresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class ApplyNoticeActivity : BaseActivity<ApplyNoticeContract.View, ApplyNoticePresenter>(), ApplyNoticeContract.View , View.OnClickListener {

    companion object {
        /**
         * These values are compared against params_type to decide which selector to open, which
         * target to require in verification() and which name to show.
         */
        val TYPE_COMPANY_DEPARTMENT = 0
        var TYPE_SUPPLIER = 1
            private set
        var TYPE_AGENT = 2
            private set
    }
    /**
     * Selected department id; 0 means none chosen, which verification() rejects while the type is
     * company department.
     */
    private var param_department = 0
    /**
     * Written by the ARouter injector from the "id" extra; 0 means a new notice, and any other
     * value loads that notice's detail in initView().
     */
    @JvmField
    var param_id: Int = 0

    private var params_type = TYPE_COMPANY_DEPARTMENT
    /**
     * Approval workflow to submit; 0 means none, and verification() refuses to submit while it is
     * 0.
     */
    private var params_workflow = 0
    private var param_title: String? = ""
    private var param_msg: String? = ""
    /**
     * Id string of the selected vendors or agents, built by DataUtils in onActivityResult; empty
     * means nothing selected.
     */
    private var param_owners = ""

    /**
     * Passed unchanged to StepListHelper.onAttach when the approval-process views are attached.
     */
    private var formType = 22

    override fun initPresenter() = ApplyNoticePresenter()

    override fun setLayID() = R.layout.activity_apply_notice

    private val mStepListHelper = StepListHelper()
    private val imagesHelper= ImageListViewHelper()

    /**
     * items must be filled before initView(), because initView() reads items[params_type] for the
     * type label; clearing first keeps repeated calls from adding a duplicate entry.
     */
    override fun todo() {
        setToolbarTitle("新建公告")

        items.clear()
        items.add(INameEntity(TYPE_COMPANY_DEPARTMENT,getString(R.string.company_department)))
        initView()
        initOnClick()
    }

    private fun initView() {
        mStepListHelper.onAttach(this,formType,findViewById(R.id.item_catalog) ,findViewById(R.id.item_approval_process) , findViewById(R.id.rv_approval_process))
        imagesHelper.init(findViewById(R.id.cover) ,this)
        // params_type is used as a list index here, so with the default type 0 this shows
        // items[0], the company-department name.
        findViewById<ItemViewGroup>(R.id.item_object_type).setRightText(items.get(params_type).name)
        // Edit mode: the approval item is disabled so the workflow stays the one returned by the
        // detail request, which arrives through showApplyDetail.
        if(param_id!=0){
            findViewById<ItemViewGroup>(R.id.item_approval_process).setHintText("")
            findViewById<ItemViewGroup>(R.id.item_approval_process).setShowRightImg(false)
            findViewById<ItemViewGroup>(R.id.item_approval_process).isEnabled =false
            presenter.getApplyDetail(param_id)
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_object_type).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_object).setOnClickListener(this)
        findViewById<Button>(R.id.submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.item_object -> {

                // Each target type opens its own selector page; the selection is read back in
                // onActivityResult by result code, not by the request code passed here.
                if (params_type == TYPE_COMPANY_DEPARTMENT) {
                    ARouter.getInstance()
                            .build("/App/SelectDepartment")
                            .navigation(this, IntentConstant.BASE_CODE)
                }
                if (params_type == TYPE_SUPPLIER){
                    ARouter.getInstance().build("/App/SelectVendors") .withBoolean("single",false)
                            .navigation(this, 0)
                }
                if(params_type == TYPE_AGENT){
                    ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.AGENT).withBoolean("single",false).withInt("status",1)
                            .navigation(this, IntentConstant.BASE_CODE)
                }
            }
            R.id.submit -> {

                // Uploading starts only after validation passes, and the request map is built
                // inside the callback, so submission waits for the upload and uses the file string
                // it returns.
                if (verification()) {
                    FileUploadHelper.getInstance()
                            .postFile(
                                    imagesHelper .getPaths(),
                                    33,
                                    "",
                                    true,
                                    object : FileUploadHelper.OnFileUploadCall {
                                        override fun onCall(files: String) {
                                            val map = LinkedHashMap<String, Any>()
                                            // Null title or message is sent as an empty string.
                                            map["title"] = param_title ?: ""
                                            map["message"] = param_msg ?: ""
                                            map["owners"] = param_owners
                                            map["department"] = param_department
                                            map["files"] = files
                                            map["workflow" ] =params_workflow
                                            // The id is included only for an existing notice, so a
                                            // new notice is sent without one.
                                            if (param_id > 0) {
                                                map["id"] = param_id
                                            }
                                            presenter.applyMessage(map)
                                        }
                                    })


                }
            }
            else -> {
            }
        }
    }

    /**
     * Choices for the object-type dialog; a dialog position indexes this list, and the chosen
     * entry's id, not the position, becomes params_type.
     */
    val items = mutableListOf<INameEntity>()
    private fun selectObjectType() {
        DialogUtils.getInstance().showListDialog(this, items.toList(),object:DialogUtils.OnDialogListClickListener{
            override fun onSelect(integer: Int?) {
                if (integer != null) {
                    findViewById<ItemViewGroup>(R.id.item_object_type).setRightText(items.get(integer).name)
                    params_type = items.get(integer).id
                    findViewById<ItemViewGroup>(R.id.item_object).setTitle(items.get(integer).name)
                    findViewById<ItemViewGroup>(R.id.item_object).setRightText("")
                    // Clearing the previous owners and department keeps a selection made for
                    // another type from being submitted under the new one.
                    param_owners =""
                    param_department = 0
                }
            }
        })
    }

    override fun applySuccess() {
        showToast("申请成功")
        EventBusUtils.post( EventMessage(EventCode.REFRESH_APPLYS))
        finish()
    }


    /**
     * 展示流程详情
     */
    override fun showApplyDetail(bean: CompanyMessageEntity) {
        findViewById<ItemViewGroup>(R.id.msg_title).setRightText(bean.title)
        findViewById<EditText>(R.id.msg_content).setText(bean.message)
        mStepListHelper.setNewInstance(bean.steps )
        imagesHelper.addData(bean.files)
        // Storing the loaded workflow lets verification() pass in edit mode, where the step
        // helper's workflow is not read.
        params_workflow = bean.workflow
    }

    /**
     * Reads title and content from the views into the fields used by the submit callback, then
     * checks in order: title, content, the target required by params_type, then workflow; the
     * first failure shows a toast and returns false.
     */
    fun verification(): Boolean {

        var group = findViewById<ItemViewGroup>(R.id.msg_title)
        param_title = group.text
        var text = findViewById< EditText>(R.id.msg_content)
        param_msg =text.text.toString()
        if (isEmpty(param_title)) {
            showToast( "标题不能为空")
            return false
        }
        if (isEmpty(param_msg)){
            showToast( "内容不能为空")
            return false
        }
        if (params_type ==TYPE_COMPANY_DEPARTMENT &&param_department==0){
            showToast("请选择公司部门" )
            return false
        }
        if (params_type == TYPE_SUPPLIER    &&isEmpty(param_owners)){
            showToast( "请选择供应商")
            return false
        }
        if (params_type == TYPE_AGENT &&isEmpty(param_owners)){
            showToast("请选择代理商" )
            return false
        }

        // Only a new notice takes its workflow from the step helper; for example with param_id 5,
        // params_workflow stays whatever showApplyDetail set, so it is still 0 if the detail has
        // not arrived yet.
        if(param_id==0){
            params_workflow = mStepListHelper.workflow

        }
        if (params_workflow==0){
            showToast("请选择审批流程")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is not forwarded to the step helper either.
        if (data == null)
            return
        // Every result with data reaches the step helper first, whatever its code, and is then
        // also matched below by result code.
        mStepListHelper .registerActivityResult(resultCode,data)
        when (resultCode) {
            IntentConstant.CHECK_VENDOR_RESULT_CODE -> {
                val obj = data.getSerializableExtra("list")
                // Only the container type is checked; the elements are cast unchecked to the
                // vendor type expected for this result code.
                if (obj is MutableList<*>) {
                    var list = obj as List<com.bravedex.management.shop.entity.VendorEntity>
                    param_owners = DataUtils.getVendorIds(list)
                    findViewById<ItemViewGroup>(R.id.item_object).setRightText(DataUtils.getVendorNames(list))
                }

            }
            IntentConstant.CHECK_VENDORS_RESULT_CODE -> {
                val obj = data.getSerializableExtra("list")
                if (obj is MutableList<*>) {
                    val list = obj as List<com.bravedex.management.shop.entity.VendorSimpleEntity>
                    param_owners= DataUtils.getVendorSimpleIds(list)
                    findViewById<ItemViewGroup>(R.id.item_object).setRightText(DataUtils.getVendorSimpleNames(list))
                }
            }
            IntentConstant.CHECK_DEPARTMENT_RESULT_CODE -> {
                val obj = data.getSerializableExtra("department")
                // Results whose "department" extra is not a DepartmentEntity leave the current
                // selection unchanged.
                if (obj is DepartmentEntity ){
                    param_department = obj.id
                    findViewById<ItemViewGroup>(R.id.item_object).setRightText(obj.name)
                }
            }
        }
    }
}

package com.bravedex.management.shop.view.apply

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.RadioGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ArticleEntity
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.ApplyArticlesContract
import com.bravedex.management.shop.mvp.presenter.ApplyArticlesPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.aop.Permission
import com.yanzhenjie.album.Album

import kotlinx.android.synthetic.main.activity_apply_sales_skills.*

class ApplySalesSkillsActivity : BaseActivity<ApplyArticlesContract.View, ApplyArticlesPresenter>(), ApplyArticlesContract.View, View.OnClickListener {
    /**
     * 公告ID
     */
    @JvmField
    var formId: Int = 0

    /**
     * 申请类型
     */
    @JvmField
    var formType: Int = 0
    /**
     * 公告类型
     */
    var param_type: Int = 0
    var type: Int = 0
    /**
     * 品牌
     */
    private var param_brand: Int = 0
    /**
     * 区域
     */
    private var param_zone: Int = 0
    /**
     * 是否需要回执 （1：是；2：否）
     */
    private var param_receipted: Int = 1
    /**
     * 经销商
     */
    private var param_agent: String = ""

    /**
     * 标题
     */
    private var param_name: String = ""
    /**
     * 内容
     */
    private var param_content: String = ""
    /**
     * 指定门店
     */
    private var param_shops: String = ""
    /**
     * 审批流程
     */
    private var param_workflow: Int = 0
    // Holds the URL returned by the cover upload in openCamera. It stays empty until a cover is
    // uploaded on this screen, even when editing, because showApplyDetails only displays the
    // stored cover.
    var param_coverpic: String = ""
    // Token returned by the attachment upload on submit; a null token is stored as an empty
    // string.
    private var param_files: String = ""


    // Owns the catalog and approval-process views and supplies the chosen workflow to checkForm.
    // It also receives every activity result before the when in onActivityResult.
    private val mStepListHelper: StepListHelper = StepListHelper()
    // Tracks the picked images and files: its paths are uploaded on submit, and showApplyDetails
    // adds the stored files to it.
    private val mImageAndFileListViewHelper: ImageAndFileListViewHelper = ImageAndFileListViewHelper()


    override fun setLayID(): Int {
        return R.layout.activity_apply_sales_skills
    }

    override fun initPresenter(): ApplyArticlesPresenter {
        return ApplyArticlesPresenter()
    }

    // Any formType other than 21 or 23 leaves the title unset and param_type at 0.
    override fun todo() {
        if (formType == 21) {
            setToolbarTitle("销售公告申请")
            param_type = 1
        }
        if (formType == 23) {
            setToolbarTitle("店铺公告申请")
            param_type = 2
        }
        initView()
        // When editing, the approval-process item is cleared and disabled so no new workflow can
        // be picked; param_workflow comes from the loaded details instead.
        if (formId > 0) {
            item_approval_process.setHintText("")
            item_approval_process.setShowRightImg(false)
            item_approval_process.isEnabled = false
            presenter.getApplyDetails(formId)
        }
    }

    private fun initView() {
        mStepListHelper.onAttach(this, formType, item_catalog, item_approval_process, rv_approval_process)
        mImageAndFileListViewHelper.init(common_fileView, this)
        frontCover_layout.setOnClickListener(this)
        item_brandCategory.setOnClickListener(this)
        item_region.setOnClickListener(this)
        item_ordinaryAddress.setOnClickListener(this)
        submit.setOnClickListener(this)
        // Keeps param_receipted in step with the radio buttons: yes gives 1, no gives 2, and any
        // other id leaves the value unchanged.
        radio_group.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (checkedId == R.id.yes) {
                    param_receipted = 1
                }
                if (checkedId == R.id.no) {
                    param_receipted = 2
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.submit -> {
                // The upload starts only after validation passes. The application is sent from the
                // upload callback, so param_files is already set when initParams builds the map.
                if (checkForm()) {
                    FileUploadHelper.getInstance().postFile(mImageAndFileListViewHelper.paths, 36, "", false, object : FileUploadHelper.OnFileUploadCall{
                        override fun onCall(token: String?) {
                            param_files = token ?: ""
                            presenter.sendArticlesApply(initParams())
                        }
                    })
                }
            }
            R.id.frontCover_layout -> {
                openCamera()
            }
            // Each picker is started with request code 0, so onActivityResult tells them apart
            // only by result code.
            R.id.item_brandCategory -> {
                ARouter.getInstance()
                        .build("/App/ShopCommonSelect")
                        .withInt("type", PageConstant.BRAND)
                        .navigation(this@ApplySalesSkillsActivity, 0)
            }
            R.id.item_region -> {
                ARouter.getInstance()
                        .build("/App/SelectRegion")
                        .navigation(this@ApplySalesSkillsActivity, 0)
            }
            // The agent picker opens with single set to false and returns a list rather than one
            // bean.
            R.id.item_ordinaryAddress -> {
                ARouter.getInstance()
                        .build("/App/ShopCommonSelect")
                        .withInt("type", PageConstant.AGENT)
                        .withBoolean("single", false)
                        .navigation(this@ApplySalesSkillsActivity, 0)
            }
            else -> {
            }
        }
    }

    // Builds the request body in insertion order. Example: a new sales announcement with brand 5
    // and no zone or agent gives brand 5, zone 0, agent "", type 1 and no id key. An edit adds id
    // = formId.
    override fun initParams(): Map<String, Any> {
        val map = linkedMapOf<String, Any>()
        map["name"] = param_name
        map["content"] = param_content
        map["shops"] = param_shops
        map["brand"] = param_brand
        map["zone"] = param_zone
        map["agent"] = param_agent
        map["receipted"] = param_receipted
        map["type"] = param_type
        // An edit without a new cover sends none, so the stored cover stays.
        if (formId == 0 || param_coverpic.isNotEmpty()) map["coverpic"] = param_coverpic
        map["workflow"] = param_workflow
        map["files"] = param_files
        if (formId > 0) {
            map["id"] = formId
        }
        return map
    }

    // Reads the title and content from the views first, because nothing else copies them into the
    // params. The checks run in order and stop at the first failure with a toast; only when all of
    // them pass does the base checkForm decide the result.
    override fun checkForm(): Boolean {
        param_name = item_title.text
        param_content = et_content.text.toString()

        // For an edit, the workflow stays the one set by showApplyDetails, because the process
        // picker is disabled then.
        if (formId == 0) {
            param_workflow = mStepListHelper.workflow
        }

        if (isEmpty(param_name)) {
            showToast("标题不能为空")
            return false
        }
        if (isEmpty(param_content)) {
            showToast("请填写内容")
            return false
        }
        if (param_workflow == 0) {
            showToast("请选择审批流程")
            return false
        }
        // At least one target is required. Brand 0, zone 0 and an empty agent fails, while a
        // nonzero brand alone passes.
        if (isEmpty(param_agent) && param_brand == 0 && param_zone == 0) {
            showToast("品牌/区域/代理 必须选择一个")
            return false
        }
        return super.checkForm()
    }

    @Permission(Manifest.permission.CAMERA)
    fun openCamera() {
        // Opens a single-choice picker with the camera enabled; an empty result returns without
        // uploading. Only the first picked path is uploaded, and the preview and param_coverpic
        // change only when the upload callback runs.
        Album.image(this@ApplySalesSkillsActivity)
                .singleChoice()
                .camera(true)
                .columnCount(3)
                .onResult {
                    if (it.isEmpty()) {
                        return@onResult
                    }
                    val list = ArrayList<String>()
                    list.add(it[0].path)

                    FileUploadHelper.getInstance().postFile(list, 32, "", true
                            , object : FileUploadHelper.OnFileUploadCall {
                        override fun onCall(url: String) {
                            showToast(getString(R.string.successful_upload))
                            // The preview is loaded from the local file path, not from the
                            // returned URL.
                            ImageloadUtils.loadCenterCrop(this@ApplySalesSkillsActivity, frontCover, it[0].path, 0, 0)
                            param_coverpic = url
                        }

                    })
                }
                .start()
    }

    // Fills the form and params from a loaded application. The receipt flag maps report 1 to yes
    // and 1, and any other report value to no and 2.
    override fun showApplyDetails(bean: ArticleEntity) {
        ImageloadUtils.load(this, frontCover, bean.coverurl)
        item_title.setRightText(bean.name)
        et_content.setText(bean.content)

        if (bean.report == 1) {
            yes.isChecked = true
            param_receipted = 1
        } else{
            no.isChecked = true
            param_receipted = 2
        }

        item_brandCategory.setRightText(bean.brandName)
        param_brand = bean.brand

        item_region.setRightText(bean.zoneName)
        param_zone = bean.zone

        mImageAndFileListViewHelper.addData(bean.files, false, false)
        mStepListHelper.setNewInstance(bean.steps)
        // param_workflow is taken from the bean because checkForm skips the helper's workflow when
        // formId is positive.
        param_workflow = bean.workflow
    }


    // Closes the screen, then posts REFRESH_APPLYS to EventBus subscribers.
    override fun applySuccess() {
        showToast(getString(R.string.submittedApplication))
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent leaves all state unchanged. Otherwise the step helper sees every result
        // before the when handles the picker codes.
        if (data == null) {
            return
        }
        mStepListHelper.registerActivityResult(resultCode, data)
        when (resultCode) {
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {
                // A missing or wrongly typed extra returns early through the safe cast instead of
                // throwing.
                val entity = data.getSerializableExtra("bean") as? BrandEntity ?: return
                item_brandCategory.setRightText(entity.`val`)
                param_brand = entity.id
            }
            IntentConstant.CHECK_REGION_RESULT_CODE -> {
                val entity: DepartmentEntity = data.getSerializableExtra("bean") as? DepartmentEntity ?: return
                item_region.setRightText(entity.name)
                param_zone = entity.id
            }
            IntentConstant.CHECK_VENDOR_RESULT_CODE -> {
                // Shows the vendor names, and param_agent takes the id string that DataUtils
                // builds from the same list.
                val list = data.getSerializableExtra("list") as? MutableList<VendorEntity> ?: return
                item_ordinaryAddress.setRightText(DataUtils.getVendorNames(list))
                param_agent = DataUtils.getVendorIds(list)
            }
            else -> {
            }
        }
    }
}

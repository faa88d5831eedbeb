/*
 * Shows the second step of a shop-opening application form, optionally prefilled from an existing
 * application, and submits it. onCreate reads the incoming parameter map and entity from
 * arguments. onLazyInitView then wires the step list helper and file list, prefills the fields,
 * and shows or hides rows by catalog and property type. param_property drives
 * changePropertyCategoryUI and can be set by the entity, by the catalog check or by the selection
 * screen's result. On next, checkFrom copies field text into the param_ fields, the files are
 * uploaded, and initParams merges everything with the incoming map before presenter.applyOpenShop;
 * applySuccess then posts a refresh event and closes the host.
 */
package com.bravedex.management.shop.view.shop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.OpenShopStep3Contract
import com.bravedex.management.shop.mvp.presenter.OpenShopStep3Presenter
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.fragment_open_shop_step2.view.*

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 开店申请
 */
class OpenShopStep2Fragment : BaseFragment<OpenShopStep3Contract.View, OpenShopStep3Presenter>(),
    OpenShopStep3Contract.View {

    /**
     * Map received from the previous step; initParams copies all of its entries into every
     * request.
     */
    private var params: MutableMap<String, Any>? = null
    /**
     * Read from params in initView, falling back to 0 when the entry is missing or not an Int, and
     * passed to the step list helper.
     */
    private var formType: Int = 0

    private var mStepListHelper = StepListHelper()
    private var isExistMinimumSales = false//是否有最低销售额
    private var applyEntity: OpenShopApplyEntity? = null

    val imageHelper = ImageAndFileListViewHelper()
    override fun initPresenter(): OpenShopStep3Presenter {
        return OpenShopStep3Presenter()
    }

    /**
     * Stays 0 for a new application; a nonzero id from the entity adds "id" to the request and
     * keeps the entity's workflow instead of the helper's.
     */
    private var param_id = 0
    private var param_workflow = 0
    /**
     * Used as the key into XConstant.PROPERTY_TYPE; 1 shows the deduction row, 2 shows the rent
     * row, and any other value, including the -1 set for catalog 3 or 4, hides both.
     */
    private var param_property = 1
    private var param_expense = ""
    private var param_turnover = ""
    private var param_deduction = ""
    private var param_minisales = ""
    private var param_rent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // applyEntity is read only inside the map's let, so an entity without a valid
        // SerializableMap under ARG_PARAM1 is ignored.
        arguments?.let {
            (it.getSerializable(ARG_PARAM1) as? SerializableMap)?.map?.let { it1 ->
                params = it1
                applyEntity = it.getSerializable("Entity") as? OpenShopApplyEntity
            }
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // onResume repeats this call, so the host's step indicator is set again when this page
        // comes back into view.
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(1)
        }
        initView()
    }

    private fun initView() {
        params?.get("formType")?.let { formType = it as? Int ?: 0 }
        // The helper owns the catalog and approval-process views, and checkFrom later reads its
        // workflow.
        mStepListHelper.onAttach(hostAct as Activity, formType, requireView().item_catalog,
            requireView().item_approval_process, requireView().rv_approval_process)
        imageHelper.init(requireView().common_fileView,hostAct)
        // updateView runs before the catalog check, so for catalog 3 or 4 the entity's property is
        // replaced by -1 after prefilling.
        updateView()

        changePropertyCategoryUI()

        // For catalog 3 or 4 the property, minimum-sales and guarantee rows are hidden, and
        // initParams leaves out property, deduction, minisales and rent.
        if (!judgeType()) {
            requireView().item_property_category.visibility = View.VISIBLE
            changePropertyCategoryUI()
            requireView().item_minisales.visibility = View.VISIBLE
            requireView().rl_is_guarantee.visibility = View.VISIBLE
        } else {
            requireView().item_property_category.visibility = View.GONE
            param_property = -1
            changePropertyCategoryUI()
            requireView().item_minisales.visibility = View.GONE
            requireView().rl_is_guarantee.visibility = View.GONE
        }

        //物业类型选择
        requireView().item_property_category.setOnClickListener {
            // The choice comes back with CHECK_PROPERTY_CATEGORY_RESULT_CODE and a "bean" extra,
            // which onActivityResult handles.
            ARouter.getInstance().build("/App/ShopCommonSelect")
                .withInt("type", PageConstant.PROPERTY_CATEGORY)
                .navigation(hostAct, 0)
        }

        requireView().radio_group.setOnCheckedChangeListener { _, i: Int ->
            if (i == R.id.yes) {
                requireView().item_minisales.visibility = View.VISIBLE
                isExistMinimumSales = true
            }

            if (i == R.id.no) {
                requireView().item_minisales.visibility = View.GONE
                isExistMinimumSales = false
            }

        }

        //下一步
        requireView().btn_next.setOnClickListener {
            if (checkFrom()) {
                // The form is submitted only inside the upload callback, with the upload result
                // stored under "files".
                FileUploadHelper.getInstance().postFile(imageHelper.getPaths(), 37, "", true) {
                    val map = initParams()
                    map["files"] = it
                    presenter.applyOpenShop(map)
                }
            }
        }
    }

    //开店申请成功回调
    override fun applySuccess() {
        showToast("新建成功")
        // Screens listening for REFRESH_APPLYS can reload their lists before the host activity is
        // closed.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        hostAct.finish()
    }

    private fun updateView() {
        // With no entity (a new application), nothing is prefilled and the layout defaults stay.
        applyEntity?.let { entity ->
            requireView().item_expense.setRightText(entity.expense.toString())
            requireView().item_turnover.setRightText(entity.turnover.toString())
            param_property = entity.property
            changePropertyCategoryUI()
            requireView().item_deduction.setRightText(entity.deduction)
            requireView().item_rent.setRightText(entity.rent)
            // A miniSales of 0 or less counts as no minimum. For example, 500 checks yes, shows
            // the row and fills it with "500".
            if (entity.miniSales > 0) {
                requireView().yes.isChecked = true
                isExistMinimumSales = true
                requireView().item_minisales.visibility = View.VISIBLE
                requireView().item_minisales.setRightText(entity.miniSales.toString())
            } else {
                requireView().no.isChecked = true
                requireView().item_minisales.visibility = View.GONE
            }

            requireView().summary.setText(entity.summary)
            // For an existing application the approval process is read-only: the hint is cleared,
            // the arrow is hidden and the item is disabled.
            requireView().item_approval_process.setHintText("")
            requireView().item_approval_process.setShowRightImg(false)
            requireView().item_approval_process.isEnabled = false

            mStepListHelper.setNewInstance(entity.steps)
            param_id = entity.id
            param_workflow = entity.workflow
            imageHelper.setNewInstance(entity.files)
        }
    }

    private fun changePropertyCategoryUI() {
        requireView().item_property_category.setRightText(XConstant.PROPERTY_TYPE[param_property])
        when (param_property) {
            1 -> {
                requireView().item_deduction.visibility = View.VISIBLE
                requireView().item_rent.visibility = View.GONE
                requireView().item_rent.setRightText("")

            }
            // A rent-type property forces the minimum-sales answer to no. Once initView has set
            // the radio listener, a change to no also clears isExistMinimumSales through that
            // listener.
            2 -> {
                requireView().item_deduction.visibility = View.GONE
                requireView().item_deduction.setRightText("")
                requireView().item_rent.visibility = View.VISIBLE
                requireView().rl_is_guarantee.visibility = View.GONE
                requireView().radio_group.check(R.id.no)
                requireView().item_minisales.visibility = View.GONE
                requireView().item_minisales.setRightText("")
            }

            else -> {
                requireView().item_deduction.visibility = View.GONE
                requireView().item_rent.visibility = View.GONE
                requireView().item_deduction.setRightText("")
                requireView().item_rent.setRightText("")
            }
        }

    }


    /**
     * A missing or non-Int catalog counts as 0, which gives false.
     */
    fun judgeType(): Boolean {
        return when (params?.get("catalog") as? Int ?: 0) {
            3, 4 -> true
            else -> false
        }
    }

    //1表单校验
    private fun checkFrom(): Boolean {

        // Besides validating, this copies the field text into the param_ fields that initParams
        // sends, so it must run first.
        param_expense = requireView().item_expense.getText()
        param_turnover = requireView().item_turnover.getText()
        if (param_property == 2) {
            param_deduction = ""
            param_rent = requireView().item_rent.getText()
        }
        if (param_property == 1) {
            param_rent = ""
            param_deduction = requireView().item_deduction.getText()
        }
        // When there is no minimum, param_minisales is not reread and keeps whatever it last held.
        if (isExistMinimumSales) {
            param_minisales = requireView().item_minisales.getText()
        }

        // A new application takes the workflow chosen in the step list helper. A result of 0 means
        // none was chosen, and submission stops with a toast.
        if (param_id == 0) {
            param_workflow = mStepListHelper.workflow
        }
        if (param_workflow == 0) {
            showToast("请添加审批流程")
            return false
        }


        return true
    }

    internal fun initParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // The incoming map is copied first, so keys set below, such as "summary", override
        // duplicates from the previous step.
        this.params?.let { params.putAll(it) }

        params["summary"] = requireView().summary.text.toString()
        params["expense"] = param_expense
        params["turnover"] = param_turnover
        if (!judgeType()) {
            params["property"] = param_property
            params["deduction"] = param_deduction
            params["minisales"] = param_minisales
            params["rent"] = param_rent
        }

        if (param_id != 0)
            params["id"] = param_id
        params["workflow"] = param_workflow
        return params
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Every result that carries data goes to the step helper first, whatever its
            // resultCode.
            mStepListHelper.registerActivityResult(resultCode, data)
            when (resultCode) {
                IntentConstant.CHECK_PROPERTY_CATEGORY_RESULT_CODE -> {//租金物业类型选择
                    (it.getSerializableExtra("bean") as? INameEntity)?.let { data ->
                        requireView().item_property_category.setRightText(data.getName())
                        // The chosen id replaces param_property, so the row visibility and the
                        // submitted property follow the selection.
                        param_property = data.getId()
                        changePropertyCategoryUI()

                    }
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(1)
        }
    }

    companion object {
        /**
         * Stores the map and entity under the keys onCreate reads; entity may be null for a new
         * application.
         */
        @JvmStatic
        fun newInstance(params: SerializableMap, entity: OpenShopApplyEntity?) =
            OpenShopStep2Fragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, params)
                    putSerializable("Entity", entity)
                }
            }
    }

    override fun setLayID() = R.layout.fragment_open_shop_step2
}

/*
 * Lets the user build a new approval workflow, or view and delete an existing one, depending on
 * mPageType and workFlowId. Edited state lives in the steps list, which backs
 * mReviewProcessAdapter, and in the param_ fields. Child screens opened through ARouter return
 * choices to onActivityResult, which updates those fields and the list. On submit, checkForm
 * copies the name and serializes the steps before the presenter's create-or-update call. The
 * presenter answers through onShowWorkFlowDetails, onOperationSuccess and onRemoveSuccess; the
 * last two post a list-refresh event and close the page.
 */
package com.bravedex.management.shop.view.apply.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcessAdapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.mvp.contract.WorkFlowDetailsContract
import com.bravedex.management.shop.mvp.presenter.WorkFlowDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.solsaza.baselib.gson.GsonUtils

/**
 *
 * Describe:
 *      编辑审批流的页面
 *
 */
class CreateOrEditWorkFlowActivity : BaseActivity<WorkFlowDetailsContract.View, WorkFlowDetailsPresenter>(),
        WorkFlowDetailsContract.View, View.OnClickListener {
    /**
     * Assigned only in edit mode, so on a new-flow page the safe call in initOnClick attaches no
     * delete listener.
     */
    private var rightView: ImageView? = null
    /**
     * Passed to the presenter for the detail lookup, update and removal; it stays 0 unless the
     * launching intent supplies it.
     */
    @JvmField
    var workFlowId = 0

    /**
     * Starts on an empty list; initView and onShowWorkFlowDetails point it at steps with
     * setNewInstance.
     */
    private val mReviewProcessAdapter = ReviewProcessAdapter(ArrayList())
    @JvmField
    var mPageType = PageConstant.WORK_FLOW_NEW //默认新建 1新建 2详情

    /**
     * Request code for editing an existing step; onActivityResult recognises the edited step by
     * this request code, not by a result code.
     */
    private val modifyCode = 1111
    /**
     * A value of 0 means no type or catalog has been chosen yet, and checkForm rejects it.
     */
    private var param_type = 0
    private var param_catalog = 0
    private var param_name = ""
    /**
     * Filled from stepJson only inside checkForm, just before the presenter call.
     */
    private var param_steps = ""

    /**
     * Position of the step row tapped last; the edited step that comes back replaces the entry at
     * this index.
     */
    private var currentEditIndex = 0
    override fun initPresenter(): WorkFlowDetailsPresenter {
        return WorkFlowDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_create_or_edit_work_flow
    }

    /**
     * The list the adapter shows; each in-place change is followed by notifyDataSetChanged, while
     * a new list must be handed over with setNewInstance.
     */
    private var steps: MutableList<ApplyProcessStepEntity> = ArrayList()
    /**
     * initView must run before initOnClick, because rightView is only assigned in initView.
     */
    override fun todo() {
        initView()
        initOnClick()
    }

    /**
     * In edit mode the type item is disabled, the add button is hidden, the adapter is set to
     * non-edit mode and the details are requested.
     */
    private fun initView() {
        val iv = findViewById<View>(R.id.toolbar_right_iv)
        iv.visibility = View.GONE
        if (mPageType == PageConstant.WORK_FLOW_NEW)
            setToolbarTitle("新建流程")
        if (mPageType == PageConstant.WORK_FLOW_EDIT) {
            setToolbarTitle("审批设置详情")
            rightView = findViewById<View>(R.id.toolbar_right_iv) as ImageView
            rightView?.setImageResource(R.drawable.icon_rizhi_shanchu)
            val typeView = findViewById<ItemViewGroup>(R.id.item_type)
            typeView.isEnabled = false
            //查询数据
            presenter.getWorkFlowDetails(workFlowId)
            mReviewProcessAdapter.setIsEdit(false)
            val addBtn = findViewById<View>(R.id.tv_add_step) as Button
            addBtn.visibility = View.GONE
        }
        val rvStep = findViewById<RecyclerView>(R.id.rv_step)
        rvStep.layoutManager = LinearLayoutManager(this)
        rvStep.adapter = mReviewProcessAdapter
        mReviewProcessAdapter.setNewInstance(steps)
        // The position is stored before acting so that a later edit result can be written back to
        // the right row.
        mReviewProcessAdapter.setOnItemChildClickListener { adapter, view, position ->
            currentEditIndex = position
            val bean: ApplyProcessStepEntity? = mReviewProcessAdapter.getItem(position)
            if (bean != null) {
                when (view.id) {
                    R.id.iv_delete -> deleteStep(bean)
                    R.id.iv_edit -> ARouter.getInstance().build("/App/ApprovalStep")
                            .withSerializable("bean", bean).navigation(this@CreateOrEditWorkFlowActivity, modifyCode)
                }
            }
        }
    }

    private fun initOnClick() {
        rightView?.setOnClickListener(this)
        findViewById<View>(R.id.item_type).setOnClickListener(this)
        val addBtn = findViewById<View>(R.id.tv_add_step) as Button
        addBtn.setOnClickListener(this)
        val submit = findViewById<View>(R.id.btn_submit) as Button
        submit.setOnClickListener(this)
        val item_catalog = findViewById<View>(R.id.item_catalog) as ItemViewGroup
        item_catalog.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_type -> {
                ARouter.getInstance().build("/App/SelectApplyType").navigation(this@CreateOrEditWorkFlowActivity, 100)
            }
            R.id.item_catalog -> {
                ARouter.getInstance().build("/App/SelectWorkflowCatalog").navigation(this@CreateOrEditWorkFlowActivity, 0)
            }
            R.id.tv_add_step -> {
                // For isPlacard types the list already holds the trailing step from addEndStep, so
                // its size is the new step's number: with [s1, end] the name is "2", and an empty
                // list gives "1". Otherwise the name is size plus one, so two steps give "3".
                val name: String = if (ApplyHelper.isPlacard(param_type)) {
                    if (mReviewProcessAdapter.data.size > 0) {
                        "" + mReviewProcessAdapter.data.size
                    } else {
                        "1"
                    }
                } else {
                    (mReviewProcessAdapter.data.size + 1).toString()
                }
                // Opened with request code 0, so the returned step goes to the append branch of
                // onActivityResult rather than the edit branch.
                ARouter.getInstance().build("/App/ApprovalStep")
                        .withString("name", name).navigation(this@CreateOrEditWorkFlowActivity, 0)
            }
            R.id.btn_submit -> {
                if (checkForm()) {
                    // On a new-flow page workFlowId is still 0 here.
                    presenter.createOrUpdateWorkFlows(param_type, param_catalog, workFlowId, param_name, param_steps)
                }
            }

            // The flow is removed only after the user confirms the warning dialog.
            R.id.toolbar_right_iv -> {
                DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "是否确定删除该流程？"
                        , object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        presenter.removeWorkFlow(workFlowId)
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * The name and step JSON are stored before any check, so the param_ fields are refreshed even
     * when validation fails. The checks run in the order type, catalog, name, steps; the first
     * failure shows its toast and returns false, and the base class gets the last word.
     */
    override fun checkForm(): Boolean {
        val nameView = findViewById<View>(R.id.item_name) as ItemViewGroup
        param_name = nameView.text
        param_steps = stepJson
        if (param_type == 0) {
            this@CreateOrEditWorkFlowActivity.showToast("请选择审批类型")
            return false
        }
        if (param_catalog == 0) {
            this@CreateOrEditWorkFlowActivity.showToast("请选择模板分类")
            return false
        }
        if (isEmpty(param_name)) {
            this@CreateOrEditWorkFlowActivity.showToast("请填写名称")
            return false
        }
        // stepJson is empty whenever the list has no steps.
        if (isEmpty(param_steps)) {
            this@CreateOrEditWorkFlowActivity.showToast("请添加审批步骤")
            return false
        }
        return super.checkForm()
    }

    /**
     * After confirmation the step is removed by object equality; the item was captured when the
     * row was tapped.
     */
    private fun deleteStep(currentItem: ApplyProcessStepEntity) {
        DialogUtils.getInstance().showWarningDialog(this, "提示！", "是否确定删除该步骤？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                steps.remove(currentItem)
                mReviewProcessAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Maps each step to its 1-based position, so [A, B] becomes {1: A, 2: B} before serialization.
     * An empty list yields an empty string, which makes checkForm fail.
     */
    private val stepJson: String
        get() {
            val params = HashMap<Int, ApplyProcessStepEntity>()
            var i = 0
            val size = steps.size
            while (i < size) {
                val bean = steps[i]
                params[i + 1] = bean
                i++
            }
            var json = ""
            if (params.size > 0) {
                json = GsonUtils.getGsonExpose().toJson(params)
            }
            return json
        }

    /**
     * Rebuilds steps from the returned map and writes each key into the step's step field; the
     * list order follows the map's entry iteration. It then fills the three labels, copies catalog
     * and type into the param_ fields, and tells the adapter the type.
     */
    override fun onShowWorkFlowDetails(workFlow: WorkFlowEntity) {
        val workFlowSteps = workFlow.steps
        if (workFlowSteps != null) {
            // A fresh list replaces the old reference, so setNewInstance is needed for the adapter
            // to show it.
            steps = ArrayList()
            val entrySet = workFlowSteps.entries
            for ((key, value) in entrySet) {
                value.step = key.toString()
                steps.add(value)
            }
            mReviewProcessAdapter.setNewInstance(steps)
        }
        (findViewById<View>(R.id.item_name) as ItemViewGroup).setRightText(workFlow.name)
        (findViewById<View>(R.id.item_type) as ItemViewGroup).setRightText(workFlow.formTypeName)
        (findViewById<View>(R.id.item_catalog) as ItemViewGroup).setRightText(workFlow.catalogName)
        param_catalog = workFlow.catalog
        param_type = workFlow.formType
        mReviewProcessAdapter.setFromType(param_type)
    }

    override fun onOperationSuccess() {
        this@CreateOrEditWorkFlowActivity.showToast(getString(R.string.successfully_saved))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WORK_FLOW_LIST))
        finish()
    }

    override fun onRemoveSuccess() {
        this@CreateOrEditWorkFlowActivity.showToast("删除成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_WORK_FLOW_LIST))
        finish()
    }

    /**
     * Results without data are ignored. The branches are independent ifs: the first three are
     * selected by result code, the last by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Choosing a type discards every existing step and re-adds only the fixed end step for
        // isPlacard types.
        if (resultCode == IntentConstant.CHECK_APPLY_TYPE_RESULT_CODE) {
            val type = data.getParcelableExtra<SimpleEntity>("type")
            val typeView = findViewById<View>(R.id.item_type) as ItemViewGroup
            typeView.setRightText(type.name)
            param_type = type.id //审批类型
            steps.clear()
            addEndStep()
            mReviewProcessAdapter.setFromType(param_type)
        }
        // Results from an edit are excluded here so that the modifyCode branch replaces the step
        // instead of appending a copy.
        if (resultCode == IntentConstant.APPROVAL_STEP_RESULT_CODE && requestCode != modifyCode) { //返回步骤详情
            val step = data.getSerializableExtra("bean")
            var stepEntity: ApplyProcessStepEntity? = null
            if (step is ApplyProcessStepEntity) {
                stepEntity = step
            }
            if (stepEntity == null) {
                return
            }
            // Keeps the end step last: with [s1, end], adding s2 gives [s1, s2, end].
            if (ApplyHelper.isPlacard(param_type) && steps.size > 0) {
                //非第一步时，除去最后一步后一位添加。
                steps.add(steps.size - 1, stepEntity)
            } else {
                steps.add(stepEntity)
            }
            mReviewProcessAdapter.notifyDataSetChanged()
        }
        // Catalog choice: the label shows the entity's val and its id becomes param_catalog.
        if (resultCode == IntentConstant.CHECK_CONSTANT_RESULT_CODE) { //返回模板分类
            val name = data.getSerializableExtra("Const")
            var constantEntity: ConstantEntity2? = null
            if (name is ConstantEntity2) {
                constantEntity = name
            }
            if (constantEntity == null) {
                return
            }
            (findViewById<View>(R.id.item_catalog) as ItemViewGroup).setRightText(constantEntity.`val`)
            param_catalog = constantEntity.id
        }
        // The step is replaced only if the index is still in range; with three steps and index 1,
        // the second entry is overwritten.
        if (requestCode == modifyCode) {  //修改完步骤返回
            val step = data.getSerializableExtra("bean")
            var stepEntity: ApplyProcessStepEntity? = null
            if (step is ApplyProcessStepEntity) {
                stepEntity = step
            }
            if (stepEntity != null) {
                if (steps.size > currentEditIndex) {
                    steps[currentEditIndex] = stepEntity
                }
                mReviewProcessAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only for isPlacard types, appends a fixed final step with roleType 1 and acceptRole 5, whose
     * role name is taken from XConstant.ROLES[5].
     */
    private fun addEndStep() {
        if (ApplyHelper.isPlacard(param_type)) {
            val entity = ApplyProcessStepEntity()
            entity.name = "最后一步"
            entity.roleType = 1
            entity.acceptRoleName = XConstant.ROLES[5]
            entity.acceptRole = 5
            steps.add(entity)
        }
    }
}

/*
 * Keeps the approval-step list for a form screen. onAttach binds a catalog row, a workflow row and
 * a RecyclerView to one shared adapter, and each row opens a picker screen through ARouter. The
 * host activity must pass its results to registerActivityResult. That method either loads the
 * chosen workflow's steps and id, or stores a new catalog and clears any workflow picked before.
 * The workflow row stays closed until a catalog is chosen, and getStepJson serializes the current
 * steps keyed by their 1-based position.
 */
package com.bravedex.management.shop.helper

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.adapter.ReviewProcessAdapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.solsaza.baselib.gson.GsonUtils

class StepListHelper {
    /**
     * Created once and only fed new lists later, so the RecyclerView bound in onAttach always
     * shows the latest steps.
     */
    private val processAdapter = ReviewProcessAdapter(mutableListOf())
    private var mRvApprovalProcess: RecyclerView? = null
    /**
     * Stays 0 until a workflow result arrives, and goes back to 0 whenever a new catalog is
     * chosen.
     */
    var workflow = 0
        private set  //审批流程id
    private var stepBeans: MutableList<ApplyProcessStepEntity>? = mutableListOf()
    private var formType = 0
    private var mActivity: Activity? = null
    //审批流程分类
    private var catalogView: ItemViewGroup? = null
    private var titleView: ItemViewGroup? = null
    /**
     * Id of the chosen catalog; 0 means none, which makes startActForResult stop with a toast.
     */
    private var catalog = 0

    /**
     * Keys the steps by position from 1, so Gson writes them as string keys: steps [a, b] give
     * {"1":a,"2":b}. No steps gives an empty string, not "{}".
     */
    fun getStepJson(): String {
        val map = HashMap<Int, ApplyProcessStepEntity>()
        for ((i, item) in stepBeans!!.withIndex()) {
            map[i+1] = item
        }
        return if (map.size > 0) {
            GsonUtils.getGsonExpose().toJson(map)
        } else {
            ""
        }
    }

    fun onAttach(
        activity: Activity,
        formType: Int,
        catalogView: ItemViewGroup,
        titleView: ItemViewGroup,
        mRvApprovalProcess: RecyclerView
    ) {
        this.titleView = titleView
        this.mRvApprovalProcess = mRvApprovalProcess
        mActivity = activity
        this.formType = formType
        this.catalogView = catalogView

        // Runs after the fields are stored, and hands the adapter the current stepBeans, so steps
        // loaded before attaching show up at once.
        mRvApprovalProcess!!.layoutManager = LinearLayoutManager(activity)
        mRvApprovalProcess!!.adapter = processAdapter
        processAdapter!!.setNewInstance(stepBeans)
        processAdapter!!.setIsEdit(false)

        catalogView.setOnClickListener {
            // The chosen catalog is read in registerActivityResult under result code
            // CHECK_CONSTANT_RESULT_CODE.
            ARouter.getInstance().build("/App/SelectWorkflowCatalog")
                .navigation(
                    activity!!,
                    0
                )
        }

        titleView.setOnClickListener {  //审批流程选择
            startActForResult()
        }
    }

    private fun startActForResult() {
        if (catalog == 0) {
            ToastUtils.showShort("请选择分类")
            return
        }
        // Request code 10000. The picked workflow only takes effect once the host forwards the
        // result to registerActivityResult.
        ARouter.getInstance().build("/App/WorkFlowList")
            .withInt("type", formType)
            .withInt("catalog", catalog)
            .navigation(
                mActivity,
                10000
            )
    }

    /**
     * Null leaves the current steps untouched, and an empty map clears them. Keys are dropped and
     * the map's own iteration order is kept, so getStepJson numbers the steps again from 1.
     */
    fun setNewInstance(data: Map<String, ApplyProcessStepEntity>?) {
        if (data == null) {
            return
        }
        stepBeans = mutableListOf()
        for ((_, value) in data) {
            stepBeans?.add(value)
        }
        processAdapter.setNewInstance(stepBeans)
        processAdapter.notifyDataSetChanged()
    }

    fun registerActivityResult(resultCode: Int, intent: Intent) {
        if (resultCode == IntentConstant.CHECK_WORK_FLOW_RESULT_CODE) {//审批流程
            if (stepBeans != null) {
                // A missing or mistyped extra returns quietly; otherwise the title, the steps and
                // the workflow id change together.
                val workFlowEntity = intent.getSerializableExtra("WorkFlow") as? WorkFlowEntity ?: return
                titleView?.setRightText(workFlowEntity.name)
                setNewInstance(workFlowEntity.steps)
                workflow = workFlowEntity.id
            }
        }
        if (resultCode == IntentConstant.CHECK_CONSTANT_RESULT_CODE) {//审批流程分类
            // A new catalog always discards the workflow picked before, so a stale workflow id
            // never goes with a different catalog.
            val constEntity = intent.getSerializableExtra("Const") as? ConstantEntity2? ?: return
            catalogView?.setRightText(constEntity.`val`)
            catalog = constEntity.id
            //清空审批流程选择内容
            titleView?.setRightText("")
            setNewInstance(mutableMapOf())
            workflow = 0
        }
    }

    /**
     * Clears only the activity used by startActForResult; the bound views and the adapter are left
     * as they are.
     */
    fun onDettach() {
        if (mActivity != null) {
           mActivity = null
        }
    }
}

/*
 * Lets the user pick a workflow catalog, then an approval workflow inside that catalog, and lists
 * that workflow's steps. Each pick opens another activity for a result. onActivityResult tells the
 * two results apart by resultCode, not requestCode. Picking a new catalog clears any chosen
 * workflow, so a workflow never stays paired with a different catalog. The host should call init
 * before the workflow picker opens, otherwise formType is sent as 0. It reads the final choice
 * through getWorkflow.
 */
package com.bravedex.management.shop.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcessAdapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.ConstantEntity2
import com.bravedex.management.shop.entity.WorkFlowEntity
import com.bravedex.management.shop.view.apply.setting.WorkFlowListActivity
import kotlinx.android.synthetic.main.fragment_select_approval_flow.*

import java.util.ArrayList
import java.util.LinkedHashMap

class SelectApprovalFlowFragment: BaseFragment<Any, BasePresenter<Any>>() {

    /**
     * This holds the steps shown in the adapter. setNewData replaces it with a new list rather
     * than changing it in place.
     */
    private var stepBeans: MutableList<ApplyProcessStepEntity>? = ArrayList()

    /**
     * The chosen workflow id, or 0 while none is selected.
     */
    private var workflow: Int = 0
    /**
     * 0 means no catalog has been chosen yet, and startActForResult refuses to open the workflow
     * list in that case.
     */
    private var catalog: Int = 0
    private var formType: Int = 0

    private var mProcessAdapter = ReviewProcessAdapter(ArrayList())

    fun init(formType: Int){
        this.formType = formType
    }

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun setLayID(): Int = R.layout.fragment_select_approval_flow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initOnClick()
    }

    private fun initView() {
        rv_approval_process.adapter = mProcessAdapter
    }

    private fun initOnClick() {
        item_catalog.setOnClickListener {
            // This uses request code 0. The reply is recognised only by
            // CHECK_CONSTANT_RESULT_CODE.
            startActivityForResult(Intent().setClassName(getHostAct()!!, "com.bravedex.management.shop.view.select.SelectWorkFlowCatalogActivity"), 0)
        }
        item_approval_process.setOnClickListener {
            startActForResult()
        }
    }

    private fun startActForResult(){
        if(catalog==0){
            ToastUtils.showShort("请选择分类")
            return
        }
        val intent = Intent(getHostAct(), WorkFlowListActivity::class.java)
        // formType and catalog narrow the workflow list to this form type and the chosen catalog.
        intent.putExtra("type", formType)
        intent.putExtra("catalog", catalog)
        startActivityForResult(intent, IntentConstant.BASE_CODE)
    }

    /**
     * The map's values are copied in its iteration order, so a LinkedHashMap keeps the step order.
     * A null map leaves the list unchanged, and an empty map clears it.
     */
    private fun setNewData(data: Map<String, ApplyProcessStepEntity>?){
        data ?: return
        stepBeans = ArrayList()
        data.entries.forEach {
            stepBeans?.add(it.value)
        }
        mProcessAdapter.setNewInstance(stepBeans)
        mProcessAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode== IntentConstant.CHECK_WORK_FLOW_RESULT_CODE && stepBeans != null){
            val workflow = data?.getSerializableExtra("WorkFlow") as? WorkFlowEntity
            workflow ?: return
            // The picked workflow's name is shown on the row, and then its steps and id are
            // stored.
            item_approval_process?.setRightText(workflow.name)
            setNewData(workflow.steps)
            this.workflow = workflow.id
        }

        // A new catalog resets the workflow row text, the step list and the workflow id to 0. The
        // user must then pick a workflow again.
        if(resultCode== IntentConstant.CHECK_CONSTANT_RESULT_CODE){
            val constant = data?.getSerializableExtra("Const") as? ConstantEntity2
            constant?.apply {
                item_catalog?.setRightText(constant.`val`)
                catalog = constant.id
                item_approval_process?.setRightText("")
                setNewData(LinkedHashMap())
                workflow = 0
            }
        }
    }

    /**
     * Returns 0 if no workflow was picked, or if the catalog changed after a workflow was picked.
     */
    fun getWorkflow(): Int = workflow
}

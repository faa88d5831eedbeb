/*
 * Builds the form for creating a crucial task tied to one project, on top of BaseNewTaskFragment,
 * which holds the param_* fields and supplies getProject, newTask and showToast. The project id
 * comes in through the arguments and is loaded in onViewCreated. onShowProject uses the project's
 * due date as the upper bound for both date pickers. Picking an execution object type (internal
 * staff or supplier) runs changeUi, which swaps the visible rows and resets the executor fields.
 * The supplier and hot word pickers return through onActivityResult and fill owner, executors,
 * supplier and critical. Submit runs checkForm, which copies the remaining inputs into the
 * inherited fields and stops at the first missing value.
 */
package com.bravedex.management.shop.view.task.create

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.setVisible
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ContractsProjectEntity
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.utils.ProjectHelper
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.widget.CommonEditFileView
import com.norbemex.baselibrary.utils.DateUtil

class NewCrucialTaskFragment : BaseNewTaskFragment() {
    /**
     * Holds 0 when no project was passed; the supplier row checks for 0 and shows a toast instead
     * of opening the picker.
     */
    private var projectId = 0
    /**
     * minTime and maxTime are the bounds passed to both date pickers; maxTime is either the
     * project due date or the supplier contract's limit.
     */
    private var minTime: Long = 0
    private var maxTime: Long = 0
    /**
     * Keeps the project due date separately so that switching back to internal staff can restore
     * maxTime after a supplier contract has narrowed it.
     */
    private var projectMaxTime: Long = 0
    /**
     * Stays 0 until the dialog sets TYPE_INTERNAL or TYPE_SUPPLIER, and checkForm rejects 0.
     */
    private var executive_object_type = 0
    /**
     * Only checkForm reads this; the submitted map does not include it.
     */
    private var param_supplier = 0

    companion object {
        const val TYPE_INTERNAL = 1
        const val TYPE_SUPPLIER = 2

        /**
         * Stores the id under the same "projectId" key that onCreate reads back.
         */
        fun newInstance(projectId: Int): BaseNewTaskFragment {
            val args = Bundle()
            val fragment = NewCrucialTaskFragment()
            args.putInt("projectId", projectId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, param_contract keeps its inherited value, so checkForm's project
        // check decides whether submit can proceed.
        if (arguments == null) return
        projectId = arguments?.getInt("projectId") ?: 0
        param_contract = projectId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi sets minTime before any click handler can open a picker, and both need the
        // inflated view that requireView returns here.
        initUi()
        initOnClick()
        getProject(projectId)
    }

    private fun initUi() {
        requireView().findViewById<ItemViewGroup>(R.id.item_project).setVisible(true)
        requireView().findViewById<ItemViewGroup>(R.id.item_executive_object2).setVisible(true)
        requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setVisible(true)
        requireView().findViewById<LinearLayout>(R.id.li_task_name).setVisible(true)
        requireView().findViewById<ItemViewGroup>(R.id.item_bgn).setVisible(true)
        requireView().findViewById<ItemViewGroup>(R.id.item_due).setVisible(true)
        requireView().findViewById<LinearLayout>(R.id.li_summary).setVisible(true)
        requireView().findViewById<CommonEditFileView>(R.id.common_fileView).setVisible(true)
        minTime = System.currentTimeMillis()
    }

    private fun initOnClick() {
        requireView().findViewById<ItemViewGroup>(R.id.item_executive_object2).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
               selectExecutionObject()
            }
        })

        requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (projectId == 0) {
                    showToast(getString(R.string.pleaseSelectAProject))
                    return
                }
                // The result is matched in onActivityResult by result code, not by this request
                // code 0.
                ARouter.getInstance().build("/App/ProjectSupplier")
                        .withInt("id", projectId)
                        .navigation(hostAct, 0)
            }
        })

        requireView().findViewById<TextView>(R.id.hotwords).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                ARouter.getInstance().build("/App/CrucialTaskHotWords")
                        .navigation(hostAct, 0)
            }
        })


        requireView().findViewById<ItemViewGroup>(R.id.item_bgn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                TimeSelectUtils.getInstance().showYMD(hostAct as AppCompatActivity, requireView().findViewById<ItemViewGroup>(R.id.item_bgn),minTime,maxTime)
            }
        })

        requireView().findViewById<ItemViewGroup>(R.id.item_due).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Both pickers share the same bounds, so the due date is not limited by the chosen
                // start date; checkForm compares the two before submit.
                TimeSelectUtils.getInstance().showYMD(hostAct as AppCompatActivity, requireView().findViewById<ItemViewGroup>(R.id.item_due),minTime,maxTime)

            }
        })

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The string templates send name, dates and summary as String values. The supplier
                // reaches the request only through owner and executors, which were copied from the
                // picked contract.
                if (checkForm()) newTask(mutableMapOf<String, Any>("contract" to param_contract, "owner" to param_owner, "name" to "$param_name", "critical" to param_critical,
                        "bgn" to "$param_bgn", "due" to "$param_due", "summary" to "$param_summary", "executors" to param_executors, "cc" to param_cc))
            }
        })

    }

    /**
     * Checks run in a fixed order and return false at the first failure; name, dates, summary and
     * cc are written to the fields as each step is reached, even when a later step fails.
     */
    private fun checkForm(): Boolean {
        if (param_contract == 0) {
            showToast("请选择项目")
            return false
        }

        if (executive_object_type == 0) {
            showToast("请选择执行对象")
            return false
        }

        // Internal staff need executors above 0; a supplier needs a picked contract id above 0.
        if (executive_object_type == TYPE_INTERNAL && param_executors <= 0) {
            showToast(getString(R.string.executive_empty))
            return false
        }

        if (executive_object_type == TYPE_SUPPLIER && param_supplier <= 0) {
            showToast("请选择供应商")
            return false
        }

        param_name = requireView().findViewById<ItemViewGroup>(R.id.item_task_name).getText().toString()

        if (isEmpty(param_name)) {
            showToast(getString(R.string.taskName_IsEmpty))
            return false
        }

        param_bgn = requireView().findViewById<ItemViewGroup>(R.id.item_bgn).getText().toString()
        if (isEmpty(param_bgn)) {
            showToast(getString(R.string.please_select_startTime))
            return false
        }
        param_due = requireView().findViewById<ItemViewGroup>(R.id.item_due).getText().toString()
        if (isEmpty(param_due)) {
            showToast(getString(R.string.please_select_endTime))
            return false
        }

        // A true result from the "yyyy-MM-dd" comparison of start and due is treated as a wrong
        // order and blocks submit.
        if (DateUtil.compare("yyyy-MM-dd", param_bgn, param_due)) {
            showToast(getString(R.string.time_wrong_one))
            return false
        }

        param_summary = requireView().findViewById<EditText>(R.id.et_summary).getText().toString()
        // The cc list is read only here, right before submit.
        param_cc = requireView().findViewById<PersonView>(R.id.pv_cc).getUserIds()

        return true
     }


    /**
     * Each entry's id becomes executive_object_type, so the two ids must match the TYPE_
     * constants.
     */
    private fun selectExecutionObject() {
        val objs =  listOf(
                INameEntity(TYPE_INTERNAL,"公司人员"),
                INameEntity(TYPE_SUPPLIER,"供应商")
        )

        DialogUtils.getInstance()
                .showListDialog(hostAct, objs.toList(), object : DialogUtils.OnDialogListClickListener {

                    override fun onSelect(position: Int) {
                        // The position indexes objs directly, so the dialog must show the entries
                        // in this order.
                        objs[position]?.let { bean ->
                            requireView().findViewById<ItemViewGroup>(R.id.item_executive_object2).setRightText(bean.getName())
                            executive_object_type = bean.getId()
                            changeUi()
                        }
                    }
                })
    }


    private fun changeUi() {
        // Switching to internal hides and clears the supplier and resets executors and owner. It
        // also restores maxTime: for example, with project due date D and supplier contract limit
        // C, maxTime goes from C back to D.
        if (executive_object_type == TYPE_INTERNAL) {
            requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setVisible(false)
            requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setRightText(getString(R.string.please_choose));
            param_supplier = 0;
            requireView().findViewById<ItemViewGroup>(R.id.item_executive).setVisible(true);
            requireView().findViewById<ItemViewGroup>(R.id.item_executive).setRightText(getString(R.string.please_choose))
            param_executors = 0
            param_owner = 0
            maxTime = projectMaxTime
        } else {
            requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setVisible(true)
            requireView().findViewById<ItemViewGroup>(R.id.item_executive).setVisible(false)
            requireView().findViewById<ItemViewGroup>(R.id.item_executive).setRightText(getString(R.string.please_choose))
            param_executors = 0
        }
    }


    override fun onShowProject(shopProjectEntity: ShopProjectEntity) {
        super.onShowProject(shopProjectEntity)
        requireView().findViewById<ItemViewGroup>(R.id.item_project).setRightText(shopProjectEntity?.name)
        // The `!!` throws if the entity is null, and the due date becomes the picker upper bound
        // right away.
        projectMaxTime = shopProjectEntity!!.duedate
        maxTime = projectMaxTime
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the project supplier picker
        if (resultCode == IntentConstant.CHECK_VENDORS_RESULT_CODE) {
            // Only a ContractsProjectEntity under "bean" is accepted; any other extra is ignored.
            val entity = if (data != null) data.getSerializableExtra("bean") else null
            if (entity is ContractsProjectEntity) {
                requireView().findViewById<ItemViewGroup>(R.id.item_supplier).setRightText(entity?.name)
                param_owner = entity.owner
                param_executors = entity.value
                param_supplier = entity.id
                // The contract's limit replaces the project bound, and both dates are cleared
                // because they may fall outside the new range.
                maxTime = ProjectHelper.getContractProjectMaxTime(entity)
                requireView().findViewById<ItemViewGroup>(R.id.item_bgn).setRightText("")
                requireView().findViewById<ItemViewGroup>(R.id.item_due).setRightText("")
            }
        }
        // This check is independent of the supplier branch above. The hot word fills the task name
        // row, and its id becomes param_critical.
        if (resultCode == IntentConstant.HOT_WORDS_TASK_RESULT_CODE) {
            val hotword = data?.getSerializableExtra("Entity") as? HotWordEntity
            if (hotword != null) {
                requireView().findViewById<ItemViewGroup>(R.id.item_task_name).setRightText(hotword.name)
                param_critical = hotword.id
            }
        }
    }
}

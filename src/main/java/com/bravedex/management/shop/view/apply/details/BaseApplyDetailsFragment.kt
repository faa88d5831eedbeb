/*
 * Shows the details of one approval form: a shared frame holds a layout supplied by the subclass,
 * and setAppCommonInfo fills in the applicant fields, the status and the approval steps from a
 * CommonApplyEntity. The status title and colour are looked up by approval status. The applicant,
 * or the current approver when the screen is opened from a notification, gets extra action
 * buttons. Cancelling asks for confirmation and then calls the presenter with formType and formId;
 * the host activity closes when that succeeds. setAppCommonInfo reads the inflated view, so it
 * must run after onViewCreated, and mCurrentType should be set before it.
 */
package com.bravedex.management.shop.view.apply.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.CommonApplyEntity
import com.bravedex.management.shop.entity.FileEntity
import com.bravedex.management.shop.mvp.contract.ApplyDetailsContract
import com.bravedex.management.shop.mvp.presenter.ApplyDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.CommonFileView
import com.norbemex.baselibrary.utils.DateUtil

abstract class BaseApplyDetailsFragment :
    BaseFragment<ApplyDetailsContract.View, ApplyDetailsPresenter>(),
    ApplyDetailsContract.View {
    var formId = 0//审批单id
    var formType = 0//审批单类型
    private var info: CommonApplyEntity? = null
    private var initUi = false
    /**
     * Compared with RoutineAppDetailsActivity.APPROVAL_NOTIFICATION to tell whether the screen was
     * opened from a notification.
     */
    var mCurrentType = 0
    /**
     * Created once with an empty list; setAppCommonInfo later replaces the whole list with
     * setNewInstance.
     */
    private val stepAdapter =
        ReviewProcess2Adapter(ArrayList<ApplyProcessStepEntity>())

    override fun initPresenter(): ApplyDetailsPresenter {
        return ApplyDetailsPresenter()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!initUi) {
            // Inflating with a null parent means the root layout params of the content layout are
            // not taken from frg_content.
            view.findViewById<FrameLayout>(R.id.frg_content).addView(
                LayoutInflater.from(hostAct).inflate(
                    initContentLayout(), null
                )
            )
        }
        // initView calls requireView, so it must run after super.onViewCreated has returned the
        // view.
        initView()
    }

    override fun setLayID(): Int {
        return R.layout.base_apply_details_layout
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_approval).adapter = stepAdapter
    }

    fun setAppCommonInfo(it: CommonApplyEntity?) {
        if (it != null) {
            // Stored before initStatusView runs, because that method reads info?.applier to decide
            // whether the current user owns the form.
            info = it
            initStatusView(it.approval, it.steps)
            requireView().findViewById<TextView>(R.id.applierName).text = it.applierName
            requireView().findViewById<TextView>(R.id.applyDate).text = DateUtil.formatToYMD_HM(it.applyDate)
            requireView().findViewById<TextView>(R.id.cc).text = DataUtils.getVs(it.cc)
            requireView().findViewById<TextView>(R.id.content).text = it.summary
            requireView().findViewById<CommonFileView>(R.id.common_fileView).setFiles(it.files)
            // Each map key is copied into the step field of its entity, so key "1" gives an entity
            // whose step is "1". The rows keep the map's iteration order.
            val stepsMap = it.steps
            val processSteps = ArrayList<ApplyProcessStepEntity>()
            stepsMap?.let {
                for ((k, v) in it) {
                    v.step = k
                    processSteps.add(v)
                }
            }
            // A null steps map produces an empty list, which clears any steps shown earlier.
            stepAdapter.setNewInstance(processSteps)
        }
    }

    private fun initStatusView(
        status: Int,
        steps: Map<String, ApplyProcessStepEntity>?
    ) {
        // A status with no entry in the map leaves the title text and colour unchanged. The
        // entry's bgcolor is used as the text colour.
        XConstant.APPROVAL_STATUS_TITLE_COLORS[status]?.let {
            val approvalStatus = requireView().findViewById<TextView>(R.id.approvalStatus)
            approvalStatus.text = it.text
            approvalStatus.setTextColor(ContextCompat.getColor(hostAct, it.bgcolor))
        }
        // If info is null, the id passed is 0. When neither condition holds, the whole action row
        // is hidden.
        if (UserUtils.getInstance().compareId(info?.applier ?: 0) ||
            (RoutineAppDetailsActivity.APPROVAL_NOTIFICATION == mCurrentType && ApplyHelper.isCurrentApprover(steps))
        ) {
            initMyApplyView(status, steps)
        } else {
            requireView().findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.GONE
        }
    }

    //初始化我的申请
    private fun initMyApplyView(
        status: Int,
        steps: Map<String, ApplyProcessStepEntity>?
    ) {
        //从待办进入且当前用户为审批人时显示驳回、同意按钮
        if (RoutineAppDetailsActivity.APPROVAL_NOTIFICATION == mCurrentType && ApplyHelper.isCurrentApprover(steps)) {
            requireView().findViewById<Button>(R.id.tv_reject).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.tv_agree).visibility = View.VISIBLE
        } else {
            // Status 3 shows the action row and the edit button. This branch runs only when the
            // user is not acting as the current approver from a notification.
            if (status == 3) {
                requireView().findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                requireView().findViewById<RoundTextView>(R.id.edit).visibility = View.VISIBLE
            }
            //状态为1且第一步状态为1时才能取消
            if (status == 1 &&
                ApplyHelper.getStepOneStatus(steps)
                == 1
            ) {
                // Status 1 and 3 cannot both hold, so at most one of edit and cancel is revealed
                // by this method.
                requireView().findViewById<LinearLayout>(R.id.dispatchOperation).visibility = View.VISIBLE
                val cancel = requireView().findViewById<RoundTextView>(R.id.cancel)
                cancel.visibility = View.VISIBLE
                cancel.setOnClickListener { cancelApply() }
            }
        }
    }

    private fun cancelApply() {
        // Only onConfirm is overridden, so dismissing the dialog does nothing else here.
        DialogUtils.getInstance()
            .showWarningDialog(
                hostAct, getString(R.string.point),
                "是否确认取消申请？",
                object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        // formType and formId must be set before this point, because they identify
                        // the form to cancel.
                        presenter.cancelApply(formType, formId)
                    }
                })
    }

    override fun onCancelApplySuccess() {
        hostAct.finish()
    }

    /**
     * Returns the layout resource that onViewCreated inflates into frg_content.
     */
    abstract fun initContentLayout(): Int

    /**
     * Holds the same common fields that setAppCommonInfo reads from CommonApplyEntity. approval,
     * applier, cc, files and stepsMap have no defaults and must be given.
     */
    data class ApplyCommonInfo(
        var approval: Int,
        var applier: Int,
        var applierName: String = "",
        var applyDate: Long = 0,
        var summary: String = "",
        var cc: Map<Int, String>?,
        var files: List<FileEntity>?,
        var stepsMap: Map<String, ApplyProcessStepEntity>?,
    )
}

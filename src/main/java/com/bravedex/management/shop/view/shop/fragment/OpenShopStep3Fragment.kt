/*
 * Runs the third step of an open-shop application. onCreate takes the form map from the arguments,
 * and initView then reads formType from it and gives that value and three views to StepListHelper,
 * which gathers a workflow from those views and from activity results. On submit, the chosen
 * workflow id is put into the map and passed to the presenter. applySuccess posts a refresh event
 * and closes the host activity.
 */
package com.bravedex.management.shop.view.shop.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.SerializableMap
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.OpenShopStep3Contract
import com.bravedex.management.shop.mvp.presenter.OpenShopStep3Presenter
import com.bravedex.management.shop.view.shop.apply.OpenShopApplyActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlin.jvm.JvmStatic

/**
 * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
 */
private const val ARG_PARAM1 = "param1"

class OpenShopStep3Fragment : BaseFragment<OpenShopStep3Contract.View, OpenShopStep3Presenter>(),
    OpenShopStep3Contract.View {

    /**
     * Stays null if the arguments hold no SerializableMap, and then submit sends nothing.
     */
    private var params: MutableMap<String, Any>? = null
    private var mStepListHelper = StepListHelper()
    /**
     * Keeps 24 unless the map has a "formType" entry; an entry that is not an Int becomes 0.
     */
    private var formType: Int = 24


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A safe cast, so a value of another type leaves params null and does not throw.
            val param1 = it.getSerializable(ARG_PARAM1) as? SerializableMap
            if (param1 != null) {
                params = param1.map
            }
        }
    }

    override fun initPresenter(): OpenShopStep3Presenter {
        return OpenShopStep3Presenter()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (hostAct is OpenShopApplyActivity) {
            (hostAct as OpenShopApplyActivity).setStep(2)
        }

        initView()
    }

    private fun initView() {
        params?.get("formType")
            ?.let { formType = if (it is Int) it else 0 }

        // Runs after formType is resolved, so the helper gets the value from the map.
        mStepListHelper.onAttach(
            hostAct, formType,
            requireView().findViewById(R.id.item_catalog),
            requireView().findViewById(R.id.item_approval_process),
            requireView().findViewById(R.id.rv_approval_process)
        )
        requireView().findViewById<Button>(R.id.btn_submit)
            .setOnClickListener {
                val mFlowChartID = mStepListHelper.workflow
                // A workflow of 0 means none has been chosen, so submission stops here with a
                // toast.
                if (mFlowChartID == 0) {
                    showToast("请添加审批流程")
                    return@setOnClickListener
                }
                params?.let {
                    // Writes into the same map that came from the arguments.
                    it["workflow"] = mFlowChartID
                    presenter.applyOpenShop(it)
                }
            }
    }

    override fun applySuccess() {
        showToast("新建成功")
        // 发送通知
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        // Closes the whole host activity, which ends the multi-step flow.
        hostAct.finish()
    }

    override fun setLayID(): Int = R.layout.fragment_open_shop_step3

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are dropped; the helper gets only resultCode and data, never
        // requestCode.
        if (data != null) {
            mStepListHelper.registerActivityResult(resultCode, data)
        }
    }

    /**
     * Sets the step again so the host's indicator is right after the user comes back from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (hostAct is OpenShopApplyActivity)
            (hostAct as OpenShopApplyActivity).setStep(2)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param params Parameter 1.
         * @return A new instance of fragment OpenShopStep3Fragment.
         */
        @JvmStatic
        fun newInstance(params: SerializableMap) =
            OpenShopStep3Fragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, params)
                }
            }
    }
}

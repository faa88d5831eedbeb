/*
 * A dialog loads one service catalog entry by id through RepairModel and shows its brand,
 * specification, model, summary and files. The id comes from the "id" argument that newInstance
 * writes. onViewCreated starts the request and makes a tap on the bg_view area close the dialog.
 * Only onSucceed is overridden in the listener, so the labels are filled only when a result is
 * delivered there.
 */
package com.bravedex.management.shop.view.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ServiceCatlogEntity
import com.bravedex.management.shop.mvp.model.RepairModel
import com.bravedex.management.shop.widget.CommonFileView

class DialogMaintenanceSubcategory : CommonDialog() {
    /**
     * This is 0 when no "id" argument is given, and it is passed to getServiceCatalog as it is.
     */
    private var param_id: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param_id = it.getInt("id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_maintenance_subcategory, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getServiceCatalog()
        requireView().findViewById<LinearLayout>(R.id.bg_view).setOnClickListener {
            dismiss()
        }
    }



    private fun getServiceCatalog() {
        // A new RepairModel is made for each request, and the result comes back only through the
        // listener.
        RepairModel().getServiceCatalog(param_id, object : OnHttpEntityListener<ServiceCatlogEntity>() {
            @SuppressLint("SetTextI18n")
            override fun onSucceed(tag: Any?, result: ServiceCatlogEntity) {
                // A response that arrives after the view is gone is ignored, because requireView
                // would throw.
                if (this@DialogMaintenanceSubcategory.view == null) return
                updateView(result)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(bean: ServiceCatlogEntity) {
        requireView().findViewById<TextView>(R.id.tv_brand).text = "品牌：${bean.type}"
        requireView().findViewById<TextView>(R.id.tv_norm).text = "规格：${bean.size}"
        requireView().findViewById<TextView>(R.id.tv_model).text = "型号：${bean.model}"
        requireView().findViewById<TextView>(R.id.tv_summary).text = "备注：${bean.summary}"
        requireView().findViewById<CommonFileView>(R.id.common_fileView).setFiles(bean.files)
    }

    companion object {
        /**
         * The "id" key written here is the one onCreate reads.
         */
        fun newInstance(id: Int) = DialogMaintenanceSubcategory().apply {
            arguments = Bundle().apply {
                putInt("id", id)
            }
        }
    }
}

/*
 * A dialog shows a warehouse's region, address, name and contact. It lets the user pick a contact
 * from the warehouse's department and returns the warehouse to the host activity's caller. The
 * warehouse comes from the "bean" argument that newInstance writes and onCreate reads.
 * onViewCreated fills the fields and then wires the buttons. onActivityResult copies the first
 * chosen user's id, name and mobile into the same warehouse object and refreshes the view, so a
 * confirm afterwards sends the new contact.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WarehouseEntity
import com.bravedex.management.shop.entity.other.CommonExpressAddress

class DialogLogisticsWarehouseDetails : CommonDialog() {
    /**
     * This is null when the argument is missing or is not a WarehouseEntity. Then confirm only
     * closes the dialog, and the picker is given department 0.
     */
    private var warehouseEntity: WarehouseEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dialog_logistics_warehouse_details, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView()
        initOnClick()
    }


    private fun initOnClick() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener {
            //提交
            val bean = warehouseEntity ?: return@setOnClickListener dismiss()
            // A manager of 0 counts as no contact chosen; picking a user sets it to that user's
            // id.
            if (bean.manager == 0) {
                ToastUtils.showShort("请选择联系人")
                return@setOnClickListener
            }
            // Here the dialog is dismissed before the result is set. If no host activity is found
            // afterwards, no result is set and nothing is finished.
            dismiss()
            val activity = activity ?: return@setOnClickListener
            val intent = Intent()
            intent.putExtra("ExpressAddress", CommonExpressAddress(bean))
            activity.setResult(IntentConstant.CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE, intent)
            activity.finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.li_contactor).setOnClickListener {
            //选择联系人
            activity ?: return@setOnClickListener
            // Passes the warehouse id as the department, or 0 when there is no warehouse. Request
            // code is BASE_CODE.
            ARouter.getInstance().build("/App/SelectDepartmentUsers")
                .withInt("department",warehouseEntity?.id ?: 0)
                .navigation(activity, IntentConstant.BASE_CODE)

        }
    }



    private fun updateView() {
        val entity = warehouseEntity ?: return
        requireView().findViewById<TextView>(R.id.tv_region).text =
            entity.provinceName + entity.cityName + entity.districtName
        requireView().findViewById<TextView>(R.id.tv_address).text = entity.address
        requireView().findViewById<TextView>(R.id.tv_name).text = entity.name
        // A contactor "Li" with telephone "123" shows as "Li/123".
        requireView().findViewById<TextView>(R.id.tv_contactor).text = entity.contactor + "/" + entity.telephone
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            warehouseEntity = it.getSerializable("bean") as? WarehouseEntity
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        // Only result code CHECK_DEPARTMENT_USERS_RESULT_CODE is handled, and the request code is
        // not checked.
        if (resultCode == IntentConstant.CHECK_DEPARTMENT_USERS_RESULT_CODE) {
            // The list's elements are cast to UserEntity only when read, and only the first
            // element is used.
            val beanS = data.getSerializableExtra("contacts") as? MutableList<*>
            beanS?.let {
                if (it.isNotEmpty()){
                    warehouseEntity?.manager = (it[0] as UserEntity).id
                    warehouseEntity?.contactor = (it[0] as UserEntity).name
                    warehouseEntity?.telephone = (it[0] as UserEntity).mobile
                    // The view is checked because updateView calls requireView, which throws once
                    // the view is gone.
                    if (view != null) updateView()
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(entity: WarehouseEntity) = DialogLogisticsWarehouseDetails().apply {
            arguments = Bundle().apply {
                putSerializable("bean", entity)
            }
        }
    }
}

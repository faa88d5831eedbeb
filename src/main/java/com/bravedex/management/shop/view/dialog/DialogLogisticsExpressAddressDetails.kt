/*
 * Shows the details of an express address passed through the arguments and lets the user confirm
 * it as the hosting activity's choice. onCreate restores the entity and a page type. updateView
 * then fills the region, address, name and contact fields and wires both buttons. Cancel only
 * dismisses, while confirm returns the address to the activity as a result and finishes it.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bravedex.management.common.constant.IntentConstant

import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpressAddressEntity
import com.bravedex.management.shop.entity.other.CommonExpressAddress

class DialogLogisticsExpressAddressDetails : CommonDialog() {

    private var expressAddressEntity : ExpressAddressEntity? = null
    private var pageType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null){
            // Either argument may be missing: a null entity leaves the text views as laid out, and
            // confirm then only closes the dialog.
            expressAddressEntity = requireArguments().getSerializable("Entity") as? ExpressAddressEntity
            pageType = requireArguments().getInt("PageType",0)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.fragment_dialog_logistics_express_address_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateView()
    }

    private fun updateView() {
        expressAddressEntity?.let {
            // Region joins province, city and district with no separator, so "A", "B" and "C" give
            // "ABC"; the contact line below reads "contactor/mobile".
            requireView().findViewById<TextView>(R.id.tv_region).text = it.provinceName+it.cityName+it.districtName
            requireView().findViewById<TextView>(R.id.tv_address).text = it.address
            requireView().findViewById<TextView>(R.id.tv_name).text = it.name
            requireView().findViewById<TextView>(R.id.tv_contactor).text = it.contactor+"/"+it.mobile
        }

        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog is dismissed first, then the host activity is given
                // CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE with the address wrapped in
                // CommonExpressAddress under "ExpressAddress" and is finished, so it closes along
                // with the dialog.
                dismiss()
                // The activity is read once into a local so the null check and the later calls use
                // the same reference.
                val activity = activity
                if(activity != null){
                    expressAddressEntity?.let {
                        val intent = Intent()
                        val commonExpressAddress = CommonExpressAddress(it)
                        intent.putExtra("ExpressAddress",commonExpressAddress)
                        activity.setResult(IntentConstant.CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE,intent)
                        activity.finish()
                    }
                }
            }
        })
    }

    private fun initView() {
    }


    companion object{
        fun newInstance(pageType:Int,entity: ExpressAddressEntity):DialogLogisticsExpressAddressDetails{
            val dialog = DialogLogisticsExpressAddressDetails()
            val bundle = Bundle()
            bundle.putSerializable("Entity",entity)
            bundle.putInt("PageType",pageType)
            dialog.arguments = bundle
            return dialog
        }
    }

}

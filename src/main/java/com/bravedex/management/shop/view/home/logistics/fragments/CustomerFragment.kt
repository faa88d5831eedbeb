/*
 * Collects a recipient's name, mobile number, region and street detail and returns them to the
 * host activity as a CommonExpressAddress. Tapping the address row opens a region picker dialog,
 * and the chosen text lands in tv_address. On submit, checking first copies all four inputs into
 * the fields and then requires each one to be non-empty. Only after that does the fragment build
 * the result from those fields, with region and street concatenated.
 */
package com.bravedex.management.shop.view.home.logistics.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.other.CommonExpressAddress
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import kotlinx.android.synthetic.main.fragment_customer.view.*

class CustomerFragment : BaseFragment<Any, BasePresenter<Any>>() {

    // Snapshot of the inputs, written only by checking. The submit handler reads them after
    // checking returns true, so they hold current values only right after a check.
    private var name = ""
    private var mobile  = ""
    private var address = ""
    private var street  = ""

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_customer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        requireView().apply {
            item_address.setOnClickListener {
                // A new picker is created on every tap. Its result only updates the label, and the
                // address is read back from the label later in checking.
                val dialog = DialogAddressSelect2.newInstance(0)
                dialog.show(childFragmentManager, "")
                dialog.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        requireView().tv_address.text = address
                    }
                })
            }
            btn_submit.setOnClickListener {
                if (checking()){
                    activity?.run {
                        val intent = Intent().apply {
                            // Region and street are joined without a separator to form the single
                            // address string.
                            putExtra("ExpressAddress", CommonExpressAddress(name, mobile, address + street))
                        }
                        // The host activity returns result code
                        // CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE with the address under
                        // "ExpressAddress" and closes itself.
                        setResult(IntentConstant.CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE, intent)
                        finish()
                    }
                }
            }
        }
    }


    /** 检查输入是否完整 */
    private fun checking(): Boolean {
        requireView().apply {
            name = tv_name.text.toString()
            mobile = et_mobile.text.toString()
            address = this.tv_address.text.toString()
            street = this.tv_street.text.toString()
        }
        when {
            isEmpty(name) -> showToast("请输入名称")
            isEmpty(mobile) -> showToast("请输入手机号")
            isEmpty(address) -> showToast(getString(R.string.please_select_province))
            isEmpty(street) -> showToast("请输入详情地址")
            else -> return true
        }
        return false
    }
}

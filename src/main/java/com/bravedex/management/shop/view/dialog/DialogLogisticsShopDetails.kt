/*
 * A dialog shows a shop's region, address, name and contact as a logistics address, using the shop
 * and a page type that newInstance puts in its arguments. onCreate reads those arguments first.
 * onViewCreated then runs initView, updateView and initOnClick in that order, so the title and
 * sender lock are set before the fields are filled and the buttons are wired. The contact row
 * opens a salesman picker, and onActivityResult writes the chosen contact into the same shop
 * object in place. Confirming wraps that shop in a CommonExpressAddress, sets it as the host
 * activity's result and finishes the host.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.isEmpty
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.other.CommonExpressAddress
import com.bravedex.management.shop.view.select.SelectUsersActivity

class DialogLogisticsShopDetails : CommonDialog() {
    /**
     * This is the shop that confirm sends, and onActivityResult edits its contact fields in place,
     * so a picked contact reaches the result. It is null when the "Shop" argument is missing or is
     * not a ShopEntity. Then the fields keep their layout text and both click handlers do nothing.
     */
    private var shopEntity: ShopEntity? = null
    /**
     * This value is compared with PageConstant.SENDER and RECIPIENT. It is 0 when the argument is
     * missing, and then initView changes neither the title nor the contact row.
     */
    private var pageType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopEntity = it.getSerializable("Shop") as? ShopEntity
            pageType = it.getInt("PageType", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_logistics_shop_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateView()
        initOnClick()
    }

    private fun initView() {
        //寄件人
        if (pageType == PageConstant.SENDER) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "寄件人信息"
            requireView().findViewById<ImageView>(R.id.iv_go).visibility = View.GONE
            // A disabled row does not fire its click listener, so a sender's contact cannot be
            // swapped through the picker. A recipient's row stays active.
            requireView().findViewById<RelativeLayout>(R.id.li_contactor).isEnabled = false
        }
        //收件人
        if (pageType == PageConstant.RECIPIENT) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "收件人信息"
        }
    }

    private fun initOnClick() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener {
            // A tap needs both a host activity and a shop; without either it does nothing.
            val activity = activity ?: return@setOnClickListener
            val entity = shopEntity ?: return@setOnClickListener
            // The name is checked before the phone, so when both are empty only the name toast
            // shows.
            if (isEmpty(entity.contactor)) {
                ToastUtils.showShort("没有联系人名称,请选择")
                return@setOnClickListener
            }
            if (isEmpty(entity.telephone)) {
                ToastUtils.showShort("没有联系人电话,请选择")
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra("ExpressAddress", CommonExpressAddress(entity))
            // The caller of the host activity receives result code
            // CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE with the "ExpressAddress" extra. The host
            // is finished before the dialog is dismissed.
            activity.setResult(IntentConstant.CHECK_LOGISTICS_EXPRESS_ADDRESS_RESULT_CODE, intent)
            activity.finish()
            dismiss()
        }
        requireView().findViewById<RelativeLayout>(R.id.li_contactor).setOnClickListener {
            val entity = shopEntity ?: return@setOnClickListener
            // Opens a single-choice picker of this shop's salesmen with request code BASE_CODE.
            ARouter.getInstance().build("/App/selectUsers")
                .withBoolean("single", true)
                .withInt("target", SelectUsersActivity.TARGET_SHOP_SALESMEN)
                .withInt("Shop", entity.id)
                .navigation(activity, IntentConstant.BASE_CODE)
        }
    }

    private fun updateView() {
        // Without a shop, the layout's own text stays.
        val entity = shopEntity ?: return
        // The region is the province, city and district joined with no separator, so "A", "B" and
        // "C" show as "ABC".
        requireView().findViewById<TextView>(R.id.tv_region).text =
            entity.provinceName + entity.cityName + entity.districtName
        requireView().findViewById<TextView>(R.id.tv_address).text = entity.address
        requireView().findViewById<TextView>(R.id.tv_name).text = entity.name
        // The contact line is shown as name/phone.
        requireView().findViewById<TextView>(R.id.tv_contactor).text = "${entity.contactor}/${entity.telephone}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        // Only result code ADD_CONTACTS_RESULT_CODE with a non-empty "contacts" list is used, and
        // only its first entry. The request code is not checked.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            // A missing extra, or one that is not a list, ends here.
            val contacts = data.getSerializableExtra("contacts") as? MutableList<SimpleEntity>
                ?: return
            if (contacts.isEmpty()) {
                return
            }
            val contact = contacts[0]
            // The contact line is set directly here instead of calling updateView, so the other
            // fields are left as they are.
            requireView().findViewById<TextView>(R.id.tv_contactor).text = "${contact.name}/${contact.mobile}"
            // The shop's manager becomes the contact's id, and its name and phone are replaced, so
            // a later confirm sends the picked contact.
            shopEntity?.let {
                it.manager = contact.id
                it.contactor = contact.name
                it.telephone = contact.mobile
            }

        }
    }


    companion object {
        @JvmStatic
        fun newInstance(pageType: Int, shopEntity: ShopEntity) = DialogLogisticsShopDetails().apply {
            arguments = Bundle().apply {
                putSerializable("Shop", shopEntity)
                putInt("PageType", pageType)
            }
        }
    }
}

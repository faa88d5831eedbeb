/*
 * Shows a menu of actions for one shop, passed in as a ShopEntity under "bean", and sends each
 * tapped action to another screen or to a server check. onCreate reads the shop. onViewCreated
 * hides the optional rows and then reveals rows by proxy status and shop status. onClick
 * dispatches the action and then dismisses the menu. Opening and closing first ask ShopModel
 * whether the change is allowed, and the returned code decides whether a toast, a warning dialog
 * or DialogOpenShop appears on the hosting activity.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpResponseListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.AgencyHelper
import com.bravedex.management.shop.utils.UiUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.solsaza.baselib.network.CommonResponse

class DialogShopEditMenu : CommonDialog(), View.OnClickListener {

    /**
     * Shop the menu acts on; when it is null, every row reset to GONE stays hidden, and the
     * withdrawal, apply and folder actions return without navigating.
     */
    private var shopBean: ShopEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null){
            // The as? cast yields null instead of throwing when the stored value is not a
            // ShopEntity.
            shopBean = arguments?.getSerializable("bean") as? ShopEntity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return UiUtils.inflate(R.layout.dialog_shop_edit_menu_layout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClick(view)
    }

    /**
     * Six rows are reset to GONE first so the branches below only have to turn rows on, and
     * visibility alone then decides which actions can be tapped.
     */
    private fun initOnClick(view: View) {
        UiUtils.findView<View>(view, 2131296415)
                .setOnClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.tv_reload_apply).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_shift_apply).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_withdrawal_apply).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_open_shop).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_close_shop).visibility = View.GONE

        shopBean?.let { shopBean ->
            if(AgencyHelper.isProxyShop(shopBean)){
                // tv_folder is not in the reset above, so it is hidden only here, for a proxy shop
                // lacking AgencyHelper.contain(shop, 2); otherwise it keeps the layout's
                // visibility.
                if(!AgencyHelper.contain(shopBean, 2)){
                    requireView().findViewById<TextView>(R.id.tv_folder).visibility = View.GONE
                }
            }else{
                // Worked case: a non-proxy shop with status 3 ends with close, shift, reload,
                // withdrawal and edit visible; status 1 or 2 shows open shop and edit; any other
                // status shows only edit.
                if(this.shopBean?.status == 1){
                    requireView().findViewById<TextView>(R.id.tv_open_shop).visibility = View.VISIBLE
                }else if(this.shopBean?.status == 2){
                    requireView().findViewById<TextView>(R.id.tv_open_shop).visibility = View.VISIBLE
                }else if(this.shopBean?.status == 3){
                    requireView().findViewById<TextView>(R.id.tv_close_shop).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_shift_apply).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_reload_apply).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_withdrawal_apply).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
            }
        }

        // Every row gets the same listener, hidden or not; a GONE row cannot be tapped, so only
        // the rows revealed above can trigger onClick.
        requireView().findViewById<TextView>(R.id.tv_edit).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_reload_apply).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_shift_apply).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_withdrawal_apply).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_folder).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_open_shop).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_close_shop).setOnClickListener(this)
    }

    /**
     * A null view returns before dismissing; any other click, including an id with no branch, runs
     * its action and then closes the menu.
     */
    override fun onClick(v: View?) {
        when(v?.id ?: return){
            R.id.tv_cancel -> dismiss()
            R.id.tv_edit -> {
                navNewShop(3)
            }
            // Reload and shift both open the apply screen and differ only in the type code, 3 or
            // 4, given to OpenShopApplyEntity.transform.
            R.id.tv_reload_apply -> navOpenShopApply(3)
            R.id.tv_shift_apply -> {
                navOpenShopApply(4)
            }
            R.id.tv_withdrawal_apply -> {
                shopBean?.let {
                    // Routes with the shop id as the Int extra "Shop"; nothing happens when no
                    // shop was passed.
                    ARouter.getInstance().build("/App/ApplyCloseShop").withInt("Shop", it.id).navigation()
                }
            }
            R.id.tv_folder -> {
                navDoc()
            }
            R.id.tv_open_shop -> {
                openShop()
            }
            R.id.tv_close_shop -> {
               closeShop()
            }
        }
        dismiss()
    }

    /**
     * Asks the server whether the shop may close, using id 0 when no shop is set. Code -94 shows a
     * warning whose confirm opens DialogOpenShop with false, 0 opens it directly, -84, -83 and -1
     * show toasts, and any other code or a null response does nothing.
     */
    private fun closeShop(){
        // The menu is dismissed before the answer comes, so the screen is kept for the dialogs that follow.
        val activity = this.activity
        val canCloseShopModel = ShopModel()
        canCloseShopModel.canCloseShop(shopBean?.id ?: 0, object : OnHttpResponseListener(){

            override fun onResponse(tag: Any?, response: CommonResponse?) {
                when(response?.code){
                    -94 -> DialogUtils.getInstance().showWarningDialog(activity, "提示", "该门店尚未建撤柜订单。结束营业之后，将无法再派发订单给供应商。您确认要结束营业吗？", object: MyDialogOnClickListener(){
                        override fun onConfirm() {
                            super.onConfirm()
                            // activity is null when the menu was detached at call time, and the
                            // follow-up dialog is then skipped.
                            activity?.supportFragmentManager?.let {
                                DialogOpenShop.newInstance(shopBean?.id ?: 0, false).show(it, "")
                            }
                        }
                    })

                    -84 -> ToastUtils.showShort("撤柜申请还未批准")

                    -83 -> ToastUtils.showShort("没有申请撤柜")
                    0 -> {
                        activity?.supportFragmentManager?.let {
                            DialogOpenShop.newInstance(shopBean?.id ?: 0, false).show(it, "")
                        }
                    }
                    -1 -> ToastUtils.showShort("门店id不正确")
                }
            }
        })
    }

    /**
     * Works like closeShop but for opening: -72 asks for confirmation before DialogOpenShop with
     * true, 0 opens it directly, -1 shows a toast, and other codes are ignored.
     */
    private fun openShop(){
        // The menu is dismissed before the answer comes, so the screen is kept for the dialogs that follow.
        val activity = this.activity
        val canOpenShopModel = ShopModel()
        canOpenShopModel.canOpenShop(shopBean?.id ?: 0, object : OnHttpResponseListener(){

            override fun onResponse(tag: Any?, response: CommonResponse?) {
                when(response?.code){
                    -72 -> {
                        DialogUtils.getInstance().showWarningDialog(activity, "提示", "该门店还有订单尚未竣工，您确认要开业吗？", object: MyDialogOnClickListener(){
                            override fun onConfirm() {
                                super.onConfirm()
                                activity?.supportFragmentManager?.let {
                                    DialogOpenShop.newInstance(shopBean?.id ?: 0, true).show(it, "")
                                }
                            }
                        })
                    }

                    0 -> {
                        activity?.supportFragmentManager?.let {
                            DialogOpenShop.newInstance(shopBean?.id ?: 0, true).show(it, "")
                        }
                    }
                    -1 -> ToastUtils.showShort("门店id不正确")
                }
            }
        })
    }

    private fun navDoc(){
        shopBean?.let { shopBean ->
            if(shopBean.folder == 0){
                ToastUtils.showShort("该门店无文档")
            }else {
                ARouter.getInstance().build("/App/DocumentationRoot").withSerializable("Shop", shopBean).withInt("owner", shopBean.owner).navigation()
            }
        }
    }

    private fun navNewShop(type: Int){
        // Passes shopBean even when it is null; the edit row calls this with type 3.
        ARouter.getInstance().build("/App/newShop").withInt("type", type)
                .withSerializable("bean", shopBean).navigation()
    }

    private fun navOpenShopApply(type: Int){
        shopBean?.let {
            val bean = OpenShopApplyEntity()
            // transform fills the new entity from the shop, and the entity is then routed under
            // "Entity".
            bean.transform(it, type)
            ARouter.getInstance().build("/App/openShopApply").withSerializable("Entity", bean).navigation()
        }
    }

    /**
     * Sets the shop's status to 4 through setShop; on success it posts REFRESH_SHOP on the event
     * bus and closes the menu, while a failure leaves the menu open.
     */
    fun withdrawalShop(shopId: Int) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["id"] = shopId
        params["status"] = 4
        ShopModel().setShop(params as Map<String, Any>, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String?) {
                EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOP))
                dismiss()
            }
        })
    }

    companion object {
        const val SHOP_STATUS_OTHER = 1
        const val SHOP_STATUS_OPEN = 2
        /**
         * Stores the shop under "bean", the key onCreate reads back.
         */
        fun newInstance(shopBean: ShopEntity): DialogShopEditMenu{
            val dialog = DialogShopEditMenu()
            val bundle = Bundle()
            bundle.putSerializable("bean", shopBean)
            dialog.arguments = bundle
            return dialog
        }
    }

}

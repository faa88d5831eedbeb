/*
 * Records the date a shop opens or closes for business. isOpen selects the title texts, the
 * argument order for the date picker, and whether ShopModel.openShop or closeShop is called. The
 * date field starts at today's date and can be changed through TimeSelectUtils. Confirming checks
 * the shop id and the date, sends the request, and on success posts refresh events and closes the
 * dialog. Cancel closes the dialog without sending anything.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.utils.isEmpty
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

class DialogOpenShop : CommonDialog() {

    /**
     * 0 means no shop was given, and both requests then return early without any message. Without
     * arguments, shopId stays 0 and isOpen stays false, which is closing mode.
     */
    private var shopId = 0
    private var isOpen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            shopId = requireArguments().getInt("Shop")
            isOpen = requireArguments().getBoolean("isOpen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (isOpen){
            requireView().findViewById<TextView>(R.id.tv_title).text = "门店开业"
            requireView().findViewById<ItemViewGroup>(R.id.item_date).title = "开业时间"
        }else{
            requireView().findViewById<TextView>(R.id.tv_title).text = "结束营业"
            requireView().findViewById<ItemViewGroup>(R.id.item_date).title = "结业时间"
        }
        // Filled with today's date, so confirming without picking a date submits today.
        requireView().findViewById<ItemViewGroup>(R.id.item_date)
            .rightText = DateUtil.getYMD()

        ///时间选择
        requireView().findViewById<ItemViewGroup>(R.id.item_date)
            .setOnClickListener {
                activity?.apply {
                    if (isOpen){
                        // The host activity must be an AppCompatActivity or this cast throws. The
                        // two time arguments swap order between modes: opening passes 0 and then
                        // the current time, closing passes the current time and then 0.
                        TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, dialog?.window
                            ,requireView().findViewById(R.id.item_date), 0,
                            System.currentTimeMillis(),null)
                    }else{
                        TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, dialog?.window
                            ,requireView().findViewById(R.id.item_date),  System.currentTimeMillis(), 0,null)
                    }

                }
            }


        requireView().findViewById<TextView>(R.id.define).setOnClickListener {
            if (isOpen){
                openShop()
            }else{
                closeShop()
            }

        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun openShop(){

        // Returns without any feedback, so the dialog stays open.
        if (shopId == 0) return
        val time = requireView().findViewById<ItemViewGroup>(R.id.item_date)
            .text
        // An empty date shows a toast and sends no request.
        if (isEmpty(time)){
            ToastUtils.showShort("请选择开业时间")
            return
        }
        // A new ShopModel is made for each call. Only onSuccess dismisses the dialog, so it stays
        // open when the request does not succeed.
        ShopModel().openShop(shopId,time, object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                // notify other screens that the shop state changed
                EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOP))
                EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOPS))
                dismiss()
            }

        })

    }

    private fun closeShop(){

        // Same guard and date check as openShop, with the closing-time message in the toast.
        if (shopId == 0) return
        val time = requireView().findViewById<ItemViewGroup>(R.id.item_date)
            .text
        if (isEmpty(time)){
            ToastUtils.showShort("请选择结束营业时间")
            return
        }
        ShopModel().closeShop(shopId,time, object : OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                // notify other screens that the shop state changed
                EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOP))
                EventBusUtils.post(EventMessage(EventCode.REFRESH_SHOPS))
                // Only closing posts this third event, after the two refresh events shared with
                // opening.
                EventBusUtils.post(EventMessage(EventCode.CLOSE_SHOP_SUCCEEDED))
                dismiss()
            }

        })

    }

    companion object {
        fun newInstance(shopId: Int, isOpen: Boolean): DialogOpenShop {
            return DialogOpenShop().apply {
                // The keys "Shop" and "isOpen" must match the ones read in onCreate, or the dialog
                // falls back to shop 0 in closing mode.
                arguments = Bundle().apply {
                    putInt("Shop", shopId)
                    putBoolean("isOpen",isOpen)
                }
            }
        }
    }
}

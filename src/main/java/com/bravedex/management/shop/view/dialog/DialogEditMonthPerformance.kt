/*
 * Shows a dialog where the user types a target amount for a month or a year and passes the parsed
 * value to a registered listener. newInstance stores the type and an upper limit in the arguments,
 * and onCreate reads them back before any view exists. onViewCreated then sets the title by type
 * and wires the confirm and cancel buttons. Confirm checks the amount, applies the limit to
 * monthly targets only, and closes the dialog once the value is handed over.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.utils.StringConvert

/**
 * 编辑月度、年度目标
 * */
class DialogEditMonthPerformance : CommonDialog() {
    /**
     * Held only in memory and set through setOnTextChangeListener; when it is null, a confirmed
     * amount is dropped while the dialog still closes.
     */
    private var listener: OnTextChangeListener? = null
    /**
     * Defaults to 0, which matches neither MONTH nor YEAR, so the title keeps the layout's text
     * and no cap is applied.
     */
    var type:Int = 0
    var maxAmount:Double = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_month_performance_layout, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initOnClick()
    }

    private fun initView() {
        if(type == MONTH){
            requireView().findViewById<TextView>(R.id.tv_title).text = "编辑月目标"
        }
        if(type == YEAR){
            requireView().findViewById<TextView>(R.id.tv_title).text = "编辑年目标"
        }
    }

    private fun initOnClick(){
        requireView().findViewById<TextView>(R.id.define).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val itemViewGroup = requireView().findViewById<ItemViewGroup>(R.id.item_amount)
                val text = itemViewGroup.text.toString()
                // Only text accepted by StringConvert.isDouble goes on; any other input leaves the
                // dialog open as it was.
                if(StringConvert.isDouble(text)){
                    if(type == MONTH){
                        // The cap applies to monthly targets only: with maxAmount 5000, entering
                        // 6000 as MONTH shows a toast and keeps the dialog open, while the same
                        // value as YEAR is passed on.
                        if(text.toDouble() > maxAmount){
                            ToastUtils.showShort("不可超出${maxAmount}元")
                            return
                        }
                    }
                    listener?.onAmount(text.toDouble())
                    dismiss()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null){
            // These keys must match the ones written in newInstance, or the defaults 0 and 0.0 are
            // used.
            type = requireArguments().getInt("type",0)
            maxAmount = requireArguments().getDouble("Amount",0.0)
        }
    }

    interface OnTextChangeListener{
        fun onAmount(amount: Double)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener){
        this.listener = listener
    }

    companion object{

        const val MONTH = 1
        const val YEAR = 2

        fun newInstance(type:Int,maxAmount: Double):DialogEditMonthPerformance{
            val dialogEditMonthPerformance = DialogEditMonthPerformance()
            val bundle = Bundle()
            bundle.putInt("type",type)
            bundle.putDouble("Amount",maxAmount)
            dialogEditMonthPerformance.arguments = bundle
            return dialogEditMonthPerformance
        }
    }
}

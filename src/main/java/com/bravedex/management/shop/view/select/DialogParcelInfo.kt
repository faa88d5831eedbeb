/*
 * Collects parcel details in a dialog and hands them to a listener on confirm. Weight and volume
 * are counters that start at 1 and cannot drop below it. The catalog follows the checked radio
 * button, and the packaging buttons append their label to the free-text summary. On confirm,
 * checking rejects an empty catalog; otherwise the listener, if one was set through
 * setOnEditFinishListener, gets volume, weight, catalog and summary, and the dialog closes.
 */
package com.bravedex.management.shop.view.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.utils.isEmpty
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.dialog.CommonDialog
import com.norbemex.baselibrary.listener.SimplifyTextWatcher

import kotlinx.android.synthetic.main.dialog_parcel_info.*

class DialogParcelInfo : CommonDialog(), View.OnClickListener {

    private var listener: OnEditFinishListener? = null

    // Weight in kilograms, and volume below in cubic metres, as updateView labels them.
    private var weight = 1

    // Starts with a preset label, so confirming without touching the catalog group still passes
    // checking.
    private var catalog = "衣物"

    private var volume = 1



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_parcel_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after initView so the labels show the starting 1kg and 1m³ before any tap.
        updateView()
    }

    private fun initView() {
        tv_add_weight.setOnClickListener {
            weight++
            updateView()
        }
        tv_reduce_weight.setOnClickListener {
            // At 1 the value stays 1 and only a toast appears; at 3 a tap gives 2.
            if (weight > 1) {
                weight--
                updateView()
            } else {
                ToastUtils.showShort("最低1kg")
            }
        }
        tv_add_volume.setOnClickListener {
            volume++
            updateView()
        }
        tv_reduce_volume.setOnClickListener {
            if (volume > 1) {
                volume--
                updateView()
            } else {
                ToastUtils.showShort("最低1m³")
            }
        }
        rb_waterproof_bag.setOnClickListener(this)
        rb_with_file_seal.setOnClickListener(this)
        rb_with_carton.setOnClickListener(this)
        rb_please_contact_us.setOnClickListener(this)
        btn_define.setOnClickListener(this)
        rg_catalog.setOnCheckedChangeListener { _, i ->
            catalog = when (i) {
                R.id.rb_clothing -> {
                    rb_clothing.text.toString()
                }
                R.id.rb_digital_product -> {
                    rb_digital_product.text.toString()
                }
                R.id.rb_other -> {
                    rb_other.text.toString()
                }
                R.id.rb_file -> {
                    rb_file.text.toString()//文件类型
                }
                else -> ""
            }
        }
        et_summary.addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                // Only shows the count against 100; nothing in this listener limits the length.
                tv_word_count.text = "${s.length}/100"
            }
        })
    }

    fun updateView() {
        tv_volume.text = "${volume}m³"
        tv_weight.text = "${weight}kg"
    }

    fun setOnEditFinishListener(listener: OnEditFinishListener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_waterproof_bag,
            R.id.rb_with_file_seal,
            R.id.rb_with_carton,
            R.id.rb_please_contact_us -> {
                // Each tap appends again with no separator, so tapping the same button twice
                // repeats its text.
                et_summary.append((v as RadioButton).text)
            }
            R.id.btn_define -> {
                if (checking()) {
                    // With no listener set, the values are dropped but the dialog still closes.
                    listener?.onEditCall(
                        volume,
                        weight,
                        catalog,
                        et_summary.text.toString()
                    )
                    dismiss()
                }
            }
        }
    }

    private fun checking(): Boolean {
        if (isEmpty(catalog)) {
            ToastUtils.showShort("请选择物品类型")
            return false
        }
        return true
    }

    interface OnEditFinishListener {
        fun onEditCall(volume: Int, weight: Int, catalog: String, summary: String)
    }


}

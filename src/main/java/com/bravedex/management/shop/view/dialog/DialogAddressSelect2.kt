package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AddressEntity
import com.bravedex.management.shop.mvp.model.AddressModel

/**
 * Region picker over Districts{parent}, on the layout of DialogAddressSelect (which stops at the
 * city). P_C_C adds the district wheel. Each pick reloads the wheels below it; confirm hands the
 * ids, the names and the names joined with no separator to the listener.
 */
class DialogAddressSelect2 : CommonDialog() {
    private val model = AddressModel()
    private var type = P_C_C
    private val wheelIds = intArrayOf(R.id.province, R.id.city, R.id.district)
    // Picked id and name per level: 0 province, 1 city, 2 district; 0 and "" when none.
    private val ids = IntArray(3)
    private val names = arrayOf("", "", "")
    private var listener: OnSelectAddressListener? = null
    private var listener2: OnSelectAddressListener2? = null

    companion object {
        const val P_C_C = 0
        const val P_C = 1

        /**
         * @param type  P_C_C 省市区选择  ，  P_C 省市选择
         */
        fun newInstance(type: Int): DialogAddressSelect2 {
            val select = DialogAddressSelect2()
            val bundle = Bundle()
            bundle.putInt("type", type)
            select.arguments = bundle
            return select
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run { type = getInt("type") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initStatusBar()
        return inflater.inflate(R.layout.dialog_address_select_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.bg).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.determine).setOnClickListener {
            val address = names.joinToString("")
            listener?.onSelect(ids[0], ids[1], ids[2], address)
            listener2?.onSelect(ids[0], ids[1], ids[2], names[0], names[1], names[2], address)
            dismiss()
        }
        load(0, 0)
    }

    /**
     * Fills the wheel of [level] with the regions under [parent] and picks the first one. Below a
     * level with nothing picked (parent 0) the wheels are emptied without a request.
     */
    private fun load(level: Int, parent: Int) {
        val last = if (type == P_C) 1 else 2
        if (level > last) return
        for (l in level..last) {
            ids[l] = 0
            names[l] = ""
        }
        if (level > 0 && parent == 0) {
            view?.findViewById<WheelView>(wheelIds[level])?.adapter = ArrayWheelAdapter(ArrayList<AddressEntity>())
            load(level + 1, 0)
            return
        }
        model.getAddress(parent, 1024, object : OnHttpEntitysListener<AddressEntity>() {
            override fun onSucceed(tag: Any?, data: List<AddressEntity>) {
                if (level > 0 && ids[level - 1] != parent) return
                val wheel = view?.findViewById<WheelView>(wheelIds[level]) ?: return
                val items = data.filter { !TextUtils.isEmpty(it.name) }
                wheel.setCyclic(false)
                wheel.adapter = ArrayWheelAdapter(items)
                wheel.currentItem = 0
                wheel.visibility = View.VISIBLE
                wheel.setOnItemSelectedListener(OnItemSelectedListener { select(level, items, it) })
                select(level, items, 0)
            }
        })
    }

    private fun select(level: Int, items: List<AddressEntity>, index: Int) {
        val item = items.getOrNull(index)
        ids[level] = item?.id ?: 0
        names[level] = item?.name ?: ""
        load(level + 1, ids[level])
    }

    fun setOnSelectAddressListener(listener: OnSelectAddressListener) {
        this.listener = listener
    }

    fun setOnSelectAddressListener(listener: OnSelectAddressListener2) {
        this.listener2 = listener
    }

    fun interface OnSelectAddressListener {
        fun onSelect(province: Int, city: Int, district: Int, address: String)
    }

    interface OnSelectAddressListener2 {
        fun onSelect(provinceCode: Int, cityCode: Int, districtCode: Int, provinceName: String, cityName: String, districtName: String, address: String)
    }
}

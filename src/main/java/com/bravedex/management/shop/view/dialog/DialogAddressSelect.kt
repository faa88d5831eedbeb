/*
 * A two-level address picker dialog. It requests the top-level list (parent id 0) from
 * AddressModel and fills the province wheel, and selecting a province requests that province's
 * child list to fill the city wheel. The chosen ids and names live in the m_ fields: the wheel
 * listeners update them, and the confirm button reads them to call the listener with the ids and
 * the names joined into one string. Create the dialog through newInstance so the type argument is
 * present when onCreate runs.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AddressEntity
import com.bravedex.management.shop.mvp.model.AddressModel

class DialogAddressSelect : CommonDialog() {
    val model = AddressModel()
    /**
     * Passed as the second argument of every getAddress call in this dialog.
     */
    private val what = 1024
    var m_city = 0
    var m_province = 0
    var m_provinceName = ""
    var m_cityName = ""
    private var m_district = 0
    private var m_districtName = ""
    var num = 3
    var type = 0
    /**
     * Can also be set through setSelectAddressListener, and when it is null, confirming only
     * dismisses the dialog.
     */
    var listener: onSelectAddressListener? = null

    companion object {
        const val P_C_C = 0
        const val P_C = 1

        /**
         * @param type  P_C_C 省市区选择  ，  P_C 省市选择
         */
        fun newInstance(type: Int) : DialogAddressSelect{
            // The type goes into the arguments bundle, which survives the system recreating the
            // fragment, and onCreate reads it back under the key type.
            val select = DialogAddressSelect()
            val bundle = Bundle()
            bundle.putInt("type",type);
            select.arguments = bundle
            return select
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type keeps its default of 0, which equals P_C_C.
        arguments?.run {
            type = getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e("DialogAddressSelect2", "初始化Dialog");
        initStatusBar();
        return inflater.inflate(R.layout.dialog_address_select_layout,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Both wheels stay hidden until their first list loads, and each load callback makes its
        // own wheel visible.
        requireView().findViewById<WheelView>(R.id.province).visibility = View.GONE
        requireView().findViewById<WheelView>(R.id.city).visibility = View.GONE
        getA1()
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.determine).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener?.run {
                    // Names are joined with no separator; for example, province A, city B and an
                    // empty district give AB.
                    val addressStr = "$m_provinceName$m_cityName$m_districtName"
                    call(m_province,m_city,m_district,addressStr)
                    ToastUtils.showShort(addressStr)
                }
                // The dialog closes whether or not a listener is set.
                dismiss()
            }
        })
        requireView().findViewById<LinearLayout>(R.id.bg).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    private fun getA1() {
        model.getAddress(0, what, object : OnHttpEntitysListener<AddressEntity>() {
            override fun onSucceed(tag: Any?, data: List<AddressEntity>) {
                // The response can arrive after the dialog's view is gone, and requireView would
                // then throw, so the result is dropped.
                if (view == null) return
                val fromNet = transformData(data)
                requireView().findViewById<WheelView>(R.id.province).setCyclic(false)
                requireView().findViewById<WheelView>(R.id.province)
                    .setAdapter(ArrayWheelAdapter(fromNet) as WheelAdapter<*>)
                requireView().findViewById<WheelView>(R.id.province).visibility = View.VISIBLE
                requireView().findViewById<WheelView>(R.id.province).currentItem = 0
                // The first entry becomes the selection, so confirming without scrolling still
                // reports a province.
                m_province = fromNet[0].id
                m_provinceName = fromNet[0].name
                //设置滑动监听
                requireView().findViewById<WheelView>(R.id.province)
                    .setOnItemSelectedListener(object : OnItemSelectedListener {
                        override fun onItemSelected(index: Int) {
                            m_province = fromNet[index].id
                            m_provinceName = fromNet[index].name
                            // Each scroll to a province starts a fresh city request, and the city
                            // fields keep their old values until that request returns.
                            getA2(fromNet[index].id)
                        }
                    })
                // Loads the cities for the default province right away.
                getA2(m_province)
            }
        })
    }

    fun isMainThread(): Boolean {
        // myLooper returns null on a thread without a looper, which makes this false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun getA2(m_province: Int) {
        // An id of 0 is treated as no province, so the city wheel gets the single placeholder
        // entry from transformData and no request is made.
        if (m_province == 0) {
            val city_doc = transformData(ArrayList<AddressEntity>())
            requireView().findViewById<WheelView>(R.id.city)
                .setAdapter(ArrayWheelAdapter(city_doc) as WheelAdapter<*>)
            return
        }
        model.getAddress(m_province, what, object : OnHttpEntitysListener<AddressEntity>() {
            override fun onSucceed(tag: Any?, data: List<AddressEntity>) {
                if (view == null) return
                // The parameter shadows the field, so this compares the province the request was
                // made for with the one selected now; for example, after scrolling from id 11 to
                // 12, the late reply for 11 is discarded.
                if (this@DialogAddressSelect.m_province != m_province) return
                val city_doc = transformData(data)
                val size = city_doc.size
                System.out.println(size)
                requireView().findViewById<WheelView>(R.id.city).setCyclic(false)
                requireView().findViewById<WheelView>(R.id.city)
                    .setAdapter(ArrayWheelAdapter(city_doc) as WheelAdapter<*>)
                requireView()
                    .findViewById<WheelView>(R.id.city)
                    .setVisibility(View.VISIBLE)
                // Shows the number of loaded cities as a toast.
                ToastUtils.showShort(
                    requireView()
                        .findViewById<WheelView>(R.id.city)
                        .itemsCount.toString()
                )
                requireView().findViewById<WheelView>(R.id.city).currentItem = 0
                // As with provinces, the first city becomes the selection until the user scrolls.
                m_city = city_doc[0].id
                m_cityName = city_doc[0].name
                requireView()
                    .findViewById<WheelView>(R.id.city)
                    .setOnItemSelectedListener(object : OnItemSelectedListener {
                        override fun onItemSelected(index: Int) {
                            // This listener reads the city_doc of this particular load, and the
                            // next load installs a new listener with its own list.
                            m_city = city_doc[index].id
                            m_cityName = city_doc[index].name
                        }
                    })
            }
        })
    }

    /**
     * 将数据转化为选择器需要的数据
     */
    fun transformData(data: List<AddressEntity>?): List<AddressEntity> {
        // Entries with a null or empty name are dropped.
        val fromNet : List<AddressEntity>? = data?.let { l ->
            l.filter { !TextUtils.isEmpty(it.name) }
        }

        // A null list, or one with nothing left after filtering, becomes a single default
        // AddressEntity, so the wheels always have an item and the callers' index 0 is always
        // valid.
        if (fromNet == null || fromNet.isEmpty()) {
            val empty = ArrayList<AddressEntity>()
            empty.add(AddressEntity())
            return empty
        }
        // Returns a new list rather than the filtered one.
        return fromNet.toMutableList()
    }

    /**
     * 重置选择地址
     */
    fun clearAddress(province: Boolean, city: Boolean, district: Boolean) {
        // A true flag keeps that level and false clears it; for example, clearAddress(true, false,
        // false) keeps the province and resets city and district to 0 and empty names.
        if (!province) {
            m_province = 0
            m_provinceName = ""
        }
        if (!city) {
            m_city = 0
            m_cityName = ""
        }
        if (!district) {
            m_district = 0
            m_districtName = ""
        }
    }

    fun setSelectAddressListener(listener: onSelectAddressListener) {
        this.listener = listener
    }

    interface onSelectAddressListener {
        /**
         * Receives the three selected ids and their names joined into one string.
         */
        fun call(province: Int, city: Int, district: Int, address: String?)
    }
}

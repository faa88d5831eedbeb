/*
 * Shows a dialog with a year wheel and a month wheel covering a time range, and toasts the chosen
 * year, or year plus month, when the confirm button is pressed. setTimeInterval fixes minTime and
 * maxTime first. When the view is created, initView fills the year wheel from the years getter,
 * which also records minYear and maxYear. It then fills the month wheel from months, which trims
 * the list when the selected year is the last one. Picking a year rebuilds the month wheel, and
 * selectYear and selectMonth hold the labels the confirm button reads.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.bravedex.management.shop.R
import java.util.Calendar
import java.util.Date

class DialogYearDaySelect : CommonDialog() {
    private var minYear = 0
    /**
     * Last year of the range. The years getter sets it and compareYear reads it, so years must be
     * read before months.
     */
    private var maxYear = 0
    /**
     * Labels as shown on the wheels, with the 年/月 suffix. A value that matches no entry makes the
     * wheel start on index 0.
     */
    private var selectYear = ""
    private var selectMonth = ""
    /**
     * Range bounds in epoch milliseconds. Both stay 0 unless setTimeInterval runs before the view
     * is created, and years returns an empty list when minTime is not below maxTime.
     */
    private var minTime = 0L
    private var maxTime = 0L
    /**
     * Configures one wheel and keeps the matching selection label in step with it. The wheel is
     * identified by comparing it with the year and month views. Its current item is the position
     * of the stored label, or 0, and the stored label is then overwritten with the entry at that
     * position.
     */
    private fun initData(wheelView: WheelView?, list: List<String>) {
        wheelView?.run {
            this.setCyclic(false)
            this.adapter = ArrayWheelAdapter(list)
            this.setIsOptions(true)
            this.visibility = View.VISIBLE
            if (wheelView == this@DialogYearDaySelect.requireView().findViewById<View>(R.id.year)) {
                val index: Int = getListIndex(list, selectYear)
                this.currentItem = index
                selectYear = list[index]
            }
            if (wheelView == this@DialogYearDaySelect.requireView().findViewById<View>(R.id.month)) {
                val index: Int = getListIndex(list, selectMonth)
                this.currentItem = index
                selectMonth = list[index]
            }
            this.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(i: Int) {
                    if (wheelView == this@DialogYearDaySelect.requireView().findViewById<View>(R.id.year)) {
                        selectYear = list[i]
                        // A new year can change how many months are allowed, so the month wheel is
                        // rebuilt. The stored month is kept if it is still in the list; otherwise
                        // the wheel falls back to index 0, which is 全年.
                        initData(this@DialogYearDaySelect.requireView().findViewById(R.id.month), months)
                    }
                    if (wheelView == this@DialogYearDaySelect.requireView().findViewById<View>(R.id.month)) {
                        selectMonth = list[i]
                    }
                }
            })
        }
    }

    private fun setSelectTime(defaultTime: Long) {
        val cal = Calendar.getInstance()
        selectYear = cal[Calendar.YEAR].toString() + "年"
        selectMonth = cal[Calendar.MONTH].toString() + "月"
    }

    /**
     * Returns the position of str, or 0 when it is absent, so callers get index 0 instead of -1.
     */
    private fun getListIndex(list: List<String>, str: String): Int {
        val index = list.indexOf(str)
        return if (index == -1) 0 else list.indexOf(str)
    }

    /**
     * Either bound may be 0 to mean unset. If only the start is unset, it becomes the end minus 20
     * calendar years. If only the end is unset, it becomes the start plus 20 calendar years. If
     * both are unset, the range is now plus or minus 20*365 days, which is 630,720,000,000 ms and
     * ignores leap days. If both are set, they are kept as given.
     */
    fun setTimeInterval(startTime: Long, endTime: Long) {
        minTime = startTime
        maxTime = endTime
        val calendar = Calendar.getInstance()
        if (startTime == 0L && endTime != 0L) {
            calendar.time = Date(maxTime)
            calendar.add(Calendar.YEAR, -20)
            minTime = calendar.timeInMillis
        }
        if (startTime != 0L && endTime == 0L) {
            calendar.time = Date(minTime)
            calendar.add(Calendar.YEAR, 20)
            maxTime = calendar.timeInMillis
        }
        if (startTime == 0L && endTime == 0L) {
            val currentTime = System.currentTimeMillis()
            // offset in milliseconds around the current time
            val offset = 20L * 365 * 24 * 60 * 60 * 1000
            minTime = currentTime - offset
            maxTime = currentTime + offset
        }
    }

    private fun compareYear(): Boolean {
        return selectYear == maxYear.toString() + "年"
    }

    private val years: List<String>
        get() {
            if (minTime < maxTime) {
                val calendar = Calendar.getInstance()
                calendar.time = Date(minTime)
                minYear = calendar[Calendar.YEAR]
                calendar.time = Date(maxTime)
                maxYear = calendar[Calendar.YEAR]
                val years: MutableList<String> = ArrayList()
                var i = minYear
                while (i <= maxYear) {
                    years.add(i.toString() + "年")
                    i++
                }
                return years
            }
            println("最小时间大于最大时间，无法形成有效时间区间！")
            return emptyList()
        }

    /**
     * The list always starts with 全年. For the last year of the range, the months stop at the month
     * of maxTime; any other year gets all twelve. Calendar.MONTH is zero-based, so a maxTime in
     * March gives 2 + 1 = 3 and the list 全年, 1月, 2月, 3月.
     */
    private val months: List<String>
        get() {
            val months: MutableList<String> = ArrayList()
            months.add("全年")
            if (!compareYear()) {
                var i = 1
                while (i <= 12) {
                    months.add(i.toString() + "月")
                    i++
                }
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = Date(maxTime)
                val maxMonth = calendar[Calendar.MONTH] + 1
                var i = 1
                while (i <= maxMonth) {
                    months.add(i.toString() + "月")
                    i++
                }
            }
            return months
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_time_y_d_select_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Order matters: years sets maxYear, and initData on the year wheel sets selectYear. months
     * reads both of these through compareYear.
     */
    private fun initView() {
        initData(requireView().findViewById(R.id.year), years)
        initData(requireView().findViewById(R.id.month), months)
        initOnClick()
    }

    private fun initOnClick() {

        requireView().findViewById<View>(R.id.dialog_mask).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@DialogYearDaySelect.dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@DialogYearDaySelect.dismiss()
            }
        })
        requireView().findViewById<TextView>(R.id.determine).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // 全年 means no single month was chosen, so only the year label is shown.
                if (selectMonth == "全年") {
                    ToastUtils.showShort(selectYear)
                } else {
                    ToastUtils.showShort(selectYear + selectMonth)
                }
            }
        })

    }

}

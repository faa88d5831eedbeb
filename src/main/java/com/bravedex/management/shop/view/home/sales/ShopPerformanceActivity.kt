package com.bravedex.management.shop.view.home.sales

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.PerMonthEntity
import com.bravedex.management.shop.entity.ShopPerformanceEntity
import com.bravedex.management.shop.mvp.contract.ShopPerformanceContract
import com.bravedex.management.shop.mvp.presenter.ShopPerformancePresenter
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogEditMonthPerformance
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener

import kotlinx.android.synthetic.main.activity_shop_performance.*

import java.util.ArrayList
import java.util.LinkedHashMap

class ShopPerformanceActivity : BaseActivity<ShopPerformanceContract.View, ShopPerformancePresenter>(), ShopPerformanceContract.View {

    @JvmField
    var shopEntity: DepartmentEntity? = null

    /**
     * Yearly target; it is the denominator of each row's progress bar and is sent as "amount" when
     * month targets are saved.
     */
    var totalAmount = 0.0

    /**
     * Compared as a string with currentYear, which orders correctly only while both are four-digit
     * years.
     */
    @JvmField
    var year = ""

    /**
     * Four-digit year string, computed once when the activity is constructed.
     */
    private val currentYear = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy")

    override fun initPresenter(): ShopPerformancePresenter {
        return ShopPerformancePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_performance
    }

    override fun todo() {
        setToolbarTitle("门店绩效")

        initView()

        getData()
    }

    private fun initView() {
        // The edit icon shows for the current year and any later year, and is hidden for past
        // years.
        if (year >= currentYear) {
            iv_year_edit.visibility = View.VISIBLE
        } else {
            iv_year_edit.visibility = View.INVISIBLE
        }
        rv_month.adapter = monthPerformanceAdapter

        // This must run before updateView, which indexes months 0 to 11 directly.
        initMonths()

        monthPerformanceAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_edit -> {
                    val item = monthPerformanceAdapter.getItem(position)
                    item?.run {
                        //本月可设置的上限：本月金额加上末月金额
                        val total = item.amount + (monthPerformanceAdapter.data.last()).amount

                        val dialog = DialogEditMonthPerformance.newInstance(1, total)
                        dialog.show(supportFragmentManager, "")

                        dialog.setOnTextChangeListener(object : DialogEditMonthPerformance.OnTextChangeListener {
                            override fun onAmount(amount: Double) {
                                val minus = item.amount - amount
                                // Lowering a month from 150 to 100 gives minus = 50, so the last
                                // month grows by 50 and the yearly sum is unchanged.
                                months[11].amount += minus

                                item.amount = amount
                                monthPerformanceAdapter.notifyDataSetChanged()

                                val map = LinkedHashMap<String, Any>()
                                map["year"] = year
                                map["amount"] = totalAmount
                                map["months"] = getMonths()
                                // Falls back to 0 when no shop was passed in.
                                map["shop"] = shopEntity?.id ?: 0
                                presenter.setMonthTarget(map)
                            }
                        })
                    }
                }
            }
        }
    }

    private fun initMonths() {
        months.clear()
        for (i in 1..12) {
            months.add(PerMonthEntity())
        }
    }

    /**
     * Always holds twelve entries, with index 0 as the first month; index 11 absorbs every
     * remainder.
     */
    private val months: MutableList<PerMonthEntity> = ArrayList()
    private val monthPerformanceAdapter = object : BaseQuickAdapter<PerMonthEntity, BaseViewHolder>(R.layout.item_month_performance_layout) {

        init {
            addChildClickViewIds(R.id.iv_edit)
        }


        override fun convert(holder: BaseViewHolder, item: PerMonthEntity) {
            holder.setText(R.id.tv_month, "${holder.layoutPosition + 1}月")
                .setText(R.id.tv_target, "目标: ${StringConvert.getNotScience(item.amount)}元")
            val month = TimeUtils.millis2String(System.currentTimeMillis(), "MM")
            // The month's share of the yearly total as a percentage, so 250 of 1000 gives 25.
            holder.getView<ProgressBar>(com.norbemex.baselibrary.R.id.progress_bar).progress = (item.amount / totalAmount * 100).toInt()
            val isCurYear = year == currentYear
            // True when this row is the current month or later: for month "03", rows 2 to 11
            // qualify.
            val isPassed = StringConvert.isInt(month) && ((month.toInt() - 1) <= holder.layoutPosition)
            val notLast = holder.layoutPosition != data.size - 1
            val isFuture = year > currentYear
            //当年从本月起、以后年份的各月可编辑，末月不可编辑
            if (!(isCurYear && isPassed && notLast) && !(isFuture && notLast)) {
                holder.setVisible(R.id.iv_edit, false)
            } else {
                holder.setVisible(R.id.iv_edit, true)
            }
        }
    }

    private fun getData() {
        // Without a shop, no request is made and the list keeps its empty entries.
        shopEntity?.run {
            presenter.getShopYearlyPerformance(year, this.id)
        }
    }

    override fun showYearlyPerformance(entity: ShopPerformanceEntity) {
        updateView(entity)
    }

    @SuppressLint("SetTextI18n")
    private fun updateView(result: ShopPerformanceEntity) {
        totalAmount = result.expect

        tv_amount.text = StringConvert.getNotScience(result.expect)
        months[0].amount = result.month1
        months[1].amount = result.month2
        months[2].amount = result.month3
        months[3].amount = result.month4
        months[4].amount = result.month5
        months[5].amount = result.month6
        months[6].amount = result.month7
        months[7].amount = result.month8
        months[8].amount = result.month9
        months[9].amount = result.month10
        months[10].amount = result.month11
        // When the last month is 0.0, it gets the remainder instead. The sum includes its previous
        // value, which is subtracted back out: a total of 1200 with months 1 to 11 summing to 1100
        // gives 100.
        months[11].amount = if (result.month12 != 0.0) {
            result.month12
        } else {
            val minus = months.sumByDouble { it.amount }
            totalAmount - (minus - months[11].amount)
        }
        monthPerformanceAdapter.setNewInstance(months)

        // The listener is set again on every load and replaces the previous one.
        tv_amount.setOnClickListener {
            val dialog = DialogEditMonthPerformance.newInstance(2, 0.0)
            dialog.show(supportFragmentManager, "")
            dialog.setOnTextChangeListener(object : DialogEditMonthPerformance.OnTextChangeListener {
                override fun onAmount(amount: Double) {
                    dialogUpdateConfirm(amount)
                }
            })
        }
    }

    /**
     * Asks for confirmation before saving, because a new yearly target wipes every month's target.
     */
    fun dialogUpdateConfirm(amount: Double) {

        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "更改门店年目标，将会清空门店之前的绩效目标数据，是否确认修改？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()

                initMonths()
                // All of the new total goes to the last month, so the months still sum to the
                // total.
                months.last().amount = amount
                monthPerformanceAdapter.notifyDataSetChanged()

                totalAmount = amount
                tv_amount.text = StringConvert.getNotScience(totalAmount)

                val map = LinkedHashMap<String, Any>()
                map["year"] = year
                map["amount"] = amount
                map["shop"] = shopEntity?.id ?: 0
                presenter.setYearTarget(map)
            }
        })
    }

    /**
     * Joins the twelve amounts with commas in month order, such as "100.0,0.0,…"; the trailing
     * comma is cut off.
     */
    fun getMonths(): String {
        val buffer = StringBuffer()
        months.forEach {
            buffer.append(it.amount)
            buffer.append(",")
        }
        val str = if (buffer.isEmpty()) {
            ""
        } else {
            buffer.substring(0, buffer.length - 1)
        }
        return str
    }

    /**
     * Reloads from the presenter so the list shows the saved figures.
     */
    override fun onChangeSuccess() {
        getData()
    }

}

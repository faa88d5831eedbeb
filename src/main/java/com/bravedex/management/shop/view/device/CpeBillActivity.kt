/*
 * Shows one year's CPE bills with their total, and opens a bill's details on tap. The year string
 * drives the screen: it starts as the current year and is shown in the toolbar's right text.
 * getTrafficBill sends the year to CpeModel, and on success the bills go to updateView. Tapping a
 * bill routes to the details screen with that bill under the "bean" extra.
 */
package com.bravedex.management.shop.view.device

import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CpeBillAdapter
import com.bravedex.management.shop.entity.CpeBillEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_cpe_bill.*

class CpeBillActivity : BaseActivity<Any, BasePresenter<Any>>() {

    private var year = ""
    private var mCpeBillAdapter = CpeBillAdapter()

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("CPE账单")
        year = DateUtil.formatToY(System.currentTimeMillis())
        setRightText(year)
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The picker callback ignores its argument and reads the year back from the tapped
                // view's text before reloading.
                TimeSelectUtils.getInstance().showY(
                    this@CpeBillActivity, v,
                    0,
                    0, { _ -> year = (v as TextView).text.toString(); getTrafficBill() }
                )
                if (v is TextView) {
                    year = v.text.toString()
                    getTrafficBill()
                }
            }
        })
        initView()
        getTrafficBill()
        var userInfo=UserUtils.getInstance().userInfoFromLocal
        // Without locally stored user info, the owner name keeps whatever the layout shows.
        if (userInfo!=null)
        tv_owner_name.text=userInfo.ownerName
    }

    private fun initView() {
        rv_bill.adapter = mCpeBillAdapter
        rv_bill.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_13), 3))
        // Passes the bill as Serializable under "bean", the key that the details screen's injector
        // reads.
        mCpeBillAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter
                .getInstance().build("/App/AppCpeBillDetails")
                .withSerializable("bean", mCpeBillAdapter.getItem(position))
                .navigation()
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_bill
    }

    private fun getTrafficBill() {
        CpeModel().getTrafficBill(year,
            object : OnHttpEntitysListener<CpeBillEntity>() {
                override fun onSucceed(tag: Any?, entitys: MutableList<CpeBillEntity>) {
                    updateView(entitys)
                }
            })
    }

    private fun updateView(entitys: MutableList<CpeBillEntity>) {
        mCpeBillAdapter.setNewInstance(entitys)
        var amount = 0

        // Sums actcpes*pkgfee plus skpcpes*skpfee for each bill, in Int arithmetic. Bills of
        // 3*10+2*5 and 1*10+0*5 give 40+10, shown as "-¥50"; an empty list shows "-¥0".
        entitys.forEach {
            amount += it.actcpes * it.pkgfee + it.skpcpes * it.skpfee
        }
        tv_amount.text = "-¥${amount}"
    }
}

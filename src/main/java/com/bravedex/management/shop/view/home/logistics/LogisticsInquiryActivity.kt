/*
 * Searches for one waybill by number and shows it in a list. The search button and the field's
 * clear action both call findWayBill with the field's current text. findWayBill empties the
 * adapter and asks WaybillModel for the waybill. When isMy is set, it shows a result only if the
 * current user is its sender or receiver. The empty-view message is chosen by isMy once the
 * request completes.
 */
package com.bravedex.management.shop.view.home.logistics

import android.view.View
import android.view.WindowManager

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ClearEditText
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WaybillAdapter
import com.bravedex.management.shop.entity.WaybillEntity
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.bravedex.management.shop.utils.getEmptyView
import kotlinx.android.synthetic.main.activity_logistics_inquiry.*

/**
 * 物流查询
 */
class LogisticsInquiryActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Written straight into the field by the injector from the "isMy" extra; false shows any
    // waybill found.
    @JvmField
    var isMy = false

    val waybillAdapter = WaybillAdapter()


    override fun setLayID(): Int {
        return R.layout.activity_logistics_inquiry
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("搜索")

        // Focuses the field and keeps the soft keyboard visible so the user can type at once.
        et_search.apply {
            hint = "搜索运单号"
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            setOnClearListener(object : ClearEditText.OnClearListener {
                override fun onClear() {
                    val seq = et_search.text.toString()
                    findWayBill(seq)
                }
            })

        }

        tv_search?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val seq = et_search.text.toString()
                findWayBill(seq)
            }
        })

        rv_waybill.adapter = waybillAdapter

    }

    /**
     * @param seq 运单号
     */
    private fun findWayBill(seq: String) {
        // Cleared first so a previous result never stays on screen while the request runs or if no
        // new result arrives.
        waybillAdapter.setNewInstance(mutableListOf())
        WaybillModel().getWaybill(seq, object : OnHttpEntityListener<WaybillEntity>() {
            override fun onSucceed(tag: Any?, result: WaybillEntity) {
                // Example: isMy true and the user id equals neither sender nor receiver gives an
                // empty list, the same as finding nothing.
                waybillAdapter.setNewInstance(if (!isMy || relatedToMe(result)) mutableListOf(result) else mutableListOf())
            }

            // Sets the empty view whether or not a waybill was shown; the message depends only on
            // isMy.
            override fun onComplete(tag: Any?) {
                super.onComplete(tag)
                if (isMy) {
                    waybillAdapter.setEmptyView(this@LogisticsInquiryActivity.getEmptyView(msg = "搜索不到该订单，请确认该订单和您相关"))
                } else {
                    waybillAdapter.setEmptyView(this@LogisticsInquiryActivity.getEmptyView(msg = "搜索不到该订单，请确认该订单号是否正确"))
                }
            }
        })
    }

    /**
     * 判断此运单号是否和我有关
     */
    private fun relatedToMe(bean: WaybillEntity): Boolean {
        // Plain equality of the current user id against the waybill's sender and receiver.
        val currentUserId = UserUtils.getInstance().userId
        return currentUserId == bean.sender || currentUserId == bean.receiver
    }
}

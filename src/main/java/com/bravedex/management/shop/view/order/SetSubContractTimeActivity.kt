package com.bravedex.management.shop.view.order

import android.text.TextUtils
import android.widget.Button
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.model.OrderModel
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

class SetSubContractTimeActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // Filled in by SetSubContractTimeActivity$$ARouter$$Autowired from the "order" extra
    @JvmField
    var mOrderEntity: OrderedTaskEntity? = null
    /**
     * Upper picker bound in epoch milliseconds, taken from the shop's due date once getShop
     * succeeds; it stays 0 until then.
     */
    var maxTime: Long = 0
    /**
     * Lower picker bound in epoch milliseconds, set from the same shop response; it stays 0 until
     * then.
     */
    var minTime: Long = 0
    /**
     * Stays 0 when no order entity was passed, and changeSubContractTime then sends nothing.
     */
    private var orderId = 0
    private var shopId = 0

    /**
     * Written only by check and read by changeSubContractTime, so check must pass before each
     * submit.
     */
    private var param_bgn: String = ""
    private var param_due: String = ""

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter<Any>()
    }

    override fun todo() {
        setToolbarTitle("修改订单时间")
        initTime()
        initOnClick()
    }

    private fun initTime() {
        mOrderEntity?.run {
            // When mOrderEntity is null these ids stay 0, and getShop below is still called with
            // shop id 0.
            shopId = this.shop
            orderId = this.id
            findViewById<ItemViewGroup>(R.id.item_bgn).setRightText(DateUtil.formatToYMD(this.bgndate))
            findViewById<ItemViewGroup>(R.id.item_due).setRightText(DateUtil.formatToYMD(this.duedate))
        }
        ShopModel().getShop(shopId, object : OnHttpEntityListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, bean: ShopEntity) {
                // The lower bound is the later of now and the shop start. For example, with now at
                // 1,700,000,000,000 and bgndate at 1,600,000,000,000, minTime becomes now, so past
                // dates cannot be picked.
                minTime = System.currentTimeMillis().coerceAtLeast(bean.bgndate)
                maxTime = bean.duedate
            }
        })
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_bgn).setOnClickListener {
            // The bounds are read at click time, so a picker opened before the shop response
            // arrives gets 0 for both.
            TimeSelectUtils.getInstance()
                .showYMD(this, findViewById<ItemViewGroup>(R.id.item_bgn), minTime, maxTime)
        }

        findViewById<ItemViewGroup>(R.id.item_due).setOnClickListener {
            TimeSelectUtils.getInstance()
                .showYMD(this, findViewById<ItemViewGroup>(R.id.item_due), minTime, maxTime)
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (check()) {
                changeSubContractTime()
            }
        }
    }

    /**
     * 检查
     */
    private fun check(): Boolean {
        // Reads whatever the item shows, whether the formatted date from initTime or a date the
        // picker put there.
        param_bgn = findViewById<ItemViewGroup>(R.id.item_bgn).text.toString()
        if (TextUtils.isEmpty(param_bgn)) {
            this.showToast(getString(R.string.please_select_startTime))
            return false
        }
        param_due = findViewById<ItemViewGroup>(R.id.item_due).text.toString()
        if (TextUtils.isEmpty(param_due)) {
            this.showToast(getString(R.string.please_select_endTime))
            return false
        }

        // A true result from DateUtil.compare on the two yyyy-MM-dd strings rejects the pair.
        if (DateUtil.compare("yyyy-MM-dd", param_bgn, param_due)) {
            this.showToast(getString(R.string.time_wrong_one))
            return false
        }

        return true
    }


    /**
     * 修改分包时间
     */
    private fun changeSubContractTime() {

        // Guards against an order that was never loaded.
        if (orderId == 0)
            return

        OrderModel().setSubcontractTime(orderId, param_bgn, param_due, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                // The event is posted before finish so other screens can reload the new dates.
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_ORDER_TIME))
                finish()
            }
        })
    }


    override fun setLayID(): Int {
        return R.layout.activity_new_sub_contract_time
    }
}

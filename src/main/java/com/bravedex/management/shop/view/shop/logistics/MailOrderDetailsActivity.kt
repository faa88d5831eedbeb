package com.bravedex.management.shop.view.shop.logistics

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.WaybillEntity
import com.bravedex.management.shop.mvp.model.WaybillModel
import com.norbemex.baselibrary.utils.DateUtil

class MailOrderDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    /**
     * A plain public field so the injector can assign it directly; 0 is both the default and the
     * "no waybill" marker checked in getDetail.
     */
    @JvmField
    var id: Int = 0

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("快递详情")
        getDetail()
    }

    private fun getDetail() {
        // Without an id there is nothing to request, so every view keeps its layout defaults.
        if (id == 0) return
        val model = WaybillModel()
        // Only the success callback is overridden, so a failed request leaves the screen unfilled.
        model.getWaybill(id, object : OnHttpEntityListener<WaybillEntity>() {
            override fun onSucceed(tag: Any?, result: WaybillEntity) {
                updateView(result)
            }
        })
    }

    private fun updateView(bean: WaybillEntity) {
        findViewById<TextView>(R.id.tv_sender_owner).text = bean.depname
        // Name and mobile are joined with a slash, e.g. "Li/13800000000".
        findViewById<TextView>(R.id.tv_sender_name).text = bean.senderName + "/" + bean.senderMobile
        findViewById<TextView>(R.id.tv_sender_address).text = bean.depaddr

        findViewById<TextView>(R.id.tv_receive_owner).text = bean.desname
        findViewById<TextView>(R.id.tv_receive_name).text = bean.recverName + "/" + bean.recverMobile
        findViewById<TextView>(R.id.tv_receive_address).text = bean.desaddr

        // deptype values missing from PEP_TYPE show an empty string instead of null.
        findViewById<TextView>(R.id.tv_type).text = XConstant.PEP_TYPE[bean.deptype] ?: ""

        // An unknown status leaves tv_status with its layout text and background rather than
        // clearing it.
        val status = XConstant.WAYBILL_STATUS[bean.status]
        if (status != null) {
            findViewById<RoundTextView>(R.id.tv_status).text = status.text
            // bgcolor is a color resource id, resolved against this activity's theme before being
            // set.
            findViewById<RoundTextView>(R.id.tv_status).setBackgroundColor(ContextCompat.getColor(this, status.bgcolor))
        }

        findViewById<TextView>(R.id.tv_insured).text = bean.insamount.toString()
        // The unit is appended to the raw number, e.g. volume 1.5 shows "1.5m³".
        findViewById<TextView>(R.id.tv_volume).text = bean.volume.toString() + "m³"
        findViewById<TextView>(R.id.tv_weight).text = bean.weight.toString() + "kg"
        findViewById<TextView>(R.id.tv_catalog).text = bean.catalog
        findViewById<TextView>(R.id.tv_quantity).text = bean.quantity.toString()
        findViewById<TextView>(R.id.tv_summary).text = bean.summary

        findViewById<TextView>(R.id.tv_seq).text = bean.seq
        findViewById<TextView>(R.id.tv_send_time).text = DateUtil.formatToYMD_HM(bean.orderdate)

        // The tracking screen receives seqx, not seq, under the key "JDOrderId".
        findViewById<TextView>(R.id.btn_logistics_progress).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsProgress")
                    .withString("JDOrderId", bean.seqx).navigation()
        }
        findViewById<TextView>(R.id.btn_payment_details).setOnClickListener {
            ARouter.getInstance().build("/App/LogisticsBillDetails").navigation()
        }
        // The appeal area is shown only for the current user's own waybills that have an order
        // number; otherwise fl_appeal keeps its layout visibility and btn_appeal gets no listener.
        if (relatedToMe(bean) && !isEmpty(bean.seq)) {
            findViewById<FrameLayout>(R.id.fl_appeal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_appeal).setOnClickListener {
                // The whole entity is passed as a Serializable, so the appeal screen needs no
                // second fetch.
                ARouter.getInstance().build("/App/NewExpressAppeal")
                        .withSerializable("Entity", bean).navigation()
            }
        }
    }

    /**
     * True when the logged-in user is either the sender or the receiver of the waybill.
     */
    private fun relatedToMe(bean: WaybillEntity): Boolean {
        val userId = UserUtils.getInstance().userId
        return userId == bean.sender || userId == bean.receiver
    }

    override fun setLayID(): Int {
        return R.layout.activity_mail_order_details
    }

}

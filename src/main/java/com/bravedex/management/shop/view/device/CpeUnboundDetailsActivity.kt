package com.bravedex.management.shop.view.device

import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.core.content.ContextCompat

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CpeEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.view.cpe.CpeRenameActivity
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.bravedex.management.shop.widget.DotView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * CPE详情
 */
class CpeUnboundDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the "RouterId" intent extra by the ARouter syringe
    @JvmField
    var router_seq:String = ""

    /**
     * Null until the first successful load, and the menu actions check it before using it.
     */
    private var mCpeEntity: CpeEntity? = null
    /**
     * Starts at 0 and is replaced by the loaded owner id. It is compared with the current user to
     * decide whether the more button shows.
     */
    var deviceOwner = 0;


    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_unbound_details
    }

    override fun todo() {
        setToolbarTitle("CPE详情")
        getRouter()
    }


    /**
     * Only the success path updates the screen, so a failed request leaves the fields as they
     * were. This also runs again when a REFRESH_CPE_NAME event arrives.
     */
    private fun getRouter() {
        CpeModel().getRouter(router_seq, "", object : OnHttpEntityListener<CpeEntity>() {
            override fun onSucceed(tag: Any?, bean: CpeEntity) {
                mCpeEntity = bean
                updateView(bean)
            }
        })
    }

    private fun updateView(bean: CpeEntity) {
        // This must be set before initRightView runs at the end, because the ownership check there
        // reads it.
        deviceOwner = bean.owner
        findViewById<TextView>(R.id.tv_name).text = bean.name
        findViewById<TextView>(R.id.tv_device_vendor).text = bean.vendorName
        findViewById<TextView>(R.id.tv_cpe_imei).text = bean.seq
        findViewById<TextView>(R.id.tv_iccid).text = bean.sim
        findViewById<TextView>(R.id.tv_activation_period).text = DateUtil.formatToYMD(bean.dueDate)
        // Any shop value above zero counts as bound, so 0 shows "否" and 5 shows "是".
        findViewById<TextView>(R.id.tv_bind_shop).text = if(bean.shop>0) "是" else "否"
        findViewById<TextView>(R.id.tv_bind_shop).text = if(bean.shop>0) "是" else "否"
        findViewById<TextView>(R.id.tv_shop).text = bean.targetName
        findViewById<TextView>(R.id.tv_verify_time).text = DateUtil.formatToYMD_HM(bean.accDate)
        // Looks up the display text and dot colour by status code. A status missing from the map
        // leaves the previous text and colour as they were.
        val statusBean = XConstant.CPE_STATUS[bean.status]
        if (statusBean != null) {
            findViewById<TextView>(R.id.tv_status).text = statusBean.text
            findViewById<DotView>(R.id.item_indicator_light).setBackgroundColor(ContextCompat.getColor(this, statusBean.bgcolor))
        }
        // This runs after every load, including reloads, so the button's visibility follows the
        // latest owner and status, and the click listener is set again each time.
        initRightView()
    }


    private fun initRightView() {
        // The nullable lookup means that if the layout has no such view, every later call on it is
        // skipped.
        val rightIv = findViewById<ImageView?>(R.id.toolbar_right_iv)
        rightIv?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_svg_more))
        rightIv?.setOnClickListener {
            showPopupMenu(it!!)
        }
        if (UserUtils.getInstance().compareOwner(deviceOwner)) {
            // The button shows only when the user owns the device, it is loaded, and its status is
            // neither 7 nor 2. For example, status 7 hides it even for the owner.
            if (mCpeEntity != null && mCpeEntity!!.status != 7 && mCpeEntity!!.status != 2) {
                rightIv?.visibility = View.VISIBLE
            } else {
                rightIv?.visibility = View.GONE
            }
        } else {
            rightIv?.visibility = View.GONE
        }


    }

    private fun showPopupMenu(it: View) {
        val popupMenu = CommonPopupMenu(this)
        val data: MutableList<FunctionItem> = ArrayList()
        // The type FUNCTION_COMMON_RENAME is matched in the click handler below to open the rename
        // screen.
        data.add(FunctionItem(R.drawable.icon_pop_rename, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
        // Type 103 is matched literally in the click handler below to start scrapping.
        data.add(FunctionItem(R.drawable.icon_popup_delete, "报废", 103))
        popupMenu.addMenu(data)
        popupMenu.show(it)
        popupMenu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                // Items of any other type are ignored.
                when (item.type) {
                    103 -> {
                        deleteCpe()
                    }
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        if (mCpeEntity != null) {
                            // Passes the loaded device's id and its current name.
                            CpeRenameActivity.navTo(this@CpeUnboundDetailsActivity, mCpeEntity!!.id, mCpeEntity!!.name)
                        }
                    }
                }
            }
        })
    }

    private fun deleteCpe() {
        // With no loaded device there is no id to send, so no dialog appears.
        if (mCpeEntity == null) return
        DialogUtils.getInstance().showWarningDialog(this,
                "报废提示",
                "提示：点击确定后CPE设备和SIM卡将从系统永久删除，是否确认将设备报废？",
                object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        // The request is sent only after the user confirms the warning. The id
                        // falls back to 0 if the entity were null by then.
                        CpeModel().cancelRouter(mCpeEntity?.id?:0, object : OnHttpSuccessListener(true){
                        override fun onSuccess(tag: Any?, data: String?) {
                            showToast("删除成功")
                            // Posts REFRESH_CPE_LIST so subscribers can reload, then closes this
                            // screen because the device has been removed.
                            EventBusUtils.post(EventMessage<Any?>(EventCode.REFRESH_CPE_LIST))
                            finish()
                        }
                    })
                    }
                })
    }

    /**
     * Returning true opts this activity into EventBus registration, which onReceiver needs in
     * order to get messages.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because the handlers reload views or finish the activity.
     * REFRESH_CPE_NAME reloads the device and BIND_CPE_SUCCESS closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any?>) {
        // Messages with any other code are ignored.
        when (msg.code) {
            EventCode.REFRESH_CPE_NAME -> {
                getRouter()
            }
            EventCode.BIND_CPE_SUCCESS -> {
                finish()
            }
        }
    }

}

package com.bravedex.management.shop.view.cpe

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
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
import com.bravedex.management.common.widget.TypefaceTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.CpeEntity
import com.bravedex.management.shop.mvp.model.CpeModel
import com.bravedex.management.shop.mvp.model.SimModel
import com.bravedex.management.shop.mvp.model.SimTrafficEntity
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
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
 * Uses a plain BasePresenter; every network call goes straight from the activity to CpeModel or
 * SimModel.
 */
class CpeDetailsActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Filled from the "device_cpe" intent extra
    @JvmField
    var deviceSeq: String = ""

    /**
     * Server id of the device, set by getRouter; it stays 0 until the first load succeeds, and
     * cancelRouter and pauseRouter return without a request while it is 0.
     */
    private var deviceId: Int = 0
    /**
     * Owner id from the loaded record; initRightView passes it to compareOwner to show or hide the
     * menu button.
     */
    var deviceOwner : Int = 0
    /**
     * SIM number copied from the loaded record by updateView; getSimTraffic sends no request while
     * it is empty.
     */
    private var mSim: String? = ""
    /**
     * Last traffic record received from SimModel.
     */
    private var mSimTraffic : SimTrafficEntity?= null
    private var mRightIv : ImageView?= null
    /**
     * Device record from the last successful getRouter call; null before that, so rename, Wi-Fi
     * password, restart and reset taps do nothing until it arrives.
     */
    var mCpeEntity : CpeEntity ?= null
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_cpe_details
    }

    override fun isRegisterEventBus() :Boolean{
        return true
    }
    /**
     * getRouter sends deviceSeq, so the intent extra has to be in deviceSeq before this runs.
     */
    override fun todo() {
        setToolbarTitle("CPE详情")
        getRouter()
    }

    /**
     * Runs after every successful getRouter, so visibility is decided again on each reload. It
     * waits for the loaded record because the owner check needs deviceOwner.
     */
    private fun initRightView() {
        mRightIv = findViewById(R.id.toolbar_right_iv)
        mRightIv?.let {
            it.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_svg_more))
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showPopupMenu(v)
                }
            })
        }

        if (UserUtils.getInstance().compareOwner(deviceOwner)){
            mRightIv?.visibility = View.VISIBLE
        }else{
            mRightIv?.visibility = View.GONE
        }
    }

    private fun showPopupMenu(view: View) {
        val menu = CommonPopupMenu(this)
        val functionItemList: MutableList<FunctionItem> = ArrayList()
        // Restart is offered while the record is not loaded or its status is anything but 3; for
        // example status 2 shows it and status 3 hides it.
        if (mCpeEntity == null || mCpeEntity?.status != 3 ) {
            functionItemList.add(FunctionItem(R.drawable.icon_pop_restart, "重启", MenuConstants.FUNCTION_RESTART))
        }
        functionItemList.add(FunctionItem(R.drawable.icon_pop_rename, "重命名", MenuConstants.FUNCTION_COMMON_RENAME))
        functionItemList.add(FunctionItem(R.drawable.icon_pop_reset, "恢复出厂设置", MenuConstants.FUNCTION_RESET))
        functionItemList.add(FunctionItem(R.drawable.icon_pop_unbind, "解绑", MenuConstants.FUNCTION_COMMON_UNBIND))
        functionItemList.add(FunctionItem(R.drawable.icon_pop_doc_changepsw, "修改WiFi密码", MenuConstants.FUNCTION_SET_PASSWORD))
        // Uses the literal type 103, which the first branch of the click handler below matches.
        functionItemList.add(FunctionItem(R.drawable.icon_popup_delete, "报废", 103))
        menu.addMenu(functionItemList)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    // Scrapping calls cancelRouter only after the dialog is confirmed.
                    103 -> {
                        DialogUtils.getInstance().showWarningDialog(this@CpeDetailsActivity,
                            "报废提示", "提示：点击确定后CPE设备和SIM卡将从系统永久删除，是否确认将设备报废？",
                            object : MyDialogOnClickListener() {
                                override fun onConfirm() {
                                    super.onConfirm()
                                    cancelRouter()
                                }
                            })
                    }
                    MenuConstants.FUNCTION_RESTART ->{
                        DialogUtils.getInstance().showWarningDialog(this@CpeDetailsActivity, getString(R.string.point), "点击确定后设备将重新启动，是否确认重启设备？", object : MyDialogOnClickListener() {
                            override fun onConfirm() {
                                super.onConfirm()
                                restartRouter()
                            }
                        })
                    }
                    MenuConstants.FUNCTION_RESET ->{
                        DialogUtils.getInstance().showWarningDialog(this@CpeDetailsActivity, getString(R.string.point), "点击确定后设备将重启且恢复出厂设置，此操作无法撤销，是否确认恢复出厂设置？", object : MyDialogOnClickListener() {
                            override fun onConfirm() {
                                super.onConfirm()
                                resetRouter()
                            }
                        })
                    }
                    // Needs the loaded record for its id and name.
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        mCpeEntity?.let {
                            CpeRenameActivity.navTo(this@CpeDetailsActivity, it.id, it.name)
                        }
                    }
                    MenuConstants.FUNCTION_COMMON_UNBIND -> {
                        DialogUtils.getInstance().showWarningDialog(this@CpeDetailsActivity,
                            "解绑提示", "提示:设备将与门店解除绑定且恢复至设备列表,是否确认解绑？",
                            object : MyDialogOnClickListener() {
                                override fun onConfirm() {
                                    super.onConfirm()
                                    // Unbinding calls pauseRouter with skp 0.
                                    pauseRouter(0)
                                }
                            })
                    }
                    MenuConstants.FUNCTION_SET_PASSWORD -> {
                        //修改wifi密码
                        mCpeEntity?.let {
                            // Opens the Wi-Fi password screen through ARouter, passing the device
                            // seq under the key "Seq".
                            ARouter.getInstance().build("/App/setWifiPsw")
                                .withString("Seq", it.seq).navigation()
                        }
                    }
                }
            }
        })

    }

    /**
     * Reboots by device seq, not by id. Success shows a toast.
     */
    fun restartRouter(){
        mCpeEntity?.let {
            CpeModel().rebootRouters(it.seq,object :OnHttpSuccessListener(){
                override fun onSuccess(tag: Any?, data: String?) {
                    showToast("操作成功")
                }
            })
        }
    }

    /**
     * Also addressed by seq. Success only shows a toast; the screen stays open.
     */
    fun resetRouter(){
        mCpeEntity?.let {
            CpeModel().resetRouter(it.seq,object :OnHttpSuccessListener(){
                override fun onSuccess(tag: Any?, data: String?) {
                    showToast("操作成功")
                }
            })
        }
    }

    /**
     * Scraps the device by id. On success it posts REFRESH_CPE_LIST and then closes this screen.
     */
    fun cancelRouter(){
        if (deviceId == 0){
            return
        }
        CpeModel().cancelRouter(deviceId,object :OnHttpSuccessListener(){
            override fun onSuccess(tag: Any?, data: String?) {
                // Lets subscribers of code REFRESH_CPE_LIST react before this screen closes.
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CPE_LIST))
                finish()
            }
        })
    }

    /**
     * skp is forwarded unchanged to CpeModel.pauseRouter. On success a toast is shown,
     * REFRESH_CPE_LIST is posted and the screen closes.
     */
    fun pauseRouter(skp: Int) {
        if (deviceId == 0) {
            return
        }
        CpeModel().pauseRouter(deviceId, skp, object : OnHttpSuccessListener(true) {
            override fun onSuccess(tag: Any?, data: String?) {
                showToast("操作成功")
                EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CPE_LIST))
                finish()
            }
        })
    }

    /**
     * Loads the device by deviceSeq with an empty second argument. deviceId and mCpeEntity are set
     * before updateView, and deviceOwner before initRightView reads it.
     */
    private fun getRouter() {
        CpeModel().getRouter(deviceSeq, "", object : OnHttpEntityListener<CpeEntity>() {
            override fun onSucceed(tag: Any?, result: CpeEntity) {
                deviceId = result.id
                mCpeEntity = result
                updateView(result)

                deviceOwner = result.owner
                initRightView()
            }
        })
    }

    private fun getSimTraffic() {
        // mSim is only set in updateView, so traffic can load only after a device load has
        // succeeded.
        if (isEmpty(mSim)) {
            return
        }
        SimModel().getSimTraffic(mSim!!, object : OnHttpEntityListener<SimTrafficEntity>() {
            override fun onSucceed(tag: Any?, result: SimTrafficEntity) {
                mSimTraffic = result
                updateHeadView(result)
            }
        })
    }

    private fun updateHeadView(trafficEntity: SimTrafficEntity) {
        findViewById<TextView>(R.id.tv_quota).text =
            "套餐总量 " + StringConvert.getNotScience(trafficEntity.Quota) + "GB"

        findViewById<TextView>(R.id.tv_month).text =
            "本月已使用 " + StringConvert.getNotScience(trafficEntity.Month) + "GB"

        findViewById<TextView>(R.id.tv_day).text =
            "今日使用 " + StringConvert.getNotScience(trafficEntity.Today) + "GB"

        // Remaining is Quota minus Month; for example a quota of 30 with 12 used this month shows
        // 18GB.
        findViewById<TextView>(R.id.tv_over).text =
            "剩余流量 " + StringConvert.getNotScience(trafficEntity.Quota - trafficEntity.Month) + "GB"


        // The bar turns red when remaining traffic is below the Alert value. For example, Alert 5,
        // Quota 30 and Month 27 leave 3 remaining, which is red. Alert 5 with 10 remaining keeps
        // the normal drawable.
        if (trafficEntity.Alert > (trafficEntity.Quota - trafficEntity.Month)) {
            findViewById<ProgressBar>(R.id.pb_progress).progressDrawable =
                ContextCompat.getDrawable(this, R.drawable.progress_red_drawable)
        } else {
            findViewById<ProgressBar>(R.id.pb_progress).progressDrawable =
                ContextCompat.getDrawable(this, R.drawable.progress_bar_drawable)
        }


        // Ratio of remaining traffic to the quota; it is multiplied by 100 for the percentage
        // label.
        val ratio = CountUtils.ratio(
            (trafficEntity.Quota - trafficEntity.Month).toDouble(),
            trafficEntity.Quota.toDouble()
        )

        findViewById<TypefaceTextView>(R.id.tv_progress).text =
            StringConvert.getNotScience(ratio * 100) + "%"
        // The bar's max is the quota and its progress is the remaining amount, so the filled part
        // shrinks as monthly usage grows.
        findViewById<ProgressBar>(R.id.pb_progress).max = trafficEntity.Quota.toInt()
        findViewById<ProgressBar>(R.id.pb_progress).progress =
            (trafficEntity.Quota - trafficEntity.Month).toInt()
    }

    private fun updateView(bean: CpeEntity) {
        findViewById<TextView>(R.id.tv_name).text = bean.name

        findViewById<TextView>(R.id.tv_device_vendor).text = bean.vendorName
        findViewById<TextView>(R.id.tv_cpe_imei).text = bean.seq
        findViewById<TextView>(R.id.tv_iccid).text = bean.sim
        findViewById<TextView>(R.id.tv_activation_period).text = DateUtil.formatToYMD(bean.dueDate)

        // Shows "是" for any shop value above 0 and "否" for 0 or below.
        findViewById<TextView>(R.id.tv_bind_shop).text = if (bean.shop > 0) "是" else "否"
        findViewById<TextView>(R.id.tv_shop).text = bean.targetName
        findViewById<TextView>(R.id.tv_verify_time).text = DateUtil.formatToYMD_HM(bean.accDate)

        // For a status with no entry in XConstant.CPE_STATUS, the status text and indicator colour
        // keep whatever they showed before.
        val data = XConstant.CPE_STATUS.get(bean.status)

        data?.let {
            findViewById<TextView>(R.id.tv_status).text = it.text
            findViewById<DotView>(R.id.item_indicator_light).setBackgroundColor( ContextCompat.getColor(this, it.bgcolor))
        }

        // Stored before getSimTraffic, which reads mSim. Every device reload therefore also
        // reloads the traffic.
        mSim = bean.sim

        getSimTraffic()
    }

    /**
     * Receives events because isRegisterEventBus returns true. Delivery is on the main thread,
     * where the reloads that update views start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            // reload traffic figures
            EventCode.REFRESH_SIM_INFO -> {
                getSimTraffic()
            }
            // reload device details
            EventCode.REFRESH_CPE_NAME ->{
                getRouter()
            }
        }
    }

}

/*
 * Loads one shop application by fromId through the presenter and renders it: the status, the shop
 * fields, the process steps and one group of action buttons. Which buttons show depends on
 * pageType and on the loaded entity's approval, status and applier. Button clicks open dialogs
 * that call the presenter to approve or cancel, or route to the edit page or the new-shop page.
 * The success callbacks post an EventBus event and finish the activity. fromId must be settled
 * before getDetails, and fromType is only meaningful after the first showApplyDetails.
 */
package com.bravedex.management.shop.view.shop.apply

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.OpenShopApplyEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.OpenShopApplyDetailsContract
import com.bravedex.management.shop.mvp.presenter.OpenShopApplyDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_open_shop_apply_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenShopApplyDetailsActivity :
    BaseActivity<OpenShopApplyDetailsContract.View, OpenShopApplyDetailsPresenter>(),
    OpenShopApplyDetailsContract.View,
    View.OnClickListener{

    @JvmField
    var fromId = 0

    // 通过 Intent 传递的 Notification 对象
    @JvmField
    var notification: NotificationEntity? = null

    /**
     * Compared against PageConstant.APPROVAL_NOTIFICATION to decide whether the agree and reject
     * buttons are offered.
     */
    @JvmField
    var pageType: Int = 0

    /**
     * Starts empty and is replaced wholesale with the step list on each showApplyDetails.
     */
    private val stepsAdapter = ReviewProcess2Adapter(ArrayList())
    /**
     * Null until the first showApplyDetails. While it is null, initOperation shows nothing, and
     * navEditPage and switchToStore do nothing.
     */
    private var mCurrentEntity: OpenShopApplyEntity? = null
    override fun isRegisterEventBus(): Boolean {
        return true
    }
    override fun initPresenter(): OpenShopApplyDetailsPresenter {
        return OpenShopApplyDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_open_shop_apply_details
    }

    /**
     * The notification override of fromId must run before getDetails, otherwise the injected "id"
     * extra would be loaded instead of the notification's target.
     */
    override fun todo() {
        setToolbarTitle("详情")
        notification?.run { fromId = target }
        initView()
        getDetails()
    }
    /**
     * For example, formType 25 selects the reinstall title, 26 the relocation title, and null or
     * any other value the open-shop title. It also records fromType, which falls back to 0 when
     * the entity or its formType is null.
     */
    private fun setTitle(entity: OpenShopApplyEntity?) {
        val formType = entity?.formType
        if (formType != null && formType == 25){
            setToolbarTitle("重装申请详情")
        }else if (formType != null && formType == 26){
            setToolbarTitle("移位申请详情")
        }else{
            setToolbarTitle("开店申请详情")
        }
        fromType = entity?.formType ?: 0
    }
    /**
     * Written only by setTitle and passed to presenter.cancelApply, so it stays 0 until details
     * arrive.
     */
    var fromType = 0
    private var dialog: DialogCommonNotificationDispose? = null

    private fun initView() {
        rv_approval.layoutManager = LinearLayoutManager(this)
        rv_approval.adapter = stepsAdapter
        rv_approval.isNestedScrollingEnabled = false

        // Shows the panel before the data loads. initOperation later hides it and re-decides from
        // the loaded entity.
        if (pageType == PageConstant.APPROVAL_NOTIFICATION) {
            dispatchOperation.visibility = View.VISIBLE
        }

        tv_agree.setOnClickListener(this)
        tv_reject.setOnClickListener(this)
        cancel.setOnClickListener(this)
        switchToStore.setOnClickListener(this)
    }

    private fun getDetails() {
        presenter.getApplyDetails(fromId)
    }

    @SuppressLint("SetTextI18n")
    override fun showApplyDetails(entity: OpenShopApplyEntity) {
        mCurrentEntity = entity
        setTitle(mCurrentEntity)
        // If approval has no entry in the map, tv_status keeps whatever text and colour it already
        // had.
        XConstant.APPROVAL_STATUS_TITLE_COLORS[entity.approval]?.let {
            tv_status.text = it.text
            tv_status.setTextColor(ContextCompat.getColor(this, it.bgcolor))
        }
        // The suffix is appended and coloured only when approval is 2 and status is 1 or 2.
        // create() then writes the built text into tv_shop_name.
        val spanUtils = SpanUtils.with(tv_shop_name).append(entity.name)
        if (entity.approval == 2) {
            if (entity.status == 1) {
                spanUtils.append("(暂未转为门店)").setForegroundColor(Color.parseColor("#FF290F"))
            }
            if (entity.status == 2) {
                spanUtils.append("(已转为门店)").setForegroundColor(Color.parseColor("#1DC197"))
            }
            img_apply_approve.visibility = View.VISIBLE
            img_apply_approve.setImageResource(R.drawable.icon_apply_approve_agree)
        }
        spanUtils.create()
        if (entity.approval == 3) {
            img_apply_approve.visibility = View.VISIBLE
            img_apply_approve.setImageResource(R.drawable.icon_apply_approve_reject)
        }
        tv_type.text = XConstant.SHOP_TYPE[entity.type]
        tv_brand.text = entity.brandName
        tv_zone.text = entity.zoneName
        // The parts are joined with no separators, so the address reads as one run of text.
        tv_shop_address.text = entity.provinceName + entity.cityName + entity.districtName + entity.address
        tv_shop_area.text = "${entity.area}㎡"
        tv_version.text =  entity.versionName
        tv_expense.text = "￥" + StringConvert.getNotScience(entity.expense)
        tv_turnover.text = "￥" + StringConvert.getNotScience(entity.turnover)
        val property = entity.property
        tv_property.text = XConstant.PROPERTY_TYPE[property]
        // Reset to visible on every load so that a GONE left by an earlier load is undone when
        // property becomes 1 or 2.
        this.item_deduction.visibility = View.VISIBLE
        when (property) {
            1 -> {
                tv_deduction_title.text = "扣率"
                tv_deduction.text = "${entity.deduction}%"
            }
            2 -> {
                tv_deduction_title.text = "租金"
                tv_deduction.text = "￥${entity.rent}"
            }
            else -> {
                item_deduction.visibility = View.GONE
            }
        }

        // 是否有迷你销售
        tv_is_minisales.text = if (entity.miniSales>0) "是" else "否"
        // For example, miniSales 0.0 shows 否 and 无, while 1500.0 shows 是 and ￥ followed by the
        // converted amount.
        tv_minisales.text = if (entity.miniSales == 0.0) "无" else "￥"+StringConvert.getNotScience(entity.miniSales)
        tv_summary.text = entity.summary
        common_fileView.setFiles(entity.files)
        val steps = arrayListOf<ApplyProcessStepEntity>()
        // Each map key is copied into its value's step field so the adapter rows carry it. Rows
        // follow the map's iteration order, and a null map leaves the list empty, which clears the
        // adapter.
        entity.steps?.entries?.forEach { mutableEntry ->
            val step = mutableEntry.key
            val value = mutableEntry.value
            value.step = step
            steps.add(value)
        }
        stepsAdapter.setNewInstance(steps)
        // Runs after mCurrentEntity is assigned, because the button choice reads it.
        initOperation()
    }

    /**
     * Hides every action first, then shows at most one group, in priority order. The
     * approval-notification page gets agree and reject. A cancellable application gets cancel.
     * Approval 2 with status not 2 gets switch-to-store. A rejected application viewed by its
     * applier gets edit.
     */
    private fun initOperation() {
        //  全部隐藏操作
        dispatchOperation.visibility = View.GONE
        tv_agree.visibility = View.GONE
        tv_reject.visibility = View.GONE
        switchToStore.visibility = View.GONE
        cancel.visibility = View.GONE
        rtv_edit.visibility = View.GONE
        mCurrentEntity?.let {
            // pageType 为 3 时显示同意和驳回
            if (pageType == PageConstant.APPROVAL_NOTIFICATION) {
                dispatchOperation.visibility = View.VISIBLE
                tv_agree.visibility = View.VISIBLE
                tv_reject.visibility = View.VISIBLE
            } else if (ApplyHelper.isCanCancel(it.applier, it.approval, it.steps)) { // 发起人撤销申请
                dispatchOperation.visibility = View.VISIBLE
                cancel.visibility = View.VISIBLE
            } else if (it.approval == 2 && it.status != 2) {
                dispatchOperation.visibility = View.VISIBLE
                switchToStore.visibility = View.VISIBLE
            } else if (ApplyHelper.isRejected(it.approval) && ApplyHelper.isApplier(it.applier)) {//被驳回的
                dispatchOperation.visibility = View.VISIBLE
                rtv_edit.visibility = View.VISIBLE
                // Re-registered on each reload that reaches this branch, replacing the previous
                // listener.
                rtv_edit.setOnClickListener {
                    navEditPage()
                }
            }
        }
    }

    /**
     * Routes to /App/openShopApply with the whole current entity under "Entity".
     */
    private fun navEditPage() {
        mCurrentEntity?.let {
            ARouter.getInstance()
                .build("/App/openShopApply")
                .withSerializable("Entity", it)
                .navigation()
        }
    }
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            // Agree sends reject flag 0 with whatever summary was typed, even an empty one. Reject
            // requires a non-empty summary and sends flag 1.
            R.id.tv_agree -> dialog = DialogCommonNotificationDispose
                .newInstance("同意申请")
                .apply {
                    show(supportFragmentManager, "DialogCommonNotificationDispose")
                    setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            approveWorkflow(0, summary)
                        }
                    })
                }
            R.id.tv_reject -> dialog = DialogCommonNotificationDispose
                .newInstance("拒绝申请")
                .apply {
                    show(supportFragmentManager, "DialogCommonNotificationDispose")
                    setRejectTaskStopListener(object : DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            if (isEmpty(summary)) {
                                this@OpenShopApplyDetailsActivity.showToast("请填写备注")
                                return
                            }
                            approveWorkflow(1, summary)
                        }
                    })
                }
            R.id.cancel -> cancelApply()
            R.id.switchToStore -> {
                mCurrentEntity?.let {
                    // Per the inline comments, formType 26 maps to 5, 25 to 4, 24 to 1 and
                    // anything else to 0. The value is passed to the new-shop page as "type".
                    val despatch =
                        if (it.formType == 26) 5 // 移位申请
                        else if (it.formType == 25) 4 // 重装申请
                        else if (it.formType == 24) 1 // 开店申请
                        else 0
                    // The new ShopEntity is filled from the application through openApplyToShop
                    // before routing.
                    val shopEntity = ShopEntity().apply {
                        openApplyToShop(it)
                    }
                    ARouter.getInstance()
                        .build("/App/newShop")
                        .withSerializable("bean", shopEntity)
                        .withInt("type", despatch)
                        .navigation()
                }
            }
        }
    }

    /**
     * The presenter is called only after the warning dialog is confirmed, using the fromType from
     * the last loaded details and fromId.
     */
    private fun cancelApply() {
        DialogUtils.getInstance().showWarningDialog(this, "提示", "是否确认取消申请？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                presenter.cancelApply(fromType,fromId)
            }
        })
    }

    /**
     * The target, formType and id are taken from the notification, not from mCurrentEntity.
     * Without a notification, nothing is sent.
     */
    fun approveWorkflow(reject: Int, summary: String) {
        notification?.run {
            presenter.approveWorkflow(
                target,
                formType,
                this.id,
                reject,
                summary
            )
        }
    }

    override fun onApprovalSuccess() {
        ToastUtils.showShort(getString(R.string.successful_operation))
        // Posts NOTIFICATION_REFRESH so subscribers can reload, then closes this screen.
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    override fun onCancelSuccess() {
        val message = getString(R.string.successful_operation)
        this.showToast(message)
        // This activity also subscribes to REFRESH_APPLYS, but finish follows right after the
        // post.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        finish()
    }

    // 接收全局事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // REFRESH_APPLYS (cancel succeeded) and NEW_SHOP_SUCCESS reload the details. This reruns
        // initOperation() and resets the action buttons.
        when (msg.code) {
            EventCode.REFRESH_APPLYS ->  getDetails()
            EventCode.NEW_SHOP_SUCCESS -> getDetails()
            else -> {
            }
        }
    }
}

package com.bravedex.management.shop.view.shop.apply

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
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.ReviewProcess2Adapter
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.NotificationEntity
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.mvp.contract.CloseShopApplyDetailsContract
import com.bravedex.management.shop.mvp.presenter.CloseShopApplyDetailsPresenter
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.view.dialog.DialogCommonNotificationDispose
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import kotlinx.android.synthetic.main.activity_close_shop_apply_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloseShopApplyDetailsActivity : BaseActivity<CloseShopApplyDetailsContract.View, CloseShopApplyDetailsPresenter>(), CloseShopApplyDetailsContract.View, View.OnClickListener {

    /**
     * Set only by onShowCloseShopApplyDetails, so it stays null until the first load returns;
     * convert-to-order, the button choice and the edit page all do nothing while it is null.
     */
    private var mCurrentEntity: ApplyCloseShopEntity? = null


    /**
     * Starts empty and is replaced wholesale on every load, so repeated loads never append
     * duplicate steps.
     */
    private val stepsAdapter = ReviewProcess2Adapter(arrayListOf())

    @JvmField
    var param_id:Int = 0
    /**
     * Only compared with PageConstant.APPROVAL_NOTIFICATION in initOperation, where a match shows
     * agree and reject instead of the applicant actions.
     */
    @JvmField
    var pageType:Int = 0

    @JvmField
    var mNotificationEntity: NotificationEntity? = null

    /**
     * Fixed value passed as the first argument of presenter.cancelApply.
     */
    private var fromType = 27

    /**
     * Holds the most recently opened agree or reject dialog; each click creates a new instance and
     * replaces this reference.
     */
    private var dialog: DialogCommonNotificationDispose? = null

    override fun setLayID(): Int  = R.layout.activity_close_shop_apply_details

    override fun isRegisterEventBus(): Boolean = true

    override fun initPresenter(): CloseShopApplyDetailsPresenter  = CloseShopApplyDetailsPresenter()

    override fun todo() {
        setToolbarTitle("撤柜申请详情")
        initView()
        // The notification target wins over the "id" extra, and this has to run before getDetail
        // so the request uses it.
        mNotificationEntity?.let {
            param_id = it.target
        }
        getDetail()
    }

    private fun getDetail() {
        presenter.getCloseShopApplyDetails(param_id)
    }

    private fun initView(){
        rv_approval.run {
            layoutManager = LinearLayoutManager(this@CloseShopApplyDetailsActivity)
            adapter = stepsAdapter
            // Nested scrolling is turned off so the steps list scrolls along with the rest of the
            // page instead of on its own.
            isNestedScrollingEnabled = false
        }

        tv_agree.setOnClickListener(this)
        tv_reject.setOnClickListener(this)
        cancel.setOnClickListener(this)
        switchToOrder.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
            when(v?.id){
                R.id.tv_agree -> {
                    dialog = DialogCommonNotificationDispose.newInstance("同意申请")
                    dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                    dialog?.setRejectTaskStopListener(object: DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            // Reject flag 0 means agree, and the summary may be empty here.
                            approveWorkflow(0, summary)
                        }
                    })
                }
                R.id.tv_reject -> {
                    dialog = DialogCommonNotificationDispose.newInstance("拒绝申请")
                    dialog?.show(supportFragmentManager, "DialogCommonNotificationDispose")
                    dialog?.setRejectTaskStopListener(object: DialogCommonNotificationDispose.RejectTaskStopListener {
                        override fun onReject(summary: String) {
                            // An empty summary only shows a toast and returns, so the dialog's
                            // text is never sent and approveWorkflow is not called.
                            if (isEmpty(summary)) {
                                showToast("请填写备注")
                                return
                            }
                            approveWorkflow(1, summary)
                        }
                    })
                }

                R.id.cancel -> {
                    cancelApply()
                }
                R.id.switchToOrder -> {
                    navNewOrder(entity = mCurrentEntity)
                }
            }
    }

    private fun navNewOrder(entity: ApplyCloseShopEntity?){
        // Does nothing until the details have loaded; otherwise the application is converted into
        // an OrderedTaskEntity and passed to the new-order page as "bean".
        if (entity == null) return
        val order = OrderedTaskEntity()
        order.closeApplyToOrder(
            entity
        )
        ARouter.getInstance().build("/App/NewConstructionOrder")
            .withSerializable("bean", order)
            .navigation()
    }


    fun approveWorkflow(reject: Int, summary: String) {
        mNotificationEntity?.let {
            // Uses the notification's own target, formType and id rather than param_id, so with no
            // notification nothing is sent at all.
            presenter.approveWorkflow(it.target, it.formType, it.id, reject, summary)
        }
    }



    override fun onShowCloseShopApplyDetails(applyEntity: ApplyCloseShopEntity) {
        mCurrentEntity = applyEntity
        val chainShop = applyEntity.chainShop
        if (chainShop != null) {
            ImageloadUtils.loadImageCircleCropTrans(
                this,
                frontCover,
                chainShop?.coverurl,
                R.drawable.icon_shop_default_cover,
                R.drawable.icon_shop_default_cover
            )

            applyEntity.approval.let {
                // The approval value is a key into a title and colour table; a value with no entry
                // leaves tv_status as it was.
                val titleColorEntity = XConstant.APPROVAL_STATUS_TITLE_COLORS[applyEntity.approval]
                if (titleColorEntity != null) {
                    tv_status.text = titleColorEntity.text
                    tv_status.setTextColor(ContextCompat.getColor(this, titleColorEntity.bgcolor))
                }
            }

            val mTvShopName = SpanUtils.with(tv_shop_name).append(chainShop?.name ?: "")
            // Approval 2 adds a red suffix for status 1 or a green one for status 2 and shows the
            // agree stamp; approval 3 shows the reject stamp; any other value shows only the name.
            when(applyEntity.approval){
                2 -> {
                    if (applyEntity.status == 1) {
                        mTvShopName.append("(暂未转为订单)").setForegroundColor(Color.parseColor("#FF290F"))
                    }
                    if (applyEntity.status == 2) {
                        mTvShopName.append("(已转为订单)").setForegroundColor(Color.parseColor("#1DC197"))
                    }
                    // create() is what applies the built spans to tv_shop_name, so every branch
                    // must call it.
                    mTvShopName.create()
                    img_apply_approve.visibility = View.VISIBLE
                    img_apply_approve.setImageResource(R.drawable.icon_apply_approve_agree)
                }
                3 -> {
                    mTvShopName.create()
                    img_apply_approve.visibility = View.VISIBLE
                    img_apply_approve.setImageResource(R.drawable.icon_apply_approve_reject)
                }
                else -> {
                    mTvShopName.create()
                }
            }


            tv_shop_type.text = XConstant.SHOP_TYPE[chainShop.type]
            tv_shop_brand.text = chainShop?.brandName
            tv_shop_zone.text = chainShop?.zoneName
            tv_shop_area.text = "${chainShop?.area}㎡"
            // The address is province, city and district followed by the street address, joined
            // with no separator.
            tv_shop_address.text = chainShop?.provinceName + chainShop?.cityName + chainShop?.districtName + chainShop.address


        }

        tv_applicant.text = applyEntity.applierName
        tv_bgnDate.text = DateUtil.formatToYMD(applyEntity.bgndate)
        tv_dueDate.text = DateUtil.formatToYMD(applyEntity.duedate)
        // Shown as "contact/phone".
        tv_contactor.text = "${applyEntity.contactor}/${applyEntity.telephone}"
        tv_mallsummary.text = applyEntity.mallsummary
        tv_corpsummary.text = applyEntity.corpsummary

        // 流程

        applyEntity.steps?.let {
            var list:ArrayList<ApplyProcessStepEntity> = arrayListOf()
            // steps is a map keyed by step; each key is copied into its value's step field before
            // the list is handed to the adapter, and order follows the map's iteration order.
            for ((step, value) in applyEntity.steps) {
                value.step = step
                list.add(value)
            }
            stepsAdapter.setNewInstance(list)
        }

        // Must come after mCurrentEntity is assigned, because the button choice reads it.
        initOperation()
    }


    private fun initOperation(){
        // Everything is hidden first so a reload never leaves earlier buttons visible; the else-if
        // chain then shows at most one group.
        dispatchOperation.visibility = View.GONE
        tv_agree.visibility = View.GONE
        tv_reject.visibility = View.GONE
        switchToOrder.visibility = View.GONE
        cancel.visibility = View.GONE
        rtv_edit.visibility = View.GONE
        mCurrentEntity?.let {
            // Priority is notification page, then cancellable by ApplyHelper, then approved but
            // status not 2, then rejected for its own applier. Example: approval 2 and status 1,
            // opened outside a notification and not cancellable, shows only switchToOrder.
            if (pageType == PageConstant.APPROVAL_NOTIFICATION) {
                dispatchOperation.visibility = View.VISIBLE
                tv_agree.visibility = View.VISIBLE
                tv_reject.visibility = View.VISIBLE
            } else if(ApplyHelper.isCanCancel(it.applier, it.approval, it.steps)){
                dispatchOperation.visibility = View.VISIBLE
                cancel.visibility = View.VISIBLE
            }else  if (it.approval == 2 && it.status != 2){
                dispatchOperation.visibility = View.VISIBLE
                switchToOrder.visibility = View.VISIBLE
            }else if ((ApplyHelper.isRejected(it.approval)) && ApplyHelper.isApplier(it.applier)){
                dispatchOperation.visibility = View.VISIBLE
                rtv_edit.visibility = View.VISIBLE
                // The listener is set again on each load and sends the user to the edit page.
                rtv_edit.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        navEditPage()
                    }
                })
            }
        }
    }

    private fun navEditPage(){
        mCurrentEntity?.run {
            // The whole current entity is passed as "Entity" so the apply page can edit it.
            ARouter.getInstance().build("/App/ApplyCloseShop")
                .withSerializable("Entity", mCurrentEntity)
                .navigation()
        }
    }

    /**
     * 取消申请弹框
     */
    private fun cancelApply() {
        DialogUtils.getInstance()
            .showWarningDialog(
                this,
                "提示",
                "是否确认取消申请？",
                object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        super.onConfirm()
                        presenter.cancelApply(fromType, param_id)
                    }
                })
    }

    override fun onApprovalSuccess() {
        ToastUtils.showShort(getString(R.string.successful_operation))
        // Other screens listening for NOTIFICATION_REFRESH can reload before this page closes.
        EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
        finish()
    }

    override fun onCancelSuccess() {
        showToast("操作成功")
        // Posts REFRESH_APPLYS, the same code this activity listens for, then closes.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))
        finish()
    }

    /**
     * Delivered on the main thread while registered, as isRegisterEventBus returns true;
     * REFRESH_APPLYS reloads the details with the current param_id, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_APPLYS -> {
                getDetail()
            }
        }
    }
}

/*
 * Shows one quote, looked up by the id in param_id, and lets the user act on it. getDetail fetches
 * a QuoteEntity through QuoteModel and stores it in quoteEntity. updateView then fills the header
 * texts, the status labels, the totals, the per-table list in quoteAdapter and the single action
 * button that fits the quote's state. Every click handler reads quoteEntity and does nothing while
 * it is still null, so taps made before the first successful load are ignored. Navigation to the
 * other screens goes through ARouter and passes ids or the whole serializable entity.
 */
package com.bravedex.management.shop.view.quote

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.QuotationsEntity
import com.bravedex.management.shop.entity.QuoteEntity
import com.bravedex.management.shop.mvp.model.ApplyModel
import com.bravedex.management.shop.mvp.model.QuoteModel
import com.bravedex.management.shop.utils.CountUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.norbemex.baselibrary.constants.MenuConstants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuoteDetailActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var param_id: Int = 0

    /**
     * Stays null until the first getQuote success, and is replaced on every later reload. All
     * menus, buttons and the adapter's click handler take their data from here.
     */
    var quoteEntity: QuoteEntity? = null

    private var mMoreView: ImageView? = null

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * initView attaches quoteAdapter before getDetail can deliver data. initMoreView runs last, so
     * its image and click listener on toolbar_right_iv replace the ones initView set on that same
     * view, and the icon ends up opening the popup menu.
     */
    override fun todo() {
        setToolbarTitle("报价详情")
        initView()
        getDetail()
        initMoreView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.toolbar_right_iv).run {
            setImageResource(R.drawable.icon_home_more)
            visibility = View.VISIBLE
            setOnClickListener {
                quoteEntity?.run {
                    ARouter.getInstance()
                            .build("/App/ConstructionOrderDetails")
                            .withInt("id", contract)
                            .navigation()
                }
            }
        }
        findViewById<TextView>(R.id.summaryIcon).setOnClickListener {
            quoteEntity?.run {
                ARouter.getInstance()
                    .build("/App/QuoteDetailChart")
                    .withSerializable("bean", quoteEntity)
                    .navigation()
            }
        }

        // The empty view shows only while the adapter has no items. A tapped row passes both that
        // table and the whole quote to the table details screen.
        findViewById<RecyclerView>(R.id.rv_form).run {
            adapter = quoteAdapter
            quoteAdapter.setEmptyView(getEmptyView(msg = "暂无表格"))
            quoteAdapter.setOnItemClickListener { _, _, position ->
                quoteAdapter.getItem(position)?.let {
                    ARouter.getInstance()
                        .build("/App/QuoteTableDetails")
                        .withSerializable("bean",it)
                        .withSerializable("quote",quoteEntity)
                        .navigation()
                }
            }
        }
    }

    private fun initMoreView() {
        mMoreView = findViewById<ImageView>(R.id.toolbar_right_iv)?.apply {
            visibility = View.VISIBLE
        }
        mMoreView?.let {
            it.setImageResource(R.drawable.icon_svg_more)
            it.setOnClickListener {
                // Opens the menu only once a quote has loaded, because both menu actions need
                // fields from it.
                if (quoteEntity != null)
                    showMoreMenu()
            }
        }
    }

    private fun showMoreMenu() {
        // Builds a new popup on every tap and anchors it to the toolbar icon. The item listener is
        // attached after show, and the user can only pick an item after that.
        CommonPopupMenu(this)
                .apply {
                    addMenu(ArrayList<FunctionItem>().apply {
                        // FUNCTION_ORDER_DETAILS and FUNCTION_QUOTE_FILE are only local menu ids,
                        // matched by the when branches below.
                        add(FunctionItem(R.drawable.icon_pop_project_detail, "订单详情", MenuConstants.FUNCTION_ORDER_DETAILS))
                        add(FunctionItem(R.drawable.icon_pop_file, "附件", MenuConstants.FUNCTION_QUOTE_FILE))
                    })
                    mMoreView?.let { show(it) }
                    setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
                        override fun onClick(item: FunctionItem) {
                            when (item.type) {
                                // Sends the quote's contract under the key "ContractId", while the
                                // toolbar handler in initView uses the key "id" for the same
                                // route.
                                MenuConstants.FUNCTION_ORDER_DETAILS -> {
                                    quoteEntity?.let {
                                        ARouter.getInstance()
                                                .build("/App/ConstructionOrderDetails")
                                                .withInt("ContractId", it.contract)
                                                .navigation()
                                    }

                                }
                                MenuConstants.FUNCTION_QUOTE_FILE -> {
                                    quoteEntity?.let {
                                        ARouter.getInstance()
                                                .build("/App/QuoteFiles")
                                                .withInt("QuoteId", it.id)
                                                .navigation()
                                    }
                                }
                            }
                        }
                    })
                }
    }

    /**
     * Also called after a confirmation and on event REFRESH_QUOTE_DETAILS, so updateView must fully
     * redraw from the new entity.
     */
    fun getDetail() {
        // Only success is handled here. If the request fails, quoteEntity and the screen keep
        // whatever the previous load produced.
        QuoteModel().getQuote(param_id, object : OnHttpEntityListener<QuoteEntity>() {
            override fun onSucceed(tag: Any?, bean: QuoteEntity) {
                quoteEntity = bean
                updateView()
            }
        })
    }

    private fun updateView() {
        quoteEntity?.let {
            findViewById<TextView>(R.id.tv_project).text = it.name
            findViewById<TextView>(R.id.tv_area).text = "面积：${it.area}m²"
            findViewById<TextView>(R.id.tv_quotation).text = "报价员：${it.creatorName}"
            // Looks up the quote type in QUOTE_TYPE and shows an empty label when the type has no
            // entry.
            findViewById<RoundTextView>(R.id.tv_quote_type).text =
                XConstant.QUOTE_TYPE[it.type]?.let { it1 -> it1 } ?: ""
            // The quote's owner sees the texts from S_QUOTE_STATUS. Every other user sees
            // QUOTE_STATUS for the same status code, and a missing code gives an empty label.
            if (UserUtils.getInstance().compareOwner(it.owner)) {
                findViewById<RoundTextView>(R.id.tv_quote_status).text =
                    XConstant.S_QUOTE_STATUS[it.status]?.text ?: ""
            } else {
                findViewById<RoundTextView>(R.id.tv_quote_status).text =
                    XConstant.QUOTE_STATUS[it.status]?.text ?: ""
            }
            // Offer and tax are computed from the quotation list alone, while the total is
            // computed from the whole entity. All three go through getNotScience so large amounts
            // are not shown in exponent form.
            val offer = QuoteUtils.getQuoteAmount(quoteEntity?.quotations)
            val tax = QuoteUtils.getQuoteTaxes(quoteEntity?.quotations)
            val total = QuoteUtils.getTotalAmount(quoteEntity)
            findViewById<TextView>(R.id.tv_total_offer).text = "${StringConvert.getNotScience(offer)}元"
            findViewById<TextView>(R.id.tv_total_tax).text = "${StringConvert.getNotScience(tax)}元"
            findViewById<TextView>(R.id.tv_total_tax_included).text = "${StringConvert.getNotScience(total)}元"

            //计算平均价格
            findViewById<TextView>(R.id.tv_average_price).text =
                "${StringConvert.getNotScience(CountUtils.ratio(total, it.area))}元/m²"

            // setNewInstance replaces the whole list, so a reload never keeps rows from the
            // previous entity.
            quoteAdapter.setNewInstance(it.quotations)

            updateOperateUi(it)
        }
    }

    private fun updateOperateUi(it: QuoteEntity) {
        // All three buttons are hidden first. A redraw after a status change therefore never
        // leaves an old button showing, and at most one button becomes visible.
        findViewById<Button>(R.id.btn_approval).visibility = View.GONE
        findViewById<Button>(R.id.btn_partyB).visibility = View.GONE
        findViewById<Button>(R.id.btn_payment).visibility = View.GONE
        if (!UserUtils.getInstance().compareId(it.director)) return  //非负责人不显示操作按钮

        // Status 3 with approval 0 shows the approval button. Status 4 with approval 2 or 3 shows
        // the party-B confirmation button. Status 6 shows the payment button. Any other pair, for
        // example status 4 with approval 1, shows none.
        if (it.status == 3 && it.approval == 0) {
            findViewById<Button>(R.id.btn_approval).run {
                visibility = View.VISIBLE
                setOnClickListener(operateOnClickListener)
            }
        } else if ((it.status == 4 && it.approval == 2)
            ||
            (it.status == 4 && it.approval == 3)) {
            findViewById<Button>(R.id.btn_partyB).run {
                visibility = View.VISIBLE
                setOnClickListener(operateOnClickListener)
            }
        } else if (it.status == 6) {
            findViewById<Button>(R.id.btn_payment).run {
                visibility = View.VISIBLE
                setOnClickListener(operateOnClickListener)
            }
        }

    }

    /**
     * One listener serves all three buttons and picks the action by the id of the clicked view.
     */
    private val operateOnClickListener = View.OnClickListener {
        when (it?.id) {
            R.id.btn_approval -> { //提交审批
                quoteEntity?.run {
                    ARouter.getInstance().build("/App/SubmitQuoteApproval")
                            .withInt("id", id)
                            .withString("name", name)
                            .navigation()
                }
            }
            R.id.btn_partyB -> { //确认报价生效
                // Inside this lambda `this` is the activity, which the dialog uses as its context.
                DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "该报价已完成全部流程审核，确定报价生效?", object : MyDialogOnClickListener() {
                    override fun onConfirm() {
                        val params = LinkedHashMap<String, Any>()
                        params["id"] = param_id
                        // Sends the approval value from the loaded quote, or 0 if none is loaded.
                        params["approval"] = quoteEntity?.approval ?: 0
                        ApplyModel().confirmAgreement(params, object : OnHttpSuccessListener(true) {
                            override fun onSuccess(tag: Any?, data: String?) {
                                this@QuoteDetailActivity.showToast("提交成功")
                                // Posts NOTIFICATION_REFRESH so other subscribers can update, then
                                // reloads this quote so the button row reflects the new status.
                                EventBusUtils.post(EventMessage<Any>(EventCode.NOTIFICATION_REFRESH))
                                getDetail()
                            }
                        })
                    }
                })
            }
            R.id.btn_payment -> { //申请装修付款
                quoteEntity?.run {
                    ARouter.getInstance()
                            .build("/App/ApplyDecorationPayment")
                            .withSerializable("quote", quoteEntity)
                            .navigation()
                }
            }
        }
    }

    /**
     * Each row derives its columns from one base amount, getTaxIncluded(item). The tax is that
     * amount times ratio, the rate is ratio times 100, and the tax-included amount is the base
     * times (1 + ratio). Example: a base of 1000 with ratio 0.06 shows 1000元, 60元, 6% and 1060元.
     */
    private val quoteAdapter = object : BaseQuickAdapter<QuotationsEntity, BaseViewHolder>(R.layout.item_quotations_layout) {
        override fun convert(holder: BaseViewHolder, item: QuotationsEntity) {
            holder.setText(R.id.tv_table_name, item.name)
                    .setText(R.id.tv_table_offer, "${StringConvert.getNotScience(QuoteUtils.getTaxIncluded(item))}元")
                    .setText(R.id.tv_table_tax, "${StringConvert.getNotScience(QuoteUtils.getTaxIncluded(item) * item.ratio)}元")
                    .setText(R.id.tv_table_rate, "${StringConvert.getNotScience(item.ratio * 100)}%")
                    .setText(R.id.tv_table_tax_included, "${StringConvert.getNotScience(QuoteUtils.getTaxIncluded(item) * (1 + item.ratio))}元")
            // Visibility is set in both branches because view holders are reused, and a tag left
            // visible from another row would otherwise stay.
            if (isCommentExists(item)){
                holder.setVisible(R.id.tv_comment_tag,true)
            }else{
                holder.setVisible(R.id.tv_comment_tag,false)
            }
        }

        // The owner of a table sees the comment tag when comment is 1 or 2, while other users see
        // it only for 2. For example, comment 1 is shown to the owner only, and any other value
        // shows no tag.
        fun isCommentExists(item: QuotationsEntity): Boolean {
            if (UserUtils.getInstance().compareOwner(item.owner) &&
                    (item.comment==1
                    || item.comment==2)) {
                return true
            }else if (!UserUtils.getInstance().compareOwner(item.owner) &&
                item.comment==2) {
                return true
            }
            return false
        }

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, so getDetail and the view updates it triggers start there. Event
     * codes other than REFRESH_QUOTE_DETAILS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_QUOTE_DETAILS -> getDetail()
            else -> {
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_quote_detail
    }

}

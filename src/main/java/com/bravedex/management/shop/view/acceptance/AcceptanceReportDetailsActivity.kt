package com.bravedex.management.shop.view.acceptance

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CommentsAdapter
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.mvp.contract.AcceptanceReportDetailsContract
import com.bravedex.management.shop.mvp.presenter.AcceptanceReportDetailsPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.ScreenUtil
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.widget.CommonFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 验收报告详情页面
 */
class AcceptanceReportDetailsActivity :
    BaseActivity<AcceptanceReportDetailsContract.View, AcceptanceReportDetailsPresenter>(), AcceptanceReportDetailsContract.View {
    /**
     * Toolbar "more" button. It is null until initOnClickListener runs and stays GONE until
     * showReportDetails finds that the current user is the acceptor.
     */
    private var mRightImage: ImageView? = null
    /**
     * Builds a new adapter from the given list on every call. When `what` is TYPE_COMMENT_CHANGE
     * the scroll is posted, so it runs after the new rows are laid out and lands at the end of the
     * thread.
     */
    override fun showCommentList(commentsBeans: List<CommentEntity>, what: Int) {
        setCommentsData(commentsBeans.toMutableList())
        if (what == TYPE_COMMENT_CHANGE) {
            findViewById<NestedScrollView>(R.id.scrollView).post {
                findViewById<NestedScrollView>(R.id.scrollView).fullScroll(NestedScrollView.FOCUS_DOWN)
            }
        }
    }

    override fun commentSuccess() {
        // TYPE_COMMENT_CHANGE makes showCommentList scroll to the bottom, so the new comment comes
        // into view.
        getComments(TYPE_COMMENT_CHANGE)
        // Code IM_GROUP_INFO_REFRESH is broadcast after a comment is added; onReceiver on this page
        // does not act on it.
        EventBusUtils.post(EventMessage<Any>(EventCode.IM_GROUP_INFO_REFRESH))
    }

    override fun deleteCommentSuccess() {
        getComments(TYPE_COMMENT_CHANGE)
        EventBusUtils.post(EventMessage<Any>(EventCode.IM_GROUP_INFO_REFRESH))
    }

    /**
     * initOnClickListener must have set mRightImage before showReportDetails runs, or the
     * acceptor's menu button is never made visible.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.acceptanceReportDetails))
        keyboardMonitor()
        getReportDetails()
        initOnClickListener()
        getComments(TYPE_NORMAL)
        findViewById<TextView>(R.id.comment).setOnClickListener {
            // Receiver 0 with an empty name opens the dialog without a reply prefix, as a plain
            // comment on this report.
            showInputComment(0, "", id)
        }
    }

    /**
     * 初始化右上角更多按钮
     */
    private fun initOnClickListener() {
        mRightImage = findViewById<View?>(R.id.toolbar_right_iv) as ImageView?
        if (mRightImage != null) {
            mRightImage!!.setImageResource(R.drawable.icon_home_more)
        }
        if (mRightImage != null) {
            // The button starts hidden. Only showReportDetails shows it, and only when the current
            // user is the acceptor, so the menu can't be opened before reportEntity is set.
            mRightImage!!.setVisibility(View.GONE)
        }
        if (mRightImage != null) {
            mRightImage!!.setOnClickListener { showMoreMenu() }
        }
    }

    /**
     * 获取验收报告详情
     */
    private fun getReportDetails() {
        // id stays -1 when the "id" extra is absent. The check skips the request for any negative
        // id, while 0 is still sent.
        if (presenter != null && id >= 0) {
            presenter.getReportDetails(id, param_owner)
        }
    }

    /**
     * 获取评论
     */
    private fun getComments(what: Int) {
        // No id check here, so a missing extra sends "-1" as the report id.
        presenter.getCommentList(id.toString(), what, param_owner)
    }

    override fun initPresenter(): AcceptanceReportDetailsPresenter {
        return AcceptanceReportDetailsPresenter()
    }


    /**
     * 显示验收报告详情
     */
    override fun showReportDetails(bean: AcceptanceReportEntity) {
        //只有验收人才显示更多按钮
        if (UserUtils.getInstance().compareId(bean.acceptor)) {
            // The button is only ever shown here and never hidden again on a later reload.
            if (mRightImage != null) {
                mRightImage!!.setVisibility(View.VISIBLE)
            }
        }

        // Kept for the menu actions: edit and rectification pass it to the next page, and delete
        // uses its id.
        reportEntity = bean
        val tvName = findViewById<TextView>(R.id.project)
        tvName.text = bean.contractName
        val address = findViewById<TextView>(R.id.name)
        address.text = bean.name
        // The process row is made visible only when compareOwner is false. A reload never hides it
        // again.
        if (!UserUtils.getInstance().compareOwner(bean.owner)) {
            val processView: LinearLayout = findViewById<LinearLayout>(R.id.item_process)
            processView.visibility = View.VISIBLE
        }
        // 任务信息
        val tvProcess = findViewById<TextView>(R.id.tv_process)
        tvProcess.text = bean.processName
        val tvTaskName = findViewById<TextView>(R.id.tv_task)
        tvTaskName.text = bean.taskName
        val tvAcceptorName = findViewById<TextView>(R.id.tv_acceptor_name)
        tvAcceptorName.text = bean.acceptorName

        // 验收信息
        val tvCC: TextView = findViewById<TextView>(R.id.tv_cc)
        tvCC.setText(DataUtils.getVs(bean.cc))
        val tvDate: TextView = findViewById<TextView>(R.id.tv_date)
        tvDate.setText(DateUtil.formatToYMD(bean.acceptDate))
        // 验收地点
        val tvAddress: TextView = findViewById<TextView>(R.id.tv_address)
        tvAddress.setText(bean.acceptPlace)
        // 验收说明
        val tvSummary: TextView = findViewById<TextView>(R.id.tv_summary)
        tvSummary.setText(bean.summary)
        // 验收结论图标：1 符合要求，2 不符合要求，已转为整改任务时换图标
        if (bean.status == 1) {
            findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_yanshou_hege)
        } else if (bean.status == 2) {
            findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_yanshou_buhege)
            // A non-compliant report (status 2) that already has a rectification task (reformTask
            // > 0) replaces the "failed" icon. Any status other than 1 or 2 leaves the icon
            // unchanged.
            if (bean.reformTask > 0) {
                findViewById<ImageView>(R.id.img_status).setImageResource(R.drawable.icon_yanshou_zhuanweirenwu)
            }
        }


        // 验收照片
        findViewById<CommonFileView>(R.id.file_acceptance).setFiles(bean.files)

        // With no rectification files the method returns before touching that section, so a
        // section shown by an earlier load stays visible.
        if (bean.xfiles == null || bean.xfiles.isEmpty()) return
        val rectifyPhotosItemView = findViewById<LinearLayout>(R.id.rectifyPhotosItemView)
        rectifyPhotosItemView.visibility = View.VISIBLE
        // 整改照片
        findViewById<CommonFileView>(R.id.file_rectification).setFiles(bean.xfiles)
    }


    /**
     * 评论
     */
    private fun setCommentsData(comments: MutableList<CommentEntity>) {
        // Both listeners capture this call's list, so a click position always indexes the list
        // passed in here, not an older one.
        val mAdapter = CommentsAdapter(R.layout.comment_item_layout, comments)
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.comment_rv)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Disabling nested scrolling lets the rows scroll together with the outer
        // NestedScrollView.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setAdapter(mAdapter)
        mAdapter.setEmptyView(getEmptyView())
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.getId() == R.id.deleteComment) {
                    deleteComment(position, id, comments)
                }
            }
        })

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val entity = comments.get(position)
                val currentUserInfo = UserUtils.getInstance().userInfoFromLocal
                // Throws if no local user info is stored. Tapping your own comment does nothing,
                // while tapping someone else's opens a reply addressed to its poster.
                if (entity.poster != currentUserInfo!!.id) {
                    showInputComment(entity.poster, entity.posterName, id)
                }
            }
        })
    }


    /**
     * 评论弹框
     */
    private fun showInputComment(receiver: Int, receiverName: String?, workReport: Int) {
        // For example, receiver 12 named "Ann" gives the repl_two text followed by "Ann". Receiver
        // 0 gives an empty remark.
        var remark = ""
        if (receiver > 0 && receiverName != null) {
            remark = getString(R.string.repl_two) + receiverName
        }

        // Each call makes a new dialog and replaces the field, so the keyboard listener only ever
        // dismisses the latest one.
        inputDialog = DialogComment.newInstance(remark)
        if (inputDialog != null) inputDialog!!.show(getSupportFragmentManager(), "")
        if (inputDialog != null) inputDialog!!.setOnInputSendListener(object : DialogComment.OnInputSendListener {
            override fun onMsg(msg: String?) {
                // A null or empty message shows a toast and sends nothing.
                if (TextUtils.isEmpty(msg)) {
                    showToast(getString(R.string.comment_content_cannot_be_empty))
                    return
                }
                presenter.commentAcceptanceReport(
                    workReport.toString() + "",
                    receiver.toString() + "",
                    msg!!,
                    param_owner
                )
            }
        })
    }


    /**
     * 键盘监听
     */
    private fun keyboardMonitor() {
        // Watches the comment list for the soft keyboard. When it closes, an open comment dialog
        // is dismissed with it.
        val top = ScreenUtil(ActivityUtils.getTopActivity())
        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.comment_rv)
        top.observeInputlayout(recyclerView, object : ScreenUtil.OnInputActionListener {
            override fun onOpen() {
            }

            override fun onClose() {
                if (inputDialog != null && inputDialog!!.isShowing()) {
                    inputDialog!!.dismiss()
                }
            }
        })
    }

    /**
     * 删除评论
     */
    private fun deleteComment(position: Int, workreport: Int, comments: MutableList<CommentEntity>) {
        // The comment is deleted only on confirm, and its id is read from the list at that moment.
        DialogUtils.getInstance().showWarningDialog(
            this, getString(R.string.delete_comment),
            getString(R.string.are_you_sure_to_delete_the_comment),
            object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    presenter.deleteLogComment(
                        workreport,
                        comments.get(position).id.toString() + "",
                        param_owner
                    )
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 是否监听eventBus
     */
    override fun isRegisterEventBus(): Boolean {
        // Returning true registers the page, so onReceiver gets the report events.
        return true
    }

    override fun setLayID(): Int {
        return R.layout.activity_acceptance_report_details
    }

    /**
     * 多功能按钮
     */
    private fun showMoreMenu() {
        // Edit and delete are always offered. Each item's type is dispatched in the `when` below.
        val menu = CommonPopupMenu(this)
        val functionItems: MutableList<FunctionItem> = ArrayList<FunctionItem>()
        functionItems.add(FunctionItem(R.drawable.icon_popup_edit, getString(R.string.edit), MenuConstants.FUNCTION_COMMON_EDIT))
        functionItems.add(
            FunctionItem(
                R.drawable.icon_popup_delete,
                getString(R.string.delete),
                MenuConstants.FUNCTION_COMMON_DELETE
            )
        )
        //不符合要求且未转为整改任务时显示
        if (reportEntity != null && reportEntity!!.status == 2 && reportEntity!!.reformTask == 0) {
            functionItems.add(
                FunctionItem(
                    R.drawable.icon_popup_zhenggai,
                    getString(R.string.rectification),
                    MenuConstants.FUNCTION_COMMON_RECTIFICATION
                )
            )
        }
        menu.addMenu(functionItems)
        if (mRightImage != null) menu.show(mRightImage!!)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_EDIT ->                 //编辑
                        navToEdit()

                    MenuConstants.FUNCTION_COMMON_DELETE ->                 //删除
                        deleteReport()

                    MenuConstants.FUNCTION_COMMON_RECTIFICATION ->                 //整改
                        navToTask()
                }
            }
        })
    }

    /**
     * 跳转到编辑页面
     */
    fun navToEdit() {
        // Opens the report editor in modify mode with the loaded report.
        ARouter.getInstance().build("/App/NewTaskAcceptanceReport")
            .withSerializable("Report", reportEntity).withInt("type", PageConstant.MODIFY_REPORT)
            .navigation()
    }

    /**
     * 删除报告
     */
    fun deleteReport() {
        DialogUtils.getInstance().showWarningDialog(
            this, getString(R.string.point),
            getString(R.string.cannotBeRetrievedAfterDeletion),
            object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    if (reportEntity != null) {
                        // Deletes by the loaded report's id, not the id taken from the intent.
                        presenter.removeAcceptanceReport(reportEntity!!.id, param_owner)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    override fun removeSuccess() {
        this.showToast(R.string.successfully_deleted)
        // Every open instance of this page also receives DELETE_REPORT in onReceiver and finishes,
        // so no other copy stays open on the deleted report.
        EventBusUtils.post(EventMessage<Any>(EventCode.DELETE_REPORT))
        // The page closes right after posting. onReceiver would also call finish for its own
        // DELETE_REPORT event.
        finish()
    }

    /**
     * 跳转到整改任务页面
     */
    fun navToTask() {
        // Opens the task editor in rectification mode, seeded with this report.
        ARouter.getInstance().build("/App/newTemporaryTask")
            .withInt("type", PageConstant.TYPE_RECTIFICATION)
            .withSerializable("Report", reportEntity).navigation()
    }

    /**
     * 消息监听：刷新详情或关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // ACCEPTANCE_REPORT_DATA reloads the report details and DELETE_REPORT closes the page; any
        // other code is ignored.
        if (msg.code == EventCode.ACCEPTANCE_REPORT_DATA) {
            getReportDetails()
        }
        if (msg.code == EventCode.DELETE_REPORT) {
            finish()
        }
    }


    /**
     * Request codes passed through getCommentList and handed back as `what` to showCommentList.
     * Only TYPE_COMMENT_CHANGE triggers the scroll.
     */
    private val TYPE_COMMENT_CHANGE = 1
    private val TYPE_NORMAL = 2
    /**
     * Report id read from the "id" extra. It stays -1 when the extra is missing.
     */
    @Autowired
    @JvmField
    var id = -1
    /**
     * Read from the "owner" extra, defaulting to 0, and forwarded with every presenter request.
     */
    @Autowired(name = "owner")
    @JvmField
    var param_owner: Int = 0

    /**
     * Most recent comment dialog. It stays null until showInputComment first runs.
     */
    var inputDialog: DialogComment? = null
    /**
     * Null until the first showReportDetails call. It is replaced on every reload, including those
     * triggered by ACCEPTANCE_REPORT_DATA.
     */
    var reportEntity: AcceptanceReportEntity? = null
}

package com.bravedex.management.shop.view.shop

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CommentsAdapter
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.mvp.contract.DisplayInspectionDetailsContract
import com.bravedex.management.shop.mvp.presenter.DisplayInspectionDetailsPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.ScreenUtil
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_display_inspection_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 陈列巡检详情
 */
class DisplayInspectionDetailsActivity :
    BaseActivity<DisplayInspectionDetailsContract.View, DisplayInspectionDetailsPresenter>(),
    DisplayInspectionDetailsContract.View {

    /**
     * Holds the last comment dialog so the keyboard listener can dismiss it when the soft keyboard
     * closes.
     */
    private var inputDialog: DialogComment? = null

    /**
     * The toolbar's right icon. initOnClickListener hides it, and updateView shows it only to the
     * report's acceptor. It opens the more menu and anchors it.
     */
    private var mRightImage: ImageView? = null

    // 由 ARouter 以 "Entity" 注入
    @JvmField
    var reportEntity: PatrolReportEntity? = null

    /**
     * Id of the displayed report, set in updateView. 0 means no report has been shown yet, and
     * onRefresh uses that to skip its request.
     */
    private var reportId: Int = 0

    /**
     * Passed through getComments to the presenter and back into showCommentList, where it asks for
     * a scroll to the newest comment after a post or delete.
     */
    private val TYPE_COMMENT_CHANGE = 1

    /**
     * Marks the initial comment load, for which showCommentList does not scroll.
     */
    private val TYPE_NORMAL = 2

    override fun setLayID(): Int = R.layout.activity_display_inspection_details

    override fun initPresenter(): DisplayInspectionDetailsPresenter {
        return DisplayInspectionDetailsPresenter()
    }

    /**
     * The toolbar icon must be found and hidden before updateView can show it. Comments are
     * requested before the views are filled from the injected report.
     */
    override fun todo() {
        setToolbarTitle("巡检详情")
        initOnClickListener()
        keyboardMonitor()
        getComments(TYPE_NORMAL)
        updateView()

    }

    /**
     * Returns without drawing if no report was injected. The inspection method is looked up in
     * XConstant.INSPECTION_METHOD for the label's text and colour, and an unknown method leaves
     * tv_type unchanged.
     */
    private fun updateView() {
        var entity = reportEntity ?: return
        reportId = entity.id
        //巡检方式
        var xget = XConstant.INSPECTION_METHOD.get(entity.method)
        xget?.let {
            tv_type.text = it.text
            tv_type.setTextColor(ContextCompat.getColor(this, it.bgcolor))
        }
        tv_name.text = entity.name
        tv_shop_name.text = entity.shopName
        tv_acceptor_name.text = entity.acceptorName
        tv_inspectionTime.text = DateUtil.formatToYMD(entity.acceptDate)
        tv_summary.text = entity.summary

        common_fileView.setFiles(entity.files)

        // Shows the menu icon only when UserUtils.compareId matches the current user to the
        // report's acceptor.
        if (UserUtils.getInstance().compareId(entity.acceptor)) {
            mRightImage?.visibility = View.VISIBLE
        }

        //整改照片
        if (entity.xfiles != null && entity.xfiles!!.isNotEmpty()) {
            // The rectification section stays hidden when xfiles is null or empty.
            rectifyPhotosItemView.visibility = View.VISIBLE
            file_rectification.setFiles(entity.xfiles)
        }
    }

    /**
     * Tells list screens to reload through REFRESH_DISPLAY_INSPECTIONS before closing, since this
     * report no longer exists.
     */
    override fun onRemoveSuccess() {
        this.showToast("删除成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DISPLAY_INSPECTIONS))
        finish()
    }

    override fun commentSuccess() {
        getComments(TYPE_COMMENT_CHANGE)
    }

    override fun showCommentList(commentsBeans: List<CommentEntity>, what: Int) {
        //"comment"-->评论
        setCommentsData(commentsBeans)

        if (what == TYPE_COMMENT_CHANGE) {
            // Posting the scroll waits until the list has laid out its new rows; otherwise
            // fullScroll would measure the old content height.
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun deleteCommentSuccess() {
        getComments(TYPE_COMMENT_CHANGE)
    }

    private fun getComments(what: Int) {
        if (reportEntity == null)
            return
        presenter.getCommentList(reportEntity!!.id.toString(), what)
    }

    /**
     * Builds a fresh adapter on every load instead of updating the old one. Nested scrolling is
     * turned off so the list scrolls together with the outer scrollView.
     */
    private fun setCommentsData(comments: List<CommentEntity>) {
        var adapter = CommentsAdapter(R.layout.comment_item_layout, comments.toMutableList())

        comment_rv.layoutManager = LinearLayoutManager(this)
        comment_rv.isNestedScrollingEnabled = false
        comment_rv.adapter = adapter
        adapter.setEmptyView(getEmptyView())

        adapter.setOnItemChildClickListener { quickAdapter, childView, position ->
            if (childView.id == R.id.deleteComment) {
                // Passes the same comments list the adapter was built from, so position indexes
                // the matching entry.
                deleteComment(position, reportId, comments)
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = comments.get(position)
            // Tapping someone else's comment opens a reply to its poster, and tapping one's own
            // does nothing. The !! throws if no user is stored locally.
            val poster = UserUtils.getInstance().getUserInfoFromLocal()!!.id
            if (item.poster != poster) {
                showInputComment(item.poster, item.posterName)
            }
        }
    }

    /**
     * Called when the presenter returns the report requested by onRefresh. It replaces the entity
     * and redraws every field.
     */
    override fun onShowReportDetails(report: PatrolReportEntity) {
        reportEntity = report
        updateView()
    }

    /**
     * Asks for confirmation first. Only onConfirm sends the delete, after which
     * deleteCommentSuccess reloads the list.
     */
    private fun deleteComment(position: Int, workreport: Int, comments: List<CommentEntity>) {
        DialogUtils.getInstance().showWarningDialog(
            this,
            getString(R.string.delete_comment),
            getString(R.string.are_you_sure_to_delete_the_comment),
            object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    presenter.deleteLogComment(workreport, comments[position].id.toString())
                }

                override fun onCancel() {

                }

            })

    }

    private fun initOnClickListener() {
        //右侧标题
        mRightImage = findViewById(R.id.toolbar_right_iv) as ImageView?

        mRightImage?.setImageResource(R.drawable.icon_home_more)
        mRightImage?.visibility = View.GONE
        mRightImage?.setOnClickListener {
            showMoreMenu()
        }

        comment.setOnClickListener { //评论
            if (reportEntity != null)
                showInputComment(0, "")
        }
    }

    /**
     * Edit and delete are always listed, and rectification is added only when status is 2 and
     * reformTask is 0. The menu is shown anchored on the toolbar icon, and nothing shows if that
     * icon is null.
     */
    private fun showMoreMenu() {
        val menu = CommonPopupMenu(this)
        val menuList = ArrayList<FunctionItem>()
        menuList.add(
            FunctionItem(
                R.drawable.icon_popup_edit,
                "编辑",
                MenuConstants.FUNCTION_COMMON_EDIT
            )
        )
        menuList.add(
            FunctionItem(
                R.drawable.icon_popup_delete,
                "删除",
                MenuConstants.FUNCTION_COMMON_DELETE
            )
        )
        reportEntity?.let {
            if (it.status == 2 && it.reformTask == 0) {
                menuList.add(
                    FunctionItem(
                        R.drawable.icon_popup_zhenggai,
                        "整改",
                        MenuConstants.FUNCTION_COMMON_RECTIFICATION
                    )
                )
            }
        }
        menu.addMenu(menuList)
        mRightImage?.let {
            menu.show(it)
        }
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_EDIT -> {
                        navToEdit()
                    }
                    MenuConstants.FUNCTION_COMMON_DELETE -> {
                        deleteReport()
                    }
                    MenuConstants.FUNCTION_COMMON_RECTIFICATION -> {//整改
                        navToTask()
                    }
                }
            }
        })
    }

    /**
     * A receiver of 0 means a top-level comment with an empty hint. A positive id with a name
     * gives the repl_two text followed by that name. An empty message is rejected with a toast
     * before any request. Otherwise the receiver id goes to the presenter as a string along with
     * the text.
     */
    private fun showInputComment(receiver: Int, receiverName: String?) {
        var hint = if (receiver > 0) {
            if (receiverName != null) getString(R.string.repl_two) + receiverName else ""
        } else {
            ""
        }
        inputDialog = DialogComment.newInstance(hint)
        if (inputDialog != null)
            inputDialog?.show(supportFragmentManager, "")

        inputDialog?.setOnInputSendListener(object : DialogComment.OnInputSendListener {
            override fun onMsg(msg: String?) {
                if (TextUtils.isEmpty(msg)) {
                    showToast(
                        getString(R.string.comment_content_cannot_be_empty)
                    )
                    return
                }
                presenter.commentAcceptanceReport(
                    reportId.toString(),
                    "" + receiver.toString(),
                    msg!!
                )
            }
        })
    }

    /**
     * Watches comment_rv's layout for the soft keyboard. When the keyboard closes, any comment
     * dialog still showing is dismissed.
     */
    private fun keyboardMonitor() {
        val screenUtil = ScreenUtil(ActivityUtils.getTopActivity())
        screenUtil.observeInputlayout(
            comment_rv,
            object : ScreenUtil.OnInputActionListener {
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
     * Opens the edit page with the current report under "Report" and PageConstant.MODIFY_REPORT
     * under "type".
     */
    fun navToEdit() {
        ARouter.getInstance().build("/App/NewDisplayInspection")
            .withSerializable("Report", reportEntity)
            .withInt("type", PageConstant.MODIFY_REPORT)
            .navigation()
    }

    /**
     * A confirmation dialog guards removeReport, and success arrives in onRemoveSuccess.
     */
    fun deleteReport() {
        DialogUtils.getInstance().showWarningDialog(
            this,
            getString(R.string.point),
            getString(R.string.cannotBeRetrievedAfterDeletion),
            object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    presenter?.removeReport(reportId)
                }

                override fun onCancel() {

                }

            })
    }

    /**
     * Copies the report into a new TaskEntity through toTask and hands it to the rectification
     * task page under "Task".
     */
    fun navToTask() {
        var entity = TaskEntity()
        entity.toTask(reportEntity)
        ARouter.getInstance().build("/App/NewRectificationTask")
            .withSerializable("Task", entity)
            .navigation()
    }

    /**
     * Returning true enables the onReceiver subscription.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread so that onRefresh and the later redraw can touch views. Any other
     * event code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_DISPLAY_INSPECTION -> {//巡检详情更新
                onRefresh()
            }
        }
    }

    /**
     * Skips the request when no report has been shown yet, because reportId is still 0.
     */
    private fun onRefresh() {
        if (reportId == 0) return
        presenter?.getReportDetails(reportId)
    }

}

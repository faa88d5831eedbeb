package com.bravedex.management.shop.view.log

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.ninegrid.ImageInfo
import com.bravedex.management.common.ninegrid.NineGridView
import com.bravedex.management.common.ninegrid.preview.NineGridViewClickAdapter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CommentsAdapter
import com.bravedex.management.shop.entity.CommentEntity
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.mvp.contract.LogDetailsContract
import com.bravedex.management.shop.mvp.presenter.LogDetailsPresenter
import com.bravedex.management.shop.utils.ScreenUtil
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogComment
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 日志详情
 */
class LogDetailsActivity : BaseActivity<LogDetailsContract.View, LogDetailsPresenter>(), LogDetailsContract.View, View.OnClickListener {

    /**
     * Toolbar delete button, hidden until setData finds that the current user wrote the log.
     */
    private var mRightImage: ImageView? = null
    /**
     * Log on screen. It starts as the intent's copy and is replaced by each result passed to
     * setData, and its id keys every presenter request.
     */
    var bean: ProjectLogEntity? = null
    /**
     * Latest comment dialog, kept so the keyboard listener can dismiss it.
     */
    private var inputDialog: DialogComment? = null
    /**
     * Passed unchanged to every presenter request, read from the "owner" extra with a default of
     * 0.
     */
    var param_owner: Int = 0

    override fun setLayID(): Int {
        return R.layout.activity_log_details
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.log_details))
        initClick()
        bean = intent.getSerializableExtra("bean") as ProjectLogEntity
        param_owner = intent.getIntExtra("owner",0)
        mRightImage = findViewById(R.id.toolbar_right_iv)
        mRightImage?.setImageResource(R.drawable.icon_rizhi_shanchu)
        // Starts hidden, and setData shows it only for the log's author.
        mRightImage?.visibility = View.GONE
        mRightImage?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(bean==null){
                    return
                }
                DialogUtils.getInstance().showWarningDialog(this@LogDetailsActivity,
                    getString(R.string.point),getString(R.string.are_you_sure_to_delete_the_log),
                    object : DialogUtils.DialogInterface {
                        override fun onConfirm() {
                           // The presenter deletes the log, and deleteLogSuccess then closes the
                           // screen.
                           presenter.deleteLog(bean!!.id,param_owner)
                        }

                        override fun onCancel() {

                        }
                    })
            }

        })
        KeyboardMonitor()
        getLog()
        getComments()
    }

    private fun getLog(){
        if(bean==null){
            return
        }
        // The result comes back through showLog.
        presenter.getLog(bean!!.id,param_owner)
    }

    private fun getComments(){
        if(bean==null){
            return
        }
        // The result comes back through showComments.
        presenter.getCommentList(bean!!.id,param_owner)
    }

    override fun initPresenter(): LogDetailsPresenter {
        return LogDetailsPresenter()
    }

    /**
     * 设置基本信息
     */
    fun setData(mBean: ProjectLogEntity?) {
        if(mBean==null){
            return
        }
        bean = mBean
        // The author check compares the log's account with the current user id.
        if (mBean.account == UserUtils.getInstance().userId) {
            mRightImage?.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.headPortrait).let {
            ImageloadUtils.loadImageCircleCropTrans(
                this,
                it,
                mBean.extprops,
                1
            )
        }
        findViewById<TextView>(R.id.tv_name).text = mBean.name
        findViewById<TextView>(R.id.tv_task).text = mBean.taskName
        findViewById<TextView>(R.id.tv_content).text = mBean.summary
        findViewById<TextView>(R.id.tv_releaseTime).text =
            DateUtil.TransformYMD_HM(mBean.rptdate)

        findViewById<TextView>(R.id.project).text = mBean.contractName

        // TASK_ESTIMATION maps the expectation value to a label and colour, and a value with no
        // entry hides the badge.
        val taskEstimationEntity = XConstant.TASK_ESTIMATION[mBean.expectation]
        if(taskEstimationEntity!=null){
            findViewById<RoundTextView>(R.id.expected).setBackgroundColor(ContextCompat.getColor(this,
                taskEstimationEntity.bgcolor))
            findViewById<RoundTextView>(R.id.expected).text = taskEstimationEntity.text
            findViewById<RoundTextView>(R.id.expected).visibility = View.VISIBLE
        }else{
            findViewById<RoundTextView>(R.id.expected).visibility = View.GONE
        }

        // A value of 1 means the current user has already liked the log, so the icon switches and
        // the like button is disabled. No branch re-enables it for other values.
        if (mBean.isLiker==1) { //当前用户是否点过赞
            setLikeView()
        }

        //附件
        val imageInfo = ArrayList<ImageInfo>()
        // With no file list, the attachment title and image grid keep their layout defaults.
        if(mBean.files==null){
            return
        }
        // The title shows the file count over 6, for example three files give "相关附件(3/6)".
        findViewById<TextView>(R.id.tv_attachment_title).text = "相关附件"+"(${mBean.files.size}/6"+")"
        // Each file's url serves as both the thumbnail and the full-size image in the preview
        // grid.
        for (i in 0 until mBean.files.size) {
            val info = ImageInfo()
            info.thumbnailUrl = mBean.files!![i].url
            info.bigImageUrl = mBean.files!![i].url
            imageInfo.add(info)
        }
        findViewById<NineGridView>(R.id.rv_picture).run {
            adapter = NineGridViewClickAdapter(this@LogDetailsActivity, imageInfo)
        }
    }

    /**
     * 设置任务评论
     */
    private fun setCommentsData(
        workreport: Int,
        comments: MutableList<CommentEntity>
    ) {
        // The title shows the number of comments, for example two comments give "评论(2)".
        findViewById<TextView>(R.id.comment_title).text = "评论(${comments.size})"
        // A new adapter is built on each reload, so both click listeners below are bound to the
        // newest list.
        val mAdapter = CommentsAdapter(R.layout.comment_item_layout, comments)
        findViewById<RecyclerView>(R.id.comment_rv).run {
            layoutManager = LinearLayoutManager(this@LogDetailsActivity)
            isNestedScrollingEnabled = false
            mAdapter.setEmptyView(this@LogDetailsActivity.getEmptyView())
            adapter = mAdapter
        }
        // Only taps on the delete control inside an item lead to deletion.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.deleteComment) {
                deleteComment(position,workreport,comments)
            }
        }

        // Tapping a comment opens a reply to its poster, except when the poster is the current
        // user.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = comments[position]
            val userInfoFromLocal = UserUtils.getInstance().userInfoFromLocal
            if (bean.poster!=userInfoFromLocal!!.id&&this@LogDetailsActivity.bean!=null) {
                showInputComment(
                    bean.poster,
                    bean.posterName,
                    this@LogDetailsActivity.bean
                )
            }
        }
    }

    /**
     * workreport is the log id, and position indexes the same list the adapter shows.
     */
    private  fun deleteComment(position: Int, workreport: Int, comments: List<CommentEntity>) {
        DialogUtils.getInstance().showWarningDialog(this,
            getString(R.string.delete_comment),getString(R.string.are_you_sure_to_delete_the_comment),
            object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    presenter.deleteLogComment(workreport,comments[position].id,param_owner)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * After a comment is posted, the list is reloaded so it appears.
     */
    override fun commentSuccess() {
        getComments()
        // 通知日志列表刷新
        EventBusUtils.post(EventMessage(EventCode.REFRESH_LOG))
    }

    /**
     * Presenter callback with a fresh copy of the log, which setData renders and stores in bean.
     */
    override fun showLog(data: ProjectLogEntity) {
        setData(data)
        if (data.workReportComments == null) {

        }
    }

    override fun deleteLogSuccess() {
        showToast(getString(R.string.successfully_deleted))
        EventBusUtils.post(EventMessage(EventCode.REFRESH_LOG))
        finish()
    }

    /**
     * Reloads the list so the deleted comment disappears.
     */
    override fun deleteLogCommentSuccess() {
        getComments()
        EventBusUtils.post(EventMessage(EventCode.REFRESH_LOG))
    }

    /**
     * Comments are shown only once bean is known, because its id becomes the workreport passed to
     * comment deletion.
     */
    override fun showComments(commentsBeans: List<CommentEntity>) {
        if(bean!=null){
          setCommentsData(bean!!.id, commentsBeans as MutableList<CommentEntity>)
        }
    }

    /**
     * Reloads the log so the view matches the server's like state.
     */
    override fun likeSuccess() {
        getLog()
        EventBusUtils.post(EventMessage(EventCode.REFRESH_LOG))
    }

    override fun forwardedSuccess() {
        EventBusUtils.post(EventMessage(EventCode.REFRESH_LOG))
    }

    override fun isHideInput(): Boolean {
        return false
    }

    /**
     * 显示评论输入框
     */
    private fun showInputComment(receiverId: Int, receiverName: String?, logBean: ProjectLogEntity?) {
        // The hint stays empty for a comment on the log itself (receiverId 0 from the comment
        // button). A reply shows the reply prefix followed by the poster's name.
        var hint = ""
        if (receiverId > 0 && receiverName != null) {
            hint = getString(R.string.repl_two) + receiverName
        }
        inputDialog = DialogComment.newInstance(hint)
        inputDialog?.show(supportFragmentManager, "")
        inputDialog?.setOnInputSendListener(object : DialogComment.OnInputSendListener {
            // The log id and receiverId are sent as strings, so a comment on the log itself sends
            // a receiver of "0".
            override fun onMsg(msg: String?) {
                // Null or empty input only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(msg)) {
                    this@LogDetailsActivity.showToast(
                        getString(R.string.comment_content_cannot_be_empty)
                    )
                    return
                }
                //提交评论
                presenter.commentLog("${logBean!!.id}","$receiverId",msg!!,param_owner)
            }
        })
    }

    /**
     * 监听输入框的状态
     */
    private fun KeyboardMonitor() {
        // The ScreenUtil is built on the top activity, which is this screen while it is in the
        // foreground.
        val screenUtil = ScreenUtil(ActivityUtils.getTopActivity())
        screenUtil.observeInputlayout(
            findViewById(R.id.scrollView),
            object : ScreenUtil.OnInputActionListener {
                override fun onOpen() {
                }

                override fun onClose() {
                    // When the keyboard closes, an open comment dialog is dismissed along with it.
                    if (inputDialog != null && inputDialog!!.isShowing()) {
                        inputDialog!!.dismiss()
                    }

                }
            })
    }

    /**
     * 初始化监听
     */
    private fun initClick() {
        // All three controls are handled by onClick below.
        findViewById<TextView>(R.id.comment).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.forward).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.like).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks do nothing until a log is known.
        if(v==null||bean==null){
            return
        }
        when(v.id){
            R.id.like->{
              // The liked look is set before the request is sent, and likeSuccess then reloads the
              // log from the server.
              setLikeView()
                presenter.likeLog("${ bean!!.id}",param_owner)
            }
            R.id.comment->{
                showInputComment(0,null,bean)
            }
            R.id.forward->{
                // A successful forward posts only the refresh event, and nothing on this screen is
                // reloaded.
                presenter.forwardLog("${ bean!!.id}",param_owner)
            }
        }
    }
    /**
     * 设置点赞图标
     */

    private  fun setLikeView(){
        // The liked icon is shown and the like button is disabled and made non-focusable, so the
        // user cannot like the log a second time.
        findViewById<ImageView>(R.id.like_icon).setImageResource(R.drawable.icon_rizhi_dianzan_s)
        findViewById<LinearLayout>(R.id.like).isEnabled = false
        findViewById<LinearLayout>(R.id.like).isFocusable = false
    }
}

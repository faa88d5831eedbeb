/*
 * Shows one staff member's details, starting from a UserEntity passed in the "members_bean" extra.
 * After setup it asks the presenter for fresh details, and onShowDeatil replaces userbean and
 * fills the labels, so later actions use the fetched record. A popup menu offers editing, which
 * routes to another screen, and resignation behind a confirmation dialog. The bottom bar dials the
 * member's number or sends an invitation. The toolbar fades in over the header as the page
 * scrolls, and event code 1119537, which this class itself posts after an invitation is sent,
 * makes it finish.
 */
package com.bravedex.management.shop.view.Internal

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.mvp.contract.MemberDeatilContract
import com.bravedex.management.shop.mvp.presenter.MemberDeatilPresenterImpl
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission
import com.yanzhenjie.album.Album
import com.bravedex.management.shop.helper.FileUploadHelper

import com.bravedex.management.shop.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MembersDetailsActivity : BaseActivity<MemberDeatilContract.View, MemberDeatilPresenterImpl>(), MemberDeatilContract.View {

    /**
     * Member shown on this screen. It is null until a UserEntity extra arrives, then replaced by
     * each non-null detail result, and read by every action.
     */
    private var userbean: UserEntity? = null

    override fun setLayID(): Int {
        return R.layout.activity_members_details
    }

    /**
     * Setup runs only when the "members_bean" extra is a UserEntity. Otherwise no detail is
     * fetched and no click handlers or header effects are set up. The edit button shows for users
     * with internal organization authority or for the member themself, checked by compareId with 0
     * when the id is null.
     */
    override fun todo() {
        setToolbarTitle("人员详情")
        // Clears the back button's background. The id comes from another module's R class.
        findViewById<View>(management.bravedex.com.xmcamera.R.id.toolbar_back).background = null
        setRightText(getString(R.string.edit))
        setRightTextClickListener {
            showPopupMenu(it)
        }

        intent.getSerializableExtra("members_bean")?.let {
            if (it is UserEntity) {
                userbean = it
                if (AppAuthorityUtils.canInternalOrganizationAuthority() || UserUtils.getInstance().compareId(userbean?.id ?: 0))
                    rightText?.visibility = View.VISIBLE
                else
                    rightText?.visibility = View.GONE
                getDetail()
                initBottomOnClick()
                initUI()
            }
        }
    }


    private fun initBottomOnClick() {
        findViewById<TextView>(R.id.sendMessage).setOnClickListener {
            this.showToast("未开放")
        }
        findViewById<TextView>(R.id.dialNumber).setOnClickListener {
            // Does nothing when the mobile number is null or empty, so the dialer never opens with
            // a bare "tel:" URI.
            userbean?.let {
                if (!TextUtils.isEmpty(userbean?.mobile)) {
                    diallPhone(it?.mobile ?: "")
                }
            }
        }
        findViewById<TextView>(R.id.sendInvitation).setOnClickListener {
            userbean?.let {
                // Sends the invitation for the current member. onSendSuccess handles the reply.
                presenter.sendInvitation(it.id)
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in as "tel:" plus the number. The
     * user still places the call.
     */
    @Permission(Manifest.permission.CALL_PHONE)
    fun diallPhone(phoneNum: String) {
        startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNum") })
    }

    private fun initUI() {
        ImageloadUtils.loadCenterCrop(this, findViewById<AppCompatImageView>(R.id.headView), userbean!!.headurl, R.drawable.bg_default_client, R.drawable.bg_default_client)
        // The invitation button is made visible only for status 2. For any other status its
        // visibility is left as the layout sets it.
        if (userbean?.status == 2) {
            findViewById<TextView>(R.id.sendInvitation).visibility = View.VISIBLE
        }
        val toolbarView: View = findViewById<View>(R.id.toolbar_view)
        // mutate() gives this view its own drawable state, so changing alpha does not affect other
        // views that share the same background drawable. The toolbar background and title both
        // start fully transparent.
        toolbarView.background.mutate().alpha = 0
        val toolbarTitle: TextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.alpha = 0f
        ScreenUtils.getScreenHeight()
        val toolbarHeight = getViewHeight(toolbarView, true)
        val bottomMenu = findViewById<LinearLayout>(R.id.bottomMenu)
        val bottomHeight = getViewHeight(bottomMenu, true)
        val heightPixels = this.resources.displayMetrics.heightPixels
        var realyHeight = 0
        if (BarUtils.isNavBarVisible(this)) {
            realyHeight = BarUtils.getNavBarHeight()
            this.showToast("显示虚拟键")
        }
        // Free height for content, for example 2000 screen − 150 toolbar − 160 bottom bar − 0 nav
        // bar = 1690 px.
        val heights = heightPixels - toolbarHeight - bottomHeight - realyHeight
        val contentView = findViewById<LinearLayout>(R.id.contentView)
        //内容高度小于屏幕放置
        if (getViewHeight(contentView, true) < heights) {
            // Stretches short content to that free height so the page fills the screen between the
            // toolbar and the bottom bar.
            val layoutParams = contentView.layoutParams
            layoutParams.height = heights
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val headLayout = findViewById<RelativeLayout>(R.id.headViewLayout)
            val headLayoutHeight = getViewHeight(headLayout, true)
            val toolbarHeight1 = getViewHeight(toolbarView, true)
            Log.e(TAG, "onScrollChange: " + scrollX + "---" + "$scrollY----" + oldScrollX + "---" + oldScrollY)
            // Fades across the distance where the header is still under the toolbar. With a 600
            // header and a 150 toolbar, scrollY 225 gives alpha 0.5: title at 0.5, header at 0.5,
            // background at 127.
            if (scrollY <= headLayoutHeight - toolbarHeight1) {
                val alpha = scrollY.toFloat() / (headLayoutHeight - toolbarHeight1)
                toolbarTitle.alpha = alpha
                findViewById<RelativeLayout>(R.id.headViewLayout).alpha = 1 - alpha
                val alphas: Int = (alpha * 255).toInt()
                toolbarView.background.mutate().alpha = alphas
                Log.e(TAG, "onScrollChange" + scrollY + "透明度: " + alphas)
            } else {
                // Past that distance the background is fully opaque, while the title and header
                // keep the last alpha set above.
                toolbarView.background.mutate().alpha = 255
            }
        })
    }

    private fun showPopupMenu(view: View) {
        val menu = CommonPopupMenu(this)
        val mList: MutableList<FunctionItem> = mutableListOf()
        // Edit uses the same rule as the edit button's visibility. Resignation needs organization
        // authority, so the member alone gets only Edit.
        if (AppAuthorityUtils.canInternalOrganizationAuthority() || UserUtils.getInstance().compareId(userbean?.id ?: 0)) {
            mList.add(FunctionItem(R.drawable.icon_popup_edit, "编辑", MenuConstants.FUNCTION_COMMON_EDIT))
        }
        if (AppAuthorityUtils.canInternalOrganizationAuthority()) {
            mList.add(FunctionItem(R.drawable.icon_popup_completed, "离职", MenuConstants.FUNCTION_COMMON_LEAVING))
        }
        menu.addMenu(mList)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                // Dispatches on the item type constant. Any other type is ignored.
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_EDIT -> {
                        editUser()
                    }
                    MenuConstants.FUNCTION_COMMON_LEAVING -> {
                        staffLeave()
                    }
                }
            }
        })
    }

    private fun staffLeave() {
        // Resignation is requested only after the user confirms. Cancelling does nothing.
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.point), "确认该成员离职？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                userbean?.let {
                    presenter.memberResignation(it.id)
                }
            }
        })
    }

    private fun editUser() {
        val user: UserEntity? = userbean
        if (user == null) {
            return
        }
        // Maps the member's type to the edit screen's type: 2 becomes 4, 1 becomes 2, and anything
        // else stays 0.
        var type: Int = 0
        if (user.type == 2) {
            type = 4
        }
        if (user.type == 1) {
            type= 2
        }
        // Opens the edit route with the member under "bean" and the mapped value under "type".
        ARouter.getInstance().build("/App/NewInternalMember").withSerializable("bean", user).withInt("type", type).navigation()
    }

    private fun getDetail() {
        userbean?.let {
            presenter.getDeatil(it.id)
        }
    }

    override fun initPresenter(): MemberDeatilPresenterImpl {
        return MemberDeatilPresenterImpl()
    }

    //人员详情填入内容
    override fun onShowDeatil(user: UserEntity?) {
        // A null result leaves the screen and userbean unchanged.
        if (user == null) return
        userbean = user
        findViewById<TextView>(R.id.name).text = user.name
        findViewById<TextView>(R.id.company).text = user.ownerName
        findViewById<TextView>(R.id.tv_company).text = user.ownerName
        findViewById<ItemViewGroup>(R.id.telephone).setRightText(user.mobile)
        findViewById<ItemViewGroup>(R.id.office).setRightText(user.title)
        findViewById<ItemViewGroup>(R.id.department).setRightText(user.departmentName)
        findViewById<ItemViewGroup>(R.id.gender).setRightText(XConstant.getGender(user.gender))
        findViewById<ItemViewGroup>(R.id.idCard).setRightText(user.idnum)
        findViewById<ItemViewGroup>(R.id.birthday).setRightText(DateUtil.formatToYMD(user.birthday))
        findViewById<ItemViewGroup>(R.id.bgnDate).setRightText(DateUtil.formatToYMD(user.bgndate))
        // The status badge is filled and shown only when EMPLOYEE_STATUS has an entry for this
        // status.
        val entity = XConstant.EMPLOYEE_STATUS.get(user.status)
        if (entity != null) {
            findViewById<RoundTextView>(R.id.status).text = entity.text
            findViewById<RoundTextView>(R.id.status).setBackgroundColor(ContextCompat.getColor(this, entity.bgcolor))
            findViewById<RoundTextView>(R.id.status).visibility = View.VISIBLE
        }
        findViewById<ItemViewGroup>(R.id.item_role).setRightText(DataUtils.getRoleName(user.role))
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            // Closes this screen when code 1119537 arrives, including the one onSendSuccess posts.
            1119537 -> {
                finish()
            }
        }
    }

    /**
     * Lets the user pick one image from the album or camera.
     */
    fun selectImage() {
        Album.image(this) // 选择图片。
                .multipleChoice()
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult { result ->
                    for (file in result) {
                        val list = ArrayList<String>()
                        list.add(file.path)
                        // Uploads each chosen path as a one-item list with the member's id. On the
                        // callback it shows a toast and loads the local file into headView as a
                        // circle.
                        FileUploadHelper.getInstance().postFile(list, 11, "" + userbean!!.id, true, FileUploadHelper.OnFileUploadCall { datas ->
                            this.showToast(getString(R.string.update_avatar_successfully))
                            ImageloadUtils.loadImageCircleCropTrans(this, findViewById<AppCompatImageView>(R.id.headView), file.path, 1)
                        })
                    }
                }
                .start()
    }

    /**
     * Measures the view unconstrained and returns its natural height, or its width when isHeight
     * is false. The result does not depend on the parent's size.
     */
    private fun getViewHeight(view: View, isHeight: Boolean): Int {
        if (isHeight) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0)
            return view.measuredHeight
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            return view.measuredWidth
        }
    }


    override fun onResume() {
        super.onResume()

        // Re-requests details each time the screen resumes, so changes made on the edit screen
        // appear on return.
        getDetail()
    }


    override fun onSendSuccess() {
        this.showToast(R.string.invitationSent)
        // Broadcasts code 1119537. onReceiver in this activity answers it by finishing.
        EventBusUtils.post(EventMessage<Any>(1119537));
    }

    override fun onOperationSuccess() {
        this.showToast("操作成功")
        // Closes the screen after the presenter reports a successful operation.
        finish()
    }
}

package com.bravedex.management.shop.view.home.regional

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.RegionalPersonnelContract
import com.bravedex.management.shop.mvp.presenter.RegionalPersonnelPresenter
import com.bravedex.management.shop.utils.getEmptyView

class RegionalPersonnelActivity :
        BaseActivity<RegionalPersonnelContract.View, RegionalPersonnelPresenter>(),
        RegionalPersonnelContract.View {


    override fun initPresenter(): RegionalPersonnelPresenter = RegionalPersonnelPresenter()
    override fun setLayID(): Int = R.layout.activity_regional_personnel

    /**
     * Requesting before initView works because mUserAdapter exists from construction, so showUsers
     * can fill it before it is attached.
     */
    override fun todo() {
        // This generic title remains only when no department was passed; otherwise getUsers
        // replaces it with the department name plus 人员.
        setToolbarTitle("区域人员")
        //获取人员列表
        getUsers()
        //初始化UI
        initView()
    }

    private fun getUsers() {
        mCurrentDepartment?.let {
            setToolbarTitle(it.name+ "人员")
            presenter.getUsers(it.id)
        }
    }

    @Autowired
    @JvmField
    var mCurrentDepartment: DepartmentEntity? = null

    private fun initView() {
        //初始化用户RecyclerView
        val userRecyclerView = findViewById<RecyclerView>(R.id.rv_user)
        userRecyclerView.layoutManager = LinearLayoutManager(this)
        userRecyclerView.isNestedScrollingEnabled = false
        userRecyclerView.adapter = mUserAdapter
        //点击列表查看details页面
        mUserAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position]
            // Only UserEntity rows are opened, and the whole entity is sent as the "Entity" extra.
            if (entity is UserEntity) {
                ARouter.getInstance().build("/App/RegionalPersonnelDetails")
                        .withSerializable("Entity", entity)
                        .navigation()
            }
        }

        //添加销售人员
        findViewById<ImageView>(R.id.fab_new).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mCurrentDepartment?.let {
                    // The add screen gets only the department id and ADD_REGIONAL_PERSONNEL;
                    // without a department the tap does nothing.
                    ARouter.getInstance().build("/App/addShopSalesment")
                            .withInt("id", it.id)
                            .withInt("PageType", PageConstant.ADD_REGIONAL_PERSONNEL)
                            .navigation()
                }
            }
        })
    }

    //会员RecyclerView适配器
    private var mUserAdapter: BaseQuickAdapter<UserEntity, BaseViewHolder> =
            object : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.child_department_member_layout) {

                override fun convert(holder: BaseViewHolder, item: UserEntity) {
                    val portrait = holder.getView<ImageView>(R.id.tv_item_counter_portrait)
                    ImageloadUtils.loadImageCircleCropTrans(context, portrait, item.headurl, 1)//人员头像
                    holder.setText(R.id.tv_item_counter_name, item.name + "/" + item.mobile)//人员姓名+电话
                    // The selection box and role label in the row layout are hidden in this list.
                    holder.getView<View>(R.id.check_box).visibility = View.GONE
                    holder.getView<View>(R.id.tv_role).visibility = View.GONE
                    // Only the exact string "1" shows the extprops marker. Both branches set
                    // visibility so that a recycled row drops the previous item's state.
                    if (item.extprops == "1") {
                        holder.getView<View>(R.id.tv_extprops).visibility = View.VISIBLE
                    } else {
                        holder.getView<View>(R.id.tv_extprops).visibility = View.GONE
                    }
                    val tv_status = holder.getView<RoundTextView>(R.id.tv_status)
                    // tv_status is hidden when EMPLOYEE_STATUS has no entry for this status.
                    val status = XConstant.EMPLOYEE_STATUS[item.status]
                    if (status == null) tv_status.visibility = View.GONE
                    status?.let {
                        // bgcolor is a color resource id, resolved here against the adapter's
                        // context.
                        tv_status.setBackgroundColor(ContextCompat.getColor(context, it.bgcolor))
                        tv_status.text = it.text
                        // Visibility is set again because a recycled row may have been hidden for
                        // an earlier item that had no status entry.
                        tv_status.visibility = View.VISIBLE
                    }

                }
            }

    override fun showUsers(users: MutableList<UserEntity>) {
        mUserAdapter.setNewInstance(users)
        // The empty view is set after each load and appears when users is empty.
        mUserAdapter.setEmptyView(getEmptyView())
    }

    /*
    页面可见时刷新人员列表
     */
    override fun onResume() {
        super.onResume()
        getUsers()
    }
}

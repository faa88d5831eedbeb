package com.bravedex.management.shop.view.project

import android.Manifest
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.entity.ProjectLogEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.mvp.contract.ProjectDetailContract
import com.bravedex.management.shop.mvp.presenter.ProjectDetailPresenter
import com.bravedex.management.shop.utils.AppUiUtils
import com.bravedex.management.shop.utils.StringConvert
import com.bravedex.management.shop.view.dialog.DialogProjectFinish
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission

import kotlinx.android.synthetic.main.activity_project_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 项目详情
 */
class ProjectDetailActivity :
    BaseActivity<ProjectDetailContract.View, ProjectDetailPresenter>(),
    ProjectDetailContract.View, View.OnClickListener {
    /**
     * A public JVM field, so the ARouter injector can assign it directly from the "ProjectBean"
     * extra; showProjectDetail replaces it with each detail result.
     */
    @JvmField
    var mShopProjectBean: ShopProjectEntity? = null
    @JvmField
    var projectId:Int=0
   /**
    * Filled from the "source" extra; it decides whether the popup menu offers the order entry.
    */
   @JvmField
   var source:Int=0
    /**
     * Log page index. getLogs sends offset * Constants.PAGE_SIZE as the start, so 0 asks for the
     * first page. Only the REFRESH_LOG event sets it, and only back to 0.
     */
    private var offset = 0

    /**
     * One adapter kept for the activity's whole life; each detail load gives it a new item list
     * instead of creating a new adapter.
     */
    private var sortAdapter = SortAdapter(R.layout.rv_item_sort_layout, ArrayList())
    override fun setLayID(): Int = R.layout.activity_project_detail

    /**
     * The bean's id takes priority over the extra: a bean with id 12 and a projectId extra of 7
     * requests project 12. A bean whose id is 0 stops the request even if the extra is set.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.project_details))
        if (mShopProjectBean != null) {
            projectId=mShopProjectBean!!.id
        }
        if (projectId!=0){
          presenter?.getProjectDetail(projectId)
        }
        initView()
    }


    /**
     * 加载项目信息
     */
    override fun showProjectDetail(bean: ShopProjectEntity) {
        // Stored before initSort and before any handler runs, because all of them read this field
        // rather than the parameter.
        mShopProjectBean = bean
        initSort()
        stateView.viewState=0
        // handleName turns the first "^~" into "/" and turns a null name into an empty string.
        tv_name.text = handleName(bean.name)
        tv_area.text =
            "面积：${StringConvert.getNotScience(bean.area)}m²"
        tv_bgn.text =
            getString(R.string.arrival_time) + (DateUtil.formatToYMD(
                bean.bgndate
            ))
        tv_due.text =
            getString(R.string.openning_hours) + (DateUtil.formatToYMD(
                bean.duedate
            ))
        tv_manager.text =
            "${getString(R.string.store_contact)}${bean.shopManagerName}${bean.shopManagerMobile}"
        tv_partyA.text = "甲方负责人：${bean.directorName}/${bean.directorMobile}"
        tv_address.text = "${bean.provinceName}${bean.cityName}${bean.districtName}${bean.address}"
        tv_seq.text="项目编号：${bean.seq}"

        // The status code is looked up in XConstant.PROJECT_STATUS. A code with no entry hides the
        // label. Otherwise the text uses the entry's colour, and the background uses the same
        // colour passed through AppUiUtils.changeAlpha with 50.
        val entity = XConstant.PROJECT_STATUS[bean.status]
        if (entity!=null) {
            tv_status.visibility = View.VISIBLE
            tv_status.text = entity.text
            tv_status.setTextColor(
                ContextCompat.getColor(
                    this,
                    entity.bgcolor
                )
            )
            tv_status.setBackgroundColor(
                AppUiUtils.changeAlpha(
                    this,
                    entity.bgcolor, 50
                )
            )
        } else {
            tv_status.visibility = View.GONE
        }

        // When the type has no entry in QUOTE_PROJECT_TYPE, tv_type is left as it was rather than
        // hidden.
        val quoteType = XConstant.QUOTE_PROJECT_TYPE[bean.type]
        quoteType?.let {
            tv_type.text = quoteType
            tv_type.visibility = View.VISIBLE
        }


        // A tap on the address goes to onClick, which starts goMapNavigation once a bean exists.
        tv_address.setOnClickListener(this)

        // The order row is made visible only when orderedTasks is nonzero. A subcontract above 0
        // reads as normal; 0 or a negative value reads as cancelled or paused.
        if (bean.orderedTasks!=0){
            orderStatus.visibility=View.VISIBLE
            tv_state.text=""
            if (bean.subcontract>0){
                tv_state.text="订单状态：正常"
            }else{
                tv_state.text="订单状态：被取消/暂停"
            }

            // navToOrder uses subcontract as the order id, so a subcontract of 0 still opens the
            // order screen, with id 0.
            tv_view_order.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    navToOrder()
                }
            })
        }

        // Declared as Any because the image source is either a drawable resource id (when coverurl
        // is empty) or the URL string. The same default drawable also serves as the placeholder
        // and the error image.
        var coverurl: Any? = null
        if (TextUtils.isEmpty(bean.coverurl)) {
            coverurl = R.drawable.icon_shop_default_head
        } else {
            coverurl = bean.coverurl
        }
        ImageloadUtils.loadImageCircleCropTransRadius(
            this@ProjectDetailActivity,
            iv_cover,
            coverurl,
            10,
            R.drawable.icon_shop_default_head, R.drawable.icon_shop_default_head
        )
    }


    private fun getProjectDetail() {
        if (mShopProjectBean != null) {
            presenter.getProjectDetail(mShopProjectBean!!.id)
        }
    }

    /**
     * Needs both the presenter and a bean. The start index comes from offset, an empty string is
     * passed as the second argument, and results come back through showLogs.
     */
    private fun getLogs() {
        if (presenter != null && mShopProjectBean != null) {
            presenter?.getLogs(mShopProjectBean!!.id, "", offset * Constants.PAGE_SIZE)
        }
    }

    override fun showLogs(data: List<ProjectLogEntity>) {

    }

    /**
     * Tapping the cover opens the full-picture screen only when a cover URL exists, so the default
     * drawable never opens it.
     */
    private fun initView() {
        iv_cover.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mShopProjectBean!=null){
                 if (!TextUtils.isEmpty(mShopProjectBean!!.coverurl)){
                     ARouter.getInstance()
                         .build("/App/CoverPicture").withString(
                             "imgurl",
                             mShopProjectBean!!.coverurl
                         ).navigation()
                 }
                }

            }
        })
    }

    /**
     * Entry codes must match the when branches below: FUNCTION_COMMON_FINISH opens the finish
     * dialog and FUNCTION_VIEW_ORDER opens the order. 竣工 is left out for status 4 or 5, and 查看订单 is
     * left out when source is 2.
     */
    private fun showPopupMenu(view: View) {

        val menu = CommonPopupMenu(this@ProjectDetailActivity)
        val menus = arrayListOf<FunctionItem>()
      if (mShopProjectBean!=null) {
          if (mShopProjectBean!!.status!=4) {
              if (mShopProjectBean!!.status!=5) {
                  menus.add(
                      FunctionItem(
                          R.drawable.icon_popup_completed,
                          "竣工",
                          MenuConstants.FUNCTION_COMMON_FINISH
                      )
                  )
              }
          }
      }

       if (source!=PageConstant.SOURCE_ORDER) {
           menus.add(
               FunctionItem(
                   R.drawable.icon_popup_completed,
                   "查看订单",
                   MenuConstants.FUNCTION_VIEW_ORDER
               )
           )
       }

        menu.addMenu(menus)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> {
                        deleteProject()
                    }

                    MenuConstants.FUNCTION_COMMON_FINISH -> {
                        finishProject()
                    }
                 MenuConstants.FUNCTION_VIEW_ORDER->{
                     navToOrder()
                 }
                }
            }

        })
    }

    /**
     * Opens the order screen with the bean's subcontract as id and passes
     * PageConstant.SOURCE_PROJECT as the source.
     */
    private fun navToOrder() {
        if (mShopProjectBean != null) {
            ARouter.getInstance().build("/App/ConstructionOrderDetails")
                .withInt("id", mShopProjectBean!!.subcontract)
                .withInt("source", PageConstant.SOURCE_PROJECT).navigation()
        }
    }

    /**
     * The delete request is sent only on confirm, and success comes back through
     * deleteProjectSuccess. Cancelling does nothing.
     */
    private fun deleteProject() {
        DialogUtils.getInstance().showWarningDialog(
            this@ProjectDetailActivity, getString(R.string.point),
            "是否确定删除该项目？", object : DialogUtils.DialogInterface {
                override fun onConfirm() {
                    presenter.deleteProject(mShopProjectBean!!.id)

                }

                override fun onCancel() {
                }
            }
        )

    }

    /**
     * The date chosen in the dialog is sent together with the project id, and success arrives at
     * finishProjectSuccess.
     */
    private fun finishProject() {
        val dialog = DialogProjectFinish.newInstance(1)
        dialog.show(supportFragmentManager, "projectFinish")
        dialog.setOnProjectFinishDateListener(object : DialogProjectFinish.ProjectFinishDateListener {
            override fun onCall(date: String) {
                presenter.finishProject(mShopProjectBean!!.id, date)
            }

        })
    }

    /**
     * The grid's click handler maps each FunctionItem type to a route. Most screens get the whole
     * bean as a Serializable, while team and dynamic get only the id under "contract". Nothing
     * happens while mShopProjectBean is null.
     */
    private val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.data[position] as FunctionItem
            if (mShopProjectBean != null) {
                when (item.type) {

                    MenuConstants.P_M_LOG -> {
                        ARouter.getInstance().build("/App/Logs")
                            .withSerializable("Project", mShopProjectBean)
                            .withInt("type", 1)
                            .navigation()
                    }
                    MenuConstants.P_M_DOCUMENT -> {
                        val dcuemntEntity = DocumentEntity(
                            mShopProjectBean!!.name,
                            2, 0
                        )
                        dcuemntEntity.id = mShopProjectBean!!.folder
                        // A folder of 0 is treated as having no documents, so a toast is shown
                        // instead of navigating. The owner falls back to 0 when the bean has none.
                        if (mShopProjectBean!!.folder != 0) {

                            ARouter.getInstance().build("/App/DocumentationRoot")
                                .withSerializable("ShopProject", mShopProjectBean)
                                .withInt("owner", mShopProjectBean?.owner ?: 0)
                                .navigation()
                        } else {
                            this@ProjectDetailActivity.showToast("该项目暂无文档")
                        }

                    }
                    MenuConstants.P_M_TASK -> {
                        ARouter.getInstance().build("/App/OrderTask")
                            .withSerializable("Project", mShopProjectBean)
                            .navigation()
                    }
                    MenuConstants.P_M_ACCEPTANCE -> {
                        ARouter.getInstance().build("/App/AcceptanceReport")
                            .withInt("type", 1)
                            .withSerializable("Project", mShopProjectBean)
                            .navigation()
                    }
                    MenuConstants.P_M_VIDEO -> {
                        ARouter.getInstance().build("/App/ProjectCameraList")
                            .withSerializable("Project", mShopProjectBean)
                            .navigation()
                    }
                    MenuConstants.P_M_TEAM -> {
                        ARouter.getInstance().build("/App/ProjectTeam")
                            .withInt(
                                "contract",
                                mShopProjectBean!!.id
                            ).navigation()
                    }

                    MenuConstants.P_M_DYNAMIC -> {
                        ARouter.getInstance().build("/App/ProjectDynamic")
                            .withInt(
                                "contract",
                                mShopProjectBean!!.id
                            ).navigation()
                    }
                    MenuConstants.P_M_QUOTE -> {
                        if (mShopProjectBean != null) {
                            ARouter.getInstance().build("/App/ProjectQuoteList")
                                .withSerializable("Project", mShopProjectBean!!)
                                .navigation()
                        }
                    }
                    MenuConstants.P_M_COMPLETED -> {
                        if (mShopProjectBean != null) {
                            ARouter.getInstance().build("/App/ProjectCompletedApply")
                                .withSerializable("bean", mShopProjectBean!!)
                                .navigation()
                        }
                    }
                }

            }

        }

    }

    /**
     * Rebuilt on every detail load, so the entries follow the latest status and director. Example:
     * with status 4 and UserUtils.compareId returning false for the director, the list holds six
     * entries (任务, 日志, 巡检, 文档, 动态, 竣工), which the 4-column grid lays out as two rows.
     */
    private fun initSort() {
        val items = arrayListOf<FunctionItem>()
            if (mShopProjectBean!=null){
                if (mShopProjectBean!!.status!=4){
                    items.add(
                        FunctionItem(
                            R.drawable.icon_project_video,
                            "视频", MenuConstants.P_M_VIDEO
                        )
                    )
                }
            }

            items.add(
                FunctionItem(
                    R.drawable.icon_project_task,
                    "任务", MenuConstants.P_M_TASK
                )
            )
            items.add(
                FunctionItem(
                    R.drawable.icon_project_log,
                    "日志", MenuConstants.P_M_LOG
                )
            )
            items.add(
                FunctionItem(
                    R.drawable.icon_project_acceptance,
                    "巡检", MenuConstants.P_M_ACCEPTANCE
                )
            )
            items.add(
                FunctionItem(
                    R.drawable.icon_project_doc,
                    "文档", MenuConstants.P_M_DOCUMENT
                )
            )

            //本人
            if (UserUtils.getInstance().compareId(mShopProjectBean?.director ?: 0)) {
                items.add(
                    FunctionItem(
                        R.drawable.icon_project_quote,
                        "报价", MenuConstants.P_M_QUOTE
                    )
                )
            }
            items.add(
                FunctionItem(
                    R.drawable.icon_project_dynamic,
                    "动态", MenuConstants.P_M_DYNAMIC
                )
            )
                // 竣工 is added whatever the status, unlike the popup-menu entry, which is left out
                // for status 4 or 5.
                items.add(
                    FunctionItem(
                        R.drawable.icon_project_completed,
                        "竣工", MenuConstants.P_M_COMPLETED
                    )
                )


        val rv_function = rv_function
        rv_function.layoutManager =
            GridLayoutManager(this@ProjectDetailActivity, 4)
        rv_function.adapter = sortAdapter
        rv_function.isNestedScrollingEnabled = false
        // Replaces the adapter's list with the freshly built one. The click listener is set again
        // on each load, and the same handler object is reused.
        sortAdapter.setNewInstance(items)
        sortAdapter.setOnItemClickListener(onItemClickListener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_address -> {
                if (mShopProjectBean != null) {
                    goMapNavigation()
                }
            }
        }
    }

    @Permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private fun goMapNavigation() {
        // The address text joins province, city, district and street in the same order as
        // tv_address, and the coordinate is passed under "latlng".
        if (mShopProjectBean != null) {
            val city = mShopProjectBean!!.cityName
            val province = mShopProjectBean!!.provinceName
            val district = mShopProjectBean!!.districtName
            val address = mShopProjectBean!!.address
            val doorplate = province + city + district + address
            ARouter.getInstance().build("/App/MapSelectAddress")
                .withString("address", doorplate).withString("latlng", mShopProjectBean!!.coordinate)
                .navigation()
        }
    }

    override fun initPresenter(): ProjectDetailPresenter? =
        ProjectDetailPresenter()

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only the first "^~" is replaced, so "A^~B^~C" becomes "A/B^~C". A null name gives an empty
     * string.
     */
    private fun handleName(name: String?): String {
        if (name != null) {
            if ("\\^~".toRegex().replaceFirst(name, "/") != null) {
                return "\\^~".toRegex().replaceFirst(name, "/")
            }
        }
        return ""
    }

    /**
     * After a like, the logs are requested again from the current offset.
     */
    override fun likeSuccess() {
        getLogs()
    }

    /**
     * Calling finish does not end this method, so the refresh event is still posted for the list
     * screens.
     */
    override fun deleteProjectSuccess() {
        ToastUtils.showShort(R.string.successful_operation)
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.PROJECT_LIST_REFRESH_2))
    }

    override fun finishProjectSuccess() {
        ToastUtils.showShort(R.string.successful_operation)
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.PROJECT_LIST_REFRESH_2))
    }

    /**
     * Unlike delete and finish, the activity stays open and reloads the detail, so the status
     * label and the grid reflect the reopened project.
     */
    override fun reopenProjectSuccess() {
        ToastUtils.showShort(R.string.successful_operation)
        EventBusUtils.post(EventMessage<Any>(EventCode.PROJECT_LIST_REFRESH_2))
        getProjectDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvenMessge(data: EventMessage<Any>) {
        // After a photo is chosen, the detail is reloaded. The refresh events are posted as
        // sticky, so subscribers that register later still receive them.
        if (data.code == EventCode.CHOOSE_A_PHOTO) {
           getProjectDetail()
            EventBusUtils.postSticky(EventMessage<Any>(EventCode.PROJECT_DATA_REFRESH))
            EventBusUtils.postSticky(EventMessage<Any>(EventCode.PROJECT_LIST_REFRESH_2))
        }
        if (data.code == EventCode.REFRESH_LOG) {
            offset = 0
            getLogs()
        }

        // A change of order time reloads the detail, which updates the dates and the order row.
        if (data.code==EventCode.REFRESH_ORDER_TIME){
            getProjectDetail()
        }
    }
}

package com.bravedex.management.shop.view.decorate

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.RoundTextView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.mvp.contract.DecorationProjectDetailsContract
import com.bravedex.management.shop.mvp.presenter.DecorationProjectDetailsPresenter
import com.bravedex.management.shop.utils.AppUiUtils
import com.bravedex.management.shop.utils.ProjectHelper
import com.bravedex.management.shop.utils.StringConvert
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission
import com.norbemex.baselibrary.widget.MultiStateView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DecorationProjectDetailsActivity : BaseActivity<DecorationProjectDetailsContract.View, DecorationProjectDetailsPresenter>(), DecorationProjectDetailsContract.View {

    /**
     * Read from the int extra "order" by the injector class in this package; stays 0 when the
     * extra is absent.
     */
    @JvmField
    var orderId=0
    /**
     * Zero means no project id has been resolved, and getDetails then skips the request.
     */
    var projectId=0
    /**
     * Null until onShowProjectDetails runs. It decides whether the video shortcut is shown and is
     * the payload for every navigation.
     */
    var mProjectBean: ProjectEntity?=null

    /**
     * One grid cell per FunctionItem, showing item.res as the icon and item.title as the label.
     * initMenu replaces its whole list on each call.
     */
    private var sortAdapter = object :BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.rv_item_sort_layout, mutableListOf()){
        override fun convert(holder: BaseViewHolder, item: FunctionItem) {
            holder.setImageResource(R.id.img, item.res)
            holder.setText(R.id.tv_sort, item.title)
        }
    }

    /**
     * The item's type picks the route. Types P_M_LOG and P_M_ACCEPTANCE share one route and pass
     * the type along so the target can tell them apart. Types with no branch are ignored.
     */
    private val onItemClickListener=object :OnItemClickListener{
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast holds because this listener is attached only to sortAdapter, which holds
            // FunctionItem.
            val item=adapter.data.get(position)as FunctionItem
            mProjectBean?.let {
                when(item.type){
                    MenuConstants.P_M_FLOW->{
                        ARouter.getInstance().build("/App/ProjectProcess").withSerializable("contract", it).navigation()
                    }
                    MenuConstants.P_M_TASK->{
                        ARouter.getInstance().build("/App/OrderTask").withSerializable("contract", it).navigation()
                    }
                    MenuConstants.P_M_LOG->{
                        ARouter.getInstance().build("/App/DecorationAcceptance").withSerializable("Project", it).withInt("type", item.type).navigation()
                    }
                    MenuConstants.P_M_VIDEO->{
                        ARouter.getInstance().build("/App/ProjectCameraList").withSerializable("contract", it).navigation()
                    }
                    MenuConstants.P_M_ACCEPTANCE->{
                        ARouter.getInstance().build("/App/DecorationAcceptance").withSerializable("Project", it).withInt("type", item.type).navigation()
                    }
                    MenuConstants.P_M_DOCUMENT->{
                        val entity=DocumentEntity(it.name, 2,0)
                        entity.id=it.folder
                        // A folder of 0 means the project has no document folder, so a toast is
                        // shown instead of navigating.
                        if(it.folder == 0) {
                            this@DecorationProjectDetailsActivity.showToast("该项目暂无文档")
                        }else{
                            // Sends the project's owner as a separate int extra next to the
                            // serialized project.
                            ARouter.getInstance().build("/App/DocumentationRoot").withSerializable("Project", it)
                                .withInt("owner", it.owner).navigation()
                        }
                    }
                    else->{}
                }
            }

        }
    }


    override fun setLayID(): Int =R.layout.activity_decoration_project_details

    override fun initPresenter(): DecorationProjectDetailsPresenter =DecorationProjectDetailsPresenter()

    /**
     * initView runs first so the grid exists before any data. It then has only the five shortcuts
     * without video, because mProjectBean is still null.
     */
    override fun todo() {
        setToolbarTitle("项目详情")
        initView()
        presenter.convertOid2Cid(orderId)
    }

    /**
     * Called back through the contract View with the resolved id; any id, including 0, goes
     * through getDetails.
     */
    override fun onShowProjectId(id: Int) {
        projectId=id
        getDetails()
    }

    /**
     * Also used by the refresh event. With projectId 0 it sets the state view to 2 and sends no
     * request.
     */
    private fun getDetails(){
        if(projectId!=0)
            presenter.getProjectDetail(projectId)
        else
            findViewById<MultiStateView>(R.id.stateView).viewState=2
    }

    private fun initView() {
        initMenu()
    }

    /**
     * Called once before the details load and again after. For example, the first call yields 5
     * items. Once details arrive with a status other than 4, the video item is put first, giving 6
     * items in two rows of the 4-column grid. The layout manager, adapter and click listener are
     * assigned again on every call.
     */
    private fun initMenu() {
        val data= mutableListOf<FunctionItem>()
        mProjectBean?.let {
            if(it.status!=4) {
                data.add(FunctionItem(R.drawable.icon_project_video, "视频", MenuConstants.P_M_VIDEO))
            }
        }
        data.add(FunctionItem(R.drawable.icon_project_process, "流程", MenuConstants.P_M_FLOW))
        data.add(FunctionItem(R.drawable.icon_project_task, "任务", MenuConstants.P_M_TASK))
        data.add(FunctionItem(R.drawable.icon_project_log, "日志", MenuConstants.P_M_LOG))
        data.add(FunctionItem(R.drawable.icon_project_acceptance, "巡检", MenuConstants.P_M_ACCEPTANCE))
        data.add(FunctionItem(R.drawable.icon_project_doc, "文档", MenuConstants.P_M_DOCUMENT))
        findViewById<RecyclerView>(R.id.rv_function).run {
            layoutManager=GridLayoutManager(this@DecorationProjectDetailsActivity, 4)
            adapter=sortAdapter
            isNestedScrollingEnabled=false
        }
        sortAdapter.setNewInstance(data)
        sortAdapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * Setting viewState to 0 here is the counterpart of the 2 that getDetails sets when there is
     * no id.
     */
    override fun onShowProjectDetails(data: ProjectEntity) {
        mProjectBean=data
        findViewById<MultiStateView>(R.id.stateView).viewState=0
        findViewById<TextView>(R.id.tv_name).text=handleName(data.name)
        findViewById<TextView>(R.id.tv_area).text= "面积：${StringConvert.getNotScience(data.area)}m²"
        findViewById<TextView>(R.id.tv_bgn).text= "开工时间：${DateUtil.formatToYMD(data.begindate)}"
        // The due date comes from ProjectHelper.getContractProjectMaxTime over the whole entity,
        // not from a single date field.
        findViewById<TextView>(R.id.tv_due).text= "竣工时间：${DateUtil.formatToYMD(ProjectHelper.getContractProjectMaxTime(data))}"
        // Contactor and telephone are joined with no separator between them.
        findViewById<TextView>(R.id.tv_manager).text= "项目负责人：${data.contactor+data.telephone}"
        findViewById<TextView>(R.id.tv_partyA).text= "${data.managerName}/${data.managerMobile}"
        findViewById<TextView>(R.id.tv_address).text= "${data.provinceName+data.cityName+data.districtName+data.address}"
        findViewById<TextView>(R.id.tv_seq).text= "项目编号：${data.seq}"
        (XConstant.PROJECT_STATUS[data.status])?.let {
            findViewById<RoundTextView>(R.id.tv_status).visibility=View.VISIBLE
            findViewById<RoundTextView>(R.id.tv_status).text=it.text
            findViewById<RoundTextView>(R.id.tv_status).setTextColor(ContextCompat.getColor(this, it.bgcolor))
            findViewById<RoundTextView>(R.id.tv_status).setBackgroundColor(AppUiUtils.changeAlpha(this, it.bgcolor,50))
        }?: run {
            findViewById<RoundTextView>(R.id.tv_status).visibility=View.GONE
        }
        // There is no else branch, so on a lookup miss the type tag keeps whatever visibility it
        // already had.
        XConstant.QUOTE_PROJECT_TYPE[data.type]?.let {
            findViewById<RoundTextView>(R.id.tv_type).text=it
            findViewById<RoundTextView>(R.id.tv_type).visibility=View.VISIBLE
        }

        // Set again on each details load, replacing the earlier listener.
        findViewById<TextView>(R.id.tv_address).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                goMapNavigation()
            }
        })
        // An empty coverurl passes the default drawable id instead of a URL. The same drawable
        // also serves as the placeholder and the error image, with corner radius 10.
        ImageloadUtils.loadImageCircleCropTransRadius(this, findViewById<AppCompatImageView>(R.id.iv_cover), if(TextUtils.isEmpty(data.coverurl)) R.drawable.icon_shop_default_head else data.coverurl, 10, R.drawable.icon_shop_default_head, R.drawable.icon_shop_default_head)
        // Rebuilt now that status is known, so the video shortcut can appear.
        initMenu()
    }

    override fun onOperationSuccess() {
        this.showToast("操作成功")
    }


    /**
     * Annotated to require fine and coarse location before the map screen opens.
     */
    @Permission( value = [
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ])
    private fun goMapNavigation() {
        //目的地信息
        mProjectBean?.let {
            // Sends the same joined address shown in tv_address plus the raw coordinate string.
            ARouter.getInstance().build("/App/MapSelectAddress")
                .withString("address", "${it.provinceName+it.cityName+it.districtName+it.address}")
                .withString("latlng", it.coordinate).navigation()
        }
    }

    /**
     * Replaces only the first literal "^~". For example, "A^~B^~C" becomes "A/B^~C", and a null
     * name gives "".
     */
    private fun handleName(name: String?)=name?.replaceFirst(Regex("\\^~"), "/")?:""


    /**
     * Runs on the main thread because getDetails leads to view updates. Only code
     * REFRESH_ORDER_TIME triggers a reload; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        // reloads the project details on this event code
        when (msg.code) {
            EventCode.REFRESH_ORDER_TIME->{
                getDetails()
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true

}

/*
 * Lists cameras page by page for a chosen project or company, and lets the user add, open or
 * re-scope them. Each load goes through getCameras to the presenter, which answers with
 * onShowCameras and then onLoadingCompleted. The field offset is the shared page counter, and
 * every reload path resets it to 0 before asking again. The scope id params_contract comes from
 * the injected project, or later from the picker result in onActivityResult. Dialog actions,
 * EventBus messages and operation callbacks all lead back to a reload from the first page.
 */
package com.bravedex.management.shop.view.device

import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CameraAdapter
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.mvp.contract.CompanyCamerasContract
import com.bravedex.management.shop.mvp.presenter.CompanyCamerasPresenter
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.view.dialog.DialogAddCamera
import com.bravedex.management.shop.view.dialog.DialogBindCamera
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_cameras_manage.*

import management.lxgdgj.com.xmcamera.act.XmCameraActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CamerasManageActivity : BaseActivity<CompanyCamerasContract.View, CompanyCamerasPresenter>(), CompanyCamerasContract.View,View.OnClickListener {

    companion object{
        //项目
        const val  PROJECT = 1
        //公司
        const val COMPANY = 2
    }
    /**
     * Created with an empty list; its data is replaced or extended only in onShowCameras.
     */
    private var camerasAdapter: CameraAdapter = CameraAdapter(mutableListOf(),true)
    /**
     * Counts pages already shown, not items; the request offset is offset times
     * Constants.PAGE_SIZE.
     */
    var offset  = 0
    @JvmField
    var type = 0
    @JvmField
    var mProject: ShopProjectEntity? = null
    var dialogAddCamera: DialogAddCamera? = null
    var dialogBindCamera: DialogBindCamera? = null
    var intent2: Intent? = null
    /**
     * Scope id sent with every camera request; it stays 0 until a project or a picker choice sets
     * it.
     */
    private var params_contract = 0
    var currentCamera = 0

    override fun initPresenter(): CompanyCamerasPresenter {
        return CompanyCamerasPresenter()
    }

    override fun todo() {
        setToolbarTitle("设备管理")
        if (mProject != null) {
            // Must be set before initView, because initView sends the first getCameras with this
            // id.
            params_contract = mProject!!.id
        }
        initView()
    }

    private fun initView(){
        setRightText(getString(R.string.filter))
        setRightTextClickListener {
            ARouter.getInstance()
                .build("/App/CamerasFilter")
                .navigation()
        }
        rv_cameras.adapter = camerasAdapter
        refreshlayout.setOnRefreshListener {
            offset = 0
            getCameras()
        }
        // Load-more leaves offset as it is, so it asks for the page after the last one shown.
        refreshlayout.setOnLoadMoreListener {
            getCameras()
        }
        getCameras()
        fab_new.setOnClickListener { dialogAddCamera = DialogAddCamera().also { it.show(supportFragmentManager, "add") } }

        // Opens the camera screen with the tapped row's id, uuid, name, token and shop.
        camerasAdapter.setOnItemClickListener { _, _, position ->
            val bean = camerasAdapter.getItem(position)
            XmCameraActivity.navTo(this,bean.id,bean.uuid,bean.name, bean.token, bean.shop)
        }
        et_search.setOnClickListener(this)
    }

    private fun getCameras() {
        presenter.getCameras(params_contract, offset * Constants.PAGE_SIZE)
    }

    //摄像头数据
    override fun onShowCameras(camerasBeans: MutableList<CameraEntity>) {
        // If PAGE_SIZE were 20, the first answer replaces the list and offset becomes 1. The next
        // load-more then asks from item 20, and its result is appended.
        if (offset == 0)
            camerasAdapter.setNewInstance(camerasBeans)
        else
            camerasAdapter.addData(camerasBeans)
        offset++
        camerasAdapter.setEmptyView(getEmptyView(this))
    }

    //加载完成
    override fun onLoadingCompleted() {
        refreshlayout.finishLoadMore()
        refreshlayout.finishRefresh()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.et_search ->{
                // Request code 1564 is matched in onActivityResult together with result code
                // CHECK_OBJECT_SIMPLE_RESULT_CODE.
                ARouter.getInstance()
                    .build("/App/selectSimpleObject")
                    .navigation(this,1564)
                // Zero animation ids show the picker with no transition animation.
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Serves both add and bind: it dismisses whichever dialogs exist, then reloads from the first
     * page.
     */
    override fun onOperationSuccess() {
        ToastUtils.showShort(R.string.successful_operation)
        dialogAddCamera?.dismiss()
        dialogBindCamera?.dismiss()
        offset = 0
        getCameras()
    }

    fun addCamera(params: Map<String, Any>) {
        presenter.addCameras(params)
    }

    fun bindCamera(contract: Int) {
        presenter.bindCamera(currentCamera,contract)
    }

    /**
     * Reloads the camera list once the presenter reports a token.
     */
    override fun onShowHaiKangToken(token: String) {
        getCameras()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>){
        // Both refresh codes reset offset, so the list is rebuilt from the first page instead of
        // appended to.
        when(msg.code){
            EventCode.REFRESH_CAMERA_LIST -> {
                offset = 0
                getCameras()
            }
            EventCode.REFRESH_CAMARA_NAME -> {
                offset = 0
                getCameras()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no intent is ignored.
        if(data!=null) {
            // Only the picker opened with 1564 that answers CHECK_OBJECT_SIMPLE_RESULT_CODE carries
            // the chosen project or company.
            if (requestCode==1564&&resultCode==IntentConstant.CHECK_OBJECT_SIMPLE_RESULT_CODE){//选择项目/公司
                val bean = data.getParcelableExtra<Parcelable>("bean")
                // Any other parcelable type is ignored, which leaves the current scope unchanged.
                if (bean is SimpleEntity) {
                    et_search.setText(bean.name)
                    params_contract = bean.id
                    offset = 0
                    getCameras()
                }
            }
        }
    }
    override fun isRegisterEventBus() = true

    override fun setLayID(): Int {
        return R.layout.activity_cameras_manage
    }

}

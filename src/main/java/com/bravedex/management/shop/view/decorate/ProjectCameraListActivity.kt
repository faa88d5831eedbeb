package com.bravedex.management.shop.view.decorate

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CameraAdapter
import com.bravedex.management.shop.entity.CameraEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.utils.getEmptyView

import java.util.ArrayList

import management.lxgdgj.com.xmcamera.act.XmCameraActivity

class ProjectCameraListActivity : BaseActivity<Any,BasePresenter<Any>>() {


    @JvmField
    var projectEntity: ProjectEntity?=null

    @JvmField
    var shopProjectEntity: ShopProjectEntity?=null

    /**
     * Both ids stay 0 when neither entity was passed, and the camera request is still sent with
     * those zeros.
     */
    private var param_owner=0
    private var param_project=0

    private var camerasAdapter =CameraAdapter(ArrayList(),false)

    override fun setLayID(): Int =R.layout.activity_project_camera_list

    override fun initPresenter(): BasePresenter<Any> =BasePresenter()

    override fun todo() {
        setToolbarTitle("视频")
        projectEntity?.let {
            // ProjectEntity provides its project field, while ShopProjectEntity provides its own
            // id.
            param_project=it.project
            param_owner=it.owner
        }
        // Applied second, so if both entities are present the shop project's ids win.
        shopProjectEntity?.let {
            param_project=it.id
            param_owner=it.owner
        }
        initView()
        getCameras()
    }


    private fun initView(){
        findViewById<RecyclerView>(R.id.rv_camera).run {
            adapter=camerasAdapter
        }

        camerasAdapter.setOnItemClickListener { adapter, view, position ->
            (camerasAdapter.getItem(position) as CameraEntity?)?.let {
                if(it.status==4)
                    // Only status 4 opens the camera view, passing id, uuid, name, token and shop.
                    XmCameraActivity.navTo(this, it.id, it.uuid, it.name, it.token, it.shop)
                else{
                    // Any other status opens the unbound route with the camera id, sending owner
                    // as a Serializable extra.
                    ARouter.getInstance().build("/App/CameraUnboundDetails").withInt("CameraId",it.id).withSerializable("owner",param_owner).navigation()
                }
            }
        }
    }

    private fun getCameras() {
        CameraModel().getProjectCameras( param_project, param_owner,object : OnHttpEntitysListener<CameraEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<CameraEntity>) {
               camerasAdapter.setNewInstance(result)
               // The new list replaces the old one, and the empty view is shown when the result is
               // empty.
               camerasAdapter.setEmptyView(getEmptyView())
            }
        })
    }

}

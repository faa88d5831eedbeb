package com.bravedex.management.shop.view.project

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.MapInfoWindowAdapter
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.utils.ProjectDataUtils
import com.bravedex.management.shop.view.map.LocationUtils
import com.norbemex.baselibrary.utils.aop.Permission
import kotlinx.android.synthetic.main.activity_project_location.*
import java.util.LinkedList

class ProjectLocationActivity : BaseActivity<Any, BasePresenter<Any>>(), AMap.OnMarkerClickListener {

    /**
     * Last device position from a fix with nonzero latitude and longitude; it stays null until
     * then, and setDefaultMarker chooses nothing while it is null.
     */
    private var locationLatLng: LatLng? = null
    /**
     * Marker nearest to locationLatLng; once it is set, later location fixes no longer choose
     * again.
     */
    private var pioneerMarker: Marker? = null
    private var currentMarker: Marker? = null

    var aMap: AMap? =null

    private var projects: List<ShopProjectEntity>? = null

    @JvmField
    @Autowired(name = "list")
    var shopProjects: List<ShopProjectEntity>? = null

    /**
     * Target zoom from the last zoom-button press, compared against mapMaxZoom and 1 to enable the
     * buttons.
     */
    private var currentZoom: Float = 0f

    private var mapMaxZoom =0f
    //中地图中存储的标记，方便移动的时候找到对应的点
    private var markers : MutableList<Marker> = LinkedList()

    @Suppress("UNCHECKED_CAST")
    override fun todo() {
        setToolbarTitle("项目位置")

        // The map view must receive onCreate before its map object is read below.
        mGDmap.onCreate(savedInstanceState)

        if (aMap == null) {
            aMap = mGDmap.map
            aMap?.uiSettings?.isZoomControlsEnabled=false
        }
        
        // The serializable extra replaces any value injected into shopProjects; a missing or
        // non-List extra gives an empty list.
        shopProjects = (intent.getSerializableExtra("list") as? List<ShopProjectEntity>) ?: arrayListOf()

        // Only entries with a coordinate remain, so every item here can be split into a position
        // in setMarkerData.
        projects = shopProjects?.filter {
            !TextUtils.isEmpty(it.coordinate)
        }

        mapMaxZoom =aMap?.maxZoomLevel?:0f
        // On first creation no location is stored yet, so the setDefaultMarker call inside does
        // nothing; the location callback calls it again after the first valid fix.
        setMarkerData()
        startLocation()

        initOnClick()
    }

    private fun initOnClick() {
        location.setOnClickListener {
            startLocation()
        }
        map_zoom.setOnClickListener {
            setMapZoom(true)
        }
        map_reduce.setOnClickListener {
            setMapZoom(false)
        }
    }

    private fun setMapZoom(isZoom:Boolean) {
        val cameraPosition = aMap?.cameraPosition
        cameraPosition?.run{
            // Steps one level from the camera's current zoom, not from the previous target: at
            // zoom 15, zoom in gives 16 and zoom out gives 14.
            currentZoom = if (isZoom) this.zoom  + 1 else this.zoom - 1

            aMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    this.target,
                    currentZoom
                )
            )

            //不可点
            map_zoom.isEnabled = currentZoom < mapMaxZoom
            // The buttons are disabled at or beyond the map's maximum zoom or 1, and enabled again
            // once the zoom is back inside that range.
            map_reduce.isEnabled = currentZoom > 1f

        }
    }

    @Permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocation() {
        LocationUtils().register(
            this
        ) { amapLocation ->
            if (amapLocation != null) {
                 // A zero latitude or longitude is treated as no fix, and that update is ignored.
                 if (amapLocation.latitude!= 0.0 && amapLocation.longitude!=0.0) {
                     locationLatLng = LatLng(amapLocation.latitude,amapLocation.longitude)
                     // Each valid fix moves the camera to zoom 20 on the device, replacing the
                     // bounds fit made in setMarkerData.
                     aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng,20.0f))
                     if (pioneerMarker == null) setDefaultMarker()
                 }

                //获取位置信息
            }
        }
    }

    private fun setMarkerData() {
        if (projects != null) {
            projects!!.indices.forEach {
                val item = projects!![it]

                val coordinate = item.coordinate

                // The coordinate is read as "longitude,latitude": "116.4,39.9" becomes
                // LatLng(39.9, 116.4); trailing empty parts are dropped before indexing.
                val split = coordinate.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                val lng = LatLng(split[1].toDouble(), split[0].toDouble())

                val projectName = item.name
                val managerName = item.managerName

                addMarker(lng, projectName, managerName)
            }

            aMap?.setOnMarkerClickListener(this)

            val prjectinfoWinAapter = MapInfoWindowAdapter(0)
            //设置信息窗口适配器
            aMap?.setInfoWindowAdapter(prjectinfoWinAapter)
        }

        setDefaultMarker()

        // Fits the camera to every added marker, with 100 px padding.
        setMapZoom(markers)

    }

    private fun setMapZoom(marker: List<Marker>?) {
        // A null or empty list returns early, so build() always has points.
        if(marker.isNullOrEmpty()) return
        val builder = LatLngBounds.Builder()
        marker.indices.forEach {
            builder.include(marker[it].position)
        }
        val bounds = builder.build()
        aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
    }

    @SuppressLint("InflateParams")
    private fun setDefaultMarker() {

        // Needs both markers and a device position; without either, no marker is highlighted and
        // the bottom panel stays unchanged.
        if (markers.size > 0 && locationLatLng != null) {

            pioneerMarker = markers[0]

            // Linear scan keeping the marker with the shortest straight-line distance; on a tie
            // the earlier marker is kept.
            for (i in 1 until markers.size){
                val currentDistance = AMapUtils.calculateLineDistance(locationLatLng, markers[i].position)
                if (currentDistance < AMapUtils.calculateLineDistance(locationLatLng, pioneerMarker?.position)) {
                    pioneerMarker = markers[i]
                }
            }

            //设置距离当前位置最近的marker的图片
            for (i in markers.indices) {
                // The loop locates the nearest marker's index so that the project at the same
                // index in projects fills the bottom panel.
                if (pioneerMarker == markers[i]) {
                    currentMarker = pioneerMarker
                    val markerOption = LayoutInflater.from(this).inflate(R.layout.laction_img,null)
                    val imageView = markerOption.findViewById<ImageView>(R.id.img)
                    imageView.setImageResource(R.drawable.map_bg_b)
                    pioneerMarker?.setIcon(BitmapDescriptorFactory.fromView(markerOption))
                    pioneerMarker?.showInfoWindow()
                    projects?.let { setBottomView(it[i]) }
                }
            }

            if (pioneerMarker != null) Log.d("setMarkerData: ","============"+pioneerMarker!!.position.latitude + "==" + pioneerMarker!!.position.longitude)

        }
    }

    private fun addMarker(latLng: LatLng, projectName: String, managerName: String) {
        // The marker is centred on its position and drawn at zIndex -1. Its default icon is the
        // plain laction_img layout, and the highlighted icon swaps in map_bg_b. The snippet puts
        // the manager name into the project_manager string.
        val markerOption = MarkerOptions().anchor(0.5f, 0.5f)
            .position(latLng)
            .title(projectName)
            .snippet(String.format(getString(R.string.project_manager), managerName))
            .icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.laction_img,null)))
            .zIndex(-1f)

        val addMarker = aMap?.addMarker(markerOption)

        if (addMarker != null)   markers.add(addMarker)

        Log.d("setMarkerData: ","============markers" + markers.size)
    }

    private fun setBottomView(item: ShopProjectEntity) {
        // The panel is made visible first, then ProjectDataUtils fills it from the given project.
        project_view.visibility = View.VISIBLE
        ProjectDataUtils.setData(
            this,
            project_view,
            item
        )
    }

    @SuppressLint("InflateParams")
    override fun onMarkerClick(marker: Marker?): Boolean {

        // Every other marker is reset to the default icon, and the clicked one gets the
        // highlighted icon; its index selects the project for the bottom panel.
        for (i in 0 until markers.size){
            if (marker != markers[i]) {
                if (marker != null)  markers[i].setIcon(
                    BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.laction_img,null))
                )
                // 其他标记恢复默认图标
            } else {
                // 更改照片
                currentMarker = marker
                val markerOption = LayoutInflater.from(this).inflate(R.layout.laction_img,null)
                val imageView = markerOption.findViewById<ImageView>(R.id.img)
                imageView.setImageResource(R.drawable.map_bg_b)

                marker?.setIcon(BitmapDescriptorFactory.fromView(markerOption))
                projects?.let { setBottomView(it[i]) }
            }
            Log.d("setMarkerData: ","============" + marker!!.position.latitude + "==" + marker.position.longitude)
        }

        // Pans to the clicked marker over 100 ms and shows its info window only when the animation
        // finishes; a cancelled animation shows none.
        aMap?.animateCamera(
            CameraUpdateFactory.newLatLng(marker!!.position),
            100,
            object : AMap.CancelableCallback {
                override fun onFinish() {
                    // 显示标题

                    markers.forEach {
                        if (marker == it){
                            marker.showInfoWindow()
                            return@forEach
                        }
                    }
                }

                override fun onCancel() {

                }
            })
        // Returning true marks the click as handled, so AMap skips its own default handling and
        // the code above takes its place.
        return true
    }

    /**
     * The map view needs the activity's pause, resume, destroy and save-state calls forwarded to
     * it.
     */
    override fun onPause() {
        super.onPause()
        mGDmap.onPause()
    }

    override fun onResume() {
        super.onResume()
        mGDmap.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mGDmap.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mGDmap.onSaveInstanceState(outState)
    }

    /**
     * The persistable variant passes only outState on to the map view.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        mGDmap.onSaveInstanceState(outState)
    }

    override fun setLayID(): Int = R.layout.activity_project_location



    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

}

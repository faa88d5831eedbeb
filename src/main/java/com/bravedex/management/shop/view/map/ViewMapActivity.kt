package com.bravedex.management.shop.view.map

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import kotlinx.android.synthetic.main.activity_view_map.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Receives geocoding callbacks from geocoderSearch and location fixes from mlocationClient,
 * because this activity registers itself as the listener of each.
 */
class ViewMapActivity : BaseActivity<Any, BasePresenter<Any>>(), GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener {
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_view_map
    }

    //声明AMapLocationClient类对象
    private var mlocationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象
    private var mLocationOption: AMapLocationClientOption? = null

    private var aMap: AMap? = null
    private var geocoderSearch: GeocodeSearch? = null
    private var addressName: String? = null
    private var currentZoom = 0f ///设置当前地图显示为当前比例尺

    private var mapMaxZoom = 0f
    private var geoMarker: Marker? = null
    private var markOptions: MarkerOptions? = null

    private var address: String? = null
    private var latlng: String? = null
    /**
     * Stays null until either the intent string is converted or geocoding succeeds; until then,
     * navigation gets a null end position.
     */
    private var gaodeLatlng: LatLng? = null

    override fun todo() {
        setToolbar()
        // The MapView needs onCreate before its map can be used, so this line must stay ahead of
        // the mapView.map read below.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap?.uiSettings?.logoBottomMargin = -80//隐藏版权信息
        aMap?.uiSettings?.isZoomControlsEnabled = false //隐藏默认缩放按钮
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch?.setOnGeocodeSearchListener(this)
        mapMaxZoom = aMap?.maxZoomLevel ?: 0f
        latlng = intent.getStringExtra("latlng")
        address = intent.getStringExtra("address")
        if (TextUtils.isEmpty(latlng)) {
            // A missing address is sent as an empty query; the failure then comes back through
            // onGeocodeSearched.
            search(address ?: "")
        } else {
            // With coordinates supplied, no geocoding request is made and the marker is placed
            // synchronously.
            val lng = AMapUtil.getlocationLatLng(latlng)
            gaodeLatlng = lng
            if (latlng != null && aMap != null) {
                setMarker(lng)
            }
        }
        map_zoom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setMapZoom(true)
            }
        })
        map_reduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                setMapZoom(false)
            }
        })
    }

    //地图缩放
    private fun setMapZoom(isZoom: Boolean) {
        val mCameraPosition = aMap?.cameraPosition
        if (mCameraPosition != null) {
            // The zoom changes by one level per tap, so 17 becomes 18 on zoom-in and 16 on
            // zoom-out. A button is disabled when the new level equals its bound exactly, and enabled
            // again otherwise.
            currentZoom = if (isZoom) mCameraPosition.zoom + 1 else mCameraPosition.zoom - 1
            // Keeps the current centre and changes only the zoom level, so the view does not pan.
            aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(mCameraPosition.target, currentZoom))
            map_zoom.isEnabled = currentZoom != mapMaxZoom

            map_reduce.isEnabled = currentZoom != 1f

        }
    }

    private fun setToolbar() {
        setRightText("前往")
        setToolbarTitle("位置")
        setRightTextClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Navigation starts only when an address was supplied, even if coordinates are
                // present, because the address also becomes the Poi name.
                if (!TextUtils.isEmpty(address)) {
                    val endPoi = Poi(address, gaodeLatlng, "")
                    // Start and waypoints are passed as null, and only the end Poi and the driving
                    // type are given.
                    AmapNaviPage.getInstance().showRouteActivity(this@ViewMapActivity, AmapNaviParams(null, null, endPoi, AmapNaviType.DRIVER), null)
                }
            }
        })
    }

    private fun initLocation() {
        //初始化client
        mlocationClient = AMapLocationClient(this!!)
        //声明AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        mLocationOption?.isOnceLocation = true //设置获取一次定位
        //定位模式
        mLocationOption?.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //高精度模式
        //设置定位间隔,单位毫秒
        mLocationOption?.interval = 2000
        //设置定位监听
        mlocationClient?.setLocationListener(this)
        //设置定位参数
        mlocationClient?.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient?.startLocation()
    }

    /**
     * 响应地理编码
     */
    private fun search(address: String) {
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        val mquery = GeocodeQuery(address, "")
        geocoderSearch?.getFromLocationNameAsyn(mquery)// 设置异步地理编码请求
    }

    private fun setMarker(latlng: LatLng) {
        // The camera jumps without animation to zoom 17 on the point before the marker is added.
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17f))
        // An anchor of (0.5, 0.5) centres the inflated icon view on the coordinate rather than
        // placing its bottom edge there.
        markOptions = MarkerOptions().anchor(0.5f, 0.5f).position(latlng).icon(BitmapDescriptorFactory.fromView(LayoutInflater.from(this).inflate(R.layout.laction_img, null)))
        // Kept so that onLocationChanged can later move this same marker.
        geoMarker = aMap?.addMarker(markOptions)
        mapView.invalidate()
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // Only code 1000 takes the success path; every other code is passed to
        // AMapToastUtil.showerror.
        if (rCode == 1000) {
            if (result != null && result.regeocodeAddress != null
                    && result.regeocodeAddress.formatAddress != null) {
                addressName = result.regeocodeAddress.formatAddress
            } else {
                showToast("对不起，没有搜索到相关数据！")
            }
        } else {
            AMapToastUtil.showerror(this@ViewMapActivity, rCode)
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result != null && result.geocodeAddressList != null && result.geocodeAddressList.size > 0) {
                // Only the first geocoding match is used, and any further matches are ignored.
                val address = result.geocodeAddressList[0]
                if (address != null) {
                    val lng = AMapUtil.convertToLatLng(address.latLonPoint)
                    gaodeLatlng = lng
                    setMarker(lng)
                }
            } else {
                showToast("对不起，没有搜索到相关数据！")
            }
        } else {
            AMapToastUtil.showerror(this@ViewMapActivity, rCode)
        }
    }

    /**
     * Makes the marker fall from 100 screen pixels above its position and bounce back onto it over
     * 1500 ms, moving it frame by frame on the main-thread handler.
     */
    fun jumpPoint(marker: Marker) {
        val handler = Handler()
        val start = SystemClock.uptimeMillis()
        val proj = aMap!!.projection
        val markerLatlng = marker.position
        val markerPoint = proj.toScreenLocation(markerLatlng)
        // A negative y offset moves the point up on screen; it is projected back to a LatLng as
        // the animation start.
        markerPoint.offset(0, -100)
        val startLatLng = proj.fromScreenLocation(markerPoint)
        val duration = 1500L

        val interpolator = BounceInterpolator()
        // 从标记上方弹跳回落到原位置
        handler.post(object : Runnable {
            override fun run() {
                val elapsed = SystemClock.uptimeMillis() - start
                // The elapsed fraction goes through the bounce curve; at 750 ms the input is 0.5.
                val t = interpolator.getInterpolation(elapsed.toFloat() / duration)
                // Linear blend between the two points: t = 0 gives the raised start and t = 1
                // gives the marker's own position.
                val longitude = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude
                val latitude = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude
                marker.setPosition(LatLng(latitude, longitude))
                if (t < 1.0) {
                    // Reschedules about every 16 ms (roughly 60 frames per second) until the
                    // interpolated value reaches 1.
                    handler.postDelayed(this, 16)
                }
            }

        })
    }

    /**
     * Each lifecycle callback below is passed on to mapView after the superclass call, so the map
     * view follows the activity's state.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            // An error code of 0 marks a usable fix; any other code is only logged.
            if (aMapLocation?.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.locationType //获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                aMapLocation.latitude //获取纬度
                aMapLocation.longitude //获取经度
                aMapLocation.accuracy //获取精度信息
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(aMapLocation.time)
                df.format(date)
                //获取定位时间
                aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(aMapLocation!!.getLatitude(), aMapLocation.getLongitude()), 15f))
                // This requires setMarker to have run already, because geoMarker is dereferenced
                // without a null check.
                geoMarker!!.setPosition(LatLng(aMapLocation!!.getLatitude(), aMapLocation.getLongitude()))
                mapView.invalidate()
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.errorCode + ", errInfo:"
                        + aMapLocation.errorInfo)
            }
        }
    }
}

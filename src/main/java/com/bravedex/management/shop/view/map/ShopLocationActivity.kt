package com.bravedex.management.shop.view.map

import android.Manifest
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.CommonUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.ShopLocationContract
import com.bravedex.management.shop.mvp.presenter.ShopLocationPresenter
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission

class ShopLocationActivity: BaseActivity<ShopLocationContract.View, ShopLocationPresenter>(), ShopLocationContract.View{
    /**
     * Overwritten with the full search text on every edit, and starts empty.
     */
    private var param_name: String = ""
    /**
     * Set by a city picked in the dialog, and reset to 0 when a location fix supplies param_gdcode
     * instead.
     */
    private var param_code: Int = 0  //cityCode
    /**
     * Cleared to empty when a city is picked in the dialog, so only the dialog's cityCode applies.
     */
    private var param_gdcode: String = "" // AMap city code

    var aMap: AMap? = null

    /**
     * Target zoom of the last button press, compared with mapMaxZoom and 1 to enable or disable
     * the zoom buttons.
     */
    private var currentZoom: Float = 0f
    private var mapMaxZoom = 0f

    private var behavior: BottomSheetBehavior<View>? = null

    /**
     * Binds one shop per row; the address joins province, city, district and street with no
     * separator between them.
     */
    private val locationAdapter: BaseQuickAdapter<ShopEntity, BaseViewHolder> = object : BaseQuickAdapter<ShopEntity, BaseViewHolder>(R.layout.shop_location_item_layout) {
        override fun convert(helper: BaseViewHolder, item: ShopEntity) {
            helper.setText(R.id.tv_shop_name, item.name)
            helper.setText(R.id.shop_seq, getString(R.string.seq2) + item.seq)
            helper.setText(R.id.date, CommonUtils.getString(R.string.openning_hours) + DateUtil.formatToYMD(item.duedate))
            val address = item.provinceName + item.cityName + item.districtName + item.address
            helper.setText(R.id.tv_address, getString(R.string.store_address2) + address)
            ImageloadUtils.loadImageCircleCropTransRadius(context, helper.getView(R.id.iv_shop), item.coverurl, 6)
            // Any count above zero shows the camera icon; zero or less shows the no-camera icon.
            if (item.cameras > 0) {
                helper.setImageResource(R.id.iv_camera, R.drawable.icon_shop_camera)
            } else {
                helper.setImageResource(R.id.iv_camera, R.drawable.icon_shop_no_camera)
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_shop_location
    }

    override fun initPresenter(): ShopLocationPresenter {
        return ShopLocationPresenter()
    }

    /**
     * MapView.onCreate must run before the map is read and before startLocation moves its camera.
     */
    override fun todo() {
        setToolbarTitle("门店位置")
        setRightText("选择城市")
        setRightTextClickListener {
            val dialog = DialogAddressSelect2.newInstance(1)
            dialog.show(supportFragmentManager, "")
            dialog.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener2 {
                override fun onSelect(provinceCode: Int, cityCode: Int, districtCode: Int, provinceName: String, cityName: String, districtName: String, address: String) {
                    setRightText(cityName)
                    // A picked city switches the query to cityCode and reloads at once.
                    param_code = cityCode
                    param_gdcode = ""
                    getShops()
                }
            })
        }
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet))
        findViewById<MapView>(R.id.Gmap).onCreate(savedInstanceState)
        // The null check keeps any map instance already held instead of fetching it again.
        if (aMap == null) {
            aMap = findViewById<MapView>(R.id.Gmap).map
            aMap?.uiSettings?.isZoomControlsEnabled = false
        }
        mapMaxZoom = aMap?.maxZoomLevel ?: 0f
        // The first shop load happens only when a valid location fix arrives.
        startLocation()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = locationAdapter
        recyclerView.isNestedScrollingEnabled = true
        findViewById<ImageView>(R.id.location).setOnClickListener { startLocation() }
        findViewById<ImageView>(R.id.map_zoom).setOnClickListener { setMapZoom(true) }
        findViewById<ImageView>(R.id.map_reduce).setOnClickListener { setMapZoom(false) }
        // Every text change sends a new request, so typing a word issues one query per keystroke.
        findViewById<AppCompatEditText>(R.id.et_search).addTextChangedListener(object: SimplifyTextWatcher() {
            override fun afterTextChanged(editable: String) {
                param_name = editable
                getShops()
            }
        })
    }

    private fun setMapZoom(isZoom: Boolean) {
        // Does nothing if there is no map or no camera position.
        val position = aMap?.cameraPosition?:return
        if (isZoom) {
            currentZoom = position.zoom + 1
        } else {
            currentZoom = position.zoom - 1
        }
        // Example: at zoom 10, zoom-in targets 11 and animates to it around the current centre.
        aMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position.target, currentZoom))
        // Disable a button once its zoom limit is reached, enable it again otherwise
        findViewById<ImageView>(R.id.map_zoom).isEnabled = currentZoom != mapMaxZoom
        findViewById<ImageView>(R.id.map_reduce).isEnabled = currentZoom != 1f
    }

    @Permission(value = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun startLocation() {
        LocationUtils().register(this, AMapLocationListener { amapLocation ->
            if (amapLocation == null) return@AMapLocationListener
            // A coordinate of exactly 0 in either axis counts as a failed fix; a toast is shown
            // and no reload happens.
            if (amapLocation.latitude == 0.0 || amapLocation.longitude == 0.0) {
                this@ShopLocationActivity.showToast("定位失败")
                return@AMapLocationListener
            }
            // A null city name is shown as empty text.
            setRightText(amapLocation.city?:"")
            val lng = LatLng(amapLocation.latitude, amapLocation.longitude)
            aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 20f))
            // Switches the query to the AMap city code from the fix and drops any city picked
            // earlier in the dialog.
            param_code = 0
            param_gdcode = amapLocation.cityCode
            getShops()
        })
    }

    fun getShops() {
        presenter.getShops(param_name, param_code, param_gdcode)
    }

    override fun showShops(shops: List<ShopEntity>) {
        // Removes all earlier markers so that each result set replaces the previous one.
        aMap?.clear()
        for (item in shops) {
            val latLng = getLatLng(item.coordinate)
            // Shops whose coordinate is missing or malformed come back as 0,0 and get no marker,
            // but they still appear in the list.
            if (latLng.latitude == 0.0) continue
            aMap?.addMarker(MarkerOptions().position(latLng).title(item.cityName).snippet(item.name))
        }
        locationAdapter.setNewInstance(shops.toMutableList())
        // The listener is set again on each result; tapping a row opens the detail route with the
        // shop's id.
        locationAdapter.setOnItemClickListener { adapter, view, position ->
            val item = locationAdapter.getItem(position)
            if (item != null) {
                ARouter.getInstance().build("/App/ShopDetails")
                    .withInt("id", item.id)
                    .navigation()
            }
        }
    }

    private fun getLatLng(coordinate: String?): LatLng {
        if (coordinate == null) return LatLng(0.0, 0.0)
        val split = coordinate.split(",")
        if (split.size == 2) {
            return LatLng(split[1].toDouble(), split[0].toDouble())
        }
        return LatLng(0.0, 0.0)
    }

    // region mapview生命周期
    override fun onPause() {
        // Each lifecycle callback is passed on to the MapView after the activity's own handling.
        super.onPause()
        findViewById<MapView>(R.id.Gmap).onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.Gmap).onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.Gmap).onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Both onSaveInstanceState overloads pass map state into outState, so it is saved
        // whichever one the system calls.
        super.onSaveInstanceState(outState, outPersistentState)
        findViewById<MapView>(R.id.Gmap).onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.Gmap).onSaveInstanceState(outState)
    }
    //endregion
}

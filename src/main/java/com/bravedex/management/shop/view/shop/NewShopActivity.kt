/*
 * Drives one form that creates, records, edits, reinstalls or relocates a shop, with the mode read
 * from the launching intent's "type" extra. On start the mode sets the toolbar title, which rows
 * show, the date bounds, and whether a ShopEntity passed as "bean" fills the form. Row taps open
 * ARouter pickers, a date picker, an address dialog or the album-and-upload flow. Each result is
 * written into both the row text and a matching param_ field. The confirm button runs checkForm,
 * which copies typed text into the fields and validates them, before initParams builds the request
 * map for the presenter, whose success callbacks post EventBus refresh events and close the
 * screen.
 */
package com.bravedex.management.shop.view.shop

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.BrandVersionEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.mvp.contract.NewShopContract
import com.bravedex.management.shop.mvp.presenter.NewShopPresenter
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil
import com.norbemex.baselibrary.utils.aop.Permission
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.api.ImageMultipleWrapper

/**
 * The param_ fields hold the values sent to the presenter. Ids and codes use 0 for "not chosen",
 * which checkForm treats as missing for brand, zone, province, director and pricing.
 */
class NewShopActivity : BaseActivity<NewShopContract.View, NewShopPresenter>(), NewShopContract.View, View.OnClickListener {
    /**
     * Set only when a cover upload completes, so it stays empty otherwise. This holds in every
     * prefilled mode too: the loaded coverurl is shown on screen but never copied here.
     */
    private var param_coverurl = ""
    private var param_name = ""
    private var param_area = ""
    private var param_address = ""
    private var param_bgndate = ""
    private var param_duedate = ""
    private var param_summary = ""
    /**
     * Province, city and district arrive together from the address dialog or the loaded shop. Only
     * the province is checked for 0 before submit.
     */
    private var param_province: Int = 0
    private var param_city: Int = 0
    private var param_district: Int = 0
    private var param_contactor = ""
    private var param_telephone = ""
    private var param_seq = ""
    /**
     * Besides being submitted, the brand id is passed to the version picker, and changing it
     * clears param_version.
     */
    private var param_brand: Int = 0
    private var param_zone: Int = 0
    private var param_app: Int = 0
    private var param_version: Int = 0
    private var param_property: Int = 0
    /**
     * Filled only from the contact picker, never from a loaded shop. So new, reload and shift
     * modes need a pick before checkForm passes, even when a director name is already shown.
     */
    private var param_director: Int = 0
    private var param_manager: Int = 0
    private var param_pricing: Int = 0

    /**
     * Holds the contacts last returned by the picker. Their ids are sent back to it so the current
     * choice appears selected, and the first entry supplies the director.
     */
    var users: MutableList<UserEntity> = ArrayList()
    /**
     * Holds one of the companion constants, or 0 when the intent has no "type" extra. With 0, no
     * initView branch runs, and submit goes to newShop without status or type.
     */
    private var page_type: Int = 0
    private var shopBean: ShopEntity? = null
    /**
     * These bounds are handed to the date picker; 0 means this class left them unset. Only new and
     * edit modes set minTime to the current time, and only input mode sets maxTime.
     */
    private var minTime: Long = 0
    private var maxTime: Long = 0

    override fun setLayID(): Int {
        return R.layout.activity_new_shop
    }

    override fun initPresenter(): NewShopPresenter {
        return NewShopPresenter()
    }

    /**
     * The mode has to be read before initView, because every view setup step branches on it.
     */
    override fun todo() {
        page_type = intent.getIntExtra("type", 0)
        initView()
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<RelativeLayout>(R.id.frontCover_layout).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_brandCategory).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_region).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_entryDate).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_openingDate).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_partyA).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_ordinaryAddress).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_vendor).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_pricing).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_version).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_property).setOnClickListener(this)
        findViewById<Button>(R.id.define).setOnClickListener(this)
    }

    /**
     * initViewData runs for every mode except input, so only the other modes can be prefilled.
     * Input mode also hides the entry date and director rows.
     */
    private fun initView() {
        when (page_type) {
            EDIT_SHOP -> {
                setToolbarTitle("编辑门店")
                initViewData()
            }
            NEW_SHOP -> {
                setToolbarTitle("新开门店")
                minTime = System.currentTimeMillis()

                initViewData()
            }
            INPUT_SHOP -> {
                setToolbarTitle("录入门店")
                findViewById<ItemViewGroup>(R.id.item_entryDate).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.item_partyA).visibility = View.GONE
                maxTime = DateUtil.getDayEndTime()
            }
            RELOAD_SHOP -> {
                setToolbarTitle("重装门店")
                initViewData()
            }
            SHIFT_SHOP -> {
                setToolbarTitle("移位门店")
                initViewData()
            }
        }
    }

    /**
     * The extra is ignored unless it is a ShopEntity, so a missing or different bean leaves the
     * form blank without error.
     */
    private fun initViewData() {
        val serializableExtra = intent.getSerializableExtra("bean")
        if (serializableExtra is ShopEntity) {
            shopBean = serializableExtra
            setShop()
        }
    }

    /**
     * Copies a loaded shop into the rows, and into the param_ fields that checkForm cannot rebuild
     * from row text.
     */
    private fun setShop() {
        shopBean?.apply {
            ImageloadUtils.load(this@NewShopActivity, findViewById<ImageView>(R.id.frontCover), coverurl)
            findViewById<ItemViewGroup>(R.id.item_shopName).rightText = name
            findViewById<ItemViewGroup>(R.id.item_brandCategory).rightText = brandName
            findViewById<ItemViewGroup>(R.id.item_region).rightText = zoneName
            findViewById<ItemViewGroup>(R.id.item_entryDate).rightText = DateUtil.formatToYMD(bgndate)
            findViewById<ItemViewGroup>(R.id.item_openingDate).rightText = DateUtil.formatToYMD(duedate)
            findViewById<ItemViewGroup>(R.id.item_partyA).rightText = directorName
            findViewById<ItemViewGroup>(R.id.item_ordinaryAddress).rightText = "$provinceName$cityName$districtName"
            findViewById<ItemViewGroup>(R.id.item_address).rightText = address
            findViewById<EditText>(R.id.item_summary).setText(summary)
            findViewById<ItemViewGroup>(R.id.item_area).rightText = area.toString()
            findViewById<ItemViewGroup>(R.id.item_vendor).rightText = agentName
            // The pricing and property codes index the XConstant arrays directly, so a code
            // outside an array's range would throw here.
            findViewById<ItemViewGroup>(R.id.item_pricing).rightText = XConstant.GOODS_TYPE[pricing]
            findViewById<ItemViewGroup>(R.id.item_version).rightText = versionName
            findViewById<ItemViewGroup>(R.id.item_property).rightText = XConstant.PROPERTY_TYPE[property]
            findViewById<ItemViewGroup>(R.id.item_shopSeq).rightText = seq
            param_property = property
            param_version = version

            // The brand and region rows are disabled in every prefilled mode, so their ids stay
            // those of the loaded shop.
            findViewById<ItemViewGroup>(R.id.item_brandCategory).isEnabled = false
            findViewById<ItemViewGroup>(R.id.item_region).isEnabled = false
            // In edit mode the date rows are locked and the director row is hidden. A shop with
            // status 1 shows both dates, unlocked only when AppAuthorityUtils.canShopTimeEdit()
            // allows it. Any other status hides the entry date.
            if (page_type == EDIT_SHOP) {
                findViewById<ItemViewGroup>(R.id.item_openingDate).isEnabled = false
                findViewById<ItemViewGroup>(R.id.item_entryDate).isEnabled = false
                findViewById<ItemViewGroup>(R.id.item_partyA).visibility = View.GONE
                minTime = System.currentTimeMillis()
                if (status == 1) {
                    findViewById<ItemViewGroup>(R.id.item_entryDate).visibility = View.VISIBLE
                    findViewById<ItemViewGroup>(R.id.item_openingDate).visibility = View.VISIBLE
                    if (AppAuthorityUtils.canShopTimeEdit()) {
                        findViewById<ItemViewGroup>(R.id.item_openingDate).isEnabled = true
                        findViewById<ItemViewGroup>(R.id.item_entryDate).isEnabled = true
                    }
                } else {
                    findViewById<ItemViewGroup>(R.id.item_entryDate).visibility = View.GONE
                }
            }

            //杂七杂八
            param_pricing = pricing
            param_brand = brand
            // Stored in year-month-day form, but checkForm replaces it with the row text before
            // submit.
            param_duedate = DateUtil.formatToYMD(duedate)
            param_province = province
            param_city = city
            param_district = district
            param_zone = zone
            param_app = app
            // A null sequence becomes an empty string, so the map never holds null for it.
            param_seq = seq ?: ""
        }
    }

    /**
     * Pickers launched with request code 0 are matched in onActivityResult by result code alone.
     * Only the contact reply also has its request code checked.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.frontCover_layout -> uploadCover(findViewById<ImageView>(R.id.frontCover))
            R.id.item_brandCategory -> {
                //品牌
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND).navigation(this, 0)
            }
            R.id.item_pricing -> {
                //计价方式
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.GOODS_TYPE).navigation(this, 0)
            }
            R.id.item_property -> {
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.PROPERTY_CATEGORY).navigation(this, 0)
            }
            R.id.item_version -> {
                // The version list is scoped by the current brand id, which is still 0 if no brand
                // has been chosen.
                ARouter.getInstance().build("/App/SelectBrandVersion").withInt("Brand", param_brand).navigation(this, 0)
            }
            R.id.item_region -> {
                // The region picker returns CHECK_REGION_RESULT_CODE with a DepartmentEntity.
                ARouter.getInstance().build("/App/SelectRegion").withBoolean("lowestLevel", true).navigation(this, 0)
            }
            R.id.item_entryDate -> {
                // Both date rows receive the same minTime and maxTime. The row's text is what
                // checkForm later reads as the date.
                TimeSelectUtils.getInstance().showYMD(this, findViewById<ItemViewGroup>(R.id.item_entryDate), minTime, maxTime)
            }
            R.id.item_openingDate -> {
                TimeSelectUtils.getInstance().showYMD(this, findViewById<ItemViewGroup>(R.id.item_openingDate), minTime, maxTime)
            }
            R.id.item_partyA -> {
                // Request code EXECUTIVE_REQUEST_CODE is checked in onActivityResult, so the
                // contact list is only accepted from this picker.
                ARouter.getInstance().build("/App/selectUsers2")
                        .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                        .withString("id", DataUtils.getUserIds(users))
                        .withBoolean("single", true)
                        .navigation(this, IntentConstant.EXECUTIVE_REQUEST_CODE)
            }
            R.id.item_ordinaryAddress -> {
                //地址
                val select = DialogAddressSelect2.newInstance(0)
                // The dialog returns three region ids and a display string; only the string is put
                // on screen.
                select.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        param_province = province
                        param_city = city
                        param_district = district
                        findViewById<ItemViewGroup>(R.id.item_ordinaryAddress).rightText = address
                    }
                })
                select.show(supportFragmentManager, "select address")
            }
            R.id.define -> {
                // checkForm must run first, because it copies the typed text into the param_
                // fields that initParams reads. Every mode except edit submits through newShop.
                if (checkForm()) {
                    val params = initParams()
                    if (page_type == EDIT_SHOP) {
                        presenter.setShop(params)
                    } else {
                        presenter.newShop(params)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Builds an insertion-ordered map of all form fields plus mode-specific extras. New sends
     * status 1 and type 1; input sends status 3 and type 2; reload sends status 1, type 3 and the
     * shop id; shift sends status 1, type 4 and the id; edit sends only the id. For example,
     * reloading shop 42 sends id 42, status 1 and type 3.
     */
    override fun initParams(): MutableMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["brand"] = param_brand
        params["name"] = param_name
        params["area"] = param_area
        params["address"] = param_address
        params["bgndate"] = param_bgndate
        params["duedate"] = param_duedate
        params["summary"] = param_summary
        params["province"] = param_province
        params["city"] = param_city
        params["district"] = param_district
        params["contactor"] = param_contactor
        params["telephone"] = param_telephone
        params["zone"] = param_zone
        params["seq"] = param_seq
        params["version"] = param_version
        params["property"] = param_property
        params["director"] = param_director
        params["props"] = ""
        params["manager"] = param_manager
        params["pricing"] = param_pricing
        params["coverurl"] = param_coverurl
        params["app"] = param_app
        if (page_type == NEW_SHOP) {
            params["status"] = 1
            params["type"] = 1
        }
        if (page_type == INPUT_SHOP) {
            params["status"] = 3
            params["type"] = 2
        }
        if (page_type == EDIT_SHOP) {
            // Without a loaded bean, the id falls back to 0.
            params["id"] = shopBean?.id ?: 0
        }
        if (page_type == RELOAD_SHOP) {
            params["id"] = shopBean?.id ?: 0
            params["status"] = 1
            params["type"] = 3
        }
        if (page_type == SHIFT_SHOP) {
            params["id"] = shopBean?.id ?: 0
            params["status"] = 1
            params["type"] = 4
        }
        return params
    }

    /**
     * Copies the row texts into fields, then checks them in a fixed order and toasts only the
     * first failure. For example, an empty name with no brand reports only the name. The entry
     * date is required only in new mode, and the director only in new, reload and shift modes. A
     * form that passes every check still defers to the superclass's checkForm.
     */
    override fun checkForm(): Boolean {
        param_name = findViewById<ItemViewGroup>(R.id.item_shopName).text
        param_area = findViewById<ItemViewGroup>(R.id.item_area).text
        param_address = findViewById<ItemViewGroup>(R.id.item_address).text
        param_bgndate = findViewById<ItemViewGroup>(R.id.item_entryDate).text
        param_duedate = findViewById<ItemViewGroup>(R.id.item_openingDate).text
        param_summary = findViewById<EditText>(R.id.item_summary).text.toString()
        param_seq = findViewById<ItemViewGroup>(R.id.item_shopSeq).text
        if (isEmpty(param_name)) {
            this.showToast("请输入门店名称")
            return false
        } else if (param_brand == 0) {
            this.showToast(getString(R.string.please_select_a_brand))
            return false
        } else if (param_zone == 0) {
            this.showToast("请选择区域")
            return false
        } else if (param_province == 0) {
            this.showToast("请选择地址")
            return false
        } else if (isEmpty(param_address)) {
            this.showToast("请填写详细地址")
            return false
        } else if (isEmpty(param_bgndate) && page_type == NEW_SHOP) {
            this.showToast("请选择进场时间")
            return false
        } else if (isEmpty(param_duedate)) {
            this.showToast("请选择开业时间")
            return false
        } else if (com.norbemex.baselibrary.utils.DateUtil.compare("yyyy-MM-dd", param_bgndate, param_duedate)) {
            this.showToast("进场时间不能大于开业时间")
            return false
        } else if (param_director == 0 && (page_type == NEW_SHOP || page_type == RELOAD_SHOP || page_type == SHIFT_SHOP)) {
            this.showToast("请选择甲方负责人")
            return false
        } else if (param_pricing == 0) {
            this.showToast("请选择货品")
            return false
        } else if (isEmpty(param_area)) {
            this.showToast("请填写面积")
            return false
        } else {
            return super.checkForm()
        }
    }

    /**
     * Posts the shop-list refresh and the new-shop event, then closes the screen.
     */
    override fun newShopSuccess() {
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SHOPS))
        EventBusUtils.post(EventMessage<Any>(EventCode.NEW_SHOP_SUCCESS))
        finish()
    }

    /**
     * Posts both the single-shop and the shop-list refresh events, so screens showing either can
     * reload before this one closes.
     */
    override fun setShopSuccess() {
        this.showToast("修改成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SHOP))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SHOPS))
        finish()
    }

    /**
     * The Permission annotation lists the storage and camera permissions for this method. The
     * album allows one image, offers the camera, and shows a three-column grid.
     */
    @Permission(value = ["android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"])
    fun uploadCover(imageView: ImageView) {
        (Album.image(this).multipleChoice() as ImageMultipleWrapper)
                .camera(true)
                .columnCount(3)
                .selectCount(1)
                .onResult(Action { result ->
                    if (result.isEmpty()) return@Action
                    // Only the first selected image is uploaded, tagged with the locally stored
                    // user's id.
                    val paths: ArrayList<String> = arrayListOf(result[0].path)
                    val uid: String = UserUtils.getInstance().userInfoFromLocal.id.toString()
                    FileUploadHelper.getInstance().postFile(paths, 29, uid, true, object : FileUploadHelper.OnFileUploadCall {
                        // The preview switches to the local file only after the upload succeeds.
                        // The returned file ids, not the path, become the cover value.
                        override fun onCall(fileIds: String) {
                            this@NewShopActivity.showToast(getString(R.string.successful_upload))
                            ImageloadUtils.load(this@NewShopActivity, imageView, result[0].path)
                            param_coverurl = fileIds
                        }
                    })
                }).start()
    }

    /**
     * Each picker reply is dispatched on its result code, and replies without data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            val serializableExtra = data.getSerializableExtra("contacts")
            if (serializableExtra !is MutableList<*> || requestCode != IntentConstant.EXECUTIVE_REQUEST_CODE) return

            // The list is cleared before the empty check. So an empty reply clears the selection
            // but keeps the previous director id and row text.
            users.clear()
            if (serializableExtra.isEmpty()) return

            // The picker was opened in single mode, so the first entry becomes the director.
            users.addAll(serializableExtra as MutableList<UserEntity>)
            param_director = users[0].id
            findViewById<ItemViewGroup>(R.id.item_partyA).rightText = users[0].name
        } else if (resultCode == IntentConstant.CHECK_PROPERTY_CATEGORY_RESULT_CODE) {
            val serializableExtra = data.getSerializableExtra("bean")
            if (serializableExtra !is INameEntity) return
            findViewById<ItemViewGroup>(R.id.item_property).rightText = serializableExtra.getName()
            param_property = serializableExtra.getId()
        } else if (resultCode == IntentConstant.CHECK_GOODS_TYPE_RESULT_CODE) {
            //货品类型
            val serializableExtra = data.getSerializableExtra("bean")
            if (serializableExtra !is INameEntity) return
            findViewById<ItemViewGroup>(R.id.item_pricing).rightText = serializableExtra.getName()
            param_pricing = serializableExtra.getId()
        } else if (resultCode == IntentConstant.CHECK_BRAND_VERSION_RESULT_CODE) {
            // A missing or wrongly typed extra leaves the current version untouched.
            val serializableExtra = data.getSerializableExtra("brand_version") ?: return
            if (serializableExtra !is BrandVersionEntity) return
            findViewById<ItemViewGroup>(R.id.item_version).rightText = serializableExtra.name
            param_version = serializableExtra.id

        } else if (resultCode == IntentConstant.CHECK_BRAND_RESULT_CODE) {
            //品牌
            (data.getSerializableExtra("bean") as? BrandEntity)?.apply {
                findViewById<ItemViewGroup>(R.id.item_brandCategory).rightText = `val`
                // Choosing a different brand invalidates the chosen version, so its id and text
                // are cleared; picking the same brand again keeps them.
                if (param_brand != id) {
                    param_version = 0
                    findViewById<ItemViewGroup>(R.id.item_version).rightText = ""
                }
                param_brand = id
            }
        } else if (resultCode == IntentConstant.CHECK_REGION_RESULT_CODE) {
            //区域
            (data.getSerializableExtra("bean") as? DepartmentEntity)?.apply {
                findViewById<ItemViewGroup>(R.id.item_region).rightText = name
                param_zone = id
            }
        }
    }

    /**
     * These mode codes are matched against the "type" extra. EDIT_SHOP (3) is the only mode
     * submitted through setShop.
     */
    companion object {
        const val NEW_SHOP = 1//新开门店
        const val INPUT_SHOP = 2//录入门店
        const val EDIT_SHOP = 3//编辑门店
        const val RELOAD_SHOP = 4//重装门店
        const val SHIFT_SHOP = 5//移位门店
    }
}

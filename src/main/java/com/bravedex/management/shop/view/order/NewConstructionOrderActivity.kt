package com.bravedex.management.shop.view.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.OrderedTaskEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.NewConstructionOrderStep1Contract
import com.bravedex.management.shop.mvp.model.ShopModel
import com.bravedex.management.shop.mvp.presenter.NewConstructionOrderStep1Presenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter's view, receiving showOrder and savePlanSuccess, and the single click
 * listener for every form row wired in initOnClick.
 */
class NewConstructionOrderActivity :
    BaseActivity<NewConstructionOrderStep1Contract.View, NewConstructionOrderStep1Presenter>(),
    NewConstructionOrderStep1Contract.View, View.OnClickListener {

    private var param_mtype = 1
    private var param_vtype = 1
    /**
     * These start as empty strings. verificationForm overwrites them from the views, and both save
     * paths run it before initRequestParams reads them with !!.
     */
    private var param_director: String? = ""
    private var param_contactor: String? = ""
    private var param_telephone: String? = ""
    private var param_bgn: String? = ""
    private var param_due: String? = ""
    private var param_modules: String? = ""
    private var param_summary: String? = ""

    /**
     * 以下参数用于收集时 存储值
     */
    private var param_id = 0
    /**
     * The int ids below use 0 for "not chosen". verificationForm rejects 0 for type, brand,
     * province and shop, and a param_id of 0 marks a new order, so id and status are left out of
     * the request.
     */
    private var param_area: String? = ""
    private var param_status = 0
    private var param_serviceorder = 0
    private var param_reporter = 0
    private var param_manager = 0
    private var param_close = 0
    private var param_type = 0
    private var param_brand = 0
    private var param_province = 0
    private var param_project = 0
    private var param_city = 0
    private var param_district = 0
    private var param_shop = 0

    /**
     * orderEntity, shopEntity and shopId are filled from intent extras by
     * NewConstructionOrderActivity$$ARouter$$Autowired.inject.
     */
    @JvmField
    var orderEntity: OrderedTaskEntity? = null

    @JvmField
    var shopEntity: ShopEntity? = null

    @JvmField
    var shopId = 0

    /**
     * Bound to common_fileView in initView. Its paths are uploaded on save or passed to step two,
     * and initOrderData loads an existing order's files into it.
     */
    private val imagesHelper = ImageAndFileListViewHelper()

    /**
     * Holds the chosen client-side lead. initOrderData sets it to the order's director, the
     * personInCharge picker result replaces it, and DataUtils.getUserIds(users) becomes the
     * request's director.
     */
    var users: MutableList<UserEntity> = ArrayList()

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter(): NewConstructionOrderStep1Presenter {
        return NewConstructionOrderStep1Presenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_new_construction_order
    }

    /**
     * getShopInfo runs after initData, and its fetch finishes later still. A shop loaded by id
     * therefore refills the form after any order or shop that came in through the intent.
     */
    override fun todo() {
        setToolbarTitle("施工内容分派")
        initView()
        initData()
        initOnClick()
        getShopInfo()
    }

    private fun initData() {
        if (orderEntity != null) {
            // A positive id means a saved order. It is loaded through the presenter and comes back
            // through showOrder, while an unsaved order fills the form at once.
            if (orderEntity!!.id > 0) {
                presenter.getOrderedTask(orderEntity!!.id)
            } else {
                initOrderData(orderEntity!!)
            }
        }

        // updateShopInfo rebuilds an order from the shop and calls initOrderData again, so the
        // shop's values replace the ones just taken from orderEntity.
        if (shopEntity != null) {
            updateShopInfo(shopEntity!!)
        }
    }

    override fun showOrder(orderBean: OrderedTaskEntity) {
        initOrderData(orderBean)
    }

    private fun getShopInfo() {
        // A shopId of 0 means no id was passed in, so nothing is fetched. Otherwise only a
        // successful response reaches updateShopInfo.
        if (shopId == 0) {
            return
        }
        ShopModel().getShop(shopId, object : OnHttpEntityListener<ShopEntity>() {
            override fun onSucceed(tag: Any?, result: ShopEntity) {
                updateShopInfo(result)
            }
        })
    }

    /**
     * 初始化订单数据
     */
    private fun initOrderData(order: OrderedTaskEntity) {
        // Also replaces orderEntity, so the shopStatus checks in the order-type picker use
        // whichever order filled the form last.
        param_id = order.id
        param_status = order.status
        orderEntity = order
        param_serviceorder = order.serviceOrder
        param_reporter = order.reporter
        param_manager = order.manager
        param_close = order.close

        findViewById<ItemViewGroup>(R.id.item_order_type).setRightText(order.typeName)
        param_type = order.type

        findViewById<ItemViewGroup>(R.id.brand).setRightText(order.brandName)
        param_brand = order.brand

        findViewById<ItemViewGroup>(R.id.select_city).setRightText(order.provinceName + order.cityName)
        param_province = order.province
        param_city = order.city

        findViewById<ItemViewGroup>(R.id.shop).setRightText(order.name)
        param_shop = order.shop


        findViewById<TextView>(R.id.openingTime).text =
            "该门店的开业日期为 ${DateUtil.formatToYMD(order.shopDuedate)}"
        findViewById<TextView>(R.id.openingTime).visibility = View.VISIBLE

        findViewById<ItemViewGroup>(R.id.constructionContent).setRightText(order.modules)
        findViewById<ItemViewGroup>(R.id.constructionArea).setRightText(order.area.toString())


        // A shop in status 1 or 2 caps the date pickers at its opening date. For any other status,
        // maxTime keeps whatever value it had before.
        if (order.shopStatus == 1 || order.shopStatus == 2) {
            maxTime = order.shopDuedate
        }
        findViewById<ItemViewGroup>(R.id.startTime).setRightText(DateUtil.formatToYMD(order.bgndate))
        findViewById<ItemViewGroup>(R.id.endTime).setRightText(DateUtil.formatToYMD(order.duedate))

        findViewById<ItemViewGroup>(R.id.personInCharge).setRightText(order.directorName)
        // The lead list is reduced to this order's director alone, with no merging.
        users.clear()
        users.add(UserEntity(order.director, order.directorName))

        // The contact row is set only when both name and mobile exist, shown as "name/mobile".
        // Otherwise the row keeps its previous text.
        if (!isEmpty(order.managerName) && !isEmpty(order.managerMobile))
            findViewById<ItemViewGroup>(R.id.storeContact).setRightText("${order.managerName ?: ""}/${order.managerMobile ?: ""}")

        findViewById<EditText>(R.id.summary).setText(order.summary)
        imagesHelper.setNewInstance(order.files)

        // This replaces the typeName label set earlier with the ORDER_TYPE name for the type key.
        // Types 4 and 5 also lock the row, which is disabled and shows no arrow.
        findViewById<ItemViewGroup>(R.id.item_order_type).setRightText(XConstant.ORDER_TYPE[order.type])
        if (order.type == 4 || order.type == 5) {
            param_type = order.type
            findViewById<ItemViewGroup>(R.id.item_order_type).isEnabled = false
            findViewById<ItemViewGroup>(R.id.item_order_type).setShowRightImg(false)
        }
    }

    private fun initView() {
        imagesHelper.init(findViewById(R.id.common_fileView), this)
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.item_order_type).setOnClickListener(this)
        findViewById<Button>(R.id.chooseToSendAWay).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.select_city).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.personInCharge).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.brand).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.shop).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.startTime).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.endTime).setOnClickListener(this)
        findViewById<Button>(R.id.savePlan).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.storeContact).setOnClickListener(this)

        // Opens the hot-words picker with catalog 3. Its HOT_WORDS_RESULT_CODE result fills
        // constructionContent in onActivityResult.
        findViewById<TextView>(R.id.hotwords).setOnClickListener {
            ARouter.getInstance().build("/App/CommonHotWords")
                .withInt("catalog", 3)
                .navigation(this, 0)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // The images are uploaded first. The upload callback's string goes in as the request's
            // files, and presenter.savePlan leads to savePlanSuccess.
            R.id.savePlan -> {//保存
                if (verificationForm()) {
                    FileUploadHelper.getInstance()
                        .postFile(imagesHelper.paths, 20, "", false) {
                            val data = initRequestParams(it)
                            presenter.savePlan(data)
                        }
                }

            }
            // Nothing is uploaded here. The map goes with an empty files value, and the local
            // image paths travel separately under "path".
            R.id.chooseToSendAWay -> {
                if (verificationForm()) {
                    ARouter.getInstance().build("/App/NewConstructionOrderStep2")
                        .withSerializable("data", initRequestParams("") as Serializable)
                        .withStringArrayList("path", imagesHelper.getPaths() as ArrayList<String>)
                        .navigation(this, 0)
                }
            }
            R.id.item_order_type -> {
                // The type list depends on the shop's status, so a shop must be chosen first. Shop
                // statuses 4, 5 and 6 open nothing at all.
                if (param_shop == 0) {
                    showToast("请选择门店")
                    return
                }
                if (orderEntity?.shopStatus == 4
                    || orderEntity?.shopStatus == 5
                    || orderEntity?.shopStatus == 6
                ) {
                    return
                }
                val types: MutableList<INameEntity?> = ArrayList()

                // Filter by shop status. Status 1 offers only key 1. Status 2 offers nothing,
                // giving an empty dialog. Status 3 offers every key except 1, and any other
                // status, or no order, offers every key.
                for (index in 0 until XConstant.ORDER_TYPE.size()) {
                    val key = XConstant.ORDER_TYPE.keyAt(index)
                    if (orderEntity?.shopStatus != 3 || key != 1) {
                        if (orderEntity?.shopStatus != 2) {
                            if (orderEntity?.shopStatus != 1 || key == 1) {
                                types.add(INameEntity(key, XConstant.ORDER_TYPE[key]))
                            }
                        }
                    }
                }
                DialogUtils.getInstance().showListDialog(
                    this,
                    types.toList(),
                    object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(which: Int) {
                            // which indexes types, the same list in the same order as shown in the
                            // dialog.
                            val entity = types[which]
                            findViewById<ItemViewGroup>(R.id.item_order_type).setRightText(entity!!.name)
                            param_type = entity.id
                        }
                    }
                )
            }
            R.id.select_city -> {
                val dialog = DialogAddressSelect2.newInstance(1)
                dialog.show(supportFragmentManager, "选择城市")
                dialog.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    // Province, city and district ids are stored together with the address text.
                    // The chosen shop is not cleared here.
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        findViewById<ItemViewGroup>(R.id.select_city).setRightText(address)
                        param_city = city
                        param_province = province
                        param_district = district
                    }
                })
            }
            R.id.brand -> {
                //选择品牌
                ARouter.getInstance().build("/App/ShopCommonSelect").withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
            }
            R.id.shop -> {
                // The shop list is filtered by the current brand and city, either of which may
                // still be 0. The choice returns with CHECK_SHOP_RESULT_CODE and goes to
                // updateShopInfo.
                ARouter.getInstance().build("/App/SelectShop").withInt("Brand", param_brand)
                    .withInt("Address", param_city).navigation(this, 0)
            }
            R.id.startTime, R.id.endTime -> {
                // Both date rows share one picker. The earliest date is the current time and the
                // latest is maxTime. minTime is not passed in.
                TimeSelectUtils.getInstance()
                    .showYMD(this, v, System.currentTimeMillis(), maxTime);
            }
            R.id.personInCharge -> {//选择甲方负责人
                // Request code MEMBER_REQUEST_CODE comes back as result ADD_CONTACTS_RESULT_CODE
                // and replaces users in onActivityResult.
                ARouter.getInstance().build("/App/selectUsers2")
                    .withBoolean("single", true)
                    .withString("id", DataUtils.getUserIds(users))
                    .navigation(this, IntentConstant.MEMBER_REQUEST_CODE)
            }
            R.id.storeContact -> {
                // Request code CHECK_SHOP_CONTACT comes back as result ADD_CONTACTS_RESULT_CODE and
                // sets param_manager from the first contact.
                ARouter.getInstance().build("/App/selectUsers").withBoolean("single", true)
                    .withInt("target", SelectUsersActivity.TARGET_SHOP_SALESMEN)
                    .withInt("Shop", param_shop)
                    .withString("id", param_manager.toString())
                    .navigation(this, IntentConstant.CHECK_SHOP_CONTACT)
            }
            else -> {}
        }
    }

    /**
     * 返回保存需要的参数
     */
    private fun initRequestParams(files: String?): MutableMap<String, Any> {
        // A LinkedHashMap keeps the keys in insertion order. A new order gives 18 entries, and
        // editing (param_id != 0) adds id and status for 20.
        val data: MutableMap<String, Any> = LinkedHashMap()
        data["assigner"] = UserUtils.getInstance().getUserId()
        data["shop"] = param_shop
        data["bgn"] = param_bgn!!
        data["due"] = param_due!!
        data["modules"] = param_modules!!
        data["summary"] = param_summary!!
        data["area"] = param_area!!
        data["province"] = param_province
        data["project"] = param_project
        data["city"] = param_city
        data["district"] = param_district
        data["director"] = param_director!!                    //甲方负责人
        data["manager"] = param_manager                        //门店负责人
        data["serviceorder"] = param_serviceorder
        data["reporter"] = param_reporter
        data["files"] = files ?: ""
        data["type"] = param_type
        data["close"] = param_close
        if (param_id != 0) {
            data["id"] = param_id
            data["status"] = param_status
        }
        return data
    }

    /**
     * The upper bound for the date pickers, set by updateShopInfo and initOrderData.
     */
    private var maxTime: Long = 0
    private var minTime: Long = 0

    /**
     * 系统表单验证
     */
    private fun verificationForm(): Boolean {
        // Reads every text field into the param_ fields before checking anything, so it must run
        // before initRequestParams. Checks run in order, and the first failure shows a toast and
        // returns false. Area, summary and contact are not checked.
        param_modules = findViewById<ItemViewGroup>(R.id.constructionContent).text
        param_area = findViewById<ItemViewGroup>(R.id.constructionArea).text
        param_contactor = findViewById<ItemViewGroup>(R.id.storeContact).text
        param_summary = findViewById<EditText>(R.id.summary).text.toString()
        param_director = DataUtils.getUserIds(users)
        param_bgn = findViewById<ItemViewGroup>(R.id.startTime).text
        param_due = findViewById<ItemViewGroup>(R.id.endTime).text

        if (param_type == 0) {
            showToast("请选择订单类型")
            return false
        }

        if (param_brand == 0) {
            showToast(getString(R.string.please_select_a_brand))
            return false
        }
        if (param_province == 0) {
            showToast(getString(R.string.please_select_province))
            return false
        }
        if (param_shop == 0) {
            showToast("请选择门店")
            return false
        }

        if (isEmpty(param_modules)) {
            showToast("请填写施工内容")
            return false
        }
        if (isEmpty(param_bgn)) {
            showToast("开始时间不能为空")
            return false
        }
        if (isEmpty(param_due)) {
            showToast("结束时间不能为空")
            return false
        }
        // The dates are compared as yyyy-MM-dd strings. When DateUtil.compare returns true for
        // start versus end, the time_wrong_one message is shown and the form is rejected.
        if (DateUtil.compare("yyyy-MM-dd", param_bgn, param_due)) {
            showToast(getString(R.string.time_wrong_one))
            return false
        }
        if (isEmpty(param_director)) {
            showToast("请选择甲方负责人")
            return false
        }
        return true
    }

    override fun savePlanSuccess() {
        showToast(getString(R.string.successfully_saved))
        // This screen subscribes to the same code too, so any post of
        // NEW_CONSTRUCTION_ORDER_SUCCESS, such as one from a later step, also closes it.
        EventBusUtils.post(EventMessage<Any>(EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS))
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<*>) {
        when (msg.code) {
            EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS -> {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picker that returns no intent, for example one that was cancelled, changes nothing.
        if (data == null) return
        // Results are told apart by resultCode. Only ADD_CONTACTS_RESULT_CODE is further split by
        // requestCode.
        when (resultCode) {
            IntentConstant.ADD_CONTACTS_RESULT_CODE -> {
                // Shop-contact result: an empty list is ignored, and only the first entry, cast to
                // SimpleEntity, sets the row and param_manager.
                if (requestCode == IntentConstant.CHECK_SHOP_CONTACT) {
                    data.getSerializableExtra("contacts")?.let { result ->
                        if (result is MutableList<*>) {
                            //联系人
                            if (result.isEmpty()) {
                                return
                            }
                            //只取第一个联系人
                            findViewById<ItemViewGroup>(R.id.storeContact).setRightText((result[0] as SimpleEntity).name)
                            param_manager = (result[0] as SimpleEntity).id
                        }
                    }
                } else {
                    // Any other request code with this result is treated as the lead picker, and
                    // the returned list replaces users entirely.
                    data.getSerializableExtra("contacts")?.let {
                        if (it is MutableList<*>) {

                            //联系人
                            users.clear()

                            users.addAll(it as MutableList<UserEntity>)
                            findViewById<ItemViewGroup>(R.id.personInCharge).setRightText(
                                DataUtils.getUserNames(
                                    it
                                )
                            )
                        }
                    }
                }
            }
            IntentConstant.CHECK_SHOP_RESULT_CODE -> {//选择门店返回
                // A missing or non-ShopEntity bean is ignored. Otherwise the whole form is
                // refilled from the shop.
                val shopEntity = data.getSerializableExtra("bean") as? ShopEntity
                if (shopEntity == null) return
                updateShopInfo(shopEntity)
            }
            IntentConstant.CHECK_BRAND_RESULT_CODE -> {//选择品牌结果返回
                // Only the brand changes here. The shop chosen under an earlier brand is kept.
                val entity = data.getSerializableExtra("bean") as? BrandEntity
                if (entity == null) return
                findViewById<ItemViewGroup>(R.id.brand).setRightText(entity.`val`)
                param_brand = entity.id
            }
            IntentConstant.HOT_WORDS_RESULT_CODE -> {
                // A missing "name" clears the construction content row to an empty string.
                findViewById<ItemViewGroup>(R.id.constructionContent).setRightText(
                    data.getStringExtra(
                        "name"
                    ) ?: ""
                )
            }
        }
    }

    private fun updateShopInfo(shopBean: ShopEntity) {
        // Converts the shop into an OrderedTaskEntity and refills the form through initOrderData,
        // which runs last. It sets the date rows and opening-date text again from the converted
        // order, and may reset maxTime.
        val orderBean = OrderedTaskEntity()
        orderBean.shopToOrder(shopBean)

        findViewById<ItemViewGroup>(R.id.endTime).setRightText("")
        findViewById<ItemViewGroup>(R.id.startTime).setRightText("")
        maxTime = 0
        minTime = 0
        // Status 3 leaves no upper bound and sets minTime to now. Any other status takes both
        // bounds from the shop's start and due dates and prefills the end date.
        if (shopBean.status == 3) {
            minTime = System.currentTimeMillis()
        } else {
            maxTime = shopBean.duedate.toLong()
            minTime = shopBean.bgndate.toLong()
            findViewById<ItemViewGroup>(R.id.endTime).setRightText(DateUtil.formatToYMD(shopBean.duedate))
        }

        val duedate = DateUtil.formatToYMD(shopBean.duedate)
        findViewById<TextView>(R.id.openingTime).text =
            "该门店的开业日期为 $duedate"
        findViewById<TextView>(R.id.openingTime).visibility = View.VISIBLE

        initOrderData(orderBean)
    }
}

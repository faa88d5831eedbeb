package com.bravedex.management.shop.view.shop

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.ContactsEntity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.PatrolReportEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.NewDisplayInspectionContract
import com.bravedex.management.shop.mvp.presenter.NewDisplayInspectionPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.dialog.DialogAddressSelect2
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_new_display_inspection.*
import java.util.LinkedHashMap

class NewDisplayInspectionActivity : BaseActivity<NewDisplayInspectionContract.View, NewDisplayInspectionPresenter>(),
    NewDisplayInspectionContract.View, View.OnClickListener {

    private var items: Array<String>? = null

    @JvmField
    var reportEntity: PatrolReportEntity? = null
    @JvmField
    var shopEntity: ShopEntity? = null

    @JvmField
    var pageType = PageConstant.NEW_REPORT
    /**
     * For each choice, 0 or "" means nothing has been chosen yet. param_brand and param_city only
     * filter the shop picker and are never put in the submit map.
     */
    private var param_brand = 0
    private var param_city = 0
    private var param_method = 0
    private var param_name: String = ""
    private var param_shop = 0
    private var param_status = 0
    private var param_summary: String = ""
    /**
     * Comma-joined ids of the chosen cc users, handed to the user picker as its preselection.
     */
    private var params_cc: String = ""
    private var param_place: String = ""

    /**
     * Holds the attached images and files shown in common_fileView; their paths are uploaded on
     * submit.
     */
    private val mFileHelper = ImageAndFileListViewHelper()

    override fun initPresenter() = NewDisplayInspectionPresenter()

    override fun setLayID() = R.layout.activity_new_display_inspection

    override fun todo() {
        setToolbarTitle("新建巡检")

        // Must come before updateView, which reads these labels to show an existing report's
        // status.
        items = arrayOf(getString(R.string.qualifiedInspection), getString(R.string.unqualifiedInspection))

        mFileHelper.init(common_fileView,this)

        // A passed-in shop fixes the shop, brand and city rows. Setting param_shop here also lets
        // checkForm pass without the shop picker.
        shopEntity?.run {
            param_shop = id
            item_shop_name.setRightText(name)
            item_shop_name.isEnabled = false
            item_brand.setRightText(brandName)
            item_brand.isEnabled = false
            item_city.setRightText("$provinceName$cityName")
            item_city.isEnabled = false
        }

        // Runs after the shop block, so when editing, the report's shopName overwrites the shop
        // row.
        updateView()

        item_brand.setOnClickListener(this)
        item_city.setOnClickListener(this)
        item_shop_name.setOnClickListener(this)
        item_status.setOnClickListener(this)
        item_type.setOnClickListener(this)
        submit.setOnClickListener(this)

        pv_cc.setIncreaseListener(object : PersonView.OnIncreaseListener{
            override fun onClick() {
                // CC_REQUEST_CODE: request code for picking the cc users
                ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withString("id", params_cc)
                    .navigation(this@NewDisplayInspectionActivity,IntentConstant.CC_REQUEST_CODE)
            }
        })
    }

    /**
     * Edit mode, which only runs when a report was passed in. It hides the brand and city rows,
     * fills the form from the report, and locks shop and status so that only name, summary, method
     * and files can change.
     */
    private fun updateView(){
        reportEntity?.let {
            //编辑
            setToolbarTitle("编辑巡检")
            item_brand.visibility = View.GONE
            item_city.visibility = View.GONE

            item_shop_name.setRightText(it.shopName)
            item_name.setRightText(it.name)
            // Guards the label lookup. For example, status 2 with two labels shows items[1], while
            // status 0 or 3 leaves the row blank.
            if(it.status > 0 && it.status <= (items?.size?:0)){
                item_status.setRightText(items?.get(it.status -1)?:"")
            }
            et_summary.setText(it.summary)

            mFileHelper.setNewInstance(it.files)

            item_shop_name.isEnabled = false
            item_status.isEnabled = false

            // A method missing from INSPECTION_METHOD leaves the type row empty, but param_method
            // still takes the report's value below.
            XConstant.INSPECTION_METHOD.get(it.method)?.run {
                item_type.setRightText(text)
            }

            // Copies the report's ids so that resubmitting an untouched form keeps its values.
            param_shop = it.shop
            param_status = it.status
            param_method = it.method
        }

    }

    /**
     * Pulls name and summary from the views into the params first, then checks shop, name and
     * status in that order. Only the first failure is shown, and the base class check runs only
     * when all three pass.
     */
    override fun checkForm(): Boolean {
        param_name = item_name.text
        param_summary = et_summary.getText().toString()

        if (param_shop == 0) {
            showToast("请选择门店")
            return false
        }
        if (isEmpty(param_name)) {
            showToast("请添写巡检名称")
            return false
        }
        if (param_status == 0) {
            showToast("请选择巡检结果")
            return false
        }
        return super.checkForm()
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.item_brand -> {
                ARouter.getInstance()
                    .build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND)
                    .navigation(this, 0)
            }
            R.id.item_city -> {
                // Only the city id is kept; the province and district ids from the dialog are
                // discarded.
                val select = DialogAddressSelect2.newInstance(1)
                select.show(supportFragmentManager, "")
                select.setOnSelectAddressListener(object : DialogAddressSelect2.OnSelectAddressListener {
                    override fun onSelect(province: Int, city: Int, district: Int, address: String) {
                        item_city.setRightText(address)
                        param_city = city
                    }
                })
            }
            R.id.item_shop_name -> {
                // The shop picker is filtered by brand and city, so both must be chosen first.
                if(param_brand == 0){
                    showToast("请先选择品牌")
                    return
                }
                if(param_city == 0){
                    showToast("请先选择所在省市")
                    return
                }
                ARouter.getInstance()
                    .build("/App/SelectShop")
                    .withInt("Address", param_city)
                    .withInt("Brand", param_brand)
                    .withInt("Shop_status",3)
                    .navigation(this, 0)

            }
            R.id.item_status -> {
                DialogUtils.getInstance().showSingleSelectionDialog(this, items, 0, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        item_status.setRightText(items?.get(i))
                        // Turns the index into a status: picking the second entry gives 2, which
                        // navTask treats as a failing inspection.
                        param_status = i + 1
                        di.dismiss()
                    }
                })
            }
            R.id.item_type -> {
                val list = XConstant.INSPECTION_METHOD.statusConvertArray()
                DialogUtils.getInstance().showListDialog(this, list.toList(),object : DialogUtils.OnDialogListClickListener {
                    override fun onSelect(integer: Int) {
                        // The chosen entity's id becomes the method value sent on submit.
                        val entity: INameEntity? = list[integer]
                        entity?.let {
                            item_type.setRightText(it.name)
                            param_method = it.id
                        }
                    }
                })
            }
            R.id.submit -> {
                if (checkForm()) {
                    // Upload comes first; the map is only built inside the upload callback, so
                    // "files" holds the id string the upload returns.
                    FileUploadHelper.getInstance().postFile(mFileHelper.getPaths(),41,"",true,object :FileUploadHelper.OnFileUploadCall{
                        override fun onCall(ids: String) {
                            val hashMap = LinkedHashMap<String, Any>()
                            hashMap["shop"] = param_shop
                            hashMap["name"] = param_name
                            hashMap["status"] = param_status
                            hashMap["summary"] = param_summary
                            hashMap["method"] = param_method
                            hashMap["files"] = ids
                            hashMap["cc"] = pv_cc.getUserIds()
                            // An update adds the report id, which falls back to 0 when no report
                            // was passed.
                            if (pageType == PageConstant.MODIFY_REPORT) {
                                hashMap["id"] = reportEntity?.id ?: 0
                                presenter?.setPatrolReport(hashMap)
                            } else presenter?.newDisplayInspection(hashMap)
                        }
                    })
                }
            }
        }
    }

    /**
     * Builds a minimal report from the current shop, the form name and the new id to seed a
     * possible rectification task. If the id is null or not numeric, the exception is caught and
     * printed, navTask is skipped, and the screen stays open.
     */
    override fun onNewSuccess(id: String?) {
        showToast("新建成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DISPLAY_INSPECTIONS))
        try {
            reportEntity = PatrolReportEntity()
            reportEntity?.shop = shopEntity?.id?:0
            reportEntity?.shopName = shopEntity?.name?:""
            reportEntity?.name = param_name
            reportEntity?.id = id!!.toInt()
            navTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navTask() {
        // Status 2 is the unqualified result. Both dialog buttons close the screen, and confirming
        // first opens the rectification task form.
        if (param_status == 2) {
            DialogUtils.getInstance().showWarningDialog(
                this,
                getString(R.string.point),
                "本次验收不合格，是否转为整改任务单？",
                object : DialogUtils.DialogInterface {
                    override fun onCancel() {
                        finish()
                    }

                    override fun onConfirm() {
                        // Fills the task from the report built in onNewSuccess and passes it as
                        // the "Task" extra.
                        val bean: TaskEntity = TaskEntity()
                        bean.toTask(reportEntity)
                        ARouter.getInstance().build("/App/NewRectificationTask")
                            .withSerializable("Task",bean).navigation()
                        finish()
                    }
                })

        } else {
            finish()
        }
    }

    override fun onModifySuccess() {
        showToast("修改成功")
        // Refreshes both the single-report view and the report list.
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DISPLAY_INSPECTION))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_DISPLAY_INSPECTIONS))
        finish()
    }

    /**
     * Returns at once when the result has no extras. The first when matches on result code for the
     * brand and shop pickers; the second matches independently on request code for the cc picker,
     * and a bean of the wrong type is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bundle = data?.extras ?: return
        when(resultCode){
            // brand selected
            IntentConstant.CHECK_BRAND_RESULT_CODE ->{
                val bean = bundle.getSerializable("bean") as? BrandEntity ?: return
                item_brand.setRightText(bean.`val`)
                param_brand = bean.id
            }
            // shop selected
            IntentConstant.CHECK_SHOP_RESULT_CODE ->{
                val bean = bundle.getSerializable("bean") as? ShopEntity ?: return
                item_shop_name.setRightText(bean.name)
                param_shop = bean.id
                // Keeps the whole shop, because onNewSuccess reads its id and name.
                shopEntity = bean
            }
        }
        when(requestCode){
            // cc users picked
            IntentConstant.CC_REQUEST_CODE->{
                // The returned contacts are added to pv_cc, and params_cc is rebuilt from this
                // list so the next pick opens with these users selected.
                val contacts = bundle.getSerializable("contacts") as? MutableList<ContactsEntity.DataBean>
                contacts?.let {
                    pv_cc.addData(it)
                    params_cc = DataUtils.getUserIds(it)
                }
            }
        }

    }
}

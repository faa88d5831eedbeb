package com.bravedex.management.shop.view.shop.apply

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyCloseShopEntity
import com.bravedex.management.shop.entity.ShopEntity
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.ApplyCloseShopContract
import com.bravedex.management.shop.mvp.presenter.ApplyCloseShopPresenter
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

@Route(path = "/App/ApplyCloseShop")
class ApplyCloseShopActivity :
    BaseActivity<ApplyCloseShopContract.View, ApplyCloseShopPresenter>(),
    ApplyCloseShopContract.View,
    View.OnClickListener {

    /**
     * Shop id, where 0 means no shop is chosen and checkForm rejects the form. It comes from the
     * route extra and is overwritten by the entity in updateView or by a shop picked in
     * onActivityResult.
     */
    @Autowired(name = "Shop")
    @JvmField var param_shop: Int = 0

    @Autowired(name = "id")
    @JvmField var fromId: Int = 0

    /**
     * When present, the screen shows an existing application: updateView fills every field from it
     * and disables the shop and approval process items.
     */
    @Autowired(name = "Entity")
    @JvmField var entity: ApplyCloseShopEntity? = null

    /**
     * Id of the application being edited, taken from the entity; 0 means a new application, so no
     * id is sent and the workflow comes from the step list helper.
     */
    private var param_id = 0
    private var param_workflow = 0

    private val mStepListHelper = StepListHelper()

    /**
     * Snapshots of the form that checkForm takes just before submit; they are not updated while
     * the user types.
     */
    private var param_bgndate = ""
    private var param_duedate = ""
    private var param_mallsummary = ""
    private var param_corpsummary = ""
    private var param_contactor = ""
    private var param_telephone = ""

    // Form type passed to the step list helper for loading the approval process
    private val formType = 27

    override fun initPresenter(): ApplyCloseShopPresenter = ApplyCloseShopPresenter()

    override fun setLayID(): Int = R.layout.activity_apply_close_shop

    override fun todo() {
        setToolbarTitle(resources.getString(R.string.newWithdrawalApplication))

        mStepListHelper.onAttach(this, formType,
            findViewById(R.id.item_catalog) ,
            findViewById(R.id.item_approval_process),
            findViewById(R.id.rv_approval_process))
        // Must run before the check below because it can set param_shop from the entity; with an
        // entity, the shop item is made visible either way.
        updateView()

        // Without a shop from the route or the entity, the shop picker is shown so the user can
        // choose one.
        if (param_shop == 0){
            findViewById<ItemViewGroup>(R.id.item_select_shop).visibility = View.VISIBLE

        }

        findViewById<ItemViewGroup>(R.id.item_bgnDate).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_dueDate).setOnClickListener(this)

        findViewById<Button>(R.id.submit).setOnClickListener(this)

        findViewById<ItemViewGroup>(R.id.item_select_shop).setOnClickListener(this)
    }

    private fun updateView(){
        entity?.let {
            param_shop = it.shop

            findViewById<ItemViewGroup>(R.id.item_select_shop).visibility = View.VISIBLE

            findViewById<ItemViewGroup>(R.id.item_select_shop).setHintText("")
            findViewById<ItemViewGroup>(R.id.item_select_shop).setShowRightImg(false)
            findViewById<ItemViewGroup>(R.id.item_select_shop).isEnabled = false
            findViewById<ItemViewGroup>(R.id.item_select_shop).setRightText(it.chainShop?.name)

            // Dates are shown through DateUtil.formatToYMD; checkForm later reads this text back
            // and compares it using the pattern yyyy-MM-dd.
            findViewById<ItemViewGroup>(R.id.item_bgnDate).setRightText(DateUtil.formatToYMD(it.bgndate))
            findViewById<ItemViewGroup>(R.id.item_dueDate).setRightText(DateUtil.formatToYMD(it.duedate))
            findViewById<ItemViewGroup>(R.id.item_contact).setRightText(it.contactor)
            findViewById<ItemViewGroup>(R.id.item_contactNumber).setRightText(it.telephone)
            findViewById<EditText>(R.id.et_mallsummary).setText(it.mallsummary)
            findViewById<EditText>(R.id.et_corp_summary).setText(it.corpsummary)

            findViewById<ItemViewGroup>(R.id.item_approval_process).setHintText("")
            findViewById<ItemViewGroup>(R.id.item_approval_process).setShowRightImg(false)
            findViewById<ItemViewGroup>(R.id.item_approval_process).isEnabled = false

            // Shows the entity's saved approval steps in the helper's list instead of letting the
            // user choose a process.
            mStepListHelper.setNewInstance(it.steps)

            param_id = it.id
            param_workflow = it.workflow
        }
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when(v.id){
            R.id.item_bgnDate -> {
                // The picker is handed the item itself, and the date is read back from that item's
                // text in checkForm.
                TimeSelectUtils.getInstance().showYMD(this, findViewById(R.id.item_bgnDate))
            }
            R.id.item_dueDate -> {
                TimeSelectUtils.getInstance().showYMD(this, findViewById(R.id.item_dueDate))

            }
            R.id.item_select_shop -> {
                // The reply is matched on resultCode CHECK_SHOP_RESULT_CODE in onActivityResult,
                // not on this request code.
                ARouter.getInstance().build("/App/SelectShop")
                    .withInt("Shop_status", 3).navigation(this, 0)
            }
            R.id.submit -> {
                if (checkForm()){
                    val params = mutableMapOf<String, Any>()
                    params["bgndate"] = param_bgndate
                    params["duedate"] = param_duedate
                    params["contactor"] = param_contactor
                    params["telephone"] = param_telephone
                    params["mallsummary"] = param_mallsummary
                    params["corpsummary"] = param_corpsummary
                    // Sent as checkForm left it: the helper's choice for a new application, or the
                    // entity's workflow for an existing one.
                    params["workflow"] = param_workflow
                    params["shop"] = param_shop

                    // Only an edited application sends its id; a new application leaves the key
                    // out.
                    if (param_id != 0){
                        params["id"] = param_id
                    }

                    presenter.applyCloseShop(params)
                }
            }
        }
    }

    override fun checkForm(): Boolean {
        // Reading the views here, rather than on each change, means the values sent are exactly
        // what is on screen at submit time.
        param_bgndate = findViewById<ItemViewGroup>(R.id.item_bgnDate).getText().toString()
        param_duedate = findViewById<ItemViewGroup>(R.id.item_dueDate).getText().toString()
        param_contactor = findViewById<ItemViewGroup>(R.id.item_contact).getText()
        param_telephone = findViewById<ItemViewGroup>(R.id.item_contactNumber).getText()
        param_mallsummary = findViewById<EditText>(R.id.et_mallsummary).text.toString()
        param_corpsummary = findViewById<EditText>(R.id.et_corp_summary).text.toString()

        // An existing application keeps the workflow copied from its entity; only a new one takes
        // the helper's current choice.
        if (param_id == 0){
            param_workflow = mStepListHelper.workflow
        }

        // Checks run in this order and stop at the first failure, each with its own toast; for
        // example, with a shop and both dates filled but an empty contact, only the contact toast
        // appears.
        if (param_shop == 0){
            this.showToast(getString(R.string.lackOfNecessaryInformation))
            return false
        }else if (isEmpty(param_bgndate)){
            this.showToast(getString(R.string.please_select_startTime))
            return false
        }else if (isEmpty(param_duedate)){
            this.showToast(getString(R.string.please_select_endTime))
            return false
        }else if (DateUtil.compare("yyyy-MM-dd", param_bgndate, param_duedate)){
            this.showToast(getString(R.string.time_wrong_one))
            return false
        }else if (isEmpty(param_contactor)){
            this.showToast("请填写联系人")
            return false
        }else if (isEmpty(param_telephone)){
            this.showToast("请填写联系电话")
            return false
        }else if (param_workflow == 0){
            this.showToast("请选择审批流程")
            return false
        }
        // The base class check runs only after every local check has passed, and its result
        // decides submission.
        return super.checkForm()
    }

    override fun onApplySuccess() {
        this.showToast(getString(R.string.newlyCreatedSuccessfully))
        // Code REFRESH_APPLYS makes ApplyCloseShopListActivity reload from its first page.
        EventBusUtils.post(EventMessage<Int>(EventCode.REFRESH_APPLYS))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data is ignored completely, so the step list helper never sees it
        // either.
        if (data == null) return
        // Every result with data goes to the helper first, so the helper records its approval
        // process choice before the shop case is checked.
        mStepListHelper.registerActivityResult(resultCode, data)
        when(resultCode){
            // Result from the shop selection page
            IntentConstant.CHECK_SHOP_RESULT_CODE -> {
                (data.getSerializableExtra("bean") as? ShopEntity)?.let {
                    findViewById<ItemViewGroup>(R.id.item_select_shop).setRightText(it.name)
                    // The picked shop's id replaces any earlier choice and satisfies the first
                    // check in checkForm.
                    param_shop = it.id
                }
            }
        }

    }


}

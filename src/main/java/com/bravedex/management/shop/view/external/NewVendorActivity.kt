package com.bravedex.management.shop.view.external

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ClientEntity
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.ContractExtPropBean
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.entity.base.CustomerBean
import com.bravedex.management.shop.mvp.contract.NewVendorContract
import com.bravedex.management.shop.mvp.presenter.NewVendorPresenterImpl
import com.bravedex.management.shop.utils.ExtPropsUtils
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.listener.SimplifyTextWatcher
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 新增供应商信息 客户
 */
class NewVendorActivity : BaseActivity<NewVendorContract.View, NewVendorPresenterImpl>(), NewVendorContract.View, View.OnClickListener {

    /**
     * Replaced by a new map at each verification call before its checks, and handed to the
     * presenter only when verification returns true.
     */
    private var params = HashMap<String, Any>()
    //1 新增供应商 2编辑供应商信息 3新增客户  4编辑客户信息
    @JvmField
    var PageType: Int = 0
    /**
     * Filled from the "id" extra, then overwritten by onShowVendor or onShowClient with the shown
     * bean's id. It is sent as "id" only by the edit pages.
     */
    @JvmField
    var param_Id: Int = 0//编辑客户需要id
    /**
     * Id of the customer found by EID search. 0 means none, and the new vendor, new agent and new
     * client pages refuse to submit while it is 0 or below.
     */
    private var params_vendor: Int = 0
    /**
     * Sent as "type": 1 on both vendor pages, 3 on both agent pages, and left at 0 on both client
     * pages.
     */
    private var params_type: Int = 0
    /**
     * Set from the department extra, the bean being edited or the picker result.
     */
    private var params_catalog = 0 //关联分组
    /**
     * These fields are refilled from the form by verification at each submit, and PageType decides
     * which of them reach params.
     */
    private var params_name = ""
    private var params_alias = ""
    private var params_contactor = ""
    private var params_telephone = ""
    private var params_addr = ""
    private var params_bgndate = ""
    private var params_duedate = ""
    private var params_summary = ""
    private var params_props = ""
    @JvmField
    var department: INameEntity? = INameEntity()
    @JvmField
    var vendorBean: VendorEntity? = null //编辑时传递
    @JvmField
    var clientBean: ClientEntity? = null //客户详情
    private val views = mutableMapOf<Int, View>()
    /**
     * Maps a property id to the chosen option id. ExtPropsUtils.reversion turns it into the
     * "props" string, which only new clients send.
     */
    private val kvBeans = HashMap<Int, Int>()

    override fun initPresenter(): NewVendorPresenterImpl {
        return NewVendorPresenterImpl()
    }

    override fun setLayID(): Int {
        return R.layout.activity_new_vendor
    }

    /**
     * initView runs first so the listeners exist before any row is filled. The department block
     * runs after every PageType branch, so a "catalog" extra overrides the category that
     * onShowVendor or onShowClient took from the edited bean.
     */
    override fun todo() {
        initView()
        if (PageType == PageConstant.SETUP_VENDOR) {
            setToolbarTitle("编辑供应商")
            // The edit pages hide the EID row because verification checks params_vendor only on
            // the new pages.
            val eid = findViewById<ItemViewGroup>(R.id.eid)
            eid.visibility = View.GONE
            params_type = 1
            setViewTitle(getString(R.string.supplier))
            // On this page the vendor's name, alias, contact, phone and address are locked.
            // Category, dates and summary stay editable.
            findViewById<ItemViewGroup>(R.id.clientName).isEnabled = false
            findViewById<ItemViewGroup>(R.id.alias).isEnabled = false
            findViewById<ItemViewGroup>(R.id.contactor).isEnabled = false
            findViewById<ItemViewGroup>(R.id.telephone).isEnabled = false
            findViewById<ItemViewGroup>(R.id.clientAddress).isEnabled = false
            // vendorBean comes from the "Entity" extra. Without it the rows stay blank and
            // param_Id keeps the "id" extra.
            if (vendorBean != null) onShowVendor(vendorBean!!)
            findViewById<Button>(R.id.submit).text = "保存"
        }
        if (PageType == PageConstant.NEW_VENDOR) {
            setToolbarTitle("新建供应商")
            setViewTitle(getString(R.string.supplier))
            params_type = 1
        }
        if (PageType == PageConstant.NEW_CLIENT) {
            setToolbarTitle("新建客户")
            setViewTitle("客户")
        }
        if (PageType == PageConstant.SETUP_CLIENT) {
            setToolbarTitle("修改客户信息")
            setViewTitle("客户")
            // onShowClient returns early on a null clientBean, which leaves the rows empty and
            // param_Id as the "id" extra.
            initEditUI()
            findViewById<ItemViewGroup>(R.id.alias).visibility = View.VISIBLE
            onShowClient(clientBean)
            findViewById<Button>(R.id.submit).text = "保存"
        }
        if (PageType==PageConstant.NEW_SALE_AGENT){//渠道、代理商
            setToolbarTitle("添加代理商")
            setViewTitle("加代理商")
            params_type = 3
            findViewById<ItemViewGroup>(R.id.sort).isEnabled = false
        }
        if (PageType==PageConstant.SETUP_SALE_AGENT){//渠道、代理商
            setToolbarTitle("修改渠道商信息")
            setViewTitle("渠道商")
            findViewById<ItemViewGroup>(R.id.sort).isEnabled = false
            params_type = 3
            // Unlike the vendor and client edit pages, this branch loads no bean into the form.
            // The rows start empty and param_Id stays as the "id" extra.
            initEditUI()
            findViewById<Button>(R.id.submit).text = "保存"
        }
        // The example department with name "X" and id 7 shows "X" on the category row and sends
        // catalog 7, whatever the edited bean held.
        department?.let {
            findViewById<ItemViewGroup>(R.id.sort).setRightText(it.name)
            params_catalog = it.id
        }
    }

    /**
     * Shared by the client and agent edit pages. It hides the EID search row and gives the name,
     * contact, phone and address rows the dark title colour and item type 1.
     */
    private fun initEditUI() {
        findViewById<ItemViewGroup>(R.id.eid).visibility = View.GONE
        val color = ContextCompat.getColor(this, R.color.color_333333)
        findViewById<ItemViewGroup>(R.id.clientName).setTitleColor(color)
        findViewById<ItemViewGroup>(R.id.contactor).setTitleColor(color)
        findViewById<ItemViewGroup>(R.id.telephone).setTitleColor(color)
        findViewById<ItemViewGroup>(R.id.clientAddress).setTitleColor(color)
        findViewById<ItemViewGroup>(R.id.clientName).setItemType(1)
        findViewById<ItemViewGroup>(R.id.contactor).setItemType(1)
        findViewById<ItemViewGroup>(R.id.telephone).setItemType(1)
        findViewById<ItemViewGroup>(R.id.clientAddress).setItemType(1)
    }

    private fun initView() {
        findViewById<ItemViewGroup>(R.id.item_bgn).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_due).setOnClickListener(this)
        findViewById<Button>(R.id.submit).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.sort).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The chosen category comes back through onActivityResult under result code
                // SUBCONTRACTOR_RESULT_CODE. Request code 1 is not checked there.
                ARouter.getInstance()
                        .build("/App/OrganizationCommonSelect")
                        .withInt("type", 20)
                        .navigation(this@NewVendorActivity, 1)
            }
        })
        // Every edit clears params_vendor, and every non-empty edit starts a lookup. Each reply
        // through onShowCustomer overwrites params_vendor.
        findViewById<ItemViewGroup>(R.id.eid).addTextChangedListener(object : SimplifyTextWatcher() {
            override fun afterTextChanged(s: String) {
                params_vendor = 0
                if (!isEmpty(s)) {
                    presenter.findCustomer(s)
                }
            }
        })
    }

    /**
     * Prefixes one noun onto five row titles so a single layout serves vendors, clients and
     * agents. The contact, phone and date rows keep their layout titles.
     */
    private fun setViewTitle(title: String) {
        findViewById<ItemViewGroup>(R.id.sort).setTitle(title + "分类")
        findViewById<ItemViewGroup>(R.id.eid).setTitle(title + "EID")
        findViewById<ItemViewGroup>(R.id.clientName).setTitle(title + getString(R.string.denomination2))
        findViewById<ItemViewGroup>(R.id.alias).setTitle(title + "简称")
        findViewById<ItemViewGroup>(R.id.clientAddress).setTitle(title + "地址")
    }

    /**
     * Each date row is passed to the year-month-day picker, and verification later reads the dates
     * back from these rows with getText.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.item_bgn -> {
                TimeSelectUtils.getInstance().showYMD(this, findViewById<ItemViewGroup>(R.id.item_bgn))
            }
            R.id.item_due -> {
                TimeSelectUtils.getInstance().showYMD(this, findViewById<ItemViewGroup>(R.id.item_due))
            }
            R.id.submit -> {
                // Nothing is sent when verification fails. Otherwise PageType picks the presenter
                // call, and a PageType matching none of these checks sends nothing.
                if (verification()) {
                    if (PageType == PageConstant.NEW_VENDOR||PageType==PageConstant.NEW_SALE_AGENT) {
                        presenter.newVendor(params)
                    }
                    if (PageType == PageConstant.SETUP_VENDOR||PageType==PageConstant.SETUP_SALE_AGENT) {
                        presenter.updateVendorship(params)
                    }
                    if (PageType == PageConstant.NEW_CLIENT) {
                        presenter.newClient(params)
                    }
                    if (PageType == PageConstant.SETUP_CLIENT) {
                        presenter.updateClient(params)
                    }
                }
            }
        }
    }

    override fun onShowVendor(vendorBean: VendorEntity) {
        this.param_Id = vendorBean.id
        findViewById<ItemViewGroup>(R.id.sort).setRightText(vendorBean.catalogName)
        params_catalog = vendorBean.catalog
        findViewById<ItemViewGroup>(R.id.clientName).setRightText(vendorBean.name)
        findViewById<ItemViewGroup>(R.id.contactor).setRightText(vendorBean.contactor)
        findViewById<ItemViewGroup>(R.id.telephone).setRightText(vendorBean.telephone)
        findViewById<ItemViewGroup>(R.id.clientAddress).setRightText(vendorBean.address)
        // Dates are shown as year-month-day text, and verification sends that same text back as
        // bgndate and duedate.
        findViewById<ItemViewGroup>(R.id.item_bgn).setRightText(DateUtil.formatToYMD(vendorBean.bgndate))
        findViewById<ItemViewGroup>(R.id.item_due).setRightText(DateUtil.formatToYMD(vendorBean.duedate))
        findViewById<EditText>(R.id.summary).setText(vendorBean.summary)
    }

    private fun onShowClient(clientBean: ClientEntity?) {
        clientBean?: run { return }
        this.param_Id = clientBean.getId()
        findViewById<ItemViewGroup>(R.id.sort).setRightText(clientBean.getCatalogName())
        params_catalog = clientBean.getCatalog()
        findViewById<ItemViewGroup>(R.id.clientName).setRightText(clientBean.getName())
        findViewById<ItemViewGroup>(R.id.alias).setRightText(clientBean.getAlias())
        findViewById<ItemViewGroup>(R.id.contactor).setRightText(clientBean.getContactor())
        findViewById<ItemViewGroup>(R.id.telephone).setRightText(clientBean.getTelephone())
        findViewById<ItemViewGroup>(R.id.clientAddress).setRightText(clientBean.getAddress())
        findViewById<ItemViewGroup>(R.id.item_bgn).setRightText(DateUtil.formatToYMD(clientBean.getBgndate()))
        findViewById<ItemViewGroup>(R.id.item_due).setRightText(DateUtil.formatToYMD(clientBean.getDuedate()))
        findViewById<EditText>(R.id.summary).setText(clientBean.getSummary())
    }

    /**
     * Reply to presenter.findCustomer from the EID watcher. It stores the customer id that the new
     * pages require, and joins the address parts with no separator. For example, province "A",
     * city "B", district "C" and street "D" show as "ABCD".
     */
    override fun onShowCustomer(customer: CustomerBean) {
        this.params_vendor = customer.id
        findViewById<ItemViewGroup>(R.id.clientName).setRightText(customer.name)
        findViewById<ItemViewGroup>(R.id.contactor).setRightText(customer.contactor)
        findViewById<ItemViewGroup>(R.id.telephone).setRightText(customer.telephone)
        findViewById<ItemViewGroup>(R.id.clientAddress).setRightText(customer.provinceName + customer.cityName + customer.districtName + customer.address)
    }

    /**
     * Vendor and agent creation both arrive here, since both call newVendor, so both refresh the
     * vendor list.
     */
    override fun onNewVendorSuccess() {
        this.showToast("邀请成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SUBCONTRACTORS))
        finish()
    }

    override fun onNewClientSuccess() { //这里和上面是并列的，邀请供应商和客户，传递事件列表要不同
        this.showToast("邀请成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_USER))
        finish()
    }

    /**
     * Agent edits arrive here too, since they also call updateVendorship.
     */
    override fun onUpdateVendorSuccess() {
        this.showToast("修改成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_SUBCONTRACTORS))
        finish()
    }

    override fun onUpdateClientSuccess() {
        this.showToast("修改成功")
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_CLIENT_DETAIL))
        //当前修改的客户所处的组别
        clientBean?.apply {
            val e = INameEntity(getCatalog(), "")
            EventBusUtils.post(EventMessage(EventCode.REFRESH_USER, e))
        }
        finish()
    }

    private fun addSpView(bean: ContractExtPropBean) {
        val context: Context = this
        val itemOneView = ItemViewGroup(context)
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        itemOneView.layoutParams = layoutParams
        layoutParams.setMargins(0, resources.getDimension(R.dimen.dp_1).toInt(), 0, 0)
        itemOneView.setTag("" + bean.name)
        itemOneView.setTitle(bean.name)
        itemOneView.setRightText(getString(R.string.please_choose))
        itemOneView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        findViewById<LinearLayout>(R.id.contentView).addView(itemOneView)
        views[bean.id] = itemOneView
        itemOneView.setOnClickListener {
            if (bean.items == null || bean.items!!.size == 0) {
                ToastUtils.showShort(R.string.noOptions)
                return@setOnClickListener
            }
            showItems(itemOneView, bean.id, bean.items)

        }
    }

    private fun showItems(itemOneView: ItemViewGroup?, code: Int, beans: MutableList<ContractExtPropBean.ItemsBean>?) {
        val ary = ExtPropsUtils.getStringArray(beans)
        if (itemOneView == null || ary == null || ary.isEmpty()) {
            return
        }
        DialogUtils.getInstance().showSingleSelectionDialog(this, ary, -1, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                itemOneView.setRightText(ary[i])
                kvBeans[code] = beans!![i].id.toInt()
                di.dismiss()
            }
        })
    }


    /**
     * Reads every row and starts a new params map, then applies per-page rules. The new vendor and
     * agent pages and the new client page need a found EID customer. New clients also add owner,
     * status, contact, phone and props. The edit pages add address, alias, name and id. Every page
     * adds dates, category, type and summary. It returns false, with a toast, only when the EID
     * check fails, and blank fields are not rejected.
     */
    fun verification(): Boolean {
        params_name = findViewById<ItemViewGroup>(R.id.clientName).getText()
        params_alias = findViewById<ItemViewGroup>(R.id.alias).getText()
        params_contactor = findViewById<ItemViewGroup>(R.id.contactor).getText()
        params_telephone = findViewById<ItemViewGroup>(R.id.telephone).getText()
        params_addr = findViewById<ItemViewGroup>(R.id.clientAddress).getText()
        params_bgndate = findViewById<ItemViewGroup>(R.id.item_bgn).getText()
        params_duedate = findViewById<ItemViewGroup>(R.id.item_due).getText()
        // Only the summary is trimmed, and the other values are taken as each row's getText
        // returns them.
        params_summary = findViewById<EditText>(R.id.summary).text.toString().trim()
        params_props = ExtPropsUtils.reversion(kvBeans)
        params = HashMap()
        if (PageType == PageConstant.NEW_VENDOR||PageType==PageConstant.NEW_SALE_AGENT) {
            if (params_vendor <= 0) {
                this.showToast("请通过EID搜索")
                return false
            }
            // The EID customer is sent as "vendor" for vendors and agents, but as "proprietor" for
            // new clients.
            params["vendor"] = params_vendor
        }
        if (PageType == PageConstant.NEW_CLIENT) {
            if (params_vendor <= 0) {
                this.showToast("请通过EID搜索客户")
                return false
            }
            params["proprietor"] = params_vendor
            // New clients are always sent with status 2.
            params["status"] = 2
            params["contactor"] = params_contactor
            params["telephone"] = params_telephone
            params["props"] = params_props
        }
        // Only edit pages 2, 4 and 6 send the record id and name fields.
        if (PageType == PageConstant.SETUP_VENDOR || PageType == PageConstant.SETUP_CLIENT || PageType == PageConstant.SETUP_SALE_AGENT) {
            params["addr"] = params_addr
            params["alias"] = params_alias
            params["name"] = params_name
            params["id"] = param_Id
        }
        params["duedate"] = params_duedate
        params["bgndate"] = params_bgndate
        params["catalog"] = params_catalog
        params["type"] = params_type
        params["summary"] = params_summary
        return true
    }

    /**
     * A null Intent, another result code or a missing "Entity" extra leaves the category
     * unchanged. Otherwise the shown name and params_catalog change together.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?:return
        if (resultCode == IntentConstant.SUBCONTRACTOR_RESULT_CODE) {
            val e = data.getParcelableExtra<ConstantEntity>("Entity")
            e?.let {
                findViewById<ItemViewGroup>(R.id.sort).setRightText(e.getVal())
                params_catalog = e.getId()
            }
        }
    }

}

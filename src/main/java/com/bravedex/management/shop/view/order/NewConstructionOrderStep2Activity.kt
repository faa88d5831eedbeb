package com.bravedex.management.shop.view.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorSimpleEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.mvp.contract.NewConstructionOrderStep2Contract
import com.bravedex.management.shop.mvp.presenter.NewConstructionOrderStep2Presenter
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

class NewConstructionOrderStep2Activity : BaseActivity<NewConstructionOrderStep2Contract.View, NewConstructionOrderStep2Presenter>(), NewConstructionOrderStep2Contract.View, View.OnClickListener {

    /**
     * Local attachment paths from the "path" extra. This is null when the extra is absent and is
     * handed as is to the upload helper.
     */
    var files: ArrayList<String>? = null

    /**
     * Sent as "way". changeUi gives 1 and 2 their own layouts and hides the controls for any other
     * value; only 1 is ever set here.
     */
    private var paramWay = 0
    /**
     * Id of the chosen vendor, set only in onActivityResult. 0 means none has been chosen yet, and
     * checkForm rejects that.
     */
    private var paramVendor = 0
    private var topPageData: Map<String, Any> = mutableMapOf()

    override fun initPresenter(): NewConstructionOrderStep2Presenter {
        return NewConstructionOrderStep2Presenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_new_construction_order_step2
    }

    override fun todo() {
        setToolbarTitle("施工流程派单")
        val listMethods = mutableListOf<INameEntity>()
        for (i in 0 until XConstant.CONSTRUCTION_METHODS.size()) {
            val key = XConstant.CONSTRUCTION_METHODS.keyAt(i)
            listMethods.add(INameEntity(key, XConstant.CONSTRUCTION_METHODS[key]))
        }
        val serializableExtra = intent.getSerializableExtra("data")
        // The safe cast checks only that the extra is a Map, not its key or value types. A missing
        // or non-map extra falls back to an empty map, so later lookups simply miss.
        topPageData = (serializableExtra as? Map<String, Any>) ?: mutableMapOf()

        files = this.intent.getStringArrayListExtra("path")

        initView()

        findViewById<ItemViewGroup>(R.id.constructionContent).setRightText((topPageData["modules"] as? String) ?: "")

        paramWay = 1
        changeUi()
    }

    private fun initView() {
        findViewById<ItemViewGroup>(R.id.selectSupplier).setOnClickListener(this)
        findViewById<Button>(R.id.operating).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.operating -> {
                if (checkForm()) {
                    // The upload runs first and the order is created only inside its callback, so
                    // "files" carries the upload result. A null result is sent as an empty string.
                    FileUploadHelper.getInstance().postFile(files, 20, "", false, object : FileUploadHelper.OnFileUploadCall {
                        override fun onCall(result: String?) {
                            val initParams = initParams()
                            initParams["files"] = result ?: ""
                            presenter.newOrder(initParams)
                        }
                    })
                }
            }
            // Request code 0 is not checked. The reply is matched in onActivityResult by result
            // code CHECK_VENDORS_RESULT_CODE instead.
            R.id.selectSupplier -> ARouter.getInstance().build("/App/SelectVendors").navigation(this, 0)
        }
    }

    private fun changeUi() {
        when (paramWay) {
            1 -> {
                findViewById<LinearLayout>(R.id.item_model2).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.selectSupplier).visibility = View.VISIBLE
                findViewById<Button>(R.id.operating).visibility = View.VISIBLE
                findViewById<Button>(R.id.operating).text = "派单"
                findViewById<ItemViewGroup>(R.id.wayOfDispatch).setRightText("指定供应商")
            }
            2 -> {
                findViewById<LinearLayout>(R.id.item_model2).visibility = View.VISIBLE
                findViewById<ItemViewGroup>(R.id.selectSupplier).visibility = View.GONE
                findViewById<Button>(R.id.operating).visibility = View.VISIBLE
                findViewById<Button>(R.id.operating).text = "发布"
            }
            else -> {
                findViewById<LinearLayout>(R.id.item_model2).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.selectSupplier).visibility = View.GONE
                findViewById<Button>(R.id.operating).visibility = View.GONE
            }
        }
    }

    override fun checkForm(): Boolean {
        // Example: before any vendor comes back, paramVendor is still 0, so the toast shows and
        // nothing uploads. After a vendor with id 15 returns, the check moves on to the base class
        // rules.
        if (paramVendor == 0) {
            this.showToast("请选择供应商")
            return false
        }
        return super.checkForm()
    }

    override fun initParams(): MutableMap<String, Any> {
        // The step-one values go in first, so the vendor, way and planned entries written after
        // them win over any same-named keys from the first step.
        val mutableMapOf = mutableMapOf<String, Any>()
        mutableMapOf.putAll(topPageData)
        mutableMapOf["vendor"] = paramVendor
        mutableMapOf["way"] = paramWay
        mutableMapOf["planned"] = 2
        return mutableMapOf
    }

    override fun newOrderSuccess() {
        this.showToast("发布成功")
        // ProjectOrdersActivity listens for NEW_CONSTRUCTION_ORDER_SUCCESS and reloads its order
        // list.
        EventBusUtils.post(EventMessage<Any>(EventCode.NEW_CONSTRUCTION_ORDER_SUCCESS))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_ORDERS))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reply with no intent leaves the earlier vendor choice unchanged.
        if (data == null) return
        when (resultCode) {
            // Vendor returned from the vendor selection screen
            IntentConstant.CHECK_VENDORS_RESULT_CODE -> {
                // A missing or wrong-typed "bean" casts to null and changes nothing. Otherwise the
                // row shows the vendor name and its id becomes paramVendor.
                val entity = data.getSerializableExtra("bean") as? VendorSimpleEntity
                entity?.let {
                    findViewById<ItemViewGroup>(R.id.selectSupplier).setRightText(it.name)
                    paramVendor = entity.id
                }
            }
        }
    }

}

package com.bravedex.management.shop.view.channel

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.glide.ImageloadUtils
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.VendorEntity
import com.bravedex.management.shop.mvp.contract.SaleAgentDetailsContract
import com.bravedex.management.shop.mvp.presenter.SaleAgentDetailsPresenter
import com.bravedex.management.shop.utils.UiUtils
import java.util.ArrayList

class SaleAgentDetailsActivity :
    BaseActivity<SaleAgentDetailsContract.View, SaleAgentDetailsPresenter>()
    , SaleAgentDetailsContract.View {

    companion object {
        fun navTo(activity: Activity, id: Int) {
            val intent = Intent(activity, SaleAgentDetailsActivity::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent);
        }
    }

    /**
     * Agent id from the intent; it is 0 when the extra is missing, and that 0 is still sent to the
     * presenter.
     */
    private var param_id: Int = 0
    private var mRightImg: ImageView? = null
    /**
     * Last loaded agent; it is null until onShowSaleAgent runs, and the members button and the
     * menu actions do nothing while it is null.
     */
    private var mSaleAgent: VendorEntity? = null
    override fun initPresenter(): SaleAgentDetailsPresenter {
        return SaleAgentDetailsPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_sale_agent_details
    }

    override fun todo() {
        setToolbarTitle("详情")
        mRightImg = findViewById(R.id.toolbar_right_iv)
        mRightImg?.setImageResource(R.drawable.icon_svg_more)
        param_id = intent.getIntExtra("id", 0)
        // Runs after mRightImg is assigned, since the safe call in initOnClick would otherwise
        // skip attaching the menu listener.
        initOnClick()
        getSaleAgent()
    }

    private fun initOnClick() {
        findViewById<Button>(R.id.btn_members)
            .setOnClickListener {
                if (mSaleAgent != null) {
                    // The whole entity, including its members, travels as the serializable "bean"
                    // extra, the key SaleAgentMembersActivity reads its agent from.
                    ARouter.getInstance()
                        .build("/App/SaleAgentMembers")
                        .withSerializable("bean", mSaleAgent!!)
                        .navigation()
                }
            }
        mRightImg?.setOnClickListener {
            showPopupMenu()
        }
    }

    private fun getSaleAgent() {
        presenter.getSaleAgent(param_id)
    }

    override fun onShowSaleAgent(saleAgent: VendorEntity) {
        mSaleAgent = saleAgent
        ImageloadUtils.loadImageCircleCropTrans(
            this,
            findViewById<ImageView>(R.id.img_avatar),
            saleAgent.logourl,
            2
        )
        findViewById<ItemViewGroup>(R.id.run_type)
            .setRightText(XConstant.SHOP_RUN_TYPE.get(saleAgent.catalog))
        findViewById<TextView>(R.id.tv_name)
            .text = saleAgent.name
        findViewById<ItemViewGroup>(R.id.item_telephone).setRightText(saleAgent.telephone)

        // The parts are joined with no separators, in province, city, district, street order.
        val fullAddress = "${saleAgent.provinceName}${saleAgent.cityName}${saleAgent.districtName}${saleAgent.address}"
        findViewById<ItemViewGroup>(R.id.item_address)
            .setRightText(fullAddress)
        findViewById<ItemViewGroup>(R.id.item_bank).setRightText(saleAgent.bank)
        findViewById<ItemViewGroup>(R.id.item_account_name).setRightText(saleAgent.bankName)
        findViewById<ItemViewGroup>(R.id.item_account).setRightText(saleAgent.bankNum)
        findViewById<ItemViewGroup>(R.id.item_manager).setRightText(saleAgent.contactor)
        // The manager number row shows the same telephone field as item_telephone.
        findViewById<ItemViewGroup>(R.id.item_manager_number).setRightText(saleAgent.telephone)

    }

    override fun onSetSuccess() {
        this.showToast("设置成功")
        // Reloads from the presenter so the rows reflect the new category.
        getSaleAgent()
    }

    override fun onRemoveSuccess() {
        this.showToast("删除成功")
        finish()
    }

    private fun showPopupMenu() {
        val mlist: MutableList<FunctionItem> = ArrayList()
        mlist.add(FunctionItem(R.drawable.icon_popup_edit, "更换类别", 101))
        mlist.add(FunctionItem(R.drawable.icon_popup_delete, "删除", 102))
        val popupMenu = CommonPopupMenu(this)
        popupMenu.addMenu(mlist)
        popupMenu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                if (mSaleAgent == null) return
                when (item.type) {
                    101 -> {
                        // Opened for a result with request code 0; the choice comes back through
                        // onActivityResult.
                        ARouter.getInstance().build("/App/ShopCommonSelect")
                            .withInt(
                                "type",
                                4
                            )
                            .navigation(this@SaleAgentDetailsActivity, 0)
                    }
                    102 -> {
                        // Removal uses the loaded entity's own id rather than param_id.
                        presenter.removeSaleagent(mSaleAgent!!.id)
                    }
                }
            }
        })
        // The menu anchors to the toolbar icon; without that view it is never shown.
        mRightImg?.let { popupMenu.show(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; a null intent, another result
        // code or a "bean" that is not an INameEntity ends the handling.
        if (data != null) {
            when (resultCode) {
                IntentConstant.CHECK_CHANNEL_RESULT_CODE -> {
                    val bean = data.getSerializableExtra("bean") as? INameEntity
                    if (bean != null && mSaleAgent != null) {
                        //设置供应商
                        presenter.setSaleAgent(bean.id, mSaleAgent!!.id)
                    }
                }
            }
        }
    }
}

package com.bravedex.management.shop.view.device

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.model.CameraModel
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.UserUtils
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CameraBillAdapter
import com.bravedex.management.shop.entity.CameraBillEntity
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.widget.CommonItemDecoration
import com.norbemex.baselibrary.utils.DateUtil

class CameraBillActivity : BaseActivity<Any, BasePresenter<Any>>() {
    private var mCameraBillAdapter: CameraBillAdapter = CameraBillAdapter()
    private var year = ""

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.camera_bill))
        year = DateUtil.formatToY(System.currentTimeMillis())
        setRightText(year)
        setRightTextClickListener({
            // The picker callback reads the TextView text after the choice is made and refetches.
            // The check below also refetches at once with whatever text the view shows at tap
            // time.
            TimeSelectUtils.getInstance().showY(this,it,0,0) { _ -> year = (it as TextView).text.toString(); getVideoServiceBill() }
            if (it is TextView) {
                year = it.text.toString()
                getVideoServiceBill()
            }
        })
        initView()
        getVideoServiceBill()
        UserUtils.getInstance().getUserInfoFromLocal()?.let {
            findViewById<TextView>(R.id.tv_owner_name).text = it.ownerName
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_bill).let {
            it.adapter = mCameraBillAdapter
            it.addItemDecoration(CommonItemDecoration(UiUtils.getDimen(R.dimen.dp_13),3))
            // getItem(position) is the bean handed to the details screen, whose generated injector
            // reads it back under the same "bean" key.
            mCameraBillAdapter.setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/App/AppCameraBillDetails")
                        .withSerializable("bean",mCameraBillAdapter.getItem(position))
                        .navigation()
            }

        }
    }

    private fun getVideoServiceBill() {
        CameraModel().getVideoServiceBill(year, object : OnHttpEntitysListener<CameraBillEntity>() {
            override fun onSucceed(tag: Any?, list: MutableList<CameraBillEntity>) {
                updateView(list)
            }
        })
    }

    private fun updateView(list: MutableList<CameraBillEntity>) {
        mCameraBillAdapter.setNewInstance(list)
        mCameraBillAdapter.setEmptyView(getEmptyView(this))
        // Total is each entry's (lastActcams + actcams) * vsmfee. For example, entries (2, 3, 5)
        // and (1, 0, 4) give 25 + 4 = 29, shown as -¥29, and an empty list shows -¥0.
        var count = 0
        list.forEach{
            count += it.lastActcams * it.vsmfee + it.actcams * it.vsmfee
        }
        findViewById<TextView>(R.id.tv_amount).text = "-¥$count"
    }

    override fun setLayID(): Int {
        return R.layout.activity_camera_bill
    }

}

/*
 * Logistics address picker that hosts one list fragment at a time in fl_container. The injected
 * pageType picks the mode: sender mode offers depot and company, and any other value offers shop,
 * depot, company and consumer. The first option is shown at start. A list dialog lets the user
 * switch options, and each choice replaces the fragment and passes pageType along, except for
 * CustomerFragment.
 */
package com.bravedex.management.shop.view.home.logistics

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.FragmentUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.home.logistics.fragments.CustomerFragment
import com.bravedex.management.shop.view.home.logistics.fragments.SelectExpressAddressFragment
import com.bravedex.management.shop.view.home.logistics.fragments.SelectShopFragment
import com.bravedex.management.shop.view.home.logistics.fragments.SelectWarehouseFragment

import kotlinx.android.synthetic.main.activity_select_logistics_information.*

/**
 * 选择 物流信息
 *【这个页面只是作为模板，用 fragment 来构建功能】
 */
class SelectLogisticsInformationActivity : BaseActivity<Any, BasePresenter<Any>>() {

    // Option ids, used both as indexes into XConstant.PEP_TYPE for their labels and as the cases
    // matched in showFragment.
    companion object {
        const val SHOP: Int = 1
        const val DEPOT: Int = 2
        const val COMPANY: Int = 3
        const val CONSUMER: Int = 4
    }

    // Set from the "PageType" int extra and compared against PageConstant.SENDER to choose the
    // mode.
    @JvmField
    var pageType: Int = 0

    // Options for the current mode, in dialog order; the dialog's returned position indexes
    // straight into this list.
    val items2: MutableList<INameEntity> = arrayListOf()
    private var currentFragment: Fragment? = null
    val fragments: MutableList<Fragment> = arrayListOf()
    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    override fun todo() {
        currentFragment = SelectWarehouseFragment()

        // 寄件地址页面
        if (pageType == PageConstant.SENDER) {
            setToolbarTitle("寄件地址")
            items2.add(INameEntity(DEPOT, XConstant.PEP_TYPE[DEPOT]))
            items2.add(INameEntity(COMPANY, XConstant.PEP_TYPE[COMPANY]))
            item_select_type.setTitle("寄件对象")
        } else {
            setToolbarTitle("收件地址")
            items2.add(INameEntity(SHOP, XConstant.PEP_TYPE[SHOP]))
            items2.add(INameEntity(DEPOT, XConstant.PEP_TYPE[DEPOT]))
            items2.add(INameEntity(COMPANY, XConstant.PEP_TYPE[COMPANY]))
            items2.add(INameEntity(CONSUMER, XConstant.PEP_TYPE[CONSUMER]))
            item_select_type.setTitle(getString(R.string.recipient))
        }

        // Both modes add at least two options, so index 0 exists: sender mode starts on DEPOT and
        // recipient mode on SHOP.
        item_select_type.setRightText(items2[0].name)
        showFragment(items2[0].id)

        item_select_type.setOnClickListener {
            selectType()
        }
    }

    private fun selectType() {
        DialogUtils.getInstance().showListDialog(this, items2.toList(), object : DialogUtils.OnDialogListClickListener {
            // integer is a position in items2. For example, in recipient mode position 3 is
            // CONSUMER, which shows CustomerFragment.
            override fun onSelect(integer: Int) {
                item_select_type.setRightText(items2[integer].name)
                showFragment(items2[integer].id)
            }
        })
    }

    // replace swaps the container's content, so only one fragment is visible. A new instance is
    // built each time, so a fragment's state is lost when switching back. Unknown ids change
    // nothing.
    private fun showFragment(type: Int) {
        when (type) {
            SHOP -> FragmentUtils.replace(supportFragmentManager, SelectShopFragment.newInstance(pageType), R.id.fl_container)
            DEPOT -> {
                FragmentUtils.replace(supportFragmentManager, SelectWarehouseFragment.newInstance(pageType), R.id.fl_container)
            }
            COMPANY -> FragmentUtils.replace(supportFragmentManager, SelectExpressAddressFragment.newInstance(pageType), R.id.fl_container)
            CONSUMER -> {
                FragmentUtils.replace(supportFragmentManager, CustomerFragment(), R.id.fl_container)
            }
        }
    }

    override fun setLayID(): Int = R.layout.activity_select_logistics_information
}

/*
 * Shows a menu for starting new applications, split into a finance group and a business group.
 * Each group is rendered as a four-column grid through WorkAdapter. Two business entries appear
 * only when FeaturesUtils.isCanUse allows them. Tapping an entry sends its type code to
 * initApplyOnClick, which opens the matching form screen through ARouter. A toast is shown for
 * codes that have no route. The screen does no data loading, so its presenter is a bare
 * BasePresenter.
 */
package com.bravedex.management.shop.view.apply

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.WorkAdapter
import com.bravedex.management.shop.utils.FeaturesUtils

class ApplyMenuActivity : BaseActivity<Any, BasePresenter<Any>>() {
    // 由 ARouter 通过 "type" 参数注入
    @JvmField
    var mCurrentType = PageConstant.APPLY_MENU
    override fun todo() {
        setToolbarTitle("新建申请")
        initView()
    }

    private fun initView() {
        //财务相关申请
        val finance = ArrayList<FunctionItem>()
        // The third FunctionItem argument is the type code that initApplyOnClick switches on. Here
        // 3 means reimbursement and 1 means the general template.
        finance.add(FunctionItem(R.drawable.icon_apply_baoxiao,"报销",3))
        finance.add(FunctionItem(R.drawable.icon_apply_tongyong,"通用",1))
        //业务相关申请
        val business = ArrayList<FunctionItem>()
        business.add(FunctionItem(R.drawable.icon_apply_fukaun,"其他付款",30))
        // Sales materials (21) and store notices (23) are added only when isCanUse returns true
        // for feature 2 and feature 5 respectively. Otherwise the grid simply has fewer cells.
        if (FeaturesUtils.isCanUse(2)){
            business.add(FunctionItem(R.drawable.icon_apply_sell,"销售资料",21))
        }
        if (FeaturesUtils.isCanUse(5)){
            business.add(FunctionItem(R.drawable.icon_apply_case,"店铺公告",23))
        }
        business.add(FunctionItem(R.drawable.icon_apply_message,"公告",22))
        business.add(FunctionItem(R.drawable.icon_apply_qingjia, "请假", 9))

        // The finance items go into the view with id finance, and the business items go into the
        // view with id material.
        val rvBus = findViewById<RecyclerView>(R.id.finance)
        initFunctionItem(rvBus,finance)
        val rvBusiness = findViewById<RecyclerView>(R.id.material)
        initFunctionItem(rvBusiness,business)
   }
    private fun initFunctionItem(rv :RecyclerView,functionItems:List<FunctionItem>){

        // Turning off nested scrolling stops the grid from scrolling on its own, so the enclosing
        // layout handles the scroll gestures.
        rv.isNestedScrollingEnabled = false
        rv.layoutManager = GridLayoutManager(this, 4)
        // The items are copied into a mutable list because the adapter takes one.
        val adapter = WorkAdapter(functionItems.toMutableList())
        rv.adapter = adapter
        adapter.setOnItemClickListener{  _,_,position->
            val functionItem = adapter.data[position] as? FunctionItem
            functionItem?.let {
                initApplyOnClick(it)
            }
        }
    }
    /**
     * 根据申请类型跳对应处理的页面
     */
    private fun initApplyOnClick(functionItem: FunctionItem) {
        // Types 24, 25, 26 and 27 have routes here but are not placed in either grid by initView.
        // For example, 25 would open openShopApply with type 3 and FormType 25.
        when (functionItem.type) {
            9 -> {//请假申请
                ARouter.getInstance().build("/App/RoutineAppCommon")
                        .withInt("type", functionItem.type)
                        .navigation()
            }
            1 -> {//通用模板申请
                ARouter.getInstance().build("/App/Common_Apply")
                        .navigation()
            }
            3 -> {//报销申请
                ARouter.getInstance().build("/App/ApplyTravelExpenses")
                        .navigation()
            }
            // Types 21 and 23 open the same route. FormType is the only thing that tells them
            // apart.
            21 -> {
                ARouter.getInstance().build("/App/ApplySalesSkills")
                        .withInt("FormType", functionItem.type)
                        .navigation()                 //销售资料申请
            }
            23 ->{ //店铺公示申请
                ARouter.getInstance().build("/App/ApplySalesSkills")
                        .withInt("FormType", functionItem.type)
                        .navigation()
            }
            24 ->{ //开店申请
                ARouter.getInstance().build("/App/openShopApply")
                        .navigation()
            }
            22->{ //公告申请
                ARouter.getInstance().build("/App/AnnouncementApply")
                        .navigation()
            }
            25->{
                ARouter.getInstance().build("/App/openShopApply")
                        .withInt("type",3)
                        .withInt("FormType",functionItem.type)
                        .navigation()
            }
            26->{
                ARouter.getInstance().build("/App/openShopApply")
                        .withInt("type",4)
                        .withInt("FormType",functionItem.type)
                        .navigation()
            }
            27->{//关店申请
                ARouter.getInstance().build("/App/ApplyCloseShop")
                        .navigation()
            }
          30->{//其他付款
              ARouter.getInstance().build("/App/ApplyPayment")
                      .navigation()
          }
            else->{
                // Reached for any type code without a branch. The user sees the "to be developed"
                // string instead of navigating.
                ToastUtils.showShort(getString(R.string.toBeDeveloped))
            }
        }

    }
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_apply_menu
    }
}

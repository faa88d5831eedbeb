/*
 * Edits a ProjectFilter for the project list. It starts from the filter passed in the intent, or a
 * new one, and shows the brand, zone and status names in three rows. Brand and zone are picked on
 * other screens that send back results, and status is picked from a list dialog built from
 * XConstant.PROJECT_STATUS. Every choice changes projectFilter in place. Submit returns it with
 * CHECK_PROJECT_FILTER_RESULT_CODE, which ProjectListActivity reads, and reset swaps in a new
 * filter.
 */
package com.bravedex.management.shop.view.project

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.BrandEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.filter.ProjectFilter
import com.bravedex.management.shop.view.dialog.DialogUtils
import kotlinx.android.synthetic.main.activity_project_list_filter.*

@Route(path = "/App/ProjectListFilter")
class ProjectListFilterActivity : BaseActivity<Any, BasePresenter<Any?>>(), View.OnClickListener {

    override fun initPresenter(): BasePresenter<Any?> {
        return BasePresenter()
    }

    override fun setLayID(): Int = R.layout.activity_project_list_filter

    override fun todo() {
        setToolbarTitle(getString(R.string.filter))
        setRightText(getString(R.string.reset))
        // A missing or wrong-type extra starts from an empty ProjectFilter.
        val mfilter = intent.getSerializableExtra("filter") as? ProjectFilter
        projectFilter = mfilter ?: ProjectFilter()

        setRightTextClickListener(object : View.OnClickListener {
            // Reset only clears this screen; nothing is returned until submit is pressed.
            override fun onClick(v: View?) {
                projectFilter = ProjectFilter()
                initView()
            }
        })

        initOnClick()
        initView()
    }

    var projectFilter = ProjectFilter()

    private fun initOnClick() {
        item_brand.setOnClickListener(this)
        item_zone.setOnClickListener(this)
        item_status.setOnClickListener(this)

        btn_submit.setOnClickListener(this)
    }

    // Refreshes the three rows from projectFilter; called on start and after reset.
    private fun initView() {
        item_brand.setRightText(projectFilter.brandName)
        item_zone.setRightText(projectFilter.zoneName)
        item_status.setRightText(projectFilter.statusName)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opened with request code 0; the reply is told apart by CHECK_BRAND_RESULT_CODE in
            // onActivityResult.
            R.id.item_brand -> {//品牌
                ARouter.getInstance()
                    .build("/App/ShopCommonSelect")
                    .withInt("type", PageConstant.BRAND)
                    .navigation(this@ProjectListFilterActivity, 0)
            }

            R.id.item_zone -> {//所属区域
                ARouter.getInstance()
                    .build("/App/SelectRegion")
                    .navigation(this@ProjectListFilterActivity, 0)
            }

            R.id.item_status -> {//项目状态
                val listEntity: ArrayList<INameEntity> = ArrayList()
                // Builds the dialog items in PROJECT_STATUS index order, so a dialog position maps
                // to the same index in listEntity.
                val size: Int = XConstant.PROJECT_STATUS.size()
                for (i in 0 until size) {
                    val id = XConstant.PROJECT_STATUS.keyAt(i)
                    val text = XConstant.PROJECT_STATUS[id].text
                    listEntity.add(INameEntity(id, text))
                }

                DialogUtils.getInstance()
                    .showListDialog(this@ProjectListFilterActivity,listEntity.toList(),
                        object :DialogUtils.OnDialogListClickListener{
                            // Updates the row text and the filter immediately; the choice is kept
                            // even if the user leaves without submitting, but then it is not
                            // returned.
                            override fun onSelect(position: Int) {
                                val bean = listEntity[position]
                                findViewById<ItemViewGroup>(R.id.item_status).setRightText(bean.getName())
                                projectFilter.status = bean.id
                                projectFilter.statusName = bean.getName()
                            }

                        }
                    )
            }

            // Puts the filter under the key "filter" that ProjectListActivity reads, then closes.
            R.id.btn_submit -> {
                val intent = Intent()
                intent.putExtra("filter", projectFilter)
                setResult(IntentConstant.CHECK_PROJECT_FILTER_RESULT_CODE, intent)
                finish()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Branches on the result code only; both pickers were opened with request code 0.
        if (data != null) {
            if (resultCode == IntentConstant.CHECK_BRAND_RESULT_CODE) {//品牌
                // A missing or wrong-type "bean" returns early, leaving the filter unchanged.
                val brandEntity: BrandEntity = data.getSerializableExtra("bean") as? BrandEntity ?: return

                // The entity's `val` is used both as the row text and as brandName, and its id
                // becomes brand.
                brandEntity.run {
                    findViewById<ItemViewGroup>(R.id.item_brand).setRightText(`val`)
                    projectFilter.brand = id
                    projectFilter.brandName = `val`
                }
            }

            // The region picker replies with a DepartmentEntity; its name and id fill zoneName and
            // zone.
            if (resultCode == IntentConstant.CHECK_REGION_RESULT_CODE) {//部门选择
                val departmentEntity: DepartmentEntity? = data.getSerializableExtra("bean") as? DepartmentEntity
                if (departmentEntity == null) {
                    return
                }

                departmentEntity.run {
                    findViewById<ItemViewGroup>(R.id.item_zone).setRightText(name)
                    projectFilter.zone = id
                    projectFilter.zoneName = name
                }
            }
        }
    }
}

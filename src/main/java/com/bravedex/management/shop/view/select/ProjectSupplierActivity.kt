/*
 * Shows the contract of one project as a supplier list and returns the tapped entry to the caller.
 * The project id comes from the "id" extra; 0, which is also what a missing extra gives, skips
 * loading and leaves the list empty. ProjectModel fetches the contract, and a result with id 0
 * counts as none, so the list shows at most one row.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntityListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ContractsProjectEntity
import com.bravedex.management.shop.mvp.model.ProjectModel

import kotlinx.android.synthetic.main.activity_project_supplier.*

class ProjectSupplierActivity : BaseActivity<Any, BasePresenter<Any>>() {

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun todo() {
        setToolbarTitle("供应商")
        initRv()
        val project_id = intent.getIntExtra("id", 0)
        if (project_id == 0) return
        val model = ProjectModel()
        // Only onSucceed is overridden here, so the list changes only when the fetch succeeds.
        model.getContractOfProject(project_id, object : OnHttpEntityListener<ContractsProjectEntity>(){
            override fun onSucceed(tag: Any?, bean: ContractsProjectEntity) {
                if (bean.id != 0) {
                    supplierAdapter.setNewInstance(mutableListOf(
                        bean
                    ))
                }
            }
        })
    }

    private fun initRv() {
        common_rv.layoutManager = LinearLayoutManager(this)
        common_rv.adapter = supplierAdapter
    }

    var supplierAdapter: BaseQuickAdapter<ContractsProjectEntity, BaseViewHolder> = object : BaseQuickAdapter<ContractsProjectEntity, BaseViewHolder>(
        R.layout.textview_common_layout, mutableListOf()){
        override fun convert(helper: BaseViewHolder, item: ContractsProjectEntity) {
            helper.setText(R.id.tv, item.name)
            // Tapping a row returns that entity under "bean" with result code
            // CHECK_VENDORS_RESULT_CODE and closes the screen.
            helper.getView<View>(R.id.tv).setOnClickListener {
                val intent = Intent()
                intent.putExtra("bean", item)
                setResult(IntentConstant.CHECK_VENDORS_RESULT_CODE, intent)
                finish()
            }
        }
    }

    override fun setLayID(): Int {
        return R.layout.activity_project_supplier
    }

}

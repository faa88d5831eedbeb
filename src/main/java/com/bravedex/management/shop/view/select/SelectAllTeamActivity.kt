package com.bravedex.management.shop.view.select

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.model.DepartmentModel

import java.io.Serializable

class SelectAllTeamActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int {
        return R.layout.activity_select_all_team
    }

    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    /**
     * initView() runs before getAllTeam() so the list has its adapter before any response fills
     * it. The screen stays empty until onSucceed runs.
     */
    override fun todo() {
        setToolbarTitle("所有部门")
        initView()
        getAllTeam()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.comment_rv).adapter = allTeamAdapter
        allTeamAdapter.setOnItemClickListener { adapter, view, position ->
            val item = allTeamAdapter.getItem(position)
            // A null item skips the result entirely, and the screen stays open.
            item?.let {
                val intent = Intent()
                // DepartmentEntity must be Serializable or this cast throws. The "department" extra
                // with result code CHECK_DEPARTMENT_RESULT_CODE is the same contract
                // SelectDepartmentFragment uses, so a caller can handle either picker the same way.
                intent.putExtra("department", it as Serializable)
                setResult(IntentConstant.CHECK_DEPARTMENT_RESULT_CODE,intent)
                finish()
            }
        }
    }

    private fun getAllTeam(){
        DepartmentModel().getAllDepartments(object : OnHttpEntitysListener<DepartmentEntity>(){
            // Only success is handled here. If the request fails, the adapter is never touched and
            // the list stays empty.
            override fun onSucceed(tag: Any?, result: MutableList<DepartmentEntity>) {
                allTeamAdapter.setNewInstance(result)
            }

        })
    }

    /**
     * Each row uses textview_common_layout and shows only the department name in its tv view.
     */
    var allTeamAdapter: BaseQuickAdapter<DepartmentEntity, BaseViewHolder> = object :
    BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.textview_common_layout) {
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv, item.name)
        }

    }
}

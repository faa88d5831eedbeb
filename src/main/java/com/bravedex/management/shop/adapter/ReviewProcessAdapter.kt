/*
 * Lists the approval steps being edited as numbered orange circles joined by connector lines, with
 * edit and delete buttons on each step. Clicks on those buttons go to the child-click listener.
 * Two flags control the buttons. fromType is applied at once by a full refresh. isEdit is only
 * read on the next bind. For placard flows, the last step cannot be edited or deleted.
 */
package com.bravedex.management.shop.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.utils.ApplyHelper
import com.bravedex.management.shop.utils.ShapeUtils

//审批流程节点展示
class ReviewProcessAdapter(data: MutableList<ApplyProcessStepEntity>?):
    BaseQuickAdapter<ApplyProcessStepEntity,BaseViewHolder>(R.layout.rv_review_process_item,data) {

    /**
     * When true, edit and delete buttons are shown. The default is true.
     */
    private var isEdit = true
    /**
     * Passed to ApplyHelper.isPlacard to decide whether the last step is locked.
     */
    private var fromType = 0
    init {
        addChildClickViewIds(R.id.iv_edit,R.id.iv_delete)
    }

    /**
     * Refreshes all rows, because the lock on the last row depends on this value.
     */
    fun setFromType(fromType: Int){
        this.fromType = fromType
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseViewHolder, item: ApplyProcessStepEntity) {
        val stepView = helper.getView<View>(R.id.step)
        // The step number shown is the position plus one, so the first step reads "1".
        ShapeUtils.setShapeColor(stepView,Color.parseColor("#FF9900"))
        helper.getView<View>(R.id.stepView).visibility = View.VISIBLE
        helper.getView<View>(R.id.addStep).visibility = View.GONE
        helper.setText(R.id.step,""+(helper.layoutPosition+1))
        helper.setText(R.id.tv_name,item.name)
        // A non-zero acceptor shows the acceptor's name. Zero falls back to the role name.
        if(item.acceptor != 0){
            helper.setText(R.id.tv_branch,item.acceptorName)
        }else{
            helper.setText(R.id.tv_branch,item.acceptRoleName)
        }
        if(isEdit){
            helper.getView<View>(R.id.iv_edit).visibility = View.VISIBLE
            helper.getView<View>(R.id.iv_delete).visibility = View.VISIBLE
        }else{
            helper.getView<View>(R.id.iv_edit).visibility = View.GONE
            helper.getView<View>(R.id.iv_delete).visibility = View.GONE
        }
        // The connector line is hidden only below the last step.
        if(data.size > 0 && helper.layoutPosition == data.size-1){
            helper.getView<View>(R.id.line_view).visibility = View.GONE
        }else{
            helper.getView<View>(R.id.line_view).visibility = View.VISIBLE
        }
        // Example: with 3 steps in a placard flow, position 2 hides edit and delete even when
        // isEdit is true.
        if(ApplyHelper.isPlacard(fromType) && helper.layoutPosition == data.size-1){  //通告
            helper.getView<View>(R.id.iv_edit).visibility = View.GONE
            helper.getView<View>(R.id.iv_delete).visibility = View.GONE
        }
    }

    /**
     * Does not notify the adapter, so callers need to refresh the list for the change to show.
     */
    fun setIsEdit(isEdit:Boolean){
        this.isEdit = isEdit
    }
}

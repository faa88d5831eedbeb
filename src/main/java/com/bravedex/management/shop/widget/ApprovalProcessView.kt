/*
 * Vertical compound LinearLayout that inflates approval_process_step_layout into itself and keeps
 * references to its select-process row and its step RecyclerView.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.helper.StepListHelper

class ApprovalProcessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr){

    private var mStepListHelper = StepListHelper()
    private var mSelectProcessView: ItemViewGroup? = null
    private var mRvProcess: RecyclerView? = null

    init {
        initView()
    }

    private fun initView(){
        orientation = VERTICAL
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.approval_process_step_layout, this)
        mSelectProcessView = findViewById(R.id.itemViewSelectProcess)
        mRvProcess = findViewById(R.id.rvProcess)
    }

}

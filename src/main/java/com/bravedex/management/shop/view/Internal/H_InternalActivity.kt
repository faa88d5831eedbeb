/*
 * Hosts the internal-organization department browser. It puts a root H_InternalFragment into
 * dept_content, and that fragment's breadcrumb and drill-down handle further navigation. The
 * toolbar's right text opens a list dialog that routes to "/App/DepartmentMembers" with
 * currentDepartment and a type chosen by the picked option. currentDepartment is never assigned
 * inside this class, so whatever value it holds when an option is picked is what gets sent.
 */
package com.bravedex.management.shop.view.Internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.utils.UiUtils
import com.bravedex.management.shop.view.dialog.DialogUtils

class H_InternalActivity : BaseActivity<Any, BasePresenter<Any>>() {
    override fun setLayID(): Int = R.layout.activity_h_clients

    override fun initPresenter(): BasePresenter<Any> = BasePresenter()

    var currentDepartment: DepartmentEntity? = null
    private var mRightView: TextView? = null

    override fun todo() {
       setToolbarTitle("内部组织")
        setToolbarTitle(title)
        initDeptFragment(true)
        mRightView = UiUtils.findView(this, R.id.toolbar_right_tv) as TextView?
        mRightView?.setOnClickListener {
            val typeArr = this.resources.getStringArray(R.array.batchOperations)
            // Maps the dialog position to a type: the first option sends 1 and the second sends 3,
            // so the string array needs at most two entries for list[which] to stay in range.
            val list = listOf(1,3)
            DialogUtils.getInstance().showListDialog(
                this,
                typeArr
            ) { _, which ->
                ARouter.getInstance().build("/App/DepartmentMembers")
                    .withSerializable("bean", currentDepartment)
                    .withInt("type", list[which])
                    .navigation()
            }
        }
    }

    /**
     * The root fragment is not added to the back stack, which makes it the base that the
     * breadcrumb's first item pops back to.
     */
    private fun initDeptFragment(isRoot: Boolean) {
        val deptFra = H_InternalFragment()
        val fragmentManager = supportFragmentManager

        val bundle = Bundle()
        bundle.putBoolean("isRoot", isRoot)
        // Id 0 with this name becomes the first breadcrumb entry, and isRoot stops the fragment
        // from consuming back presses.
        bundle.putSerializable("bean", DepartmentEntity(0, "内部组织"))
        deptFra.arguments = bundle
        fragmentManager.beginTransaction().replace(R.id.dept_content, deptFra).commit()
    }

    private var title = ""

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
    }

    /**
     * The color is reapplied on every call, together with the new text and visibility.
     */
    fun setRightMenuText(text: String, visibility: Int) {
        mRightView?.let {
            it.text = text
            it.visibility = visibility
            it.setTextColor(ContextCompat.getColor(this, R.color.bg_bule))
        }
    }

    companion object {

        /**
         * No extras are passed, and the activity reads none.
         */
        fun navTo(activity: Activity) {
            activity.startActivity(Intent(activity, H_InternalActivity::class.java))
        }
    }

}

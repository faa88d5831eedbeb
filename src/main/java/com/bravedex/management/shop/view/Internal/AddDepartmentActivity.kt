/*
 * Lets the user create a department, optionally under a parent passed in the launch Intent. The
 * staff row opens a single-choice user picker whose result, handled in onActivityResult, sets the
 * manager id. Submitting first runs verification to capture the name, then asks the presenter to
 * create the department; onNewSucceed then toasts and closes the screen.
 */
package com.bravedex.management.shop.view.Internal

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.NewDepartmentContract
import com.bravedex.management.shop.mvp.presenter.NewDepartmentPresenterImpl

class AddDepartmentActivity : BaseActivity<NewDepartmentContract.View, NewDepartmentPresenterImpl>(), NewDepartmentContract.View {

    @JvmField
    var departmentEntity: DepartmentEntity? = null

    /**
     * Type of the new department; the default 0 is sent as 1.
     */
    @JvmField
    var type:Int = 0

    /**
     * Written by verification(), so the submit handler reads it only after a passing, non-empty
     * check.
     */
    private var name: String? = null
    /**
     * Parent id; 0 or less is sent as an empty string, otherwise as text, e.g. 7 becomes "7".
     */
    private var parent = 0

    /**
     * Manager user id as text; stays empty until a picked user has a positive id.
     */
    private var manager = ""

    override fun setLayID(): Int {
        return R.layout.activity_add_department
    }

    override fun initPresenter(): NewDepartmentPresenterImpl {
        return NewDepartmentPresenterImpl()
    }

    override fun todo() {
        setToolbarTitle(getString(R.string.add_department))
        if (departmentEntity != null) {
            findViewById<ItemViewGroup>(R.id.department).setRightText(departmentEntity!!.name)
            parent = departmentEntity!!.id
            val intValue: Int = departmentEntity!!.type
            // Types 1 and 4 pick a title; any other type keeps the one set above.
            when (intValue) {
                1 -> setToolbarTitle(getString(R.string.add_department))
                4 -> setToolbarTitle(getString(R.string.add_area))
                else -> {}
            }
        }
        presenter!!.getDepartments(1, 1)
        initOnClick()
    }

    private fun initOnClick() {
        findViewById<TextView>(R.id.keepAdding).setOnClickListener {
            if (verification()) {
                presenter!!.newDepartment(
                    name ?: "", manager, if (parent > 0) parent.toString() + "" else "",
                    if (type == 0) 1 else type
                )
            }
        }
        findViewById<ItemViewGroup>(R.id.selectStaff).setOnClickListener {
            // Single-choice user picker. Its result comes back in onActivityResult under request
            // code EXECUTIVE_REQUEST_CODE.
            ARouter.getInstance().build("/App/selectUsers2")
                .withBoolean("single", true)
                .navigation(this as Activity, IntentConstant.EXECUTIVE_REQUEST_CODE)
        }
    }

    /**
     * Handles only the picker's result; a missing, non-list or empty "contacts" extra changes
     * nothing, and only the first user in the list is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) return
        when {
            resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE && requestCode == IntentConstant.EXECUTIVE_REQUEST_CODE -> {
                val staff: List<UserEntity>? = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                if (staff != null && staff.isNotEmpty()) {
                    findViewById<ItemViewGroup>(R.id.selectStaff)
                        .setRightText(staff[0].name)
                    manager = staff[0].id.let { if(it > 0) "$it" else ""}
                }
            }
        }
    }

    /**
     * Empty text fails with a toast; text of only spaces passes, since TextUtils.isEmpty checks
     * only for null or zero length.
     */
    fun verification(): Boolean {
        val iet_departmentName = findViewById<ItemViewGroup>(R.id.departmentName)
        name = iet_departmentName.text.toString()
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.department_name_is_empty))
            return false
        }
        return true
    }

    override fun onShowDepartments(list: List<DepartmentEntity>?) {
        if (list == null) return
        val strings: MutableList<String?> = ArrayList()
        for (i in list.indices) {
            strings.add(list[i]!!.name)
        }
    }

    override fun onNewSucceed() {
        showToast(getString(R.string.new_department_success))
        finish()
    }

}

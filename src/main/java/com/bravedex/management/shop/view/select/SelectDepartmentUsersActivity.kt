/*
 * Shows the members of one department and returns the tapped user to the caller. The fields
 * isRadio and department come from intent extras, and initView reads them, so they must be set
 * before it runs. initView binds the adapter, requests users when a department is given, and
 * installs the click handler. In single-choice mode, a tap wraps the user in a one-item list, sets
 * it as the result and closes the screen.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.SelectUserAdapter
import com.bravedex.management.shop.mvp.model.ContactsModel

import java.io.Serializable

/**
 * 选择某部门的人员
 */
class SelectDepartmentUsersActivity : BaseActivity<Any, BasePresenter<Any>>() {

    @JvmField
    var isRadio = true

    /**
     * Zero means no department: no user request is made, and the list stays empty.
     */
    @JvmField
    var department = 0

    val mUserAdapter = SelectUserAdapter()

    override fun initPresenter() = BasePresenter<Any>()

    override fun todo() {
        setToolbarTitle("选择人员")
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_dept_user).run {
            adapter = mUserAdapter
        }
        // Copied to the adapter only once, here, so later changes to isRadio do not reach the
        // adapter.
        mUserAdapter.isRadio = isRadio
        if (department != 0) {
            // Passes "-1" first and the department id as a string, so department 12 is sent as
            // "12". Only success is handled, so on a failed request the list stays empty.
            ContactsModel().getUsers("-1", department.toString(), object : OnHttpEntitysListener<UserEntity>() {
                override fun onSucceed(tag: Any?, result: MutableList<UserEntity>) {
                    mUserAdapter.setNewInstance(result)
                }
            })
        }
        mUserAdapter.setOnItemClickListener { _, _, position ->
            val item = mUserAdapter.getItem(position)
            item?.run {
                if (isRadio) {
                    val list = ArrayList<UserEntity>()
                    list.add(this)
                    Intent().apply {
                        // Stores an ArrayList under "contacts", so the receiver reads a list even
                        // when only one user was picked.
                        putExtra("contacts", list as Serializable)
                    }.also {
                        // Callers match CHECK_DEPARTMENT_USERS_RESULT_CODE to recognise a result
                        // from this screen.
                        setResult(IntentConstant.CHECK_DEPARTMENT_USERS_RESULT_CODE, it)
                    }
                    finish()
                } else {
                    val list = mUserAdapter.data.filter { it.isSelected }
                }
            }
        }
    }

    override fun setLayID(): Int = R.layout.activity_select_department_users

}

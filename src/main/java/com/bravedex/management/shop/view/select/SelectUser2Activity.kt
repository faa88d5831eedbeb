/*
 * Hosts a SelectUserFragment rooted at department 0 and keeps the running list of chosen users,
 * which the confirm button returns to the caller. addSelectUser and removeSelectUser keep entries
 * unique by user id and refresh the count label through updateSelect. isRadio is passed to the
 * fragment and hides the bottom bar in single-choice mode.
 */
package com.bravedex.management.shop.view.select

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import kotlinx.android.synthetic.main.activity_select_user2.*
import java.io.Serializable

class SelectUser2Activity : BaseActivity<Any, BasePresenter<Any>>() {

  // Filled from the "single" extra by SelectUser2Activity$$ARouter$$Autowired
  @JvmField
  var isRadio = false

  var mSelectUsers: MutableList<UserEntity>? = null

    override fun initPresenter(): BasePresenter<Any>? {
        return BasePresenter()
    }

    override fun setLayID(): Int {
      return R.layout.activity_select_user2
    }

    override fun todo() {
        mSelectUsers = ArrayList()
        initDeptFragment(true)
        if(isRadio)bottomOperation.visibility = View.GONE
        btn_define.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val data = Intent()
                // The selection is returned under "contacts" with result code
                // ADD_CONTACTS_RESULT_CODE. It may be an empty list.
                data.putExtra("contacts", mSelectUsers as Serializable)
                setResult(IntentConstant.ADD_CONTACTS_RESULT_CODE, data)
                finish()
            }
        })
    }

    private fun initDeptFragment(isRoot: Boolean) {
        val newFragment = SelectUserFragment()
        val fragmentManager = getSupportFragmentManager()
        val bundle = Bundle()
        bundle.putBoolean("isRoot", isRoot)
        // The fragment starts at a root department with id 0; type 1 and the Radio flag are passed
        // through as arguments.
        bundle.putSerializable("bean", DepartmentEntity(0, "内部人员") as Serializable)
        bundle.putInt("type", 1)
        bundle.putBoolean("Radio", isRadio)
        newFragment.arguments = bundle
        // Uses replace, so calling this again swaps out the fragment already in dept_content.
        fragmentManager.beginTransaction().replace(com.bravedex.management.shop.R.id.dept_content, newFragment).commit()
    }

    fun addSelectUser(user: UserEntity) {
        // A user whose id is already present is ignored, but the count label is refreshed either
        // way.
        if (mSelectUsers != null && !isUserExist(user)) {
            mSelectUsers!!.add(user)
        }
        updateSelect()
    }

    //判断用户是否已被选择
    private fun isUserExist(user: UserEntity): Boolean{
        var isExist = false
        if (mSelectUsers == null) {
            mSelectUsers = ArrayList()
        }
        else{
            // Scans the whole list; any entry with the same id marks the user as already chosen.
            for(item :UserEntity in mSelectUsers!!){
                if(item.id == user.id){
                    isExist = true
                }
            }
        }
        return isExist
    }

    fun removeSelectUser(user: UserEntity) {
        if (mSelectUsers != null) {
            // Builds a new list without every entry of that id instead of removing in place.
            val list = ArrayList<UserEntity>()
            for (item in mSelectUsers!!) {
                if (item.id != user.id) {
                    list.add(item)
                }
            }
            mSelectUsers = list
        }
        updateSelect()
    }

    fun updateSelect() {
        // A null list shows as 0.
        tv_select.setText("已选择:${ mSelectUsers?.size ?: 0 }人")
    }
}

/*
 * Collects a share target and the ids chosen inside it, then posts them with the file list through
 * DocumentModel.shareFiles. current_object records the chosen target kind. It decides which picker
 * row is visible and which of param_team, param_personnel or param_object goes into the request.
 * Picker screens report back through onActivityResult, which fills those fields and the row texts.
 * The expected order is: choose the target kind, then pick within it, then submit. param_files
 * comes from the "Files" route extra.
 */
package com.bravedex.management.shop.view.document

import android.content.Intent
import android.view.View
import android.widget.Button

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.bravedex.management.shop.view.dialog.DialogUtils

import java.util.ArrayList
import java.util.LinkedHashMap

class ShareFileActivity : BaseActivity<Any, BasePresenter<Any>>(), View.OnClickListener {
    /**
     * 0 matches none of PROJECT, TEAM or PERSONAL, so submitting before a target is chosen sends
     * only "files".
     */
    var current_object = 0

    @JvmField
    var param_files = ""

    /**
     * These hold the ids last picked: a project id and a department id, both 0 until picked, and a
     * comma-separated user id list.
     */
    private var param_object = 0
    private var param_team = 0
    private var param_personnel = ""
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }

    override fun setLayID(): Int {
        return R.layout.activity_share_file
    }

    override fun todo() {
        setToolbarTitle("共享文件")
        initView()
    }

    private fun initView() {
        // Each entry carries one of the companion ids. The dialog returns a position in this list,
        // and onSelect turns that position back into the id.
        val list = ArrayList<INameEntity>().apply {
            add(INameEntity(PERSONAL, "个人"))
            add(INameEntity(TEAM, getString(R.string.department)))
        }
        findViewById<ItemViewGroup>(R.id.item_object).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogUtils.getInstance()
                    .showListDialog(this@ShareFileActivity, list.toList(), object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(integer: Int?) {
                            // A null index from the dialog throws at the !! before any row
                            // changes.
                            findViewById<ItemViewGroup>(R.id.item_object).rightText = list[integer!!].name
                            current_object = list[integer].id
                            // All three rows are hidden first, so only the row for the new target
                            // kind ends up visible. The ids already picked are kept, though.
                            findViewById<ItemViewGroup>(R.id.item_team).visibility = View.GONE
                            findViewById<ItemViewGroup>(R.id.item_personnel).visibility = View.GONE
                            findViewById<ItemViewGroup>(R.id.item_project).visibility = View.GONE
                            if (current_object == TEAM) {
                                findViewById<ItemViewGroup>(R.id.item_team).visibility = View.VISIBLE
                            }
                            if (current_object == PERSONAL) {
                                findViewById<ItemViewGroup>(R.id.item_personnel).visibility = View.VISIBLE
                            }
                            if (current_object == PROJECT) {
                                findViewById<ItemViewGroup>(R.id.item_project).visibility = View.VISIBLE
                            }
                        }
                    })
            }
        })
        findViewById<ItemViewGroup>(R.id.item_team).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_personnel).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_project).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id ?: return) {
            R.id.item_personnel -> {
                // The request codes differ, but onActivityResult dispatches on resultCode. The
                // request code does not select the handler.
                ARouter.getInstance().build("/App/selectUsers2")
                    .withBoolean("single", false)
                    .navigation(this@ShareFileActivity, 1521)
            }
            R.id.item_project -> {
                ARouter.getInstance().build("/App/selectObject")
                    .navigation(this@ShareFileActivity, 0)
            }
            R.id.item_team -> {
                ARouter.getInstance().build("/App/SelectDepartment")
                    .navigation(this@ShareFileActivity, IntentConstant.BASE_CODE)
            }
            R.id.btn_submit -> {
                shareFiles()
            }
        }
    }

    private fun shareFiles() {
        // LinkedHashMap keeps insertion order. For example, TEAM with department 12 and files "a"
        // gives {department=12, files=a}.
        val map = LinkedHashMap<String, Any>()
        if (current_object == TEAM) {
            map["department"] = param_team
        }
        if (current_object == PERSONAL) {
            map["users"] = param_personnel
        }
        if (current_object == PROJECT) {
            map["contract"] = param_object
        }
        map["files"] = param_files
        DocumentModel().shareFiles(map, object : OnHttpSuccessListener() {
            override fun onSuccess(tag: Any?, data: String) {
                showToast("分享成功")
                finish()
            }
        })
    }

    /**
     * These ids are compared with current_object and are stored as the INameEntity ids in the
     * dialog list.
     */
    companion object {
        val PROJECT = 1
        val TEAM = 2
        val PERSONAL = 3
    }

    /**
     * resultCode tells which picker returned: CHECK_OBJECT_RESULT_CODE project,
     * ADD_CONTACTS_RESULT_CODE users, CHECK_DEPARTMENT_RESULT_CODE department.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            IntentConstant.CHECK_OBJECT_RESULT_CODE -> {
                // With no result data the previous selection and row text stay as they were.
                if (data == null) return
                val selectProject = data.getSerializableExtra("bean") as? ProjectEntity
                if (selectProject != null) {
                    param_object = selectProject.id
                    findViewById<ItemViewGroup>(R.id.item_project).rightText = selectProject.name
                }
            }
            IntentConstant.ADD_CONTACTS_RESULT_CODE -> {
                // 选择联系人回调
                if (data == null) return
                // as? yields null when the extra is not a list. Both null and an empty list leave
                // the row text and param_personnel unchanged.
                val select = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                if (select != null && select.size > 0) {
                    // The row shows the first user's name followed by the total count. For
                    // example, three users starting with Chen give "Chen等3人".
                    findViewById<ItemViewGroup>(R.id.item_personnel).rightText = select[0].name + "等" + select.size + "人"

                    select?.let {
                        param_personnel = ""
                        it.forEach {
                            // Ids are separated by commas, so ids 5 and 7 give "5,7". A later
                            // selection replaces the earlier one.
                            param_personnel += (if (param_personnel.isEmpty()) "" else ",") + it.id
                        }
                    }

                }
            }
            IntentConstant.CHECK_DEPARTMENT_RESULT_CODE -> {
                if (data == null) return
                // A missing extra, or one that is not a DepartmentEntity, returns here and leaves
                // the earlier department in place.
                val select = data.getSerializableExtra("department") as? DepartmentEntity ?: return
                findViewById<ItemViewGroup>(R.id.item_team).rightText = select?.name
                param_team = select.id
            }
        }
    }
}

/*
 * Edits one approval step held in roleBean, which is either supplied through the "bean" extra or
 * created fresh with roleType 0. Three radio buttons pick roleType 0 (a named approver), 1 (a
 * role) or 2 (a department plus a role). Each switch clears the previous picks, and updateView
 * shows only the rows that type uses. The approver and the department are chosen on other pages
 * and arrive in onActivityResult. The role is chosen in a dialog built from mRoles, which is
 * loaded once at start. Save runs fromVerification and then returns the step to the caller.
 */
package com.bravedex.management.shop.view.apply.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.http.OnHttpEntitysListener
import com.bravedex.management.common.mvp.BasePresenter
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ApplyProcessStepEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.RoleEntity
import com.bravedex.management.shop.mvp.model.RoleModel
import com.bravedex.management.shop.view.dialog.ListDialog

/**
 * Edits a single approval step. On save, the step goes back as extra "bean" with result code
 * APPROVAL_STEP_RESULT_CODE.
 */
class ApprovalStepActivity : BaseActivity<Any, BasePresenter<Any>>(),View.OnClickListener{
    override fun setLayID(): Int = R.layout.activity_approval_step
    @JvmField
    var roleBean: ApplyProcessStepEntity?=null
    /**
     * Becomes the step name only for a new step; an existing step keeps its own name.
     */
    @JvmField
    var defaultName: String?=""
    override fun initPresenter(): BasePresenter<Any> {
        return BasePresenter()
    }
    override fun todo() {
        setToolbarTitle("审批步骤")
        initView()
        getRoles()
    }
    /**
     * Stays null until getRoles succeeds, and only onSucceed is handled, so on failure selectRole
     * offers an empty list.
     */
    var mRoles: MutableList<RoleEntity>?=null
    private fun getRoles() {
        RoleModel().getRoles(object : OnHttpEntitysListener<RoleEntity>(){
            override fun onSucceed(tag: Any?, result: MutableList<RoleEntity>) {
                mRoles=result
            }
        })
    }
    /**
     * Writes all three row texts, then sets visibility by roleType. For example, roleType 2 hides
     * the approver row and shows the department and role rows. Other roleType values leave
     * visibility unchanged, and a null roleBean changes nothing.
     */
    private fun updateView() {
        roleBean?.run {
            findViewById<ItemViewGroup>(R.id.approver).setRightText(this.acceptorName)
            findViewById<ItemViewGroup>(R.id.approvalRole).setRightText(this.acceptRoleName)
            findViewById<ItemViewGroup>(R.id.department).setRightText(this.departmentName)
            when(this.roleType){
                0->{//指定审批人
                    findViewById<ItemViewGroup>(R.id.approver).visibility = View.VISIBLE
                    findViewById<ItemViewGroup>(R.id.department).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.approvalRole).visibility = View.GONE
                    findViewById<RadioButton>(R.id.user).isChecked = true
                }
                1->{//按角色
                    findViewById<ItemViewGroup>(R.id.approver).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.department).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.approvalRole).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.role).isChecked = true
                }
                2->{//指定区域负责人
                    findViewById<ItemViewGroup>(R.id.approver).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.department).visibility = View.VISIBLE
                    findViewById<ItemViewGroup>(R.id.approvalRole).visibility = View.VISIBLE
                    findViewById<RadioButton>(R.id.zone_role).isChecked = true
                }
            }
        }

    }
    private fun initView() {
        if (roleBean!=null){
            updateView()
            findViewById<ItemViewGroup>(R.id.stepName).setRightText(roleBean?.name)
        }else{
            // A new step defaults to roleType 0, so the approver row and the user radio show
            // first.
            roleBean= ApplyProcessStepEntity().apply { roleType=0 }
            findViewById<ItemViewGroup>(R.id.stepName).setRightText(defaultName)
        }
        updateView()

        findViewById<RadioButton>(R.id.user).setOnClickListener(this)
        findViewById<RadioButton>(R.id.role).setOnClickListener(this)
        findViewById<RadioButton>(R.id.zone_role).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.approver).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.department).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Request code BASE_CODE. The result comes back under result code
                // CHECK_DEPARTMENT_RESULT_CODE, handled in onActivityResult.
                ARouter.getInstance().build("/App/SelectDepartment").navigation(this@ApprovalStepActivity,IntentConstant.BASE_CODE)
            }
        })
        findViewById<ItemViewGroup>(R.id.approvalRole).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selectRole()
            }
        })
        findViewById<Button>(R.id.save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // fromVerification also copies the typed name into roleBean, so the returned bean
                // carries the current name.
                if (fromVerification()){
                    val intent = Intent()
                    intent.putExtra("bean",roleBean)
                    setResult(IntentConstant.APPROVAL_STEP_RESULT_CODE,intent)
                    finish()
                }
            }
        })
    }
    /**
     * Filters mRoles by the step's mode. roleType 1 keeps roles of type 1. roleType 2 keeps type 2
     * roles when departmentType is 1 and type 3 roles when it is 4. In any other case, including
     * roleType 0, the dialog list is empty.
     */
    private fun selectRole() {
        val roles= mutableListOf<RoleEntity>()
        mRoles?.run {
            if (roleBean!=null) {
                when (roleBean?.roleType) {
                    1 -> {//按角色
                        this.forEach { t -> if (t.type == 1) roles.add(t) }
                    }
                    2 -> {//指定区域负责人
                        if (roleBean?.departmentType == 1) {
                            this.forEach { t -> if (t.type == 2) roles.add(t) }
                        }
                        if (roleBean?.departmentType == 4) {
                            this.forEach { t -> if (t.type == 3) roles.add(t) }
                        }
                    }
                }
            }
        }
        // The current acceptRole, or 0 when it is unset, is passed as the preselection. A null
        // pick returns without changing the step.
        ListDialog<RoleEntity>(this,"选择角色",roles).showSingleChoiceDialog(roleBean?.acceptRole?:0,object :ListDialog.OnItemClickListener<RoleEntity>{
            override fun onSelect(t: RoleEntity?) {
                val tempRole:RoleEntity=t?:return
                roleBean?.acceptRole=tempRole.id
                roleBean?.acceptRoleName=tempRole.name
                updateView()
            }
        })
    }

    /**
     * Each radio sets roleType and then clears the acceptor data, so the step never keeps picks
     * from another mode.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.zone_role ->{
                roleBean?.roleType=2
                clearData()
                updateView()
            }
            R.id.role ->{
                roleBean?.roleType=1
                clearData()
                updateView()
            }
            R.id.user ->{
                roleBean?.roleType=0
                clearData()
                updateView()
            }
            R.id.approver->{
                // The single selected user comes back under result code ADD_CONTACTS_RESULT_CODE.
                ARouter.getInstance().build("/App/selectUsers2").withBoolean("single",true).navigation(this,1521)
            }
        }
    }
    private fun clearData() {
        roleBean?.clearAcceptor()
        updateView()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data leaves the step unchanged.
        if (data==null){
            return
        }
        when(resultCode){
            IntentConstant.ADD_CONTACTS_RESULT_CODE->{
                data.getSerializableExtra("contacts")?.run {
                    // The cast is unchecked, and only the first user is taken even if more come
                    // back.
                    val users = this as? MutableList<UserEntity>
                    if (users != null && users.size>0){
                        val user:UserEntity=users[0]
                        roleBean?.acceptor=user.id
                        roleBean?.acceptorName=user.name
                        updateView()
                    }
                }
            }
            IntentConstant.CHECK_DEPARTMENT_RESULT_CODE->{
                data.getSerializableExtra("department")?.run {
                    // A non-department value is ignored. Choosing a department clears acceptRole,
                    // because the roles that selectRole offers depend on departmentType.
                    val department = this as? DepartmentEntity?: return@run
                    roleBean?.department=department.id
                    roleBean?.departmentName=department.name
                    roleBean?.departmentType=department.type
                    roleBean?.acceptRole=0
                    roleBean?.acceptRoleName=""
                    updateView()
                }
            }
        }
    }
    /**
     * Writes the stepName text into roleBean.name before checking anything, so the name is kept
     * even when a check fails. Fails on an empty name, on roleType 1 or 2 with acceptRole 0, on
     * roleType 0 with acceptor 0, and on a null roleBean; otherwise returns true.
     */
    private fun fromVerification(): Boolean {
        val name=findViewById<ItemViewGroup>(R.id.stepName).text.toString()

        roleBean?.run {
            this.name=name
            if (name.isNullOrEmpty()){
                showToast("名称不能为空")
                return false
            }
            if (this.roleType==1||this.roleType==2){
                if (roleBean?.acceptRole==0){
                    showToast("审批角色不能为空")
                    return false
                }
            }
            if (this.roleType==0){
                if (roleBean?.acceptor==0){
                    showToast("审批人不能为空")
                    return false
                }
            }
        }?:return false
        return  true
    }
}

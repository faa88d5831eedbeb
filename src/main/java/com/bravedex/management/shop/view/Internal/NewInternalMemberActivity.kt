package com.bravedex.management.shop.view.Internal

import android.content.Intent
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RegexUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.CheckKvBean
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.entity.SchedulesEntity
import com.bravedex.management.shop.entity.base.DBean
import com.bravedex.management.shop.mvp.contract.AddMemberContract
import com.bravedex.management.shop.mvp.presenter.AddMemberPresenterImpl
import com.bravedex.management.shop.utils.AppAuthorityUtils
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.ListDialog
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

import java.util.ArrayList

/**
 * 创建员工 或编辑员工
 */
class NewInternalMemberActivity : BaseActivity<AddMemberContract.View, AddMemberPresenterImpl>(), AddMemberContract.View, View.OnClickListener {

    /**
     * 1 on the internal-member pages and 2 on the worker pages. It is sent as "type" in params and
     * also passed to the department list route.
     */
    var param_type: Int = 0
    //页面类型 1 新建员工 2 编辑员工 3 新建工人 4 编辑工人
    private var mPageType = NEW_INTERNAL_MEMBER
    /**
     * Read only in initView from the "department" extra. A department picked later in
     * onActivityResult changes param_team but not this field, so the refresh event still carries
     * this id.
     */
    var mDepartment: DepartmentEntity? = null
    /**
     * Set only on the two edit pages, from the "bean" extra. It may stay null if that extra is
     * absent.
     */
    private var mUser: UserEntity? = null

    private var param_gender: Int = 0
    /**
     * Department id sent as "team". initView, initUI and onActivityResult all write it, and the
     * last write wins.
     */
    private var param_team: Int = 0
    private var param_name = ""
    private var param_mobile = ""
    /**
     * Work-type id as a string. An empty string means none was chosen, which verification rejects
     * on worker pages.
     */
    private var param_work_type = ""
    private var param_idnum = ""
    private var param_title = ""
    private var param_birthday = ""
    private var param_bgndate = ""
    private var param_contactor = ""
    /**
     * Comma-joined schedule ids from the scheduling result. It stays empty until a schedule is
     * picked.
     */
    private var param_schedules = ""
    /**
     * Holds the name string that the role dialog returns, sent as "roles".
     */
    private var param_role = ""
    /**
     * One flag per entry of getRoles_data(), in the same order. The list always has 7 entries, so
     * index i stands for role id i+2.
     */
    var mChecks = BooleanArray(getRoles_data().size)
    /**
     * Keeps the edited user's roles from being copied into mChecks more than once, so later ticks
     * made in the dialog are not overwritten.
     */
    private var mRolesPreset = false

    /**
     * Replaced with a fresh map on each verification that reaches the building step.
     */
    var params = mutableMapOf<String, Any>()

    override fun setLayID(): Int {
        return R.layout.activity_new_internal_member
    }

    override fun initPresenter(): AddMemberPresenterImpl {
        return AddMemberPresenterImpl()
    }

    override fun todo() {
        // The default 0 matches no mode. In that case the page only gets its click handlers, with
        // no title and param_type left at 0.
        mPageType = intent.getIntExtra("type", 0)
        if (mPageType == NEW_INTERNAL_MEMBER) {
            setToolbarTitle("添加员工")
            param_type = 1
            initView()
        }

        if (mPageType == SETUP_INTERNAL_MEMBER) {
            mUser = intent.getSerializableExtra("bean") as UserEntity?
            setToolbarTitle("编辑成员")
            param_type = 1
            initUI()
        }

        if (mPageType == NEW_WORK_MEMBER) {
            setToolbarTitle("添加工人")
            param_type = 2
            initView()
        }

        if (mPageType == SETUP_WORK_MEMBER) {
            mUser = intent.getSerializableExtra("bean") as UserEntity?
            setToolbarTitle("编辑工人")
            param_type = 2
            // initView runs before initUI on this page, so a department id from the edited user
            // overrides the one from the "department" extra.
            initView()
            initUI()
        }
        initOnClick()
    }

    private fun initUI() {
        if (mUser != null) {
            findViewById<ItemViewGroup>(R.id.name).setRightText(mUser!!.name)
            findViewById<ItemViewGroup>(R.id.telephone).setRightText(mUser!!.mobile)
            findViewById<ItemViewGroup>(R.id.department).setRightText(mUser!!.departmentName)
            // The shift row is cleared even when editing, and param_schedules stays empty until a
            // new schedule list comes back.
            findViewById<ItemViewGroup>(R.id.shift).setRightText("")
            findViewById<ItemViewGroup>(R.id.office).setRightText(mUser!!.title)
            findViewById<ItemViewGroup>(R.id.gender).setRightText(XConstant.getGender(mUser!!.gender))
            findViewById<ItemViewGroup>(R.id.idCard).setRightText(mUser!!.idnum)
            findViewById<ItemViewGroup>(R.id.birthday).setRightText(DateUtil.formatToYMD(mUser!!.birthday))
            findViewById<ItemViewGroup>(R.id.bgnDate).setRightText(DateUtil.formatToYMD(mUser!!.bgndate))

            //参数
            param_team = mUser!!.department
            param_gender = mUser!!.gender
            // For example, skill 5 gives "5", while skill 0 gives "" and the worker check fails
            // until a work type is picked.
            param_work_type = if (mUser!!.skill > 0) mUser!!.skill.toString() else ""

            findViewById<ItemViewGroup>(R.id.item_role).setRightText(DataUtils.getRoleName(mUser!!.role))

        }
    }

    /**
     * 初始化页面--处理不同页面的显示与隐藏
     *
     */
    private fun initView() {
        // The safe cast yields null when the extra is missing or has another type, and then the
        // department stays selectable.
        mDepartment = intent.getSerializableExtra("department") as? DepartmentEntity
        if (mDepartment != null) {
            param_team = mDepartment!!.id  //所属部门id 必填
            findViewById<ItemViewGroup>(R.id.department).setRightText(mDepartment!!.name)

            //默认所属部门选中，设置不可更改
            if (param_team > 0) {
                // A positive department id fixes the row: the arrow is hidden and clicks are
                // disabled.
                findViewById<ItemViewGroup>(R.id.department).setShowRightImg(false)
                findViewById<ItemViewGroup>(R.id.department).isEnabled = false
            }
        }

        if (mPageType == NEW_WORK_MEMBER || mPageType == SETUP_WORK_MEMBER) {
            // Only on worker pages does the office row become a work-type picker with a click
            // listener, so the R.id.office branch in onClick can only fire here.
            findViewById<ItemViewGroup>(R.id.office).setItemType(0)
            findViewById<ItemViewGroup>(R.id.office).setOnClickListener(this)
            findViewById<ItemViewGroup>(R.id.office).setTitle(getString(R.string.workType))
            findViewById<ItemViewGroup>(R.id.office).setRequired(true)
            findViewById<ItemViewGroup>(R.id.department).setRequired(true)
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.department).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.shift).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.gender).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.birthday).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.bgnDate).setOnClickListener(this)
        findViewById<Button>(R.id.define).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.item_role).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            //选择性别
            R.id.gender ->
                ListDialog<INameEntity>(this, "选择性别", XConstant.mGenders).showSingleChoiceDialog(param_gender, object : ListDialog.OnItemClickListener<INameEntity> {
                    // A null selection leaves both the gender id and the shown text unchanged.
                    override fun onSelect(entity: INameEntity?) {
                        if (entity != null) {
                            param_gender = entity.id
                            findViewById<ItemViewGroup>(R.id.gender).setRightText(entity.name)
                        }
                    }
                })

            //确定按钮
            R.id.define -> if (verification()) {
                // verification has just rebuilt params. Mode 0 matches neither branch, so nothing
                // is sent.
                if (mPageType == NEW_INTERNAL_MEMBER || mPageType == NEW_WORK_MEMBER) presenter.newMember(params)
                if (mPageType == SETUP_INTERNAL_MEMBER || mPageType == SETUP_WORK_MEMBER) presenter.setMember(params)
            }

            //选择部门
            R.id.department -> ARouter
                    .getInstance()
                    .build("/App/DepartmentList")
                    .withInt("what", 2)                       //携带数据: int what   type
                    .withInt("type", param_type)
                    .navigation(this@NewInternalMemberActivity, IntentConstant.GET_DEPARTMENT_REQUEST_CODE)

            //排班
            R.id.shift -> ARouter.getInstance().build("/App/SchedulingList").navigation(this, IntentConstant.SCHEDULING_REQUEST_CODE)

            //出生日期
            R.id.birthday -> TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, findViewById(R.id.birthday))
            //入职日期
            R.id.bgnDate -> TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, findViewById(R.id.bgnDate))
            //选择工种
            R.id.office -> ARouter.getInstance().build("/App/WorkTypes").navigation(this, IntentConstant.GET_EDITIONS_REQUEST_CODE)

            //选择角色
            R.id.item_role -> {
                //已存在角色 设置对勾
                if (!mRolesPreset && mUser != null && mUser!!.role != null) {
                    // Role matching runs before the authority check, so it happens even when the
                    // dialog is refused.
                    mRolesPreset = true
                    for (i in 0 until mUser!!.role!!.size) {
                        for (j in 0 until getRoles_data().size) {
                            // For example, user roles [3, 8] tick mChecks[1] and mChecks[6]. Role
                            // ids outside 2..8 match no entry and are ignored.
                            if (mUser!!.role!![i] == getRoles_data()[j].id) mChecks[j] = true
                        }
                    }
                }


                // Without the authority, only a toast is shown and the dialog never opens.
                if (!AppAuthorityUtils.canInternalOrganizationAuthority()) {
                    this.showToast("权限不足！")
                    return
                }
                ListDialog(this, "设置角色", getRoles_data()).showMultipleAlertDialog(mChecks, object : ListDialog.OnMultipleSelectListener<DBean> {
                    override fun onSelect(list: List<DBean>, zs: BooleanArray, name: String?) {
                        param_role = name ?: ""
                        // The dialog's flag array replaces mChecks, so the next opening shows
                        // these ticks.
                        mChecks = zs
                        DataUtils.getRoleName(list, zs)
                    }
                })
            }
        }
    }

    //角色数据    /值2---8
    private fun getRoles_data(): List<DBean> {
        // A new list is built on every call. The ids run from 2 to 8 in order, matching the
        // indexes of mChecks.
        val roles = ArrayList<DBean>()
        roles.add(DBean(2, XConstant.ROLES[2]))
        roles.add(DBean(3, XConstant.ROLES[3]))
        roles.add(DBean(4, XConstant.ROLES[4]))
        roles.add(DBean(5, XConstant.ROLES[5]))
        roles.add(DBean(6, XConstant.ROLES[6]))
        roles.add(DBean(7, XConstant.ROLES[7]))
        roles.add(DBean(8, XConstant.ROLES[8]))
        return roles
    }

    override fun onAddSuccess(userId: String) {
        this.showToast(R.string.added_successfully)
        if (mDepartment != null)
            // The event is posted only when the page was opened with a department extra.
            EventBusUtils.post(EventMessage(EventCode.REFRESH_USER, INameEntity(mDepartment!!.id, "")))
        finish()
    }

    override fun onSetUpSuccess() {
        this.showToast("修改成功")
        if (mDepartment != null)
            // The same refresh as after adding, keyed by the department from the intent extra.
            EventBusUtils.post(EventMessage(EventCode.REFRESH_USER, INameEntity(mDepartment!!.id, "")))
        finish()
    }

    /**
     * 检查必填项
     *
     * @return
     */
    fun verification(): Boolean {
        // Text is read back from the rows, including dates written into the birthday and bgnDate
        // rows by TimeSelectUtils.
        param_name = findViewById<ItemViewGroup>(R.id.name).text   //名字
        param_mobile = findViewById<ItemViewGroup>(R.id.telephone).text   //手机号码
        param_title = findViewById<ItemViewGroup>(R.id.office).text   //职务 经理
        param_idnum = findViewById<ItemViewGroup>(R.id.idCard).text   //身份证号
        param_birthday = findViewById<ItemViewGroup>(R.id.birthday).text   //生日
        param_bgndate = findViewById<ItemViewGroup>(R.id.bgnDate).text   //入职日期
        param_contactor = findViewById<ItemViewGroup>(R.id.contact).text   //紧急联系人

        if (isEmpty(param_name)) {
            this.showToast("姓名不能为空")
            return false
        }
        // The mobile must be non-empty and pass RegexUtils.isMobileSimple.
        if (isEmpty(param_mobile) || !RegexUtils.isMobileSimple(param_mobile)) {
            this.showToast("手机号不能为空")
            return false
        }

        // Work type and department are required only on worker pages. Internal pages can submit
        // with param_team still 0.
        if (mPageType == NEW_WORK_MEMBER || mPageType == SETUP_WORK_MEMBER) {
            if (isEmpty(param_work_type)) {
                this.showToast("请选择工种")
                return false
            }

            // Ids of 0 or below are rejected, including the default 0.
            if (param_team <= 0) {
                this.showToast("请选择部门")
                return false
            }
        }

        //创建参数
        params = mutableMapOf()
        params["name"] = param_name   //姓名
        params["mobile"] = param_mobile  //手机号码
        params["team"] = param_team  //所属部门id 必填
        params["idnum"] = param_idnum  //身份证号
        params["title"] = param_title  //职务 经理
        params["gender"] = param_gender  //性别
        params["contactor"] = param_contactor  //紧急联系人
        params["schedules"] = param_schedules  //排班
        params["type"] = param_type  //1 内部 2 工人
        params["birthday"] = param_birthday  //生日
        params["bgndate"] = param_bgndate    //入职日期
        params["roles"] = param_role    //角色

        //编辑
        if (mPageType == SETUP_INTERNAL_MEMBER || mPageType == SETUP_WORK_MEMBER) {
            // The user id is added only when an edited user was passed in.
            if (mUser != null) params["id"] = mUser!!.id  //用户id
        }

        //工人--内部员工不需要 传
        if (mPageType == NEW_WORK_MEMBER || mPageType == SETUP_WORK_MEMBER)
            // Sent only for worker pages. It holds the work-type id, from the picker or the edited
            // user, not the shown name.
            params["skill"] = param_work_type  //工种 id

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent stops all three branches below.
        if (data == null) return
        //选择工种
        if (requestCode == IntentConstant.GET_EDITIONS_REQUEST_CODE && resultCode == IntentConstant.GET_EDITIONS_RESULT_CODE) {
            val bean = data.getSerializableExtra("data") as? CheckKvBean
            // A missing or wrongly typed "data" extra leaves both the shown work type and
            // param_work_type unchanged.
            if (bean == null) return
            findViewById<ItemViewGroup>(R.id.office).setRightText(bean.name)
            param_work_type = bean.id
        }

        // This branch checks only the result code, not the request code.
        if (resultCode == IntentConstant.SCHEDULING_RESULT_CODE) {
            val list = (data.getSerializableExtra("data") as? MutableList<SchedulesEntity>)?: return
            val nameBuffer = StringBuffer()
            val idBuffer = StringBuffer()
            list.forEach {
                nameBuffer.append(it.name).append(",")
                idBuffer.append(it.id).append(",")
            }
            // For example, names A and B build "A,B," and the last comma is cut to give "A,B". An
            // empty list gives "".
            val showName = if (nameBuffer.isNotEmpty()) nameBuffer.substring(0, nameBuffer.length - 1) else ""
            param_schedules = if (idBuffer.isNotEmpty()) idBuffer.substring(0, idBuffer.length-1) else ""
            findViewById<ItemViewGroup>(R.id.shift).setRightText(showName)
        }

        // "/App/DepartmentList"
        if (requestCode == IntentConstant.GET_DEPARTMENT_REQUEST_CODE && resultCode == IntentConstant.GET_DEPARTMENT_RESULT_CODE) {
            // The department arrives under the "mBean" key. A missing or wrongly typed bean leaves
            // the row and param_team unchanged.
            val mBean = data.getSerializableExtra("mBean") as? DepartmentEntity
            if (mBean != null) {
                findViewById<ItemViewGroup>(R.id.department).setRightText(mBean.name)
                param_team = mBean.id
            }
        }
    }

    companion object {
        //新建内部人员
        const val NEW_INTERNAL_MEMBER = 1
        //编辑内部人员
        const val SETUP_INTERNAL_MEMBER = 2
        //新建工人
        const val NEW_WORK_MEMBER = 3
        //编辑工人
        const val SETUP_WORK_MEMBER = 4
    }
}

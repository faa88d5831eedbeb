package com.bravedex.management.shop.view.task.create

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ContractsProjectEntity
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.SimpleEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.NewContractTaskContract
import com.bravedex.management.shop.mvp.presenter.NewContractTaskPresenter
import com.bravedex.management.shop.utils.ProjectHelper
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.bravedex.management.shop.widget.CommonEditFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 项目新建计划
 */
class NewTaskActivity : BaseActivity<NewContractTaskContract.View, NewContractTaskPresenter>(), NewContractTaskContract.View,
    View.OnClickListener {
    /**
     * Mode codes that intentType is compared against. The private setters stop other classes from
     * reassigning them. NEW_PARTY_A_TASK reaches the save logic as NEW_INTERNAL_YES_PROJECT_TASK,
     * because initUi rewrites it.
     */
    companion object {
        //New
        var NEW_INTERNAL_NO_PROJECT_TASK = 1//非项目的内部
            private set
        var NEW_INTERNAL_YES_PROJECT_TASK = 2//有项目的内部
            private set
        var NEW_SUPPLIER_TASK = 3//供应商计划
            private set
        var NEW_RESOLVE_TASK = 4//项目的任务分解
            private set
        var UPDATE_INTERNAL_TASK = 5//修改内部
            private set
        var NEW_PARTY_A_TASK = 6//甲方计划
            private set
    }

    @JvmField
    var intentType = 0

    //选择项目
    @JvmField
    var mShopProjectEntity: ShopProjectEntity? = null
    /**
     * Project chosen through the selectSimpleObject picker, stored by onActivityResult when that
     * result arrives.
     */
    private var mProjectBean: SimpleEntity? = null

    /**
     * Task passed in as the "bean" extra. In UPDATE_INTERNAL_TASK mode it is the task being
     * edited; in NEW_RESOLVE_TASK mode it is the parent task being split, and its name becomes the
     * prefix of the new name.
     */
    @JvmField
    var taskBean: TaskEntity? = null
    /**
     * Project id used to open the supplier list. In supplier mode a picked project is stored here
     * rather than in param_contract, because param_contract is later taken from the chosen
     * supplier entry.
     */
    private var projectId = 0//项目id
    private var param_node = 0//项目节点
    private var param_contract = 0//项目id
    private var param_pop = 0
    private var param_filter = 0
    /**
     * Zero until a supplier is picked; next rejects zero in supplier mode, and picking a new
     * project resets it to zero.
     */
    private var param_owner = 0//供应商id
    private var param_name: String? = null
    private var param_summary: String? = null
    /**
     * Set to 1 only in supplier mode, then sent as "temporary" in the save request.
     */
    private var param_temporary = 0//临时任务 1是临时   0非临时
    /**
     * User id string, normally read from the executor row in next. In supplier mode it is taken
     * from the chosen supplier entry instead, because next skips the executor row there.
     */
    private var param_executors = ""
    private var param_cc = ""
    private var param_bgn //开始时间
            : String? = null
    private var param_due //结束时间
            : String? = null
    /**
     * Sent as "critical"; it holds the id of the last hot word chosen, or 0 if none was chosen.
     */
    private var param_critical = 0//关键任务
    /**
     * Lower bound for both date pickers: the moment the activity was created. maxTaskTime stays 0
     * until a project or supplier entry provides a due date.
     */
    private var minTaskTime = System.currentTimeMillis()
    private var maxTaskTime: Long = 0

    /*fileList*/
    private var mImageAndFileHelper = ImageAndFileListViewHelper()
    internal var currentSelectIndex = -1
    /**
     * Sets the generic title first so initUi can replace it for each mode. initProjectInfo runs
     * last, so a passed-in project's id overrides any param_contract that initUi took from
     * taskBean.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.newTask))
        mImageAndFileHelper.init(findViewById<CommonEditFileView>(R.id.common_fileView), this)
        initUi()
        initProjectInfo()
    }

    private fun initProjectInfo() {
        // With a passed-in project, the row shows its name and is disabled. projectId and
        // param_contract both get its id, so the supplier picker and the project check in next
        // both pass. Its due date caps the date pickers.
        if (null != mShopProjectEntity) {
            findViewById<ItemViewGroup>(R.id.mProject).setRightText("${mShopProjectEntity!!.name}")
            findViewById<ItemViewGroup>(R.id.mProject).isEnabled = false
            projectId = mShopProjectEntity!!.id
            param_contract = mShopProjectEntity!!.id
            maxTaskTime = mShopProjectEntity!!.duedate
        }
    }

    private fun initUi() {
        // Each branch hides or requires rows for its mode and ends by calling initView. In the
        // update and resolve modes, a null taskBean skips initView, so the form stays without
        // click listeners.
        when (intentType) {
            NEW_INTERNAL_NO_PROJECT_TASK, NEW_INTERNAL_YES_PROJECT_TASK, NEW_PARTY_A_TASK -> {
                if (intentType == NEW_INTERNAL_NO_PROJECT_TASK) {
                    setToolbarTitle(getString(R.string.newNoProjectTask))
                }
                if (intentType == NEW_INTERNAL_YES_PROJECT_TASK) {
                    setToolbarTitle(getString(R.string.newProjectTask))
                }
                if (intentType == NEW_PARTY_A_TASK) {
                    setToolbarTitle(getString(R.string.newPartyAProjectTask))
                    // From here on a party-A task follows the internal-with-project path: the
                    // project row is shown and save calls newTask. Only the toolbar title differs.
                    intentType = NEW_INTERNAL_YES_PROJECT_TASK
                }
                findViewById<ItemViewGroup>(R.id.mSupplier).visibility = View.GONE
                initView()
                if (intentType == NEW_INTERNAL_YES_PROJECT_TASK) {
                    findViewById<ItemViewGroup>(R.id.mProject).visibility = View.VISIBLE
                }
                if (intentType == NEW_INTERNAL_NO_PROJECT_TASK) {
                    findViewById<ItemViewGroup>(R.id.mProject).visibility = View.GONE
                }
            }
            UPDATE_INTERNAL_TASK -> {
                setToolbarTitle(getString(R.string.modify_task)) //修改计划
                findViewById<ItemViewGroup>(R.id.mSupplier).visibility = View.GONE
                if (null != taskBean) {
                    findViewById<ItemViewGroup>(R.id.mProject).setRightText(taskBean?.contractName)
                    findViewById<ItemViewGroup>(R.id.mProject).isEnabled = false
                    findViewById<ItemViewGroup>(R.id.tv_task).setRightText(taskBean?.name)
                    // The !! throws a NullPointerException when the task's start or due date is
                    // null.
                    findViewById<ItemViewGroup>(R.id.startTime).setRightText(DateUtil.formatToYMD(taskBean?.bgndate!!))
                    findViewById<ItemViewGroup>(R.id.endTime).setRightText(DateUtil.formatToYMD(taskBean?.duedate!!))
                    // The executor row is prefilled with a single user built from the task's
                    // manager id and executor name.
                    findViewById<PersonView>(R.id.pv_executive).setData(
                        mutableListOf(
                            UserEntity(
                                taskBean!!.manager,
                                taskBean!!.executorName
                            )
                        )
                    )
                    findViewById<PersonView>(R.id.pv_cc).visibility = View.GONE
                    findViewById<EditText>(R.id.et_summary).setText(taskBean!!.summary)
                    // Loads the task's existing attachments into the file list shown on the form.
                    mImageAndFileHelper.setNewInstance(taskBean?.files)

                    //项目id
                    param_contract = taskBean?.contract!!
                    initView()
                }
            }
            // Supplier tasks hide both person rows and require both the project and supplier rows.
            // The temporary, pop and filter flags are set to 1: pop and filter are passed to the
            // project picker, and temporary goes into the save request.
            NEW_SUPPLIER_TASK -> {
                setToolbarTitle(getString(R.string.newPartyBProjectTask))
                findViewById<ItemViewGroup>(R.id.mProject).setRequired(true)
                findViewById<ItemViewGroup>(R.id.mSupplier).setRequired(true)
                findViewById<PersonView>(R.id.pv_executive).visibility = View.GONE
                findViewById<PersonView>(R.id.pv_cc).visibility = View.GONE
                param_temporary = 1
                param_pop = 1
                param_filter = 1

                /**
                 * 供应商计划可以不绑定联系人
                 */initView()
            }
            // Splitting a task reuses the parent's contract and node and prefills its dates as
            // year-month-day text. The project and supplier rows are hidden because both values
            // come from the parent.
            NEW_RESOLVE_TASK -> {
                setToolbarTitle(getString(R.string.task_decomposition)) //任务分解
                findViewById<ItemViewGroup>(R.id.mSupplier).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.mProject).visibility = View.GONE
                if (null != taskBean) {
                    param_contract = taskBean!!.contract
                    param_node = taskBean!!.pronode
                    findViewById<View>(R.id.decompositionTaskHint).visibility = View.VISIBLE

                    // These values are overwritten when next re-reads the date rows on save, so
                    // only the row text matters.
                    param_due = DateUtil.formatToYMD(taskBean!!.duedate)
                    findViewById<ItemViewGroup>(R.id.endTime).setRightText(param_due)
                    param_bgn = DateUtil.formatToYMD(taskBean!!.bgndate)
                    findViewById<ItemViewGroup>(R.id.startTime).setRightText(param_bgn)
                    initView()
                }
            }
        }
    }

    /**
     * Routes the rows and the save button to this activity's onClick. The executor picker allows a
     * single user and the cc picker allows several; their different request codes let
     * onActivityResult tell the two results apart.
     */
    private fun initView() {
        findViewById<ItemViewGroup>(R.id.mProject).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.mSupplier).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.startTime).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.endTime).setOnClickListener(this)
        findViewById<PersonView>(R.id.pv_executive).setOnClickListener(this)
        findViewById<PersonView>(R.id.pv_executive).setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withBoolean("single", true)
                    .navigation(this@NewTaskActivity, IntentConstant.EXECUTIVE_REQUEST_CODE)
            }
        })
        findViewById<PersonView>(R.id.pv_cc).setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withBoolean("single", false)
                    .navigation(this@NewTaskActivity, IntentConstant.CC_REQUEST_CODE)
            }
        })

        findViewById<Button>(R.id.save).setOnClickListener(this)
        findViewById<TextView>(R.id.hotwords).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Request code 0 is shared with the supplier list. The hot word result is
                // recognised in onActivityResult by HOT_WORDS_TASK_RESULT_CODE.
                ARouter.getInstance().build("/App/CrucialTaskHotWords")
                    .withInt("catalog", 2)
                    .navigation(this@NewTaskActivity, 0)
            }

        })
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // Both date rows open the same picker, limited to minTaskTime through maxTaskTime, so the
        // start is not limited by the chosen end here. The order of the two dates is checked only
        // in next.
        when (v.id) {
            /*结束时间*/
            R.id.endTime -> TimeSelectUtils.getInstance()
                .showYMD(this, findViewById(v.id), minTaskTime, maxTaskTime)
            /*开始时间*/
            R.id.startTime -> TimeSelectUtils.getInstance()
                .showYMD(this, findViewById(v.id), minTaskTime, maxTaskTime)

            R.id.mProject -> {
                // filter and pop are 1 in supplier mode and 0 in every other mode.
                ARouter.getInstance().build("/App/selectSimpleObject")
                    .withInt("filter", param_filter)
                    .withInt("pop", param_pop)
                    .navigation(this, IntentConstant.CHECK_OBJECT_REQUEST_CODE)
            }
            R.id.mSupplier -> {
                // The supplier list is scoped to one project. That id comes from initProjectInfo
                // or from picking a project in supplier mode.
                if (projectId == 0) {
                    //请选择一个项目
                    val string = getString(R.string.pleaseSelectAProject)
                    this.showToast(string)
                    return
                }
                ARouter.getInstance().build("/App/ProjectSupplier")
                    .withInt("id", projectId)
                    .navigation(this, 0)
            }
            // next must return true first, because it also fills the param_ fields that the
            // request reads. Files are uploaded even when none are attached, and the request is
            // built only in the upload callback, with the result string sent as "files".
            R.id.save -> if (next()) {

                /*无论是否有 图片or文件 先对其做处理*/FileUploadHelper.getInstance().postFile(
                    mImageAndFileHelper.getPaths(),
                    3,
                    "",
                    false,
                    object : FileUploadHelper.OnFileUploadCall {
                        override fun onCall(results: String) {
                            val params: MutableMap<String, Any> = HashMap()
                            params["node"] = param_node
                            params["confirm"] = "1"
                            params["contract"] = param_contract
                            // A split task is named parent-child. For example, parent "Design" and
                            // input "Draft" give "Design-Draft".
                            if (intentType == NEW_RESOLVE_TASK && null != taskBean) {
                                params["name"] = "" + taskBean!!.name + "-" + param_name
                            } else {
                                params["name"] = "" + param_name
                            }
                            // Only supplier tasks send an owner; other modes leave the key out.
                            if (intentType == NEW_SUPPLIER_TASK) {
                                params["owner"] = "" + param_owner
                            }
                            params["critical"] = param_critical
                            // next has already rejected empty date rows, so these are the texts it
                            // validated.
                            params["bgn"] = "" + param_bgn
                            params["due"] = "" + param_due
                            params["summary"] = param_summary ?: ""
                            params["temporary"] = param_temporary
                            params["executors"] = param_executors
                            params["cc"] = param_cc
                            params["files"] = results
                            // NEW_PARTY_A_TASK is not listed because initUi already turned it into
                            // NEW_INTERNAL_YES_PROJECT_TASK.
                            if (intentType == NEW_INTERNAL_YES_PROJECT_TASK ||
                                intentType == NEW_INTERNAL_NO_PROJECT_TASK ||
                                intentType == NEW_RESOLVE_TASK ||
                                intentType == NEW_SUPPLIER_TASK
                            ) {
                                presenter.newTask(params)
                            }
                            if (intentType == UPDATE_INTERNAL_TASK) {
                                // Only updates send the task id, and they go to setTask instead of
                                // newTask.
                                params["id"] = if (null != taskBean) taskBean!!.id else 0
                                presenter.setTask(params)
                            }
                        }

                    })
            }

        }
    }

    /**
     * 判断 添加任务参数是否有问题
     *
     * @return
     */
    operator fun next(): Boolean {
        // Checks run in form order and stop at the first failure with a toast, so the user sees
        // one message at a time. In supplier mode both the contract and the owner come from the
        // supplier result, so picking a project alone does not pass.
        if (intentType == NEW_SUPPLIER_TASK) {
            if (param_contract == 0) {
                this.showToast("请选择项目")
                return false
            }
            if (param_owner == 0) {
                this.showToast("请选择供应商")
                return false
            }
        }
        // This also covers party-A tasks, which initUi rewrote to this mode.
        if (intentType == NEW_INTERNAL_YES_PROJECT_TASK && param_contract == 0) {
            this.showToast("请选择项目")
            return false
        }
        param_summary = findViewById<EditText>(R.id.et_summary).getText().toString()
        param_name = findViewById<ItemViewGroup>(R.id.tv_task).getText().toString() //任务名称
        if (TextUtils.isEmpty(param_name)) {
            //任务名称为空
            this.showToast(getString(R.string.taskName_IsEmpty))
            return false
        }
        param_bgn = findViewById<ItemViewGroup>(R.id.startTime).getText().toString() //开始时间
        if (TextUtils.isEmpty(param_bgn)) {
            //请选择开始时间
            val string: String = getString(R.string.please_select_startTime)
            this.showToast(string)
            return false
        }
        param_due = findViewById<ItemViewGroup>(R.id.endTime).getText().toString() //预计结束时间
        if (TextUtils.isEmpty(param_due)) {
            //请选择结束时间
            val string: String = getString(R.string.please_select_endTime)
            this.showToast(string)
            return false
        }
        // A true result from DateUtil.compare on the two yyyy-MM-dd strings rejects the range with
        // the start-before-end message.
        if (DateUtil.compare("yyyy-MM-dd", param_bgn, param_due)) { //开始时间和结束时间检验
            //开始时间应在预计结束时间之前
            this.showToast(getString(R.string.time_wrong_one))
            return false
        }

        // 执行人不为空
        if (intentType != NEW_SUPPLIER_TASK) {
            // Every mode except supplier requires a non-empty executor id string. Supplier mode
            // keeps the executor that the supplier result set.
            param_executors = findViewById<PersonView>(R.id.pv_executive).getUserIds()
            if (TextUtils.isEmpty(param_executors)) {
                //执行人员不能为空
                this.showToast(getString(R.string.executive_empty))
                return false
            }
        }
        // Cc is optional, so an empty string is sent as is.
        param_cc = findViewById<PersonView>(R.id.pv_cc).getUserIds()
        return true
    }

    override fun setLayID(): Int {
        return R.layout.fragment_new_task
    }

    /**
     * 初始化P
     *
     * @return
     */
    override fun initPresenter(): NewContractTaskPresenter {
        return NewContractTaskPresenter()
    }

    /**
     * 保存/修改 成功
     */
    override fun onSavedSuccess() {
        // Posts refresh events for the process tree and the task lists before closing, so screens
        // listening on the event bus can reload.
        EventBusUtils.post(EventMessage<Any>(EventCode.PROCESS_TREE_REFRESH))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_TASKS))
        finish()
    }

    /**
     * Results are mostly identified by resultCode; only the user picker also checks requestCode. A
     * null Intent drops the result entirely.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // ADD_CONTACTS_RESULT_CODE is the result of the user picker. Executors
        // (EXECUTIVE_REQUEST_CODE) replace the current list, while cc (CC_REQUEST_CODE) appends to
        // it.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            when (requestCode) {
                //执行人赋值
                IntentConstant.EXECUTIVE_REQUEST_CODE -> {
                    val list = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                    if (list != null) {
                        findViewById<PersonView>(R.id.pv_executive).setData(list)
                    } else return
                }

                //抄送人赋值
                IntentConstant.CC_REQUEST_CODE -> {
                    val list1 = data.getSerializableExtra(
                        "contacts"
                    ) as? MutableList<UserEntity>
                    if (list1 != null) {
                        findViewById<PersonView>(R.id.pv_cc).addData(list1)
                    } else return
                }
            }
        }
        if (resultCode == IntentConstant.CHECK_OBJECT_SIMPLE_RESULT_CODE) { //选择项目
            // A new project changes the due-date cap, so both date rows are cleared. In supplier
            // mode the supplier is also cleared, since it may belong to the previous project.
            val bean = data.getParcelableExtra<Parcelable>("bean") as? SimpleEntity
            //是否更换相应项目，当前是清空供应商
            if (bean != null) {
                mProjectBean = bean
                if (null != mProjectBean) {
                    findViewById<ItemViewGroup>(R.id.mProject).setRightText(
                        mProjectBean!!.name.toString() + ""
                    )
                    // In supplier mode the project id only scopes the supplier list. The contract
                    // id is set later from the supplier entry.
                    if (intentType == NEW_SUPPLIER_TASK) {
                        projectId = bean.id
                    } else {
                        param_contract = mProjectBean!!.id
                    }
                    maxTaskTime = bean.duedate
                }
                if (intentType == NEW_SUPPLIER_TASK) {
                    findViewById<ItemViewGroup>(R.id.mSupplier).setRightText("")
                    param_owner = 0
                }
                findViewById<ItemViewGroup>(R.id.startTime).setRightText("")
                findViewById<ItemViewGroup>(R.id.endTime).setRightText("")
            }
        }
        if (resultCode == IntentConstant.CHECK_VENDORS_RESULT_CODE) { //选择供应商
            // One supplier entry sets the owner, executor and contract id together. ProjectHelper
            // derives the new date cap from it, so both date rows are cleared.
            val bean = data.getSerializableExtra("bean") as? ContractsProjectEntity
            if (bean != null) {
                findViewById<ItemViewGroup>(R.id.mSupplier).setRightText(bean.name)
                param_owner = bean.owner
                param_executors = "" + bean.value //执行人（执行人员为项目负责人）
                param_contract = bean.id
                maxTaskTime = ProjectHelper.getContractProjectMaxTime(bean)
                findViewById<ItemViewGroup>(R.id.startTime).setRightText("")
                findViewById<ItemViewGroup>(R.id.endTime).setRightText("")
            }
        }
        if (resultCode == IntentConstant.HOT_WORDS_TASK_RESULT_CODE) {
            // Choosing a hot word fills in the task name and records its id as the critical value
            // sent on save.
            val hotword = data.getSerializableExtra("Entity") as? HotWordEntity
            if (hotword != null) {
                findViewById<ItemViewGroup>(R.id.tv_task).setRightText(hotword.name)
                param_critical = hotword.id //关键词id
            }
        }
    }
}

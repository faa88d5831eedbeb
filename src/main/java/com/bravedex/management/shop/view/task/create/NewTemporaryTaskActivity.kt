package com.bravedex.management.shop.view.task.create

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.PageConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.AcceptanceReportEntity
import com.bravedex.management.shop.entity.AcceptorEntity
import com.bravedex.management.shop.entity.HotWordEntity
import com.bravedex.management.shop.entity.ProjectEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.NewTemporaryTaskContract
import com.bravedex.management.shop.mvp.presenter.NewTemporaryTaskPresenter
import com.bravedex.management.shop.utils.DataUtils
import com.bravedex.management.shop.utils.ProjectHelper
import com.bravedex.management.shop.utils.TimeSelectUtils
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.bravedex.management.shop.widget.CommonEditFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.utils.DateUtil

/**
 * 新建临时任务
 */
class NewTemporaryTaskActivity : BaseActivity<NewTemporaryTaskContract.View, NewTemporaryTaskPresenter>(), NewTemporaryTaskContract.View, View.OnClickListener {
    /**
     * Filled from the "type" extra. It picks the initView branch, relaxes the executor check in
     * next(), and adds "type" and drops "files" in newTask for rectification.
     */
    @JvmField
    var mTaskType = 0

    /**
     * Filled from the "Report" extra and read only in the TYPE_RECTIFICATION branch.
     */
    @JvmField
    var mReportBean: AcceptanceReportEntity? = null

    /**
     * Filled from the "Task" extra. The decomposition and modify branches read it, and updateTask
     * does nothing without it.
     */
    @JvmField
    var mTaskBean: TaskEntity? = null

    /**
     * Starts from the "contract" extra. A report, a parent task or a picked object can overwrite
     * it, and it is sent as "contract".
     */
    @JvmField
    var param_contract = 0

    /**
     * Starts from the "Parent" extra. initView and the type dialog overwrite it, and rectification
     * sets it to the report id. newTask sends values of 0 or less as 1 and leaves out "contract"
     * only when it is exactly 1. savedSuccess also posts ACCEPTANCE_REPORT_DATA when it is above
     * 0.
     */
    @JvmField
    var temporary = 0;
    /**
     * Only the rectification view sets this to 2, and newTask sends it only for that type.
     */
    private var param_type = 0;
    /**
     * Id of the chosen hot word, or 0 when none was picked. newTask always sends it as "critical".
     */
    private var param_critical = 0;
    /**
     * Owner from the contract or project details. newTask sends it only when it is nonzero.
     */
    private var param_owner = 0;
    /**
     * True only when the modify branch had a task. Save then calls updateTask instead of newTask,
     * and next() no longer requires an executor.
     */
    private var isUpdate = false
    /**
     * Replaced in full by picker results or filled from the edited task. next() turns it into an
     * id string.
     */
    private val executives = ArrayList<UserEntity>()
    private val acceptances = ArrayList<UserEntity>()

    private var param_taskName = "";
    private var param_startTime = "";
    private var param_endTime = "";
    private var executors: String? = null
    private var acceptors: String? = null
    private var receivers: String? = null
    /**
     * Parent task name in decomposition. next() puts it in front of the typed name, so parent
     * "Wiring" with typed " part 2" gives "Wiring part 2".
     */
    private var oldTaskName = "";
    private var mObjectBean: ShopProjectEntity? = null

    override fun setLayID(): Int = R.layout.fragment_new_temporary_task

    override fun todo() {
        initView()
    }

    private fun initFileHelper1() {
        // Must run before the rectification and modify branches, because they add files through
        // mImageHelper?. and would silently add nothing if it were still null.
        mImageHelper = ImageAndFileListViewHelper()
        mImageHelper!!.init(findViewById<CommonEditFileView>(R.id.common_fileView), this)
    }

    override fun initPresenter() = NewTemporaryTaskPresenter()

    private fun initView() {
        initFileHelper1()
        initOnClick()
        // A type matching none of these branches leaves the toolbar title and every row at the
        // layout defaults.
        when (mTaskType) {
            PageConstant.TYPE_RECTIFICATION -> {
                setToolbarTitle(getString(R.string.switchToRectificationTask))
                if (mReportBean != null) {
                    initRectificationView(mReportBean!!)
                }
            }
            PageConstant.TYPE_PROJECT -> {
                setToolbarTitle(getString(R.string.newProjectTemporaryTask))
                // newTask sends temporary 0 as 1 but still includes "contract", because only an
                // exact 1 drops it. When a contract came from the intent, the object is fixed, so
                // its picker is hidden.
                temporary = 0
                findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
                if (param_contract > 0) {
                    findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.GONE
                }
            }
            PageConstant.TYPE_DECOMPOSITION -> {
                setToolbarTitle(getString(R.string.decompositionTask))
                // Without a parent task, only the title changes.
                if (mTaskBean != null) {
                    temporary = 0
                    findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
                    oldTaskName = mTaskBean!!.name
                    // The child task inherits the parent's contract, and the object row is hidden
                    // and disabled so it cannot change.
                    param_contract = mTaskBean!!.contract
                    findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.GONE
                    findViewById<ItemViewGroup>(R.id.selectObject).isEnabled = false
                    findViewById<ItemViewGroup>(R.id.selectObject).setRightText(mTaskBean!!.contractName)
                    findViewById<View>(R.id.decompositionTaskHint).visibility = View.VISIBLE
                    findViewById<ItemViewGroup>(R.id.endTime).setRightText(DateUtil.formatToYMD(mTaskBean!!.duedate))
                    findViewById<ItemViewGroup>(R.id.startTime).setRightText(DateUtil.formatToYMD(mTaskBean!!.bgndate))
                }
            }
            PageConstant.TYPE_NORMAL -> {
                setToolbarTitle(getString(R.string.newNonProjectTask))
                // temporary 1 makes newTask leave out "contract", which matches hiding the object
                // row.
                temporary = 1
                findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.GONE
            }
            PageConstant.TYPE_MODIFY -> {
                initOriginalTaskView()
            }
            PageConstant.NEW_CRITICAL_TASK -> {
                setToolbarTitle("新建关键任务")
                // The project lookup answers in onShowProjectDetails, which sets maxTime and the
                // owner. The executor row is hidden because next() lets critical tasks through
                // with no executor.
                presenter.getProject(param_contract)
                findViewById<ItemViewGroup>(R.id.executive).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
                findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.VISIBLE
                findViewById<ItemViewGroup>(R.id.selectObject).isEnabled = false
                findViewById<ItemViewGroup>(R.id.selectObject).setShowRightImg(false)
            }
        }
    }

    private fun initOnClick() {
        findViewById<ItemViewGroup>(R.id.taskType).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.selectObject).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.tv_task).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.startTime).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.endTime).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.executive).setOnClickListener(this)
        findViewById<ItemViewGroup>(R.id.acceptor).setOnClickListener(this)
        findViewById<Button>(R.id.save).setOnClickListener(this)
        // The cc picker opens with the ids already chosen, and its result comes back under
        // CC_REQUEST_CODE.
        findViewById<PersonView>(R.id.pv_cc).setIncreaseListener(object : PersonView.OnIncreaseListener {
            override fun onClick() {
                ARouter.getInstance()
                        .build("/App/selectUsers2")
                        .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                        .withString("id", findViewById<PersonView>(R.id.pv_cc)
                                .getUserIds())
                        .navigation(this@NewTemporaryTaskActivity, IntentConstant.CC_REQUEST_CODE)
            }
        })
        // Opened with request code 0, so onActivityResult recognises this result by its result
        // code alone.
        findViewById<TextView>(R.id.hotwords).setOnClickListener {
            ARouter.getInstance()
                    .build("/App/CrucialTaskHotWords")
                    .withInt("catalog", 2)
                    .navigation(this, 0)
        }
    }

    private fun initRectificationView(bean: AcceptanceReportEntity) {
        findViewById<ItemViewGroup>(R.id.selectObject).setRightText(bean.contractName)
        // The report id becomes temporary. newTask sends it as "temporary", and savedSuccess then
        // posts ACCEPTANCE_REPORT_DATA.
        temporary = bean.id
        param_contract = bean.contract
        // The contract lookup answers in onShowContractDetails, which fills maxTime and the owner
        // and locks the object row.
        presenter.getContract(param_contract)
        findViewById<ItemViewGroup>(R.id.executive).visibility = View.GONE
        findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
        findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.VISIBLE
        findViewById<ItemViewGroup>(R.id.selectObject).isEnabled = false
        findViewById<ItemViewGroup>(R.id.selectObject).setShowRightImg(false)
        param_type = 2//整改任务类型
        findViewById<ItemViewGroup>(R.id.tv_task).setRightText("【整改】${bean.name}")
        findViewById<TextView>(R.id.hotwords).visibility = View.GONE
        findViewById<EditText>(R.id.summary).setText(bean.summary)
        // The report's files are shown in the file list. newTask does not send "files" for
        // rectification.
        mImageHelper?.addData(bean.files, true, false)
    }

    private fun initOriginalTaskView() {
        if (mTaskBean != null) {
            // Marks the screen as an edit, so save calls updateTask and the executor check is
            // skipped.
            isUpdate = true
            setToolbarTitle(getString(R.string.modify_temporary_tasks))
            findViewById<ItemViewGroup>(R.id.taskType).visibility = View.GONE
            findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.GONE
            // If the task name is empty, the name row and param_taskName keep their defaults.
            // next() then rejects the save until a name is entered.
            if (!isEmpty(mTaskBean!!.name)) {
                findViewById<ItemViewGroup>(R.id.tv_task).setRightText(mTaskBean!!.name)
                param_taskName = mTaskBean!!.name
            }
            // A contract name marks a project task and shows the object row. Otherwise the row is
            // labelled as another kind of task and the object stays hidden.
            if (!isEmpty(mTaskBean!!.contractName)) {
                findViewById<ItemViewGroup>(R.id.selectObject).setRightText(mTaskBean!!.contractName)
                param_contract = mTaskBean!!.contract
                findViewById<ItemViewGroup>(R.id.taskType).setRightText(getString(R.string.project_task))
                findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.VISIBLE
            } else {
                findViewById<ItemViewGroup>(R.id.taskType).setRightText(getString(R.string.other_tasks))
                findViewById<ItemViewGroup>(R.id.selectObject).visibility = View.GONE
            }
            findViewById<ItemViewGroup>(R.id.startTime).setRightText(DateUtil.formatToYMD(mTaskBean!!.bgndate))
            findViewById<ItemViewGroup>(R.id.endTime).setRightText(DateUtil.formatToYMD(mTaskBean!!.duedate))
            // The id-to-name maps become user lists, so the pickers open with these users
            // preselected and next() sends their ids again.
            if (mTaskBean!!.executor != null) {
                conversionDepartmentManagersBean(mTaskBean!!.executor, executives)
                findViewById<ItemViewGroup>(R.id.executive).setRightText(DataUtils.getUserNames(executives))
            }
            if (mTaskBean!!.acceptor != null) {
                acceptorToDepartmentManagersBean(mTaskBean!!.acceptor, acceptances)
                findViewById<ItemViewGroup>(R.id.acceptor).setRightText(DataUtils.getUserNames(acceptances))
            }
            mImageHelper?.setNewInstance(mTaskBean!!.files)
        }
    }

    /**
     * Keys are user ids and values are names, and a missing name becomes "". For example, {12:
     * "A"} adds UserEntity(12, "A") to the list. Entries are appended to any already in the list.
     */
    private fun conversionDepartmentManagersBean(map: Map<Int, String>, list: ArrayList<UserEntity>) {
        for (number in map.keys) {
            val userId = number.toInt()
            val name = map[userId] ?: ""
            list.add(UserEntity(userId, name))
        }
    }

    /**
     * Works like conversionDepartmentManagersBean, but takes the name from each AcceptorEntity. A
     * null entry gives "".
     */
    private fun acceptorToDepartmentManagersBean(map: Map<Int, AcceptorEntity>, list: ArrayList<UserEntity>) {
        for (number in map.keys) {
            val userId = number.toInt()
            val name = map[userId]?.name ?: ""
            list.add(UserEntity(userId, name))
        }
    }

    private var mImageHelper: ImageAndFileListViewHelper? = null
    /**
     * Upper bound for both date pickers. It stays 0 until contract details, project details or a
     * picked object sets it.
     */
    private var maxTime: Long = 0

    /**
     * The index of the chosen item is stored in temporary, with the first item preselected.
     * Choosing the second item sets temporary to 1, so newTask leaves out the contract.
     */
    private fun showTaskType() {
        val items = resources.getStringArray(R.array.task_sort)
        DialogUtils.getInstance().showSingleSelectionDialog(this, items, 0, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            temporary = which
            findViewById<ItemViewGroup>(R.id.taskType).setRightText(items[which])
            dialog.dismiss()
        })
    }

    override fun onShowContractDetails(contract: ProjectEntity) {
        // Presenter callback for getContract. ProjectHelper derives the latest allowed date, and
        // the object row is locked to this contract.
        maxTime = ProjectHelper.getContractProjectMaxTime(contract)
        param_owner = contract.owner
        findViewById<ItemViewGroup>(R.id.selectObject).setRightText(contract.name)
        findViewById<ItemViewGroup>(R.id.selectObject).isEnabled = false
    }

    override fun onShowProjectDetails(projectEntity: ShopProjectEntity) {
        // Presenter callback for getProject. The project's due date becomes the date limit.
        maxTime = projectEntity.duedate
        param_owner = projectEntity.owner
        findViewById<ItemViewGroup>(R.id.selectObject).setRightText(projectEntity.name)
        findViewById<ItemViewGroup>(R.id.selectObject).isEnabled = false
    }

    /**
     * Posts the report refresh only when temporary is above 0, as after a rectification or with a
     * parent id. The task and process-tree refreshes are posted every time.
     */
    override fun savedSuccess() {
        finish()
        if (temporary > 0) {
            EventBusUtils.post(EventMessage<Any>(EventCode.ACCEPTANCE_REPORT_DATA))
        }
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_TASKS))
        EventBusUtils.post(EventMessage<Any>(EventCode.PROCESS_TREE_REFRESH))
    }

    /**
     * After an edit, both the process tree and acceptance report refreshes are posted every time.
     */
    override fun updateSuccess() {
        finish()
        EventBusUtils.post(EventMessage<Any>(EventCode.PROCESS_TREE_REFRESH))
        EventBusUtils.post(EventMessage<Any>(EventCode.ACCEPTANCE_REPORT_DATA))
    }

    /**
     * Checks the fields in order and stops at the first problem with a toast and false. On success
     * it fills the param_ and id-string fields that the two builder methods read.
     */
    fun next(): Boolean {
        // Read again from the row on each call, so repeated saves do not add the parent prefix
        // twice.
        param_taskName = findViewById<ItemViewGroup>(R.id.tv_task).text
        if (TextUtils.isEmpty(param_taskName)) {
            this.showToast(R.string.taskName_IsEmpty)
            return false
        }
        // The prefix is added after the empty check, so an empty typed name is still rejected even
        // when there is a parent name.
        if (mTaskType == PageConstant.TYPE_DECOMPOSITION) {
            param_taskName = oldTaskName + param_taskName
        }
        // trim removes every character up to and including space, which covers control characters
        // as well as spaces.
        param_startTime = findViewById<ItemViewGroup>(R.id.startTime).text.toString().trim { it <= ' ' }
        if (isEmpty(param_startTime)) {
            this.showToast(R.string.please_select_startTime)
            return false
        }
        param_endTime = findViewById<ItemViewGroup>(R.id.endTime).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(param_endTime)) {
            this.showToast(R.string.please_select_endTime)
            return false
        }
        if (DateUtil.compare("yyyy-MM-dd", param_startTime, param_endTime)) {
            this.showToast(R.string.time_wrong_one)
            return false
        }
        executors = DataUtils.getUserIds(executives)
        // Updates, rectification tasks and critical tasks may be saved with no executor. Every
        // other new task needs at least one.
        if (TextUtils.isEmpty(executors) && !isUpdate && mTaskType != PageConstant.TYPE_RECTIFICATION && mTaskType != PageConstant.NEW_CRITICAL_TASK) {
            this.showToast(R.string.executive_empty)
            return false
        }
        // Acceptors and cc are optional, and empty lists pass.
        acceptors = DataUtils.getUserIds(acceptances)
        receivers = findViewById<PersonView>(R.id.pv_cc).getUserIds()
        return true
    }

    private fun updateTask(files: String) {
        if (mTaskBean == null) {
            return
        }
        // Sends no executors, so an edit leaves the executors as they were on the server.
        val params: MutableMap<String, Any> = HashMap()
        params["name"] = param_taskName
        params["bgn"] = "$param_startTime"
        params["due"] = "$param_endTime"
        params["contract"] = param_contract
        params["summary"] = "" + findViewById<EditText>(R.id.summary).text.toString().trim { it <= ' ' }
        params["acceptors"] = acceptors + ""
        params["cc"] = findViewById<PersonView>(R.id.pv_cc).getUserIds()
        params["id"] = mTaskBean!!.id
        params["files"] = files
        presenter.updateTask(params)
    }

    /**
     * Builds the create request. Which optional keys are added depends on temporary, mTaskType and
     * param_owner.
     */
    private fun newTask(files: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["name"] = param_taskName
        params["bgn"] = "$param_startTime"
        params["due"] = "$param_endTime"
        // With temporary 0 the request sends 1 and includes "contract". With 1 it sends 1 and
        // leaves the contract out. A report id such as 57 is sent as 57 together with the
        // contract.
        params["temporary"] = if (temporary > 0) temporary else 1
        if (temporary != 1) {
            params["contract"] = param_contract
        }
        if (mTaskType == PageConstant.TYPE_RECTIFICATION) { // 是否是整改任务
            params["type"] = param_type
        }
        params["critical"] = param_critical
        params["summary"] = "" + findViewById<EditText>(R.id.summary).text.toString().trim { it <= ' ' }
        params["executors"] = executors + ""
        params["acceptors"] = acceptors + ""
        params["cc"] = findViewById<PersonView>(R.id.pv_cc).getUserIds()
        if (mTaskType != PageConstant.TYPE_RECTIFICATION) {
            params["files"] = files
        }
        // The owner is sent only once contract or project details have supplied it.
        if (param_owner != 0) {
            params["owner"] = param_owner
        }
        presenter.newTask(params)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled pickers return no data, and the early return keeps every field unchanged.
        if (data == null) {
            return
        }
        // Result code ADD_CONTACTS_RESULT_CODE carries a "contacts" list for the request codes used
        // in this file: EXECUTIVE_REQUEST_CODE executives, ACCEPTANCE_REQUEST_CODE acceptors and
        // CC_REQUEST_CODE cc.
        if (resultCode == IntentConstant.ADD_CONTACTS_RESULT_CODE) {
            when (requestCode) {
                IntentConstant.EXECUTIVE_REQUEST_CODE -> {
                    // A missing or mistyped extra returns from the whole method, so the later
                    // object and hot-word checks are skipped too.
                    val list = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                            ?: return
                    executives.clear()
                    executives.addAll(list)
                    findViewById<ItemViewGroup>(R.id.executive).setRightText(DataUtils.getUserNames(list))
                }
                IntentConstant.ACCEPTANCE_REQUEST_CODE -> {
                    val list2 = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                            ?: return
                    acceptances.clear()
                    acceptances.addAll(list2)
                    findViewById<ItemViewGroup>(R.id.acceptor).setRightText(DataUtils.getUserNames(list2))
                }
                IntentConstant.CC_REQUEST_CODE -> {
                    val list3 = data.getSerializableExtra("contacts") as? MutableList<UserEntity>
                            ?: return
                    // Cc results are added to the existing people, while executor and acceptor
                    // results replace the old lists.
                    findViewById<PersonView>(R.id.pv_cc).addData(list3)
                }
            }
        }
        if (requestCode == IntentConstant.CHECK_OBJECT_REQUEST_CODE && resultCode == IntentConstant.CHECK_OBJECT_RESULT_CODE) {
            // The picked object's id becomes the contract and its due date becomes the date limit.
            val objectBean = data.getSerializableExtra("bean") as? ShopProjectEntity ?: return
            mObjectBean = objectBean
            maxTime = objectBean.duedate
            findViewById<ItemViewGroup>(R.id.selectObject).setRightText("" + objectBean.name)
            param_contract = objectBean.id
        }
        // A hot word result is taken on result code HOT_WORDS_TASK_RESULT_CODE whatever the request
        // code. It sets both the task name and the critical id.
        if (resultCode == IntentConstant.HOT_WORDS_TASK_RESULT_CODE) {
            val mHotWordEntity = data.getSerializableExtra("Entity") as? HotWordEntity
            if (mHotWordEntity != null) {
                findViewById<ItemViewGroup>(R.id.tv_task).setRightText(mHotWordEntity.name)
                param_critical = mHotWordEntity.id
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.acceptor -> ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withString("id", DataUtils.getUserIds(acceptances))
                    .navigation(this, IntentConstant.ACCEPTANCE_REQUEST_CODE)
            // Dates can be picked from now up to maxTime.
            R.id.endTime -> TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, findViewById<ItemViewGroup>(R.id.endTime), System.currentTimeMillis(), maxTime)
            R.id.executive -> ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withBoolean("single", true)
                    .withString("id", DataUtils.getUserIds(executives))
                    .navigation(this, IntentConstant.EXECUTIVE_REQUEST_CODE)
            // Uploads only after next() passes. The upload callback gets the string s for the
            // attached files and sends it to updateTask or newTask, depending on isUpdate.
            R.id.save -> if (next()) {
                FileUploadHelper.getInstance().postFile(mImageHelper?.paths,
                        3, "", false) { s ->
                    if (isUpdate) {
                        updateTask(s)
                    } else {
                        newTask(s)
                    }
                }

            }
            R.id.selectObject -> ARouter.getInstance().build("/App/selectObject").navigation(this, IntentConstant.CHECK_OBJECT_REQUEST_CODE)
            R.id.startTime -> TimeSelectUtils.getInstance().showYMD(this as AppCompatActivity, findViewById<ItemViewGroup>(R.id.startTime), System.currentTimeMillis(), maxTime)
            R.id.taskType -> showTaskType()
        }

    }

}

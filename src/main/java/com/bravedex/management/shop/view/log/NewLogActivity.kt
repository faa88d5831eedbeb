/*
 * Screen for writing a work log against a project and, for task logs, against a task. Injected
 * intent fields prefill and lock the project and task rows. The dialogs and the project and task
 * pickers then update the params_* fields and currentLogType, which the submit path reads.
 * Submitting first validates the form, then uploads the chosen images through FileUploadHelper,
 * and only in the upload callback builds the request map for the presenter; on success a refresh
 * event is posted and the screen closes. A location listener keeps the latest coordinate string
 * for that request and is released in onDestroy.
 */
package com.bravedex.management.shop.view.log

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.INameEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.constant.XConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.PictureEntity
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.entity.TaskEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageListViewHelper
import com.bravedex.management.shop.mvp.contract.NewLogContract
import com.bravedex.management.shop.mvp.presenter.NewLogPresenter
import com.bravedex.management.shop.utils.statusConvertArray
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.map.LocationUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

import kotlinx.android.synthetic.main.activity_new_log.*

/**
 * 写日志界面
 */
class NewLogActivity : BaseActivity<NewLogContract.View, NewLogPresenter>(), NewLogContract.View,
    AMapLocationListener, View.OnClickListener {

    companion object {
        //写项目日志
        val NEW_PROJECTLOG = 0

        var NEW_LOG = 1
            private set
    }

    // Labels loaded from R.array.log_type in initView; the type dialog treats index 0 as the task
    // log and any other index as the ordinary log.
    private var types: Array<String>? = null
    private val imageListViewHelper: ImageListViewHelper = ImageListViewHelper()
    // Selected project id; 0 means none is chosen, which blocks both submitting and opening the
    // task picker.
    private var params_contract = 0
    private var params_task: Int = 0
    private var params_content = ""
    // Completion estimate, sent only with task logs; it stays 1 until the completion dialog picks
    // another id.
    private var params_expectation: Int = 1
    // Latest "longitude,latitude" string from the location listener; it stays empty if no fix
    // arrives before submit.
    private var location: String = ""

    //日志类型：2为任务日志
    @JvmField
    var currentLogType = 1
    private var mLocationUtils: LocationUtils? = null

    var data: List<PictureEntity>? = null

    @JvmField
    var projectBean: INameEntity? = null

    @JvmField
    var taskBean: INameEntity? = null

    @JvmField
    var intent_source = -1

    override fun setLayID(): Int {
        return R.layout.activity_new_log
    }

    // Order matters here. initUI runs first so injected beans are applied, and the final ViewChage
    // sets the task row's visibility for whatever currentLogType ended up as, including an
    // injected type with no task bean.
    override fun todo() {
        setToolbarTitle(getString(R.string.writeLog))
        initUI()
        initView()
        initClickListener()
        ViewChage()
    }

    private fun initClickListener() {
        project.setOnClickListener(this)
        logType.setOnClickListener(this)
        tv_task.setOnClickListener(this)
        completion.setOnClickListener(this)
        submit.setOnClickListener(this)
    }

    private fun initUI() {
        initProjectUI()
        iniTaskUI()
        if (intent_source == 101) {
            project.visibility = View.VISIBLE
        }
    }

    // When a task bean is present, this forces the task log type, shows and locks the task row,
    // and copies the id into params_task; onActivityResult reuses it after the task picker
    // returns.
    private fun iniTaskUI() {
        if (taskBean != null) {
            logType.setRightText("任务日志")
            currentLogType = 2
            ViewChage()
            tv_task.setRightText(taskBean!!.getName())
            tv_task.isEnabled = false
            params_task = taskBean!!.getId()
        }
    }

    // A prefilled project is fixed: its row is disabled, its arrow is hidden, and its id becomes
    // params_contract.
    private fun initProjectUI() {
        if (projectBean != null) {
            project.setShowRightImg(false)
            project.isEnabled = false
            project.setRightText(projectBean!!.getName())
            params_contract = projectBean!!.getId()
        }
    }

    private fun initView() {
        imageListViewHelper.init(rv_imgs, this)
        mLocationUtils = LocationUtils()
        mLocationUtils!!.register(this, this)
        types = resources.getStringArray(R.array.log_type)
    }

    private fun ViewChage() {
        task_module1.visibility = if (currentLogType == 2) View.VISIBLE else View.GONE
    }

    private fun showSelectDialog() {
        // Maps the current type back to a list position: type 2 is position 0, and any other type
        // is position 1.
        val defaultPosition = if (currentLogType == 2) 0 else 1
        DialogUtils.getInstance().showSingleSelectionDialog(this,
            types,
            defaultPosition,
            object : DialogInterface.OnClickListener {
                override fun onClick(
                    dialog: DialogInterface?,
                    which: Int,
                ) {
                    logType.setRightText(types!![which])
                    dialog!!.dismiss()
                    // Example: choosing position 1 sets type 1, and ViewChage hides the task row;
                    // choosing position 0 sets type 2 and shows it.
                    currentLogType = if (which == 0) 2 else 1
                    ViewChage()
                }
            })
    }

    override fun initPresenter(): NewLogPresenter {
        return NewLogPresenter()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.project -> {
                // Uses request code 0; onActivityResult recognises the answer by its result code,
                // not by this request code.
                ARouter.getInstance().build("/App/selectObject").navigation(this, 0)
            }
            R.id.logType -> {
                showSelectDialog()
            }
            R.id.completion -> {
                // The chosen item's name goes into the row and its id into params_expectation.
                val items = statusConvertArray(XConstant.TASK_ESTIMATION)
                DialogUtils.getInstance().showListDialog(this,
                    items.toList(),
                    object : DialogUtils.OnDialogListClickListener {
                        override fun onSelect(select: Int) {
                            findViewById<ItemViewGroup>(R.id.completion).setRightText(items[select].getName())
                            params_expectation = items[select].getId()
                        }
                    })
            }
            R.id.tv_task -> {
                // The task picker receives the project id, so a project must be chosen first.
                if (params_contract == 0) {
                    ToastUtils.showShort(getString(R.string.itemCannotBeEmpty))
                    return
                }
                ARouter.getInstance().build("/App/selectTask").withInt("id", params_contract)
                    .navigation(this, IntentConstant.BASE_CODE)
            }
            R.id.submit -> {
                // Validation runs before any upload, so an invalid form sends nothing.
                if (!verification()) return
                FileUploadHelper.getInstance().postFile(
                    imageListViewHelper.getPaths(),
                    4,
                    "",
                    true,
                    object : FileUploadHelper.OnFileUploadCall {
                        // Runs after the image upload finishes, with the returned url. The map is
                        // filled from the form state at that moment, and task and expectation are
                        // added only for type 2.
                        override fun onCall(url: String) {
                            val params: MutableMap<String, Any> = LinkedHashMap()
                            val content = findViewById<EditText>(R.id.content)
                            params["content"] = content.text.toString()
                            params["contract"] = params_contract
                            params["coordinate"] = location
                            params["files"] = url
                            if (currentLogType == 2) {
                                params["task"] = params_task
                                params["expectation"] = params_expectation
                            }
                            presenter.writeWorkReport(params)
                        }
                    })
            }
        }
    }

    // Checks project, type, task and content in that order. It shows a toast for the first failure
    // and returns false, and it also stores the content text in params_content.
    fun verification(): Boolean {
        if (params_contract == 0) {
            ToastUtils.showShort(getString(R.string.itemCannotBeEmpty))
            return false
        }
        if (currentLogType == 0) {
            this.showToast("请选择日志类型")
            return false
        }
        // Checks taskBean rather than params_task, since iniTaskUI sets both together.
        if (currentLogType == 2 && taskBean == null) {
            this.showToast("请选择任务")
            return false
        }
        // 内容
        val content = findViewById<EditText>(R.id.content)
        params_content = content.text.toString()
        if (TextUtils.isEmpty(params_content)) {
            ToastUtils.showShort(R.string.pleaseFillInTheContent)
            return false
        }
        return true
    }

    // Posts REFRESH_LOG so event bus subscribers can reload, then closes the screen.
    override fun writeSuccess() {
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_LOG))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches below match on the result code only; a result with a null intent is
        // ignored.
        if (data == null) return
        //任务选择
        if (resultCode == IntentConstant.GET_TASK_RESULT_CODE) {
            // A missing extra, or one that is not a TaskEntity, leaves the current task unchanged.
            val task = data.getSerializableExtra("Task") as? TaskEntity ?: return
            taskBean = INameEntity(task.id, task.name)
            iniTaskUI()
        }
        //项目选择
        if (resultCode == IntentConstant.CHECK_OBJECT_RESULT_CODE) {
            val entity = data.getSerializableExtra("bean") as? ShopProjectEntity
            if (entity != null) {
                project.setRightText(entity.name)
                // Switching to a different project clears an already selected task, since that
                // task was picked for the previous project id; picking the same project keeps it.
                if (entity.id != params_contract && taskBean != null) {
                    taskBean = null
                    params_task = 0
                    tv_task.setRightText("")
                    tv_task.isEnabled = true
                }
                params_contract = entity.id
            }
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        // Example: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        location = aMapLocation.longitude.toString() + "," + aMapLocation.latitude
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the location helper registered in initView and clears the reference.
        if (null != mLocationUtils) {
            mLocationUtils!!.destroy()
            mLocationUtils = null
        }
    }
}

/*
 * Shared base for new-task screens. It holds the task fields as public params that subclasses fill
 * in, and it wires the executor and cc pickers to the "/App/selectUsers2" route. It forwards task
 * creation and project lookups to the presenter. Picker results return through onActivityResult by
 * request code: an executor pick sets the label and param_executors, and a cc pick adds users to
 * the PersonView. When creation succeeds, it posts two refresh events and finishes the host
 * activity.
 */
package com.bravedex.management.shop.view.task.create

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ShopProjectEntity
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.mvp.contract.BaseNewTaskContract
import com.bravedex.management.shop.mvp.presenter.BaseNewTaskPresenter
import com.bravedex.management.shop.view.select.SelectUsersActivity
import com.bravedex.management.shop.widget.CommonEditFileView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage

abstract class BaseNewTaskFragment : BaseFragment<BaseNewTaskContract.View, BaseNewTaskPresenter>(), BaseNewTaskContract.View {
    override fun initPresenter(): BaseNewTaskPresenter? {
        return BaseNewTaskPresenter()
    }

    override fun setLayID(): Int {
        return R.layout.fragment_base_new_task
    }
    /**
     * Bound to the file view in onViewCreated, so it has no view to work with before then.
     */
    private val mImageAndFileHelper = ImageAndFileListViewHelper()

    /**
     * Stays 0 until an executor is picked in the single-select result for EXECUTIVE_REQUEST_CODE.
     */
    var param_executors: Int = 0;//执行人id

    var param_owner: Int = 0;//责任人id

    var param_contract: Int = 0;//合同id(订单id)

    var param_name: String? = null;//任务名称

    var param_summary: String? = null//任务描述

    /**
     * Unlike the nullable text fields, this starts as an empty string. The cc picker adds users to
     * the PersonView and never writes to this field.
     */
    var param_cc: String = ""

    var param_bgn: String? = null//开始时间

    var param_due: String? = null//结束时间

    var param_temporary: Int = 0//临时任务？ 1是临时，0不是临时任务

    var param_node: Int = 0//节点id

    var param_critical: Int = 0//关键任务：所选关键词id，0不是关键任务

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both setup steps use view!!, which is only safe from this point on, after
        // super.onViewCreated has run.
        initFileHelper()
        baseInitOnClick()
    }

    private fun initFileHelper() {
        mImageAndFileHelper.init(view!!.findViewById<CommonEditFileView>(R.id.common_fileView), hostAct)
    }

    private fun baseInitOnClick() {
        // Request code EXECUTIVE_REQUEST_CODE is single-select and matches the executor branch in
        // onActivityResult.
        view!!.findViewById<ItemViewGroup>(R.id.item_executive).setOnClickListener {
            ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withBoolean("single", true)
                    .navigation(hostAct, IntentConstant.EXECUTIVE_REQUEST_CODE)
        }

        // Request code CC_REQUEST_CODE allows several users; they are appended as cc entries.
        view!!.findViewById<PersonView>(R.id.pv_cc).setIncreaseListener {
            ARouter.getInstance()
                    .build("/App/selectUsers2")
                    .withInt("target", SelectUsersActivity.TARGET_INTERNAL)
                    .withBoolean("single", false)
                    .navigation(hostAct, IntentConstant.CC_REQUEST_CODE)
        }
    }

    /**
     * The params map is built by the subclass and passed through without checks. If the presenter
     * is null, the call is skipped.
     */
    fun newTask(params: MutableMap<String, Any>) {
        presenter?.newTask(params)
    }

    /**
     * Both refresh events are posted before the host activity finishes.
     */
    override fun onNewTaskSuccess() {
        EventBusUtils.post(EventMessage<Any>(EventCode.PROCESS_TREE_REFRESH))
        EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_TASKS))
        hostAct?.finish()
    }

    /**
     * Empty by default. A subclass that calls getProject overrides this to use the project.
     */
    override fun onShowProject(shopProjectEntity: ShopProjectEntity) {
    }

    fun getProject(projectId: Int) {
        presenter?.getProject(projectId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            IntentConstant.EXECUTIVE_REQUEST_CODE -> {
                // A missing Intent, a missing "contacts" extra or a value that is not a list makes
                // the safe cast return null, and the method returns without changing anything. The
                // element type is not checked by the cast.
                val list = (data?.getSerializableExtra("contacts") as? MutableList<UserEntity>)
                        ?: return
                // Only the first user is used. For example, picking a user with id 7 sets
                // param_executors to 7 and shows that user's name. An empty list leaves both the
                // label and the id unchanged.
                if (list.isNotEmpty()) {
                    view!!.findViewById<ItemViewGroup>(R.id.item_executive).setRightText(list[0].name)
                    param_executors = list[0].id
                }
            }

            IntentConstant.CC_REQUEST_CODE -> {
                val list = (data?.getSerializableExtra("contacts") as? MutableList<UserEntity>)
                        ?: return
                // Each cc result is handed to addData. No ids are copied into param_cc here.
                view!!.findViewById<PersonView>(R.id.pv_cc).addData(list)
            }
        }
    }

}

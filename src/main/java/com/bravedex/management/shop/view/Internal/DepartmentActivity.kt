/*
 * Lists either client groups or internal departments, chosen by mSource, and acts on a tapped row.
 * In pick mode (what == 2) a tapped department goes back to the caller as the "mBean" extra with
 * GET_DEPARTMENT_RESULT_CODE; otherwise a confirmation dialog assigns the ids to the tapped
 * department or client group through the presenter. The presenter fills the lists through
 * onShowDepartments and onShowSorts and reports assignments through the two success callbacks,
 * which toast, post event 1119537 and close the screen.
 */
package com.bravedex.management.shop.view.Internal

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.CustomerGroupAdapter
import com.bravedex.management.shop.entity.ConstantEntity
import com.bravedex.management.shop.entity.DepartmentEntity
import com.bravedex.management.shop.mvp.contract.DepartmentManagementContract
import com.bravedex.management.shop.mvp.presenter.DepartmentManagementPresenterImpl
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import java.io.Serializable

class DepartmentActivity : BaseActivity<DepartmentManagementContract.View, DepartmentManagementPresenterImpl>(), DepartmentManagementContract.View {

    /**
     * 传递类型  2是直接选取  其他是正常点击跳转
     */
    @JvmField
    var what = 0

    @JvmField
    var type = 1

    /**
     * organization type
     */
    @JvmField
    var mSource = OrganizationType.INTERNAL

    /**
     * Ids to reassign, passed unchanged to setUserDepartment or setClientCatalog; empty when not
     * supplied.
     */
    @JvmField
    var ids = ""

    override fun setLayID(): Int {
        return R.layout.activity_department
    }

    override fun initPresenter(): DepartmentManagementPresenterImpl {
        return DepartmentManagementPresenterImpl()
    }

    /**
     * Only CLIENT loads client groups; any other source, including the default INTERNAL, loads
     * departments.
     */
    override fun todo() {
        setToolbarTitle(getString(R.string.department))
        if(mSource == OrganizationType.CLIENT){
            initConts()
        }else {
            initDepartment()
        }
    }

    private fun initDepartment() {
        val rv_department = findViewById<RecyclerView>(R.id.rv_department)
        rv_department.layoutManager = LinearLayoutManager(this)
        rv_department.adapter = departmentAdapter
        departmentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Pick mode applies only to this department list; the client-group list always
                // opens the dialog.
                if(what != 2) {
                    val id = (adapter.data[position] as DepartmentEntity).id
                    ShowDialog(id)
                }else {
                    val intent = Intent()
                    intent.putExtra("mBean",departmentAdapter.data[position] as Serializable)
                    setResult(IntentConstant.GET_DEPARTMENT_RESULT_CODE,intent)
                    finish()
                }
            }
        })
        presenter!!.getAllDepartments()
    }

    /**
     * Starts empty; onShowSorts replaces its data once the presenter answers.
     */
    private val mClientGroupAdapter = CustomerGroupAdapter(ArrayList())
    private fun initConts() {
        val rv_department = findViewById<RecyclerView>(R.id.rv_department)
        rv_department.layoutManager = LinearLayoutManager(this)
        rv_department.adapter = mClientGroupAdapter
        mClientGroupAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val id = (adapter.data[position] as ConstantEntity).id
                ShowDialog(id)
            }
        })
        presenter!!.getSorts(-1, 15)
    }

    /**
     * Starts empty and is filled by onShowDepartments; every row hides the arrow and manager
     * views.
     */
    private var departmentAdapter: BaseQuickAdapter<DepartmentEntity, BaseViewHolder> = object : BaseQuickAdapter<DepartmentEntity, BaseViewHolder>(R.layout.child_department_layout, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: DepartmentEntity) {
            helper.setText(R.id.tv_department_name, item.name)
            helper.getView<View>(R.id.icon_right).visibility = View.GONE
            helper.getView<View>(R.id.tv_manger).visibility = View.GONE
            // Divider shows on every row but the last: with 3 items, rows 0 and 1 show it and row
            // 2 hides it.
            helper.setVisible(R.id.dividingLine, helper.layoutPosition != data.size - 1)
        }
    }

    /**
     * Replaces the adapter's data with the presenter's list rather than appending to it.
     */
    override fun onShowDepartments(list: List<DepartmentEntity>) {
        departmentAdapter.setNewInstance(list as MutableList<DepartmentEntity>?)
    }

    /**
     * 弹窗确定是否将用户设置切换成当前的部门
     * @param department id
     */
    private fun ShowDialog(department: Int) {
        DialogUtils.getInstance().showWarningDialog(this, getString(R.string.setting_department), getString(R.string.whether_to_transfer_the_department), object : DialogUtils.DialogInterface {
            // Cancelling closes the whole screen, not just the dialog, so no assignment is made.
            override fun onCancel() {
                finish()
            }

            override fun onConfirm() {
                if(mSource == OrganizationType.CLIENT){
                    presenter!!.setClientCatalog(ids, department)
                }else {
                    presenter!!.setUserDepartment(ids, department)
                }
            }
        })
    }

    override fun onShowSorts(list: List<ConstantEntity>) {
        mClientGroupAdapter.setNewInstance(list as MutableList<ConstantEntity>)
    }

    /**
     * Both success paths act the same way: toast, post the 1119537 event, close the screen.
     */
    override fun onSetUpUserDepartmentSuccess() {
        ToastUtils.showShort(R.string.SetSuccessfully)
        EventBusUtils.post(EventMessage<Any>(1119537))
        finish()
    }

    override fun onSetUpClientCatalogSuccess() {
        ToastUtils.showShort(R.string.SetSuccessfully)
        EventBusUtils.post(EventMessage<Any>(1119537))
        finish()
    }

    /**
     * Detaches the presenter after super.onDestroy and drops the reference; the null check keeps a
     * second call from failing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter!!.detach()
            presenter = null
        }
    }
}

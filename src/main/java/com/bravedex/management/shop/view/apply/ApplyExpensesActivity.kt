/*
 * Builds an expense-claim form. On start it asks the presenter for expense subjects, and for an
 * existing claim when formId is non-zero; the detail callback fills the item views, CC list, files
 * and approval steps. On submit, verification checks every item and joins their data into details.
 * Attachments are then uploaded, and only the upload callback builds the field map for
 * presenter.applyExpense. The fields params_workflow, params_cc and details are shared between the
 * presenter callbacks, verification and that upload callback.
 */
package com.bravedex.management.shop.view.apply

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.bravedex.management.common.base.BaseActivity
import com.bravedex.management.common.bean.CheckKvBean
import com.bravedex.management.common.bean.UserEntity
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.common.constant.IntentConstant
import com.bravedex.management.common.utils.showToast
import com.bravedex.management.common.widget.ItemViewGroup
import com.bravedex.management.common.widget.PersonView
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.ExpenseApplyEntity
import com.bravedex.management.shop.helper.FileUploadHelper
import com.bravedex.management.shop.helper.ImageAndFileListViewHelper
import com.bravedex.management.shop.helper.StepListHelper
import com.bravedex.management.shop.mvp.contract.TravelExpensesContract
import com.bravedex.management.shop.mvp.presenter.TravelExpensesPresenterImpl
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.widget.ExpenseOneView
import com.solsaza.baselib.eventbus.EventBusUtils
import com.solsaza.baselib.eventbus.EventMessage
import kotlinx.android.synthetic.main.activity_apply_expenses.*

/**
 * @function:申请报销
 */
public class ApplyExpensesActivity : BaseActivity<TravelExpensesContract.View, TravelExpensesPresenterImpl>()
  , View.OnClickListener, TravelExpensesContract.View {

  // Passed once to the step helper in initHelper and never changed in this class.
  private var formType = 3

  // Written only by verification, just before the upload, and read in the upload callback.
  private var details: String = ""
  // 由 ApplyExpensesActivity$$ARouter$$Autowired 从 intent 的 "id" 注入
  @JvmField
  var formId:Int = 0
  // Stays 0 for a new form; only onShowApplyDetail sets it from the loaded claim.
  private var params_contract:Int = 0

  private var params_task:Int = 0

  private var params_workflow:Int = 0

  // Kept equal to pv_cc.getUserIds() after a detail load or a CC pick, and passed as the "id"
  // extra when the user picker opens.
  private var params_cc:String = ""
  //费用科目
  private var mNames: Array<String?>? = null
  //费用科目id
  private var mCodes: Array<String?>? = null
  //二级费用科目
  var list: ArrayList<CheckKvBean>? = ArrayList<CheckKvBean>()

  private val mImageAndFileListViewHelper = ImageAndFileListViewHelper()
  // Supplies the chosen workflow for new forms and receives every activity result that carries
  // data.
  private var mStepListHelper = StepListHelper()
  //多条费用数据
  var itemViews = ArrayList<ExpenseOneView>()

  private val alertOthers: MutableList<UserEntity> = ArrayList()

  override fun initPresenter(): TravelExpensesPresenterImpl {
    return TravelExpensesPresenterImpl()
  }

  // Subjects are requested first so the arrays can be ready before the user taps a subject; until
  // onExpensesType runs, subject taps do nothing.
  override fun todo() {
    initActionBar()
    presenter.getExpensesType()
    initView()
    initClickListener()
  }

  private fun initActionBar() {
    setToolbarTitle(getString(R.string.reimbursementApply))
  }

  /**
   * 初始化view
   * 新建时添加一条空费用项，编辑时禁用审批流程选择并请求详情
   */
  private fun initView() {
    // A new form starts with one blank item. When editing, the approval-process row is locked,
    // because the workflow comes from the loaded claim.
    if(formId == 0){
      addItemView(null)
    }else{
      item_approval_process.setHintText("")
      item_approval_process.setShowRightImg(false)
      item_approval_process.isEnabled = false
      //请求网络
      presenter.getApplyDetail(formId)
    }
    initHelper()
  }

  private fun initHelper(){
    mImageAndFileListViewHelper.init(common_fileView,this)
    mStepListHelper.onAttach(this, formType, item_catalog, item_approval_process, rv_approval_process)

  }

  /**
   * initClickListener
   * 1.添加费用界面
   * 2.提交数据
   * 3.选择抄送人
   */
  private fun initClickListener() {
    keepAdding.setOnClickListener(this)
    submit.setOnClickListener(this)
    // The picker result comes back in onActivityResult under CC_REQUEST_CODE.
    pv_cc.setIncreaseListener(object :PersonView.OnIncreaseListener{
      override fun onClick() {
        ARouter.getInstance().build("/App/selectUsers2")
          .withString("id",params_cc)
          .navigation(this@ApplyExpensesActivity,IntentConstant.CC_REQUEST_CODE)

      }

    })
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.keepAdding -> {
        //继续添加
        addItemView(null)
      }
      R.id.submit -> {
        if(verification()){
          // The claim is sent only from the upload callback, using the returned files string; a
          // null files value makes the !! throw.
          FileUploadHelper.getInstance().postFile(mImageAndFileListViewHelper.getPaths(),6,"",false,object : FileUploadHelper.OnFileUploadCall{
            override fun onCall(files: String?) {
              val mapParams = mutableMapOf<String, Any>()
              mapParams["contract"] = params_contract
              mapParams["task"] = params_task
              mapParams["files"] = files!!
              mapParams["details"] = details
              mapParams["workflow"] = params_workflow
              mapParams["id"] = formId
              // The cc value is read live from pv_cc here, not taken from params_cc.
              mapParams["cc"] = pv_cc.getUserIds()
              presenter.applyExpense(mapParams)
            }

          })

        }
      }
      else -> {
      }
    }
  }




  override fun setLayID(): Int {
    return R.layout.activity_apply_expenses
  }

  /**
   * verification
   * 1.判断是否是多条费用数据并拼接并验证所有的费用项数据是否完整，完整就返回true，不完整就返回falase
   * 2.将拼接好的字符串赋值给details
   * 3.校验是否选择了审批流程
   */
  private fun verification():Boolean{
    // Example: two items whose getData returns "A" and "B" build "A/B/", and the trailing slash is
    // cut to give "A/B"; with no items, details becomes empty.
    val builder = StringBuffer()
    if(itemViews.size > 0){
      for (view in itemViews) {
        // Returns at the first incomplete item and leaves details as the last successful run set
        // it.
        if(!view.isComplete()){
          this@ApplyExpensesActivity.showToast(getString(R.string.pleaseCompleteTheFullReimbursementDetails))
          return false
        }
        builder.append(view.getData()).append("/")
      }
    }
    details = if(builder.isNotEmpty()){
      builder.substring(0,builder.length-1)
    }else{
      builder.toString()
    }
    // Only new forms take the workflow from the step helper; an edited form keeps the one from
    // onShowApplyDetail, so a 0 there also blocks submit.
    if(formId == 0){
      params_workflow = mStepListHelper.workflow
    }
    if(params_workflow == 0){
      this@ApplyExpensesActivity.showToast("请选择审批流程")
      return false
    }
    return true
  }






  // Builds parallel arrays in which mNames[i] labels the code mCodes[i]; the subject dialog maps
  // the chosen index back through both arrays.
  override fun onExpensesType(list: List<CheckKvBean>) {
    mNames = arrayOfNulls<String>(list.size)
    mCodes = arrayOfNulls<String>(list.size)
    for (j in list.indices) {

      mCodes!![j] = list[j].id
      mNames!![j] = list[j].name

    }
  }

  override fun onApplyExpenseSuccess() {
    this@ApplyExpensesActivity.showToast(R.string.submit_successfully)
    finish()
    EventBusUtils.post(EventMessage<Any>(EventCode.REFRESH_APPLYS))

  }


  // Each item is registered both in itemViews, which verification reads, and in the itemContent
  // layout. The delete confirm removes the item from both, so they stay in step. The view added
  // while itemViews is empty gets no delete button, so that item cannot be removed.
  private fun addItemView(bean: ExpenseApplyEntity?){
    val view = ExpenseOneView(this)
    if(itemViews.size == 0){
      view.setDeleteIsShow(false)
    }
    view.setData(bean)
    view.setDeleteClickListener(object :ExpenseOneView.DeleteClickListener{
      override fun onDelete() {
        DialogUtils.getInstance().showWarningDialog(this@ApplyExpensesActivity,getString(R.string.point),getString(R.string.are_you_sure_to_delete),object : DialogUtils.DialogInterface{
          override fun onConfirm() {
            itemContent.removeView(view)
            itemViews.remove(view)
          }
          override fun onCancel() {
          }
        })

      }
    })

    view.setOnSubjectClickListener(object :ExpenseOneView.SubjectClickListener{
      override fun onSubjectClick(group: ItemViewGroup) {
        // The dialog opens with index 0 preselected. The tapped index sets both the shown label
        // and the item's subject code.
        if (mNames != null && mCodes != null) {
          DialogUtils.getInstance().showSingleSelectionDialog(this@ApplyExpensesActivity, mNames, 0, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
              group.setRightText(mNames!![which])
              view.setSubject(mCodes!![which])
              dialog.dismiss()
            }
          })
        }
      }

    })
    itemViews.add(view)
    itemContent.addView(view)

  }

  // Saved items are appended through addItemView, so the first one loses its delete button. If
  // details is null, no item row is shown.
  override fun onShowApplyDetail(bean: ExpenseApplyEntity) {
    //显示费用项
    val details = bean.details
    if(details != null){
      for ( item in details) {
        addItemView(item)
      }
    }
    params_contract = bean.contract
    //抄送人
    pv_cc.setData(bean.cc)
    // Read back from pv_cc so a later picker call starts from the loaded CC list.
    params_cc = pv_cc.getUserIds()

    //设置文件
    mImageAndFileListViewHelper.setNewInstance(bean.files)
    //设置审批流
    mStepListHelper.setNewInstance(bean.steps)
    //保存审批流id
    params_workflow = bean.workflow
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A null result returns here, so the step helper is not called either.
    if(data == null) return
    if(requestCode == IntentConstant.CC_REQUEST_CODE){
      // If the "contacts" extra is missing or is not a list, the method returns early, and the
      // step helper below is skipped too.
      val contacts = data.getSerializableExtra("contacts") as? MutableList<UserEntity> ?: return
      alertOthers.clear()
      alertOthers.addAll(contacts)
      pv_cc.addData(contacts)
      params_cc = pv_cc.getUserIds()
    }
    // Every result except CC_REQUEST_CODE is handed to the step helper.
    mStepListHelper.registerActivityResult(resultCode, data)
  }
}

/*
 * Shows one folder's contents as a paged, refreshable list and routes taps and popup menus to
 * opening, deleting, renaming, sharing and password actions. The parent DocumentEntity and an
 * owner value arrive in the arguments. onViewCreated binds the listeners and calls getDocuments,
 * which asks the presenter for a page. The presenter answers through onShowData, or through a
 * success callback that reloads from the first page. The adapter's type switches the list between
 * browsing (1), batch delete (2) and batch share (3), and opening a subfolder pushes a new
 * instance of this fragment.
 */
package com.bravedex.management.shop.view.document

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bravedex.management.common.base.BaseFragment
import com.bravedex.management.common.base.CommonPopupMenu
import com.bravedex.management.common.bean.FunctionItem
import com.bravedex.management.common.constant.EventCode
import com.bravedex.management.shop.R
import com.bravedex.management.shop.adapter.DocFileAdapter
import com.bravedex.management.shop.app.App
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.mvp.contract.DocumentMainContract
import com.bravedex.management.shop.mvp.presenter.DocumentMainPresenterImpl
import com.bravedex.management.shop.utils.getEmptyView
import com.bravedex.management.shop.utils.DownloadUtils
import com.bravedex.management.shop.view.dialog.DialogDocumentChangePassword
import com.bravedex.management.shop.view.dialog.DialogDocumentPassWord
import com.bravedex.management.shop.view.dialog.DialogDownloadMessage
import com.bravedex.management.shop.view.dialog.DialogFileRename
import com.bravedex.management.shop.view.dialog.DialogUtils
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener
import com.norbemex.baselibrary.constants.Constants
import com.solsaza.baselib.eventbus.EventMessage
import com.norbemex.baselibrary.constants.MenuConstants
import com.norbemex.baselibrary.utils.aop.Permission
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import me.yokeyword.fragmentation.ISupportFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文件信息
 */

class DocumentationFragment : BaseFragment<DocumentMainContract.View, DocumentMainPresenterImpl>(), DocumentMainContract.View {

    /**
     * Argument key for the parent document. It is an instance field, not a constant, so
     * newInstance reads it through the fragment it has just created.
     */
    private  val DOCUMENT ="document"

    /**
     * Host callback for the toolbar menu view and the root flag. Only newInstance sets it, and it
     * is not kept in the arguments, so it stays null when the fragment is built any other way;
     * onSupportVisible then skips the menu setup.
     */
    private var menuListener :GlobalMenu? =null
    /**
     * Index of the next page to fetch. getDocuments multiplies it by Constants.PAGE_SIZE to get
     * the offset, onShowData increments it after each page, and onRefreshData resets it to 0.
     * Example: after two pages it is 2, so the next load asks from offset 2*PAGE_SIZE.
     */
    private var param_offset = 0
    /**
     * Owner value from the "owner" argument, or 0 when it is absent. It is passed to every
     * presenter load and handed on to child fragments.
     */
    internal var param_owner = 0
    /**
     * Folder whose contents are listed. While it is null, no page is requested, no common menu
     * opens and no toolbar title is set.
     */
    internal var parentDocument: DocumentEntity? = null
    /**
     * Its currentType decides how item taps are handled, and its fileIds and folderIds strings
     * supply the batch selections for delete and share.
     */
    internal val folderAdapter = DocFileAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before the view exists, so getDocuments in onViewCreated
        // already has the parent. A missing or non-DocumentEntity value leaves parentDocument null
        // through the safe cast.
        if (arguments != null) {
            parentDocument =  arguments?.getSerializable(DOCUMENT) as? DocumentEntity
            param_owner = arguments?.getInt("owner")?:0
        }
    }
    /**
     * Supplies the presenter that loading, deleting, clearing passwords and cancelling shares all
     * go through.
     */
    override fun initPresenter(): DocumentMainPresenterImpl? {
        return DocumentMainPresenterImpl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the first load, so the adapter is attached to the RecyclerView when
        // onShowData delivers the first page.
        initView()
        getDocuments()
    }

    private fun getDocuments(){
        parentDocument?.let {
            // Sends the parent's ownership and id, the computed offset, a fixed 0 and the owner
            // value. The result comes back through onShowData.
            presenter.getDocuments(it.ownership,it.id,param_offset*Constants.PAGE_SIZE,0,param_owner)
        }
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // Load-more fetches the next page at the current param_offset. Pull-to-refresh goes
        // through onRefreshData, which restarts at page 0.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(OnLoadMoreListener { getDocuments() })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(OnRefreshListener { onRefreshData() })
        //设置适配器
        val comment_rv = (requireView().findViewById<View>(R.id.comment_rv) as RecyclerView)
        comment_rv.adapter = folderAdapter
        // How a tap is handled depends on the adapter type. In browsing mode (1), folders are
        // entered and files are opened. In the batch modes (2 or 3), the tap toggles the item's
        // isP_checke flag when its checkbox is visible.
        folderAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = folderAdapter.getItem(position) as DocumentEntity?
                if (item != null) {
                    val cb_select = view.findViewById<View>(R.id.cb_select)
                    if (folderAdapter.currentType==1) {
                        ///文件夹操作
                        if (item.isFolder) {
                            // Entering a folder needs a host that implements GlobalMenu, because
                            // newInstance takes it as the menu listener. With any other host,
                            // tapping a folder does nothing.
                            if (hostAct is GlobalMenu) {
                                // Status 1 means locked, as set in handleData, so the password
                                // dialog must succeed before the folder opens. On success the item
                                // is marked 2, so later taps skip the prompt until a reload
                                // recomputes the status.
                                if (item.encryption_status==1){
                                    checkPassword(item.id,object : DialogDocumentPassWord.OnVerificationListener{
                                        override fun onNext() {
                                            item.encryption_status=2
                                            folderAdapter.notifyDataSetChanged()
                                            // Pushes a child instance of this fragment for the
                                            // tapped folder, reusing the same owner and host.
                                            start(newInstance(item,param_owner,hostAct as GlobalMenu) as ISupportFragment?)
                                        }
                                    })
                                }else{
                                    start(newInstance(item,param_owner,hostAct as GlobalMenu) as ISupportFragment?)
                                }
                            }
                        } else {
                            // Any non-folder item opens directly; no password check applies to
                            // files.
                            openFile(item)
                        }
                    }
                    if (folderAdapter.currentType==2||folderAdapter.currentType==3) {
                        //多文件操作
                        if (cb_select.visibility == View.VISIBLE) {
                            item.isP_checke = !item.isP_checke
                        }
                        // Redraws the whole list so the checkbox reflects the toggled flag.
                        folderAdapter.notifyDataSetChanged()
                    }
                }
        }})

        // A child-view click opens a popup of operations that DocHelper chooses for the item, with
        // separate menus for folders and files.
        folderAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var item = folderAdapter.getItem(position) as DocumentEntity?
                item?.let {
                    if (it.isFolder) {
                        //文件夹操作
                        showFolderOperation(it, view)
                    } else {
                        //文件操作
                        showFileOperation(it, view)
                    }
                }
            }
        })
    }

     fun openFile(bean: DocumentEntity){
        // Images open in the BigPicture route with their name and URL; every other type shows the
        // download dialog. Exceptions are printed and swallowed, so the user sees nothing when
        // opening fails.
        try {
            if (DocumentHelper.isImage(bean.postfix)) {
                ARouter.getInstance().build("/App/BigPicture")
                        .withString("name", bean.name)
                        .withString("imgurl", bean.resurl).navigation()
            } else {
                DialogDownloadMessage.newInstance(bean.resurl,bean.name).show(childFragmentManager, "DialogDownloadMessage")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * type  FUNCTION_COMMON_DELETE.删除  FUNCTION_COMMON_RENAME.重命名  FUNCTION_DOC_DOWNLOAD下载
     * FUNCTION_DOC_SHARE共享  FUNCTION_DOC_CANCEL_SHARE 取消共享
     */
    private fun showFileOperation(document: DocumentEntity, view: View) {
        if (hostAct == null) {
            return
        }
        val menu = CommonPopupMenu(hostAct)
        // The operation list depends on the document. An empty list shows a toast instead of an
        // empty menu.
        val fileOperations = DocHelper.getFileOperations(document)
        if (fileOperations.size == 0) {
            showToast("暂无操作")
            return
        }
        menu.addMenu(fileOperations)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                // Each menu type maps to one action, and unknown types are ignored.
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> {
                        deleteFile(document)  //删除文件
                    }
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        renameFile(document) //重命名
                    }
                    MenuConstants.FUNCTION_DOC_DOWNLOAD -> downloadFile(document) //下載文件
                    // A single-file share sends one id as a string. The batch share button sends
                    // folderAdapter.fileIds through the same route.
                    MenuConstants.FUNCTION_DOC_SHARE -> shareFiles(document.id.toString()) //分享文件
                    MenuConstants.FUNCTION_DOC_CANCEL_SHARE -> cancelShare(document) //取消共享
                    else -> {
                    }
                }
            }

        })
    }

    private fun shareFiles(ids: String) {
        ARouter.getInstance().build("/App/ShareFiles").withString("Files",ids).navigation()
    }
    /**
     * FUNCTION_DOC_NEW.新建    FUNCTION_DOC_UPLOAD.上传   FUNCTION_COMMON_DELETE.删除
     * FUNCTION_DOC_SHARE共享
     */
    internal fun showCommonOperation(view: View) {
            // Common operations act on the folder being shown, so both the host and the parent are
            // required.
            if (hostAct == null || parentDocument == null) {
                return
            }
            val menu = CommonPopupMenu(hostAct)
            val commonOperations = DocHelper.getCommonOperations(parentDocument!!)
            if (commonOperations.size == 0) {
                showToast("暂无操作")
                return
            }
            menu.addMenu(commonOperations)
            menu.show(view)
            menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
                override fun onClick(item: FunctionItem) {
                    when (item.type) {
                        MenuConstants.FUNCTION_COMMON_DELETE -> {
                            // Delete does not remove anything yet. It switches the adapter to
                            // batch-delete mode (2) and shows only the batch delete button, and
                            // removal happens when that button is pressed.
                            folderAdapter.setType(2)
                            requireView().findViewById<Button>(R.id.btn_batch_share).visibility = View.GONE
                            requireView().findViewById<Button>(R.id.btn_batch_delete).visibility = View.VISIBLE
                        }
                        MenuConstants.FUNCTION_DOC_NEW -> {
                            parentDocument?.let {
                                // The new-folder screen receives the parent's ownership and id, so
                                // the folder is created inside the current one.
                                ARouter.getInstance().build("/App/NewFolder").withInt("ownership",it.ownership).withInt("id",it.id).navigation()
                            }
                        }
                        MenuConstants.FUNCTION_DOC_UPLOAD -> {
                            //上传
                            DocHelper.uploadFile(parentDocument!!,hostAct as Context, object : DocHelper.UploadSuccessListener {
                                override fun onSuccess() {
                                    // A successful upload reloads the list from the first page.
                                    onRefreshData()
                                }
                            })
                        }
                        MenuConstants.FUNCTION_DOC_SHARE ->{
                            //共享
                            folderAdapter.setType(3)
                            requireView().findViewById<Button>(R.id.btn_batch_share).visibility = View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_batch_delete).visibility = View.GONE
                        }
                        else -> {
                        }
                    }
                }

            })
            // Both batch buttons get their handlers here, so they have no handlers from this
            // fragment until the common menu has been opened once.
            requireView().findViewById<Button>(R.id.btn_batch_delete).setOnClickListener { deleteFilesAndFolders() }
            requireView().findViewById<Button>(R.id.btn_batch_share).setOnClickListener {  shareFiles(folderAdapter.fileIds)}
    }

    internal fun checkPassword( id:Int,onVerificationListener:DialogDocumentPassWord.OnVerificationListener){
        // The dialog checks the password for this folder id and calls the listener's onNext when
        // verification succeeds.
        val  dialogDocumentPassWord=DialogDocumentPassWord.newInstance(id)
        dialogDocumentPassWord.show(childFragmentManager, "dialogDocumentPassWord")
        dialogDocumentPassWord.setOnVerificationListener(onVerificationListener)
    }

    /**
     * Annotated with the storage read and write permissions for the base library's permission
     * aspect. The download uses the application context, not the fragment's.
     */
    @Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private fun downloadFile(bean: DocumentEntity) {
        DownloadUtils(App.getInstance().applicationContext).download(bean.resurl,bean.name) //下載文件
    }

    private fun showFolderOperation(document: DocumentEntity, view: View) {
        if (hostAct == null) {
            return
        }
        val menu = CommonPopupMenu(hostAct)
        // Folders get their own operation list, including setting, changing and cancelling a
        // password.
        val folderOperations = DocHelper.getFolderOperations(document)
        if (folderOperations.size == 0) {
            showToast("暂无操作")
            return
        }
        menu.addMenu(folderOperations)
        menu.show(view)
        menu.setOnItemClickListener(object : CommonPopupMenu.OnItemListener {
            override fun onClick(item: FunctionItem) {
                when (item.type) {
                    MenuConstants.FUNCTION_COMMON_DELETE -> {//删除文件
                        deleteFile(document)
                    }
                    MenuConstants.FUNCTION_COMMON_RENAME -> {
                        renameFile(document) //重命名
                    }
                    MenuConstants.FUNCTION_DOC_ENCRYPT -> {
                        // Code 1 asks the dialog to set a password, and code 2 (below) to change
                        // it. Both reload the list on success.
                        changePassword(1,document) //设置密码
                    }
                    MenuConstants.FUNCTION_DOC_CHANGE_PSW -> {
                        changePassword(2,document) //修改密码
                    }
                    MenuConstants.FUNCTION_DOC_CANCEL_PSW -> {
                        //取消密码
                        cancelPsw(document)
                    }
                    else -> {
                    }
                }
            }

        })
    }

    private fun cancelPsw(document: DocumentEntity) {
        DialogUtils.getInstance().showWarningDialog(hostAct, getString(R.string.point), "是否确认取消该文件夹密码？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                // The presenter reports back through onClearPasswordSuccess, which reloads the
                // list.
                presenter.clearPassword(document.id)
            }
        })
    }

    private fun renameFile(document: DocumentEntity) {
        val dialogFileRename=DialogFileRename.newInstance(document)
        // Shown with an empty tag. A successful rename reloads from the first page.
        dialogFileRename.show(childFragmentManager, "")
        dialogFileRename.setOnChangeSuccessListener(DialogFileRename.OnChangeNameSuccessListener {
            onRefreshData()
        })
    }

    private fun cancelShare(document: DocumentEntity) {
        DialogUtils.getInstance().showWarningDialog(hostAct, "提示", "取消共享后，对方将无法查看此文件，是否确认取消共享？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                // The presenter reports back through onCancelShareSuccess.
                presenter.cancelShare(document.id.toString())
            }
        })
    }

    private fun deleteFile(document: DocumentEntity){
        val title = if (document.isFolder)
            "删除后不可恢复，是否确认删除该文件夹？"
        else
            "删除后不可恢复，是否确认删除该文件？"
        DialogUtils.getInstance().showWarningDialog(hostAct, getString(R.string.point), title, object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                if (document.isFolder){
                    // removeFiles takes file ids first and folder ids second, as strings, and a
                    // single item goes in its matching slot. Example: folder id 15 calls
                    // removeFiles("", "15"), and file id 15 calls removeFiles("15", "").
                    presenter.removeFiles("",document.id.toString())
                }else{
                    presenter.removeFiles(document.id.toString(),"")
                }
            }
        })
    }

    private  fun deleteFilesAndFolders(){
        DialogUtils.getInstance().showWarningDialog(hostAct, "提示", "删除后不可恢复，是否确认删除选中文件/文件夹？", object : MyDialogOnClickListener() {
            override fun onConfirm() {
                super.onConfirm()
                // Sends the adapter's selected file ids and folder ids together in one request.
                // Success arrives in onRemoveSuccess.
                presenter.removeFiles(folderAdapter.fileIds,folderAdapter.folderIds)
            }
        })
    }
    fun changePassword(code:Int,document: DocumentEntity){
       // The code is passed to the dialog unchanged: 1 comes from the encrypt menu item and 2 from
       // the change-password item.
       val dialogDocumentChangePassword=DialogDocumentChangePassword.newInstance(document.id,code)
        dialogDocumentChangePassword.show(childFragmentManager, "ChangePasswrod")
        dialogDocumentChangePassword.setOnChangeSuccessListener(DialogDocumentChangePassword.OnChangeSuccessListener { onRefreshData() })
    }
    /**
     * Each success callback shows a toast and then reloads from the first page, so the list
     * matches the server after the change.
     */
    override fun onCancelShareSuccess() {
        showToast("操作成功")
        onRefreshData()
    }

    override fun onRemoveSuccess() {
        showToast("删除成功")
        onRefreshData()
    }

    override fun onClearPasswordSuccess() {
        showToast("密码清除成功")
        onRefreshData()
    }

    internal fun onRefreshData(){
        // Resets the page index so onShowData replaces the list instead of appending to it.
        param_offset=0
        getDocuments()
    }
    /**
     * Page 0 replaces the adapter data, and later pages append. Example: the first response finds
     * param_offset at 0, calls setNewInstance and leaves it at 1, so a later load-more appends.
     * The counter advances even when a page comes back empty.
     */
    override fun onShowData(docs: MutableList<DocumentEntity>, gourpMsg: DocumentEntity) {
        val list =  handleData(docs)
        if (param_offset == 0) {
            folderAdapter.setNewInstance(list)
        } else {

            folderAdapter.addData(list)
        }
        // The empty view is set again on every page; it shows only while the adapter has no items.
        folderAdapter.setEmptyView(getEmptyView(msg = "空空如也！"))
        param_offset++
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
    }

    /**
     * Changes the entries in place and returns the same list.
     */
    private fun handleData(documentBeans: MutableList<DocumentEntity>): MutableList<DocumentEntity> {
        //处理返回数据加载全部属性
        for (documentBean in documentBeans) {
            // Entries with id 0 and ownership 7 or 8 get their display names from the iShared and
            // sharedWithMe string resources.
            if (documentBean.id == 0 && documentBean.ownership == 7)
                documentBean.name = getString(R.string.iShared)
            if (documentBean.id == 0 && documentBean.ownership == 8) {
                documentBean.name = getString(R.string.sharedWithMe)
            }
           parentDocument?.  let {parent->
               documentBean.level = parent.level + 1
                if (parent.ownership == 7 || parent.ownership == 8)
                    documentBean.ownership = parent.ownership
            }
            // Each entry gets its own isCanOperate flag from DocHelper.
            documentBean.isCanOperate=DocHelper.isCanOperate(documentBean)
            //处理加密文件夹状态
            if (!DocHelper.isEncrypt(documentBean)){  //不加密
                documentBean.encryption_status=0
            }else{   ///已加密
                if (DocHelper.isUnlock(documentBean)||DocHelper.competence(documentBean))   //已解密或有权限
                    documentBean.encryption_status=2
                else
                    documentBean.encryption_status=1
            }
        }
        return documentBeans
    }

    override fun onSupportVisible() {
        // Runs again each time this fragment returns to the top, so the toolbar title and host
        // menu follow the current folder after a child is popped.
        super.onSupportVisible()
        parentDocument?.let {
          if (hostAct is DocumentationRootActivity)
              (hostAct as DocumentationRootActivity).setToolbarTitle(it.name)
            menuListener?.let { listener->
                val menuView = listener.getMenuView()
                menuView?.let {view ->
                 if (DocHelper.getCommonOperations(it).size>0) {
                     view.visibility = View.VISIBLE
                     view.setImageResource(R.drawable.icon_svg_more)
                  view.setOnClickListener {
                      showCommonOperation(view)
                  }
                 }else{
                     view.visibility = View.GONE
                 }
                }
            }
            // Tells the host whether this folder is the root, marked by level -1.
            menuListener?.getDocRoot(it.level==-1)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page drops back to browsing mode and hides both batch buttons. Items'
        // checked flags are not cleared here.
        folderAdapter.setType(1)
        requireView().findViewById<Button>(R.id.btn_batch_share).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_batch_delete).visibility = View.GONE
    }

    /**
     * Events are handled on the main thread. Only REFRESH_DOCUMENT_LIST reloads the list, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(msg: EventMessage<Any>) {
        when (msg.code) {
            EventCode.REFRESH_DOCUMENT_LIST ->onRefreshData()
        }
    }
    override fun isRegisterEventBus(): Boolean {
        // Returning true registers this fragment for the event bus, which onReceiver needs to be
        // called.
        return true
    }

    override fun setLayID(): Int {
        // This layout must contain refreshLayout, comment_rv, btn_batch_share and
        // btn_batch_delete, which are looked up by id.
        return R.layout.fragment_documentation
    }
    companion object {

        /**
         * @param document      父文件
         * @return A new instance
         */
        fun newInstance(document: DocumentEntity, owner :Int, menuListener: GlobalMenu): DocumentationFragment {
            // The document and owner go into the arguments, but menuListener is set directly on
            // the instance.
            val fragment = DocumentationFragment()
            val args = Bundle()
            args.putSerializable(fragment.DOCUMENT, document)
            args.putInt("owner", owner)
            fragment.arguments = args
            fragment.menuListener = menuListener
            return fragment
        }
    }

    /**
     * Contract the host implements. getMenuView may return null, in which case no menu is set up,
     * and getDocRoot is told whether the current folder is the root.
     */
    public interface GlobalMenu{

        fun getMenuView():ImageView?

        fun getDocRoot(isRoot: Boolean)
    }
}

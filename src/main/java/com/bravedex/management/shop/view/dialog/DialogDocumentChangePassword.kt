/*
 * Full-screen dialog that sets or changes a folder's password. newInstance stores the folder id
 * and a mode in the arguments, and onCreate reads them back. onViewCreated wires the buttons,
 * creates the DocumentModel and picks the title by mode. Any mode other than ENCRYPTED_FILE or
 * MODIFY_FILE_PASSWORD keeps the layout's title. On confirm, verify loads the trimmed input into
 * token and rejects blank input. Then setFolderToken sends the id and token, and its success
 * callback shows a toast, notifies the listener and dismisses.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.solsaza.baselib.base.BaseFullScreenDialog

class DialogDocumentChangePassword : BaseFullScreenDialog() {
    /**
     * This stays 0 when the argument is missing, because Bundle.getInt defaults to 0.
     */
    private var folderId: Int = 0
    private var type: Int  = 0
    private var token: String ? = null
    private var document: DocumentModel? = null
    var listener: OnChangeSuccessListener? = null
    companion object {
        const val ENCRYPTED_FILE = 1
        const val MODIFY_FILE_PASSWORD = 2
        private const val FOLDER_ID = "folderId"
        private const val TYPE = "type"
        fun newInstance(folderId: Int,type: Int) =
            DialogDocumentChangePassword().apply {
                arguments = Bundle().apply {
                    putInt(FOLDER_ID, folderId)
                    putInt(TYPE,type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            folderId = it.getInt(FOLDER_ID)
            type = it.getInt(TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initStatusbar()
        return inflater.inflate(R.layout.dialog_document_change_password,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Creating the model after the click handlers are wired is fine, because a tap can only
        // arrive once onViewCreated has finished.
        document = DocumentModel()
        //加密
        if (type == ENCRYPTED_FILE){
            view.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.folderEncryption)
        }
        //修改密码
        if (type == MODIFY_FILE_PASSWORD){
            view.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.modifyFolderPassword)
        }
    }

    private fun initView(){
        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener {
            define()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }


     fun define(){
         if (verify()){
             // verify has just stored a non-empty token, so the "" fallback is not reached on this
             // path. The safe call on document means nothing is sent once onDestroy has cleared
             // it.
             document?.setFolderToken(folderId,token ?: "",object : OnHttpSuccessListener(){
                 override fun onSuccess(tag: Any?, data: String) {
                    ToastUtils.showShort(R.string.successfully_modified)
                     listener?.onSuccess()
                     dismiss()
                 }
             })
         }
     }

    private fun verify(): Boolean{
        val tokenInfo = requireView().findViewById<EditText>(R.id.et_psw)
        token = tokenInfo.text.toString().trim()
        // The check runs on the trimmed text, so an input of only spaces counts as blank and shows
        // the toast.
        if (TextUtils.isEmpty(token)){
            ToastUtils.showShort(R.string.password_can_not_be_blank)
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (document != null){
            document = null
        }
    }

    fun setOnChangeSuccessListener(listener: OnChangeSuccessListener){
        this.listener = listener
    }

    /**
     * As a fun interface, it lets callers pass a lambda to setOnChangeSuccessListener.
     */
    fun interface OnChangeSuccessListener{
        fun onSuccess()
    }

}

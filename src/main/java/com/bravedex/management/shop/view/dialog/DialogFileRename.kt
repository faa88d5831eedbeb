/*
 * Shows a full-screen dialog for renaming a document or folder held in a DocumentEntity that is
 * passed through the arguments. onCreate restores the entity, and initView fills the name field
 * with its current name and wires the save and close buttons. Save trims the text, rejects an
 * empty name and asks DocumentModel to rename by id. When the model reports success, the dialog
 * shows a toast, notifies the listener set through setOnChangeSuccessListener, and dismisses.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bravedex.management.common.http.OnHttpSuccessListener
import com.bravedex.management.shop.R
import com.bravedex.management.shop.entity.DocumentEntity
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.solsaza.baselib.base.BaseFullScreenDialog

class DialogFileRename : BaseFullScreenDialog(), View.OnClickListener {
    /**
     * Read from the "bean" argument in onCreate; when missing or not a DocumentEntity it stays
     * null, the name field starts empty and saving sends nothing.
     */
    private var mDocumentEntity: DocumentEntity? = null
    private var mDocModel: DocumentModel? = null
    private var listener:OnChangeNameSuccessListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mDocumentEntity = requireArguments().getSerializable("bean") as? DocumentEntity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates dialog_create_directory_layout; initView replaces its title with
        // R.string.rename.
        return inflater.inflate(R.layout.dialog_create_directory_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        requireView().findViewById<Button>(R.id.save).setOnClickListener(this)
        mDocModel = DocumentModel()
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.title).setText(R.string.rename)
        if (mDocumentEntity != null) {
            val name: EditText = requireView().findViewById(R.id.name)
            name.setText(mDocumentEntity!!.name ?: "")
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.close) {
            dismiss()
        } else if (id == R.id.save) {
            val editText = requireView().findViewById<EditText>(R.id.name)
            // Trimming chars up to ' ' strips leading and trailing spaces and control characters,
            // so "  report  " becomes "report" and an all-blank entry counts as empty.
            val realName = editText.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showShort(R.string.The_name_cannot_be_empty)
                return
            }
            renameFile(realName)
        }
    }

    private fun renameFile(newName: String) {
        if (mDocumentEntity != null) {
            // Sends the entity's id, the new name and its isFolder flag; only onSuccess is handled
            // here, so the dialog stays open unless the model reports success.
            mDocModel?.renameFile(
                mDocumentEntity!!.id,
                newName,
                mDocumentEntity!!.isFolder, object :
                    OnHttpSuccessListener() {
                    override fun onSuccess(tag: Any, data: String) {
                        ToastUtils.showShort(R.string.renameSuccess)
                        // The caller's listener runs before dismiss, while the dialog is still
                        // attached.
                        listener?.onSuccess()
                        dismiss()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDocModel != null) {
            mDocModel = null
        }
    }

    companion object {
        fun newInstance(document: DocumentEntity): DialogFileRename {
            val dialogFileRename = DialogFileRename()
            val bundle = Bundle()
            bundle.putSerializable("bean", document)
            dialogFileRename.arguments = bundle
            return dialogFileRename
        }
    }

    fun setOnChangeSuccessListener(listener: OnChangeNameSuccessListener){
        this.listener = listener
    }

    fun interface OnChangeNameSuccessListener{
        fun onSuccess()
    }
}

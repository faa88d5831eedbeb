/*
 * Full-screen dialog that asks for a folder's password before access. The folder id arrives
 * through newInstance. onCreate reads it with -1 as the fallback, and verifyPassword then does
 * nothing. On confirm, a non-blank trimmed password is sent through folderPermission. A reply
 * whose code is 0 continues to the data callback, which saves the id and password locally, calls
 * onNext and closes the dialog. A nonzero code is routed into onError.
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
import com.bravedex.management.shop.entity.DocPassWordEntity
import com.bravedex.management.shop.mvp.model.DocumentModel
import com.bravedex.management.shop.view.document.DocHelper
import com.solsaza.baselib.base.BaseFullScreenDialog
import com.solsaza.baselib.network.CommonResponse

class DialogDocumentPassWord : BaseFullScreenDialog() {
    private var param_id = 0
    private var mListener: OnVerificationListener? = null
    companion object{
        private const val ID = "id"
        fun newInstance(id: Int) =
            DialogDocumentPassWord().apply {
                arguments = Bundle().apply {
                    putInt(ID,id)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // -1 marks a missing id, which verifyPassword checks for before doing any work.
            param_id = it.getInt(ID,-1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_document_password,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener { verifyPassword() }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    private fun verifyPassword(){
        // A fresh DocumentModel is built for each confirm tap.
        val model = DocumentModel()
        if (param_id == -1){ return }
        val view = requireView().findViewById<EditText>(R.id.et_psw)
        val token = view.text.toString().trim()
        if (TextUtils.isEmpty(token)){
            ToastUtils.showShort(R.string.pleaseEnterYourPassword)
            return
        }
        model.folderPermission(param_id,token,object : OnHttpSuccessListener(){
            // A refusal comes back as the reply's code (-40), which onError below is written for.
            override fun onSuccess(tag: Any?, response: CommonResponse?) {
                // A null response or code counts as 0 and is passed on to the default handling.
                // For example, code -40 goes to onError(tag, -40, null) and shows the
                // incorrect-password toast. response!! holds here, because a nonzero code can only
                // come from a non-null response.
                if ((response?.code ?: 0) == 0) super.onSuccess(tag, response) else onError(tag, response!!.code, null)
            }
            override fun onSuccess(tag: Any,data: String) {
                // The folder id is saved together with the password that was just accepted, before
                // the caller is told to go on.
                DocHelper.saveLocalPassword(DocPassWordEntity(param_id,token))
                mListener?.onNext()
                dismiss()
            }

            override fun onError(tag: Any?, errorCode: Int, errorMsg: String?) {
                // The base error handling runs first, and the wrong-password toast is shown on top
                // of it.
                super.onError(tag, errorCode, errorMsg)
                // -40: wrong folder password
                if (errorCode == -40){ ToastUtils.showShort(R.string.the_password_is_incorrect) }
            }
        })
    }

    interface OnVerificationListener{
        fun onNext()
    }

    /**
     * The parameter is nullable, so passing null clears the listener.
     */
    fun setOnVerificationListener(listener: OnVerificationListener?){
        this.mListener = listener
    }

}

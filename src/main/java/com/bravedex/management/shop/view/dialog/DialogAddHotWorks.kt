/*
 * A dialog that collects one piece of text and passes it to a caller-supplied callback when save
 * is pressed, while close simply dismisses it.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.bravedex.management.shop.R

class DialogAddHotWorks : CommonDialog(), View.OnClickListener {
    /**
     * Stays null until setOnTextCall is called, and while it is null, pressing save does nothing.
     */
    private var mCall: onTextCall? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_hot_word_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
    }

    private fun initView() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this);
        requireView().findViewById<Button>(R.id.save).setOnClickListener(this);
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> dismiss()
            R.id.save -> {
                // The text is passed as typed, including an empty string, and the dialog is not
                // dismissed afterwards, so the callback decides whether to close it.
                mCall?.run {
                    val content : EditText = requireView().findViewById<EditText>(R.id.content)
                    text(content.text.toString())
                }
            }
        }
    }

    /**
     * Replaces any callback set earlier.
     */
    fun setOnTextCall(call: onTextCall) {
        this.mCall = call
    }

    interface onTextCall {
        fun text(content: String)
    }
}

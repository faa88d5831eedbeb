/*
 * Shows a message with a single button that closes the dialog. The message is passed through
 * newInstance under the CONTENT key, copied to content in onCreate, and put into tv_content once
 * the view exists.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bravedex.management.shop.R

import kotlin.jvm.JvmStatic

class DialogNoModulePurchased : CommonDialog() {

    /**
     * Empty by default, so the dialog shows blank text when no arguments were set.
     */
    private var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing or null CONTENT value becomes the empty string.
            content = requireArguments().getString(CONTENT)?:""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_no_module_purchased, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_content).text = content
        requireView().findViewById<TextView>(R.id.tv_define).setOnClickListener {
                dismiss()
        }
    }

    companion object {
        const val CONTENT = "Content"

        @JvmStatic
        fun newInstance(content: String): DialogNoModulePurchased {
            return DialogNoModulePurchased().apply {
                arguments = Bundle().apply {
                    putString(CONTENT, content)
                }
            }
        }
    }
}

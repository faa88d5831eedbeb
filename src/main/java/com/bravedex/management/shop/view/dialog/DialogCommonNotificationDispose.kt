/*
 * Shows a dialog with an optional title and a text field. Tapping the reject button stores the
 * trimmed text and passes it to the listener. The title travels through the fragment arguments:
 * newInstance puts it there, onCreate reads it back, and onViewCreated applies it to the view.
 */
package com.bravedex.management.shop.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.bravedex.management.shop.R

class DialogCommonNotificationDispose : CommonDialog() {
    private var param_summary = ""

    var listener: RejectTaskStopListener? = null
    private var title: String? = ""
    companion object {
        private
        var TITLE = "param1"
        fun newInstance(title: String) =
            DialogCommonNotificationDispose().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the arguments are absent. In that case, as with an empty string,
        // onViewCreated leaves the layout's own title in place.
        title = arguments?.getString(TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_task_reject_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(title)){
            view.findViewById<TextView>(R.id.mTitle).text = title
        }
        view.findViewById<TextView>(R.id.tv_reject)
            .setOnClickListener {
                // checking() always returns true after storing the text, so every tap calls
                // onReject, even with an empty summary. If no listener is set, a tap does nothing.
                if (checking()) listener?.onReject(param_summary)
            }
    }

    private fun checking(): Boolean {
        val taskSummary = requireView().findViewById<EditText>(R.id.content)
        // Trimming turns "  done " into "done", and turns input made only of spaces into "".
        param_summary = taskSummary.text.toString().trim()
        return true
    }

    fun setRejectTaskStopListener(listener: RejectTaskStopListener) {
        this.listener = listener
    }


    interface RejectTaskStopListener {
        fun onReject(summary: String)
    }

}

/*
 * A dialog that collects a camera password. Submit hands the trimmed text to the registered
 * listener and then closes the dialog.
 */
package management.bravedex.com.xmcamera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.bravedex.management.shop.view.dialog.CommonDialog

class DialogInputCameraPassword : CommonDialog() {

    var listener: OnInputCompletedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so its root layout params from XML are not
        // applied.
        return inflater.inflate(R.layout.dialog_input_camera_psw_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // The value is trimmed but not validated, so an empty string still reaches
            // onCompleted.
            val psw = view.findViewById<EditText>(R.id.et_psw).text.toString().trim()
            listener?.onCompleted(psw)
            // Dismisses even when no listener is set, which drops the input.
            dismiss()
        }
    }

    interface OnInputCompletedListener {
        fun onCompleted(psw: String)
    }

    /**
     * Does the same as assigning the public listener field directly.
     */
    fun setOnInputCompletedListener(listener: OnInputCompletedListener) {
        this.listener = listener
    }
}

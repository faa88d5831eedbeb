package com.bravedex.management.shop.view.dialog

import androidx.fragment.app.DialogFragment

/** The base of the app's own bottom sheets (DialogComment, DialogNewTaskMenu): a plain DialogFragment. */
open class BaseDialogFragment : DialogFragment() {

    fun isShowing() = dialog?.isShowing == true
}

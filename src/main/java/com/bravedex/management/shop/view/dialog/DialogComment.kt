/*
 * Shows a bottom-anchored comment box with the keyboard open. newInstance puts the hint into the
 * arguments; onCreate reads it and onViewCreated applies it. onStart makes the window transparent,
 * full width and content height at the bottom of the screen. The keyboard is asked for through the
 * soft input mode and again 100 ms after onResume. A text watcher switches the send icon's
 * clickability and tint. Send hands non-empty text to the listener from setOnInputSendListener and
 * always dismisses.
 */
package com.bravedex.management.shop.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bravedex.management.shop.R
import com.norbemex.baselibrary.listener.SimplifyTextWatcher

class DialogComment : BaseDialogFragment() {
    private var mCommentBox: EditText? = null
    /**
     * An empty hint, whether the default or one passed in, fails the isEmpty check in
     * onViewCreated, so the layout's own hint is kept.
     */
    private var hint: String? = ""

    private var mClose: View? = null// 关闭按钮

    companion object {
        private const val HINT = "Hint"

        /**
         * Passing the hint through the arguments Bundle lets it come back when the system
         * recreates the fragment.
         */
        fun newInstance(hint: String): DialogComment { // 传递值
            val dialogComment = DialogComment()
            val args = Bundle()
            args.putString(HINT, hint)
            dialogComment.arguments = args
            return dialogComment
        }

        /**
         * Returns silently when the drawable resource cannot be loaded. The color resource is
         * resolved against the given context.
         */
        fun initSvgColor(initImgRes: InitImgRes) {
            val drawable = ContextCompat.getDrawable(initImgRes.context, initImgRes.imgRes) ?: return
            val tintDrawable = tintDrawable(drawable, ContextCompat.getColor(initImgRes.context, initImgRes.colorRes))
            initImgRes.imageView.setImageDrawable(tintDrawable)
        }

        private fun tintDrawable(drawable: Drawable, color: Int): Drawable {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            DrawableCompat.setTint(wrappedDrawable, color)
            return wrappedDrawable
        }

        data class InitImgRes(val imgRes: Int, val colorRes: Int, val imageView: ImageView, val context: Context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key yields null, which leaves the hint unset later.
            hint = arguments!!.getString(HINT)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog!!.getWindow()// 获取window,以便自定义dialog的宽高
            if (window != null) window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置透明背景
            val wlp = window?.getAttributes() //参数设置
            if (window != null) {
                window.setGravity(Gravity.BOTTOM) // 底部出现
            }
            if (wlp != null) {
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
            }
            if (wlp != null) {
                // -2 is the value of WRAP_CONTENT, so the height follows the content.
                wlp.height = -2 // 高度
            }
            if (window != null) {
                // The changed attributes take effect only once they are set back on the window.
                window.setAttributes(wlp)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 设置 一打开就是输入框
        dialog?.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return inflater.inflate(R.layout.activity_input_editor, null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mCommentBox = view.findViewById(R.id.commentBox)
        // Focusable in touch mode so requestFocus can succeed and the keyboard targets this field.
        mCommentBox?.setFocusableInTouchMode(true)
        mCommentBox?.requestFocus()

        if (!TextUtils.isEmpty(hint)) {
            mCommentBox!!.hint = hint
        }

        mClose = view.findViewById(R.id.iv_close)
        mClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })

        view.findViewById<View>(R.id.send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val msg = mCommentBox!!.text.toString()
                // The message goes out only when a listener exists and the text is non-empty.
                // Dismiss runs in every case, so an empty send just closes.
                if (sendListener != null && !TextUtils.isEmpty(msg)) {
                    sendListener!!.onMsg(msg)
                }
                dismiss()
            }
        })
        val sendIcon = requireView().findViewById(R.id.send) as ImageView
        // Must come after setOnClickListener, which makes the view clickable. Otherwise the icon
        // would accept taps before anything is typed.
        sendIcon.setClickable(false)
        val commentBox = requireView().findViewById(R.id.commentBox) as EditText
        // 根据输入内容切换发送按钮的可点击状态和颜色
        commentBox.addTextChangedListener(object : SimplifyTextWatcher() {
            // Empty text makes the icon unclickable and tints it color_898888; otherwise it
            // becomes clickable with colorPrimaryDark. For example, typing "a" enables it, and
            // deleting that character disables it again.
            override fun afterTextChanged(s: String) {
                if (s.length == 0) {
                    requireView().findViewById<ImageView>(R.id.send).setClickable(false)
                    DialogComment.initSvgColor(DialogComment.Companion.InitImgRes(R.drawable.icon_svg_common_send, R.color.color_898888, requireView().findViewById<ImageView>(R.id.send), activity as Context))
                } else {
                    requireView().findViewById<ImageView>(R.id.send).setClickable(true)
                    DialogComment.initSvgColor(DialogComment.Companion.InitImgRes(R.drawable.icon_svg_common_send, R.color.colorPrimaryDark, requireView().findViewById<ImageView>(R.id.send), activity as Context))
                }
            }
        })

    }

    /**
     * Null until setOnInputSendListener is called; while null, send only closes the dialog.
     */
    private var sendListener: OnInputSendListener? = null

    override fun onResume() {
        super.onResume()
        val handler = Handler()
        // Runs 100 ms later on the looper of the calling thread and forces the keyboard open for
        // mCommentBox.
        handler.postDelayed(object : Runnable {
            override fun run() {
                val inputManager = mCommentBox!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(mCommentBox, InputMethodManager.SHOW_FORCED)
            }
        }, 100)
    }

    fun setOnInputSendListener(listener: OnInputSendListener) {
        sendListener = listener
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda to setOnInputSendListener.
     */
    fun interface OnInputSendListener {
        fun onMsg(msg: String?)
    }
}

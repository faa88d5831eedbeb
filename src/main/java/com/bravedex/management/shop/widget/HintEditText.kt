/*
 * Changes the text size with the field's content: the hint size while empty, the normal size once
 * text is present. The hint size comes from the view's styleable attributes. The normal size is
 * the text size at construction. Until the text first changes, the size from construction applies,
 * even when the field is empty.
 */
package com.bravedex.management.shop.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText

import com.bravedex.management.shop.R

/**
 * 在编辑框中输入时提示语到文字的过度
 */
class HintEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : EditText(context, attrs, defStyleAttr) {
    private var hintTextSize: Float = 0.toFloat()
    private var normalTextSize: Float = 0.toFloat()
    private var hintTextStyle: Int = 0

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.HintEditText)
        try {
            if (array != null) {
                // Index 0 of the styleable gives the hint size; if it is unset it falls back to
                // the current text size, so both sizes match and nothing visibly changes.
                hintTextSize = array.getDimension(0, getTextSize())
                hintTextStyle = array.getInt(1, 0)
                normalTextSize = getTextSize()
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isNotEmpty()) {
                        // The sizes are in pixels, as getDimension and getTextSize return them, so
                        // the unit must be PX; a scaled unit would enlarge them again.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize)
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize)
                    }
                }
            })
        } finally {
            // Recycling in finally returns the TypedArray even if setting up the listener throws.
            array?.recycle()
        }
    }
}

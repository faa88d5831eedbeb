/*
 * An edit text that shows a grey square as its right compound drawable while it holds text, and
 * treats a tap released over that area as a clear request. A text watcher toggles the drawable on
 * each change, and onTouchEvent checks for the mark before passing other touches on.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A search box with a clear mark at its right end while it holds text; tapping the mark empties the box
 * and tells the OnClearListener.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnClearListener {
        void onClear();
    }

    private final Drawable clearMark = new ColorDrawable(Color.GRAY);
    private OnClearListener onClearListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mark is 16dp square; a drawable needs bounds before setCompoundDrawables can draw
        // it.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        clearMark.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearMark(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearListener(OnClearListener listener) {
        onClearListener = listener;
    }

    private void showClearMark(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], show ? clearMark : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Emptying the text also fires the watcher, which hides the mark before the listener
            // runs.
            setText("");
            if (onClearListener != null) onClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}

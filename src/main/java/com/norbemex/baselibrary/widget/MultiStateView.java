/*
 * Switches a FrameLayout between its own children and one message text. setViewState is the only
 * entry point: it makes the message TextView on the first state other than content, then shows
 * either the layout's children or that text, never both.
 */
package com.norbemex.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content (the children from the layout) or a message for the error, empty and loading
 * states: 0 content, 1 error, 2 empty, 3 loading. It starts in the content state.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Records the last state passed in; any int is accepted.
     */
    private int viewState = VIEW_STATE_CONTENT;
    private TextView stateText;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        // The TextView is made only once it is needed and is added last, so it sits above the
        // content; the loop below tells it apart by identity.
        if (state != VIEW_STATE_CONTENT && stateText == null) {
            stateText = new TextView(getContext());
            stateText.setGravity(Gravity.CENTER);
            addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateText) {
                child.setVisibility(state == VIEW_STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        if (stateText != null) {
            stateText.setVisibility(state == VIEW_STATE_CONTENT ? GONE : VISIBLE);
            // Any state other than 1 and 2, including 3 or an unknown value, gets the loading
            // text; in the content state the text is still set but hidden.
            stateText.setText(state == VIEW_STATE_ERROR ? "加载失败" : state == VIEW_STATE_EMPTY ? "暂无数据" : "加载中…");
        }
    }
}

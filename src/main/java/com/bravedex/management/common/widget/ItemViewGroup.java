/*
 * Builds a one-line form row in code: a hidden required marker, a title, a value field that takes
 * the spare width and an arrow, padded and at least 48 dp tall. The constructor reads the ivg_*
 * attributes and android:inputType from XML, then applies them through the same setters that code
 * can call later. itemType drives both setItemType, which turns the field's focus and editing on
 * or off, and onInterceptTouchEvent, which decides whether touches reach the field or stay with
 * the row. The other methods read or set the title, value, hint, colours and enabled state.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravedex.management.common.R;

/**
 * A settings row: an optional red "*" for required rows, the title, the value on the right and
 * an arrow. Item type 0 is a row that is picked (the row takes the clicks and the value is only
 * shown); item type 1 is a row whose value is typed in.
 */
public class ItemViewGroup extends LinearLayout {

    private final TextView requiredView;
    private final TextView titleView;
    private final EditText rightView;
    private final TextView arrowView;
    private int itemType;

    public ItemViewGroup(Context context) {
        this(context, null);
    }

    public ItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp cuts off the fraction, e.g. 15 dp at density 2.75 is 41.25, so 41 px, used on both
        // the left and the right.
        int pad = dp(15);
        setPadding(pad, dp(12), pad, dp(12));
        setMinimumHeight(dp(48));

        requiredView = new TextView(context);
        requiredView.setText("*");
        requiredView.setTextColor(Color.parseColor("#F5222D"));
        requiredView.setVisibility(GONE);
        addView(requiredView);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView);

        rightView = new EditText(context);
        // With no background the EditText loses its underline, so the value reads as plain text.
        rightView.setBackground(null);
        rightView.setPadding(dp(10), 0, 0, 0);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setTextColor(Color.parseColor("#666666"));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        arrowView = new TextView(context);
        arrowView.setText("›");
        arrowView.setTextColor(Color.parseColor("#999999"));
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        arrowView.setPadding(dp(6), 0, 0, 0);
        addView(arrowView);

        // These defaults hold when the row is created from code (attrs null) or when an attribute
        // is missing: a picked row, the arrow shown, not required, and the input type left as the
        // EditText's own.
        int type = 0;
        boolean showRightImg = true;
        boolean required = false;
        int inputType = InputType.TYPE_NULL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemViewGroup);
            titleView.setText(a.getString(R.styleable.ItemViewGroup_ivg_title));
            rightView.setText(a.getString(R.styleable.ItemViewGroup_ivg_rightText));
            rightView.setHint(a.getString(R.styleable.ItemViewGroup_ivg_hint));
            type = a.getInt(R.styleable.ItemViewGroup_ivg_itemType, 0);
            showRightImg = a.getBoolean(R.styleable.ItemViewGroup_ivg_showRightImg, true);
            required = a.getBoolean(R.styleable.ItemViewGroup_ivg_required, false);
            inputType = a.getInt(R.styleable.ItemViewGroup_android_inputType, InputType.TYPE_NULL);
            a.recycle();
        }
        // TYPE_NULL stands for "no inputType given" here, so the EditText keeps its default
        // instead of being switched to no keyboard input.
        if (inputType != InputType.TYPE_NULL) {
            rightView.setInputType(inputType);
        }
        setItemType(type);
        setShowRightImg(showRightImg);
        setRequired(required);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 0: picked row, the value can't be typed and a tap goes to the row's click listener;
     * 1: the value is typed in.
     */
    public void setItemType(int type) {
        itemType = type;
        // Only 1 makes the field editable; 0 and any other value leave it unfocusable, unclickable
        // and without a cursor, so it just shows its text.
        boolean editable = type == 1;
        rightView.setFocusable(editable);
        rightView.setFocusableInTouchMode(editable);
        rightView.setClickable(editable);
        rightView.setLongClickable(editable);
        rightView.setCursorVisible(editable);
    }

    /**
     * A picked row keeps every touch for itself, so a tap on the value opens the picker too.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // For type 1 the normal LinearLayout behaviour runs, so the field receives its taps and
        // can be edited; for any other type, true on every event sends the whole gesture to this
        // row's onTouchEvent.
        return itemType != 1 || super.onInterceptTouchEvent(ev);
    }

    public void setShowRightImg(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRequired(boolean required) {
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public void setRightColor(int color) {
        rightView.setTextColor(color);
    }

    public void setHintText(String hint) {
        rightView.setHint(hint);
    }

    /**
     * The row's value, as shown or typed.
     */
    public String getText() {
        return getRightText();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        rightView.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on to the field so that a disabled row can't be edited even when its type is 1.
        rightView.setEnabled(enabled);
    }
}

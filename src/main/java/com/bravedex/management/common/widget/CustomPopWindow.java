/*
 * Wraps one content view in a PopupWindow and shows it below an anchor view. PopupWindowBuilder
 * gathers the context, the view and an optional animation style, and create() hands the builder to
 * the private constructor, which measures the view and configures the PopupWindow once.
 * showAsDropDown returns the same object, so building and showing can be chained, and dissmiss
 * closes the window again.
 */
package com.bravedex.management.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, built with PopupWindowBuilder. It wraps its content, is
 * focusable and closes on a touch outside.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        View view = builder.view;
        // measured here so callers can use the content's size to place the window
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window gets a fully transparent drawable as its background, so only the content view
        // is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // -1 is the builder's "not set" value, and with it the PopupWindow keeps its own default
        // animation.
        if (builder.animationStyle != -1) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int animationStyle = -1;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            // Without setView the popup is still built, around an empty View made from the
            // builder's context.
            if (view == null) {
                view = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}

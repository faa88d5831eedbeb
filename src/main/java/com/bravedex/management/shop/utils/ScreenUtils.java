package com.bravedex.management.shop.utils;

import android.content.Context;

/**
 * Screen measures used to place views on the window.
 */
public class ScreenUtils {

    /**
     * Height of the status bar in pixels, from the system dimen "status_bar_height"; 0 when the
     * system does not define it.
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}

package com.bravedex.management.common.utils;

import android.content.Context;

/**
 * The toasts of CommonExtKt.kt (compiled as CommonExtKtKt) for callers that write
 * CommonExtKt.showToast(context, ...).
 */
public final class CommonExtKt {

    private CommonExtKt() {
    }

    public static void showToast(Context context, String content) {
        CommonExtKtKt.showToast(context, content);
    }

    public static void showToast(Context context, int resId) {
        CommonExtKtKt.showToast(context, resId);
    }
}

/*
 * Shows a short toast reporting an AMap search failure with its numeric error code.
 */
package com.bravedex.management.shop.view.map;

import android.content.Context;
import android.widget.Toast;

/**
 * 高德搜索错误提示
 */
public class AMapToastUtil {

    public static void showerror(Context context, int rCode) {
        Toast.makeText(context, "搜索失败，错误码：" + rCode, Toast.LENGTH_SHORT).show();
    }
}

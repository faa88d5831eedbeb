package com.norbemex.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class CommonUtil {

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String s) {
        return s == null || TextUtils.isEmpty(s.trim());
    }

    /**
     * Decodes a Base64 image (an optional "data:...;base64," prefix is skipped); null when it is
     * not a readable image.
     */
    public static Bitmap stringtoBitmap(String base64) {
        if (isNull(base64)) {
            return null;
        }
        try {
            String data = base64;
            int comma = data.indexOf("base64,");
            if (comma >= 0) {
                data = data.substring(comma + "base64,".length());
            }
            byte[] bytes = Base64.decode(data.trim(), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}

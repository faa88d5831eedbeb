/*
 * Process-wide singleton that loads the DINBold.ttf asset through the App context and applies it
 * to TextViews on request.
 */
package com.bravedex.management.shop.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.bravedex.management.shop.app.App;

public class FontUtil {
    private Typeface fontFace; //字体样式

    private FontUtil() {
    }

    public static FontUtil getInstance() {
        return FontUtil.Holder.singleton;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once, under JVM class-init locking.
     */
    private static class Holder {
        private static FontUtil singleton = new FontUtil();
    }

    /**
     * 获取字体样式
     *
     * @return
     */
    public Typeface getTypeface() {
        // The font is loaded on first use and kept for later calls, so the asset is normally read
        // once.
        if (fontFace == null)
            fontFace = Typeface.createFromAsset(App.getInstance().getApplicationContext().getAssets(), "DINBold.ttf");
        return fontFace;
    }

    /**
     * 设置样式
     *
     * @param type 类型
     */
    public void setTypeface(FontType type, TextView... views) {
        // Only FontType.DINBlackAlternate sets the typeface, and a null array passed for the
        // varargs is ignored.
        if (views == null) return;
        switch (type) {
            case DINBlackAlternate:
                for (TextView view : views) {
                    view.setTypeface(getTypeface());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 字体类型
     */
    public enum FontType {
        DINBlackAlternate
    }
}

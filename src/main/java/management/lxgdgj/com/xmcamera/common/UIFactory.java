/*
 * Converts density-independent pixels to whole screen pixels, rounding to nearest: 10 dp at
 * density 1.5 gives 10 × 1.5 + 0.5 = 15.5, stored as 15.
 */
package management.lxgdgj.com.xmcamera.common;

import android.content.Context;

public final class UIFactory {

    private UIFactory() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for Tencent Bugly (crash reports and upgrades through Bugly's servers, not served):
// init only records the app id; nothing is sent anywhere.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {
    private static String appId;

    private Bugly() {
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Log.i("Bugly", "stand-in: crash reporting and upgrades are off (app id " + appId + ")");
    }
}

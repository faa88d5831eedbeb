// Stand-in for Tencent Bugly's upgrade module (needs Bugly's servers, not served): the settings are
// kept, and a check finds no upgrade since there is no upgrade server.
package com.tencent.bugly.beta;

import android.util.Log;

public final class Beta {
    public static boolean autoCheckUpgrade = true;
    public static int upgradeDialogLayoutId;

    private Beta() {
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        Log.i("Bugly", "stand-in: no upgrade server, no upgrade found");
    }
}

// Stand-in for the XM camera device SDK (a native library talking to cameras, not served). No
// device can be reached: handles are kept, passwords are stored, a general command is answered on
// the main thread with message 5131, an error code in arg1 and no data, and a quick Wi-Fi config with
// message 5132 and an error code in arg1 (no camera joined).
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FunSDK {
    private static final int MSG_DEV_CMD_GENERAL = 5131;
    private static final int MSG_DEV_WIFI_CONFIG = 5132;
    private static final int ERROR_NO_DEVICE = -10005;
    private static final Map<Integer, IFunSDKResult> USERS = new HashMap<>();
    private static final Map<String, String[]> LOCAL_PASSWORDS = new HashMap<>();
    private static final Set<Integer> WIFI_CONFIGS = new HashSet<>();
    private static int nextId = 1;

    private FunSDK() {
    }

    /** Binds cb to hUser when that handle exists, else to a new handle. */
    public static synchronized int GetId(int hUser, IFunSDKResult cb) {
        int id = hUser > 0 && USERS.containsKey(hUser) ? hUser : nextId++;
        USERS.put(id, cb);
        return id;
    }

    public static int DevCmdGeneral(int hUser, String devSn, int cmd, String name, int channel, int timeout,
                                    byte[] data, int len, int seq) {
        final IFunSDKResult cb;
        synchronized (FunSDK.class) {
            cb = USERS.get(hUser);
        }
        if (cb == null) return ERROR_NO_DEVICE;
        new Handler(Looper.getMainLooper()).post(() -> {
            MsgContent mc = new MsgContent();
            mc.str = name;
            cb.OnFunSDKResult(Message.obtain(null, MSG_DEV_CMD_GENERAL, ERROR_NO_DEVICE, seq), mc);
        });
        return 0;
    }

    public static synchronized int DevSetLocalPwd(String devSn, String user, String pwd) {
        LOCAL_PASSWORDS.put(devSn, new String[]{user, pwd});
        return 0;
    }

    /** Quick Wi-Fi config for hUser; the reply is dropped when DevStopWifiConfig comes first. */
    public static int DevStartWifiConfig(int hUser, String ssid, String data, String info, String gateway, int type,
                                         int isBroad, String mac, int timeout) {
        final IFunSDKResult cb;
        synchronized (FunSDK.class) {
            cb = USERS.get(hUser);
            if (cb == null) return ERROR_NO_DEVICE;
            WIFI_CONFIGS.add(hUser);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (FunSDK.class) {
                if (!WIFI_CONFIGS.remove(hUser)) return;
            }
            cb.OnFunSDKResult(Message.obtain(null, MSG_DEV_WIFI_CONFIG, ERROR_NO_DEVICE, 0), new MsgContent());
        });
        return 0;
    }

    public static synchronized int DevStopWifiConfig(int hUser) {
        WIFI_CONFIGS.remove(hUser);
        return 0;
    }
}

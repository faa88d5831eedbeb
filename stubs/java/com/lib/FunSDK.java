// Stand-in for the XM camera device SDK (a native library talking to cameras, not served). No
// device can be reached: handles are kept, passwords are stored, and a general command is answered
// on the main thread with message 5131, an error code in arg1 and no data.
package com.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public final class FunSDK {
    private static final int MSG_DEV_CMD_GENERAL = 5131;
    private static final int ERROR_NO_DEVICE = -10005;
    private static final Map<Integer, IFunSDKResult> USERS = new HashMap<>();
    private static final Map<String, String[]> LOCAL_PASSWORDS = new HashMap<>();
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
}

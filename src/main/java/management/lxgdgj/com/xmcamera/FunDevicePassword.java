/*
 * Saves and reads camera passwords in the "FunDevicePassword" preferences file, keyed by serial.
 * It takes its context from FunSupport, so FunSupport.init must run before either call.
 */
package management.lxgdgj.com.xmcamera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cameras' login passwords, kept per serial in the app's preferences.
 */
public class FunDevicePassword {

    private static final FunDevicePassword INSTANCE = new FunDevicePassword();

    private FunDevicePassword() {
    }

    public static FunDevicePassword getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // The file is looked up on every call, not held.
        return management.bravedex.com.xmcamera.FunSupport.getInstance().getContext()
                .getSharedPreferences("FunDevicePassword", Context.MODE_PRIVATE);
    }

    public void saveDevicePassword(String devSn, String psw) {
        prefs().edit().putString(devSn, psw).apply();
    }

    public String getDevicePassword(String devSn) {
        // null when nothing is saved for the serial; requestDeviceLogin then sends an empty
        // password.
        return prefs().getString(devSn, null);
    }
}

package management.lxgdgj.com.xmcamera;

import android.content.Context;

/**
 * The Wi-Fi passwords that cameras were configured with, kept per SSID in the app's preferences.
 */
public class FunWifiPassword {

    private static final String PREFS_NAME = "FunWifiPassword";
    private static final FunWifiPassword INSTANCE = new FunWifiPassword();

    private FunWifiPassword() {
    }

    public static FunWifiPassword getInstance() {
        return INSTANCE;
    }

    public void saveWifiPassword(String ssid, String psw) {
        management.bravedex.com.xmcamera.FunSupport.getInstance().getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(ssid, psw).apply();
    }
}

package management.bravedex.com.xmcamera;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.lib.FunSDK;
import com.lib.MsgContent;

import java.util.ArrayList;
import java.util.List;

import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigFailureListener;
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigListener;
import management.lxgdgj.com.xmcamera.models.FunDevice;
import management.lxgdgj.com.xmcamera.sdk.bean.StringUtils;

/**
 * The app's access to the cameras (the camera screens name it management.lxgdgj.com.xmcamera.FunSupport,
 * a typealias of this class). App starts it with init before Application.onCreate has run, so init only
 * keeps the application context for the camera screens. The device SDK answers on the main thread, and
 * the listeners are told there.
 */
public class FunSupport {

    /** SDK reply to a quick Wi-Fi config: arg1 below 0 is an error, else str is the joined camera's serial. */
    private static final int MSG_DEV_WIFI_CONFIG = 5132;

    private static volatile FunSupport instance;
    private Context context;
    private int wifiConfigUser;
    private final List<OnFunDeviceWiFiConfigListener> wifiConfigListeners = new ArrayList<>();
    private final List<OnFunDeviceWiFiConfigFailureListener> wifiConfigFailureListeners = new ArrayList<>();

    private FunSupport() {
    }

    public static FunSupport getInstance() {
        if (instance == null) {
            synchronized (FunSupport.class) {
                if (instance == null) {
                    instance = new FunSupport();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        context = application;
    }

    public Context getContext() {
        return context;
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener listener) {
        if (!wifiConfigListeners.contains(listener)) {
            wifiConfigListeners.add(listener);
        }
    }

    public void registerOnFunDeviceWiFiConfigFailureListener(OnFunDeviceWiFiConfigFailureListener listener) {
        if (!wifiConfigFailureListeners.contains(listener)) {
            wifiConfigFailureListeners.add(listener);
        }
    }

    /**
     * Sends the Wi-Fi settings (data "S:ssidP:pswT:type", info the phone's network) for a camera
     * waiting in quick-config mode. The camera that joins, or the failure, comes to the listeners.
     */
    public void startWiFiQuickConfig(String ssid, String data, String info, String gateway, int type,
                                     int isBroad, String mac, int timeout) {
        wifiConfigUser = FunSDK.GetId(wifiConfigUser, this::onWiFiConfigResult);
        FunSDK.DevStartWifiConfig(wifiConfigUser, ssid, data, info, gateway, type, isBroad, mac, timeout);
    }

    public void stopWiFiQuickConfig() {
        FunSDK.DevStopWifiConfig(wifiConfigUser);
    }

    /**
     * Keeps psw as the password the app logs in to the device with.
     */
    public void requestDevicePsw(FunDevice funDevice, String psw) {
        funDevice.setLoginPsw(psw);
        FunSDK.DevSetLocalPwd(funDevice.getDevSn(), "admin", psw);
    }

    private int onWiFiConfigResult(Message msg, MsgContent mc) {
        if (msg.what != MSG_DEV_WIFI_CONFIG) {
            return 0;
        }
        if (msg.arg1 < 0 || StringUtils.isStringNULL(mc.str)) {
            for (OnFunDeviceWiFiConfigFailureListener listener : new ArrayList<>(wifiConfigFailureListeners)) {
                listener.onDeviceWiFiConfigFailure();
            }
        } else {
            FunDevice funDevice = new FunDevice();
            funDevice.setDevSn(mc.str);
            for (OnFunDeviceWiFiConfigListener listener : new ArrayList<>(wifiConfigListeners)) {
                listener.onDeviceWiFiConfigSetted(funDevice);
            }
        }
        return 0;
    }
}

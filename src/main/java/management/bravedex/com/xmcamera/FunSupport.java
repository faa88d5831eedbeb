/*
 * Connects the app to the camera SDK. Each request gets a sequence number from seq(), stored in
 * pending with its device and name, and is sent under the SDK id from user(). The reply comes to
 * onResult with that number in arg2; onResult finds the request, updates the device (login state,
 * channel count, config) and calls every registered OnFunDeviceOptListener. Quick Wi-Fi config
 * runs separately, with its own SDK id, onWiFiConfigResult and two listener lists. Register a
 * listener before sending a request, because a reply reaches only the listeners registered when it
 * arrives.
 */
package management.bravedex.com.xmcamera;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.basic.G;
import com.google.gson.Gson;
import com.lib.FunSDK;
import com.lib.MsgContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import management.lxgdgj.com.xmcamera.FunDevicePassword;
import management.lxgdgj.com.xmcamera.FunPath;
import management.lxgdgj.com.xmcamera.common.DeviceConfigType;
import management.lxgdgj.com.xmcamera.config.BaseConfig;
import management.lxgdgj.com.xmcamera.config.DetectMotion;
import management.lxgdgj.com.xmcamera.config.DevCmdGeneral;
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceOptListener;
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigFailureListener;
import management.lxgdgj.com.xmcamera.listener.OnFunDeviceWiFiConfigListener;
import management.lxgdgj.com.xmcamera.models.FunDevice;
import management.lxgdgj.com.xmcamera.sdk.bean.HandleConfigData;
import management.lxgdgj.com.xmcamera.sdk.bean.StringUtils;
import management.lxgdgj.com.xmcamera.sdk.struct.H264_DVR_FILE_DATA;

/**
 * The app's access to the cameras (the camera screens name it management.lxgdgj.com.xmcamera.FunSupport,
 * a typealias of this class). App starts it with init before Application.onCreate has run, so init only
 * keeps the application context and makes the camera folders. The device SDK answers on the main thread,
 * and the listeners are told there.
 */
public class FunSupport {

    /** SDK reply to a quick Wi-Fi config: arg1 below 0 is an error, else str is the joined camera's serial. */
    private static final int MSG_DEV_WIFI_CONFIG = 5132;
    /**
     * msg.what values that onResult acts on; a reply with any other value still loses its pending
     * entry but reaches no listener.
     */
    private static final int MSG_DEV_LOGIN = 5100;
    private static final int MSG_DEV_GET_CONFIG = 5128;
    private static final int MSG_DEV_SET_CONFIG = 5129;
    private static final int MSG_DEV_CMD_GENERAL = 5131;
    private static final int MSG_DEV_OPTION = 5133;
    private static final int MSG_DEV_FIND_FILE = 5134;

    private static volatile FunSupport instance;
    private Context context;
    /**
     * SDK id for Wi-Fi config replies; each start passes it back to FunSDK.GetId and stores what
     * GetId returns.
     */
    private int wifiConfigUser;
    /**
     * Same for replies to all other requests, renewed in user() before each send.
     */
    private int userId;
    /**
     * Starts at 1 and grows by one per request, so each pending entry has its own key.
     */
    private int nextSeq = 1;
    /** Whether a password the user types is also handed to the device SDK. */
    public boolean saveNativePassword = true;
    private final List<OnFunDeviceWiFiConfigListener> wifiConfigListeners = new ArrayList<>();
    private final List<OnFunDeviceWiFiConfigFailureListener> wifiConfigFailureListeners = new ArrayList<>();
    private final List<OnFunDeviceOptListener> optListeners = new ArrayList<>();
    /** Requests waiting for their answer, by seq: the device and the config, command or option name. */
    private final Map<Integer, Object[]> pending = new HashMap<>();
    /**
     * Config name to the class its JSON reply is parsed into; replies for names not listed still
     * reach listeners but are not stored on the device.
     */
    private final Map<String, Class<? extends BaseConfig>> configClasses = new HashMap<>();

    private FunSupport() {
        // Motion detection is the one config parsed into a class here.
        configClasses.put("Detect.MotionDetect", DetectMotion.class);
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

    /**
     * The application becomes the context through which FunDevicePassword and FunWifiPassword read
     * preferences; FunPath makes the video and capture folders.
     */
    public void init(Application application) {
        context = application;
        FunPath.init(application);
    }

    public Context getContext() {
        return context;
    }

    public void registerOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener listener) {
        // Each listener is kept at most once, so one remove call takes it out.
        if (!wifiConfigListeners.contains(listener)) {
            wifiConfigListeners.add(listener);
        }
    }

    public void removeOnFunDeviceWiFiConfigListener(OnFunDeviceWiFiConfigListener listener) {
        wifiConfigListeners.remove(listener);
    }

    public void registerOnFunDeviceWiFiConfigFailureListener(OnFunDeviceWiFiConfigFailureListener listener) {
        if (!wifiConfigFailureListeners.contains(listener)) {
            wifiConfigFailureListeners.add(listener);
        }
    }

    public void removeOnFunDeviceWiFiConfigFailureListener(OnFunDeviceWiFiConfigFailureListener listener) {
        wifiConfigFailureListeners.remove(listener);
    }

    public void registerOnFunDeviceOptListener(OnFunDeviceOptListener listener) {
        if (!optListeners.contains(listener)) {
            optListeners.add(listener);
        }
    }

    public void removeOnFunDeviceOptListener(OnFunDeviceOptListener listener) {
        optListeners.remove(listener);
    }

    /**
     * Sends the Wi-Fi settings (data "S:ssidP:pswT:type", info the phone's network) for a camera
     * waiting in quick-config mode. The camera that joins, or the failure, comes to the listeners.
     */
    public void startWiFiQuickConfig(String ssid, String data, String info, String gateway, int type,
                                     int isBroad, String mac, int timeout) {
        // Binding this id to onWiFiConfigResult sends the config reply there instead of to
        // onResult.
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
        // The password stays on this FunDevice object, and requestDeviceLogin reads it first
        // before falling back to FunDevicePassword.
        funDevice.setLoginPsw(psw);
        if (saveNativePassword) {
            FunSDK.DevSetLocalPwd(funDevice.getDevSn(), "admin", psw);
        }
    }

    /** The device's password, or the one saved for it when it has none. */
    public void requestDeviceLogin(FunDevice funDevice) {
        String psw = funDevice.getLoginPsw();
        if (StringUtils.isStringNULL(psw)) {
            psw = FunDevicePassword.getInstance().getDevicePassword(funDevice.getDevSn());
        }
        // Logs in as user "admin"; when no password is found anywhere, an empty one is sent. On
        // success onResult marks the device logged in and sets its channel count from the reply.
        FunSDK.DevLogin(user(), funDevice.getDevSn(), "admin", psw == null ? "" : psw, seq(funDevice, null));
    }

    public void requestDeviceConfig(FunDevice funDevice, String name) {
        requestDeviceConfig(funDevice, name, -1);
    }

    public void requestDeviceConfig(FunDevice funDevice, String name, int channel) {
        // The reply is parsed and stored on the device only when name is in configClasses;
        // listeners get the name and this request's sequence number.
        FunSDK.DevGetConfigByJson(user(), funDevice.getDevSn(), name, channel, seq(funDevice, name));
    }

    public void requestDeviceCmdGeneral(FunDevice funDevice, DevCmdGeneral cmd) {
        // The pending entry is keyed by the command name, so the reply is parsed like a fetched
        // config when that name is in configClasses.
        FunSDK.DevCmdGeneral(user(), funDevice.getDevSn(), cmd.getCmdId(), cmd.getCmdName(), -1, 5000, null, -1,
                seq(funDevice, cmd.getCmdName()));
    }

    public void requestDeviceSetConfig(FunDevice funDevice, BaseConfig config) {
        String name = config.getConfigName();
        Map<String, Object> json = new HashMap<>();
        json.put("Name", name);
        // The body names the config and nests it under that name, e.g.
        // {"Name":"Detect.MotionDetect","Detect.MotionDetect":{...}}.
        json.put(name, config);
        // Only names listed in DeviceConfigByChannel use the device's current channel; all others
        // send -1.
        int channel = contains(DeviceConfigType.DeviceConfigByChannel, name) ? funDevice.CurrChannel : -1;
        int seq = seq(funDevice, name);
        // The sent config is kept in the pending entry, so on success onResult stores this same
        // object on the device without fetching it again; seq() has to run first so the entry
        // exists.
        pending.get(seq)[2] = config;
        FunSDK.DevSetConfigByJson(user(), funDevice.getDevSn(), name, new Gson().toJson(json), channel, seq);
    }

    /** Alarm push for the device on. */
    public void mpsLinkDevice(FunDevice funDevice) {
        option(funDevice, funDevice.getDevSn(), "MpsLink");
    }

    public void mpsUnLinkDevice(String devSn) {
        option(null, devSn, "MpsUnLink");
    }

    public void rebootDev(String devSn) {
        option(null, devSn, "Reboot");
    }

    public void defaultSetting(String devSn) {
        option(null, devSn, "DefaultConfig");
    }

    /** The recordings on the device's card; they come to onDeviceFileListChanged(dev, datas). */
    public void requestDeviceFileList(FunDevice funDevice) {
        FunSDK.DevFindFile(user(), funDevice.getDevSn(), funDevice.CurrChannel, seq(funDevice, null));
    }

    private void option(FunDevice funDevice, String devSn, String option) {
        // A caller with only a serial gets a FunDevice carrying just that serial, so option
        // listeners still receive a device.
        if (funDevice == null) {
            funDevice = new FunDevice();
            funDevice.setDevSn(devSn);
        }
        FunSDK.DevOption(user(), devSn, option, seq(funDevice, option));
    }

    private int user() {
        userId = FunSDK.GetId(userId, this::onResult);
        return userId;
    }

    private int seq(FunDevice funDevice, String name) {
        // The first request gets 1 and pending[1] = {device, name, null}; only
        // requestDeviceSetConfig fills the third slot.
        int seq = nextSeq++;
        pending.put(seq, new Object[]{funDevice, name, null});
        return seq;
    }

    private static boolean contains(String[] names, String name) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private int onResult(Message msg, MsgContent mc) {
        // arg2 carries the sequence number. Removing the entry first means each request is
        // answered once, and a reply with no entry is ignored.
        Object[] request = pending.remove(msg.arg2);
        if (request == null) {
            return 0;
        }
        FunDevice dev = (FunDevice) request[0];
        String name = (String) request[1];
        // A negative arg1 means failure and is passed to listeners as the error code.
        boolean ok = msg.arg1 >= 0;
        H264_DVR_FILE_DATA[] files = null;
        if (ok && msg.what == MSG_DEV_LOGIN) {
            dev.setLogin(true);
            dev.channel = new FunDevice.ChannelInfo();
            dev.channel.nChnCount = Integer.parseInt(G.ToString(mc.pData));
        } else if (ok && (msg.what == MSG_DEV_GET_CONFIG || msg.what == MSG_DEV_CMD_GENERAL) && configClasses.containsKey(name)) {
            HandleConfigData<BaseConfig> data = new HandleConfigData<>();
            // The device keeps the parsed object only when parsing succeeds, but listeners are
            // told of success either way.
            if (data.getDataObj(G.ToString(mc.pData), configClasses.get(name))) {
                dev.setConfig(name, (BaseConfig) data.getObj());
            }
        } else if (ok && msg.what == MSG_DEV_SET_CONFIG) {
            dev.setConfig(name, (BaseConfig) request[2]);
        } else if (ok && msg.what == MSG_DEV_FIND_FILE) {
            // files stays null for a failed reply.
            files = new Gson().fromJson(G.ToString(mc.pData), H264_DVR_FILE_DATA[].class);
        }
        Integer code = msg.arg1;
        // Looping over a copy lets a listener remove itself inside its callback without breaking
        // the loop.
        for (OnFunDeviceOptListener l : new ArrayList<>(optListeners)) {
            switch (msg.what) {
                case MSG_DEV_LOGIN:
                    if (ok) l.onDeviceLoginSuccess(dev);
                    else l.onDeviceLoginFailed(dev, code);
                    break;
                case MSG_DEV_GET_CONFIG:
                case MSG_DEV_CMD_GENERAL:
                    // The sequence number lets a caller tell which of its fetches has answered.
                    if (ok) l.onDeviceGetConfigSuccess(dev, name, msg.arg2);
                    else l.onDeviceGetConfigFailed(dev, code);
                    break;
                case MSG_DEV_SET_CONFIG:
                    if (ok) l.onDeviceSetConfigSuccess(dev, name);
                    else l.onDeviceSetConfigFailed(dev, name, code);
                    break;
                case MSG_DEV_OPTION:
                    if (ok) l.onDeviceOptionSuccess(dev, name);
                    else l.onDeviceOptionFailed(dev, name, code);
                    break;
                case MSG_DEV_FIND_FILE:
                    if (ok) l.onDeviceFileListChanged(dev, files);
                    else l.onDeviceFileListGetFailed(dev);
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    private int onWiFiConfigResult(Message msg, MsgContent mc) {
        // Only the Wi-Fi config reply is handled here; anything else on this id is dropped.
        if (msg.what != MSG_DEV_WIFI_CONFIG) {
            return 0;
        }
        // A reply without a serial counts as failure even when arg1 is not negative.
        if (msg.arg1 < 0 || StringUtils.isStringNULL(mc.str)) {
            for (OnFunDeviceWiFiConfigFailureListener listener : new ArrayList<>(wifiConfigFailureListeners)) {
                listener.onDeviceWiFiConfigFailure();
            }
        } else {
            // The joined camera is known only by its serial; the FunDevice passed on carries
            // nothing else.
            FunDevice funDevice = new FunDevice();
            funDevice.setDevSn(mc.str);
            for (OnFunDeviceWiFiConfigListener listener : new ArrayList<>(wifiConfigListeners)) {
                listener.onDeviceWiFiConfigSetted(funDevice);
            }
        }
        return 0;
    }
}

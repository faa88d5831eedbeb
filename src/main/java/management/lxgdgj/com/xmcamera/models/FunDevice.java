/*
 * Holds one camera's identity and its session state. Callers set the serial, name and password;
 * the class also keeps a login flag and a cache of the configs read from the camera, keyed by
 * config name. Every cache access goes through configs(), which creates the map whenever the field
 * is null, so callers never get a null map.
 */
package management.lxgdgj.com.xmcamera.models;

import java.util.HashMap;
import java.util.Map;

import management.lxgdgj.com.xmcamera.config.BaseConfig;

/**
 * One camera: its serial number, name, the password the app logs in with, and (not copied by Gson)
 * whether it is logged in and the configs read from it.
 */
public class FunDevice {

    private String devSn;
    private String devName;
    private String loginPsw;
    /**
     * Not transient, so a deserialized device can carry another type; this class has no setter for
     * it.
     */
    private FunDevType devType = FunDevType.EE_DEV_NORMAL_MONITOR;
    public int CurrChannel;
    public ChannelInfo channel;
    private transient boolean login;
    /**
     * Keyed by config name. setConfig replaces any entry with the same name, and invalidConfig
     * drops the entry so that a later getConfig returns null.
     */
    private transient Map<String, BaseConfig> configs = new HashMap<>();

    public static class ChannelInfo {
        public int nChnCount;
    }

    public FunDevice() {
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }

    public FunDevType getDevType() {
        return devType;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean hasLogin() {
        return login;
    }

    /**
     * Returns the same flag as hasLogin; no separate connection state is kept.
     */
    public boolean hasConnected() {
        return login;
    }

    private Map<String, BaseConfig> configs() {
        if (configs == null) {
            configs = new HashMap<>();
        }
        return configs;
    }

    public void invalidConfig(String name) {
        configs().remove(name);
    }

    public void setConfig(String name, BaseConfig config) {
        configs().put(name, config);
    }

    public BaseConfig getConfig(String name) {
        return configs().get(name);
    }
}

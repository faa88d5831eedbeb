package management.lxgdgj.com.xmcamera.models;

/**
 * One camera: its serial number and the password the app logs in with.
 */
public class FunDevice {

    private String devSn;
    private String loginPsw;

    public FunDevice() {
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }
}

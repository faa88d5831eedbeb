package management.lxgdgj.com.xmcamera.sdk.bean;

/**
 * A device's alarm push (NetWork.PMS) setting.
 */
public class NetworkPmsBean {
    public boolean Enable;
}

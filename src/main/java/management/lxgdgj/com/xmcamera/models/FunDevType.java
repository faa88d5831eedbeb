/*
 * The kinds of camera a FunDevice can be; FunDevice defaults to a plain monitor.
 */
package management.lxgdgj.com.xmcamera.models;

public enum FunDevType {
    EE_DEV_NORMAL_MONITOR,
    EE_DEV_LAMP_FISHEYE
}

/*
 * Turns a device error code into user text: null and three known codes get fixed messages, and any
 * other code gets a general message with the number added, so -1 gives "操作失败(-1)".
 */
package management.lxgdgj.com.xmcamera;

/**
 * Readable text for a device error code.
 */
public final class FunError {

    private FunError() {
    }

    public static String getErrorStr(Integer code) {
        if (code == null) {
            return "未知错误";
        }
        switch (code) {
            case -11301:
                return "密码错误";
            case -11406:
                return "设备不支持该配置";
            case -10005:
                return "设备不在线";
            default:
                return "操作失败(" + code + ")";
        }
    }
}

package management.lxgdgj.com.xmcamera.utils;

public final class MyUtils {

    private MyUtils() {
    }

    /**
     * The encryption type a camera is told for a network, from its scan capabilities such as
     * "[WPA2-PSK-CCMP][ESS]": 0 open, 1 WEP, 2 WPA, 3 WPA2 or newer.
     */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.contains("WPA2") || capabilities.contains("RSN") || capabilities.contains("SAE")) {
            return 3;
        }
        if (capabilities.contains("WPA")) {
            return 2;
        }
        if (capabilities.contains("WEP")) {
            return 1;
        }
        return 0;
    }

    /**
     * An IPv4 address held low byte first, as DhcpInfo holds it, as "a.b.c.d".
     */
    public static String formatIpAddress(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}

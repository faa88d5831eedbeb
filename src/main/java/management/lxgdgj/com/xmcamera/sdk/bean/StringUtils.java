/*
 * Holds one static null-or-empty check; the class can't be instantiated.
 */
package management.lxgdgj.com.xmcamera.sdk.bean;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isStringNULL(String str) {
        return str == null || str.length() == 0;
    }
}

package management.lxgdgj.com.xmcamera;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's view of the Wi-Fi networks around it. It holds nothing between calls.
 */
public class DeviceWifiManager {

    private final WifiManager wifiManager;

    private DeviceWifiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static DeviceWifiManager getInstance(Context context) {
        return new DeviceWifiManager(context);
    }

    /**
     * The last scan's result for the network named ssid, or null when the scan did not see it.
     */
    public ScanResult getCurScanResult(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) {
                    return result;
                }
            }
        }
        return null;
    }
}

package management.lxgdgj.com.xmcamera.listener;

import management.lxgdgj.com.xmcamera.models.FunDevice;

/**
 * Told on the main thread when a camera has joined the Wi-Fi through quick config.
 */
public interface OnFunDeviceWiFiConfigListener {
    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}

package management.lxgdgj.com.xmcamera.listener;

/**
 * Told on the main thread when quick config found no camera.
 */
public interface OnFunDeviceWiFiConfigFailureListener {
    void onDeviceWiFiConfigFailure();
}

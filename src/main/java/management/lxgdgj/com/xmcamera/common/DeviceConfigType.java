package management.lxgdgj.com.xmcamera.common;

/**
 * Config names asked of the whole device, and those asked per channel.
 */
public final class DeviceConfigType {

    public static String[] DeviceConfigCommon = {"SystemInfo", "Alarm.AlarmOut", "Alarm.LocalAlarm"};
    public static String[] DeviceConfigByChannel = {"Detect.MotionDetect", "Detect.BlindDetect"};

    private DeviceConfigType() {
    }
}

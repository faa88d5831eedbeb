package management.lxgdgj.com.xmcamera.config;

/**
 * Motion detection of a channel and what an alarm does (masks are "0x..." channel bits).
 */
public class DetectMotion extends BaseConfig {

    public boolean Enable;
    public int Level;
    public EventHandler event = new EventHandler();

    public static class EventHandler {
        public boolean RecordEnable;
        public boolean SnapEnable;
        public boolean MessageEnable;
        public boolean TipEnable;
        public String RecordMask = "0x00000000";
        public String SnapShotMask = "0x00000000";
    }

    @Override
    public String getConfigName() {
        return "Detect.MotionDetect";
    }
}

package management.lxgdgj.com.xmcamera.config;

/**
 * Asks a device which functions its channels have.
 */
public class ChannelSystemFunction extends DevCmdGeneral {
    @Override
    public int getCmdId() {
        return 1360;
    }

    @Override
    public String getCmdName() {
        return "ChannelSystemFunction";
    }
}

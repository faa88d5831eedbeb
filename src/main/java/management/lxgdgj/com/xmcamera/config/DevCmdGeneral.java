package management.lxgdgj.com.xmcamera.config;

/**
 * A general command: its id and the name its answer comes under.
 */
public abstract class DevCmdGeneral {
    public abstract int getCmdId();

    public abstract String getCmdName();
}

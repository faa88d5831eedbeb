package management.lxgdgj.com.xmcamera.config;

/**
 * A device config, sent and kept under its name.
 */
public abstract class BaseConfig {
    public abstract String getConfigName();
}

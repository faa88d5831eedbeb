/*
 * Selects which camera stream to play; FunVideoView passes its ordinal to the SDK.
 */
package management.lxgdgj.com.xmcamera.models;

public enum FunStreamType {
    STREAM_MAIN,
    STREAM_SECONDARY
}

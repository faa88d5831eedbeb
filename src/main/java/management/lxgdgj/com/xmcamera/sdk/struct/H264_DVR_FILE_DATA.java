package management.lxgdgj.com.xmcamera.sdk.struct;

/**
 * One recording on a device's card; times in seconds.
 */
public class H264_DVR_FILE_DATA {
    public String FileName;
    public long BeginTime;
    public long EndTime;
    public int FileLength;
}

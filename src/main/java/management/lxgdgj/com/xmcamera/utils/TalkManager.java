/*
 * Holds one camera serial and forwards talk start and stop for it to the device SDK. Each call
 * goes straight through, and no talk state is kept between calls.
 */
package management.lxgdgj.com.xmcamera.utils;

import com.lib.FunSDK;

/**
 * Two-way talk with one camera through the device SDK.
 */
public class TalkManager {

    public interface OnTalkButtonListener {
        void onTalkButtonDown();

        void onTalkButtonUp();
    }

    private final String devSn;
    private final OnTalkButtonListener listener;

    public TalkManager(String devSn, OnTalkButtonListener listener) {
        this.devSn = devSn;
        this.listener = listener;
    }

    public void startTalkByDoubleDirection(boolean doubleDirection, int channel) {
        FunSDK.DevStartTalk(devSn);
    }

    public void stopTalkByDoubleDirection() {
        FunSDK.DevStopTalk(devSn);
    }
}

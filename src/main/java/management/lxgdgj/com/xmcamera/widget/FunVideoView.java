/*
 * A view that drives the device SDK player and itself draws only a still picture or placeholder
 * text. setRealDevice and setVideoPath first stop any current playback, then register this view
 * for SDK results and open a player. OnFunSDKResult then sets playing. For live video it ends
 * buffering; for a file it reads the start and end seconds and begins the one-second tick that
 * advances position up to endTime. The playing flag and devSn gate snapshots and recording, and
 * stopPlayback resets the shared state.
 */
package management.lxgdgj.com.xmcamera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import management.lxgdgj.com.xmcamera.FunPath;
import management.lxgdgj.com.xmcamera.models.FunStreamType;

/**
 * Shows a camera's live stream (setRealDevice) or a local file (setVideoPath) through the device SDK;
 * snapshots go to FunPath.PATH_CAPTURE_TEMP, recordings to FunPath.PATH_VIDEO. Times are in seconds.
 */
public class FunVideoView extends View implements IFunSDKResult {

    public interface onVideoPlayListener {
        void onPlayCompleted();

        void onPlay(long bgn, long due);

        void onPlayPosition(long position);
    }

    /**
     * The only SDK message this view acts on; OnFunSDKResult ignores all others.
     */
    private static final int MSG_START_PLAY = 5501;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int userId;
    /**
     * SDK player handle; 0 means no player, and stopPlayback sets it back to 0.
     */
    private int player;
    /**
     * Non-null only for live playback, and setVideoPath clears it. captureImage, startRecordVideo,
     * OnFunSDKResult and onDraw use it to tell live video from a file.
     */
    private String devSn;
    private int channel;
    private boolean fishEye;
    private FunStreamType streamType = FunStreamType.STREAM_MAIN;
    private boolean sound = true;
    private int display;
    private boolean paused;
    private boolean playing;
    private Bitmap picture;
    /**
     * Current file position in seconds, kept between startTime and endTime.
     */
    private long position;
    private MediaPlayer.OnInfoListener infoListener;
    private onVideoPlayListener playListener;
    public boolean bRecord;
    public String filePath;
    public int startTime;
    public int endTime;

    /**
     * Runs once a second after a file starts. It advances position, and on reaching endTime it
     * clamps position, reports it with completion and stops re-posting. For example, with start
     * 100 and end 103 it reports 101, then 102, then 103 with completion.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // While paused, the tick keeps re-posting but position holds still.
            if (!paused) {
                position++;
            }
            if (position >= endTime) {
                position = endTime;
                notifyPosition();
                if (playListener != null) {
                    playListener.onPlayCompleted();
                }
                return;
            }
            notifyPosition();
            handler.postDelayed(this, 1000);
        }
    };

    public FunVideoView(Context context) {
        this(context, null);
    }

    public FunVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setFishEye(boolean fishEye) {
        this.fishEye = fishEye;
    }

    public void setStreamType(FunStreamType streamType) {
        this.streamType = streamType;
    }

    public void setMediaSound(boolean sound) {
        this.sound = sound;
        if (player > 0) {
            FunSDK.MediaSetSound(player, sound);
        }
    }

    public void setDisplay(int mode) {
        display = mode;
        invalidate();
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoPlayListener(onVideoPlayListener listener) {
        playListener = listener;
    }

    /** Plays a camera's live stream; the answer ends the buffering. */
    public void setRealDevice(String devSn, int channel) {
        stopPlayback();
        this.devSn = devSn;
        this.channel = channel;
        // Registers this view as the receiver of SDK results, passing the earlier id;
        // onDetachedFromWindow unregisters it.
        userId = FunSDK.GetId(userId, this);
        // The stream type's ordinal selects the main or secondary stream, so setStreamType must be
        // called before this.
        player = FunSDK.MediaRealPlay(userId, devSn, channel, streamType.ordinal(), 0);
        FunSDK.MediaSetSound(player, sound);
        // Listeners see buffering start now; the end is sent only once the SDK reports a
        // successful start.
        info(MediaPlayer.MEDIA_INFO_BUFFERING_START);
        invalidate();
    }

    /** A *.jpg is shown, a recording played from its start. */
    public void setVideoPath(String path) {
        stopPlayback();
        devSn = null;
        // A path ending in jpg is decoded and drawn without opening a player. player stays 0 and
        // devSn is null, so snapshots and recording are refused.
        if (path.endsWith("jpg")) {
            picture = BitmapFactory.decodeFile(path);
            invalidate();
            return;
        }
        userId = FunSDK.GetId(userId, this);
        player = FunSDK.MediaLocalPlay(userId, path, 0);
    }

    public void resume() {
        paused = false;
        if (player > 0) {
            FunSDK.MediaPause(player, false);
        }
    }

    public void pause() {
        paused = true;
        if (player > 0) {
            FunSDK.MediaPause(player, true);
        }
    }

    /** Moves a file's playback to percent of its length. */
    public void seekbyfile(int percent) {
        // Long arithmetic avoids overflow. For example, start 100, end 300 and 25 give 100 + 200 ×
        // 25 / 100 = 150.
        position = startTime + (long) (endTime - startTime) * percent / 100;
        notifyPosition();
    }

    /** The snapshot's path, or "" when nothing live is playing. */
    public String captureImage(String path) {
        // Needs a live stream that has started; a file or picture has no devSn.
        if (!playing || devSn == null) {
            return "";
        }
        // Without a path, the file name is built from the serial and the local time.
        String file = path != null ? path : new File(FunPath.PATH_CAPTURE_TEMP, name(".jpg")).getAbsolutePath();
        // An SDK return of 0 is taken as success; any other value yields "".
        return FunSDK.MediaSnapImage(player, file) == 0 ? file : "";
    }

    public void startRecordVideo(String path) {
        if (!playing || devSn == null) {
            return;
        }
        String file = path != null ? path : new File(FunPath.PATH_VIDEO, name(".mp4")).getAbsolutePath();
        // bRecord and filePath change only when the SDK returns 0, so a failed start leaves the
        // earlier filePath in place.
        if (FunSDK.MediaStartRecord(player, file) == 0) {
            filePath = file;
            bRecord = true;
        }
    }

    public void stopRecordVideo() {
        if (bRecord) {
            FunSDK.MediaStopRecord(player);
            bRecord = false;
        }
    }

    public void stopPlayback() {
        // Removes the file tick first so that it can't move position once the player is gone.
        handler.removeCallbacks(tick);
        if (player > 0) {
            FunSDK.MediaStop(player);
        }
        // Reset even when no player existed, since both setRealDevice and setVideoPath call this
        // before opening a new source.
        player = 0;
        playing = false;
        paused = false;
        bRecord = false;
        picture = null;
    }

    private String name(String ext) {
        // The locale is fixed so the digits don't depend on the device language; serial AB gives
        // "AB_" followed by 14 digits from year to second.
        return devSn + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ext;
    }

    private void info(int what) {
        if (infoListener != null) {
            // There is no MediaPlayer, so null is passed as the player.
            infoListener.onInfo(null, what, 0);
        }
    }

    private void notifyPosition() {
        if (playListener != null) {
            playListener.onPlayPosition(position);
        }
        invalidate();
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent mc) {
        // Results that arrive after stopPlayback, when player is 0, are dropped.
        if (msg.what != MSG_START_PLAY || player == 0) {
            return 0;
        }
        // A negative arg1 marks a failed start, which leaves playing false and blocks snapshots
        // and recording.
        playing = msg.arg1 >= 0;
        if (devSn != null) {
            if (playing) {
                info(MediaPlayer.MEDIA_INFO_BUFFERING_END);
            }
        } else if (playing) {
            // For files, the start and end seconds come as one space-separated string; for
            // example, "100 300" sets startTime to 100, endTime to 300 and position to 100.
            String[] times = mc.str.split(" ");
            startTime = Integer.parseInt(times[0]);
            endTime = Integer.parseInt(times[1]);
            position = startTime;
            if (playListener != null) {
                playListener.onPlay(startTime, endTime);
            }
            // Only a successful file start begins the tick; live playback keeps no position.
            handler.postDelayed(tick, 1000);
        }
        invalidate();
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Playback stops before the id is unregistered, so any late result finds player at 0.
        stopPlayback();
        FunSDK.UnRegUser(userId);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (picture != null) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, getWidth(), getHeight()), null);
        } else if (playing) {
            // Live video shows the serial and channel, plus the display mode for fisheye; a file
            // shows its current position.
            String text = devSn != null ? devSn + " 通道" + channel + (fishEye ? " 模式" + display : "") : "回放 " + position;
            canvas.drawText(text, 20, getHeight() / 2f, paint);
        }
    }
}

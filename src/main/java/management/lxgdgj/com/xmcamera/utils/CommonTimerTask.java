/*
 * The tick runnable re-posts itself every 1000 ms on a main-thread handler and raises a count
 * shared with start(). start() zeroes the count and cancel() removes the pending tick before
 * calling onStop.
 */
package management.lxgdgj.com.xmcamera.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts seconds from start() on the main thread and tells the listener each second; cancel() tells onStop.
 */
public class CommonTimerTask {

    public interface OnTimeChangeListener {
        void onChange(long seconds);

        void onStop();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeChangeListener listener;
    private long seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first report is 1, one second after start().
            seconds++;
            if (listener != null) {
                listener.onChange(seconds);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        seconds = 0;
        // Clears any tick already pending, so calling start() twice never runs two chains at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onStop();
        }
    }
}

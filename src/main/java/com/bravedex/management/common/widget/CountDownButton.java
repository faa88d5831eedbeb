package com.bravedex.management.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * A send-code button that counts down. start() disables it and shows the remaining seconds
 * ("60s") every second; when the time is up, or on onStop(), it shows its text from before start()
 * again and is enabled.
 */
public class CountDownButton extends AppCompatButton {

    private long countDownMillis = 60 * 1000;
    private int normalColorRes;
    private int countDownColorRes;
    private CharSequence normalText;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownMillis(long millis) {
        countDownMillis = millis;
    }

    /**
     * @param normalColorRes    colour resource of the text while not counting
     * @param countDownColorRes colour resource of the text while counting down
     */
    public void setCountDownColor(int normalColorRes, int countDownColorRes) {
        this.normalColorRes = normalColorRes;
        this.countDownColorRes = countDownColorRes;
        if (timer == null) applyColor(normalColorRes);
    }

    public void start() {
        if (timer != null) timer.cancel();
        else normalText = getText();
        setEnabled(false);
        applyColor(countDownColorRes);
        setText(countDownMillis / 1000 + "s");
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59.9 s left reads "60s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                onStop();
            }
        };
        timer.start();
    }

    /** Cancels the count-down and shows the text from before start() again, enabled. */
    public void onStop() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        setText(normalText);
        applyColor(normalColorRes);
        setEnabled(true);
    }

    public void setUsable(boolean usable) {
        setEnabled(usable);
    }

    @Override
    protected void onDetachedFromWindow() {
        onStop();
        super.onDetachedFromWindow();
    }

    private void applyColor(int colorRes) {
        if (colorRes != 0) setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}

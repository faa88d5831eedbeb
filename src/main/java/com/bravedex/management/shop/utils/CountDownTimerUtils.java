package com.bravedex.management.shop.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravedex.management.shop.R;

import java.lang.ref.WeakReference;

public class CountDownTimerUtils extends CountDownTimer {
    /**
     * A weak reference, so a running timer does not keep the TextView alive.
     */
    private WeakReference<TextView> mTextView;
    private Context mContext;

    /**
     * @param textView           The TextView
     * @param millisInFuture     The number of millis in the future from the call to {@link #start()}
     *                           until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval  The interval along the way to receive
     *                           {@link #onTick(long)} callbacks.
     */

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = new WeakReference<>(textView);
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // If the view has been collected, the timer is stopped instead of updating it.
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        // The view stays unclickable while counting and becomes clickable again only in onFinish.
        mTextView.get().setClickable(false);
        // Whole seconds, truncated: 59999 ms shows "59秒".
        mTextView.get().setText(millisUntilFinished / 1000 + "秒");
        mTextView.get().setTextColor(ContextCompat.getColor(mContext, R.color.color_898888));
    }

    @Override
    public void onFinish() {
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        // Text, clickability and colour are all reset when the countdown ends.
        mTextView.get().setText("重新发送");
        mTextView.get().setClickable(true);
        mTextView.get().setTextColor(ContextCompat.getColor(mContext, R.color.color_42b0ed));
    }

    /**
     * 取消计时
     */
    public void cancle() {
        cancel();
    }
}

/*
 * Measures the navigation bar height and detects the soft keyboard for one Activity.
 * getAccurateScreenDpi reads the full display size, and getBottomKeyboardHeight subtracts the
 * app-usable height from it. The layout listener set up by observeInputlayout compares the
 * window's hidden bottom area with that value to call onOpen or onClose. The single stored
 * listener is shared by every observed layout.
 */
package com.bravedex.management.shop.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class ScreenUtil {
    private final Activity activity;
    private OnInputActionListener listener;

    public ScreenUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 底部虚拟键盘高度
     *
     * @return
     */
    public int getBottomKeyboardHeight() {

        // Full display height including system bars, minus the app-usable height: 2340 − 2210
        // gives 130. If reflection failed, the real height is 0 and the result is negative.
        int accurateScreenDpi = getAccurateScreenDpi()[1];
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return accurateScreenDpi - dm.heightPixels;
    }


    /**
     * 获取精确屏幕高宽(含虚拟键盘（如果有）)
     *
     * @return int[] {宽px, 高px}
     */
    public int[] getAccurateScreenDpi() {
        int[] screenDpi = new int[2];//0宽 1高
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is called through reflection; any failure is printed and leaves the
            // array at {0, 0}.
            c = Class.forName("android.view.Display");

            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            //反射调用Display的方法，第一个参数为Display实例
            method.invoke(display, dm);
            screenDpi[0] = dm.widthPixels;
            screenDpi[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenDpi;
    }

    /**
     * 这个提供给外部调用进行监听
     *
     * @param inputLayout
     * @param listener
     */
    public void observeInputlayout(final View inputLayout, OnInputActionListener listener) {
        // Replaces any earlier listener, so layouts already being observed will call the new one.
        this.listener = listener;
        // Observation starts 500 ms later, once the layout has settled, rather than at once.
        inputLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                observe(inputLayout);
            }
        }, 500);//延时后再开始监听
    }

    /**
     * 监听
     *
     * @param inputLayout
     */
    private void observe(final View inputLayout) {
        // The listener is never removed, so each observeInputlayout call adds another one that
        // fires on every layout pass.
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect screenvisiblefram = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenvisiblefram);
                int screenheight = activity.getWindow().getDecorView().getRootView().getHeight();
                // Height of the window that is covered at the bottom, whether by the keyboard or
                // the navigation bar.
                int hiddenHeight = screenheight - screenvisiblefram.bottom;
                Log.d("onGlobalLayout: ", screenheight + "-" + screenvisiblefram.bottom + "=" + hiddenHeight);
                Log.d("onGlobalLayout: ", "虚拟键盘" + getBottomKeyboardHeight());
                // Anything above the navigation bar height means the keyboard is up. With root
                // 2340 and visible bottom 1400, the hidden 940 exceeds 130 and onOpen is called;
                // exactly 130 calls nothing, and less calls onClose. Each comparison repeats the
                // reflective measurement.
                if (hiddenHeight > getBottomKeyboardHeight()) {
                    listener.onOpen();
                    Log.d("onGlobalLayout: ", "打开");
                } else if (hiddenHeight == getBottomKeyboardHeight()) {
                    Log.d("onGlobalLayout: ", "虚拟键显示？");
                } else {
                    listener.onClose();
                    Log.d("onGlobalLayout: ", "关闭");
                }
            }
        });
    }

    /**
     * 输入事件触发的回调
     */
    public interface OnInputActionListener {
        public void onOpen();//打开的时候触发

        public void onClose();//关闭的时候触发
    }
}

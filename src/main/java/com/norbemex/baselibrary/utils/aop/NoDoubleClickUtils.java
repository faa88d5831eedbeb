/*
 * Tells whether a call comes at most 500 ms after the previous call; a single synchronized static
 * timestamp is shared by every caller.
 */
package com.norbemex.baselibrary.utils.aop;

/**
 *  防重复点击Utils 使用{@link  AspectOnClick} Aop 集成
 * 避免高速重复点击的 工具类
 */
public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;//最高频率的时间,谨慎设置
    private static long lastClickTime;

    public synchronized static boolean isDoubleClick() {
        long currentClickTime = System.currentTimeMillis();//获取系统当前时间
        long elapsedTime = currentClickTime - lastClickTime;//这两次的时间差
        // Stored even when the call is rejected, so clicks 400 ms apart keep being rejected.
        lastClickTime = currentClickTime;
        if (elapsedTime <= SPACE_TIME) {
            return true;
        }
        return false;
    }
}

package com.bravedex.management.common.utils;

/**
 * Time helpers for the application forms.
 */
public class TimeUtil {

    /**
     * The span from start to end (milliseconds) in days, hours and minutes, e.g. "1天2小时30分钟".
     */
    public static String getTimeDifference(long start, long end) {
        long minutes = Math.max(0, end - start) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        minutes = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (hours > 0) sb.append(hours).append("小时");
        if (minutes > 0 || sb.length() == 0) sb.append(minutes).append("分钟");
        return sb.toString();
    }
}

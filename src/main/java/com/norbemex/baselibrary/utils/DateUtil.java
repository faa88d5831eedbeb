package com.norbemex.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Epoch milliseconds to and from the app's date texts, in the device's time zone.
 */
public class DateUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * yyyy-MM-dd; a time of 0 or less (not set) gives "".
     */
    public static String formatToYMD(long time) {
        return time <= 0 ? "" : format(time, YMD);
    }

    /**
     * yyyy-MM-dd HH:mm; a time of 0 or less gives "".
     */
    public static String formatToYMD_HM(long time) {
        return time <= 0 ? "" : format(time, YMD_HM);
    }

    /**
     * yyyy-MM-dd HH:mm:ss; a time of 0 or less gives "".
     */
    public static String formatToYMD_HMS(long time) {
        return time <= 0 ? "" : format(time, YMD_HMS);
    }

    public static String TransformYMD_HM(long time) {
        return formatToYMD_HM(time);
    }

    /**
     * The year, e.g. "2024".
     */
    public static String formatToY(long time) {
        return format(time, "yyyy");
    }

    public static String getYear(long time) {
        return format(time, "yyyy");
    }

    /**
     * The month, two digits, e.g. "03".
     */
    public static String getMonth(long time) {
        return format(time, "MM");
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getYMD() {
        return format(System.currentTimeMillis(), YMD);
    }

    /**
     * The first day of this year as yyyy-MM-dd.
     */
    public static String getYearStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return format(c.getTimeInMillis(), YMD);
    }

    /**
     * The last day of this year as yyyy-MM-dd.
     */
    public static String getYearEnd() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MONTH, Calendar.DECEMBER);
        c.set(Calendar.DAY_OF_MONTH, 31);
        return format(c.getTimeInMillis(), YMD);
    }

    /**
     * The first day of the month of time as yyyy-MM-dd.
     */
    public static String getMonthfirstDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTimeInMillis(), YMD);
    }

    /**
     * The last day of the month of time as yyyy-MM-dd.
     */
    public static String getEndMonthLastDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c.getTimeInMillis(), YMD);
    }

    /**
     * The last millisecond of today.
     */
    public static long getDayEndTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        return c.getTimeInMillis();
    }

    /**
     * True when the start text is later than the end text, both read with pattern. Texts that
     * can't be read give false.
     */
    public static boolean compare(String pattern, String start, String end) {
        if (start == null || end == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date s = format.parse(start);
            Date e = format.parse(end);
            return s != null && e != null && s.after(e);
        } catch (ParseException ex) {
            return false;
        }
    }
}

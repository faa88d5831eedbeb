package com.bravedex.management.shop.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringConvert {

    /**
     * 传递进来字符串参数，返回bool true - String转int没有异常，false
     * Exception，然后自己补货异常
     */
    public static boolean isInt(String str) {
        try {
            // Only whether this throws matters; the parsed value is discarded. A null string also
            // raises NumberFormatException here, so null yields false.
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    public static boolean isLong(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException e) {
            return false;
        }

        return true;
    }

    /**
     * 传递进来字符串参数，返回字符串的int值——取自isInt单元
     */
    public static int i(String str) {
        // The string is parsed twice, once in isInt and once here. Unparseable text such as "12a"
        // or "3.5" yields 0, which looks the same as a real "0".
        if (isInt(str)) {
            return Integer.parseInt(str);
        }
        return 0;
    }

    public static double d(String str) {
        if (isDouble(str)) {
            return Double.parseDouble(str);
        }
        return 0;
    }

    public static long l(String str) {
        if (isLong(str)) {
            return Long.parseLong(str);
        }
        return 0;
    }

    /**
     * Object——>String
     */
    public static String toString(Object obj, String def) {
        return (obj != null) ? obj.toString() : def;
    }

    public static String toString(Object obj) {
        return toString(obj, "");
    }

    /**
     * Object——>String——>int
     */
    public static Integer toInt(Object obj, Integer def) {
        try {
            // Any exception from parsing, for example with "1.5" or "abc", is caught and yields
            // def. The null check means toString(obj, "0") never falls back to "0" here.
            return (obj != null) ? Integer.parseInt(toString(obj, "0")) : def;
        } catch (Exception e) {
            return def;
        }
    }

    public static Integer toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * Passes null as the default, so callers can tell a missing or unparseable value from a
     * genuine 0.
     */
    public static Integer toInteger(Object obj) {
        return toInt(obj, null);
    }

    public static Float toFloat(Object obj, float def) {
        // Unlike toInt there is no catch, so a non-numeric object propagates
        // NumberFormatException. Only a null object gets the default.
        return (obj != null) ? Float.parseFloat(toString(obj, "0")) : def;
    }

    public static Float toFloat(Object obj) {
        return toFloat(obj, 0f);
    }

    public static Long toLong(Object obj, long def) {
        // Same contract as toFloat: only null gets def, and text such as "1.5" throws
        // NumberFormatException.
        return (obj != null) ? Long.parseLong(toString(obj)) : def;
    }

    public static Long toLong(Object obj) {
        return toLong(obj, 0L);
    }

    public static Double toDouble(Object obj, Double def) {
        try {
            // A null obj fails with NullPointerException at toString, which the catch turns into
            // def, so null and unparseable input both return the default.
            return Double.parseDouble(obj.toString());
        } catch (Exception e) {
            return def;
        }
    }

    public static double toDouble(Object obj) {
        return toDouble(obj, 0.0);
    }

    /**
     * List<Object> ——>List<Map<String, Object>>
     */
    public static List<Map<String, Object>> converterForMapList(List<Object> list) {
        List<Map<String, Object>> mList = new ArrayList<>();
        // The double cast bypasses generics, so each element must be a Map or the loop throws
        // ClassCastException when that element is read.
        for (Map hm : (List<HashMap>) (Object) list) {
            mList.add(hm);
        }
        return mList;
    }

    /**
     * Whole non-zero amounts are abbreviated in units of 10,000 (万) where that is exact. 50000
     * gives "5万". 25000 has remainder 5000, is above 10000 and is divisible by 1000, so it gives
     * "2.5万". 10500 fails the divisible-by-1000 test and stays "10500". Fractional amounts and 0
     * fall through to two decimals, so 12.5 gives "12.50".
     */
    public static String getAmount(double amount) {
        if (isInteger(amount) && amount != 0) {
            int mAmount = (int) amount;
            int amountRmd = mAmount % 10000;
            if (amountRmd == 0) {
                return mAmount / 10000 + "万";
            } else {
                if (mAmount > 10000 && mAmount % 1000 == 0) {
                    return mAmount / 10000 + "." + amountRmd / 1000 + "万";
                }
                return String.valueOf(mAmount);
            }
        }
        return new DecimalFormat("0.00").format(amount);
    }

    public static String getNotScience(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static String getNotScience(float amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static boolean isInteger(double d) {
        // Treats d as whole when its fractional part is below 1e-10, so 3.00000000001 counts as 3.
        // For negatives Math.floor moves down, so -2.5 leaves 0.5 and is not whole.
        return (d - Math.floor(d)) < 0.0000000001;
    }

    /**
     * 方法名称:StringToDouble
     * 传入参数:价格
     * 返回值:保留4位小数的价格（如果大于1亿，就以亿为单位显示，如果小于1亿，就以万为单位显示）
     */
    public static String StringToDouble(String price) {
        if (price == null || "".equals(price)) {
            return "--";
        }
        // numpoint becomes the count of characters before the decimal point, or the whole length
        // when there is no point. For an unsigned number without leading zeros, more than 8 such
        // characters means at least 100,000,000, which is shown in 亿. A leading minus sign counts
        // as one of these characters.
        int numpoint = price.indexOf(".");
        double parseDouble = Double.valueOf(price);
        if (numpoint < 0) {
            numpoint = price.length();
        }
        // The integer part uses only '#', so a quotient below 1 formats without a leading digit.
        // "500" gives 0.05, formatted as ".0500", and the check below prepends "0" to make
        // "0.0500万元". "123456789" has 9 integer characters and gives "1.2346亿元".
        DecimalFormat df = new DecimalFormat("#,###.0000");
        if (numpoint > 8) {
            double div = parseDouble / 100000000;
            String format = df.format(div);
            System.out.println(format + "亿元");
            return format + "亿元";
        } else {
            double div = parseDouble / 10000;
            String format = df.format(div);
            String res = format + "万元";
            if (res.indexOf(".") == 0) {
                res = "0" + res;
            }
            System.out.println(res);
            return res;
        }
    }

    /**
     * 千分位格式，不带单位
     */
    public static String StringToDouble3(String price) {
        // There is no null or empty guard here, unlike StringToDouble. The value is rounded to a
        // whole number with grouping, so "1234567.6" gives "1,234,568".
        double parseDouble = Double.valueOf(price);
        DecimalFormat df = new DecimalFormat("#,###");
        String format = df.format(parseDouble);
        System.out.println(format);
        return format;
    }

    /**
     * 方法名称:StringToDouble2
     * 传入参数:百分比
     * 返回值:保留两位小数的百分比值（并且+"%"）
     */
    public static String StringToDouble2(String price) {
        if (price == null || "".equals(price)) {
            return "--";
        }
        // The fraction is scaled to a percentage and rounded half-up to two places. "0.1234"
        // becomes 12.34 and is returned as "12.34%". Concatenating the double drops trailing
        // zeros, so "0.5" gives "50.0%".
        double parseDouble = Double.valueOf(price);
        parseDouble = parseDouble * 100;
        BigDecimal b = new BigDecimal(parseDouble);
        double resgin = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        System.out.println(resgin);
        return resgin + "%";
    }
}

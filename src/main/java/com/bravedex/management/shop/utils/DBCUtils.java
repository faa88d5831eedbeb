package com.bravedex.management.shop.utils;

/**
 * Full-width (SBC) to half-width (DBC) text conversion.
 */
public class DBCUtils {

    /**
     * Turns full-width letters, digits, punctuation and the ideographic space into their half-width
     * forms, e.g. "ＡＢ，１" becomes "AB,1".
     */
    public static String ToDBC(String input) {
        if (input == null) return "";
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}

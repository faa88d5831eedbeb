/*
 * Holds two public integer constants, NOTIFICATION and APPLY, with distinct values.
 */
package com.bravedex.management.shop.view.apply;

public class ApplyConstant {
    public static final int NOTIFICATION = 0X6fe;
    public static final int APPLY = 0X6ff;
}

/*
 * Pairs a month number with an amount, both starting at 0.
 */
package com.bravedex.management.shop.entity;

public class PerMonthEntity {

   // 本售-收益-里面放入月份数据
   public int month = 0;
   public double amount = 0;
}

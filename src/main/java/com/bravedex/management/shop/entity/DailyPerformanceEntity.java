/*
 * Five Double lists alongside year and month strings. The class does not require the lists to have
 * equal lengths.
 */
package com.bravedex.management.shop.entity;

import java.util.List;

public class DailyPerformanceEntity {

    public String year;
    public String month;
    public List<Double> area;
    public List<Double> shop;
    public List<Double> seller;
    public List<Double> expect;
    public List<Double> actual;
}

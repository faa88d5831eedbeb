/*
 * Serializable ranking row for one shop and period, with target, actual and expected figures
 * stored as doubles. Nothing here computes or compares rankings.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class ShopRankingEntity implements Serializable {
    public int id;
    public int owner;
    public int day;
    public int type;
    public double area;
    public double target;
    public double actual;
    public double expect;
    public int quantity;
    public int brand;
    public int month;
    public String name;
    public String afield;
    public int cacheDays;
        public int year;
        public String field;
}

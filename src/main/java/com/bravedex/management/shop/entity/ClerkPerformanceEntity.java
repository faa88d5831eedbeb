/*
 * Holds a person's expect and actual doubles together with a list of SalesmenBean rows. The list
 * is null until assigned.
 */
package com.bravedex.management.shop.entity;

import java.util.List;

public class ClerkPerformanceEntity {

    public int id;
    public String name;
    public double expect;
    public double actual;
    public List<SalesmenBean> salesmen;

    /**
     * Static nested class, so rows can be created without an outer instance. Each row carries its
     * own value, fvalue and long date fields.
     */
    public static class SalesmenBean {

        public int id;
        public int owner;
        public String name;
        public int type;
        public double value;
        public double fvalue;
        public long bgndate;
        public long duedate;
        public long compdate;
        public long begindate;
        public int psize;
        public int offset;
        public String mobile;
        public String headurl;
    }
}

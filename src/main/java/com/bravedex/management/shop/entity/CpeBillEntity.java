/*
 * Serializable monthly record keyed by year and month. Every counter and fee is an int, so no
 * value here can hold a fractional part. The class computes nothing from its fields.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class CpeBillEntity implements Serializable {

    public int id;
    public int owner;
    public String name;
    public int offset;
    public int psize;
    public int year;
    public int month;
    public int datapkg;
    public int traffic;
    public int skpcpes;
    public int skpfee;
    public int acccpes;
    public int paid;
    public int actcpes;
    public int stpcpes;
    public int remcpes;
    public int uprice;
    public int pkgfee;
    public int actcams;
    public int stpcams;
    public int remcams;
    public int vsmfee;
}

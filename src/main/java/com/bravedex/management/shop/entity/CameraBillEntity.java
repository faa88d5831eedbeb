/*
 * Serializable monthly record of public int fields, keyed by year and month. The current camera
 * counts and the last-prefixed ones are stored side by side and never computed from each other
 * here.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class CameraBillEntity implements Serializable {

    public int id;
    public int owner;
    public String name;
    public int offset;
    public int psize;
    public int year;
    public int month;
    public int totalCameras;
    public int totalRemcams;
    public int vsmfee;
    public int paid;
    public int actcams;
    public int stpcams;
    public int remcams;
    public int lastActcams;
    public int lastRemcams;
    public int lastStpcams;
}

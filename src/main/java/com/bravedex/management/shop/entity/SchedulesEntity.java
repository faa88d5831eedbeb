/*
 * Serializable record of a work schedule rule, holding its name, workdays, work periods, lateness
 * and early-leave minutes, work hours, status, a freelancer flag and a selection flag. Each value
 * is a private field with a plain getter and setter, apart from ischeck, and no accessor validates
 * or converts anything.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class SchedulesEntity implements Serializable {
    private int id;
    private int owner;
    private int offset;
    private String name;
    /**
     * The duedate, extprops and files fields are typed Object, so they keep whatever value is
     * assigned, and callers must cast before use.
     */
    private Object duedate;
    private Object extprops;
    private Object files;
    private int psize;
    private String seq;
    private int shift;
    /**
     * workdays is kept as raw text and is not parsed or checked here.
     */
    private String workdays;
    private int baseloc;
    /**
     * wperiods is likewise stored as an unparsed String.
     */
    private String wperiods;
    /**
     * latemins and leavemins, and their 1-suffixed counterparts, are four independent ints; no
     * setter relates them or rejects negative values.
     */
    private int latemins;
    private int leavemins;
    private int latemins1;
    private int leavemins1;
    /**
     * workhours is stored with no range check.
     */
    private int workhours;
    private int wotconfirm;
    private int status;
    private boolean freelancer;
  /**
   * ischeck is public and also has accessors, so it can be changed either directly or through
   * setIscheck, with the same effect.
   */
  public   boolean ischeck;

    /**
     * Following the bean naming rule for a boolean called ischeck gives the getter the name
     * isIscheck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDuedate() {
        return duedate;
    }

    public void setDuedate(Object duedate) {
        this.duedate = duedate;
    }

    public Object getExtprops() {
        return extprops;
    }

    public void setExtprops(Object extprops) {
        this.extprops = extprops;
    }

    public Object getFiles() {
        return files;
    }

    public void setFiles(Object files) {
        this.files = files;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public int getShift() {
        return shift;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    public String getWorkdays() {
        return workdays;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }

    public int getBaseloc() {
        return baseloc;
    }

    public void setBaseloc(int baseloc) {
        this.baseloc = baseloc;
    }

    public String getWperiods() {
        return wperiods;
    }

    public void setWperiods(String wperiods) {
        this.wperiods = wperiods;
    }

    public int getLatemins() {
        return latemins;
    }

    public void setLatemins(int latemins) {
        this.latemins = latemins;
    }

    public int getLeavemins() {
        return leavemins;
    }

    public void setLeavemins(int leavemins) {
        this.leavemins = leavemins;
    }

    public int getLatemins1() {
        return latemins1;
    }

    public void setLatemins1(int latemins1) {
        this.latemins1 = latemins1;
    }

    public int getLeavemins1() {
        return leavemins1;
    }

    public void setLeavemins1(int leavemins1) {
        this.leavemins1 = leavemins1;
    }

    public int getWorkhours() {
        return workhours;
    }

    public void setWorkhours(int workhours) {
        this.workhours = workhours;
    }

    public int getWotconfirm() {
        return wotconfirm;
    }

    public void setWotconfirm(int wotconfirm) {
        this.wotconfirm = wotconfirm;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFreelancer() {
        return freelancer;
    }

    /**
     * freelancer defaults to false until this setter is called.
     */
    public void setFreelancer(boolean freelancer) {
        this.freelancer = freelancer;
    }
}

/*
 * Mutable bean for one time period. It holds begin and end strings with their display names, plus
 * integer check-in and check-out values. It is built either empty or with all six values at once,
 * then read and changed through getters and setters.
 */
package com.bravedex.management.shop.entity;

public class WperiodEntity {

    private String bgn;//开始日期
    private String due;//结束日期
    private String bgnName;//开始时间
    private String dueName;//结束时间
    private int checkin;//开始打卡
    private int checkout;//结束打卡

    /**
     * Leaves the four strings null and both ints at 0 until the setters run.
     */
    public WperiodEntity() {
    }

    /**
     * Stores the six arguments in the order given, without validating or parsing the date strings.
     */
    public WperiodEntity(String bgn, String due, String bgnName, String dueName, int checkin, int checkout) {
        this.bgn = bgn;
        this.due = due;
        this.bgnName = bgnName;
        this.dueName = dueName;
        this.checkin = checkin;
        this.checkout = checkout;
    }

    public String getBgn() {
        return bgn;
    }

    public void setBgn(String bgn) {
        this.bgn = bgn;
    }

    public String getDue() {
        return due;
    }

    public void setDue(String due) {
        this.due = due;
    }

    public String getBgnName() {
        return bgnName;
    }

    public void setBgnName(String bgnName) {
        this.bgnName = bgnName;
    }

    public String getDueName() {
        return dueName;
    }

    public void setDueName(String dueName) {
        this.dueName = dueName;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public int getCheckout() {
        return checkout;
    }

    public void setCheckout(int checkout) {
        this.checkout = checkout;
    }

}

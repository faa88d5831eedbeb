/*
 * Holds the values of one statistics item, all public and set together. Note that the constructor
 * takes them in the order icon, title, content, unit.
 */
package com.bravedex.management.shop.entity.other;

public class StatisticsItemModel {

    public String content;
    public int icon;
    public String title;
    public String unit;

    public StatisticsItemModel(int icon, String title, String content,String unit) {
        this.content = content;
        this.icon = icon;
        this.title = title;
        this.unit = unit;
    }
}

package com.bravedex.management.common.bean;

/**
 * A status label with its colour resources. The two-argument form gives one colour, used as the
 * background (bgcolor and color); the three-argument form gives the background and the text colour.
 */
public class StatusEntity {

    public int bgcolor;
    public int color;
    public int textColor;
    public String text;

    public StatusEntity(int bgcolor, String text) {
        this.bgcolor = bgcolor;
        this.color = bgcolor;
        this.text = text;
    }

    public StatusEntity(int bgcolor, int textColor, String text) {
        this.bgcolor = bgcolor;
        this.color = bgcolor;
        this.textColor = textColor;
        this.text = text;
    }
}

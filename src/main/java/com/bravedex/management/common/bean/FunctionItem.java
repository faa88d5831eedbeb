package com.bravedex.management.common.bean;

import java.io.Serializable;

/**
 * A menu or function entry: an icon resource (0 for none), a title and the type that tells
 * entries apart when one is tapped.
 */
public class FunctionItem implements Serializable {

    public int res;
    public String title;
    public int type;

    public FunctionItem(int res, String title, int type) {
        this.res = res;
        this.title = title;
        this.type = type;
    }
}

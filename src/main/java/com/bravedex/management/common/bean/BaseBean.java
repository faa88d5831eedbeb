/*
 * Plain base holding a check flag and an integer type, defaulting to false and 0, for subclasses
 * to share.
 */
package com.bravedex.management.common.bean;

public class BaseBean {

    private boolean p_checke;

    private int p_type;


    public boolean isP_checke() {
        return p_checke;
    }

    public void setP_checke(boolean p_checke) {
        this.p_checke = p_checke;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }
}

/*
 * Pairs a name with a check flag. The constructor is package-private, so only code in this package
 * can create one.
 */
package com.bravedex.management.shop.entity;

public class Check1Entity {

    public boolean isCheck;
    public String name;

    Check1Entity(String val, boolean isCheck) {
        this.isCheck = isCheck;
        this.name = val;
    }

}

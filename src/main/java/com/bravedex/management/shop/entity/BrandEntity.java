/*
 * Serializable brand record with public mutable fields. Its only constructor takes id and val, so
 * every other field starts at its default and isCheck starts false.
 */
package com.bravedex.management.shop.entity;

import java.io.Serializable;

public class BrandEntity implements Serializable {

    public int id;
    public String val;
    public boolean isCheck = false;
    public int privateBrand;
    public BrandEntity(int id, String val) {
        this.id = id;
        this.val = val;
    }
    public String logourl;

    public int owner;
    public String name;

    public int status;
}
